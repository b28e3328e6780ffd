// Part of the backend stand-in (see BackendServer): the endpoints of the app's order jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/order.json: the orders employers made for a job seeker, the attendance and efficiency
// rules, the platform's rating verdict, the tier, the orders a sales user may claim.
package com.telvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OrderEndpoints {
    private static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;

    /** What the server keeps for one job seeker. */
    static final class Seeker {
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> appeals = new ArrayList<>();
        /** status 0 none, 1 under review, 2 rated (salary to set), 3 done, 4 failed. */
        final JsonObject rating = new JsonObject();
        final JsonObject upgrade = new JsonObject();
        final JsonObject tier = new JsonObject();
        final List<JsonObject> claims = new ArrayList<>();
    }

    private static final Map<Integer, Seeker> seekers = new HashMap<>();
    /** Claim codes sent for sales orders, by order number. */
    private static final Map<String, String> claimCodes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static BackendState state;

    private OrderEndpoints() {
    }

    static void register(BackendServer server) {
        state = server.state;
        orders(server);
        efficiency(server);
        rating(server);
        sales(server);
    }

    private static void orders(BackendServer server) {
        server.route("user/order/searchEmployeeOrder", r -> {
            int page = Math.max(1, r.intParam("pageNum", 1));
            int size = Math.max(1, r.intParam("pageSize", 10));
            List<JsonObject> matching = orders(r.user(), r.intParam("orderStatus", 0));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) list.add(listRow(matching.get(i)));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("pageNum", page);
            result.put("pageSize", size);
            result.put("total", matching.size());
            result.put("pages", (matching.size() + size - 1) / size);
            result.put("isFirstPage", page == 1);
            result.put("isLastPage", page * size >= matching.size());
            result.put("list", list);
            return result;
        });
        server.route("user/order/employeeSearchOrder", r -> order(r));
        server.route("user/order/acceptEmploymentOrder", r -> {
            JsonObject o = order(r);
            expectStatus(o, 7);
            if (o.get("createdTime").getAsLong() + 3 * 60 * MINUTE < System.currentTimeMillis()) fail("接单超时，订单已失效");
            if (!"定制项目".equals(o.get("employType").getAsString())) {
                JsonElement type = obj("workTimeTypes").get(String.valueOf(r.intParam("workTimeType", 0)));
                if (type == null) fail("请选择休息时间");
                o.addProperty("workTimeType", type.getAsString());
            }
            setStatus(o, 9);
            return "接单成功";
        });
        server.route("user/order/refuseEmploymentOrder", r -> {
            JsonObject o = order(r);
            expectStatus(o, 7);
            setStatus(o, 3);
            o.addProperty("cancelReason", "求职者拒绝接单");
            return "取消成功";
        });
        server.route("user/user/jobSeekerAgreeDismissal", r -> {
            JsonObject o = order(r);
            int status = o.get("orderStatus").getAsInt();
            if (status != 14 && status != 15) fail("订单不在解雇流程中");
            setStatus(o, 16);
            return "已同意解雇";
        });
        server.route("user/user/addUserAppeal", r -> {
            JsonObject o = order(r);
            expectStatus(o, 14);
            String reason = r.require("appealReason"), phone = r.require("phone");
            double money;
            try {
                money = Double.parseDouble(r.require("appealMoney"));
            } catch (NumberFormatException e) {
                throw new BackendServer.ApiException(BackendServer.FAILED, "发薪金额格式不正确");
            }
            if (money < 0 || money > o.get("totalFeeDouble").getAsDouble()) fail("发薪金额不能超过雇佣金额");
            if (!phone.matches("1\\d{10}")) fail("联系电话格式不正确");
            JsonObject appeal = new JsonObject();
            appeal.addProperty("employmentOrderNo", o.get("employmentOrderNo").getAsString());
            appeal.addProperty("appealMoney", money);
            appeal.addProperty("appealReason", reason);
            appeal.addProperty("phone", phone);
            appeal.addProperty("qq", r.param("qq"));
            seeker(r.user()).appeals.add(appeal);
            setStatus(o, 15);
            o.addProperty("appealRoleId", "12");
            o.addProperty("appealType", 2);
            o.addProperty("isPlatform", "0");
            return "申诉已提交";
        });
        // user/order/employmentOrder/deduct is AttendanceEndpoints' route; it hands the orders of this area here
    }

    /** The user's orders in the list of this filter: 0 all, else the statuses of data/order.json's orderFilters. */
    static List<JsonObject> orders(BackendState.User user, int filter) {
        JsonArray statuses = filter == 0 ? null : obj("orderFilters").getAsJsonArray(String.valueOf(filter));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject o : seeker(user).orders) {
            if (statuses == null || statuses.contains(o.get("orderStatus"))) matching.add(o);
        }
        return matching;
    }

    /** Whether the order named by employmentOrderNo is one of this area's (the deduct route asks). */
    static boolean holds(BackendServer.Request r) {
        String no = r.param("employmentOrderNo");
        for (JsonObject o : seeker(r.user()).orders) if (o.get("employmentOrderNo").getAsString().equals(no)) return true;
        return false;
    }

    /** The deduction rows of one of this area's orders (user/order/employmentOrder/deduct). */
    static Object deduct(BackendServer.Request r) {
        if (order(r).get("attendDeduct").getAsInt() != 1) return new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : data("attendDeduct").getAsJsonArray()) {
            JsonObject dic = new JsonObject();
            dic.addProperty("id", String.valueOf(out.size() + 1));
            dic.addProperty("dicValue", e.getAsString());
            out.add(dic);
        }
        return out;
    }

    private static void efficiency(BackendServer server) {
        server.route("user/order/employment/workEfficiency", r -> {
            if (!order(r).get("orderEffective").getAsBoolean()) fail("该订单没有工作效率");
            return data("orderWorkEfficiency");
        });
    }

    private static Map<String, Object> listRow(JsonObject o) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"employmentOrderNo", "beginDate", "endDate", "company", "realname", "position", "totalFeeDouble",
                "orderStatus", "orderStatusString", "userId", "avatar", "employType", "appealRoleId", "isPlatform", "dismissalPay"}) {
            row.put(key, o.get(key));
        }
        row.put("guestFeeOrder", o.get("isGuestFeeOrder").getAsInt() == 1);
        row.put("orderCreateTime", format(o.get("createdTime").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
        return row;
    }

    /** The signed-in user's order named by employmentOrderNo. */
    private static JsonObject order(BackendServer.Request r) {
        String no = r.require("employmentOrderNo");
        for (JsonObject o : seeker(r.user()).orders) {
            if (o.get("employmentOrderNo").getAsString().equals(no)) return o;
        }
        throw new BackendServer.ApiException(BackendServer.FAILED, "订单不存在");
    }

    private static void expectStatus(JsonObject o, int status) {
        if (o.get("orderStatus").getAsInt() != status) fail("订单状态已变更，请刷新");
    }

    private static void setStatus(JsonObject o, int status) {
        o.addProperty("orderStatus", status);
        JsonElement text = obj("orderStatusStrings").get(String.valueOf(status));
        o.addProperty("orderStatusString", text == null ? "" : text.getAsString());
        o.addProperty("updateTime", System.currentTimeMillis());
    }

    /** A job seeker's state; the orders employers made for them are laid out on first use. */
    static Seeker seeker(BackendState.User user) {
        Seeker s = seekers.get(user.id);
        if (s != null) return s;
        s = new Seeker();
        long now = System.currentTimeMillis();
        for (JsonElement e : state.data.getAsJsonArray("employmentOrders")) {
            JsonObject d = e.getAsJsonObject(), o = new JsonObject();
            long begin = now + d.get("beginInDays").getAsLong() * DAY;
            o.addProperty("employmentOrderNo", d.get("no").getAsString());
            o.addProperty("userId", d.get("employerId").getAsString());
            for (String key : new String[]{"company", "realname", "position", "employType", "employWork", "workStartTime", "workEndTime",
                    "workTimeType", "workDesc", "dismissalPay", "dismissalDescribe", "scheduleTime"}) {
                o.addProperty(key, d.has(key) ? d.get(key).getAsString() : key.startsWith("work") && !key.equals("workDesc") ? null : "");
            }
            o.addProperty("avatar", "");
            o.addProperty("createdTime", now - d.get("minutesAgo").getAsLong() * MINUTE);
            o.addProperty("beginDate", format(begin, "yyyy-MM-dd"));
            o.addProperty("endDate", format(begin + (d.get("days").getAsLong() - 1) * DAY, "yyyy-MM-dd"));
            o.addProperty("totalFeeDouble", d.get("totalFee").getAsLong() / 100.0);
            o.addProperty("totalDiscountAmount", d.has("totalDiscountAmount") ? d.get("totalDiscountAmount").getAsString() : "");
            o.addProperty("isGuestFeeOrder", d.has("guestFeeAmount") ? 1 : 0);
            o.addProperty("guestFeeAmount", d.has("guestFeeAmount") ? d.get("guestFeeAmount").getAsString() : "");
            o.addProperty("orderEffective", d.has("orderEffective") && d.get("orderEffective").getAsBoolean());
            o.addProperty("attendDeduct", d.has("attendDeduct") ? d.get("attendDeduct").getAsInt() : 0);
            o.addProperty("hasPaySalary", d.has("hasPaySalary") ? d.get("hasPaySalary").getAsInt() : 0);
            o.addProperty("hasRenew", 0);
            o.addProperty("isFreeTrial", 0);
            o.addProperty("appealRoleId", "");
            o.addProperty("appealType", 0);
            o.addProperty("isPlatform", "");
            setStatus(o, d.get("status").getAsInt());
            o.addProperty("updateTime", now - (d.has("updateMinutesAgo") ? d.get("updateMinutesAgo").getAsLong() : 0) * MINUTE);
            s.orders.add(o);
        }
        s.rating.addProperty("status", 0);
        s.rating.addProperty("uploadTime", 0);
        s.upgrade.addProperty("status", 0);
        s.upgrade.addProperty("uploadTime", 0);
        JsonObject tier = state.data.getAsJsonObject("tierSalary").deepCopy();
        tier.addProperty("expectedSalaryTime", now - tier.remove("salarySetDaysAgo").getAsLong() * DAY);
        s.tier.add("info", tier);
        for (JsonElement e : state.data.getAsJsonArray("salesClaims")) s.claims.add(e.getAsJsonObject().deepCopy());
        seekers.put(user.id, s);
        return s;
    }

    /** Level rating (first rating and upgrade), tier and expected salary. */
    private static void rating(BackendServer server) {
        server.route("user/user/designerIsCheckStatus", r -> {
            JsonObject rating = seeker(r.user()).rating, out = new JsonObject();
            out.add("status", rating.get("status"));
            out.add("uploadTime", rating.get("uploadTime"));
            out.add("reason", rating.get("reason"));
            return out;
        });
        server.route("user/user/worksUploading", r -> publish(r.user(), submitWorks(r, seeker(r.user()).rating)));
        server.route("user/user/designerUpgradeUploading", r -> submitWorks(r, seeker(r.user()).upgrade));
        server.route("user/user/worksAgainUploading", r -> {
            JsonObject rating = seeker(r.user()).rating;
            if (rating.get("status").getAsInt() != 2 || rating.get("uploadTime").getAsInt() >= 2) fail("已没有重新评定的机会");
            rating.addProperty("status", 1);
            rating.addProperty("uploadTime", 2);
            rating.addProperty("createTime", format(System.currentTimeMillis(), "yyyy.MM.dd HH:mm"));
            return publish(r.user(), "申请成功");
        });
        server.route("user/user/selectWorksVerifyInfo", r -> {
            Map<String, String> out = new HashMap<>();
            JsonElement time = seeker(r.user()).rating.get("createTime");
            out.put("createTime", time == null ? "" : time.getAsString());
            return out;
        });
        server.route("user/user/designerScore", r -> score(seeker(r.user()).rating));
        server.route("user/user/selectDesignerUpgradelevelValue", r -> score(seeker(r.user()).upgrade));
        server.route("user/user/updateDesignerPayLevels", r -> publish(r.user(), setRatedSalary(r, seeker(r.user()).rating)));
        server.route("user/user/updateDesignerExpectedSalary", r -> setRatedSalary(r, seeker(r.user()).upgrade));
        server.route("user/jobseeker/setDesignerExpectedSalary", r -> tierInfo(r.user()));
        server.route("user/jobseeker/setJobSeekerExpectedSalary", r -> {
            JsonObject info = tierInfo(r.user());
            if (!info.get("isAdjust").getAsBoolean()) fail("距上次调整未满30天");
            setSalary(seeker(r.user()).tier.getAsJsonObject("info"), r.intParam("expectedSalary", -1), info.get("expectedSalaryScope").getAsString());
            return publish(r.user(), "修改成功");
        });
    }

    private static Object submitWorks(BackendServer.Request r, JsonObject rating) {
        JsonElement urls = r.json.get("workUrls");
        int count = 0;
        if (urls != null && urls.isJsonArray()) {
            for (JsonElement e : urls.getAsJsonArray()) {
                if (e.isJsonNull() || e.getAsString().trim().isEmpty()) continue;
                // each path names an object of the bucket, as uploaded
                if (!OssEndpoints.objects.containsKey(e.getAsString())) fail("图片不存在：" + e.getAsString());
                count++;
            }
        }
        if (count < 3) fail("请提交至少3张图片");
        int status = rating.get("status").getAsInt();
        if (status != 0 && status != 4) fail("资料已提交，请等待评定结果");
        rating.add("workUrls", urls);
        rating.addProperty("status", 1);
        rating.addProperty("uploadTime", 1);
        rating.addProperty("createTime", format(System.currentTimeMillis(), "yyyy.MM.dd HH:mm"));
        return "提交成功";
    }

    private static Object score(JsonObject rating) {
        if (rating.get("status").getAsInt() < 2) fail("资料评定中");
        JsonObject verdict = data("ratingReview").getAsJsonObject(), out = new JsonObject();
        out.add("expectedSalary", verdict.get("expectedSalaryScope"));
        out.add("levelValue", verdict.get("levelValue"));
        out.add("level", verdict.get("level"));
        return out;
    }

    private static Object setRatedSalary(BackendServer.Request r, JsonObject rating) {
        if (rating.get("status").getAsInt() != 2) fail("当前不能设置月薪");
        JsonObject verdict = data("ratingReview").getAsJsonObject(), tier = seeker(r.user()).tier.getAsJsonObject("info");
        setSalary(tier, r.intParam("expectedSalary", -1), verdict.get("expectedSalaryScope").getAsString());
        for (String key : new String[]{"levelValue", "levelDesc", "expectedSalaryScope"}) tier.add(key, verdict.get(key));
        rating.addProperty("status", 3);
        rating.addProperty("gradeLevelTime", System.currentTimeMillis());
        return "设置成功";
    }

    private static void setSalary(JsonObject tier, int salary, String scope) {
        String[] range = scope.split("-");
        if (salary < Integer.parseInt(range[0]) || salary > Integer.parseInt(range[1])) fail("月薪不在可填写范围内");
        tier.addProperty("expectedSalary", salary);
        tier.addProperty("expectedSalaryTime", System.currentTimeMillis());
    }

    private static JsonObject tierInfo(BackendState.User user) {
        Seeker s = seeker(user);
        JsonObject info = s.tier.getAsJsonObject("info").deepCopy();
        long now = System.currentTimeMillis();
        JsonElement set = info.remove("expectedSalaryTime");
        info.addProperty("isAdjust", set == null || set.getAsLong() + 30 * DAY <= now);
        if (set != null) {
            info.addProperty("expectedSalaryDate", format(set.getAsLong(), "yyyy-MM-dd"));
            info.addProperty("expectedSalaryLaterDate", format(set.getAsLong() + 30 * DAY, "yyyy-MM-dd"));
        }
        boolean busy = false;
        for (JsonObject o : s.orders) {
            int status = o.get("orderStatus").getAsInt();
            busy |= status >= 9 && status <= 15;
        }
        info.addProperty("isOrder", busy);
        JsonObject upgrade = s.upgrade;
        info.add("auditStatus", upgrade.get("status"));
        info.add("createTime", upgrade.get("createTime"));
        JsonElement graded = s.rating.get("gradeLevelTime");
        info.addProperty("gradeLevelTime", graded == null ? 0 : graded.getAsLong());
        return info;
    }

    /**
     * The platform's verdict on the materials under review (what its reviewers do): passed gives
     * the level and salary range of data/order.json, otherwise the rating fails with its reason.
     */
    public static void review(int userId, boolean passed) {
        synchronized (state) {
            JsonObject rating = seeker(state.userById(userId)).rating;
            if (rating.get("status").getAsInt() != 1) throw new IllegalStateException("nothing under review");
            rating.addProperty("status", passed ? 2 : 4);
            rating.add("reason", passed ? null : data("ratingReview").getAsJsonObject().get("failReason"));
            publish(state.userById(userId), null);
        }
    }

    /** The platform rated this job seeker before: the tier of data/order.json stands. */
    public static void graded(int userId) {
        synchronized (state) {
            seeker(state.userById(userId)).rating.addProperty("status", 3);
            publish(state.userById(userId), null);
        }
    }

    /** The rating as the 我的 tab reads it from getMyInfo (HomeEndpoints' per-user MyInfo). */
    private static Object publish(BackendState.User user, Object answer) {
        Seeker s = seeker(user);
        JsonObject tier = s.tier.getAsJsonObject("info");
        Map<String, Object> info = HomeEndpoints.myInfo(user);
        info.put("ratingStatus", s.rating.get("status").getAsInt());
        info.put("uploadTime", s.rating.get("uploadTime").getAsInt());
        if (s.rating.get("status").getAsInt() == 3) {
            info.put("level", tier.get("levelValue").getAsString() + "级");
            info.put("expectedSalary", tier.get("expectedSalary").getAsString());
        }
        return answer;
    }

    /** Sales alliance: claim codes, claims and the commission figures. */
    private static void sales(BackendServer server) {
        server.route("user/sales/orderClaim", r -> {
            r.user();
            String no = r.require("employmentOrderNo");
            salesOrder(no);
            for (Seeker s : seekers.values()) {
                for (JsonObject c : s.claims) if (c.get("employmentOrderNo").getAsString().equals(no)) fail("该订单已被认领");
            }
            String code = String.format("%08d", random.nextInt(100_000_000));
            claimCodes.put(no, code);
            BackendServer.log("claim code for order " + no + ": " + code);
            return "发送成功";
        });
        server.route("user/sales/affirmClaim", r -> {
            Seeker s = seeker(r.user());
            String no = r.require("employmentOrderNo");
            JsonObject order = salesOrder(no);
            if (!r.require("claimYard").equals(claimCodes.get(no))) fail("认领码错误");
            claimCodes.remove(no);
            JsonObject claim = order.deepCopy();
            Calendar next = Calendar.getInstance();
            next.add(Calendar.MONTH, 1);
            next.set(Calendar.DAY_OF_MONTH, 10);
            claim.addProperty("claimStatus", 1);
            claim.addProperty("claimTime", System.currentTimeMillis());
            claim.addProperty("nextPayDate", format(next.getTimeInMillis(), "yyyy.MM.dd"));
            claim.add("nodeList", new JsonArray());
            s.claims.add(0, claim);
            List<String> out = new ArrayList<>();
            out.add(no);
            return out;
        });
        server.route("user/sales/info", r -> {
            Seeker s = seeker(r.user());
            String month = format(System.currentTimeMillis(), "yyyy-MM");
            int sold = 0, profit = 0;
            for (JsonObject c : s.claims) {
                if (c.has("profit")) profit += c.get("profit").getAsInt();
                if (c.has("claimTime") && c.get("claimStatus").getAsInt() != 3
                        && format(c.get("claimTime").getAsLong(), "yyyy-MM").equals(month)) sold += c.get("totalAmount").getAsInt();
            }
            JsonArray tiers = data("salesCommission").getAsJsonArray();
            int current = 0;
            for (int i = 0; i < tiers.size(); i++) if (tiers.get(i).getAsJsonObject().get("amount").getAsInt() <= sold) current = i;
            JsonObject now = tiers.get(current).getAsJsonObject(), next = tiers.get(Math.min(current + 1, tiers.size() - 1)).getAsJsonObject();
            int nextAmount = next.get("amount").getAsInt();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("upgradePercent", current == tiers.size() - 1 ? 100 : sold * 100 / nextAmount);
            out.put("currentMonthSellAmount", sold);
            out.put("currentSaleCommission", now.get("rate").getAsInt());
            out.put("difference", Math.max(0, nextAmount - sold));
            out.put("nextSaleCommission", next.get("rate").getAsInt());
            out.put("totalProfit", profit);
            out.put("claimVo", s.claims);
            return out;
        });
    }

    private static JsonObject salesOrder(String no) {
        for (JsonElement e : data("salesOrders").getAsJsonArray()) {
            if (e.getAsJsonObject().get("employmentOrderNo").getAsString().equals(no)) return e.getAsJsonObject();
        }
        throw new BackendServer.ApiException(BackendServer.FAILED, "订单编号不存在");
    }

    /** The claim code last sent for a sales order (what the order's owner passes on). */
    public static String claimCode(String employmentOrderNo) {
        synchronized (state) {
            return claimCodes.get(employmentOrderNo);
        }
    }

    private static JsonElement data(String key) {
        return state.data.get(key);
    }

    private static JsonObject obj(String key) {
        return state.data.getAsJsonObject(key);
    }

    private static void fail(String message) {
        throw new BackendServer.ApiException(BackendServer.FAILED, message);
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
