// Local stand-in for the app's backend: the invite tree (team dashboard, members, recent
// downlines), commission records, contact cards, the share link and bound sub-accounts.
package com.landavan.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.Store.map;

final class TeamApi {

    private final Store store;

    private TeamApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        TeamApi api = new TeamApi(store);
        s.post("api/team/dashboard", true, api::dashboard);
        s.post("api/team/fans", true, api::fans);
        s.post("api/team/contact/recent-downlines", true, api::recent);
        s.post("api/commission/all", true, api::commissions);
        s.post("api/team/contact/mentor", true, api::mentor);
        s.post("api/team/contact/my", true, r -> api.card(r.user));
        s.post("api/team/contact/edit", true, api::editCard);
        s.post("api/share", true, r -> map("shortUrl", s.getBaseUrl() + store.rules().get("share_path").getAsString() + r.user.inCode));
        s.post("api/bind", true, api::bind);
        s.post("api/bind-dashboard", true, r -> api.bindCounts(r.user));
        s.post("api/bind-record", true, api::bindRecords);
        s.post("v1/user/unBind", true, api::unbind);
    }

    private boolean isSubAccount(Store.User u) {
        return store.find(x -> x.subAccounts.containsKey(u.id)) != null;
    }

    private Map<String, Object> member(Store.User u) {
        return map("user_id", u.id, "nick_name", u.nickName, "user_level", u.level, "is_enable", true,
                "is_active", u.coinsTotal > 0, "is_withdrawal", !u.withdrawals.isEmpty(), "is_main", !isSubAccount(u),
                "pid", u.parentId == null ? 0 : u.parentId, "in_code", u.inCode, "created_at", Store.time(u.createdAt),
                "wechat_qrcode", u.wechatQrcode, "cover", u.cover);
    }

    private List<Store.User> all(Store.User u) {
        List<Store.User> team = store.team(u, 1);
        team.addAll(store.team(u, 2));
        return team;
    }

    private BigDecimal commissionOn(Store.User u, LocalDate day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Commission c : u.commissions) {
            if (day == null || c.time.toLocalDate().equals(day)) sum = sum.add(c.amount);
        }
        return sum;
    }

    private Object dashboard(BackendServer.Req r) {
        Store.User u = r.user;
        Store.User parent = u.parentId == null ? null : store.users.get(u.parentId);
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        int todayAll = 0, todayVip = 0, yesterdayAll = 0, yesterdayVip = 0;
        for (Store.User m : all(u)) {
            LocalDate joined = m.createdAt.toLocalDate();
            if (joined.equals(today)) { todayAll++; if (m.coinsTotal > 0) todayVip++; }
            if (joined.equals(yesterday)) { yesterdayAll++; if (m.coinsTotal > 0) yesterdayVip++; }
        }
        Map<String, Object> parentBean = parent == null ? null : member(parent);
        if (parentBean != null) parentBean.remove("cover");
        return map("parent", parentBean, "current_user", member(u), "direct_count", store.team(u, 1).size(),
                "in_direct_count", store.team(u, 2).size(), "all_count", all(u).size(),
                "today_all_count", todayAll, "today_vip_count", todayVip, "yestoday_all_count", yesterdayAll,
                "yestoday_vip_count", yesterdayVip, "yestoday_amount", Store.yuan(commissionOn(u, yesterday)),
                "today_amount", Store.yuan(commissionOn(u, today)), "total_amount", Store.yuan(commissionOn(u, null)));
    }

    private static boolean matches(Store.User m, String key) {
        return key.isEmpty() || m.nickName.contains(key) || String.valueOf(m.id).contains(key);
    }

    /** Direct (sub_level 1) or indirect (2) members, newest first, found by name or id. */
    private Object fans(BackendServer.Req r) {
        String key = r.str("search_key");
        List<Map<String, Object>> list = new ArrayList<>();
        List<Store.User> team = store.team(r.user, (int) r.num("sub_level", 1));
        team.sort(Comparator.comparing((Store.User m) -> m.createdAt).reversed());
        for (Store.User m : team) {
            if (matches(m, key)) list.add(map("user_id", m.id, "nick_name", m.nickName, "cover", m.cover, "created_at", Store.time(m.createdAt)));
        }
        int page = (int) r.num("page", 1), limit = (int) r.num("limit", 20);
        return map("count", list.size(), "list", Store.page(list, page, limit));
    }

    private Object recent(BackendServer.Req r) {
        List<Store.User> team = all(r.user);
        team.sort(Comparator.comparing((Store.User m) -> m.createdAt).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User m : Store.page(team, 1, 10)) list.add(map("nick_name", m.nickName, "cover", m.cover, "level", m.level));
        return list;
    }

    private double sum(Store.User u, LocalDate day, int level) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Commission c : u.commissions) {
            if ((day == null || c.time.toLocalDate().equals(day)) && (level == 0 || c.level == level)) sum = sum.add(c.amount);
        }
        return sum.doubleValue();
    }

    private Object commissions(BackendServer.Req r) {
        Store.User u = r.user;
        String date = r.str("date"), key = r.str("search_key");
        long level = r.num("sub_level", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Commission c : u.commissions) {
            Store.User from = store.users.get(c.fromId);
            if (!date.isEmpty() && !Store.time(c.time).startsWith(date)) continue;
            if (level != 0 && c.level != level || !matches(from, key)) continue;
            LocalDate day = c.time.toLocalDate();
            list.add(map("amount", Store.yuan(c.amount), "occ_time", Store.time(c.time), "title", c.title, "remark", c.title,
                    "from_user", map("user_id", from.id, "nick_name", from.nickName, "user_level", from.level),
                    "level_path", c.level, "rate", c.rate, "snap_user_type", u.level, "snap_source_user_type", from.level,
                    "daily_total", sum(u, day, 0), "daily_direct", sum(u, day, 1), "daily_indirect", sum(u, day, 2)));
        }
        int page = (int) r.num("page", 1), limit = (int) r.num("limit", 10);
        LocalDate today = LocalDate.now();
        return map("page_data", map("page", page, "limit", limit, "count", list.size(), "list", Store.page(list, page, limit)),
                "dashboard", map("total_amount", sum(u, null, 0), "today_amount", sum(u, today, 0),
                        "yestoday_amount", sum(u, today.minusDays(1), 0), "direct_amount", sum(u, null, 1),
                        "indirect_amount", sum(u, null, 2)));
    }

    private Map<String, Object> card(Store.User u) {
        return map("wechat_img", u.contactWechatImg, "wechat_remark", u.contactRemark, "qun_img", u.contactQunImg);
    }

    private Object mentor(BackendServer.Req r) {
        Store.User parent = r.user.parentId == null ? null : store.users.get(r.user.parentId);
        if (parent == null) return map("parent_info", null); // no inviter: the screens show their empty state
        Map<String, Object> info = member(parent);
        info.remove("wechat_qrcode");
        Map<String, Object> out = card(parent);
        out.put("parent_info", info);
        return out;
    }

    private Object editCard(BackendServer.Req r) {
        if (r.obj().has("wechat_img")) r.user.contactWechatImg = r.str("wechat_img");
        if (r.obj().has("wechat_remark")) r.user.contactRemark = r.str("wechat_remark");
        if (r.obj().has("qun_img")) r.user.contactQunImg = r.str("qun_img");
        return true;
    }

    // ---- sub-accounts ----

    private Object bind(BackendServer.Req r) {
        Store.User u = r.user;
        Store.User sub = store.users.get(r.num("sub_user_id", 0));
        if (sub == null) throw fail(400, "用户不存在");
        if (sub == u) throw fail(400, "不能绑定自己");
        if (isSubAccount(sub)) throw fail(400, "该账号已被绑定");
        if (u.subAccounts.size() >= store.rule("max_bind_count")) throw fail(400, "绑定数量已达上限");
        u.subAccounts.put(sub.id, LocalDateTime.now());
        return true;
    }

    private Object bindCounts(Store.User u) {
        int max = store.rule("max_bind_count");
        return map("all_bind_count", max, "has_bind_count", u.subAccounts.size(), "leave_bind_count", max - u.subAccounts.size());
    }

    private Object bindRecords(BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        r.user.subAccounts.forEach((id, time) -> list.add(map("user_id", id, "bind_time", Store.time(time))));
        int page = (int) r.num("page", 1), limit = (int) r.num("limit", 10);
        return map("page", page, "limit", limit, "count", list.size(), "list", Store.page(list, page, limit));
    }

    private Object unbind(BackendServer.Req r) {
        if (r.user.subAccounts.remove(r.num("childUserID", 0)) == null) throw fail(400, "未绑定该账号");
        return true;
    }
}
