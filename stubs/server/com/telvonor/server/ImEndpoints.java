// Part of the backend stand-in (see BackendServer): the endpoints of the app's im jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/im.json (the employers a job seeker chats with, the filter words, the first greetings).
package com.telvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImEndpoints {
    private ImEndpoints() {
    }

    /** What one job seeker keeps: phrases, auto greeting, stars, black list, aliases, reports. */
    public static final class Box {
        public final List<JsonObject> greetings = new ArrayList<>();
        public int autoGreet;
        public final Set<String> stars = new LinkedHashSet<>();
        public final Set<String> black = new LinkedHashSet<>();
        public final Map<String, String> aliases = new HashMap<>();
        public final List<Map<String, Object>> reports = new ArrayList<>();
        public final List<Map<String, Object>> filterRecords = new ArrayList<>();
    }

    private static final Map<Integer, Box> BOXES = new HashMap<>();
    private static BackendServer server;
    private static int nextGreetingId = 1;

    /** The user's box; a new one starts with the service's first greetings, the first as default. */
    public static synchronized Box box(BackendState state, BackendState.User user) {
        Box box = BOXES.get(user.id);
        if (box == null) {
            box = new Box();
            BOXES.put(user.id, box);
            for (JsonElement e : state.data.getAsJsonArray("imGreetings")) {
                box.greetings.add(greeting(e.getAsString(), box.greetings.isEmpty()));
            }
        }
        return box;
    }

    private static BackendServer.ApiException fail(String message) {
        return new BackendServer.ApiException(BackendServer.FAILED, message);
    }

    static void register(BackendServer server) {
        ImEndpoints.server = server;
        BackendState state = server.state;
        filters(server, state);
        greetings(server, state);
        contacts(server, state);
        // the job seeker's resume card sent in a chat (post resume and head resume alike)
        server.route("user/jobSessker/selectJobseekerUserBase", r -> {
            r.user();
            BackendState.User seeker = state.userById(r.intParam("userId", -1));
            if (seeker == null) throw fail("简历不存在");
            Map<String, Object> i = seeker.info;
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("resumeId", String.valueOf(seeker.id));
            card.put("alias", seeker.name.isEmpty() ? i.getOrDefault("alias", "") : seeker.name);
            card.put("avatar", i.getOrDefault("avatar", ""));
            card.put("gender", i.getOrDefault("gender", 0));
            card.put("age", i.getOrDefault("age", 0));
            card.put("workYears", i.getOrDefault("workYears", ""));
            card.put("workYearNum", i.getOrDefault("workYearNum", 0));
            card.put("expectedSalary", i.getOrDefault("expectedSalary", ""));
            card.put("salary", i.getOrDefault("expectedSalary", ""));
            card.put("isCertification", i.getOrDefault("isCertification", 0));
            card.put("isDeposit", i.getOrDefault("isDeposit", 0));
            card.put("levelValue", i.getOrDefault("levelValue", ""));
            card.put("worksNumber", i.getOrDefault("worksNumber", 0));
            card.put("postTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            card.put("jobseekerPurposePositionVos", i.getOrDefault("jobseekerPurposePositionVos", new ArrayList<>()));
            return card;
        });
    }

    /** Filter words and the record of messages that hit them. */
    private static void filters(BackendServer server, BackendState state) {
        server.route("open/neteasy/getFilterRedis", r -> {
            r.user();
            return state.data.get("imFilters");
        });
        server.route("open/neteasy/recordMsg", r -> {
            BackendState.User user = r.user();
            if (!String.valueOf(user.id).equals(r.param("userId"))) throw fail("用户不符");
            Set<String> known = new LinkedHashSet<>();
            for (JsonElement list : state.data.getAsJsonArray("imFilters")) {
                for (JsonElement w : list.getAsJsonObject().getAsJsonArray("map")) known.add(w.getAsJsonObject().get("val").getAsString());
            }
            String ids = r.require("filterId");
            for (String id : ids.split(",")) if (!known.contains(id)) throw fail("过滤词不存在 " + id);
            Map<String, Object> record = new LinkedHashMap<>();
            for (String k : new String[]{"msg", "msgType", "toUserId", "toUserNumber", "userNumber"}) record.put(k, r.param(k));
            record.put("filterId", ids);
            record.put("msg", r.require("msg"));
            record.put("toUserId", r.require("toUserId"));
            box(state, user).filterRecords.add(record);
            return "记录成功";
        });
    }

    /** A new phrase, with the paths that carry its id (DELETE greeting/delete/{id}, PUT greeting/setDefault/{id}). */
    private static JsonObject greeting(String text, boolean isDefault) {
        JsonObject g = new JsonObject();
        String id = String.valueOf(nextGreetingId++);
        g.addProperty("id", id);
        g.addProperty("greeting", text);
        g.addProperty("isDefault", isDefault ? 1 : 0);
        BackendState state = server.state;
        server.route("open/greeting/delete/" + id, d -> {
            Box b = box(state, d.user());
            JsonObject found = findGreeting(b, id);
            b.greetings.remove(found);
            if (found.get("isDefault").getAsInt() == 1 && !b.greetings.isEmpty()) {
                b.greetings.get(0).addProperty("isDefault", 1);
            }
            return "删除成功";
        });
        server.route("open/greeting/setDefault/" + id, d -> {
            Box b = box(state, d.user());
            JsonObject found = findGreeting(b, id);
            for (JsonObject o : b.greetings) o.addProperty("isDefault", o == found ? 1 : 0);
            return "设置成功";
        });
        return g;
    }

    private static JsonObject findGreeting(Box box, String id) {
        for (JsonObject g : box.greetings) if (g.get("id").getAsString().equals(id)) return g;
        throw fail("常用语不存在");
    }

    private static String defaultGreeting(Box box) {
        for (JsonObject g : box.greetings) if (g.get("isDefault").getAsInt() == 1) return g.get("greeting").getAsString();
        return "";
    }

    private static String greetingText(BackendServer.Request r) {
        String text = r.require("greeting");
        if (text.length() > 50) throw fail("常用语不能超过50字");
        return text;
    }

    /** Common phrases (greeting/*), the default one and the auto greeting. */
    private static void greetings(BackendServer server, BackendState state) {
        server.route("open/greeting/", r -> page(new ArrayList<>(box(state, r.user()).greetings), r));
        server.route("open/greeting/add", r -> {
            Box box = box(state, r.user());
            JsonObject g = greeting(greetingText(r), box.greetings.isEmpty());
            box.greetings.add(g);
            return "添加成功";
        });
        server.route("open/greeting/update", r -> {
            Box box = box(state, r.user());
            findGreeting(box, r.require("id")).addProperty("greeting", greetingText(r));
            return "修改成功";
        });
        server.route("open/greeting/default", r -> defaultGreeting(box(state, r.user())));
        server.route("open/greeting/isAutoGreet", r -> {
            Box box = box(state, r.user());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("autoGreet", box.autoGreet);
            result.put("greeting", defaultGreeting(box));
            return result;
        });
        server.route("open/greeting/autoGreet", r -> {
            Box box = box(state, r.user());
            int on = r.intParam("autoGreet", -1);
            if (on != 0 && on != 1) throw fail("参数错误");
            box.autoGreet = on;
            return "设置成功";
        });
    }

    /** An employer of the data file or a user of the service, as a profile; null when unknown. */
    static JsonObject person(BackendState state, String userId) {
        for (JsonElement e : state.data.getAsJsonArray("imContacts")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        BackendState.User user;
        try {
            user = state.userById(Integer.parseInt(userId));
        } catch (NumberFormatException e) {
            return null;
        }
        if (user == null) return null;
        JsonObject p = new JsonObject();
        p.addProperty("userId", String.valueOf(user.id));
        p.addProperty("userNumber", String.valueOf(100000 + user.id));
        p.addProperty("realname", user.name);
        p.addProperty("avatar", String.valueOf(user.info.getOrDefault("avatar", "")));
        p.addProperty("isGuestUser", 0);
        p.addProperty("employment", 0);
        return p;
    }

    private static JsonObject known(BackendState state, String userId) {
        JsonObject p = person(state, userId);
        if (p == null) throw fail("用户不存在");
        return p;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** A row of the contact lists (FriendBean). */
    private static Map<String, Object> friend(Box box, JsonObject p) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", Integer.parseInt(str(p, "userId")));
        f.put("userId", str(p, "userId"));
        f.put("avatar", str(p, "avatar"));
        f.put("realname", str(p, "realname"));
        f.put("alias", box.aliases.getOrDefault(str(p, "userId"), ""));
        f.put("position", str(p, "position"));
        f.put("companyName", str(p, "companyName"));
        return f;
    }

    /** Contacts: lists by employment and stars, relations, profiles, aliases, black list, reports. */
    private static void contacts(BackendServer server, BackendState state) {
        // type 1: employers the user works for now, 2: those of earlier jobs
        server.route("user/user/selectAddressList", r -> {
            Box box = box(state, r.user());
            int type = r.intParam("type", 0);
            if (type != 1 && type != 2) throw fail("参数错误");
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : state.data.getAsJsonArray("imContacts")) {
                if (e.getAsJsonObject().get("employment").getAsInt() == type) rows.add(friend(box, e.getAsJsonObject()));
            }
            return page(rows, r);
        });
        server.route("open/settings/star/page", r -> {
            Box box = box(state, r.user());
            List<Object> rows = new ArrayList<>();
            for (String id : box.stars) rows.add(friend(box, known(state, id)));
            return page(rows, r);
        });
        server.route("open/settings/star", r -> {
            Box box = box(state, r.user());
            String id = str(known(state, r.require("beStarUserId")), "userId");
            int star = r.intParam("isStar", -1);
            if (star != 0 && star != 1) throw fail("参数错误");
            if (star == 1) box.stars.add(id); else box.stars.remove(id);
            return star == 1 ? "已标星" : "已取消标星";
        });
        server.route("open/settings/blacklist/add", r -> {
            BackendState.User user = r.user();
            Box box = box(state, user);
            String id = str(known(state, r.require("beBlackUserId")), "userId");
            if (id.equals(String.valueOf(user.id))) throw fail("不能拉黑自己");
            box.black.add(id);
            // DELETE settings/blacklist/del/{id}
            server.route("open/settings/blacklist/del/" + id, d -> {
                if (!box(state, d.user()).black.remove(id)) throw fail("对方不在黑名单中");
                return "移除成功";
            });
            return "加入成功";
        });
        server.route("user/user/selectImUserInfo", r -> {
            r.user();
            JsonObject p = known(state, r.require("id"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", Integer.parseInt(str(p, "userId")));
            for (String k : new String[]{"mailAccount", "realname", "position", "companyName", "avatar"}) info.put(k, str(p, k));
            return info;
        });
        server.route("user/user/insertReport", r -> {
            Box box = box(state, r.user());
            String informer = str(known(state, r.require("byInformerId")), "userId");
            String content = r.require("reportContent");
            JsonElement urls = r.json.get("reportUrl");
            if (urls == null || !urls.isJsonArray() || urls.getAsJsonArray().size() == 0) throw fail("请上传举报图片");
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("byInformerId", informer);
            report.put("reportContent", content);
            report.put("reportUrl", urls.toString());
            box.reports.add(report);
            return "举报成功";
        });
        // one entry per id, in the order asked
        server.route("user/user/getImFriendList", r -> {
            Box box = box(state, r.user());
            List<Object> out = new ArrayList<>();
            for (String id : r.require("friendId").split(",")) out.add(relation(state, box, id.trim()));
            return out;
        });
        server.route("user/user/getImFriendDetail", r -> {
            Box box = box(state, r.user());
            String id = r.require("friendId");
            Map<String, Object> rel = relation(state, box, id);
            JsonObject p = person(state, id);
            Map<String, String> detail = new LinkedHashMap<>();
            detail.put("relation", String.valueOf(rel.get("relation")));
            detail.put("isGuestUser", String.valueOf(rel.get("isGuestUser")));
            detail.put("alias", (String) rel.get("alias"));
            detail.put("userNumber", p == null ? null : str(p, "userNumber"));
            return detail;
        });
        server.route("user/user/setAlias", r -> {
            Box box = box(state, r.user());
            String id = str(known(state, r.require("beAliasUserId")), "userId");
            String alias = r.param("alias") == null ? "" : r.param("alias").trim();
            if (alias.length() > 20) throw fail("备注不能超过20字");
            box.aliases.put(id, alias);
            return "设置成功";
        });
    }

    /** relation 1: the contact employs the user now; isGuestUser 1: a 伯乐推 employer. */
    private static Map<String, Object> relation(BackendState state, Box box, String id) {
        JsonObject p = person(state, id);
        Map<String, Object> rel = new LinkedHashMap<>();
        rel.put("userId", id);
        rel.put("relation", p != null && p.get("employment").getAsInt() == 1 ? 1 : 0);
        rel.put("isGuestUser", p == null ? 0 : p.get("isGuestUser").getAsInt());
        rel.put("alias", box.aliases.getOrDefault(id, ""));
        return rel;
    }

    /** A CommonList page of rows by pageNum/pageSize. */
    private static Map<String, Object> page(List<?> rows, BackendServer.Request r) {
        int num = Math.max(1, r.intParam("pageNum", 1));
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(rows.size(), (num - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("total", rows.size());
        page.put("pages", (rows.size() + size - 1) / size);
        page.put("isFirstPage", num == 1);
        page.put("isLastPage", to >= rows.size());
        page.put("list", new ArrayList<>(rows.subList(from, to)));
        return page;
    }
}
