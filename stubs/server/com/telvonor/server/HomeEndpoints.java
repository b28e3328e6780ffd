// Part of the backend stand-in (see BackendServer): the endpoints of the app's home jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/home.json.
package com.telvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class HomeEndpoints {
    private static final Map<Integer, Map<String, Object>> MY_INFO = new HashMap<>();
    /** Recruitment ids each user collected, oldest first. */
    private static final Map<Integer, Set<String>> COLLECTED = new HashMap<>();
    /** Resumes each user sent: recruitment id → send record id. */
    private static final Map<Integer, Map<String, String>> SENT = new HashMap<>();
    /** When each resume was sent: send record id → date. */
    private static final Map<String, String> SEND_DATES = new HashMap<>();
    private static int nextSendId = 1;
    private static int nextTradeNo = 1;

    private HomeEndpoints() {
    }

    /** The user's MyInfo fields (what getMyInfo answers); other areas may read and set them. */
    public static synchronized Map<String, Object> myInfo(BackendState.User user) {
        return MY_INFO.computeIfAbsent(user.id, id -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", String.valueOf(user.id));
            m.put("userNumber", String.valueOf(100000 + user.id));
            m.put("avatar", "");
            m.put("realname", "");
            m.put("alias", "");
            m.put("phone", user.phone);
            m.put("firmQq", "");
            m.put("level", "");
            m.put("rank", 0);
            m.put("imMax", 10);
            m.put("blockIM", "false");
            m.put("isDeposit", 0);
            m.put("depositAmount", "200");
            m.put("isClickGuestEmployer", 0);
            m.put("isOrderPreference", 0);
            m.put("workTime", 0);
            m.put("isAutomaticOrder", 0);
            m.put("workable", 0);
            m.put("expectedSalary", "");
            m.put("isCertification", 0);
            m.put("ratingStatus", 0);
            m.put("perfectResumeCount", 0);
            return m;
        });
    }

    /** Recruitment ids the user collected (the My tab's lists read them). */
    public static synchronized Set<String> collected(BackendState.User user) {
        return COLLECTED.computeIfAbsent(user.id, id -> new java.util.LinkedHashSet<>());
    }

    /** Recruitment id → send record id of the resumes the user sent. */
    public static synchronized Map<String, String> sent(BackendState.User user) {
        return SENT.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
    }

    /** When the resume of this send record was sent. */
    public static synchronized String sendDate(String sendId) {
        return SEND_DATES.get(sendId);
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        server.route("user/home/trade/info", r -> {
            List<JsonObject> trades = objects(state, "trades");
            trades.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            for (JsonObject t : trades) t.addProperty("dateDesc", t.get("createTime").getAsString().substring(5, 16));
            return trades;
        });
        server.route("user/home/income/rank", r -> {
            List<JsonObject> ranks = objects(state, "incomes");
            ranks.sort((a, b) -> Double.compare(b.get("income").getAsDouble(), a.get("income").getAsDouble()));
            return ranks.subList(0, Math.min(10, ranks.size()));
        });
        server.route("user/home/selectIsNotJobRecruitList", r -> recruitments(state, r));
        server.route("user/employer/guest/selectGuestFeeEmployerList", r -> {
            r.user();
            return page(objects(state, "customerFees"), r);
        });
        server.route("user/collect/recruit/hasCollect", r -> {
            BackendState.User user = r.user();
            JsonObject rec = recruitment(state, r.require("recruitId"));
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("allowCommunicate", rec.get("isReceiveMessage").getAsInt() == 1);
            tag.put("hasCollectRecruit", collected(user).contains(rec.get("id").getAsString()));
            tag.put("hasSendResume", sent(user).containsKey(rec.get("id").getAsString()));
            tag.put("workable", ((Number) myInfo(user).get("workable")).intValue() == 1);
            return tag;
        });
        server.route("user/collect/recruit", r -> {
            BackendState.User user = r.user();
            String id = recruitment(state, r.require("recruitId")).get("id").getAsString();
            if (!collected(user).add(id)) throw fail("已收藏该职位");
            return "收藏成功";
        });
        server.route("user/collect/recruit/cancelCollect", r -> {
            BackendState.User user = r.user();
            if (!collected(user).remove(r.require("recruitId"))) throw fail("未收藏该职位");
            return "取消成功";
        });
        server.route("user/user/insertSendResume", r -> {
            BackendState.User user = r.user();
            String id = recruitment(state, r.require("recruitId")).get("id").getAsString();
            if (((Number) myInfo(user).get("workable")).intValue() != 1) throw fail("请先完善简历");
            if (sent(user).containsKey(id)) throw fail("您已投递过该职位");
            String sendId = String.valueOf(nextSendId++);
            sent(user).put(id, sendId);
            synchronized (HomeEndpoints.class) {
                SEND_DATES.put(sendId, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            }
            Map<String, String> result = new HashMap<>();
            result.put("id", sendId);
            return result;
        });
        // the fields other areas keep on the user (profile, deposit, resume, certification) over this area's
        server.route("user/jobSeeker/selectUserBaseInfoJobSeeker", r -> {
            BackendState.User user = r.user();
            Map<String, Object> info = new LinkedHashMap<>(myInfo(user));
            info.putAll(user.info);
            if (!user.name.isEmpty()) info.put("alias", user.name);
            // the 我的 tab's badges: the orders of the lists its entries open (filters 5 to 8)
            Map<String, Object> counts = new LinkedHashMap<>();
            String[] keys = {"orderReceiving", "intoTheJob", "hasHired", "dismissedAppeal"};
            for (int i = 0; i < keys.length; i++) counts.put(keys[i], OrderEndpoints.orders(user, 5 + i).size());
            info.put("userOrderRecordCountVo", counts);
            return info;
        });
        server.route("user/jobseeker/updateIsClickGuestEmployer", r -> setFlag(r, "isClickGuestEmployer", 0, 1));
        server.route("user/jobseeker/updateIsOrderPreference", r -> setFlag(r, "isOrderPreference", 0, 1));
        server.route("user/jobseeker/updateJobseekerWorkTime", r -> setFlag(r, "workTime", 1, 4));
        // the app's path ends with a space, which OkHttp trims from the URL
        server.route("user/jobseeker/updateIsAutomaticOrder", r -> {
            if (((Number) myInfo(r.user()).get("workTime")).intValue() == 0) throw fail("请设置工作时间后开启");
            return setFlag(r, "isAutomaticOrder", 0, 1);
        });
        // complaints the service filed against a job seeker's phone
        server.route("user/user/listJobseekerComplaints", r -> {
            BackendState.User user = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : objects(state, "complaints")) {
                if (user.phone.equals(c.get("phone").getAsString())) mine.add(c);
            }
            return page(mine, r);
        });
        // the test page's Alipay order and authorisation strings, signed by the service
        server.route("open/payment/advancePay", r -> {
            String amount = r.require("amount");
            String biz = "{\"out_trade_no\":\"" + r.require("orderId") + "-" + nextTradeNo++ + "\",\"total_amount\":\"" + amount
                    + "\",\"subject\":\"" + r.require("subject") + "\",\"timeout_express\":\"" + r.require("timeoutExpress") + "\"}";
            // The sign_type field names RSA2, which in Alipay's scheme is an RSA signature over
            // SHA-256, but the sign sent here is only the hex of the biz JSON's Java
            // String.hashCode, computed without any key, so it is not such a signature.
            return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz + "&sign_type=RSA2&sign=" + Integer.toHexString(biz.hashCode());
        });
        server.route("open/alipay/account/info", r -> "apiname=com.alipay.account.auth&app_id=stand-in&auth_type=AUTHACCOUNT&target_id=" + r.user().id);
    }

    private static Object setFlag(BackendServer.Request r, String field, int min, int max) {
        BackendState.User user = r.user();
        int value = r.intParam(field, -1);
        if (value < min || value > max) throw fail("参数错误 " + field);
        myInfo(user).put(field, value);
        return "设置成功";
    }

    private static Object recruitments(BackendState state, BackendServer.Request r) {
        JsonObject q = r.json;
        BackendState.User user = null;
        if (r.headers.containsKey("authorization")) {
            try {
                user = r.user();
            } catch (BackendServer.ApiException e) {
                // a logged-out visitor sees the list too
            }
        }
        int role = r.intParam("roleId", 12);
        String employType = r.param("employType");
        Set<Integer> positions = ids(q.get("positionType")), suffer = ids(q.get("sufferRequire"));
        double low = number(r.param("budgetLow"), 0), high = number(r.param("budgetHigh"), Double.MAX_VALUE);
        // the designer filter's salary range: its dictionary text gives the bounds ("5000-8000", "20000以上")
        String range = dicValue(state, "salaryRange", r.intParam("salaryRange", -1));
        String[] bounds = range.replaceAll("[^0-9-]", "").split("-");
        if (!bounds[0].isEmpty()) {
            low = Math.max(low, Double.parseDouble(bounds[0]));
            if (bounds.length > 1) high = Math.min(high, Double.parseDouble(bounds[1]));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : objects(state, "homeRecruitments")) {
            if (rec.get("roleId").getAsInt() != role) continue;
            // a closed posting is no longer listed (those who collected or sent to it still see it)
            if (rec.has("isCloseRecruit") && rec.get("isCloseRecruit").getAsInt() == 1) continue;
            if (employType != null && !employType.equals(rec.get("employTypeId").getAsString())) continue;
            if (!positions.isEmpty() && !positions.contains(rec.get("positionTypeId").getAsInt())) continue;
            if (!suffer.isEmpty() && !suffer.contains(rec.get("sufferRequireId").getAsInt())) continue;
            if (rec.get("salaryHigh").getAsDouble() < low || rec.get("salaryLow").getAsDouble() > high) continue;
            out.add(row(state, rec, user));
        }
        return page(out, r);
    }

    /** A posting as the lists show it: dictionary texts, salary range, and whether the user sent to it. */
    static JsonObject row(BackendState state, JsonObject rec, BackendState.User user) {
        rec.addProperty("positionType", dicValue(state, "jobIntention", rec.get("positionTypeId").getAsInt()));
        rec.addProperty("sufferRequire", dicValue(state, "sufferRequire", rec.get("sufferRequireId").getAsInt()));
        rec.addProperty("salaryRange", rec.get("salaryLow").getAsInt() + "-" + rec.get("salaryHigh").getAsInt());
        rec.addProperty("sendState", user != null && sent(user).containsKey(rec.get("id").getAsString()) ? 1 : 0);
        return rec;
    }

    /** Ids of a filter: an array or a single value; -1 (nothing picked) and null mean no filter. */
    private static Set<Integer> ids(JsonElement e) {
        Set<Integer> out = new HashSet<>();
        if (e == null || e.isJsonNull()) return out;
        for (JsonElement id : e.isJsonArray() ? e.getAsJsonArray() : single(e)) {
            if (id.getAsInt() != -1) out.add(id.getAsInt());
        }
        return out;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static double number(String value, double def) {
        return value == null || value.trim().isEmpty() ? def : Double.parseDouble(value.trim());
    }

    private static String dicValue(BackendState state, String list, int id) {
        for (JsonObject d : list(state.data.getAsJsonObject("dictionary").getAsJsonObject("dictionaryVos").getAsJsonArray(list))) {
            if (d.get("id").getAsInt() == id) return d.get("dicValue").getAsString();
        }
        return "";
    }

    static JsonObject recruitment(BackendState state, String id) {
        for (JsonObject rec : objects(state, "homeRecruitments")) {
            if (rec.get("id").getAsString().equals(id)) return rec;
        }
        throw fail("职位不存在");
    }

    /** Copies of the data list's objects. */
    private static List<JsonObject> objects(BackendState state, String key) {
        return list(state.data.getAsJsonArray(key).deepCopy());
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** One page in the CommonList shape, from pageNum and pageSize. */
    private static Map<String, Object> page(List<?> all, BackendServer.Request r) {
        int num = Math.max(1, r.intParam("pageNum", 1)), size = Math.max(1, r.intParam("pageSize", 10));
        int pages = (all.size() + size - 1) / size;
        int from = Math.min(all.size(), (num - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("total", all.size());
        page.put("pages", pages);
        page.put("isFirstPage", num == 1);
        page.put("isLastPage", num >= pages);
        page.put("list", all.subList(from, Math.min(all.size(), from + size)));
        return page;
    }

    private static BackendServer.ApiException fail(String message) {
        return new BackendServer.ApiException(BackendServer.FAILED, message);
    }
}
