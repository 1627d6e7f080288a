// Local stand-in for the app's backend: the marketing lottery (activities, chances, draws, prize
// records and claims) and the exchange shop (products and stock, addresses, exchange orders).
package com.landavan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.Store.map;

final class MarketingApi {

    static final int CASH = 1, PHYSICAL = 3, THANKS = 4;
    static final int CLAIM_SHARE = 1, CLAIM_CONDITION = 2, CLAIM_PHYSICAL = 3;
    static final int PENDING = 0, CLAIMED = 1, EXPIRED = 2, CLAIMABLE = 3;

    private final Store store;

    private MarketingApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        MarketingApi api = new MarketingApi(store);
        s.post("api/marketing/lottery/activities", true, api::activities);
        s.post("api/marketing/lottery/activities/{id}/prizes", true, api::activityPrizes);
        s.post("api/marketing/lottery/status", true, api::status);
        s.post("api/marketing/lottery/draw", true, api::draw);
        s.post("api/marketing/lottery/prizes", true, api::prizes);
        s.post("api/marketing/lottery/prizes/pending-count", true, r -> api.open(r.user).size());
        s.post("api/marketing/lottery/prizes/latest-unclaimed", true, r -> api.open(r.user).isEmpty() ? null : api.record(api.open(r.user).get(0)));
        s.post("api/marketing/lottery/prizes/{id}/progress", true, api::progress);
        s.post("api/marketing/lottery/claim", true, api::claim);
        s.post("api/marketing/lottery/claim/address", true, api::claimAddress);
        s.post("api/marketing/products", true, api::products);
        s.post("api/marketing/products/{id}", true, r -> api.product(r.id));
        s.post("api/marketing/addresses", true, r -> api.addresses(r.user));
        s.post("api/marketing/addresses/save", true, api::saveAddress);
        s.post("api/marketing/addresses/{id}/delete", true, api::deleteAddress);
        s.post("api/marketing/exchange", true, api::exchange);
        s.post("api/marketing/exchange-records", true, api::orders);
    }

    // ---- lottery ----

    private static long id(JsonObject o, String key) {
        return o.get(key).getAsLong();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private Object activities(BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("lottery_activities")) {
            JsonObject a = e.getAsJsonObject();
            list.add(map("activity_id", id(a, "activity_id"), "activity_name", text(a, "activity_name"),
                    "lottery_type", text(a, "lottery_type"), "lottery_prompt_text", text(a, "lottery_prompt_text"),
                    "thanks_text", text(a, "thanks_text"), "time_rule", text(a, "time_rule"), "cycle_type", text(a, "cycle_type"),
                    "target_days", a.get("target_days").getAsInt(), "current_cycle_days", Store.cycleDays(r.user, a),
                    "qualification_count", a.get("qualification_count").getAsInt(),
                    "qualification_expire_type", text(a, "qualification_expire_type"),
                    "qualification_expire_value", a.get("qualification_expire_value").getAsInt(),
                    "guarantee_enabled", a.get("guarantee_enabled").getAsBoolean()));
        }
        return map("activities", list);
    }

    private JsonObject activityOf(long id) {
        JsonObject a = store.activity(id);
        if (a == null) throw fail(400, "抽奖活动不存在");
        return a;
    }

    private Object activityPrizes(BackendServer.Req r) {
        JsonObject a = activityOf(r.id);
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("prizes")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject product = p.has("product_id") ? store.byId("products", id(p, "product_id")) : null;
            prizes.add(map("id", id(p, "id"), "name", text(p, "name"), "type", p.get("type").getAsInt(),
                    "share_amount", p.has("share_amount") ? p.get("share_amount").getAsInt() : null,
                    "claim_type", p.has("claim_type") ? p.get("claim_type").getAsInt() : null, "sort", p.get("sort").getAsInt(),
                    "product_id", product == null ? null : id(product, "id"),
                    "product_image_url", product == null ? null : text(product, "image_url"),
                    "product_name", product == null ? null : text(product, "name"),
                    "consecutive_draw_threshold", p.get("consecutive_draw_threshold").getAsInt(),
                    "current_consecutive_miss_count", r.user.misses.getOrDefault(r.id, 0),
                    "is_big_prize", p.get("is_big_prize").getAsBoolean()));
        }
        return map("activity_id", r.id, "activity_name", text(a, "activity_name"), "lottery_type", text(a, "lottery_type"),
                "guarantee_enabled", a.get("guarantee_enabled").getAsBoolean(), "prizes", prizes);
    }

    private Object status(BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("lottery_activities")) {
            JsonObject a = e.getAsJsonObject();
            int remaining = store.remaining(r.user, id(a, "activity_id"));
            list.add(map("activity_id", id(a, "activity_id"), "activity_name", text(a, "activity_name"),
                    "remaining", remaining, "can_draw", remaining > 0, "lottery_type", text(a, "lottery_type")));
        }
        return list;
    }

    /** Uses one chance and draws by weight; a prize whose miss threshold is reached is guaranteed. */
    private Object draw(BackendServer.Req r) {
        Store.User u = r.user;
        long activityId = r.num("activity_id", 0);
        JsonObject a = activityOf(activityId);
        if (store.remaining(u, activityId) == 0) throw fail(400, "暂无抽奖机会");
        u.chances.get(activityId).remove(0);
        int misses = u.misses.getOrDefault(activityId, 0);
        JsonObject won = null;
        boolean guaranteed = false;
        if (a.get("guarantee_enabled").getAsBoolean()) {
            for (JsonElement e : a.getAsJsonArray("prizes")) {
                int threshold = e.getAsJsonObject().get("consecutive_draw_threshold").getAsInt();
                if (threshold > 0 && misses + 1 >= threshold) {
                    won = e.getAsJsonObject();
                    guaranteed = true;
                }
            }
        }
        if (won == null) {
            int total = 0;
            for (JsonElement e : a.getAsJsonArray("prizes")) total += e.getAsJsonObject().get("weight").getAsInt();
            int pick = store.random.nextInt(total);
            for (JsonElement e : a.getAsJsonArray("prizes")) {
                pick -= e.getAsJsonObject().get("weight").getAsInt();
                if (pick < 0) { won = e.getAsJsonObject(); break; }
            }
        }
        int remaining = store.remaining(u, activityId);
        if (won.get("type").getAsInt() == THANKS) {
            u.misses.put(activityId, misses + 1);
            return map("is_won", false, "is_guaranteed", false, "message", text(a, "thanks_text"), "remaining", remaining);
        }
        u.misses.put(activityId, 0);
        Store.Prize p = new Store.Prize();
        p.id = store.nextId();
        p.activityId = activityId;
        p.prize = won;
        p.expireAt = LocalDate.now().plusDays(a.get("prize_expire_days").getAsInt() + 1).atStartOfDay().minusSeconds(1);
        p.claimStatus = won.get("claim_type").getAsInt() == CLAIM_CONDITION ? PENDING : CLAIMABLE;
        u.prizes.add(0, p);
        refresh(u, p);
        return map("is_won", true, "record_id", p.id, "prize_name", text(won, "name"), "prize_type", won.get("type").getAsInt(),
                "share_amount", won.has("share_amount") ? won.get("share_amount").getAsInt() : null,
                "share_claim_ratio", won.has("share_claim_ratio") ? won.get("share_claim_ratio").getAsBigDecimal() : null,
                "claim_type", won.get("claim_type").getAsInt(), "is_guaranteed", guaranteed,
                "message", "恭喜抽中" + text(won, "name"), "remaining", remaining,
                "is_satisfied", p.claimStatus == CLAIMABLE, "expire_at", Store.time(p.expireAt));
    }

    /** The counters a claim condition ("invite_count >= 3" and the like) is measured on. */
    private Map<String, Object> values(Store.User u) {
        int consecutive = 0;
        LocalDate d = u.signs.containsKey(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        for (; u.signs.containsKey(d); d = d.minusDays(1)) consecutive++;
        int direct = store.team(u, 1).size();
        return map("consecutive_sign_days", consecutive, "total_sign_days", u.signs.size(), "direct_referral_count", direct,
                "invite_count", direct + store.team(u, 2).size(), "user_level", u.level, "self_earn_coins", u.coinsTotal);
    }

    private boolean satisfied(Store.User u, JsonObject prize) {
        String condition = text(prize, "claim_condition");
        if (condition == null) return true;
        String[] parts = condition.split(">=");
        Object value = values(u).get(parts[0].trim());
        return value != null && ((Number) value).longValue() >= Long.parseLong(parts[1].trim());
    }

    /** Moves a record to expired, or a met condition from pending to claimable. */
    private void refresh(Store.User u, Store.Prize p) {
        if ((p.claimStatus == PENDING || p.claimStatus == CLAIMABLE) && LocalDateTime.now().isAfter(p.expireAt)) {
            p.claimStatus = EXPIRED;
        } else if (p.claimStatus == PENDING && satisfied(u, p.prize)) {
            p.claimStatus = CLAIMABLE;
        }
    }

    private List<Store.Prize> open(Store.User u) {
        List<Store.Prize> list = new ArrayList<>();
        for (Store.Prize p : u.prizes) {
            refresh(u, p);
            if (p.claimStatus == PENDING || p.claimStatus == CLAIMABLE) list.add(p);
        }
        return list;
    }

    private Map<String, Object> record(Store.Prize p) {
        JsonObject a = store.activity(p.activityId);
        return map("id", p.id, "activity_id", p.activityId, "activity_name", a == null ? null : text(a, "activity_name"),
                "prize_name", text(p.prize, "name"), "prize_type", p.prize.get("type").getAsInt(), "is_won", true,
                "share_amount", p.prize.has("share_amount") ? p.prize.get("share_amount").getAsInt() : null,
                "share_claim_ratio", p.prize.has("share_claim_ratio") ? p.prize.get("share_claim_ratio").getAsBigDecimal() : null,
                "claim_type", p.prize.get("claim_type").getAsInt(), "claim_status", p.claimStatus, "claim_amount", p.claimAmount,
                "is_shared", p.shared, "created_at", Store.time(p.created), "fulfilled_at", Store.time(p.fulfilled),
                "expire_at", Store.time(p.expireAt), "message", text(p.prize, "claim_condition"));
    }

    private Object prizes(BackendServer.Req r) {
        int start = (int) r.num("start", 0), length = Math.max(1, (int) r.num("length", 20));
        long status = r.num("claim_status", -1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Prize p : r.user.prizes) {
            refresh(r.user, p);
            if (status < 0 || p.claimStatus == status) all.add(record(p));
        }
        List<Map<String, Object>> list = all.subList(Math.min(start, all.size()), Math.min(all.size(), start + length));
        return map("page", start / length + 1, "page_size", length, "total", all.size(), "list", new ArrayList<>(list));
    }

    private Store.Prize prizeOf(Store.User u, long id) {
        for (Store.Prize p : u.prizes) if (p.id == id) { refresh(u, p); return p; }
        throw fail(400, "奖品不存在");
    }

    private Object progress(BackendServer.Req r) {
        Store.Prize p = prizeOf(r.user, r.id);
        return map("claim_condition", text(p.prize, "claim_condition"), "current_values", values(r.user),
                "expire_at", Store.time(p.expireAt), "satisfied", satisfied(r.user, p.prize));
    }

    private static Map<String, Object> claimed(boolean success, Integer amount, Long orderId, String message) {
        return map("success", success, "amount", amount, "order_id", orderId, "message", message);
    }

    /** Claims a won record: cash goes to the reward wallet (in full when shared); goods need an address. */
    private Object claim(BackendServer.Req r) {
        Store.Prize p = prizeOf(r.user, r.num("record_id", 0));
        if (p.claimStatus == EXPIRED) return claimed(false, null, null, "奖品已过期");
        if (p.claimStatus == CLAIMED) return claimed(false, null, null, "奖品已领取");
        if (p.claimStatus == PENDING) return claimed(false, null, null, "尚未满足领取条件");
        int type = p.prize.get("type").getAsInt();
        if (type == PHYSICAL) return claimed(true, null, null, "请选择收货地址"); // stays claimable until claim/address
        boolean shared = r.obj().has("is_shared") && r.obj().get("is_shared").getAsBoolean();
        Integer amount = null;
        if (type == CASH) {
            int full = p.prize.get("share_amount").getAsInt();
            BigDecimal ratio = p.prize.has("share_claim_ratio") ? p.prize.get("share_claim_ratio").getAsBigDecimal() : new BigDecimal("0.5");
            boolean whole = shared || p.prize.get("claim_type").getAsInt() == CLAIM_CONDITION;
            amount = whole ? full : BigDecimal.valueOf(full).multiply(ratio).setScale(0, RoundingMode.DOWN).intValue();
            store.credit(r.user, Store.REWARD, BigDecimal.valueOf(amount, 2), "抽奖现金", 4, null);
        }
        p.claimStatus = CLAIMED;
        p.claimAmount = amount;
        p.shared = shared;
        p.fulfilled = LocalDateTime.now();
        return claimed(true, amount, null, "领取成功");
    }

    private Object claimAddress(BackendServer.Req r) {
        Store.Prize p = prizeOf(r.user, r.num("prize_record_id", 0));
        if (p.claimStatus != CLAIMABLE) return claimed(false, null, null, p.claimStatus == EXPIRED ? "奖品已过期" : p.claimStatus == CLAIMED ? "奖品已领取" : "尚未满足领取条件");
        if (p.prize.get("type").getAsInt() != PHYSICAL) return claimed(false, null, null, "该奖品无需填写地址");
        Store.Address address = addressOf(r.user, r.num("address_id", 0));
        JsonObject product = p.prize.has("product_id") ? store.byId("products", id(p.prize, "product_id")) : null;
        Store.Order o = order(r.user, product, address, 2, 0);
        if (product == null) o.productName = text(p.prize, "name");
        p.claimStatus = CLAIMED;
        p.fulfilled = LocalDateTime.now();
        return claimed(true, null, o.id, "领取成功，奖品将尽快发出");
    }

    // ---- shop ----

    private Object products(BackendServer.Req r) {
        long category = r.num("category_id", 0);
        String keyword = r.str("keyword");
        int page = (int) r.num("page", 1), size = (int) r.num("page_size", 10);
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (category > 0 && id(p, "category_id") != category) continue;
            if (!keyword.isEmpty() && !text(p, "name").contains(keyword)) continue;
            all.add(p.deepCopy());
        }
        return map("page", page, "page_size", size, "total", all.size(), "list", Store.page(all, page, size));
    }

    private Object product(long id) {
        JsonObject p = store.byId("products", id);
        if (p == null) throw fail(400, "商品不存在");
        return p.deepCopy();
    }

    private static Map<String, Object> address(Store.Address a) {
        return map("id", a.id, "user_id", a.userId, "name", a.name, "phone", a.phone, "detail", a.detail, "is_default", a.isDefault);
    }

    private Object addresses(Store.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Address a : u.addresses) list.add(address(a));
        return list;
    }

    private Store.Address addressOf(Store.User u, long id) {
        for (Store.Address a : u.addresses) if (a.id == id) return a;
        throw fail(400, "请选择收货地址");
    }

    /** Creates or updates an address; one address stays the default. */
    private Object saveAddress(BackendServer.Req r) {
        Store.User u = r.user;
        if (r.str("name").isEmpty() || r.str("detail").isEmpty()) throw fail(400, "请填写完整的收货信息");
        if (!r.str("phone").matches("1[3-9]\\d{9}")) throw fail(400, "请输入正确的手机号");
        Store.Address a;
        if (r.num("id", 0) > 0) {
            a = addressOf(u, r.num("id", 0));
        } else {
            a = new Store.Address();
            a.id = store.nextId();
            a.userId = u.id;
            u.addresses.add(a);
        }
        a.name = r.str("name");
        a.phone = r.str("phone");
        a.detail = r.str("detail");
        boolean makeDefault = u.addresses.size() == 1 || r.obj().has("is_default") && r.obj().get("is_default").getAsBoolean();
        if (makeDefault) for (Store.Address other : u.addresses) other.isDefault = other == a;
        return address(a);
    }

    private Object deleteAddress(BackendServer.Req r) {
        Store.Address a = addressOf(r.user, r.id);
        r.user.addresses.remove(a);
        if (a.isDefault && !r.user.addresses.isEmpty()) r.user.addresses.get(0).isDefault = true;
        return true;
    }

    private Store.Order order(Store.User u, JsonObject product, Store.Address address, int source, int cost) {
        Store.Order o = new Store.Order();
        o.id = store.nextId();
        o.productId = product == null ? 0 : id(product, "id");
        o.productName = product == null ? null : text(product, "name");
        o.productImage = product == null ? null : text(product, "image_url");
        o.source = source;
        o.pointsCost = cost;
        o.status = address == null ? 3 : 0;
        o.addressSnapshot = address == null ? null : address.name + " " + address.phone + " " + address.detail;
        u.orders.add(0, o);
        return o;
    }

    private static Map<String, Object> orderBean(Store.Order o) {
        return map("id", o.id, "product_id", o.productId, "product_name", o.productName, "product_image_url", o.productImage,
                "source", o.source, "status", o.status, "points_cost", o.pointsCost, "wallet_type", 1,
                "address_snapshot", o.addressSnapshot, "created_at", Store.time(o.created), "updated_at", Store.time(o.updated));
    }

    /** Checks stock and coins, takes the coins and the stock, records the order. */
    private Object exchange(BackendServer.Req r) {
        Store.User u = r.user;
        JsonObject product = store.byId("products", r.num("product_id", 0));
        if (product == null) throw fail(400, "商品不存在");
        int stock = product.get("stock").getAsInt(), cost = product.get("points_required").getAsInt();
        if (stock <= 0) throw fail(400, "商品已售罄");
        Store.Address address = product.get("type").getAsInt() == 1 ? addressOf(u, r.num("address_id", 0)) : null;
        if (u.coins < cost) throw fail(400, "金币不足");
        u.coins -= cost;
        store.ledger(u, Store.COINS, BigDecimal.valueOf(cost), "兑换" + text(product, "name"), 8, null, "EXPEND");
        product.addProperty("stock", stock - 1);
        return orderBean(order(u, product, address, 1, cost));
    }

    private Object orders(BackendServer.Req r) {
        long status = r.num("status", -1);
        int page = (int) r.num("page", 1), size = (int) r.num("page_size", 10);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Order o : r.user.orders) if (status < 0 || o.status == status) all.add(orderBean(o));
        return map("page", page, "page_size", size, "total", all.size(), "list", Store.page(all, page, size));
    }
}
