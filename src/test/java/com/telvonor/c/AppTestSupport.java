package com.telvonor.c;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.bean.LoginBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.im.ImLoginHelper;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendServer;
import com.telvonor.server.BackendState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

/** Points the app at the backend stand-in (the settings its URLs read) before a test or a run. */
public final class AppTestSupport {
    public static final String PASSWORD = "abc123";

    private AppTestSupport() {
    }

    public static BackendServer backend() {
        if (settled != RuntimeEnvironment.getApplication()) dropEarlierAnswers();
        // a phone runs one Application per process; Robolectric makes one per test, so the
        // Retrofit that ApiUtil keeps (and its interceptors' context) starts anew with each
        setStatic(ApiUtil.class, "retrofit", null);
        // ButterKnife lets a click through again by a message on the main looper, which
        // Robolectric drops between tests
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        BackendServer server = BackendServer.get();
        System.setProperty("app.api.url", server.baseUrl());
        System.setProperty("app.captcha.url", server.baseUrl());
        // OSS: the app's uploads go to the bucket's domain over plain HTTP; the JVM's HTTP proxy
        // setting hands them to the stand-in, which plays the bucket (calls to 127.* stay direct)
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(server.baseUrl()).getPort()));
        return server;
    }

    private static Object settled;

    /**
     * A request that the test before left in flight answers on the main looper after Robolectric
     * cleared it, and its callback would reach that test's windows: it is awaited and dropped.
     */
    private static void dropEarlierAnswers() {
        settled = RuntimeEnvironment.getApplication();
        try {
            java.lang.reflect.Field f = ApiUtil.class.getDeclaredField("retrofit");
            f.setAccessible(true);
            if (f.get(null) == null) return;
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) f.get(null)).callFactory()).dispatcher();
            for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) Thread.sleep(10);
            java.lang.reflect.Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
            java.lang.reflect.Field next = android.os.Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            java.util.List<android.os.Message> stale = new java.util.ArrayList<>();
            for (android.os.Message m = (android.os.Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (android.os.Message) next.get(m)) {
                if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("retrofit2.")) stale.add(m);
            }
            for (android.os.Message m : stale) m.getTarget().removeCallbacks(m.getCallback());
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Asks every window for a layout pass and lets one frame's time pass on the main looper:
     * under Robolectric's paused clock a window whose views asked for a layout while it laid out
     * gets no further pass by itself, so lists would keep old rows.
     */
    public static void relayout() {
        try {
            Class<?> type = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field roots = type.getDeclaredField("mRoots");
            roots.setAccessible(true);
            Object global = type.getMethod("getInstance").invoke(null);
            for (Object root : new java.util.ArrayList<>((java.util.List<?>) roots.get(global))) {
                if (!((android.view.ViewParent) root).isLayoutRequested()) ((android.view.ViewParent) root).requestLayout();
            }
            ShadowLooper.idleMainLooper(17, java.util.concurrent.TimeUnit.MILLISECONDS);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setStatic(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user who signed up earlier with this role, signed in as LoginActivity does it: password
     * login, the login saved, getLoginAfter, then the IM login.
     */
    public static BackendState.User signIn(String phone, int roleId) throws IOException {
        BackendState.User user = backend().state.register(phone, PASSWORD, roleId);
        Context context = RuntimeEnvironment.getApplication();
        LoginBean login = ApiUtil.loginWithPwd(phone, PASSWORD).execute().body().getresult();
        InfoSaveUtil.saveLoginInfo(context, new Gson().toJson(login));
        LoginAfterBean after = ApiUtil.getLoginAfter().execute().body().getresult();
        ImLoginHelper.get(context).doImLogin(after);
        ShadowLooper.idleMainLooper();
        return user;
    }
}
