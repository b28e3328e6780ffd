// Part of the backend stand-in (see BackendServer): the endpoints of the app's resume jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/resume.json.
package com.telvonor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each user's resume and design works in static in-memory maps keyed by user id and serves
 * the app's resume, experience, expectation, efficiency, works and picture-delete routes over
 * them, all wired by register. Each map entry is created lazily on a user's first access: resumeOf
 * starts an empty resume with workStatus 1, and worksOf seeds copies of data's reviewedWorks only
 * for users whose phone is listed there. The dictionaries, efficiency templates and seed works are
 * read from the server state's data. Invalid input is rejected by throwing the ApiException that
 * fail builds, so a failed check never writes to the resume or work. Ids come from one counter
 * shared by every kind of record, and each published or seeded work registers its own delete route
 * carrying its id.
 */
final class ResumeEndpoints {
    private static final Map<Integer, JsonObject> RESUMES = new HashMap<>();
    private static final Map<Integer, List<JsonObject>> WORKS = new HashMap<>();
    /** Users who have published a work at least once (the works tag). */
    private static final Set<Integer> PUBLISHED = new HashSet<>();
    private static long nextId = 1;

    private ResumeEndpoints() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        resume(server, state);
        experiences(server, state);
        works(server, state);
        oss(server);
    }

    static BackendServer.ApiException fail(String message) {
        return new BackendServer.ApiException(BackendServer.FAILED, message);
    }

    private static JsonArray dic(BackendState state, String name) {
        JsonObject vos = state.data.getAsJsonObject("dictionary").getAsJsonObject("dictionaryVos");
        return vos.has(name) ? vos.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject byId(JsonArray list, String id, String missing) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw fail(missing);
    }

    private static long newId() {
        return nextId++;
    }

    private static JsonObject resumeOf(BackendState.User user) {
        return RESUMES.computeIfAbsent(user.id, k -> {
            JsonObject r = new JsonObject();
            r.addProperty("workStatus", 1);
            r.addProperty("isSetEfficiency", 0);
            r.add("listJobseekerPurposePositionVo", new JsonArray());
            r.add("listJobseekerResumeVo", new JsonArray());
            r.add("listJobseekerEducationVo", new JsonArray());
            r.add("efficiency", new JsonArray());
            return r;
        });
    }

    /** "2020.5" (year.month) as a calendar month count; "至今" is now. */
    private static int month(String date, String what) {
        if ("至今".equals(date)) {
            Calendar c = Calendar.getInstance();
            return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
        }
        if (date == null || !date.matches("\\d{4}\\.\\d{1,2}")) throw fail(what + "格式不正确");
        String[] p = date.split("\\.");
        int m = Integer.parseInt(p[1]);
        if (m < 1 || m > 12) throw fail(what + "格式不正确");
        return Integer.parseInt(p[0]) * 12 + m - 1;
    }

    private static void checkDates(String begin, String end) {
        if (month(end, "结束时间") < month(begin, "开始时间")) throw fail("结束时间不能早于开始时间");
    }

    private static void resume(BackendServer server, BackendState state) {
        server.route("user/jobSeeker/selectDesignerResume", r -> {
            BackendState.User user = r.user();
            JsonObject out = resumeOf(user).deepCopy();
            out.remove("efficiency");
            // the personal data the user keeps elsewhere (alias, realname, avatar, birthday, ...)
            JsonObject info = new Gson().toJsonTree(user.info).getAsJsonObject();
            info.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            out.addProperty("phone", user.phone);
            if (!out.has("alias") && !user.name.isEmpty()) out.addProperty("alias", user.name);
            Calendar now = Calendar.getInstance();
            int age = 0;
            String birthday = info.has("birthday") ? info.get("birthday").getAsString() : "";
            if (birthday.matches("\\d{4}\\D.*")) age = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
            out.addProperty("age", age);
            // years of work: from the earliest work experience; -1 when there is none
            int first = Integer.MAX_VALUE;
            for (JsonElement e : out.getAsJsonArray("listJobseekerResumeVo")) {
                first = Math.min(first, month(e.getAsJsonObject().get("beginDate").getAsString(), "入职时间"));
            }
            int nowMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
            out.addProperty("workYearsNum", first == Integer.MAX_VALUE ? -1 : (nowMonth - first) / 12);
            // education: the highest of the education experiences
            int best = -1;
            for (JsonElement e : out.getAsJsonArray("listJobseekerEducationVo")) {
                JsonObject edu = e.getAsJsonObject();
                if (edu.get("educationId").getAsInt() > best) {
                    best = edu.get("educationId").getAsInt();
                    out.addProperty("educationId", best);
                    out.addProperty("education", edu.get("education").getAsString());
                }
            }
            return out;
        });
        server.route("user/user/isJobStatus", r -> {
            int status = r.intParam("status", 0);
            if (status != 1 && status != 2) throw fail("求职状态不正确");
            resumeOf(r.user()).addProperty("workStatus", status);
            return "设置成功";
        });
        // one path for the introduction and the cover; each request sends one of them
        server.route("user/jobSeeker/createDesignerResume", r -> {
            JsonObject resume = resumeOf(r.user());
            String introduce = r.param("introduce"), cover = r.param("artWorkUrl");
            if (introduce == null && cover == null) throw fail("缺少参数 introduce");
            if (introduce != null) {
                if (introduce.trim().isEmpty()) throw fail("个人介绍不能为空");
                if (introduce.length() > 500) throw fail("个人介绍最多500字");
                resume.addProperty("introduce", introduce);
            }
            if (cover != null) resume.addProperty("artWorkUrl", r.require("artWorkUrl"));
            return "保存成功";
        });
        server.route("user/user/updateSkillsAbel", r -> {
            String tags = r.param("tags") == null ? "" : r.param("tags").trim();
            if (tags.split(",").length > 5) throw fail("最多选择5项"); // dictionary or custom tags, 5 at most
            resumeOf(r.user()).addProperty("tags", tags);
            return "保存成功";
        });
        // expectations: a position of the dictionary and some of its skills, at most two
        server.route("user/jobSeeker/insertPurposePosition", r -> {
            JsonArray list = resumeOf(r.user()).getAsJsonArray("listJobseekerPurposePositionVo");
            if (list.size() >= 2) throw fail("最多添加2个求职期望");
            JsonObject p = new JsonObject();
            p.addProperty("id", newId());
            fillPosition(state, p, r);
            list.add(p);
            return "添加成功";
        });
        server.route("user/jobSeeker/updatePurposePosition", r -> {
            JsonArray list = resumeOf(r.user()).getAsJsonArray("listJobseekerPurposePositionVo");
            fillPosition(state, byId(list, r.require("id"), "求职期望不存在"), r);
            return "修改成功";
        });
        server.route("user/jobSeeker/deletePurposePosition", r -> {
            JsonArray list = resumeOf(r.user()).getAsJsonArray("listJobseekerPurposePositionVo");
            list.remove(byId(list, r.require("id"), "求职期望不存在"));
            return "删除成功";
        });
        // work efficiency: the template of the user's grade, with the user's own values
        server.route("user/jobseeker/workEfficientTemplate", r -> {
            JsonArray mine = resumeOf(r.user()).getAsJsonArray("efficiency");
            JsonObject templates = state.data.getAsJsonObject("workEfficiencyTemplates");
            String grade = r.require("jobseekerGrade");
            if (!templates.has(grade)) throw fail("等级不存在");
            JsonArray out = templates.getAsJsonArray(grade).deepCopy();
            for (JsonElement e : out) {
                JsonObject set = e.getAsJsonObject();
                int value = 0;
                for (JsonElement m : mine) {
                    if (m.getAsJsonObject().get("efficientCategory").equals(set.get("efficientCategory"))) {
                        value = m.getAsJsonObject().get("jobseekerEfficientValue").getAsInt();
                    }
                }
                set.addProperty("jobseekerEfficientValue", value);
            }
            return out;
        });
        server.route("user/jobseeker/setWorkEfficient", r -> {
            if (r.body == null || !r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) throw fail("请设置工作效率");
            StringBuilder text = new StringBuilder();
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject set = e.getAsJsonObject();
                int value = set.get("jobseekerEfficientValue").getAsInt();
                if (value < set.get("efficientValueMin").getAsInt() || value > set.get("efficientValueMix").getAsInt()) {
                    throw fail(set.get("efficientCategory").getAsString() + "的工作效率超出范围");
                }
                text.append(set.get("efficientCategory").getAsString()).append(value)
                        .append(set.get("efficientUnit").getAsString()).append(",");
            }
            JsonObject resume = resumeOf(r.user());
            resume.add("efficiency", r.body.getAsJsonArray().deepCopy());
            resume.addProperty("isSetEfficiency", 1);
            resume.addProperty("workEfficiency", text.toString());
            return "设置成功";
        });
    }

    private static void fillPosition(BackendState state, JsonObject p, BackendServer.Request r) {
        JsonObject job = byId(dic(state, "jobIntention"), r.require("purposePosition"), "意向职位不存在");
        JsonArray skills = job.getAsJsonObject("sons").getAsJsonArray("jobIntentionSubkey");
        StringBuilder names = new StringBuilder();
        for (String id : r.require("mySkilled").split(",")) {
            names.append(names.length() > 0 ? "," : "").append(byId(skills, id.trim(), "擅长不存在").get("dicValue").getAsString());
        }
        p.addProperty("purposePosition", job.get("dicValue").getAsString());
        p.addProperty("purposePositionId", job.get("id").getAsInt());
        p.addProperty("mySkilled", names.toString());
        p.addProperty("mySkilledId", r.require("mySkilled"));
    }

    /** Work and education experiences. */
    private static void experiences(BackendServer server, BackendState state) {
        server.route("user/designer/insertJobseekerResume", r -> {
            JsonObject w = new JsonObject();
            w.addProperty("id", String.valueOf(newId()));
            fillWork(w, r);
            resumeOf(r.user()).getAsJsonArray("listJobseekerResumeVo").add(w);
            return "创建成功";
        });
        server.route("user/designer/updateJobseekerResume", r -> {
            fillWork(byId(resumeOf(r.user()).getAsJsonArray("listJobseekerResumeVo"), r.require("id"), "工作经历不存在"), r);
            return "修改成功";
        });
        server.route("user/designer/deleteJobseekerResume", r -> {
            JsonArray list = resumeOf(r.user()).getAsJsonArray("listJobseekerResumeVo");
            list.remove(byId(list, r.require("id"), "工作经历不存在"));
            return "删除成功";
        });
        server.route("user/designer/insertJobseekerEducation", r -> {
            JsonObject e = new JsonObject();
            e.addProperty("id", String.valueOf(newId()));
            fillEdu(state, e, r);
            resumeOf(r.user()).getAsJsonArray("listJobseekerEducationVo").add(e);
            return "创建成功";
        });
        server.route("user/designer/updateJobseekerEducation", r -> {
            fillEdu(state, byId(resumeOf(r.user()).getAsJsonArray("listJobseekerEducationVo"), r.require("id"), "教育经历不存在"), r);
            return "修改成功";
        });
        server.route("user/designer/deleteJobseekerEducation", r -> {
            JsonArray list = resumeOf(r.user()).getAsJsonArray("listJobseekerEducationVo");
            list.remove(byId(list, r.require("id"), "教育经历不存在"));
            return "删除成功";
        });
    }

    private static void fillWork(JsonObject w, BackendServer.Request r) {
        String begin = r.require("beginDate"), end = r.require("endDate");
        checkDates(begin, end);
        w.addProperty("storeName", r.require("storeName"));
        w.addProperty("career", r.require("career"));
        w.addProperty("beginDate", begin);
        w.addProperty("endDate", end);
        w.addProperty("workDesc", r.require("workDesc"));
    }

    private static void fillEdu(BackendState state, JsonObject e, BackendServer.Request r) {
        String begin = r.require("startDate"), end = r.require("endDate");
        checkDates(begin, end);
        JsonObject education = byId(dic(state, "education"), r.require("education"), "学历不存在");
        e.addProperty("schoolName", r.require("schoolName"));
        e.addProperty("specialty", r.require("specialty"));
        e.addProperty("education", education.get("dicValue").getAsString());
        e.addProperty("educationId", education.get("id").getAsInt());
        e.addProperty("startDate", begin);
        e.addProperty("endDate", end);
    }

    /** The works portfolio: published works wait for review (status 1); 2 is online, 3 refused. */
    private static void works(BackendServer server, BackendState state) {
        server.route("user/user/countDesignWorkByUserId", r -> PUBLISHED.contains(r.user().id) ? "1" : "0");
        server.route("user/user/countPublishedDesignerWorks", r -> {
            int n = 0;
            for (JsonObject w : worksOf(server, r.user())) if (w.get("status").getAsInt() == 2) n++;
            return String.valueOf(n);
        });
        server.route("user/user/designerWorkList", r -> {
            List<JsonObject> sorted = new ArrayList<>(worksOf(server, r.user()));
            sorted.sort((a, b) -> a.get("isTop").getAsInt() == 1 != (b.get("isTop").getAsInt() == 1)
                    ? (a.get("isTop").getAsInt() == 1 ? -1 : 1)
                    : Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            int page = Math.max(1, r.intParam("pageNum", 1)), size = Math.max(1, r.intParam("pageSize", 10));
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(sorted.size(), page * size); i++) list.add(sorted.get(i));
            out.addProperty("pageNum", page);
            out.addProperty("pageSize", size);
            out.addProperty("total", sorted.size());
            out.addProperty("pages", (sorted.size() + size - 1) / size);
            out.add("list", list);
            return out;
        });
        server.route("user/user/getDesignerWorkById", r -> work(server, r.user(), r.require("id")));
        server.route("user/user/updateIsTop", r -> {
            JsonObject w = work(server, r.user(), r.require("id"));
            int isTop = r.intParam("isTop", -1);
            if (isTop != 0 && isTop != 1) throw fail("置顶参数不正确");
            if (isTop == 1 && w.get("status").getAsInt() != 2) throw fail("作品未上线，不能置顶");
            w.addProperty("isTop", isTop);
            return isTop == 1 ? "置顶成功" : "已取消置顶";
        });
        server.route("user/user/publishWork", r -> {
            BackendState.User user = r.user();
            JsonObject w = new JsonObject();
            w.addProperty("id", newId());
            w.addProperty("designerId", user.id);
            w.addProperty("status", 1);
            w.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            w.addProperty("hits", "0");
            w.addProperty("attention", "0");
            fillWork(state, w, r.json);
            worksOf(server, user).add(w);
            deleteRoute(server, w);
            PUBLISHED.add(user.id);
            return "发布成功";
        });
        server.route("user/user/updateDesignerWorks", r -> {
            JsonObject w = work(server, r.user(), r.require("id"));
            fillWork(state, w, r.json);
            w.addProperty("status", 1); // a changed work is reviewed again
            return "修改成功";
        });
    }

    private static List<JsonObject> worksOf(BackendServer server, BackendState.User user) {
        return WORKS.computeIfAbsent(user.id, k -> {
            List<JsonObject> list = new ArrayList<>();
            // works of these designers that the service's reviewers have already looked at
            JsonObject seeds = server.state.data.getAsJsonObject("reviewedWorks");
            if (seeds.getAsJsonArray("phones").contains(new JsonPrimitive(user.phone))) for (JsonElement e : seeds.getAsJsonArray("works")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                w.addProperty("id", newId());
                w.addProperty("designerId", user.id);
                w.addProperty("createDate", String.valueOf(System.currentTimeMillis() - list.size() * 86400000L));
                fillWork(server.state, w, w.deepCopy());
                list.add(w);
                deleteRoute(server, w);
            }
            return list;
        });
    }

    private static JsonObject work(BackendServer server, BackendState.User user, String id) {
        for (JsonObject w : worksOf(server, user)) if (w.get("id").getAsString().equals(id)) return w;
        throw fail("作品不存在");
    }

    /** The delete path carries the work's id: "user/user/deleteDesignerById/{id}". */
    private static void deleteRoute(BackendServer server, JsonObject w) {
        String id = w.get("id").getAsString();
        server.route("user/user/deleteDesignerById/" + id, r -> {
            worksOf(server, r.user()).remove(work(server, r.user(), id));
            return "删除成功";
        });
    }

    /** Checks a work as the app sends it (WorksBean) and fills in the names of its codes. */
    private static void fillWork(BackendState state, JsonObject w, JsonObject in) {
        String title = str(in, "title");
        if (title.isEmpty()) throw fail("请填写作品名称");
        if (str(in, "workUrl").isEmpty()) throw fail("请先上传作品图片");
        if (str(in, "coverUrl").isEmpty()) throw fail("请先上传作品封面");
        int isOriginal = num(in, "isOriginal"), device = num(in, "device");
        if (isOriginal != 1 && isOriginal != 2) throw fail("请选择创作类型");
        if (device != 1 && device != 2) throw fail("请选择适用设备");
        JsonObject classify = byId(dic(state, "worksClassify"), String.valueOf(num(in, "worksClassify")), "请选择作品分类");
        JsonObject type = byId(classify.getAsJsonObject("sons").getAsJsonArray("designType"),
                String.valueOf(num(in, "designType")), "请选择作品分类");
        String category = "";
        if (num(in, "category") > 0) {
            category = byId(dic(state, "category"), String.valueOf(num(in, "category")), "行业类目不存在").get("dicValue").getAsString();
        } else if ("电商设计".equals(classify.get("dicValue").getAsString())) {
            throw fail("请选择行业类目");
        }
        String date = str(in, "workCreateDate");
        if (!date.matches("\\d{6,}")) {
            try {
                date = String.valueOf(new SimpleDateFormat("yyyy.M").parse(date).getTime());
            } catch (ParseException e) {
                throw fail("请选择创作时间");
            }
        }
        String label = str(in, "label");
        for (String key : new String[]{"title", "workUrl", "coverUrl", "description"}) w.addProperty(key, str(in, key));
        w.addProperty("isOriginal", isOriginal);
        w.addProperty("device", device);
        w.addProperty("isTop", num(in, "isTop") == 1 ? 1 : 0);
        w.addProperty("worksClassify", classify.get("id").getAsInt());
        w.addProperty("worksClassifyString", classify.get("dicValue").getAsString());
        w.addProperty("worksClassifyName", classify.get("dicValue").getAsString());
        w.addProperty("designType", type.get("id").getAsInt());
        w.addProperty("designTypeString", type.get("dicValue").getAsString());
        w.addProperty("category", num(in, "category"));
        w.addProperty("categoryString", category);
        w.addProperty("workCreateDate", date);
        w.addProperty("workCreatedDate", date);
        w.addProperty("label", label);
        w.addProperty("workLabel", label);
        JsonArray labels = new JsonArray();
        if (!label.isEmpty()) for (String l : label.split(",")) labels.add(new JsonPrimitive(l.trim()));
        w.add("labels", labels);
        w.add("workLabels", labels.deepCopy());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** Deleting uploaded pictures (the upload targets are MyEndpoints', the bucket OssEndpoints'). */
    private static void oss(BackendServer server) {
        server.route("open/oss/batch/delete", r -> {
            r.user();
            if (!r.json.has("paths") || r.json.getAsJsonArray("paths").size() == 0) throw fail("缺少参数 paths");
            for (JsonElement path : r.json.getAsJsonArray("paths")) OssEndpoints.objects.remove(path.getAsString());
            return "删除成功";
        });
    }
}
