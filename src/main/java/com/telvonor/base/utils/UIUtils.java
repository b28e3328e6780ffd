package com.telvonor.base.utils;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class UIUtils {

    private UIUtils() {
    }

    /**
     * 把尺寸资源（如 R.dimen.sp_14）换成 sp 数值，可直接交给 TextView.setTextSize(float)。
     */
    public static float px2sp(Context context, int dimenRes) {
        float px = context.getResources().getDimension(dimenRes);
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
