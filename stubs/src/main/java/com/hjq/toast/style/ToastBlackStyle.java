// Stand-in for hjq ToastUtils (not served here): only the members this app calls.
package com.hjq.toast.style;

import android.content.Context;

/** White text on a translucent black rounded box. */
public class ToastBlackStyle extends BaseToastStyle {

    public ToastBlackStyle(Context context) {
        super(context);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }

    @Override
    public int getBackgroundColor() {
        return 0xB3000000;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        return sp2px(14);
    }
}
