// Local stand-in for the app's backend: the trading market of the points-mall screens. A buy turns
// shares of coins into tokens at the current price, a sell turns an order's tokens back into coins;
// each moves the price by seed trade.price_step a share and pays seed trade.fee_rate to the platform.
package com.landavan.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.Store.map;

final class TradeApi {

    /** A buy of some shares: its tokens are held (COMPLETED) until the owner sells them (COMPLETED_SELL). */
    static final class Order {
        long id, userId, cost, sellGet;
        int shares;
        String status = "COMPLETED";
        BigDecimal tokens, buyPrice, buyFee, sellPrice, sellFee = BigDecimal.ZERO;
        LocalDateTime created = LocalDateTime.now(), soldAt;
    }

    private final Store store;
    private final List<Order> orders = new ArrayList<>();
    private final List<Object[]> trends = new ArrayList<>();
    private BigDecimal price, pool = BigDecimal.ZERO, fees = BigDecimal.ZERO;
    private int tradeCount;

    private TradeApi(Store store) {
        this.store = store;
        price = rule("start_price");
        trends.add(new Object[]{price, LocalDateTime.now()});
    }

    static void register(BackendServer s, Store store) {
        TradeApi api = new TradeApi(store);
        s.post("api/trade/market-state", true, api::market);
        s.post("api/trade/statistics", true, api::statistics);
        s.post("api/trade/buy", true, api::buy);
        s.post("api/trade/sell", true, api::sell);
        s.post("api/trade/all", true, api::all);
        s.post("api/trade/order/detail/{id}", true, r -> api.bean(api.order(r.user, r.id)));
    }

    private BigDecimal rule(String key) {
        return store.seed.getAsJsonObject("trade").get(key).getAsBigDecimal();
    }

    private void move(int shares) {
        price = price.add(rule("price_step").multiply(BigDecimal.valueOf(shares))).max(rule("price_step"));
        trends.add(new Object[]{price, LocalDateTime.now()});
        tradeCount++;
    }

    private Order order(Store.User u, long id) {
        for (Order o : orders) if (o.id == id && o.userId == u.id) return o;
        throw fail(400, "订单不存在");
    }

    private Object buy(BackendServer.Req r) {
        int shares = (int) r.num("amount", 0);
        long cost = shares * rule("share_coins").longValue();
        if (shares < 1) throw fail(400, "购买数量错误");
        if (r.user.coins < cost) throw fail(400, "余额不足");
        r.user.coins -= cost;
        store.ledger(r.user, Store.COINS, BigDecimal.valueOf(cost), "兑换代币", 8, null, "EXPEND");
        Order o = new Order();
        o.id = store.nextId();
        o.userId = r.user.id;
        o.shares = shares;
        o.cost = cost;
        o.buyPrice = price;
        o.buyFee = BigDecimal.valueOf(cost).multiply(rule("fee_rate")).setScale(2, RoundingMode.DOWN);
        o.tokens = BigDecimal.valueOf(cost).subtract(o.buyFee).divide(price, 4, RoundingMode.DOWN);
        orders.add(0, o);
        pool = pool.add(BigDecimal.valueOf(cost).subtract(o.buyFee));
        fees = fees.add(o.buyFee);
        move(shares);
        return String.valueOf(o.id);
    }

    private Object sell(BackendServer.Req r) {
        Order o = order(r.user, r.num("parent_order_id", 0));
        if (!"COMPLETED".equals(o.status)) throw fail(400, "订单已卖出");
        BigDecimal gross = o.tokens.multiply(price);
        o.sellFee = gross.multiply(rule("fee_rate")).setScale(2, RoundingMode.DOWN);
        o.sellGet = gross.subtract(o.sellFee).longValue();
        o.sellPrice = price;
        o.status = "COMPLETED_SELL";
        o.soldAt = LocalDateTime.now();
        r.user.coins += o.sellGet;
        store.ledger(r.user, Store.COINS, BigDecimal.valueOf(o.sellGet), "卖出代币", 8, null, "INCOME");
        pool = pool.subtract(gross).max(BigDecimal.ZERO);
        fees = fees.add(o.sellFee);
        move(-o.shares);
        return map("success", true, "user_get", o.sellGet, "message", "卖出成功");
    }

