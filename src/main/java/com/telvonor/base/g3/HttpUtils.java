/*
 * Sends a GET or a JSON POST with HttpURLConnection and returns the body as a UTF-8 string. Both
 * public methods open the connection through open, which applies the shared timeouts and headers,
 * and read through readResponse, which turns non-2xx codes into null. Any IOException is logged
 * and also yields null, and the finally block disconnects every connection that was opened.
 */
package com.telvonor.base.g3;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 滑动验证的两步请求（API1 取初始化参数、API2 二次校验），发往调用方给出的本应用服务器地址。
 * 同步执行，须在后台线程调用；失败时返回 null。
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    /**
     * Milliseconds, used for both the connect and the read timeout, so an unreachable server fails
     * after about 10 s at each stage.
     */
    private static final int TIMEOUT = 10000;

    private HttpUtils() {
    }

    /**
     * GET 请求，返回响应正文。
     */
    public static String requestGet(String urlString) {
        HttpURLConnection connection = null;
        try {
            connection = open(urlString, "GET");
            return readResponse(connection);
        } catch (IOException e) {
            Log.e(TAG, "requestGet " + urlString, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * POST 请求：正文为验证弹窗给出的结果（JSON），返回响应正文。
     */
    public static String requestPost(String urlString, String postParam) {
        HttpURLConnection connection = null;
        try {
            connection = open(urlString, "POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // A null body is sent as empty instead of failing.
            byte[] body = (postParam == null ? "" : postParam).getBytes(StandardCharsets.UTF_8);
            // The length is known up front, so the body streams with a Content-Length header
            // instead of being buffered or chunked.
            connection.setFixedLengthStreamingMode(body.length);
            // Closing the stream ends the request body before the response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            return readResponse(connection);
        } catch (IOException e) {
            Log.e(TAG, "requestPost " + urlString, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String urlString, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setUseCaches(false);
        connection.setRequestProperty("Accept", "application/json");
        return connection;
    }

    /**
     * 2xx 时返回正文，其他状态码记录日志并返回 null。
     */
    private static String readResponse(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            Log.e(TAG, "HTTP " + code + " " + connection.getURL());
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte chunks still decodes correctly.
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
