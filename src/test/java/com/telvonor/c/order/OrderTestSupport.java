package com.telvonor.c.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Helpers of the order tests: wait for answers of the stand-in, find and tap views. */
final class OrderTestSupport {
    private OrderTestSupport() {
    }

    /** Lets the main looper run until the condition holds (Retrofit answers come over a socket). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            com.telvonor.c.AppTestSupport.relayout();
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Pays the deposit from the balance as PayMarginActivity does (getMyInfo then tells it paid). */
    static void payDeposit(com.telvonor.server.BackendState.User user) throws java.io.IOException {
        String no = ApiUtil.getMarginCode().execute().body().getresult();
        assertTrue(ApiUtil.payBalance(no, String.valueOf(user.id)).execute().body().getcode() == 200);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the "我的" tab of the app's main screen, taps its entry (a view id, or the text it
     * shows) and starts the activity the app asks for with it.
     */
    static <T extends Activity> T fromMyTab(Object entry, Class<T> type) {
        Intent next = myTabEntry(entry);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        return start(type, next);
    }

    /** The Intent the app starts when its entry on the 我的 tab is tapped. */
    static Intent myTabEntry(Object entry) {
        return myTabEntry(entry, null);
    }

    /** As above, once the tab shows the text ready (from the profile getMyInfo answers). */
    static Intent myTabEntry(Object entry, String ready) {
        com.telvonor.c.MainActivity main = start(com.telvonor.c.MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.telvonor.c.MainActivity.class));
        tap(main.getWindow().getDecorView(), "我的");
        View my = null; // the tab's own views (the home list's rows hold ids of the same names)
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.telvonor.c.ui.fragment.MyFragment) my = f.getView();
        }
        View tab = my;
        // the tab's once-a-day popup (myWindows) shows when its answer comes: let it come, then close it
        String today = com.telvonor.base.utils.DateTimeHelper.getCurrentDay(1);
        waitFor(() -> String.valueOf(com.telvonor.c.utils.InfoSaveUtil.getStr(main, "my_dialog_flag")).contains(today));
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        if (ready != null) waitFor(() -> shows(tab, ready));
        if (entry instanceof Integer) click(my.findViewById((Integer) entry));
        else tap(my, (String) entry);
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the entry started nothing", next);
        return next;
    }

    /** Starts the activity the app just asked for. */
    static <T extends Activity> T follow(Class<T> type) {
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        return start(type, next);
    }

    /** The first shown TextView under root whose text is exactly this, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return text(root, text) != null;
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(View root, String text) {
        View view = text(root, text);
        assertNotNull("no view shows " + text, view);
        // a list row takes the tap where its item listener sits
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The page a ViewPager shows now. */
    static View page(androidx.viewpager.widget.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page");
    }

    /** The text of the toast shown last (ToastUtils puts it in the toast's own view). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String text = firstText(((ViewGroup) v).getChildAt(i));
                if (text != null && !text.isEmpty()) return text;
            }
        }
        return null;
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("dialog not showing", dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }
}
