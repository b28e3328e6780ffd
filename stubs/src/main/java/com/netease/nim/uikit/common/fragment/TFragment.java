// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/** Base fragment of the kit. */
public abstract class TFragment extends Fragment {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
