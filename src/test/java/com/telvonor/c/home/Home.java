package com.telvonor.c.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.utils.InfoSaveUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home area's tests. */
final class Home {
    private Home() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (answers come over a real socket). */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 750 && !cond.getAsBoolean(); i++) {
            com.telvonor.c.AppTestSupport.relayout();
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not met in time", cond.getAsBoolean());
    }

    /** Lets pending answers arrive when nothing visible marks them. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The dictionary kept as the splash keeps it. */
    static void dictionary() throws Exception {
        AppTestSupport.backend();
        InfoSaveUtil.saveStr(app(), new Gson().toJson(ApiUtil.getAllDic(0).execute().body().getresult()), "dic_info");
    }

    /** MyInfo fetched and kept as the My tab keeps it. */
    static MyInfo myInfo() throws Exception {
        MyInfo info = ApiUtil.getMyInfo().execute().body().getresult();
        InfoSaveUtil.saveMyInfo(app(), info);
        return info;
    }

    static MainActivity main() throws Exception {
        dictionary();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        settle();
        return main;
    }

    static void click(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the clickable view holding the text, under root. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view with text " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the frames due in the next moment, so lists lay out their new rows. */
    static void frame() {
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Scrolls the list to its end, where a list with more pages asks for the next one. */
    static void toEnd(androidx.recyclerview.widget.RecyclerView list) {
        frame();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
    }

    /** The list's row at the position, scrolled into view. */
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the latest toast. */
    static String toast() {
        View view = org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        while (!(view instanceof android.widget.TextView)) view = ((android.view.ViewGroup) view).getChildAt(0);
        return ((android.widget.TextView) view).getText().toString();
    }

    /** The next screen the app started, checked for its class and intent_type. */
    static Intent next(Class<? extends Activity> cls, String intentType) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        if (cls != null) assertEquals(cls.getName(), next.getComponent().getClassName());
        if (intentType != null) assertEquals(intentType, next.getStringExtra("intent_type"));
        return next;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }
}
