/*
 * Holds OkHttp interceptors as nested classes; the class itself cannot be instantiated.
 * CommonNoNetCache adds the saved login token to each request and, when no network is found, lets
 * OkHttp answer only from its cache.
 */
package com.telvonor.c.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.telvonor.c.utils.InfoSaveUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 拦截器。
 */
public class InterceptorUtils {

    /**
     * Only static members and nested classes are used.
     */
    private InterceptorUtils() {
    }

    /**
     * 给请求带上登录 token（Authorization），没有网络时改读缓存（最长过期 maxStale 秒）。
     */
    public static class CommonNoNetCache implements Interceptor {

        private final int maxStale;
        private final Context context;

        public CommonNoNetCache(int maxStale, Context context) {
            this.maxStale = maxStale;
            // Keeps only the application context, so an activity passed in is not retained by the
            // client.
            this.context = context == null ? null : context.getApplicationContext();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // the running application's context (the client outlives the one it was built with)
            Context context = com.telvonor.c.app.App.applicationContext != null ? com.telvonor.c.app.App.applicationContext : this.context;
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // An Authorization header that the caller already set is left as it is, and an empty
            // stored token adds nothing.
            if (context != null && request.header("Authorization") == null) {
                String token = InfoSaveUtil.getToken(context);
                if (!TextUtils.isEmpty(token)) {
                    builder.header("Authorization", token);
                }
            }
            // When offline, onlyIfCached makes OkHttp answer from a cached response at most
            // maxStale seconds stale; if none is usable, OkHttp returns a 504 instead of calling
            // the network.
            boolean connected = isConnected(context);
            if (!connected) {
                builder.cacheControl(new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(maxStale, TimeUnit.SECONDS)
                        .build());
            }
            return chain.proceed(builder.build());
        }

        private static boolean isConnected(Context context) {
            // With no context the state is unknown, so the request goes to the network as if
            // connected.
            if (context == null) {
                return true;
            }
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return true;
                }
                NetworkInfo info = cm.getActiveNetworkInfo();
                // No active network counts as offline.
                return info != null && info.isConnected();
            } catch (SecurityException e) {
                // without ACCESS_NETWORK_STATE the state is unknown: go to the network
                return true;
            }
        }
    }
}
