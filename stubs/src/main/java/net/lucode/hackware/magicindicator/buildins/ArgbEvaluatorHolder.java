// Stand-in for MagicIndicator (not served here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins;

/** Blends two ARGB colours. */
public class ArgbEvaluatorHolder {

    public static int eval(float fraction, int startValue, int endValue) {
        int a = blend(fraction, (startValue >> 24) & 0xff, (endValue >> 24) & 0xff);
        int r = blend(fraction, (startValue >> 16) & 0xff, (endValue >> 16) & 0xff);
        int g = blend(fraction, (startValue >> 8) & 0xff, (endValue >> 8) & 0xff);
        int b = blend(fraction, startValue & 0xff, endValue & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(float f, int s, int e) {
        return s + Math.round(f * (e - s));
    }
}
