// Stand-in for hjq TitleBar (not served here): only the members this app calls.
package com.hjq.bar;

import android.view.View;

/** Clicks on the three parts of a {@link TitleBar}. */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
