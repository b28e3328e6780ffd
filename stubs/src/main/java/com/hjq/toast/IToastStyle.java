// Stand-in for hjq ToastUtils (not served here): only the members this app calls.
package com.hjq.toast;

/** Look of the default toast view. */
public interface IToastStyle {
    int getGravity();

    int getXOffset();

    int getYOffset();

    int getZ();

    int getCornerRadius();

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    int getMaxLines();

    int getPaddingStart();

    int getPaddingTop();

    int getPaddingEnd();

    int getPaddingBottom();
}
