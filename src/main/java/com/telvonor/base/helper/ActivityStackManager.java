/*
 * Keeps an ordered list of live activities for the whole process through a lazily created
 * singleton. Creation and resume move an activity to the end of the list and destruction removes
 * it, so the end holds the most recent one. getTopActivity reads from the end, finishAllActivities
 * finishes a snapshot, and startPushPage opens system settings from a given activity. Every read
 * or change of the list is synchronized on the instance.
 */
package com.telvonor.base.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活 Activity 的栈：最近创建或回到前台的在栈顶。由 CommonApp 注册为生命周期回调，
 * BaseActivity 也会登记自己（重复登记无影响）。
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ActivityStackManager sInstance;

    /**
     * Ordered oldest first; entries stay referenced until onActivityDestroyed removes them.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 栈顶（最近创建或回到前台）且未销毁的 Activity；没有时为 null。
     */
    public synchronized Activity getTopActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        // Reached only when every entry is finishing or destroyed; the last entry is then returned
        // anyway, so with one finishing activity that activity comes back, not null.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * 关闭所有 Activity，类在 keep 中的除外。
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Activity> copy;
        synchronized (this) {
            // The lock covers only the copy, so activities are not called while it is held, and
            // later removals by onActivityDestroyed do not disturb the loop.
            copy = new ArrayList<>(mActivities);
        }
        for (Activity activity : copy) {
            if (!isKept(activity, keep) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 打开本应用的通知设置页（低版本打开应用详情页）。
     */
    public void startPushPage(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // 个别系统没有通知设置页，退回应用详情页
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            details.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(details);
        }
    }

    private static boolean isKept(Activity activity, Class<? extends Activity>[] keep) {
        if (keep != null) {
            for (Class<? extends Activity> clazz : keep) {
                // Exact class match, so a subclass of a kept class is still finished.
                if (clazz == activity.getClass()) {
                    return true;
                }
            }
        }
        return false;
    }

    private synchronized void moveToTop(Activity activity) {
        // Remove then add keeps each activity in the list once, so registering the same activity
        // twice only moves it to the end.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (this) {
            // 只调整仍在栈里的（已销毁的不再加回）
            if (mActivities.contains(activity)) {
                moveToTop(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Removing an activity that is not in the list does nothing, so a second call for the same
        // activity is harmless.
        mActivities.remove(activity);
    }
}
