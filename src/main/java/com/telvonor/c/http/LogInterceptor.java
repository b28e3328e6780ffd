/*
 * Logs each request's method and URL on the way out, then its response code and duration, or the
 * IOException it failed with.
 */
package com.telvonor.c.http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求日志：每个请求的方法、地址、响应码和耗时。
 */
public class LogInterceptor implements Interceptor {

    public static final String TAG = "b-http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so wall-clock changes do not distort the duration.
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.w(TAG, "<-- HTTP FAILED " + request.url() + ": " + e);
            // Rethrown so the call still fails for the caller after the failure is logged.
            throw e;
        }
        // Example: 250,000,000 ns elapsed is logged as 250ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
