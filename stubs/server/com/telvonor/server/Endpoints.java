// Part of the backend stand-in (see BackendServer): the endpoints the app's jobs call, each
// done on the server's state. Paths are those of the app's ApiUtil.
package com.telvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(BackendServer server) {
        BackendState state = server.state;
        start(server, state);
        login(server, state);
        HomeEndpoints.register(server);
        MyEndpoints.register(server);
        ResumeEndpoints.register(server);
        OrderEndpoints.register(server);
        AttendanceEndpoints.register(server);
        WalletEndpoints.register(server);
        ImEndpoints.register(server);
    }

    /** Splash and first run: dictionary and promo pictures. */
    private static void start(BackendServer server, BackendState state) {
        // the dictionary; the app keeps it when its dicVersion is newer than the cached one
        server.route("auth/basic/getAllDic", r -> {
            r.intParam("version", 0);
            return state.data.get("dictionary");
        });
        // activity pictures by activityType (1 = splash promo)
        server.route("user/home/guide", r -> activities(state, r.intParam("activityType", 1)));
        server.route("auth/basic/listActivitySet", r -> activities(state, -1));
    }

    private static JsonArray activities(BackendState state, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.data.getAsJsonArray("activities")) {
            if (type < 0 || e.getAsJsonObject().get("activityType").getAsInt() == type) out.add(e);
        }
        return out;
    }

    /** Sign-up and sign-in by SMS code or password, roles, passwords. */
    private static void login(BackendServer server, BackendState state) {
        // the roles each user holds (by user id); the current one is User.roleId
        Map<Integer, java.util.Set<Integer>> owned = new HashMap<>();
        server.route("auth/auth/code/sms", r -> {
            String phone = r.require("phone");
            if (!phone.matches("1\\d{10}")) throw new BackendServer.ApiException(BackendServer.FAILED, "手机号格式不正确");
            state.newSmsCode(phone);
            return true;
        });
        server.route("auth/basic/checkPhone", r -> {
            Map<String, Object> result = new HashMap<>();
            result.put("value", state.userByPhone(r.require("phone")) != null);
            return result;
        });
        server.route("auth/auth/mobile", r -> {
            String phone = r.require("phone");
            if (!state.useSmsCode(phone, r.param("smsCode"))) {
                // its own answer code: the app shows this message with its wrong-code toast
                throw new BackendServer.ApiException(400, "验证码错误");
            }
            boolean registered = state.userByPhone(phone) == null;
            return loginBean(state.signIn(phone), registered);
        });
        server.route("auth/auth/form", r -> {
            BackendState.User user = state.userByPhone(r.require("username"));
            if (user == null || user.password == null || !user.password.equals(r.param("password"))) {
                throw new BackendServer.ApiException(BackendServer.FAILED, "Bad credentials");
            }
            return loginBean(state.signIn(user.phone), false);
        });
        server.route("user/user/appLoginAfter", r -> {
            BackendState.User user = r.user();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("hasRole", user.roleId > 0 ? 1 : 0);
            result.put("roleId", user.roleId > 0 ? String.valueOf(user.roleId) : "");
            result.put("isChangedPwd", user.isChangedPwd);
            result.put("userId", String.valueOf(user.id));
            result.put("accid", String.valueOf(user.id));
            result.put("imToken", user.token);
            return result;
        });
        server.route("user/user/resetLoginPwd", r -> {
            BackendState.User user = r.user();
            String pwd = r.require("newPassword");
            if (pwd.length() < 6) throw new BackendServer.ApiException(BackendServer.FAILED, "密码至少6位");
            user.password = pwd;
            user.isChangedPwd = 1;
            return true;
        });
        server.route("user/user/modifyUserPwd", r -> {
            BackendState.User user = r.user();
            if (user.password != null && !user.password.equals(r.param("oldPassword"))) {
                throw new BackendServer.ApiException(BackendServer.FAILED, "原密码错误");
            }
            String pwd = r.require("newPassword");
            if (pwd.length() < 6) throw new BackendServer.ApiException(BackendServer.FAILED, "密码至少6位");
            user.password = pwd;
            user.isChangedPwd = 1;
            return "修改成功";
        });
        server.route("user/role/getAppRole", r -> {
            BackendState.User user = state.userById(r.intParam("userId", -1));
            JsonArray roles = new JsonArray();
            for (JsonElement e : state.data.getAsJsonArray("roles")) {
                JsonObject role = e.getAsJsonObject().deepCopy();
                role.addProperty("owned", user != null && roles(owned, user).contains(role.get("id").getAsInt()));
                roles.add(role);
            }
            return roles;
        });
        server.route("user/user/bindUserRoles", r -> {
            BackendState.User user = r.user();
            int roleId = r.intParam("roleGroupList[0].roleId", 0);
            if (r.intParam("userId", user.id) != user.id) throw new BackendServer.ApiException(BackendServer.FAILED, "用户不匹配");
            checkRole(state, roleId);
            roles(owned, user).add(roleId);
            user.roleId = roleId;
            List<String> result = new ArrayList<>();
            result.add(String.valueOf(roleId));
            return result;
        });
        server.route("user/user/changeUserRole", r -> {
            BackendState.User user = r.user();
            int roleId = r.intParam("roleId", 0);
            String accessToken = r.param("accessToken");
            if (accessToken != null && !accessToken.equals(user.token)) throw new BackendServer.ApiException(BackendServer.FAILED, "令牌不匹配");
            checkRole(state, roleId);
            roles(owned, user).add(roleId);
            user.roleId = roleId;
            return "切换成功";
        });
        server.route("auth/user/logout", r -> {
            state.expireToken(r.user());
            return null;
        });
        // the captcha's API1 and API2 answer plain JSON, as the captcha's own server does
        server.rawRoute("auth/geetest/firstRegister", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("success", 1);
            result.put("gt", "stand-in");
            result.put("challenge", state.newChallenge());
            result.put("new_captcha", true);
            return result;
        });
        server.rawRoute("auth/geetest/secondValidate", r -> {
            String challenge = r.param("geetest_challenge");
            boolean passed = state.useChallenge(challenge)
                    && md5Hex(challenge).equals(r.param("geetest_validate"))
                    && (md5Hex(challenge) + "|jordan").equals(r.param("geetest_seccode"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("status", passed ? "success" : "fail");
            return result;
        });
    }

    /** The captcha's proof that the challenge was solved: its MD5 in lower-case hex. */
    private static String md5Hex(String text) throws java.security.NoSuchAlgorithmException {
        StringBuilder out = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    /** The roles the user holds: those bound or switched to, and the current one. */
    private static java.util.Set<Integer> roles(Map<Integer, java.util.Set<Integer>> owned, BackendState.User user) {
        java.util.Set<Integer> roles = owned.computeIfAbsent(user.id, id -> new java.util.TreeSet<>());
        if (user.roleId > 0) roles.add(user.roleId);
        return roles;
    }

    private static void checkRole(BackendState state, int roleId) {
        for (JsonElement e : state.data.getAsJsonArray("roles")) {
            if (e.getAsJsonObject().get("id").getAsInt() == roleId) return;
        }
        throw new BackendServer.ApiException(BackendServer.FAILED, "角色不存在");
    }

    private static Map<String, Object> loginBean(BackendState.User user, boolean registered) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("phone", user.phone);
        result.put("access_token", user.token);
        result.put("token_type", "bearer");
        result.put("is_register", registered ? "1" : "0");
        result.put("user_id", user.id);
        return result;
    }
}
