/*
 * Exposes methods that JavaScript in a WebView page can call through @JavascriptInterface.
 * goNewPage, goLogin, goHome and showBigImage each open another activity through forward, which
 * sends one string as the "intent_type" extra. getToken returns the token saved by InfoSaveUtil.
 * showEfficiency builds its own intent with three identity extras. The Context given at
 * construction is used both to read stored data and to start every activity.
 */
package com.telvonor.c.ui.activity.web.js;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.telvonor.c.MainActivity;
import com.telvonor.c.http.LogInterceptor;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.my.order.WorkEffLookActivity;
import com.telvonor.c.ui.activity.my.works.PicturePreActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.InfoSaveUtil;

public class JsInterNext {
    private static final String TAG = LogInterceptor.TAG;

    /**
     * Held for the lifetime of this object and used for both InfoSaveUtil lookups and
     * startActivity calls.
     */
    private Context context;

    public JsInterNext(Context c) {
        this.context = c;
    }

    @JavascriptInterface
    public void goNewPage(String id) {
        Log.d(TAG, "c--h5--- goNewPage: ---- "+id);
        forward(WebActivity.class,id);
    }
    @JavascriptInterface
    public void goLogin() {
        Log.d(TAG, "c--h5--- goLogin: ---- ");
        forward(LoginActivity.class,"登录");
    }
    @JavascriptInterface
    public void goHome() {
        Log.d(TAG, "c--h5--- goHome: ---- ");
        forward(MainActivity.class,"");
    }
    @JavascriptInterface
    public String getToken() {
        String token = InfoSaveUtil.getToken(context);
        Log.d(TAG, "c--h5--- getToken: ---- ");
        return token;
    }
    @JavascriptInterface
    public void showBigImage(String url) {
        Log.d(TAG, "c--h5--- showBigImage: ---- "+url);
        forward(PicturePreActivity.class,url);
    }

    /**
     * Shared by the navigation methods: the target activity reads the string under "intent_type".
     * For example, goLogin sends "登录", goHome sends an empty string, goNewPage passes the page id
     * and showBigImage passes the image url.
     */
    protected void forward(Class<?> clazz, String type) {
        Intent intent = new Intent();
        intent.putExtra("intent_type", type);// 跳转类型
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void showEfficiency(String uid, String userId, String username) {
        Intent intent = new Intent(context, WorkEffLookActivity.class);
        intent.putExtra("intent_type", "look");
        // The uid argument is stored under "roleId" and userId under "userId"; "intent_type" is
        // fixed to "look".
        intent.putExtra("roleId", uid);
        intent.putExtra("userId", userId);
        intent.putExtra("username", username);
        Log.d(TAG, "b--h5--- showEfficiency: ----WorkEffLookActivity --userId："+uid+"--roleId："+userId);
        context.startActivity(intent);
    }
}
