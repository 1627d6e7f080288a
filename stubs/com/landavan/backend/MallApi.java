// Local stand-in for the app's backend: the older mall calls of the screens no launcher path opens
// (exchange history over the exchange shop's orders, the points-mall login, the ranking prizes)
// and the OSS form-upload settings, which point at this server's own upload.
package com.landavan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.Store.map;

final class MallApi {

    /** The page the mall's login URL opens: the points mall itself is an outside web shop. */
    static final String MALL_PAGE = "mall/index.html";

    private final BackendServer server;
    private final Store store;

    private MallApi(BackendServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        MallApi api = new MallApi(s, store);
        store.files.put(MALL_PAGE, ("<html><head><meta charset=\"utf-8\"><title>积分商城</title></head>"
                + "<body><h1>积分商城</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        store.fileTypes.put(MALL_PAGE, "text/html; charset=utf-8");
        s.post("api/mall/exchange-records", true, api::records);
        s.post("api/mall/login-url", true, api::loginUrl);
        s.post("api/good/List", true, api::goods);
        s.post("wechat/api/oss/info", true, r -> api.ossInfo());
    }

    /** An exchange-shop order as a history record: a coin exchange (type 1) or a lottery prize (type 2). */
    private Map<String, Object> record(Store.Order o) {
        JsonObject product = o.productId == 0 ? null : store.byId("products", o.productId);
        int type = o.source == 2 ? 2 : 1;
        String status = o.status == 3 ? "success" : o.status == 9 ? "failed" : "processing";
        String statusName = o.status == 3 ? "兑换成功" : o.status == 9 ? "兑换失败" : o.status == 2 ? "已发货" : "兑换中";
        return map("id", o.id, "exchange_no", String.format("EX%08d", o.id), "exchange_type", type,
                "exchange_type_name", type == 1 ? "兑换消费" : "活动奖励", "status", status, "status_name", statusName,
                "amount_fen", product == null ? 0 : product.get("original_price").getAsInt() * 100,
                "amount_credits", o.pointsCost, "description", o.addressSnapshot == null ? "" : o.addressSnapshot,
                "product_name", o.productName, "product_type", product != null && product.get("type").getAsInt() == 1 ? "MATERIAL" : "COUPON",
                "product_from", "TENANT", "created_at", Store.time(o.created));
    }

    /** The caller's records, newest first, filtered by exchange_type and status when given. */
    private Object records(BackendServer.Req r) {
        long type = r.num("exchange_type", 0);
        String status = r.str("status");
        int page = (int) Math.max(1, r.num("page", 1)), limit = (int) Math.max(1, r.num("limit", 20));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Order o : r.user.orders) {
            Map<String, Object> rec = record(o);
            if (type > 0 && (int) rec.get("exchange_type") != type) continue;
            if (!status.isEmpty() && !status.equals(rec.get("status"))) continue;
            all.add(rec);
        }
        return map("page", page, "limit", limit, "count", all.size(), "list", Store.page(all, page, limit));
    }

    /** A login link to the mall page for the caller, with the coins the mall may spend. */
    private Object loginUrl(BackendServer.Req r) {
        String url = server.getBaseUrl() + "files/" + MALL_PAGE + "?uid=" + r.user.id;
        return map("success", true, "url", url, "credits", r.user.coins, "message", "登录成功");
    }

    /** The ranking prizes: the seed's products in their sort order, paged by the query. */
    private Object goods(BackendServer.Req r) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("products")) products.add(e.getAsJsonObject());
        products.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonObject p : products) {
            all.add(map("name", p.get("name").getAsString(), "pic", p.get("image_url").getAsString(),
                    "price", p.get("original_price").getAsString()));
        }
        int page = Math.max(1, LegacyApi.qInt(r, "page", 1)), size = Math.max(1, LegacyApi.qInt(r, "pageSize", 10));
        return map("list", Store.page(all, page, size));
    }

    /** OSS form settings: the form posts to host, which is this server's upload, and objects are served back there; the policy caps the file's size. */
    private Object ossInfo() {
        String policy = Base64.getEncoder().encodeToString(("{\"expiration\":\"" + java.time.Instant.now().plusSeconds(3600)
                + "\",\"conditions\":[[\"starts-with\",\"$key\",\"avatar/\"],[\"content-length-range\",0,"
                + store.rules().get("upload_max_bytes").getAsLong() + "]]}").getBytes(StandardCharsets.UTF_8));
        return map("accessid", "local", "policy", policy, "signature", store.randomHex(16), "dir", "avatar/",
                "host", server.getBaseUrl() + "files");
    }
}
