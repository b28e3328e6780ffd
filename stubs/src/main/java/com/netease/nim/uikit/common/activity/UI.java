// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.common.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Base activity of the kit's screens. */
public abstract class UI extends AppCompatActivity {
    private static Handler handler;

    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /** The back arrow of a title bar: leaves the screen. */
    public void onNavigateUpClicked() {
        onBackPressed();
    }

    public boolean isDestroyedCompatible() {
        return isDestroyed();
    }
}
