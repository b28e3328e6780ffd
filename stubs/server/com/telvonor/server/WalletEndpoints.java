// Part of the backend stand-in (see BackendServer): the endpoints of the app's wallet jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/wallet.json.
package com.telvonor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wallet (balance, bills, withdrawal), station fees and the deposit (保证金) with its payment
 * orders. Money is kept in cents. Each user's wallet starts from the "wallet" template of the data
 * file (pay-outs, frozen amounts and station fees the service made); dates there are months back
 * from now and a day of that month.
 */
final class WalletEndpoints {
    static final int TRADE_WITHDRAW = 56, TRADE_DEPOSIT = 57, STATION_UNFREEZE = 62;

    /** One line of a user's bill, or a frozen amount, or a station-fee record. */
    static final class Entry {
        int id, tradeType;
        String tradeTypeDs, createDate, detailDesc, outTradeNo, employmentOrderNo, applyStatus;
        long cents;
    }

    static final class Wallet {
        final List<Entry> entries = new ArrayList<>(), frozen = new ArrayList<>(), stationFees = new ArrayList<>();
        int isCloseDeposit, depositTotal, depositOriginTotal, depositPaid, commission, originCommission, orderRenewNum;
        boolean complaint, refundApplied;
        String toPayMoney, refundReason;
        Map<String, String> withdrawInfo;

        long balance() {
            long sum = 0;
            for (Entry e : entries) sum += e.cents;
            return sum;
        }
    }

    /** A deposit payment order from user/pay/deposit; paid only by the balance path here. */
    static final class Order {
        int userId, amount;
        boolean paid;
    }

    private static final Map<Integer, Wallet> wallets = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static int nextId = 1, nextOrder = 1;

