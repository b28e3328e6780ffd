// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.common.activity;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/** Base activity of the kit's screens. */
public abstract class UI extends AppCompatActivity {
    private static Handler handler;

    /** The back arrow of a title bar: leaves the screen. */
    public void onNavigateUpClicked() {
        onBackPressed();
    }
}
