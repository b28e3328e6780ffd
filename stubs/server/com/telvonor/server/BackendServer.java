// Stand-in for the app's own backend, which can't be reached here: a small HTTP server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver) with in-memory state. What only the other side
// of the service creates (dictionary, recruitments, ...) comes from the data files in
// stubs/server/data/. Every answer has the BaseBean shape the app reads: {"code", "message", "result"}.
package com.telvonor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {
    /** Answer codes the app's BSaveCallBack knows. */
    public static final int OK = 200, FAILED = 500, NOT_LOGGED_IN = 9999, TOKEN_EXPIRED = 10000;

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Ends a request with a non-200 body code and a message. */
    public static final class ApiException extends RuntimeException {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json = new JsonObject();
        /** The whole JSON body, also when it is not an object (a list sent with @Body). */
        public JsonElement body;
        final BackendState state;

        Request(String method, String path, BackendState state) {
            this.method = method;
            this.path = path;
            this.state = state;
        }

        /** A parameter from the form, the JSON body or the query, in that order. */
        public String param(String name) {
            if (form.containsKey(name)) return form.get(name);
            if (json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }

        public String require(String name) {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) throw new ApiException(FAILED, "缺少参数 " + name);
            return value.trim();
        }

        public int intParam(String name, int def) {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiException(FAILED, "参数格式错误 " + name);
            }
        }

        /** The signed-in user from the "Authorization: Bearer <token>" header; 9999 without one. */
        public BackendState.User user() {
            String auth = headers.get("authorization");
            String token = auth == null ? "" : auth.replaceFirst("(?i)^bearer\\s*", "").trim();
            if (token.isEmpty() || "null".equals(token)) throw new ApiException(NOT_LOGGED_IN, "未登录");
            BackendState.User user = state.userByToken(token);
            if (user == null) throw new ApiException(TOKEN_EXPIRED, "登录已过期，请重新登录");
            return user;
        }
    }

    private static BackendServer instance;

    public final BackendState state;
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> rawRoutes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private BackendServer(BackendState state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        Endpoints.registerAll(this);
        OssEndpoints.register(this);
        http.start();
        log("listening on " + baseUrl());
    }

    /** The one server of this JVM, started on first use. */
    public static synchronized BackendServer get() {
        if (instance == null) {
            try {
                instance = new BackendServer(new BackendState(dataDir()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    static File dataDir() {
        return new File(System.getProperty("user.dir"), "stubs/server/data");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** An endpoint that answers its own JSON, not the BaseBean shape (the captcha's API1/API2). */
    public void rawRoute(String path, Handler handler) {
        rawRoutes.put(path, handler);
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (!routes.containsKey(path) && OssEndpoints.isStorageRequest(exchange.getRequestMethod(), path)) {
            OssEndpoints.storage(exchange, path);
            return;
        }
        Request request = new Request(exchange.getRequestMethod(), path, state);
        Object answer;
        Map<String, Object> wrapped = new LinkedHashMap<>();
        answer = wrapped;
        int status = 200;
        try {
            parse(exchange, request);
            Handler handler = routes.get(path);
            if (rawRoutes.containsKey(path)) {
                synchronized (state) {
                    answer = rawRoutes.get(path).handle(request);
                }
            } else if (handler == null) {
                status = 404;
                wrapped.put("code", 404);
                wrapped.put("message", "no such endpoint: " + path);
            } else {
                Object result;
                synchronized (state) {
                    result = handler.handle(request);
                }
                wrapped.put("code", OK);
                wrapped.put("message", "success");
                wrapped.put("result", result);
            }
        } catch (ApiException e) {
            answer = wrapped;
            wrapped.put("code", e.code);
            wrapped.put("message", e.getMessage());
        } catch (Exception e) {
            answer = wrapped;
            status = 500;
            wrapped.put("code", FAILED);
            wrapped.put("message", String.valueOf(e));
            e.printStackTrace();
        }
        log(request.method + " " + path + " -> " + (answer == wrapped ? wrapped.get("code") : "raw"));
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(HttpExchange exchange, Request request) throws IOException {
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) decodeForm(rawQuery, request.query);
        String body = read(exchange.getRequestBody());
        if (body.isEmpty()) return;
        String type = request.headers.getOrDefault("content-type", "");
        if (type.contains("json") || body.trim().startsWith("{")) {
            JsonElement element = JsonParser.parseString(body);
            request.body = element;
            if (element.isJsonObject()) request.json = element.getAsJsonObject();
        } else {
            decodeForm(body, request.form);
        }
    }

    private static void decodeForm(String raw, Map<String, String> into) throws IOException {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
