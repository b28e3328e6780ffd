// Part of the backend stand-in (see BackendServer): the endpoints of the app's my jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/my.json.
package com.telvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MyEndpoints {
    /** The personal-data fields updateUserBaseInfo takes; they are kept in User.info. */
    private static final List<String> INFO_FIELDS =
            Arrays.asList("alias", "avatar", "mailAccount", "qq", "residential", "workYears");

    /** Uploads handed out by open/oss/uploadFile: file name -> user id, until OSS calls back. */
    private static final Map<String, Integer> pendingUploads = new HashMap<>();
    /** Real-name requests sent to the face check: user id -> {realname, idCard}. */
    private static final Map<Integer, String[]> faceRequests = new HashMap<>();

    private MyEndpoints() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        JsonObject data = state.data;

        server.route("user/user/updateUserBaseInfo", r -> {
            BackendState.User user = r.user();
            Map<String, String> fields = new LinkedHashMap<>();
            for (String key : r.json.keySet()) {
                if (!INFO_FIELDS.contains(key)) throw new BackendServer.ApiException(BackendServer.FAILED, "不能修改 " + key);
                fields.put(key, r.param(key) == null ? "" : r.param(key).trim());
            }
            if (fields.isEmpty()) throw new BackendServer.ApiException(BackendServer.FAILED, "没有要修改的内容");
            String alias = fields.get("alias");
            if (alias != null && (alias.isEmpty() || alias.getBytes(Charset.forName("GBK")).length > 8)) {
                throw new BackendServer.ApiException(BackendServer.FAILED, "只支持4个汉字或8个字母");
            }
            String mail = fields.get("mailAccount");
            if (mail != null && !mail.contains("@")) throw new BackendServer.ApiException(BackendServer.FAILED, "请填写有效邮箱地址");
            String qq = fields.get("qq");
            if (qq != null && !qq.isEmpty() && !qq.matches("\\d{5,}")) throw new BackendServer.ApiException(BackendServer.FAILED, "请填写有效QQ账号");
            if ("".equals(fields.get("avatar"))) throw new BackendServer.ApiException(BackendServer.FAILED, "头像不能为空");
            user.info.putAll(fields);
            if (alias != null) user.name = alias;
            return "修改成功";
        });
        server.route("user/home/is4thActivity", r -> String.valueOf(data.get("preActivity").getAsBoolean()));
        // the activity set (the app picks its own type)
        server.route("user/user/myWindows", r -> {
            r.user();
            return data.get("activities");
        });
        server.route("user/province/city/district", r -> data.get("provinces"));
        server.route("user/home/theLast", r -> {
            String version = r.require("version");
            JsonObject newest = null;
            boolean known = false;
            for (JsonElement e : data.getAsJsonArray("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                known |= v.get("version").getAsString().equals(version);
                if (newest == null || v.get("code").getAsInt() > newest.get("code").getAsInt()) newest = v;
            }
            if (!known) throw new BackendServer.ApiException(BackendServer.FAILED, "未知版本 " + version);
            return newest;
        });

        server.route("open/oss/uploadFile", r -> {
            BackendState.User user = r.user();
            String fileType = r.require("fileType");
            if (!contains(data.getAsJsonArray("ossFileTypes"), fileType)) {
                throw new BackendServer.ApiException(BackendServer.FAILED, "不支持的文件类型 " + fileType);
            }
            String name = "save-" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            String path = fileType.toLowerCase() + "/" + user.id;
            pendingUploads.put(name, user.id);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("filename", name);
            body.put("upType", fileType);
            body.put("refNo", String.valueOf(user.id));
            body.put("extStr", "");
            body.put("url", server.baseUrl() + "51diangu/" + path + "/" + name);
            Map<String, Object> oss = new LinkedHashMap<>();
            // the bucket's region domain (as OssManager's): OSS takes no IP host; the JVM's HTTP
            // proxy setting hands it to this stand-in, which plays the bucket (OssEndpoints)
            oss.put("endpoint", "http://oss-cn-shanghai.aliyuncs.com");
            oss.put("callUrl", server.baseUrl() + "open/oss/callback");
            oss.put("attachmentPath", path);
            oss.put("attachmentName", name);
            oss.put("fileType", fileType);
            oss.put("accessid", "STS." + user.id);
            oss.put("secretid", UUID.randomUUID().toString());
            oss.put("securityToken", user.token);
            oss.put("callbackBody", body);
            return oss;
        });
        // what OSS calls after a put with the callback body: only names this server handed out pass
        server.route("open/oss/callback", r -> pendingUploads.remove(r.require("filename")) != null);

        // the postings the user collected and sent a resume to on the home side, newest first
        // (uncollect is HomeEndpoints' cancelCollect)
        server.route("user/collect/jobseekerCollectRecruitList", r -> {
            BackendState.User user = r.user();
            List<JsonElement> rows = new ArrayList<>();
            for (String id : new ArrayList<>(HomeEndpoints.collected(user))) {
                rows.add(0, HomeEndpoints.row(state, HomeEndpoints.recruitment(state, id), user));
            }
            return page(r, rows);
        });
        server.route("user/jobseeker/sendSresumeListVo", r -> {
            BackendState.User user = r.user();
            List<JsonElement> rows = new ArrayList<>();
            for (Map.Entry<String, String> sent : new LinkedHashMap<>(HomeEndpoints.sent(user)).entrySet()) {
                JsonObject row = HomeEndpoints.row(state, HomeEndpoints.recruitment(state, sent.getKey()), user);
                row.addProperty("sendCreateDate", HomeEndpoints.sendDate(sent.getValue()));
                rows.add(0, row);
            }
            return page(r, rows);
        });

        // real-name check: the face check is a service that can't be reached here, so it never passes
        server.route("user/user/insterUserIdCard", r -> {
            BackendState.User user = r.user();
            String name = r.require("realname");
            String idCard = r.require("idCard");
            if (!idCard.matches("\\d{17}[\\dXx]")) throw new BackendServer.ApiException(BackendServer.FAILED, "身份证号格式不正确");
            if (Integer.valueOf(1).equals(user.info.get("isCertification"))) {
                throw new BackendServer.ApiException(BackendServer.FAILED, "已实名认证");
            }
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            faceRequests.put(user.id, new String[]{name, idCard, certifyId});
            return server.baseUrl() + "open/alipay/face?certifyId=" + certifyId;
        });
        server.route("open/alipay/certificateCallback", r -> {
            BackendState.User user = r.user();
            if (!faceRequests.containsKey(user.id)) throw new BackendServer.ApiException(BackendServer.FAILED, "请先提交实名信息");
            return false;
        });
    }

    /** A page of rows in the CommonList shape (pageNum from 1). */
    static Map<String, Object> page(BackendServer.Request r, List<JsonElement> rows) {
        int size = r.intParam("pageSize", 10);
        int num = r.intParam("pageNum", 1);
        if (size < 1 || num < 1) throw new BackendServer.ApiException(BackendServer.FAILED, "分页参数错误");
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) list.add(rows.get(i));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("total", rows.size());
        page.put("pages", pages);
        page.put("isFirstPage", num == 1);
        page.put("isLastPage", num >= pages);
        page.put("list", list);
        return page;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }
}
