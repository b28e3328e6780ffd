// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.session.constant;

public interface Extras {
    String EXTRA_ACCOUNT = "account";
    String EXTRA_CUSTOMIZATION = "customization";
    String EXTRA_ANCHOR = "anchor";
    String EXTRA_TYPE = "type";
}
