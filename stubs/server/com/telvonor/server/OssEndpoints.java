// Part of the backend stand-in (see BackendServer): Aliyun OSS as the app uses it, which can't be
// reached here. The app's backend side hands out upload credentials and upload slots; the
// storage side, reached as the bucket's own domain (the app's OSS endpoint setting), takes
// PutObject requests into the bucket (kept in memory) and, when the request carries an upload
// callback, posts the callback body to its URL and answers with the callback's reply, as OSS does.
package com.telvonor.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OssEndpoints {
    public static final String BUCKET = "app-bucket";
    /** Objects in the bucket by key. */
    public static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Callback bodies the backend side received, in order (what OSS reported as uploaded). */
    public static final List<String> callbacks = new ArrayList<>();

    private OssEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("open/oss/policy", r -> {
            r.user();
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("accessid", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            token.put("secretid", UUID.randomUUID().toString().replace("-", ""));
            token.put("securityToken", UUID.randomUUID().toString());
            token.put("host", server.baseUrl() + "open/osscallback");
            token.put("expiration", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            return token;
        });
        // upload slots: a directory per user and type, and one fresh file name per file
        server.route("open/oss/preUpfile", r -> {
            BackendState.User user = r.user();
            int count = r.intParam("fileNumber", 0);
            if (count <= 0) throw new BackendServer.ApiException(BackendServer.FAILED, "文件数量错误");
            List<String> names = new ArrayList<>();
            for (int i = 0; i < count; i++) names.add(UUID.randomUUID().toString().replace("-", "") + ".png");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("dir", r.require("fileType").toLowerCase() + "/" + user.id); // the app adds "/" + name
            result.put("fileNames", names);
            return result;
        });
        server.route("open/osscallback", r -> {
            synchronized (callbacks) {
                callbacks.add(r.json.toString());
            }
            return true;
        });
    }

    /** An object put, or a get of a stored object. */
    static boolean isStorageRequest(String method, String key) {
        return "PUT".equals(method) || ("GET".equals(method) && objects.containsKey(key));
    }

    static void storage(HttpExchange exchange, String key) throws IOException {
        byte[] answer = new byte[0];
        int status = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            objects.put(key, read(exchange.getRequestBody()));
            String callback = exchange.getRequestHeaders().getFirst("x-oss-callback");
            if (callback != null) {
                JsonObject param = JsonParser.parseString(
                        new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
                answer = post(param.get("callbackUrl").getAsString(), param.get("callbackBody").getAsString());
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(objects.get(key).length) + "\"");
        } else if ("GET".equals(exchange.getRequestMethod()) && objects.containsKey(key)) {
            answer = objects.get(key);
        } else {
            status = 404;
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        BackendServer.log(exchange.getRequestMethod() + " oss " + key + " -> " + status);
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return read(in);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
