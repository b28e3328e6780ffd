// Stand-in for Geetest GT3 (its captcha page comes from the maker's servers, not reachable here): only the members this app calls.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Runs the captcha flow without its web page (which comes from the maker's servers): the
 * listener's calls come in the real flow's order, on the main thread.
 * <ol>
 * <li>startCustomFlow: onButtonClick (the app fetches API1 from its server, setApi1Json,
 * getGeetest);</li>
 * <li>getGeetest: with a "challenge" in the API1 JSON the captcha counts as passed:
 * onReceiveCaptchaCode(1), then onDialogResult with {geetest_challenge, geetest_validate,
 * geetest_seccode}; geetest_validate is the lower-case hex MD5 of the challenge and
 * geetest_seccode is validate + "|jordan". Without a challenge: onFailed;</li>
 * <li>the app's API2 verdict ends it: showSuccessDialog (onSuccess) or showFailedDialog
 * (onFailed); dismissGeetestDialog ends it without callbacks.</li>
 * </ol>
 */
public class GT3GeetestUtils {

    private static final String SDK_VERSION = "4.3.4.6-standin";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;
    private boolean running;
    private String lastResult = "";
    private String challenge = "";
    private long startedAt;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean configBean) {
        this.config = configBean;
    }

    public void startCustomFlow() {
        if (config == null || config.getListener() == null) {
            return;
        }
        running = true;
        startedAt = System.currentTimeMillis();
        lastResult = "";
        challenge = "";
        final GT3Listener listener = config.getListener();
        handler.post(listener::onButtonClick);
    }

    /** Takes the API1 parameters set on the config and runs the captcha. */
    public void getGeetest() {
        if (!running || config == null || config.getListener() == null) {
            return;
        }
        final GT3Listener listener = config.getListener();
        JSONObject api1 = config.getApi1Json();
        challenge = api1 == null ? "" : api1.optString("challenge");
        if (challenge.isEmpty()) {
            fail("202", api1 == null ? "API1 result is empty" : "API1 result has no challenge");
            return;
        }
        String validate = md5(challenge);
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", validate + "|jordan");
        } catch (JSONException e) {
            fail("203", e.toString());
            return;
        }
        lastResult = result.toString();
        final String text = lastResult;
        handler.post(() -> {
            listener.onReceiveCaptchaCode(1);
            listener.onDialogResult(text);
        });
    }

    /** The app's API2 check passed: the flow ends with onSuccess. */
    public void showSuccessDialog() {
        if (!running || config == null || config.getListener() == null) {
            return;
        }
        running = false;
        final GT3Listener listener = config.getListener();
        final String text = lastResult;
        handler.post(() -> listener.onSuccess(text));
    }

    /** The app's API2 check failed: the flow ends with onFailed. */
    public void showFailedDialog() {
        fail("204", "API2 validation failed");
    }

    private void fail(String code, String desc) {
        if (!running || config == null || config.getListener() == null) {
            return;
        }
        running = false;
        final GT3Listener listener = config.getListener();
        final GT3ErrorBean error = new GT3ErrorBean(code, desc, System.currentTimeMillis() - startedAt,
                challenge, "custom", SDK_VERSION);
        handler.post(() -> listener.onFailed(error));
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
