package com.telvonor.c.resume;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.utils.InfoSaveUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Helpers of the resume and works tests: waiting for answers, toasts, dialogs, results. */
public final class ResumeTestSupport {
    private ResumeTestSupport() {
    }

    /**
     * Run before each test: Retrofit delivers its callbacks on the main looper only on a "Dalvik"
     * VM (as on a device); the Baidu stats SDK's device-id thread fails under Robolectric (no
     * UriGrantsManager), and the app's crash handler would end the JVM for it.
     */
    public static void setUpApp() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        // ButterKnife ignores clicks until a posted runnable re-enables them; one left over from an
        // earlier test never runs
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the shared Retrofit keeps the first test's application (whose token its interceptor reads)
        java.lang.reflect.Field retrofit = ApiUtil.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (java.util.Arrays.toString(e.getStackTrace()).contains("com.baidu.")) return;
            if (previous != null) previous.uncaughtException(t, e);
        });
    }

    public static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (Retrofit answers come from a socket). */
    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 150 && !cond.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        if (!cond.getAsBoolean()) {
            StringBuilder log = new StringBuilder();
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
                if (item.type >= android.util.Log.WARN) log.append(item.tag).append(": ").append(item.msg).append(' ').append(item.throwable).append('\n');
            }
            throw new AssertionError("timed out; last toast: " + toast() + "\n" + log);
        }
    }

    /** Lets pending requests answer. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Clicks and lets the main looper run (ButterKnife takes the next click only after that). */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The title bar's right button. */
    public static void right(Activity a) {
        ((com.telvonor.c.common.BActivity) a).getTitleBar().getRightView().performClick();
    }

    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView();
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        TextView tv = v == null ? null : v.findViewById(android.R.id.message);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the given one started last, with the Intent it built. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " started, got " + next);
        }
        return start(cls, next);
    }

    /** What the activity started for a result last: its request code and Intent. */
    public static org.robolectric.shadows.ShadowActivity.IntentForResult forResult(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Hands a finished screen's result to the one that asked for it with the given Intent. */
    public static void deliver(Activity to, Intent request, Activity from) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    public static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    public static TextView dialogText(int id) {
        return dialog().findViewById(id);
    }

    /** Picks a row of the latest menu dialog by its text. */
    public static void menuPick(int listId, String text) {
        ViewGroup list = dialog().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu row " + text);
    }

    /** Caches the dictionary as the splash does (getAllDic, kept under "dic_info"). */
    public static void cacheDictionary() throws Exception {
        InfoSaveUtil.saveStr(ctx(), new Gson().toJson(ApiUtil.getAllDic(0).execute().body().getresult()), "dic_info");
    }

    /** Keeps the user's info as MyFragment does after loading it. */
    public static void saveMyInfo(String json) {
        InfoSaveUtil.saveMyInfo(ctx(), new Gson().fromJson(json, MyInfo.class));
    }
}
