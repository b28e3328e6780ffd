// Stand-in for XXPermissions (not served here): only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks Android for permissions. Already granted: the callback runs at once. Otherwise the
 * activity's own permission request runs through a headless fragment, whose result the callback
 * gets.
 */
public final class XXPermissions {

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !mPermissions.contains(permission)) {
                    mPermissions.add(permission);
                }
            }
        }
        return this;
    }

    public void request(OnPermission callback) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        List<String> denied = getDenied(mActivity, mPermissions);
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.hasPermission(new ArrayList<>(mPermissions), true);
            }
            return;
        }
        String[] all = mPermissions.toArray(new String[0]);
        // every screen of the app that asks is a FragmentActivity
        PermissionFragment.request((FragmentActivity) mActivity, all, callback);
    }

    public static void gotoPermissionSettings(Context context, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Collections.emptyList();
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Splits a result between the two callbacks as the request answered. */
    static void deliver(Activity activity, String[] permissions, int[] grantResults, OnPermission callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = grantResults != null && i < grantResults.length
                    ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                    : activity.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
        if (granted.size() == permissions.length) {
            callback.hasPermission(granted, true);
            return;
        }
        if (!denied.isEmpty()) {
            boolean quick = false;
            for (String permission : denied) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !activity.shouldShowRequestPermissionRationale(permission)) {
                    quick = true;
                    break;
                }
            }
            callback.noPermission(denied, quick);
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, false);
        }
    }
}
