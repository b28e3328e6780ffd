// Stand-in for ImmersionBar 2.x (not served here): only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar set-up on an activity's window: the content is laid out under a status bar of the
 * given colour (transparent by default), with dark or light icons. One instance per activity
 * until {@link #destroy()}. {@link #setTitleBar} moves a title view below the status bar.
 */
public final class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity mActivity;
    private final Window mWindow;

    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mKeyboardEnable;
    private int mKeyboardMode = -1;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;
    private int mContentPaddingBottom = -1;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity不能为null");
        }
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public ImmersionBar statusBarColorInt(int statusBarColor) {
        mStatusBarColor = statusBarColor;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** statusAlpha: how much the bar is darkened where dark icons are not available. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = isDarkFont ? statusAlpha : 0f;
        return this;
    }

    /** keyboardMode: the window's soft input mode; enable: keep the content above the keyboard. */
    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        mKeyboardEnable = enable;
        mKeyboardMode = keyboardMode;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        View decor = mWindow.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int color = mStatusBarColor;
        if (mDarkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (mDarkFontAlpha > 0f) {
                color = blend(color, Color.BLACK, mDarkFontAlpha);
            }
        }
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int keep = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decor.setSystemUiVisibility(keep | flags);
        mWindow.setStatusBarColor(color);
        if (mKeyboardMode != -1) {
            mWindow.setSoftInputMode(mKeyboardMode);
        }
        if (mKeyboardEnable) {
            enableKeyboardPatch();
        } else {
            disableKeyboardPatch();
        }
    }

    /** Forgets this activity's settings and stops following the keyboard. */
    public void destroy() {
        disableKeyboardPatch();
        BARS.remove(mActivity);
    }

    /** Gives the view room for the status bar: taller by its height, with the same top padding. */
    public static void setTitleBar(Activity activity, final View view) {
        if (activity == null || view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        final int statusBarHeight = getStatusBarHeight(activity);
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            view.post(() -> {
                lp.height = view.getHeight() + statusBarHeight;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                        view.getPaddingRight(), view.getPaddingBottom());
                view.setLayoutParams(lp);
            });
        } else {
            lp.height += statusBarHeight;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
            view.setLayoutParams(lp);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private void enableKeyboardPatch() {
        if (mKeyboardListener != null) {
            return;
        }
        final View decor = mWindow.getDecorView();
        final View content = decor.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        mContentPaddingBottom = content.getPaddingBottom();
        mKeyboardListener = () -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int hidden = decor.getHeight() - visible.bottom;
            // More than a fifth of the screen hidden counts as the keyboard, not the navigation bar.
            int bottom = hidden > decor.getHeight() / 5 ? hidden : 0;
            int wanted = mContentPaddingBottom + bottom;
            if (content.getPaddingBottom() != wanted) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                        content.getPaddingRight(), wanted);
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
    }

    private void disableKeyboardPatch() {
        if (mKeyboardListener == null) {
            return;
        }
        View decor = mWindow.getDecorView();
        decor.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
        View content = decor.findViewById(android.R.id.content);
        if (content != null && mContentPaddingBottom >= 0) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                    content.getPaddingRight(), mContentPaddingBottom);
        }
        mKeyboardListener = null;
    }

    private static int blend(int color1, int color2, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(color1) * inverse + Color.alpha(color2) * ratio);
        int r = (int) (Color.red(color1) * inverse + Color.red(color2) * ratio);
        int g = (int) (Color.green(color1) * inverse + Color.green(color2) * ratio);
        int b = (int) (Color.blue(color1) * inverse + Color.blue(color2) * ratio);
        return Color.argb(a, r, g, b);
    }
}
