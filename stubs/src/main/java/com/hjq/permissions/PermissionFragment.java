// Stand-in for XXPermissions (not served here): only the members this app calls.
package com.hjq.permissions;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Headless fragment that makes one permission request and hands the answer back. */
public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_CODE = "request_code";
    private static final SparseArray<OnPermission> CALLBACKS = new SparseArray<>();
    private static int sNextCode = 1;

    static void request(FragmentActivity activity, String[] permissions, OnPermission callback) {
        int code = sNextCode++ & 0xff;
        if (code == 0) {
            code = sNextCode++ & 0xff;
        }
        CALLBACKS.put(code, callback);
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        args.putInt(KEY_CODE, code);
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions" + code).commitAllowingStateLoss();
    }

    private boolean mRequested;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequested = savedInstanceState != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequested) {
            return;
        }
        mRequested = true;
        Bundle args = requireArguments();
        requestPermissions(args.getStringArray(KEY_PERMISSIONS), args.getInt(KEY_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        OnPermission callback = CALLBACKS.get(requestCode);
        CALLBACKS.remove(requestCode);
        FragmentActivity activity = getActivity();
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (activity == null || callback == null) {
            return;
        }
        String[] asked = permissions.length > 0 ? permissions : requireArguments().getStringArray(KEY_PERMISSIONS);
        XXPermissions.deliver(activity, asked, permissions.length > 0 ? grantResults : null, callback);
    }
}
