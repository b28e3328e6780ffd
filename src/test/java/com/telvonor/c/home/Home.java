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
        for (int i = 0; i < 150 && !cond.getAsBoolean(); i++) {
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

    /** The next screen the app started, checked for its class and intent_type. */
    static Intent next(Class<? extends Activity> cls, String intentType) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        if (intentType != null) assertEquals(intentType, next.getStringExtra("intent_type"));
        return next;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }
}
