// Stand-in for hjq TitleBar (not served here): only the members this app calls.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.hjq.bar.ITitleBarStyle;

/** A plain light title bar; subclasses override what differs. */
public abstract class BaseTitleBarStyle implements ITitleBarStyle {

    private final Context mContext;

    public BaseTitleBarStyle(Context context) {
        mContext = context;
    }

    protected Drawable getDrawable(int id) {
        return mContext.getResources().getDrawable(id, mContext.getTheme());
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    protected int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(0xFFFFFFFF);
    }

    @Override
    public Drawable getBackIcon() {
        return null;
    }

    @Override
    public int getTitleBarHeight() {
        return dp2px(48);
    }

    @Override
    public int getPaddingHorizontal() {
        return dp2px(12);
    }

    @Override
    public int getDrawablePadding() {
        return dp2px(5);
    }

    @Override
    public Drawable getLeftBackground() {
        return null;
    }

    @Override
    public Drawable getRightBackground() {
        return null;
    }

    @Override
    public int getLeftColor() {
        return 0xFF666666;
    }

    @Override
    public int getTitleColor() {
        return 0xFF222222;
    }

    @Override
    public int getRightColor() {
        return 0xFFA4A4A4;
    }

    @Override
    public float getLeftSize() {
        return sp2px(14);
    }

    @Override
    public float getTitleSize() {
        return sp2px(16);
    }

    @Override
    public float getRightSize() {
        return sp2px(14);
    }

    @Override
    public boolean isLineVisible() {
        return true;
    }

    @Override
    public Drawable getLineDrawable() {
        return new ColorDrawable(0xFFECECEC);
    }

    @Override
    public int getLineSize() {
        return 1;
    }
}
