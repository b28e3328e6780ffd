// Stand-in for XXPermissions (not served here): only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.SparseArray;

/** The same headless request for an activity that is not a FragmentActivity. */
@SuppressWarnings("deprecation")
public final class LegacyPermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_CODE = "request_code";
    private static final SparseArray<OnPermission> CALLBACKS = new SparseArray<>();
    private static int sNextCode = 1;

    static void request(Activity activity, String[] permissions, OnPermission callback) {
        int code = sNextCode++ & 0xff;
        if (code == 0) {
            code = sNextCode++ & 0xff;
        }
        CALLBACKS.put(code, callback);
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        args.putInt(KEY_CODE, code);
        LegacyPermissionFragment fragment = new LegacyPermissionFragment();
        fragment.setArguments(args);
        activity.getFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions" + code).commitAllowingStateLoss();
    }

    private boolean mRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), getArguments().getInt(KEY_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermission callback = CALLBACKS.get(requestCode);
        CALLBACKS.remove(requestCode);
        Activity activity = getActivity();
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (activity == null || callback == null) {
            return;
        }
        String[] asked = permissions.length > 0 ? permissions : getArguments().getStringArray(KEY_PERMISSIONS);
        XXPermissions.deliver(activity, asked, permissions.length > 0 ? grantResults : null, callback);
    }
}
