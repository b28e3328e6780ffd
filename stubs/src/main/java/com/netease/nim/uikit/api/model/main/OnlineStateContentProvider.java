// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    /** Short state text shown in the recent list. */
    String getSimpleDisplay(String account);

    /** State text shown under the chat title. */
    String getDetailDisplay(String account);
}
