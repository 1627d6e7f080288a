// Local stand-in for the app's backend: balances and the ledger, income, and withdrawals with their
// account bindings, real-name check (code 555) and tax agreement (code 666).
package com.landavan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.BackendServer.ok;
import static com.landavan.backend.Store.map;

/**
 * Serves the wallet routes registered on BackendServer, each reading or changing the requesting
 * Store.User: balances, the paged ledger and income, withdrawal methods and bindings, real-name
 * details, tax quotes and withdrawals. Coin amounts are longs, while the commission and reward
 * wallets hold yuan as BigDecimal; the coin_rate rule converts between them, and tax_rate,
 * withdraw_amounts and withdraw_methods are read from store.rules() on each call. A withdrawal
 * first passes the amount, binding, balance and daily-limit checks. It then fails with 555 until
 * realname has stored a name, and with 666 while tax_rate is above zero and that wallet has no tax
 * agreement. Only after that is the amount moved to the frozen balance, a FROZEN ledger entry
 * written and a withdrawal record put first in the user's list.
 */
final class WalletApi {

    private final Store store;

    private WalletApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        WalletApi api = new WalletApi(store);
        s.post("api/account-dashboard", true, r -> api.balances(r.user));
        s.post("api/account-record", true, api::records);
        s.post("api/income-dashboard", true, api::income);
        s.post("api/withdraw-dashboard", true, api::withdrawDashboard);
        s.post("api/withdraw-bind-check", true, api::bindCheck);
        s.post("api/withdraw/pay-bind", true, api::alipayBind);
        s.post("api/realname", true, api::realname);
        s.post("api/withdraw-get-tax", true, api::tax);
        s.post("api/withdraw-tax-agreement", true, r -> {
            r.user.taxAgreed.add((int) r.num("withdrawal_type", 1));
            return true;
        });
        s.post("api/withdraw", true, api::withdraw);
        s.post("api/withdraw-record", true, api::withdrawals);
    }

    private Map<String, Object> balances(Store.User u) {
        return map("balance", String.valueOf(u.coins), "total_amount", String.valueOf(u.coinsTotal),
                "frozen_balance", String.valueOf(u.coinsFrozen), "balance_cny", store.cny(u.coins),
                "total_amount_cny", store.cny(u.coinsTotal), "frozen_balance_cny", store.cny(u.coinsFrozen),
                "commission_balance", coins(u.commission), "commission_balance_cny", Store.yuan(u.commission),
                "commission_frozen_balance_cny", Store.yuan(u.commissionFrozen),
                "reward_balance", coins(u.reward), "reward_balance_cny", Store.yuan(u.reward),
                "reward_frozen_balance_cny", Store.yuan(u.rewardFrozen));
    }

    /** Yuan (the commission and reward wallets) as coins at rules.coin_rate coins a yuan, as the app reads them. */
    private String coins(BigDecimal yuan) {
        return yuan.multiply(BigDecimal.valueOf(store.rule("coin_rate"))).stripTrailingZeros().toPlainString();
    }

    /** A ledger amount in coins, whatever the wallet (the ledger shows each with 金币). */
    private String amount(Store.Ledger l) {
        return l.wallet == Store.COINS ? l.amount.toPlainString() : coins(l.amount);
    }

    private Map<String, Object> fromUser(Long id) {
        Store.User from = id == null ? null : store.users.get(id);
        return from == null ? null : map("id", from.id, "nick_name", from.nickName, "pub_nick_name", from.nickName);
    }

    /** The ledger, newest first, by day ("yyyy-MM-dd") and source (incomesense, 0 = all); the user's own entries come from the user. */
    private Object records(BackendServer.Req r) {
        String date = r.str("date");
        long sense = r.num("incomesense", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Ledger l : r.user.ledger) {
            if (!date.isEmpty() && !Store.time(l.time).startsWith(date)) continue;
            if (sense != 0 && l.sense != sense) continue;
            all.add(map("amount", amount(l), "occ_time", Store.time(l.time), "title", l.title, "remark", l.remark,
                    "from_user", fromUser(l.fromId == null ? r.user.id : l.fromId), "change_type", l.changeType));
        }
        int page = (int) r.num("page", 1), limit = (int) r.num("limit", 10);
        return map("page", page, "limit", limit, "count", all.size(), "list", Store.page(all, page, limit));
    }

    /** Income in yuan over a range (TODAY, YESTERDAY, WEEK, MONTH or CUSTOM dates); incomesense 1 = ads. */
    private Object income(BackendServer.Req r) {
        LocalDate today = LocalDate.now(), from, to = today;
        switch (r.str("range_type")) {
            case "TODAY": from = today; break;
            case "YESTERDAY": from = to = today.minusDays(1); break;
            case "WEEK": from = today.minusDays(today.getDayOfWeek().getValue() - 1); break;
            case "MONTH": from = today.withDayOfMonth(1); break;
            default:
                from = r.str("custom_start_date").length() >= 10 ? LocalDate.parse(r.str("custom_start_date").substring(0, 10)) : LocalDate.MIN;
                to = r.str("custom_end_date").length() >= 10 ? LocalDate.parse(r.str("custom_end_date").substring(0, 10)) : LocalDate.MAX;
        }
        boolean adsOnly = "1".equals(r.str("incomesense"));
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Ledger l : r.user.ledger) {
            LocalDate day = l.time.toLocalDate();
            if (!"INCOME".equals(l.changeType) || day.isBefore(from) || day.isAfter(to)) continue;
            if (adsOnly && l.sense != 9 && l.sense != 10) continue;
            BigDecimal yuan = store.yuan(l);
            total = total.add(yuan);
            Map<String, Object> from_user = fromUser(l.fromId);
            if (from_user != null) from_user.remove("pub_nick_name");
            all.add(map("title", l.title, "amount", Store.yuan(yuan), "from_user", from_user, "occ_time", Store.time(l.time), "remark", l.remark));
        }
        int page = (int) r.num("page", 1), limit = (int) r.num("limit", 10);
        return map("dashboard", map("total_amount", Store.yuan(total)),
                "page_data", map("page", page, "limit", limit, "count", all.size(), "list", Store.page(all, page, limit)));
    }

    // ---- withdrawal ----

    private boolean bound(Store.User u, int paymentType, int channel) {
        if (paymentType == 2) return u.openId != null && (channel != 2 || u.wxTransferAuth);
        return paymentType == 3 && u.alipayAccount != null;
    }

    private BigDecimal taxRate() {
        return store.rules().get("tax_rate").getAsBigDecimal();
    }

    private Object withdrawDashboard(BackendServer.Req r) {
        Store.User u = r.user;
        Map<String, Object> methods = new LinkedHashMap<>();
        for (JsonElement e : store.rules().getAsJsonArray("withdraw_methods")) {
            JsonObject m = e.getAsJsonObject();
            int type = m.get("payment_type").getAsInt(), channel = m.get("withdrawal_channel").getAsInt();
            boolean has = bound(u, type, channel);
            String text = type == 4 ? "暂未开通" : type == 3 && has ? "支付宝 " + mask(u.alipayAccount) : has ? "已绑定" : "未绑定";
            List<Map<String, Object>> amounts = new ArrayList<>();
            for (JsonElement a : store.rules().getAsJsonArray("withdraw_amounts")) {
                BigDecimal amount = a.getAsJsonObject().get("amount").getAsBigDecimal();
                amounts.add(map("amount", amount.doubleValue(),
                        "actual_amount", amount.subtract(amount.multiply(taxRate())).setScale(2, RoundingMode.DOWN).doubleValue(),
                        "badge", a.getAsJsonObject().get("badge").getAsString()));
            }
            methods.put(m.get("key").getAsString(), map("has_bind", has, "simple_text", text, "amount_list", amounts,
                    "payment_type", type, "withdrawal_channel", channel));
        }
        Map<String, Object> out = balances(u);
        out.keySet().retainAll(List.of("balance", "balance_cny", "commission_balance", "commission_balance_cny",
                "reward_balance", "reward_balance_cny"));
        out.put("withdraws", methods);
        return out;
    }

    private static String mask(String account) {
        return account.length() <= 4 ? account : "***" + account.substring(account.length() - 4);
    }

    /**
     * Where a binding stands: Alipay gives the appid/state of its SDK authorisation when an app id
     * is set (or, with an auth code, is bound by it); WeChat needs a bound WeChat identity and, for
     * the official transfer channel, the user's transfer authorisation, which counts as given once
     * it was asked for.
     */
    private Object bindCheck(BackendServer.Req r) {
        Store.User u = r.user;
        int type = (int) r.num("payment_type", 0), channel = (int) r.num("withdrawal_channel", 1);
        if (!r.str("alipay_auth_code").isEmpty()) {
            u.alipayAccount = "auth-" + r.str("alipay_auth_code");
            u.alipayName = u.realName == null ? u.nickName : u.realName;
            return true;
        }
        if (type == 3) {
            // SDK authorisation only where an Alipay app id is set; otherwise the account is entered by hand.
            String appid = store.rules().get("alipay_appid").getAsString();
            return map("is_bound", bound(u, 3, 1), "is_auth", bound(u, 3, 1),
                    "appid", appid, "state", appid.isEmpty() ? "" : store.randomHex(16));
        }
        if (type != 2) throw fail(400, "暂未开通");
        String status;
        Map<String, Object> out = new LinkedHashMap<>();
        if (u.openId == null) {
            status = "NEED_BIND_WECHAT";
        } else if (channel != 2 || u.wxTransferAuth) {
            status = "BOUND";
        } else if (u.wxAuthRequested) {
            u.wxTransferAuth = true;
            status = "BOUND";
        } else {
            u.wxAuthRequested = true;
            status = "NEED_AUTH";
            String no = store.randomHex(20);
            out.putAll(map("mch_id", store.rules().get("wx_mch_id").getAsString(),
                    "app_id", store.rules().get("wechat_appid").getAsString(), "out_authorization_no", no,
                    "package_info", "mch_id=" + store.rules().get("wx_mch_id").getAsString() + "&out_authorization_no=" + no));
        }
        out.put("is_bound", "BOUND".equals(status));
        out.put("is_auth", "BOUND".equals(status));
        out.put("auth_status", status);
        return out;
    }

    private Object alipayBind(BackendServer.Req r) {
        String account = r.str("account_number");
        if (r.str("real_name").isEmpty()) throw fail(400, "请输入真实姓名");
        if (!account.matches("1[3-9]\\d{9}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw fail(400, "请输入正确的支付宝账号");
        }
        r.user.alipayName = r.str("real_name");
        r.user.alipayAccount = account;
        return true;
    }

    private Object realname(BackendServer.Req r) {
        JsonObject info = r.obj().has("info") ? r.obj().getAsJsonObject("info") : new JsonObject();
        String name = info.has("realname") ? info.get("realname").getAsString().trim() : "";
        String phone = info.has("phone") ? info.get("phone").getAsString().trim() : "";
        String card = info.has("card_number") ? info.get("card_number").getAsString().trim() : "";
        if (name.isEmpty()) throw fail(400, "请输入正确的姓名");
        if (!phone.matches("1[3-9]\\d{9}")) throw fail(400, "请输入正确的手机号");
        if (!card.matches("\\d{17}[0-9Xx]")) throw fail(400, "请输入正确的身份证号");
        r.user.realName = name;
        r.user.realPhone = phone;
        r.user.idCard = card.toUpperCase();
        return true;
    }

    private Map<String, Object> tax(BackendServer.Req r) {
        BigDecimal amount = new BigDecimal(r.str("amount").isEmpty() ? "0" : r.str("amount"));
        BigDecimal tax = amount.multiply(taxRate()).setScale(2, RoundingMode.UP);
        return map("is_tax", tax.signum() > 0 ? 1 : 0, "iit_amount", tax.toPlainString(),
                "received_price", amount.subtract(tax).setScale(2, RoundingMode.DOWN).toPlainString(),
                "remark", "依法代扣个人所得税" + taxRate().movePointRight(2).stripTrailingZeros().toPlainString() + "%");
    }

    /** Checks amount, binding and balance, then real name (555) and tax agreement (666); freezes the amount. */
    private Object withdraw(BackendServer.Req r) {
        Store.User u = r.user;
        int type = (int) r.num("type", 0), channel = (int) r.num("withdrawal_channel", 1);
        int wallet = (int) r.num("withdrawal_type", 1);
        if (r.str("amount").isEmpty()) throw fail(400, "请选择提现金额");
        BigDecimal amount = new BigDecimal(r.str("amount"));
        boolean listed = false;
        for (JsonElement a : store.rules().getAsJsonArray("withdraw_amounts")) {
            listed |= a.getAsJsonObject().get("amount").getAsBigDecimal().compareTo(amount) == 0;
        }
        if (!listed) throw fail(400, "提现金额无效");
        if (type != 2 && type != 3) throw fail(400, "暂未开通");
        if (!bound(u, type, channel)) throw fail(400, type == 3 ? "请先绑定支付宝" : "请先绑定微信");
        long coins = amount.multiply(BigDecimal.valueOf(store.rule("coin_rate"))).longValue();
        boolean enough = wallet == Store.COMMISSION ? u.commission.compareTo(amount) >= 0
                : wallet == Store.REWARD ? u.reward.compareTo(amount) >= 0 : u.coins >= coins;
        if (!enough) throw fail(400, "余额不足");
        if (store.daily(u, "withdraw") >= store.rule("withdraw_daily_limit")) throw fail(400, "今日提现次数已用完");
        if (u.realName == null) throw fail(555, "请先完成实名认证");
        if (taxRate().signum() > 0 && !u.taxAgreed.contains(wallet)) throw fail(666, "请先确认税费协议");
        if (wallet == Store.COMMISSION) {
            u.commission = u.commission.subtract(amount);
            u.commissionFrozen = u.commissionFrozen.add(amount);
        } else if (wallet == Store.REWARD) {
            u.reward = u.reward.subtract(amount);
            u.rewardFrozen = u.rewardFrozen.add(amount);
        } else {
            u.coins -= coins;
            u.coinsFrozen += coins;
        }
        store.bump(u, "withdraw");
        store.ledger(u, wallet, wallet == Store.COINS ? BigDecimal.valueOf(coins) : amount, "提现", 8, null, "FROZEN");
        Store.Withdrawal w = new Store.Withdrawal();
        w.amount = amount;
        w.receiveType = type == 3 ? "支付宝" : "微信";
        w.remark = "实际到账" + tax(r).get("received_price") + "元";
        u.withdrawals.add(0, w);
        return ok(true, "提现申请成功");
    }

    private Object withdrawals(BackendServer.Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Withdrawal w : r.user.withdrawals) {
            all.add(map("amount", Store.yuan(w.amount), "request_time", Store.time(w.time), "status", w.status,
                    "receive_type", w.receiveType, "remark", w.remark));
        }
        int page = (int) r.num("page", 1), limit = (int) r.num("limit", 10);
        return map("page", page, "limit", limit, "count", all.size(), "list", Store.page(all, page, limit));
    }
}
