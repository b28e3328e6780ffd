// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public abstract class RecentCustomization implements Serializable {
    /** The line shown under a contact in the recent list. */
    public abstract String getDefaultDigest(RecentContact recent);
}
