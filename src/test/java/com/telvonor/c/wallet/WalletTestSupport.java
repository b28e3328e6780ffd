/*
 * Helpers for the wallet tests that drive Robolectric activities. signIn creates a user through
 * AppTestSupport and stores a MyInfo profile parsed from hand-built JSON. launch, start, next and
 * back bring screens up, and click, type and clickRow act on them. Each of these idles the main
 * looper afterwards, so posted work has run before the caller asserts. Lookups of toasts, list
 * rows, dialog texts and picker wheels all go through collect, which walks the view tree depth
 * first. await polls a condition while relaying out and draining the looper.
 */
package com.telvonor.c.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the wallet tests: sign-in with the profile the "my" tab caches, waits, clicks. */
final class WalletTestSupport {
    private WalletTestSupport() {
    }

    /** Signs in (job-seeker role 12) and caches the profile as MyFragment does after getMyInfo. */
    static BackendState.User signIn(String phone, String realname) throws Exception {
        BackendState.User user = AppTestSupport.signIn(phone, 12);
        // A null realname is written as the JSON literal null, not as the text "null", so Gson
        // leaves MyInfo's realname unset. For example, signIn("139…", null) produces
        // "realname":null.
        String json = "{\"userId\":\"" + user.id + "\",\"phone\":\"" + phone + "\",\"realname\":"
                + (realname == null ? "null" : "\"" + realname + "\"") + ",\"workable\":1,\"isCloudGroup\":false}";
        InfoSaveUtil.saveMyInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, MyInfo.class));
        return user;
    }

    /** Lets the main looper and the stand-in's answers run until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Makes at most 750 rounds with a 20 ms sleep each, so it gives up after roughly 15
        // seconds of wall time. It stops at once when the condition holds. The looper is idled
        // after the sleep so results posted from other threads during the sleep are handled in the
        // same round.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            AppTestSupport.relayout();
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked once more after the loop. The failure message carries the
        // latest toast text (possibly null), which usually shows the error the screen reported.
        assertTrue("condition not met in time; last toast: " + toast(), condition.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return launch(cls, intent).get();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible. Idling
        // afterwards runs anything the lifecycle posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Back on the screen after another one closed: pause and resume it, as the system does. */
    static void back(ActivityController<?> controller) {
        // Pausing and then resuming makes onResume run again, so refresh logic tied to it runs as
        // it would when returning to the screen.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity the app started last, with the Intent it built. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> cls) {
        // getNextStartedActivity removes the Intent from the queue. A started activity can
        // therefore be followed only once, and null means nothing was started since the last call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // The failure message is the class that was actually started, so a wrong screen is named
        // in the error.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
        return start(cls, intent);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast (ToastUtils puts it into the toast's own view). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        List<TextView> texts = new ArrayList<>();
        collect(ShadowToast.getLatestToast().getView(), TextView.class, texts);
        return texts.isEmpty() ? null : texts.get(0).getText().toString();
    }

    static int rows(RecyclerView list) {
        // Width is exactly 1080 and height at most 4000. Only rows that fit in that height get
        // laid out and bound. The returned value is the adapter's item count, not the number of
        // rows laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter().getItemCount();
    }

    /** The texts shown in a list row (after laying the list out). */
    static String row(RecyclerView list, int position) {
        rows(list);
        // findViewByPosition gives null for a row that was not laid out, for example one below the
        // 4000-pixel limit.
        View item = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, item);
        List<TextView> texts = new ArrayList<>();
        collect(item, TextView.class, texts);
        StringBuilder out = new StringBuilder();
        // Every TextView's text is followed by '|', hidden ones included, giving for example
        // "Title|Amount|" with a trailing bar.
        for (TextView t : texts) out.append(t.getText()).append('|');
        return out.toString();
    }

    static void clickRow(RecyclerView list, int position) {
        rows(list);
        // performClick returns true only when the row has a click listener, so the assertion also
        // fails for rows that ignore taps.
        assertTrue(list.getLayoutManager().findViewByPosition(position).performClick());
        ShadowLooper.idleMainLooper();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning the last dialog created even after it was dismissed,
        // hence the isShowing check.
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** The dialog's texts joined by '|'. */
    static String dialogText() {
        List<TextView> texts = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), TextView.class, texts);
        StringBuilder out = new StringBuilder();
        // GONE and INVISIBLE texts are skipped, unlike row(), which joins every text.
        for (TextView t : texts) if (t.getVisibility() == View.VISIBLE) out.append(t.getText()).append('|');
        return out.toString();
    }

    /** Turns a wheel of the showing picker to the value, tapping items above or below the centre. */
    static void pick(int wheel, int value) {
        List<WheelView> wheels = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), WheelView.class, wheels);
        // The index counts wheels in depth-first order within the dialog, so 0 is the first wheel
        // found.
        WheelView w = wheels.get(wheel);
        int target = -1;
        // Items are compared as strings so Integer and String adapters both match. If a value
        // appears twice, the later index wins.
        for (int i = 0; i < w.getItemsCount(); i++) if (String.valueOf(value).equals(String.valueOf(w.getAdapter().getItem(i)))) target = i;
        assertTrue("no " + value + " on wheel " + wheel, target >= 0);
        // Takes the wheel as showing seven items, so one item is a seventh of its height. A tap
        // that many item heights above or below the centre scrolls by that many items.
        float item = w.getHeight() / 7f;
        for (int n = 0; n < 20 && w.getCurrentItem() != target; n++) {
            // The step is clamped to three items each way. For example, with current 2 and target
            // 10, each round taps three items below the centre, so three rounds bring the wheel
            // close. The loop is capped at 20 rounds.
            int steps = Math.max(-3, Math.min(3, target - w.getCurrentItem()));
            float y = w.getHeight() / 2f + steps * item;
            long t = SystemClock.uptimeMillis();
            w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w.getWidth() / 2f, y, 0));
            w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w.getWidth() / 2f, y, 0));
            // Forty 16 ms frames give about 640 ms for the scroll to settle. computeScroll is
            // called each frame to advance the wheel's scroller.
            for (int f = 0; f < 40; f++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                w.computeScroll();
            }
        }
        assertTrue("wheel " + wheel + " did not reach " + value, w.getCurrentItem() == target);
    }

    /**
     * Pre-order walk: a matching ViewGroup is added before its children and is still searched, so
     * results follow on-screen tree order.
     */
    static <V extends View> void collect(View view, Class<V> type, List<V> into) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, into);
        }
    }
}
