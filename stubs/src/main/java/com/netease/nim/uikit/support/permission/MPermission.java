// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. The outcome goes to the object's method annotated with
 * OnMPermissionGranted / OnMPermissionDenied / OnMPermissionNeverAskAgain for the request code.
 */
public class MPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public void request() {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(denied.toArray(new String[0]), requestCode);
        } else {
            // Below Android 6.0 this stub reports missing permissions as denied; the UIKit class
            // reports them granted on those versions without checking.
            invoke(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null) {
            return denied;
        }
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = true;
        boolean neverAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (Build.VERSION.SDK_INT >= 23 && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        if (allGranted) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else if (neverAsk && hasMethod(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
            invoke(activity, OnMPermissionNeverAskAgain.class, requestCode);
        } else {
            invoke(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    private static Method find(Object target, Class<? extends Annotation> type, int code) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Annotation a = m.getAnnotation(type);
                if (a == null) {
                    continue;
                }
                int value;
                if (a instanceof OnMPermissionGranted) {
                    value = ((OnMPermissionGranted) a).value();
                } else if (a instanceof OnMPermissionDenied) {
                    value = ((OnMPermissionDenied) a).value();
                } else {
                    value = ((OnMPermissionNeverAskAgain) a).value();
                }
                if (value == code && m.getParameterTypes().length == 0) {
                    return m;
                }
            }
        }
        return null;
    }

    private static boolean hasMethod(Object target, Class<? extends Annotation> type, int code) {
        return find(target, type, code) != null;
    }

    private static void invoke(Object target, Class<? extends Annotation> type, int code) {
        Method m = find(target, type, code);
        if (m == null) {
            return;
        }
        try {
            m.setAccessible(true);
            m.invoke(target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
