package com.telvonor.c.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.AppTestSupport;
import com.telvonor.server.BackendState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the chat tests: sign-in, waiting, finding views. */
final class Chat {
    private Chat() {
    }

    /** Signs a job seeker in. */
    static BackendState.User signIn(String phone) throws Exception {
        for (org.robolectric.android.controller.ActivityController<?> c : OPEN) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPEN.clear();
        // the app's process-wide singleton keeps the context of an earlier test's application
        java.lang.reflect.Field f = com.telvonor.c.utils.IMFilterUtils.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        BackendState.User user = AppTestSupport.signIn(phone, 12);
        // today's home popup counts as seen, so the dialogs the chat opens are the latest ones
        com.telvonor.c.utils.InfoSaveUtil.saveStr(RuntimeEnvironment.getApplication(),
                com.telvonor.base.utils.DateTimeHelper.getCurrentDay(1), "index_dialog_flag");
        return user;
    }

    /** Runs the main looper until cond holds (answers of the backend come on other threads). */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 750 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            AppTestSupport.relayout();
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        if (!cond.getAsBoolean()) throw new AssertionError("condition not met in time");
    }

    /** Lets requests in flight come back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A message from account, as if received. */
    static IMMessage receive(String from, String text) {
        IMMessage m = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).receiveMessageLocally(m);
        ShadowLooper.idleMainLooper();
        return m;
    }

    /** The messages of the 1:1 session with account, oldest first. */
    static java.util.List<IMMessage> messages(String account) {
        return NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, 0),
                com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD, 100, true);
    }

    /** Opens the chat with account as the app does, and the chat screen it starts. */
    static Activity openChat(Activity host, String account) throws InterruptedException {
        com.telvonor.c.im.session.SessionHelper.startP2PSession(host, account);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** Types text into the chat's input and taps "发送". */
    static void send(Activity chat, String text) {
        android.widget.EditText input = find(chat.getWindow().getDecorView(), android.widget.EditText.class);
        input.setText(text);
        click(chat, "发送");
    }

    /** Taps "+" and then the chat action with this label. */
    static void action(Activity chat, String label) {
        if (!shows(chat, label)) click(chat, "+");
        click(chat, label);
    }

    /** The text of the latest toast (plain or with the toast library's own view). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (plain != null && !plain.isEmpty()) return plain;
        TextView v = find(t.getView(), TextView.class);
        return v == null ? null : v.getText().toString();
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Activities of the running test; the next sign-in closes them (the IM's observers outlive a test). */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPEN = new java.util.ArrayList<>();

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        T activity = c.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The next activity the app started, itself started. */
    static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first shown view whose text is text (itself or its nearest clickable parent when asked). */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view with this text, or its nearest clickable parent. */
    static void click(View root, String text) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no view with text " + text + "\n" + com.telvonor.c.Screens.viewTree(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }
}
