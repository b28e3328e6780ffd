// Stand-in for hjq TitleBar (not served here): only the members this app calls.
package com.hjq.bar.style;

import android.content.Context;

/** The look used when no style was set with TitleBar.initStyle. */
public class TitleBarLightStyle extends BaseTitleBarStyle {

    public TitleBarLightStyle(Context context) {
        super(context);
    }
}
