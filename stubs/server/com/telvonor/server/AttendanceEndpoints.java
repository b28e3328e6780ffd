// Part of the backend stand-in (see BackendServer): the endpoints of the app's attendance jobs
// (punch, punch location, month report, patch punch) and of leave and spring-festival leave,
// each done on the server's state; the employment orders of a job seeker (employer, working
// hours and days, deductions, spring-festival window) come from data/attendance.json.
package com.telvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvonor.server.BackendServer.ApiException;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AttendanceEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /** One punch: the day, 1 on-work / 2 off-work, its time, status and address. */
    static final class Punch {
        LocalDate date;
        int onOff;
        String time;
        int status;
        String address;
    }

    /** A leave (type 1), patch punch (type 2) or spring-festival leave (type 3) application. */
    static final class Apply {
        int id;
        int type;
        int userId;
        String orderNo;
        int status = 1;
        long created = System.currentTimeMillis();
        String updateTime = LocalDateTime.now().format(TIME);
        LocalDate begin, end;
        int beginNoon, endNoon, onOff;
        double days;
        String reason = "", image = "", period = LocalDate.now().toString().substring(0, 7);
    }

    private static final Map<Integer, Map<String, Object>> locations = new HashMap<>();
    private static final Map<Integer, LocalDate> locationChanged = new HashMap<>();
    private static final Map<Integer, Map<String, List<Punch>>> punches = new HashMap<>();
    private static final List<Apply> applies = new ArrayList<>();
    private static int nextApplyId = 1;

    private AttendanceEndpoints() {
    }

    static void register(BackendServer server) {
        JsonObject data = server.state.data.getAsJsonObject("attendance");
        server.route("user/user/attend/getLocation", r -> {
            Map<String, Object> loc = locations.get(r.user().id);
            if (loc != null) return loc;
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("isSet", false);
            return none;
        });
        server.route("user/user/attend/setLocation", r -> {
            int user = r.user().id;
            String address = r.require("address");
            double x = Double.parseDouble(r.require("xcoordinate"));
            double y = Double.parseDouble(r.require("ycoordinate"));
            LocalDate last = locationChanged.get(user);
            LocalDate today = LocalDate.now();
            if (last != null && last.getYear() == today.getYear() && last.getMonth() == today.getMonth()) {
                throw new ApiException(BackendServer.FAILED, "每月至多修改1次打卡地点");
            }
            if (locations.containsKey(user)) locationChanged.put(user, today);
            Map<String, Object> loc = new LinkedHashMap<>();
            loc.put("isSet", true);
            loc.put("address", address);
            loc.put("xcoordinate", x);
            loc.put("ycoordinate", y);
            loc.put("provinceId", r.param("provinceId"));
            loc.put("cityId", r.param("cityId"));
            loc.put("areaId", r.param("areaId"));
            locations.put(user, loc);
            return "设置成功";
        });
        server.route("user/user/attend/manage", r -> {
            int user = r.user().id;
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("employments")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> row = order(o);
                row.put("avatar", str(o, "avatar"));
                row.put("workingDate", LocalDate.now().toString());
                row.put("workingDay", isWorkDay(o, LocalDate.now()));
                row.put("attendDeduct", o.get("attendDeduct").getAsInt());
                row.put("detailVo", detail(user, o));
                list.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("attendList", list);
            return result;
        });
        server.route("user/user/attend/oneKeyClockPage", r -> {
            int user = r.user().id;
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("employments")) {
                JsonObject o = e.getAsJsonObject();
                if (punch(user, str(o, "employmentOrderNo"), LocalDate.now(), 2) == null) list.add(order(o));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("employerInfoVoList", list);
            return result;
        });
        server.route("user/user/attend/oneKeyClock", r -> {
            int user = r.user().id;
            if (!locations.containsKey(user)) throw new ApiException(BackendServer.FAILED, "请先设置考勤地址");
            String[] nos = r.require("employmentOrderNos").split(",");
            for (String no : nos) employment(data, no);
            for (String no : nos) {
                JsonObject o = employment(data, no);
                LocalDateTime now = LocalDateTime.now();
                Punch on = punch(user, no, now.toLocalDate(), 1);
                Punch p = on == null ? new Punch() : punch(user, no, now.toLocalDate(), 2);
                if (p == null) p = new Punch();
                boolean isNew = p.time == null;
                p.date = now.toLocalDate();
                p.onOff = on == null ? 1 : 2;
                p.time = now.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
                p.address = r.param("address");
                LocalTime limit = LocalTime.parse(str(o, p.onOff == 1 ? "workStartTime" : "workEndTime"));
                if (p.onOff == 1) p.status = now.toLocalTime().isAfter(limit.plusMinutes(1)) ? 2 : 1;
                else p.status = now.toLocalTime().isBefore(limit) ? 3 : 1;
                if (isNew) punches.computeIfAbsent(user, k -> new HashMap<>()).computeIfAbsent(no, k -> new ArrayList<>()).add(p);
            }
            return "打卡成功";
        });
        server.route("user/user/attend/clockInfo", r -> {
            JsonObject o = employment(data, r.require("employmentOrderNo"));
            Map<String, Object> row = order(o);
            row.put("workingDate", LocalDate.now().toString());
            row.put("detailVo", detail(r.user().id, o));
            return row;
        });
        server.route("user/user/attend/monthReport", r -> monthReport(data, r.user().id,
                employment(data, r.require("employmentOrderNo")), r.require("month")));
        server.route("user/order/employmentOrder/deduct", r -> {
            if (OrderEndpoints.holds(r)) return OrderEndpoints.deduct(r);
            employment(data, r.require("employmentOrderNo"));
            List<Object> list = new ArrayList<>();
            int i = 0;
            for (JsonElement e : data.getAsJsonArray("deductions")) {
                Map<String, Object> dic = new LinkedHashMap<>();
                dic.put("id", String.valueOf(++i));
                dic.put("dicValue", e.getAsString());
                list.add(dic);
            }
            return list;
        });
        server.route("user/user/attend/abnormalAttend", r -> {
            int user = r.user().id;
            JsonObject o = employment(data, r.require("employmentOrderNo"));
            String month = LocalDate.now().toString().substring(0, 7);
            Map<String, Object> result = order(o);
            result.put("totalTimes", data.get("patchTimesPerMonth").getAsInt());
            result.put("patchTimes", patchTimes(user, str(o, "employmentOrderNo"), month));
            result.put("periodId", month);
            result.put("entryDate", str(o, "entryDate"));
            result.put("endDate", str(o, "endDate"));
            List<Object> patch = new ArrayList<>();
            for (Map<String, Object> day : period(user, o)) {
                for (int onOff = 1; onOff <= 2; onOff++) {
                    if (Integer.valueOf(1).equals(day.get(onOff == 1 ? "canPatchOn" : "canPatchOff"))) {
                        Map<String, Object> p = new LinkedHashMap<>();
                        p.put("date", day.get("date"));
                        p.put("onOff", onOff);
                        patch.add(p);
                    }
                }
            }
            result.put("patchResult", patch);
            return result;
        });
        server.route("user/user/attend/patchAttend", r -> {
            int user = r.user().id;
            JsonObject o = employment(data, r.require("employmentOrderNo"));
            Apply a = new Apply();
            a.type = 2;
            a.userId = user;
            a.orderNo = str(o, "employmentOrderNo");
            a.begin = a.end = LocalDate.parse(r.require("patchAttendDate"));
            a.onOff = r.intParam("onOff", 0);
            a.reason = r.require("cause");
            a.image = r.param("image") == null ? "" : r.param("image");
            String month = LocalDate.now().toString().substring(0, 7);
            if (!month.equals(r.require("periodId"))) throw new ApiException(BackendServer.FAILED, "只能补本考勤周期的卡");
            if (patchTimes(user, a.orderNo, month) >= data.get("patchTimesPerMonth").getAsInt()) {
                throw new ApiException(BackendServer.FAILED, "本月补卡次数已用完");
            }
            boolean can = false;
            for (Map<String, Object> day : period(user, o)) {
                if (a.begin.toString().equals(day.get("date"))) {
                    can = Integer.valueOf(1).equals(day.get(a.onOff == 1 ? "canPatchOn" : "canPatchOff"));
                }
            }
            if (!can) throw new ApiException(BackendServer.FAILED, "该时间无需补卡");
            a.id = nextApplyId++;
            applies.add(a);
            return String.valueOf(a.id);
        });
        server.route("user/user/attend/cancelPatch", r -> cancel(r.user().id, r.intParam("id", 0), 2));
        server.route("user/user/leave/employee/cancel", r -> cancel(r.user().id, r.intParam("applicationId", 0), 1));
        server.route("user/user/leave/employee/detail", r -> {
            Apply a = apply(r.user().id, r.intParam("applicationId", 0), r.intParam("type", 1));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("askForLeaveVo", row(data, r.user(), a));
            return result;
        });
        server.route("user/user/leave/employee/employerList", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("employments")) {
                Map<String, Object> row = order(e.getAsJsonObject());
                row.put("chooseEndDate", str(e.getAsJsonObject(), "endDate"));
                list.add(row);
            }
            return list;
        });
        server.route("user/user/leave/employee/checkDays", r -> {
            r.user();
            Apply a = leave(data, r);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("days", a.days);
            List<String> rest = new ArrayList<>();
            for (LocalDate d = a.begin; !d.isAfter(a.end); d = d.plusDays(1)) {
                if (!isWorkDay(employment(data, a.orderNo), d)) rest.add(d.toString());
            }
            result.put("restDays", rest);
            return result;
        });
        server.route("user/user/leave/employee/apply", r -> {
            Apply a = leave(data, r);
            a.userId = r.user().id;
            if (a.days <= 0) throw new ApiException(BackendServer.FAILED, "所选时间内没有需要请假的工作日");
            if (Math.abs(a.days - Double.parseDouble(r.require("dayNum"))) > 0.001) {
                throw new ApiException(BackendServer.FAILED, "请假天数有误，请重新选择时间");
            }
            a.reason = r.require("reason");
            for (Apply b : applies) {
                if (b.type == 1 && b.userId == a.userId && b.orderNo.equals(a.orderNo) && (status(b) == 1 || status(b) == 4)
                        && !b.begin.isAfter(a.end) && !a.begin.isAfter(b.end)) {
                    throw new ApiException(BackendServer.FAILED, "该时间段已有请假申请");
                }
            }
            a.id = nextApplyId++;
            applies.add(a);
            Map<String, String> result = new LinkedHashMap<>();
            result.put("id", String.valueOf(a.id));
            return result;
        });
        server.route("user/user/leave/employee/list/v2", r -> {
            BackendState.User user = r.user();
            boolean pending = r.intParam("leaveStatus", 1) == 1;
            List<Object> rows = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                Apply a = applies.get(i);
                if (a.userId == user.id && a.type != 3 && (status(a) == 1) == pending) rows.add(row(data, user, a));
            }
            return page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
        });
        server.route("user/order/delay/list/employer", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("employments")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("employmentOrderNo", str(o, "employmentOrderNo"));
                row.put("employerName", str(o, "employerName"));
                row.put("startDate", str(o, "springStartDate"));
                row.put("endDate", str(o, "springEndDate"));
                list.add(row);
            }
            return list;
        });
        server.route("user/order/delay/data/verify", r -> {
            r.user();
            return String.valueOf((long) spring(data, r, "beginDate", "endDate").days);
        });
        server.route("user/order/delay/submit", r -> {
            Apply a = spring(data, r, "delayBeginDate", "delayEndDate");
            a.userId = r.user().id;
            a.reason = r.require("delayReason");
            for (Apply b : applies) {
                if (b.type == 3 && b.userId == a.userId && b.orderNo.equals(a.orderNo) && (status(b) == 1 || status(b) == 4)) {
                    throw new ApiException(BackendServer.FAILED, "你已提交过春节调休申请");
                }
            }
            a.id = nextApplyId++;
            applies.add(a);
            return String.valueOf(a.id);
        });
        server.route("user/order/delay/list", r -> {
            BackendState.User user = r.user();
            boolean pending = r.intParam("status", 1) == 1;
            List<Object> rows = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                Apply a = applies.get(i);
                if (a.userId == user.id && a.type == 3 && (status(a) == 1) == pending) rows.add(row(data, user, a));
            }
            return rows;
        });
        server.route("user/order/delay/detail", r -> {
            BackendState.User user = r.user();
            Map<String, Object> row = row(data, user, apply(user.id, r.intParam("delayId", 0), 3));
            row.put("createdTime", String.valueOf(apply(user.id, r.intParam("delayId", 0), 3).created));
            return row;
        });
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject employment(JsonObject data, String no) {
        for (JsonElement e : data.getAsJsonArray("employments")) {
            if (no.equals(str(e.getAsJsonObject(), "employmentOrderNo"))) return e.getAsJsonObject();
        }
        throw new ApiException(BackendServer.FAILED, "雇佣单不存在");
    }

    private static Map<String, Object> order(JsonObject o) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"employmentOrderNo", "employerName", "workStartTime", "workEndTime"}) row.put(k, str(o, k));
        return row;
    }

    private static boolean isWorkDay(JsonObject o, LocalDate d) {
        for (JsonElement e : o.getAsJsonArray("workDays")) if (e.getAsInt() == d.getDayOfWeek().getValue()) return true;
        return false;
    }

    private static Punch punch(int user, String no, LocalDate date, int onOff) {
        for (Punch p : punches.getOrDefault(user, new HashMap<>()).getOrDefault(no, new ArrayList<>())) {
            if (p.date.equals(date) && p.onOff == onOff) return p;
        }
        return null;
    }

    private static Map<String, Object> detail(int user, JsonObject o) {
        Map<String, Object> detail = new LinkedHashMap<>();
        for (int onOff = 1; onOff <= 2; onOff++) {
            Punch p = punch(user, str(o, "employmentOrderNo"), LocalDate.now(), onOff);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("clockTime", p == null ? "" : p.time);
            m.put("status", p == null ? 0 : p.status);
            m.put("address", p == null ? "" : p.address);
            detail.put(onOff == 1 ? "onWork" : "offWork", m);
        }
        return detail;
    }

    /** Status as of now: a pending application expires after its approval time. */
    private static int status(Apply a) {
        if (a.status == 1 && a.type != 2) {
            long hours = a.type == 3 ? 24 : 2;
            if (System.currentTimeMillis() > a.created + hours * 3600_000L) {
                a.status = 5;
                a.updateTime = LocalDateTime.now().format(TIME);
            }
        }
        return a.status;
    }

    private static Apply apply(int user, int id, int type) {
        for (Apply a : applies) if (a.id == id && a.userId == user && a.type == type) return a;
        throw new ApiException(BackendServer.FAILED, "申请不存在");
    }

    private static String cancel(int user, int id, int type) {
        Apply a = apply(user, id, type);
        if (status(a) != 1) throw new ApiException(BackendServer.FAILED, "该申请已处理，无法撤销");
        a.status = 2;
        a.updateTime = LocalDateTime.now().format(TIME);
        return "撤销成功";
    }

    /** Patches asked in the period (the month named by periodId), revoked ones not counted. */
    private static int patchTimes(int user, String no, String month) {
        int n = 0;
        for (Apply a : applies) {
            if (a.type == 2 && a.userId == user && a.orderNo.equals(no) && a.status != 2 && a.period.equals(month)) n++;
        }
        return n;
    }

    /** The days a patch may be asked for in this period: those of the last month and this one. */
    private static List<Map<String, Object>> period(int user, JsonObject o) {
        List<Map<String, Object>> days = days(user, o, LocalDate.now().minusMonths(1).toString().substring(0, 7));
        days.addAll(days(user, o, LocalDate.now().toString().substring(0, 7)));
        return days;
    }

    /** Whether an approved or pending patch covers that punch. */
    private static Apply patch(int user, String no, LocalDate d, int onOff) {
        for (Apply a : applies) {
            if (a.type == 2 && a.userId == user && a.orderNo.equals(no) && a.begin.equals(d) && a.onOff == onOff
                    && (a.status == 1 || a.status == 4)) return a;
        }
        return null;
    }

    /** The month's days from the entry date up to today (today only once punched), as ChildInfo rows with a kind. */
    private static List<Map<String, Object>> days(int user, JsonObject o, String month) {
        List<Map<String, Object>> days = new ArrayList<>();
        String no = str(o, "employmentOrderNo");
        LocalDate first = LocalDate.parse(month + "-01");
        LocalDate entry = LocalDate.parse(str(o, "entryDate"));
        LocalDate today = LocalDate.now();
        for (LocalDate d = first.isBefore(entry) ? entry : first; d.getMonth() == first.getMonth() && !d.isAfter(today); d = d.plusDays(1)) {
            Punch on = punch(user, no, d, 1), off = punch(user, no, d, 2);
            if (d.equals(today) && on == null) break;
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("date", d.toString());
            day.put("week", WEEK[d.getDayOfWeek().getValue() - 1]);
            day.put("canPatchOn", 0);
            day.put("canPatchOff", 0);
            boolean leave = false;
            for (Apply a : applies) {
                leave |= a.type == 1 && a.userId == user && a.orderNo.equals(no) && status(a) == 4 && !d.isBefore(a.begin) && !d.isAfter(a.end);
            }
            if (!isWorkDay(o, d)) {
                day.put("kind", "rest");
                day.put("desc", "休息");
            } else if (leave) {
                day.put("kind", "leave");
                day.put("desc", "请假");
            } else {
                boolean hasOn = on != null || patch(user, no, d, 1) != null;
                boolean hasOff = off != null || patch(user, no, d, 2) != null || d.equals(today);
                day.put("canPatchOn", hasOn ? 0 : 1);
                day.put("canPatchOff", hasOff ? 0 : 1);
                if (!hasOn && !hasOff) {
                    day.put("kind", "absent");
                    day.put("desc", "旷工");
                } else if (!hasOn || !hasOff) {
                    day.put("kind", "miss");
                    day.put("desc", !hasOn ? "缺上班卡" : "缺下班卡");
                } else {
                    String desc = (on == null ? "补卡" : on.time) + " - " + (off == null ? "" : off.time);
                    day.put("kind", on != null && on.status == 2 ? "late" : off != null && off.status == 3 ? "early" : "normal");
                    day.put("desc", desc);
                }
            }
            days.add(day);
        }
        return days;
    }

    private static Map<String, Object> monthReport(JsonObject data, int user, JsonObject o, String month) {
        if (!month.matches("\\d{4}-\\d{2}")) throw new ApiException(BackendServer.FAILED, "参数格式错误 month");
        Map<String, List<Object>> kinds = new LinkedHashMap<>();
        for (String k : new String[]{"actual", "rest", "late", "early", "leave", "miss", "absent", "normal"}) kinds.put(k, new ArrayList<>());
        for (Map<String, Object> day : days(user, o, month)) {
            String kind = (String) day.remove("kind");
            kinds.get(kind).add(day);
            if (kind.equals("late") || kind.equals("early") || kind.equals("normal") || kind.equals("miss")) kinds.get("actual").add(day);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        String[][] names = {{"actual", "actualDay"}, {"rest", "restDay"}, {"late", "lateDay"}, {"early", "earlyDay"},
                {"leave", "leaveDay"}, {"miss", "missDay"}, {"absent", "absenteeismDay"}, {"normal", "attendanceDay"}};
        for (String[] n : names) {
            result.put(n[1], String.valueOf(kinds.get(n[0]).size()));
            result.put(n[1] + "s", kinds.get(n[0]));
        }
        result.put("entryDate", str(o, "entryDate"));
        result.put("endDate", str(o, "endDate"));
        return result;
    }

    /** A leave from the request's dates and half-days, with its working days counted in halves. */
    private static Apply leave(JsonObject data, BackendServer.Request r) {
        JsonObject o = employment(data, r.require("employmentOrderNo"));
        Apply a = new Apply();
        a.type = 1;
        a.orderNo = str(o, "employmentOrderNo");
        a.begin = LocalDate.parse(r.require("beginDate"));
        a.end = LocalDate.parse(r.require("endDate"));
        a.beginNoon = r.intParam("beginNoon", 1);
        a.endNoon = r.intParam("endNoon", 2);
        if (a.end.isBefore(a.begin) || a.end.equals(a.begin) && a.endNoon < a.beginNoon) {
            throw new ApiException(BackendServer.FAILED, "结束时间不能早于开始时间");
        }
        if (a.begin.isBefore(LocalDate.parse(str(o, "entryDate"))) || a.end.isAfter(LocalDate.parse(str(o, "endDate")))) {
            throw new ApiException(BackendServer.FAILED, "请假时间不在雇佣期内");
        }
        int halves = 0;
        for (LocalDate d = a.begin; !d.isAfter(a.end); d = d.plusDays(1)) {
            if (!isWorkDay(o, d)) continue;
            if (!d.equals(a.begin) || a.beginNoon == 1) halves++;
            if (!d.equals(a.end) || a.endNoon == 2) halves++;
        }
        a.days = halves / 2.0;
        return a;
    }

    /** A spring-festival leave: inside the company's window, counted in calendar days. */
    private static Apply spring(JsonObject data, BackendServer.Request r, String beginName, String endName) {
        JsonObject o = employment(data, r.require("employmentOrderNo"));
        Apply a = new Apply();
        a.type = 3;
        a.orderNo = str(o, "employmentOrderNo");
        a.begin = LocalDate.parse(r.require(beginName));
        a.end = LocalDate.parse(r.require(endName));
        if (a.end.isBefore(a.begin)) throw new ApiException(BackendServer.FAILED, "结束时间不能早于开始时间");
        if (a.begin.isBefore(LocalDate.parse(str(o, "springStartDate"))) || a.end.isAfter(LocalDate.parse(str(o, "springEndDate")))) {
            throw new ApiException(BackendServer.FAILED, "调休时间不在可调休范围内");
        }
        a.days = a.end.toEpochDay() - a.begin.toEpochDay() + 1;
        return a;
    }

    private static Map<String, Object> row(JsonObject data, BackendState.User user, Apply a) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(a.id));
        row.put("type", String.valueOf(a.type));
        row.put("status", status(a));
        row.put("isDeductSalary", employment(data, a.orderNo).get("attendDeduct").getAsInt());
        row.put("employerName", str(employment(data, a.orderNo), "employerName"));
        row.put("employeeName", user.name == null || user.name.isEmpty() ? user.phone : user.name);
        row.put("dayNum", a.days == (long) a.days ? String.valueOf((long) a.days) : String.valueOf(a.days));
        row.put("beginDate", a.begin.toString());
        row.put("beginNoon", a.type == 1 ? (a.beginNoon == 1 ? "上午" : "下午") : "");
        row.put("endDate", a.end.toString());
        row.put("endNoon", a.type == 1 ? (a.endNoon == 1 ? "上午" : "下午") : "");
        row.put("updateTime", a.updateTime);
        row.put("patchDate", a.type == 2 ? a.begin.toString() : "");
        row.put("patchType", a.type == 2 ? (a.onOff == 1 ? " 上班卡" : " 下班卡") : "");
        row.put("reason", a.reason);
        row.put("picUrl", a.image);
        row.put("createdTime", String.valueOf(a.created / 1000));
        return row;
    }

    private static Map<String, Object> page(List<Object> rows, int pageNum, int pageSize) {
        Map<String, Object> page = new LinkedHashMap<>();
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        int to = Math.min(rows.size(), from + pageSize);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", rows.size());
        page.put("pages", (rows.size() + pageSize - 1) / pageSize);
        page.put("isFirstPage", pageNum == 1);
        page.put("isLastPage", to >= rows.size());
        page.put("list", new ArrayList<>(rows.subList(from, to)));
        return page;
    }
}
