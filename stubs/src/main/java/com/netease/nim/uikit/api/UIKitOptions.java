// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Root folder of the kit's cached files. */
    public String appCacheDir;
}