    private WalletEndpoints() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        server.route("user/jobSessker/selectWaJobseekerWallet", r -> {
            Wallet w = wallet(state, r.user());
            long disabled = sum(w.frozen);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", String.valueOf(r.user().id));
            out.put("userId", String.valueOf(r.user().id));
            out.put("totalAmount", yuan(w.balance() + disabled));
            out.put("withdraw", yuan(w.balance()));
            out.put("disabledAmount", yuan(disabled));
            out.put("toPayMoney", w.toPayMoney);
            out.put("workstationFreezeAmount", yuan(stationFreezing(w)));
            out.put("isCloseDeposit", w.isCloseDeposit);
            out.put("commission", String.valueOf(currentCommission(w)));
            return out;
        });
        // a month's bill ("yyyy-MM"; none = this month), newest first, each line with the month's totals
        server.route("user/jobseeker/walletDetails", r -> {
            Wallet w = wallet(state, r.user());
            String month = r.param("timeDay");
            if (month == null || month.isEmpty()) month = format("yyyy-MM", Calendar.getInstance());
            List<Entry> lines = new ArrayList<>();
            long income = 0, expense = 0;
            for (Entry e : w.entries) {
                if (!e.createDate.startsWith(month)) continue;
                lines.add(e);
                if (e.cents >= 0) income += e.cents;
                else expense -= e.cents;
            }
            lines.sort((a, b) -> b.createDate.compareTo(a.createDate));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Entry e : lines) {
                Map<String, Object> m = bill(e);
                m.put("income", yuan(income));
                m.put("expense", yuan(expense));
                out.add(m);
            }
            return out;
        });
        server.route("user/jobseeker/selectDesignerWalletDetails", r -> {
            Wallet w = wallet(state, r.user());
            int id = r.intParam("id", -1), type = r.intParam("type", -1);
            for (Entry e : w.entries) {
                if (e.id != id || e.tradeType != type) continue;
                Map<String, Object> m = bill(e);
                m.put("amountDouble", yuan(Math.abs(e.cents)));
                m.put("outTradeNo", e.outTradeNo);
                m.put("employmentOrderNo", e.employmentOrderNo);
                m.put("applyStatus", e.applyStatus);
                m.put("payType", e.tradeType == TRADE_WITHDRAW ? "支付宝" : "余额");
                return m;
            }
            throw new BackendServer.ApiException(BackendServer.FAILED, "账单不存在");
        });
        server.route("user/jobseeker/selectWalletDisabledDetailVo", r -> {
            Wallet w = wallet(state, r.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : w.frozen) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("detailDesc", e.detailDesc);
                m.put("createDate", e.createDate);
                m.put("amount", yuan(e.cents));
                list.add(m);
            }
            int pageSize = Math.max(1, r.intParam("pageSize", 10)), pageNum = Math.max(1, r.intParam("pageNum", 1));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("total", list.size());
            page.put("pages", (list.size() + pageSize - 1) / pageSize);
            page.put("isFirstPage", pageNum == 1);
            page.put("isLastPage", pageNum * pageSize >= list.size());
            page.put("list", list.subList(Math.min(list.size(), (pageNum - 1) * pageSize), Math.min(list.size(), pageNum * pageSize)));
            return page;
        });
        server.route("user/withdrawal/info", r -> wallet(state, r.user()).withdrawInfo);
        server.route("auth/user/cashWithdrawal", r -> {
            BackendState.User user = r.user();
            Wallet w = wallet(state, user);
            String account = r.require("account"), username = r.require("username");
            long cents;
            try {
                cents = Long.parseLong(r.require("amount"));
            } catch (NumberFormatException e) {
                throw new BackendServer.ApiException(BackendServer.FAILED, "提现金额格式错误");
            }
            if (w.isCloseDeposit == 1) throw new BackendServer.ApiException(BackendServer.FAILED, "提现已关闭，请联系平台客服");
            if (cents <= 0) throw new BackendServer.ApiException(BackendServer.FAILED, "提现金额必须大于0");
            if (cents > w.balance()) throw new BackendServer.ApiException(BackendServer.FAILED, "可提现余额不足");
            if (!state.useSmsCode(user.phone, r.param("smsCode"))) throw new BackendServer.ApiException(BackendServer.FAILED, "验证码错误");
            Entry e = add(w.entries, TRADE_WITHDRAW, "提现", -cents, Calendar.getInstance(), "提现到支付宝 " + account);
            e.outTradeNo = "TX" + e.createDate.replaceAll("\\D", "") + e.id;
            e.applyStatus = "审核中";
            w.withdrawInfo = new LinkedHashMap<>();
            w.withdrawInfo.put("username", username);
            w.withdrawInfo.put("accountId", account);
            return "提现申请已提交";
        });
        server.route("user/workstation/personal/freeze/record", r -> {
            Wallet w = wallet(state, r.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : w.stationFees) if (e.tradeType != STATION_UNFREEZE) list.add(station(e));
            list.sort((a, b) -> ((String) b.get("time")).compareTo((String) a.get("time")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("freezingAmount", yuan(stationFreezing(w)));
            out.put("list", list);
            return out;
        });
        server.route("user/workstation/personal/record", r -> {
            Wallet w = wallet(state, r.user());
            String month = r.require("month");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : w.stationFees) if (e.createDate.startsWith(month)) list.add(station(e));
            list.sort((a, b) -> ((String) b.get("time")).compareTo((String) a.get("time")));
            return list;
        });
        server.route("user/jobseeker/getRightCenter", r -> equity(wallet(state, r.user())));
        server.route("user/user/applicationForRefund", r -> {
            Wallet w = wallet(state, r.user());
            String reason = r.require("returnReason");
            if (canReturn(w) != 1) throw new BackendServer.ApiException(BackendServer.FAILED, "当前不可申请退还保证金");
            w.refundApplied = true;
            w.refundReason = reason;
            return "申请已提交";
        });
        // a payment order for what is still owed on the deposit
        server.route("user/pay/deposit", r -> {
            Wallet w = wallet(state, r.user());
            if (w.refundApplied) throw new BackendServer.ApiException(BackendServer.FAILED, "保证金退还申请处理中");
            if (w.depositPaid >= w.depositTotal) throw new BackendServer.ApiException(BackendServer.FAILED, "保证金已缴足");
            Order o = new Order();
            o.userId = r.user().id;
            o.amount = w.depositTotal - w.depositPaid;
            String no = "BZJ" + System.currentTimeMillis() + (nextOrder++);
            orders.put(no, o);
            return no;
        });
        server.route("user/order/pay/balance", r -> {
            BackendState.User user = r.user();
            Wallet w = wallet(state, user);
            String no = r.require("outTradeNo");
            Order o = unpaidOrder(user, no);
            if (!String.valueOf(user.id).equals(r.param("userId"))) throw new BackendServer.ApiException(BackendServer.FAILED, "用户信息不符");
            if (w.balance() < o.amount * 100L) throw new BackendServer.ApiException(BackendServer.FAILED, "余额不足");
            Entry e = add(w.entries, TRADE_DEPOSIT, "保证金缴纳", -o.amount * 100L, Calendar.getInstance(), "余额支付保证金");
            e.outTradeNo = no;
            o.paid = true;
            w.depositPaid += o.amount;
            deposit(user);
            return "支付成功";
        });
        // Alipay and WeChat: the signed order the app hands to the payment SDK; the order stays
        // unpaid, since no payment service can reach this server to report a payment
        server.route("user/order/pay/alipay", r -> {
            String no = r.require("outTradeNo");
            Order o = unpaidOrder(r.user(), no);
            // The sign is only a hex string hash of the order number and amount. Alipay's app
            // payment instead expects an RSA signature over the sorted, encoded parameters, given
            // with a sign_type field, so Alipay would not accept this order string.
            return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + o.amount + ".00\",\"subject\":\"保证金\"}"
                    + "&sign=" + Integer.toHexString((no + o.amount).hashCode());
        });
        server.route("user/order/pay/wechat", r -> {
            String no = r.require("outTradeNo");
            Order o = unpaidOrder(r.user(), no);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("appid", "wx-stand-in");
            out.put("partnerid", "stand-in");
            // A real prepayid is issued by WeChat Pay's unified-order call. This one is just built
            // from the order number.
            out.put("prepayid", "wx" + no);
            out.put("package", "Sign=WXPay");
            out.put("noncestr", Integer.toHexString(no.hashCode()));
            out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay expects an MD5 or HMAC-SHA256 digest of the sorted parameters with the
            // merchant key. This sign is a hex string hash of the order number and amount, so
            // WeChat would not accept it.
            out.put("sign", Integer.toHexString((no + o.amount).hashCode()));
            return out;
        });
    }

    private static Wallet wallet(BackendState state, BackendState.User user) {
        Wallet w = wallets.get(user.id);
        if (w != null) return w;
        w = new Wallet();
        JsonObject t = state.data.getAsJsonObject("wallet");
        w.isCloseDeposit = t.get("isCloseDeposit").getAsInt();
        w.toPayMoney = t.get("toPayMoney").getAsString();
        for (JsonElement el : t.getAsJsonArray("entries")) {
            JsonObject o = el.getAsJsonObject();
            Entry e = add(w.entries, o.get("tradeType").getAsInt(), o.get("tradeTypeDs").getAsString(), cents(o), when(o), o.get("detailDesc").getAsString());
            e.employmentOrderNo = o.get("employmentOrderNo").getAsString();
            e.outTradeNo = "LS" + e.createDate.replaceAll("\\D", "") + e.id;
        }
        for (JsonElement el : t.getAsJsonArray("frozen")) {
            JsonObject o = el.getAsJsonObject();
            add(w.frozen, 0, "", cents(o), when(o), o.get("detailDesc").getAsString());
        }
        for (JsonElement el : t.getAsJsonArray("stationFees")) {
            JsonObject o = el.getAsJsonObject();
            Entry e = add(w.stationFees, o.get("type").getAsInt(), o.get("typeStr").getAsString(), cents(o), when(o), "工位费");
            e.outTradeNo = "GW" + e.createDate.replaceAll("\\D", "") + e.id;
        }
        JsonObject d = t.getAsJsonObject("deposit");
        w.depositTotal = d.get("total").getAsInt();
        w.depositOriginTotal = d.get("originTotal").getAsInt();
        w.depositPaid = d.get("paid").getAsInt();
        w.commission = d.get("commission").getAsInt();
        w.originCommission = d.get("originCommission").getAsInt();
        w.orderRenewNum = d.get("orderRenewNum").getAsInt();
        w.complaint = d.get("complaint").getAsBoolean();
        wallets.put(user.id, w);
        deposit(user);
        return w;
    }

    /**
     * The deposit as getMyInfo tells it (kept in User.info): isDeposit 1 once paid in full, and
     * depositAmount, what user/pay/deposit would charge, as the whole number PayMarginActivity parses.
     */
    static Map<String, Object> deposit(BackendState.User user) {
        Wallet w = wallet(BackendServer.get().state, user);
        user.info.put("isDeposit", w.depositPaid >= w.depositTotal ? 1 : 0);
        user.info.put("depositAmount", String.valueOf(Math.max(0, w.depositTotal - w.depositPaid)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isDeposit", user.info.get("isDeposit"));
        out.put("depositAmount", user.info.get("depositAmount"));
        return out;
    }

    /** The deposit and commission centre; type: 0 owes a top-up, 1 paid, 2 refund applied, 5 unpaid. */
    private static Map<String, Object> equity(Wallet w) {
        Map<String, Object> out = new LinkedHashMap<>();
        int type = w.refundApplied ? 2 : w.depositPaid == 0 ? 5 : w.depositPaid < w.depositTotal ? 0 : 1;
        out.put("type", type);
        out.put("status", w.refundApplied ? "退还申请中" : w.depositPaid >= w.depositTotal ? "已缴纳" : "未缴足");
        out.put("nowDepositFee", yuan(w.depositPaid * 100L));
        out.put("nowDepositFeeDouble", w.depositPaid);
        out.put("totalDepositFeeDouble", String.valueOf(w.depositTotal));
        out.put("originTotalDepositAmount", String.valueOf(w.depositOriginTotal));
        out.put("full", w.depositPaid >= w.depositTotal);
        out.put("commission", currentCommission(w));
        out.put("originCommission", w.originCommission);
        out.put("orderRenewNum", w.orderRenewNum);
        out.put("canReturnDeposit", canReturn(w));
        out.put("complaint", w.complaint);
        out.put("isFreezeDeposit", 0);
        out.put("remark", null);
        return out;
    }

    private static int canReturn(Wallet w) {
        return w.depositPaid > 0 && !w.refundApplied && !w.complaint ? 1 : 0;
    }

    private static int currentCommission(Wallet w) {
        return w.depositPaid >= w.depositTotal ? w.commission : w.originCommission;
    }

    private static Order unpaidOrder(BackendState.User user, String no) {
        Order o = orders.get(no);
        if (o == null || o.userId != user.id) throw new BackendServer.ApiException(BackendServer.FAILED, "订单不存在");
        if (o.paid) throw new BackendServer.ApiException(BackendServer.FAILED, "订单已支付");
        return o;
    }

    private static Map<String, Object> bill(Entry e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("tradeType", e.tradeType);
        m.put("tradeTypeDs", e.tradeTypeDs);
        m.put("amount", (e.cents >= 0 ? "+" : "-") + yuan(Math.abs(e.cents)));
        m.put("createDate", e.createDate);
        m.put("detailDesc", e.detailDesc);
        return m;
    }

    private static Map<String, Object> station(Entry e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", e.tradeType);
        m.put("typeStr", e.tradeTypeDs);
        m.put("time", e.createDate);
        m.put("amount", yuan(e.cents));
        m.put("outTradeNo", e.outTradeNo);
        return m;
    }

    private static long stationFreezing(Wallet w) {
        long sum = 0;
        for (Entry e : w.stationFees) sum += e.tradeType == STATION_UNFREEZE ? -e.cents : e.cents;
        return sum;
    }

    private static long sum(List<Entry> list) {
        long sum = 0;
        for (Entry e : list) sum += e.cents;
        return sum;
    }

    private static Entry add(List<Entry> into, int type, String typeDs, long cents, Calendar when, String desc) {
        Entry e = new Entry();
        e.id = nextId++;
        e.tradeType = type;
        e.tradeTypeDs = typeDs;
        e.cents = cents;
        e.createDate = format("yyyy-MM-dd HH:mm:ss", when);
        e.detailDesc = desc;
        into.add(e);
        return e;
    }

    private static long cents(JsonObject o) {
        return Math.round(o.get("amount").getAsDouble() * 100);
    }

    /** "monthsAgo" months back, on "day" of that month (at most today in this month), at midnight. */
    private static Calendar when(JsonObject o) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH), months = o.get("monthsAgo").getAsInt();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -months);
        int day = Math.min(o.get("day").getAsInt(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, months == 0 ? Math.min(day, today) : day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    private static String format(String pattern, Calendar c) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }
}
