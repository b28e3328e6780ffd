/*
 * Rewrites DisplayMetrics so the shorter screen side measures 360 dp: density becomes that side in
 * pixels divided by 360. scaledDensity keeps the system's font-scale ratio recorded in static
 * fields. setDensity records the system values once, applies them to the application, and for each
 * new application registers two callbacks: a configuration callback that updates the font scale
 * and re-applies, and an activity-created callback that applies to each new activity.
 * getStatusBarHeight stands on its own.
 */
package com.telvonor.base.widget;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

/**
 * 屏幕适配：按 360dp 的设计宽度重设 density，使同一 dp 值在各种屏幕上占相同比例的宽度；
 * 系统字体缩放改变时随之更新。另提供状态栏高度。
 */
public final class ScreenDensity {

    /** Design width in dp. */
    private static final float DESIGN_WIDTH_DP = 360f;

    private static float sAppDensity;
    private static float sAppScaledDensity;
    /** The application whose callbacks are registered. */
    private static Application sApplication;

    private ScreenDensity() {
    }

    /**
     * Adapts the application's and every new activity's display metrics.
     */
    public static void setDensity(@NonNull Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Only the first call records the system values, because later calls would read metrics
        // this class has already rewritten and the original ratio would be lost.
        if (sAppDensity == 0) {
            sAppDensity = appMetrics.density;
            sAppScaledDensity = appMetrics.scaledDensity;
        }
        apply(application);
        // Calling again with the same application re-applies the metrics without registering
        // duplicate callbacks.
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                if (newConfig.fontScale > 0) {
                    // Example: a system density of 3 and font scale 1.3 give 3.9, so apply keeps a
                    // 1.3 text ratio.
                    sAppScaledDensity = sAppDensity * newConfig.fontScale;
                }
                apply(application);
            }

            @Override
            public void onLowMemory() {
            }
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                apply(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private static void apply(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (sAppDensity == 0) {
            sAppDensity = metrics.density;
            sAppScaledDensity = metrics.scaledDensity;
        }
        // The shorter side is used so portrait and landscape get the same scale: a 1080 x 2340
        // screen gives 1080 / 360 = 3.0 and densityDpi 480.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        // With no size reported, the metrics are left unchanged.
        if (width <= 0) {
            return;
        }
        float density = width / DESIGN_WIDTH_DP;
        // Keeps the user's text scale: the ratio of system scaledDensity to density (for example
        // 1.15) multiplies the new density.
        float scaledDensity = density * (sAppScaledDensity / sAppDensity);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (160 * density);
    }

    /**
     * Status bar height in pixels (0 when the system gives none).
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; an id of 0 means it does not exist, and the
        // method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
