// Local stand-in for the app's backend: the ad red packets (hb-pre-report, pre-open, open and their
// dsp forms), the daily lucky task, announcements and the check-in calendar with make-ups.
package com.landavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.BackendServer.ok;
import static com.landavan.backend.Store.map;

final class RewardApi {

    private static final String LUCKY_SENSE = "90", LOTTERY_SENSE = "102", SIGN_SENSE = "101";

    private final Store store;

    private RewardApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        RewardApi api = new RewardApi(store);
        s.post("api/ad/hb-pre-report", true, r -> api.preReport(r, r.str("ad_type"), r.str("sense"), false));
        s.post("api/ad/dsp/hb-pre-report", true, r -> api.preReport(r, r.str("ad_type"), r.str("sense"), true));
        s.post("api/ad/pre-open", true, r -> api.preOpen(r, false));
        s.post("api/ad/dsp/pre-open", true, r -> api.preOpen(r, true));
        s.post("api/ad/open", true, r -> api.open(r, false));
        s.post("api/ad/report", true, r -> api.report(r));
        s.post("api/ad/dsp/open", true, r -> api.open(r, true));
        // the short-drama red packet screens (api/ad/dj) run on the dsp sessions
        s.post("api/ad/dj/hb-pre-report", true, r -> api.preReport(r, r.str("ad_type"), r.str("sense"), true));
        s.post("api/ad/dj/pre-open", true, r -> api.preOpen(r, true));
        s.post("api/ad/dj/open", true, r -> api.open(r, true));
        s.post("api/ad/task/today-query", true, r -> api.luckyTask(r.user));
        s.post("api/announcement/list", true, api::announcements);
        s.post("api/announcement/popup", true, api::popup);
        s.post("api/sign/status", true, r -> api.signStatus(r.user));
        s.post("api/sign/pre-report", true, r -> api.signPreReport(r, LocalDate.now(), false));
        s.post("api/sign/report", true, r -> api.signReport(r, LocalDate.now(), false));
        s.post("api/sign/makeup-pre-report", true, r -> api.signPreReport(r, api.date(r), true));
        s.post("api/sign/makeup-report", true, r -> api.signReport(r, api.date(r), true));
    }

    // ---- ad slots and red packets ----

    /** Hands out an ad slot (placement id and a fresh ad_id_sn) within the scene's daily cap. */
    private Object preReport(BackendServer.Req r, String adType, String sense, boolean dsp) {
        String type = adType.isEmpty() ? "XXL" : adType;
        long interval = 0;
        for (JsonElement e : store.seed.getAsJsonObject("app_config").getAsJsonArray("scene_intervals")) {
            if (e.getAsJsonObject().get("ad_sense").getAsString().equals(sense)) interval = e.getAsJsonObject().get("interval_ms").getAsLong();
        }
        String counter = (dsp ? "dsp-slot-" : "slot-") + sense;
        if (store.daily(r.user, counter) >= store.rule("ad_daily_limit")) {
            return ok(map("is_allow", false, "next_interval_time", interval), "今日广告次数已用完");
        }
        store.bump(r.user, counter);
        Store.AdSlot slot = new Store.AdSlot();
        slot.sn = store.randomHex(24);
        slot.userId = r.user.id;
        slot.adType = type;
        slot.sense = sense;
        slot.dsp = dsp;
        store.slots.put(slot.sn, slot);
        JsonElement adid = store.rules().getAsJsonObject("ad_slots").get(type);
        return map("ad_id_sn", slot.sn, "adid", adid == null ? "" : adid.getAsString(),
                "next_interval_time", interval, "is_allow", true);
    }

    /** The reports that name an open slot of this user; returns "sense|action" pairs and the ecpm sum. */
    private Set<String> consume(Store.User u, JsonArray reports, long[] ecpm) {
        Set<String> seen = new HashSet<>();
        List<Store.AdSlot> used = new ArrayList<>();
        for (JsonElement e : reports) {
            JsonObject item = e.getAsJsonObject();
            Store.AdSlot slot = item.has("ad_id_sn") ? store.slots.get(item.get("ad_id_sn").getAsString()) : null;
            if (slot == null || slot.userId != u.id || slot.consumed) continue;
            String action = item.has("bs_ac") ? item.get("bs_ac").getAsString() : "";
            seen.add(slot.sense + "|" + action);
            if ("1".equals(action) && item.has("ecpm")) ecpm[0] += item.get("ecpm").getAsLong();
            used.add(slot);
        }
        for (Store.AdSlot slot : used) slot.consumed = true;
        return seen;
    }

    private static boolean rewarded(Set<String> seen, String sense) {
        return seen.contains(sense + "|3");
    }

    /** Weighs the reports and opens a red-packet session (trans_id) with its amount and in_type. */
    private Object preOpen(BackendServer.Req r, boolean dsp) {
        Store.User u = r.user;
        long[] ecpm = {0};
        Set<String> seen = consume(u, r.reports(), ecpm);
        JsonObject rules = store.rules().getAsJsonObject(dsp ? "dsp_packet" : "red_packet");
        JsonObject lucky = store.rules().getAsJsonObject("lucky_task");
        Store.Trans t = new Store.Trans();
        t.id = store.randomHex(20);
        t.userId = u.id;
        t.dsp = dsp;
        String inType = "hb_dialog", message = "恭喜发财，大吉大利";
        if (!dsp && rewarded(seen, LOTTERY_SENSE)) {
            t.kind = "lottery";
            t.amount = 1; // one lottery chance
            message = "看完视频，可获得1次抽奖机会";
        } else {
            if (!dsp && rewarded(seen, LUCKY_SENSE)) store.bump(u, "lucky");
            if (!dsp && store.daily(u, "lucky") >= lucky.get("target").getAsInt() && store.daily(u, "lucky-claimed") == 0
                    && rewarded(seen, LUCKY_SENSE)) {
                t.kind = "lucky";
                t.amount = lucky.get("amount").getAsLong();
                message = lucky.get("title").getAsString();
            } else {
                if (store.daily(u, dsp ? "dsp-open" : "open") >= rules.get("daily_limit").getAsInt()) {
                    return map("in_type", "toast", "message", "今日红包已领完，明天再来吧", "amount", "0");
                }
                long min = rules.get("min").getAsLong(), max = rules.get("max").getAsLong();
                t.kind = "packet";
                t.amount = Math.min(max, min + (long) store.random.nextInt((int) (max - min + 1)) + ecpm[0] / 200);
                boolean video = seen.stream().anyMatch(s -> s.endsWith("|3"));
                boolean exposed = seen.stream().anyMatch(s -> s.endsWith("|1"));
                inType = video ? "hb_dialog" : exposed ? "cp_dialog" : "jl_dialog";
            }
        }
        store.trans.put(t.id, t);
        return packet(t, inType, message, rules);
    }

    private Map<String, Object> packet(Store.Trans t, String inType, String message, JsonObject rules) {
        return map("amount", String.valueOf(t.amount), "in_type", inType, "message", message,
                "trans_id", t.id, "max_amount", rules.get("max").getAsString());
    }

    /** Takes the watched ads' reports outside a red packet (the theater's popup video): their slots are used up. */
    private Object report(BackendServer.Req r) {
        consume(r.user, r.reports(), new long[1]);
        return new JsonObject();
    }

    /** Settles a session once: credits the coins (or the lottery chance) and reports the amount. */
    private Object open(BackendServer.Req r, boolean dsp) {
        Store.User u = r.user;
        Store.Trans t = store.trans.get(r.str("trans_id"));
        if (t == null || t.userId != u.id || t.dsp != dsp) throw fail(400, "红包不存在");
        if (t.settled) throw fail(400, "红包已领取");
        if (LocalDateTime.now().isAfter(t.created.plusMinutes(store.rule("trans_minutes")))) throw fail(400, "红包已过期");
        consume(u, r.reports(), new long[1]);
        t.settled = true;
        JsonObject rules = store.rules().getAsJsonObject(dsp ? "dsp_packet" : "red_packet");
        String message;
        if ("lottery".equals(t.kind)) {
            JsonObject activity = videoActivity();
            if (activity == null) throw fail(400, "暂无抽奖活动");
            store.grantChances(u, activity, 1);
            message = "获得1次抽奖机会";
        } else {
            store.bump(u, "lucky".equals(t.kind) ? "lucky-claimed" : dsp ? "dsp-open" : "open");
            store.credit(u, Store.COINS, BigDecimal.valueOf(t.amount), "lucky".equals(t.kind) ? "幸运红包"
                    : dsp ? "短剧红包" : "红包奖励", dsp ? 10 : 9, null);
            message = "恭喜获得" + t.amount + "金币";
        }
        return packet(t, "hb_dialog", message, rules);
    }

    private JsonObject videoActivity() {
        for (JsonElement e : store.seed.getAsJsonArray("lottery_activities")) {
            if (e.getAsJsonObject().get("video_chance").getAsBoolean()) return e.getAsJsonObject();
        }
        return null;
    }

    /** The daily "watch N videos" task: 0 in progress, 1 done and waiting, 2 claimed. */
    private Object luckyTask(Store.User u) {
        JsonObject lucky = store.rules().getAsJsonObject("lucky_task");
        int target = lucky.get("target").getAsInt();
        int done = Math.min(target, store.daily(u, "lucky"));
        int status = store.daily(u, "lucky-claimed") > 0 ? 2 : done >= target ? 1 : 0;
        return map("status", status, "amount", lucky.get("amount").getAsString(), "max_amount", lucky.get("amount").getAsInt(),
                "title", lucky.get("title").getAsString(), "left_count", done, "current_count", done,
                "remaining_count", target - done, "right_count", target, "process_percent", done / (double) target,
                "sub_title", status == 0 ? "再看" + (target - done) + "个视频，领幸运红包" : status == 1 ? "任务已完成，领取幸运红包" : "今日任务已全部完成");
    }

    // ---- announcements ----

    private static JsonObject announcement(JsonElement e) {
        JsonObject a = e.getAsJsonObject().deepCopy();
        a.remove("popup");
        return a;
    }

    private Object announcements(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("announcements")) out.add(announcement(e));
        return out;
    }

    /** The next pop-up announcement this user has not seen yet, or none. */
    private Object popup(BackendServer.Req r) {
        for (JsonElement e : store.seed.getAsJsonArray("announcements")) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            if (e.getAsJsonObject().get("popup").getAsBoolean() && r.user.seenPopups.add(id)) return announcement(e);
        }
        return null;
    }

    // ---- check-in ----

    private LocalDate date(BackendServer.Req r) {
        try {
            return LocalDate.parse(r.str("sign_date"));
        } catch (java.time.format.DateTimeParseException e) {
            throw fail(400, "补签日期无效");
        }
    }

    private static int consecutive(Store.User u) {
        LocalDate d = u.signs.containsKey(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        for (; u.signs.containsKey(d); d = d.minusDays(1)) n++;
        return n;
    }

    /** Missed days in the make-up window, if make-ups are left this month. */
    private List<String> makeupDates(Store.User u) {
        List<String> dates = new ArrayList<>();
        long used = u.signs.entrySet().stream()
                .filter(e -> e.getValue() && e.getKey().withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1))).count();
        if (used >= store.rule("max_makeup_days")) return dates;
        for (int i = 1; i <= store.rule("makeup_window_days"); i++) {
            LocalDate d = LocalDate.now().minusDays(i);
            if (!u.signs.containsKey(d)) dates.add(d.toString());
        }
        return dates;
    }

    private List<Map<String, Object>> days(Store.User u, LocalDate from, LocalDate to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            out.add(map("date", d.toString(), "signed", u.signs.containsKey(d), "is_makeup", Boolean.TRUE.equals(u.signs.get(d)),
                    "is_today", d.equals(LocalDate.now()), "is_future", d.isAfter(LocalDate.now())));
        }
        return out;
    }

    private Object signStatus(Store.User u) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        LocalDate first = today.withDayOfMonth(1);
        List<Map<String, Object>> signed = new ArrayList<>();
        u.signs.forEach((d, makeup) -> signed.add(map("sign_date", d.toString(), "is_makeup", makeup)));
        List<String> makeup = makeupDates(u);
        return map("today_signed", u.signs.containsKey(today), "today_can_sign", !u.signs.containsKey(today),
                "consecutive_days", String.valueOf(consecutive(u)), "total_days", String.valueOf(u.signs.size()),
                "total_reward_amount", String.valueOf(u.signRewardTotal), "signed_days", signed,
                "makeup", map("allow_makeup", !makeup.isEmpty(), "max_makeup_days", store.rules().get("max_makeup_days").getAsString(),
                        "makeup_dates", makeup),
                "cycle", map("week_days", days(u, monday, monday.plusDays(6)),
                        "month_days", days(u, first, first.plusMonths(1).minusDays(1)),
                        "week_signed_count", String.valueOf(u.signs.subMap(monday, true, monday.plusDays(6), true).size()),
                        "month_signed_count", String.valueOf(u.signs.subMap(first, true, first.plusMonths(1).minusDays(1), true).size())));
    }

    private Object signPreReport(BackendServer.Req r, LocalDate day, boolean makeup) {
        if (makeup ? !makeupDates(r.user).contains(day.toString()) : r.user.signs.containsKey(day)) {
            return ok(map("is_allow", false), makeup ? "该日期不可补签" : "今日已签到");
        }
        return preReport(r, "JL", SIGN_SENSE, false);
    }

    /** Records the day after its reward video, pays the day's coins and grants lottery chances. */
    private Object signReport(BackendServer.Req r, LocalDate day, boolean makeup) {
        Store.User u = r.user;
        if (makeup ? !makeupDates(u).contains(day.toString()) : u.signs.containsKey(day)) {
            throw fail(400, makeup ? "该日期不可补签" : "今日已签到");
        }
        if (!rewarded(consume(u, r.reports(), new long[1]), SIGN_SENSE)) throw fail(400, "请完整观看视频后再签到");
        u.signs.put(day, makeup);
        JsonArray rewards = store.rules().getAsJsonArray("sign_rewards");
        long amount = makeup ? store.rule("makeup_reward") : rewards.get((consecutive(u) - 1) % rewards.size()).getAsLong();
        u.signRewardTotal += amount;
        store.credit(u, Store.COINS, BigDecimal.valueOf(amount), makeup ? "补签奖励" : "签到奖励", 4, null);
        JsonObject granted = null, next = null;
        for (JsonElement e : store.seed.getAsJsonArray("lottery_activities")) {
            JsonObject a = e.getAsJsonObject();
            int target = a.get("target_days").getAsInt();
            if (target <= 0) continue;
            String key = a.get("activity_id").getAsString() + "|" + Store.cycleStart(a, LocalDate.now());
            if (Store.cycleDays(u, a) >= target && u.qualified.add(key)) {
                store.grantChances(u, a, a.get("qualification_count").getAsInt());
                if (granted == null) granted = a;
            } else if (next == null && !u.qualified.contains(key)) {
                next = a;
            }
        }
        JsonObject a = granted != null ? granted : next;
        String prompt = granted != null ? granted.get("lottery_prompt_text").getAsString()
                : next != null ? "再签到" + (next.get("target_days").getAsInt() - Store.cycleDays(u, next)) + "天可获得抽奖机会" : "";
        return map("amount", String.valueOf(amount), "in_type", "dialog",
                "message", (makeup ? "补签成功，获得" : "签到成功，获得") + amount + "金币",
                "lottery_qualified", granted != null, "lottery_activity_id", a == null ? null : a.get("activity_id").getAsLong(),
                "lottery_activity_name", a == null ? null : a.get("activity_name").getAsString(),
                "lottery_type", a == null ? null : a.get("lottery_type").getAsString(), "lottery_prompt_text", prompt,
                "lottery_remaining", a == null ? 0 : store.remaining(u, a.get("activity_id").getAsLong()));
    }
}