    private BigDecimal value(Order o) {
        return "COMPLETED".equals(o.status) ? o.tokens.multiply(price).setScale(2, RoundingMode.DOWN) : BigDecimal.valueOf(o.sellGet);
    }

    private Map<String, Object> bean(Order o) {
        boolean sold = !"COMPLETED".equals(o.status);
        return map("order_id", String.valueOf(o.id), "pre_amount", value(o).toPlainString(), "total_amount", String.valueOf(o.shares),
                "split_count", o.shares, "status", o.status, "created_at", Store.time(o.created),
                "statistics", map("CANCELLED", 0, "SOLD", 0, "EXECUTED", sold ? 0 : o.shares, "QUEUED", 0,
                        "MANUAL_SOLD", sold ? o.shares : 0, "PENDING", 0),
                "buy_avg_price", o.buyPrice.toPlainString(), "single_amount", rule("share_coins").toPlainString(),
                "buy_fee_amount", o.buyFee.toPlainString(), "sold_time_at", Store.time(o.soldAt),
                "sell_avg_price", sold ? o.sellPrice.toPlainString() : null,
                "sell_profit_multiple", sold ? BigDecimal.valueOf(o.sellGet).divide(BigDecimal.valueOf(o.cost), 4, RoundingMode.DOWN).toPlainString() : null,
                "sell_total_fee", o.sellFee.toPlainString(), "sell_token_amount", sold ? o.tokens.toPlainString() : null,
                "sell_total_amount", sold ? String.valueOf(o.sellGet) : null);
    }

    /** The caller's orders, newest first; status narrows them to COMPLETED or COMPLETED_SELL. */
    private Object all(BackendServer.Req r) {
        String status = r.str("status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders) if (o.userId == r.user.id && (status.isEmpty() || status.equals(o.status))) list.add(bean(o));
        int page = (int) r.num("page", 1), limit = (int) r.num("limit", 10);
        return map("page", page, "limit", limit, "count", list.size(), "list", Store.page(list, page, limit));
    }

    private Object market(BackendServer.Req r) {
        BigDecimal tokens = BigDecimal.ZERO;
        for (Order o : orders) if ("COMPLETED".equals(o.status)) tokens = tokens.add(o.tokens);
        List<Map<String, Object>> points = new ArrayList<>();
        for (Object[] t : trends.subList(Math.max(0, trends.size() - 20), trends.size())) {
            points.add(map("price", ((BigDecimal) t[0]).toPlainString(), "create_at", Store.time((LocalDateTime) t[1])));
        }
        return map("market_state", map("current_pool_amount", pool.toPlainString(), "current_total_token", tokens.toPlainString(),
                "total_platform_profit", fees.toPlainString(), "total_pool_back_amount", "0", "total_trade_count", tradeCount,
                "current_price", price.toPlainString()), "price_trends_data", points);
    }

    /** The caller's holdings: tokens held, coins put in, their worth now plus what sales brought. */
    private Object statistics(BackendServer.Req r) {
        BigDecimal tokens = BigDecimal.ZERO, held = BigDecimal.ZERO, sold = BigDecimal.ZERO;
        long spent = 0;
        int count = 0, heldShares = 0, soldShares = 0;
        for (Order o : orders) {
            if (o.userId != r.user.id) continue;
            count++;
            spent += o.cost;
            if ("COMPLETED".equals(o.status)) {
                tokens = tokens.add(o.tokens);
                held = held.add(value(o));
                heldShares += o.shares;
            } else {
                sold = sold.add(value(o));
                soldShares += o.shares;
            }
        }
        return map("user_total_token", tokens, "user_buy_total_amount", spent, "user_all_total_amount", held.add(sold),
                "amount_statistics", map("MANUAL_SOLD", sold, "SOLD", 0, "EXECUTED", held),
                "statistics", map("MANUAL_SOLD", soldShares, "QUEUED", 0, "SOLD", 0, "EXECUTED", heldShares), "total_count", count);
    }
}
