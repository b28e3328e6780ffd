/*
 * Supplies a style for the hjq TitleBar library: a white background, a gray back icon, a visible
 * divider line and fixed text colours. The left and right areas share one selectable white
 * background drawable.
 */
package com.telvonor.c.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.style.BaseTitleBarStyle;
import com.telvonor.c.R;

public class TitleBarCommonStyle extends BaseTitleBarStyle {

    public TitleBarCommonStyle(Context context) {
        super(context);
    }


    @Override
    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Drawable getBackIcon() {
        return getDrawable(R.drawable.ic_back_gray);
    }

    @Override
    public boolean isLineVisible() {
        return true;
    }
    @Override
    public Drawable getLineDrawable() {
        // The divider is a flat ARGB colour, and its thickness comes from getLineSize.
        return new ColorDrawable(0xFFC8C7CC);
    }
    @Override
    public int getLineSize() {
        return 2;
    }

    @Override
    public Drawable getLeftBackground() {
        return getDrawable(R.drawable.bar_selector_selectable_white);
    }

    @Override
    public Drawable getRightBackground() {
        return getDrawable(R.drawable.bar_selector_selectable_white);
    }

    @Override
    public int getTitleColor() {
        // Colours are ARGB ints with full alpha; the right-side colour differs from the gray title
        // and left colours.
        return 0xff333333;
    }

    @Override
    public int getLeftColor() {
        return 0xff666666;
    }

    @Override
    public int getRightColor() {
        return 0xff1AA15F;
    }
}
