// Stand-in for hjq TitleBar (not served here): only the members this app calls.
package com.hjq.bar;

import android.graphics.drawable.Drawable;

/** Look of every {@link TitleBar}; set once with {@link TitleBar#initStyle}. Sizes in px. */
public interface ITitleBarStyle {

    Drawable getBackground();

    Drawable getBackIcon();

    int getTitleBarHeight();

    int getPaddingHorizontal();

    int getDrawablePadding();

    Drawable getLeftBackground();

    Drawable getRightBackground();

    int getLeftColor();

    int getTitleColor();

    int getRightColor();

    float getLeftSize();

    float getTitleSize();

    float getRightSize();

    boolean isLineVisible();

    Drawable getLineDrawable();

    int getLineSize();
}
