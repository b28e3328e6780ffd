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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.utils.InfoSaveUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Helpers of the resume and works tests: waiting for answers, toasts, dialogs, results. */
public final class ResumeTestSupport {
    private ResumeTestSupport() {
    }

    /** Before each test: ButterKnife takes clicks again after a runnable it posts; one left from an earlier test never runs. */
    public static void setUpApp() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (Retrofit answers come from a socket). */
    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 750 && !cond.getAsBoolean(); i++) {
            com.telvonor.c.AppTestSupport.relayout();
            settle(1);
        }
        if (!cond.getAsBoolean()) throw new AssertionError("timed out; last toast: " + toast());
    }

    /** Lets pending requests answer. */
    public static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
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

    /** The text of a view, or the right text of one of the base bars. */
    public static String text(View root, int id) {
        View v = root.findViewById(id);
        return (v instanceof com.telvonor.base.widget.BarLayout ? ((com.telvonor.base.widget.BarLayout) v).getRightText()
                : ((TextView) v).getText()).toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A row of a list, laid out on a tall screen. */
    public static View row(Activity a, int list, int pos) {
        View rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        return ((ViewGroup) rv).getChildAt(pos);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The title of the latest dialog. */
    public static String dialogTitle() {
        return dialogText(com.telvonor.c.R.id.tv_message_title).getText().toString();
    }

    /** Clicks the row holding the text (dialogs built in code have no ids). */
    public static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return ((View) v.getParent()).performClick();
        boolean done = false;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount() && !done; i++) done = clickText(((ViewGroup) v).getChildAt(i), text);
        return done;
    }

    /** The title bar's right button. */
    public static void right(Activity a) {
        ((com.telvonor.c.common.BActivity) a).getTitleBar().getRightView().performClick();
    }

    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    public static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the given one started last, with the Intent it built. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** What the activity started for a result last: its request code and Intent. */
    public static ShadowActivity.IntentForResult forResult(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Hands a finished screen's result to the one that asked for it with the given Intent. */
    public static void deliver(Activity to, Intent request, Activity from) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The storage permissions the picture pickers ask for, granted. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Gives the picker's answer (one picture of the given size) to the screen that asked for it. */
    public static void pick(Activity a, long bytes) throws Exception {
        ShadowActivity.IntentForResult req = forResult(a);
        org.junit.Assert.assertEquals(188, req.requestCode);
        File file = new File(a.getCacheDir(), "IMG_" + bytes + ".png");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        LocalMedia media = new LocalMedia(file.getPath(), 0, 1, "image/png", 800, 600);
        media.setCutPath(file.getPath());
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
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
    public static void menuPick(String text) {
        ViewGroup[] menu = new ViewGroup[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(com.telvonor.c.R.id.ll_menu_list) != null) menu[0] = d.findViewById(com.telvonor.c.R.id.ll_menu_list);
            }
            return menu[0] != null;
        });
        ViewGroup list = menu[0];
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) click(row);
        }
    }

    public static com.telvonor.c.ui.activity.my.resume.bean.MyResume resume() throws Exception {
        return ApiUtil.getMyResume().execute().body().getresult();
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
