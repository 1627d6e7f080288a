// Local stand-in for the app's backend: the daily team task of the task screens (api/copy33/*). A
// day's task asks the user to open seed copy33.daily_ads_required red packets and to have
// copy33.direct_count_required direct members who each open copy33.sub_ad_count_required; the
// records are the red packets opened that day and the commission the members brought.
package com.landavan.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.Store.map;

final class TaskApi {

    private final Store store;

    private TaskApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        TaskApi api = new TaskApi(store);
        s.post("api/copy33/my-task", true, api::myTask);
        s.post("api/copy33/sub-task", true, api::subTask);
        s.post("api/copy33/sub-user-records", true, api::subUserRecords);
    }

    private int rule(String key) {
        return store.seed.getAsJsonObject("copy33").get(key).getAsInt();
    }

    private static LocalDate day(BackendServer.Req r) {
        String date = r.str("date");
        return date.isEmpty() ? LocalDate.now() : LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** The red packets (coins, not lottery chances) the user opened on the day, newest first. */
    private List<Store.Trans> opened(long userId, LocalDate day) {
        List<Store.Trans> out = new ArrayList<>();
        for (Store.Trans t : store.trans.values()) {
            if (t.userId == userId && t.settled && !"lottery".equals(t.kind) && t.created.toLocalDate().equals(day)) out.add(t);
        }
        out.sort((a, b) -> b.created.compareTo(a.created));
        return out;
    }

    /** The commission the user earned from [from] (any member when null) on the day. */
    private BigDecimal commission(Store.User u, Store.User from, LocalDate day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Commission c : u.commissions) {
            if (c.level == 1 && (from == null || c.fromId == from.id) && c.time.toLocalDate().equals(day)) sum = sum.add(c.amount);
        }
        return sum;
    }

    private int qualified(Store.User u, LocalDate day) {
        int n = 0;
        for (Store.User m : store.team(u, 1)) if (opened(m.id, day).size() >= rule("sub_ad_count_required")) n++;
        return n;
    }

    private Object records(long userId, BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Trans t : opened(userId, day(r))) {
            list.add(map("id", list.size() + 1, "amount", String.valueOf(t.amount), "trans_id", t.id,
                    "end_date", Store.time(t.created), "description", "lucky".equals(t.kind) ? "幸运红包" : t.dsp ? "短剧红包" : "红包奖励"));
        }
        int page = (int) r.num("page", 1), limit = (int) r.num("limit", 10);
        return map("page", page, "limit", limit, "count", list.size(), "list", Store.page(list, page, limit));
    }

    private Object myTask(BackendServer.Req r) {
        LocalDate day = day(r);
        int members = store.team(r.user, 1).size(), qualified = qualified(r.user, day);
        return map("dashboard", map("daily_ads_required", rule("daily_ads_required"), "daily_ads_completed", opened(r.user.id, day).size(),
                "direct_count_required", rule("direct_count_required"), "direct_count_completed", members,
                "commission_task_total", members, "commission_task_completed", qualified,
                "sub_ad_count_required", rule("sub_ad_count_required"), "direct_task_completed", qualified),
                "page_data", records(r.user.id, r));
    }

    private Object subTask(BackendServer.Req r) {
        LocalDate day = day(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User m : store.team(r.user, 1)) {
            int done = opened(m.id, day).size(), required = rule("sub_ad_count_required");
            list.add(map("user_id", m.id, "nick_name", m.nickName, "cover", m.cover, "created_at", Store.time(m.createdAt),
                    "phone", m.phone, "wechat", m.wechat, "wechat_qrcode", m.wechatQrcode,
                    "daily_ads_required", required, "daily_ads_completed", done, "daily_ads_remaining", Math.max(0, required - done),
                    "task_completed", done >= required, "self_amount", Store.yuan(commission(r.user, m, day))));
        }
        int page = (int) r.num("page", 1), limit = (int) r.num("limit", 10);
        return map("dashboard", map("today_amount", Store.yuan(commission(r.user, null, LocalDate.now())),
                "yesterday_amount", Store.yuan(commission(r.user, null, LocalDate.now().minusDays(1))),
                "date_amount", Store.yuan(commission(r.user, null, day)),
                "sub_user_total", list.size(), "sub_user_qualified", qualified(r.user, day)),
                "page_data", map("page", page, "limit", limit, "count", list.size(), "list", Store.page(list, page, limit)));
    }

    /** A direct member's red packets of the day. */
    private Object subUserRecords(BackendServer.Req r) {
        Store.User m = store.users.get(r.num("sub_user_id", 0));
        if (m == null || m.parentId == null || m.parentId != r.user.id) throw fail(400, "只能查看直推成员");
        return records(m.id, r);
    }
}
