// Local stand-in for the app's backend: its in-memory state (users, tokens, wallets and ledgers,
// ad sessions, check-ins, lottery, shop, withdrawals, uploads) and the seed data file it starts from.
package com.landavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.zip.ZipOutputStream;

final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int COINS = 1, COMMISSION = 2, REWARD = 3;

    static final class User {
        long id;
        String inCode, nickName, cover = "", phone = "", wechat = "", wechatQrcode = "";
        String openId, deviceKey, deviceId = "", channel = "";
        String sex = "0", birthday = "";
        Long parentId;
        int level = 1;
        LocalDateTime createdAt = LocalDateTime.now();
        long coins, coinsTotal, coinsFrozen;
        BigDecimal commission = BigDecimal.ZERO, commissionFrozen = BigDecimal.ZERO;
        BigDecimal reward = BigDecimal.ZERO, rewardFrozen = BigDecimal.ZERO;
        final List<Ledger> ledger = new ArrayList<>();
        final List<Commission> commissions = new ArrayList<>();
        String contactWechatImg = "", contactRemark = "", contactQunImg = "";
        String realName, realPhone, idCard;
        final Set<Integer> taxAgreed = new HashSet<>();
        String alipayName, alipayAccount;
        boolean wxTransferAuth, wxAuthRequested;
        final TreeMap<LocalDate, Boolean> signs = new TreeMap<>();
        long signRewardTotal;
        final Map<String, Integer> daily = new HashMap<>();
        final Map<Long, List<LocalDateTime>> chances = new HashMap<>();
        final Map<Long, Integer> misses = new HashMap<>();
        final Set<String> qualified = new HashSet<>();
        final List<Prize> prizes = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final Map<Long, LocalDateTime> subAccounts = new LinkedHashMap<>();
        final Set<Long> seenPopups = new HashSet<>();
    }

    static final class Ledger {
        int wallet, sense;
        BigDecimal amount;
        String title, remark, changeType;
        Long fromId;
        LocalDateTime time = LocalDateTime.now();
    }

    static final class Commission {
        BigDecimal amount;
        long fromId;
        int level, rate;
        String title;
        LocalDateTime time = LocalDateTime.now();
    }

    /** An ad slot handed out by a pre-report; its reports are settled once. */
    static final class AdSlot {
        String sn, adType, sense;
        long userId;
        boolean dsp, consumed;
    }

    /** A red-packet session from pre-open, settled once by open. */
    static final class Trans {
        String id, kind;
        long userId, amount;
        boolean dsp, settled;
        LocalDateTime created = LocalDateTime.now();
    }

    static final class Prize {
        long id, activityId;
        JsonObject prize;
        int claimStatus;
        Integer claimAmount;
        Boolean shared;
        LocalDateTime created = LocalDateTime.now(), fulfilled, expireAt;
    }

    static final class Address {
        long id, userId;
        String name, phone, detail;
        boolean isDefault;
    }

    static final class Order {
        long id, productId;
        String productName, productImage, addressSnapshot;
        int source, status, pointsCost;
        LocalDateTime created = LocalDateTime.now(), updated = LocalDateTime.now();
    }

    static final class Withdrawal {
        BigDecimal amount;
        String receiveType, remark;
        int status = 1;
        LocalDateTime time = LocalDateTime.now();
    }

    final BackendServer server;
    final JsonObject seed;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Object[]> tokens = new HashMap<>();
    final Map<String, Object[]> wxStates = new HashMap<>();
    final Map<String, AdSlot> slots = new HashMap<>();
    final Map<String, Trans> trans = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Random random = new Random();
    LegacyApi legacy;
    private long nextId = 1, nextUserId = 100001;

    Store(BackendServer server) {
        this.server = server;
        try (InputStreamReader in = new InputStreamReader(
                Store.class.getResourceAsStream("backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("backend-seed.json is missing from the class path", e);
        }
        files.put("app-release.apk", emptyZip());
        fileTypes.put("app-release.apk", "application/vnd.android.package-archive");
    }

    JsonObject rules() {
        return seed.getAsJsonObject("rules");
    }

    int rule(String key) {
        return rules().get(key).getAsInt();
    }

    long nextId() {
        return nextId++;
    }

    String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    // ---- users and tokens ----

    User userOf(String authorization, boolean required) {
        String token = authorization == null ? "" : authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
        Object[] entry = tokens.get(token);
        if (entry == null) {
            if (required) throw BackendServer.fail(401, "登录已失效，请重新登录");
            return null;
        }
        if (LocalDateTime.now().isAfter((LocalDateTime) entry[1])) {
            if (required) throw BackendServer.fail(4001, "登录已过期，请重新登录");
            return null;
        }
        return users.get((Long) entry[0]);
    }

    /** The risk code (544, 1516-1520) that rules.risk_devices names for this device, if any. */
    void checkRisk(String deviceId) {
        JsonElement code = rules().getAsJsonObject("risk_devices").get(deviceId);
        if (code != null) throw BackendServer.fail(code.getAsInt(), rules().get("risk_message").getAsString());
    }

    User createUser(User inviter, String nickName) {
        User u = new User();
        u.id = nextUserId++;
        String code;
        do {
            code = Long.toString(36L * 36 * 36 * 36 * 36 + random.nextInt(50_000_000), 36).toUpperCase();
        } while (findByCode(code) != null);
        u.inCode = code;
        u.nickName = nickName;
        u.parentId = inviter == null ? null : inviter.id;
        users.put(u.id, u);
        return u;
    }

    /** An inviter named by invite code or by user id. */
    User findByCode(String code) {
        if (code == null || code.isEmpty()) return null;
        for (User u : users.values()) {
            if (u.inCode.equalsIgnoreCase(code) || String.valueOf(u.id).equals(code)) return u;
        }
        return null;
    }

    User find(Predicate<User> test) {
        for (User u : users.values()) if (test.test(u)) return u;
        return null;
    }

    String login(User u) {
        String token = randomHex(32);
        tokens.put(token, new Object[]{u.id, LocalDateTime.now().plusDays(rule("token_days"))});
        return token;
    }

    List<User> team(User u, int level) {
        List<User> out = new ArrayList<>();
        for (User m : users.values()) {
            if (m.parentId == null) continue;
            if (level == 1 && m.parentId == u.id) out.add(m);
            if (level == 2) {
                User p = users.get(m.parentId);
                if (p != null && p.parentId != null && p.parentId == u.id) out.add(m);
            }
        }
        return out;
    }

    // ---- money ----

    /** Coins as yuan at rules.coin_rate coins a yuan. */
    String cny(long coins) {
        return BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(rule("coin_rate")), 2, RoundingMode.DOWN).toPlainString();
    }

    /** A ledger entry's amount in yuan, whatever the wallet; exact, so sums of entries lose no fen. */
    BigDecimal yuan(Ledger l) {
        return l.wallet == COINS ? l.amount.divide(BigDecimal.valueOf(rule("coin_rate")), 4, RoundingMode.DOWN) : l.amount;
    }

    static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /** Adds to a wallet with its ledger entry; ad earnings also pay the inviters' commission. */
    void credit(User u, int wallet, BigDecimal amount, String title, int sense, User from) {
        if (wallet == COINS) {
            u.coins += amount.longValue();
            u.coinsTotal += amount.longValue();
        } else if (wallet == COMMISSION) {
            u.commission = u.commission.add(amount);
        } else {
            u.reward = u.reward.add(amount);
        }
        ledger(u, wallet, amount, title, sense, from, "INCOME");
        if (wallet != COINS || (sense != 9 && sense != 10)) return;
        JsonArray rates = rules().getAsJsonArray("commission_rates");
        User earner = u;
        for (int level = 1; level <= rates.size() && earner.parentId != null; level++) {
            User parent = users.get(earner.parentId);
            if (parent == null) break;
            int rate = rates.get(level - 1).getAsInt();
            BigDecimal share = amount.multiply(BigDecimal.valueOf(rate))
                    .divide(BigDecimal.valueOf(100L * rule("coin_rate")), 4, RoundingMode.DOWN);
            Commission c = new Commission();
            c.amount = share;
            c.fromId = u.id;
            c.level = level;
            c.rate = rate;
            c.title = level == 1 ? "直推佣金" : "间推佣金";
            parent.commissions.add(0, c);
            credit(parent, COMMISSION, share, c.title, 5, u);
            earner = parent;
        }
    }

    Ledger ledger(User u, int wallet, BigDecimal amount, String title, int sense, User from, String changeType) {
        Ledger l = new Ledger();
        l.wallet = wallet;
        l.amount = amount;
        l.title = title;
        l.remark = title;
        l.sense = sense;
        l.fromId = from == null ? null : from.id;
        l.changeType = changeType;
        u.ledger.add(0, l);
        return l;
    }

    int daily(User u, String key) {
        return u.daily.getOrDefault(LocalDate.now() + "|" + key, 0);
    }

    void bump(User u, String key) {
        u.daily.merge(LocalDate.now() + "|" + key, 1, Integer::sum);
    }

    // ---- lottery chances ----

    JsonObject activity(long id) {
        for (JsonElement e : seed.getAsJsonArray("lottery_activities")) {
            if (e.getAsJsonObject().get("activity_id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The first day of the activity's check-in cycle (DAY, WEEK or MONTH) that holds the date. */
    static LocalDate cycleStart(JsonObject activity, LocalDate day) {
        switch (activity.get("cycle_type").getAsString()) {
            case "WEEK": return day.minusDays(day.getDayOfWeek().getValue() - 1);
            case "MONTH": return day.withDayOfMonth(1);
            default: return day;
        }
    }

    static int cycleDays(User u, JsonObject activity) {
        LocalDate start = cycleStart(activity, LocalDate.now());
        return u.signs.subMap(start, true, LocalDate.now(), true).size();
    }

    int remaining(User u, long activityId) {
        List<LocalDateTime> list = u.chances.computeIfAbsent(activityId, k -> new ArrayList<>());
        list.removeIf(t -> LocalDateTime.now().isAfter(t));
        return list.size();
    }

    void grantChances(User u, JsonObject activity, int count) {
        int value = activity.get("qualification_expire_value").getAsInt();
        LocalDateTime expiry = "HOUR".equals(activity.get("qualification_expire_type").getAsString())
                ? LocalDateTime.now().plusHours(value) : LocalDate.now().plusDays(value).atStartOfDay();
        for (int i = 0; i < count; i++) {
            u.chances.computeIfAbsent(activity.get("activity_id").getAsLong(), k -> new ArrayList<>()).add(expiry);
        }
    }

    // ---- uploads ----

    /** A Qiniu-form upload token: access key, signature and the URL-safe Base64 put policy. */
    String uploadToken() {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"" + rules().get("upload_bucket").getAsString() + "\",\"deadline\":" + deadline + "}";
        // The middle part is random hex rather than the URL-safe Base64 HMAC-SHA1 signature of the
        // encoded put policy that a real Qiniu upload token carries, so the token cannot be
        // checked against its policy and is only recognised by this store's own isUploadToken
        // lookup.
        String token = "local-" + randomHex(8) + ":" + randomHex(27) + "=:"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        return token;
    }

    boolean isUploadToken(String token) {
        return uploadTokens.contains(token);
    }

    /** The update package the seed's update_url names: an empty archive. */
    private static byte[] emptyZip() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setComment("update package");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- small helpers for the handlers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String time(LocalDateTime t) {
        return t == null ? null : t.format(TIME);
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    JsonObject byId(String list, long id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }
}
