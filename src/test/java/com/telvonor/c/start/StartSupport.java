package com.telvonor.c.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvonor.c.MainActivity;
import com.telvonor.c.WelcomeActivity;
import com.telvonor.c.utils.InfoSaveUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the start and login tests: waiting for answers, toasts, dialogs, next screens. */
public final class StartSupport {
    private StartSupport() {
    }

    /**
     * Each test has a new application, while static fields outlive it within a Robolectric
     * sandbox: DicUtil is dropped, as a new process would have it.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        clear(com.telvonor.c.utils.DicUtil.class.getDeclaredField("instance"));
    }

    /** Lets every request in flight come back (none still sent after what the test does next). */
    public static void quiet() throws Exception {
        java.lang.reflect.Field f = com.telvonor.c.http.ApiUtil.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) ((retrofit2.Retrofit) f.get(null)).callFactory();
        for (int i = 0, idle = 0; i < 750 && idle < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            idle = client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0 ? idle + 1 : 0;
        }
        ShadowLooper.idleMainLooper();
    }

    private static void clear(java.lang.reflect.Field f) throws IllegalAccessException {
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Starts the app as a later run does: the splash's countdown opens the main screen. */
    public static MainActivity launchToMain(Application app) {
        InfoSaveUtil.saveStr(app, "1.0", "local_version_name");
        start(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return next(MainActivity.class);
    }

    public static void tab(MainActivity main, int index) {
        ((ViewGroup) main.getNavigationBar().getNavigationLayout()).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper run until the condition holds (requests go to a real socket). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            com.telvonor.c.AppTestSupport.relayout();
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The screen the app opened last: checks its class and starts it with the app's intent. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent(cls);
        return start(cls, intent);
    }

    public static Intent nextIntent(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the app to open the screen. */
    public static <T extends Activity> T awaitNext(Class<T> cls) throws InterruptedException {
        return start(cls, awaitIntent(cls));
    }

    public static Intent awaitIntent(Class<? extends Activity> cls) throws InterruptedException {
        waitFor(cls.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextIntent(cls);
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners take one tap a frame). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the text one key at a time at the cursor, as a user does. */
    public static void type(EditText field, String text) {
        field.requestFocus();
        for (char c : text.toCharArray()) {
            field.getText().insert(Math.max(0, field.getSelectionStart()), String.valueOf(c));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Whether a toast with this text was shown. */
    public static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && text(toast.getView()).contains(text)) return true;
        }
        return false;
    }

    /** A showing dialog holding the text. */
    public static View dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(text)) return d.getWindow().getDecorView();
        }
        return null;
    }

    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view with text " + text, v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
