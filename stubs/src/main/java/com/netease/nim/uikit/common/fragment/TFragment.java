// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

/** Base fragment of the kit. */
public abstract class TFragment extends Fragment {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    protected final Handler getHandler() {
        return handler;
    }

    protected final void postRunnable(final Runnable runnable) {
        handler.post(() -> {
            if (isAdded() && !destroyed) {
                runnable.run();
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(resId);
    }

    protected boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
