// Local stand-in for the app's backend: the older v1 calls of the screens no launcher path opens
// (agent applications and card keys), on the same users as the rest. These calls take their
// parameters in the query string; the caller is the token's user.
package com.landavan.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.Store.map;

final class LegacyApi {

    /** A card key: made by its creator, held by its owner until someone activates it. */
    static final class Card {
        long id, creatorId, ownerId;
        Long activatorId;
        String code;
    }

    /** An application to become an agent, for the applicant's inviter to approve or reject. */
    static final class AgentApp {
        long id, userId, reviewerId;
        String name, phone, wechat, desc, reviewRemark = "", type = "1";
        int count;
        LocalDateTime created = LocalDateTime.now();
    }

    /** A question to a supervisor and its thread: supervisor replies carry the supervisor's id, the asker's -1. */
    static final class Question {
        long id, askerId, supervisorId;
        String title, content, username, projectAddress;
        List<String> images = new ArrayList<>();
        final List<Object[]> replies = new ArrayList<>();
        LocalDateTime created = LocalDateTime.now();

        boolean answered() {
            for (Object[] reply : replies) if ((long) reply[0] != -1) return true;
            return false;
        }
    }

    /** A family member a user keeps on file. */
    static final class Family {
        long id, userId;
        String name, mobile;
    }

    private final Store store;
    final List<Family> families = new ArrayList<>();
    final List<Question> questions = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<AgentApp> apps = new ArrayList<>();
    /** Card keys each user may still make or hand on; a user starts with rules.card_quota. */
    private final Map<Long, Integer> quota = new java.util.HashMap<>();
    /** Likes (behavior 1) and collections (2) as "user|behavior|target|item". */
    private final java.util.Set<String> marks = new java.util.HashSet<>();

    private LegacyApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        LegacyApi api = new LegacyApi(store);
        store.legacy = api;
        s.post("v1/askAgent/create", true, api::applyAgent);
        s.post("v1/askAgent/list", true, api::agentApps);
        s.post("v1/askAgent/ex", true, api::reviewAgent);
        s.post("v1/card/batchCreateCard", true, api::createCards);
        s.post("v1/card/apiList", true, api::cards);
        s.post("v1/card/apiGrant", true, api::grantCard);
        s.post("v1/sysUserCardLog/apiGrant", true, api::grantQuota);
        s.post("v1/sysUserInvite/myDirectList", true, api::directMembers);
        s.post("wechat/supervisorAccount", true, api::supervisors);
        s.post("wechat/supervisorAccount/find", true, api::topSupervisors);
        s.post("wechat/selfCheckFeedback/message/{id}", true, api::supervisor);
        s.post("wechat/likeOrCollect", true, r -> api.mark(r, true));
        s.post("wechat/likeOrCollect/query", true, r -> api.mark(r, false));
        s.post("wechat/likeOrCollect/find", true, api::marked);
        s.post("wechat/selfCheckFeedback", true, api::ask);
        s.post("wechat/selfCheckFeedback/select", true, r -> api.questions(r, false, false));
        s.post("wechat/selfCheckFeedback/selectAll", true, r -> api.questions(r, false, true));
        s.post("wechat/selfCheckFeedback/find/{id}", true, r -> String.valueOf(api.asked(r.user).size()));
        s.post("wechat/selfCheckFeedback/{id}", true, api::question);
        s.post("wechat/selfCheckContent/{id}", true, api::replies);
        s.post("wechat/selfCheckContent", true, r -> api.reply(r, false));
        s.post("jianli/wechat/supervisorMessage/current", true, r -> api.supervisorInfo(api.supervisorOf(r.user)));
        s.post("jianli/wechat/selfCheckFeedback/select", true, r -> api.questions(r, true, true));
        s.post("jianli/wechat/selfCheckFeedback/selectAll", true, r -> api.questions(r, true, false));
        s.post("jianli/wechat/selfCheckFeedback/find", true, api::unanswered);
        s.post("jianli/wechat/selfCheckFeedback/{id}", true, api::question);
        s.post("jianli/wechat/selfCheckContent/{id}", true, api::replies);
        s.post("jianli/wechat/selfCheckContent", true, r -> api.reply(r, true));
        s.post("jianli/wechat/logout", true, api::logout);
        s.post("wechat/userInfo/current", true, r -> api.profile(r.user));
        s.post("wechat/userInfo", true, api::editProfile);
        s.post("wechat/userInfo/{id}", true, api::closeAccount);
        s.post("wechat/logout", false, api::logout);
        s.post("v1/register", false, api::activate);
        s.post("wechat/auth/Login", false, api::phoneLogin);
        s.post("v1/SysUserInvite/List", true, api::invitations);
        s.post("v1/system/config", true, r -> api.coinConfig());
        s.post("v1/user/programAuth", true, api::programAuth);
        s.post("v1/withdrawal/create", true, api::withdrawCoins);
        // The supervisor filter (MVVMStarediator.checkSupervisor) posts its JSON body to the team list's path.
        s.post("api/SysUserInvite/MyList", true, r -> r.obj().has("pageNum") ? api.supervisors(r) : api.myTeam(r));
        s.post("wechat/otherManagement", false, r -> store.seed.get("agreements"));
        s.post("api/SysUserInvite/List", true, api::ranking);
        s.post("api/SysUserInvite/MyRank", true, api::myRank);
        s.post("v1/sysUserCoinLog/list", true, api::commissionLog);
        s.post("wechat/userFamily", true, api::saveFamily);
        s.post("wechat/userFamily/{id}", true, api::family);
        s.post("v1/user/otherInfo", false, api::promoter);
    }

    /** A query-string parameter of the call ("" when absent). */
    static String q(BackendServer.Req r, String key) {
        String query = r.exchange.getRequestURI().getRawQuery();
        if (query == null) return "";
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (k.equals(key)) return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim();
        }
        return "";
    }

    static int qInt(BackendServer.Req r, String key, int fallback) {
        try {
            return Integer.parseInt(q(r, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The time as the legacy screens parse it: ISO-8601 with an offset. */
    static String isoTime(LocalDateTime t) {
        return t.atOffset(ZoneOffset.ofHours(8)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private static Map<String, Object> person(Store.User u) {
        return u == null ? null : map("ID", u.id, "nickName", u.nickName, "headerImg", u.cover);
    }

    private Store.User directMember(Store.User u, long id) {
        Store.User m = store.users.get(id);
        if (m == null || m.parentId == null || m.parentId != u.id) throw fail(400, "只能授权给直推用户");
        return m;
    }

    // ---- card keys ----

    int quota(Store.User u) {
        return quota.computeIfAbsent(u.id, k -> store.rule("card_quota"));
    }

    /** The card counts of api/user/info's "more": made, still to hand on, activated, not activated. */
    Map<String, Object> cardCounts(Store.User u) {
        int made = 0, activated = 0;
        for (Card c : cards) {
            if (c.creatorId != u.id) continue;
            made++;
            if (c.activatorId != null) activated++;
        }
        return map("totalCardCount", made, "canCardCount", quota(u), "alreadyCardCount", activated, "notCardCount", made - activated);
    }

    private Object createCards(BackendServer.Req r) {
        int count = (int) r.num("count", 0);
        if (count < 1) throw fail(400, "数量错误");
        if (quota(r.user) < count) throw fail(400, "可生成卡密数量不足");
        quota.put(r.user.id, quota(r.user) - count);
        for (int i = 0; i < count; i++) {
            Card c = new Card();
            c.id = store.nextId();
            c.creatorId = c.ownerId = r.user.id;
            c.code = store.randomHex(12).toUpperCase();
            cards.add(0, c);
        }
        return true;
    }

    /** The caller's cards: those it made (type "" all, "1" activated, "2" not), or with currentUserID those it holds. */
    private Object cards(BackendServer.Req r) {
        String type = q(r, "type"), keyword = q(r, "keyword");
        boolean held = !q(r, "currentUserID").isEmpty();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : cards) {
            if (held ? c.ownerId != r.user.id : c.creatorId != r.user.id) continue;
            if ("1".equals(type) && c.activatorId == null || "2".equals(type) && c.activatorId != null) continue;
            if (!c.code.contains(keyword.toUpperCase())) continue;
            list.add(map("ID", c.id, "code", c.code, "type", c.activatorId == null ? "0" : "1",
                    "currentUser", person(store.users.get(c.ownerId)),
                    "activeUser", c.activatorId == null ? null : person(store.users.get(c.activatorId))));
        }
        return map("list", Store.page(list, qInt(r, "page", 1), qInt(r, "pageSize", 10)));
    }

    /** Hands one unactivated card the caller made or holds to a direct downline. */
    private Object grantCard(BackendServer.Req r) {
        long id = r.num("ID", 0);
        Card card = null;
        for (Card c : cards) if (c.id == id) card = c;
        if (card == null || card.creatorId != r.user.id && card.ownerId != r.user.id) throw fail(400, "卡密不存在");
        if (card.activatorId != null) throw fail(400, "卡密已激活");
        card.ownerId = directMember(r.user, r.num("currentUserID", 0)).id;
        return true;
    }

    /** Moves card-key quota from the caller to a direct downline. */
    private Object grantQuota(BackendServer.Req r) {
        int count = (int) r.num("count", 0);
        Store.User to = directMember(r.user, r.num("userID", 0));
        if (count < 1) throw fail(400, "数量错误");
        if (quota(r.user) < count) throw fail(400, "可授权卡密数量不足");
        quota.put(r.user.id, quota(r.user) - count);
        quota.put(to.id, quota(to) + count);
        return true;
    }

    private Object directMembers(BackendServer.Req r) {
        String keyword = q(r, "keyword");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User m : store.team(r.user, 1)) {
            if (!keyword.isEmpty() && !m.nickName.contains(keyword) && !String.valueOf(m.id).contains(keyword)) continue;
            list.add(map("user_id", m.id, "nick_name", m.nickName, "cover", m.cover, "created_at", Store.time(m.createdAt)));
        }
        return map("list", Store.page(list, qInt(r, "page", 1), qInt(r, "pageSize", 10)));
    }

    // ---- agent applications ----

    private Object applyAgent(BackendServer.Req r) {
        if (r.user.parentId == null) throw fail(400, "没有可处理申请的上级");
        for (AgentApp a : apps) if (a.userId == r.user.id && "1".equals(a.type)) throw fail(400, "已有处理中的申请");
        AgentApp a = new AgentApp();
        a.id = store.nextId();
        a.userId = r.user.id;
        a.reviewerId = r.user.parentId;
        a.name = r.str("name");
        a.phone = r.str("phone");
        a.wechat = r.str("wechat");
        a.desc = r.str("desc");
        a.count = store.rule("agent_card_count");
        apps.add(0, a);
        return true;
    }

    /** Applications the caller reviews, newest first. */
    private Object agentApps(BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AgentApp a : apps) {
            if (a.reviewerId != r.user.id) continue;
            list.add(map("ID", a.id, "name", a.name, "phone", a.phone, "wechat", a.wechat, "desc", a.desc,
                    "createdAt", isoTime(a.created), "type", a.type, "count", a.count,
                    "user", person(store.users.get(a.userId)), "visibleUser", person(store.users.get(a.userId))));
        }
        return map("list", Store.page(list, qInt(r, "page", 1), qInt(r, "pageSize", 10)));
    }

    /** Approves (type "2", handing over count card keys of the reviewer's quota) or rejects (type "3"). */
    private Object reviewAgent(BackendServer.Req r) {
        long id = r.num("agentExId", 0);
        AgentApp app = null;
        for (AgentApp a : apps) if (a.id == id && a.reviewerId == r.user.id) app = a;
        if (app == null) throw fail(400, "申请不存在");
        if (!"1".equals(app.type)) throw fail(400, "申请已处理");
        String type = r.str("type");
        if ("2".equals(type)) {
            int count = (int) r.num("count", 0);
            if (count < 1) throw fail(400, "数量错误");
            if (quota(r.user) < count) throw fail(400, "可授权卡密数量不足");
            Store.User applicant = store.users.get(app.userId);
            quota.put(r.user.id, quota(r.user) - count);
            quota.put(applicant.id, quota(applicant) + count);
            app.count = count;
        } else if (!"3".equals(type)) {
            throw fail(400, "处理类型错误");
        }
        app.type = type;
        app.reviewRemark = r.str("exDesc");
        return true;
    }

    // ---- supervisor catalogue, likes and collections ----

    private List<com.google.gson.JsonObject> supervisorList() {
        List<com.google.gson.JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : store.seed.getAsJsonObject("legacy").getAsJsonArray("supervisors")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    com.google.gson.JsonObject supervisorOf(long id) {
        for (com.google.gson.JsonObject s : supervisorList()) if (s.get("id").getAsLong() == id) return s;
        throw fail(400, "监理不存在");
    }

    /** How many users mark an item: behavior 1 likes, 2 collections; target 2 is a supervisor. */
    private int marks(int behavior, int target, String item) {
        int n = 0;
        for (String m : marks) if (m.endsWith("|" + behavior + "|" + target + "|" + item)) n++;
        return n;
    }

    /** The supervisors, or (a filter's JSON body) those whose name or domain holds its condition and whose level it lists. */
    private Object supervisors(BackendServer.Req r) {
        com.google.gson.JsonObject filter = r.obj();
        String condition = r.str("condition");
        com.google.gson.JsonArray levels = filter.has("level") ? filter.getAsJsonArray("level") : new com.google.gson.JsonArray();
        List<Map<String, Object>> list = new ArrayList<>();
        for (com.google.gson.JsonObject s : supervisorList()) {
            String id = s.get("id").getAsString();
            if (!(s.get("name").getAsString() + s.get("domain").getAsString()).contains(condition)) continue;
            if (levels.size() > 0 && !levels.contains(s.get("supervisorLevel"))) continue;
            list.add(map("id", id, "name", s.get("name").getAsString(), "jobNumber", s.get("jobNumber").getAsString(),
                    "photo", "", "domain", s.get("domain").getAsString(), "supervisorLevel", s.get("supervisorLevel").getAsInt(),
                    "types", s.get("types"), "isLike", marks.contains(r.user.id + "|1|2|" + id),
                    "isCollect", marks.contains(r.user.id + "|2|2|" + id)));
        }
        int page = (int) r.num("pageNum", qInt(r, "pageNum", 1)), size = (int) r.num("pageSize", qInt(r, "pageSize", 10));
        return map("isLastPage", page * size >= list.size(), "list", Store.page(list, page, size));
    }

    /** The three most liked supervisors. */
    private Object topSupervisors(BackendServer.Req r) {
        List<com.google.gson.JsonObject> all = supervisorList();
        all.sort(java.util.Comparator.comparingInt((com.google.gson.JsonObject s) -> -marks(1, 2, s.get("id").getAsString())));
        List<Map<String, Object>> top = new ArrayList<>();
        for (com.google.gson.JsonObject s : Store.page(all, 1, 3)) {
            top.add(map("id", s.get("id").getAsString(), "name", s.get("name").getAsString(), "photo", "",
                    "likeNo", String.valueOf(marks(1, 2, s.get("id").getAsString()))));
        }
        return top;
    }

    private Object supervisor(BackendServer.Req r) {
        com.google.gson.JsonObject s = supervisorOf(r.id);
        return map("name", s.get("name").getAsString(), "jobNumber", s.get("jobNumber").getAsString(), "photo", "",
                "supervisorLevel", s.get("supervisorLevel").getAsInt(), "supervisorLableName", s.get("label").getAsString(),
                "domain", s.get("domain").getAsString(), "types", s.get("types"),
                "introduceText", s.get("introduceText").getAsString(), "video", s.get("video").getAsString(), "cases", new ArrayList<>());
    }

    private Object mark(BackendServer.Req r, boolean on) {
        String key = r.user.id + "|" + r.num("behavior", 0) + "|" + r.num("target", 0) + "|" + r.str("checkId");
        if (on ? !marks.add(key) : !marks.remove(key)) throw fail(400, on ? "请勿重复操作" : "尚未操作");
        return "ok";
    }

    /** The mark itself when the caller has set it, else no data. */
    private Object marked(BackendServer.Req r) {
        String key = r.user.id + "|" + q(r, "behavior") + "|" + q(r, "target") + "|" + q(r, "checkId");
        return marks.contains(key) ? map("behavior", Integer.parseInt(q(r, "behavior")), "checkId", q(r, "checkId")) : null;
    }

    // ---- questions to supervisors ----

    /** The supervisor account a user signs in to the supervisors' app as: the one with the user's phone. */
    private com.google.gson.JsonObject supervisorOf(Store.User u) {
        for (com.google.gson.JsonObject s : supervisorList()) if (s.get("phone").getAsString().equals(u.phone)) return s;
        throw fail(403, "非监理账号");
    }

    private Object supervisorInfo(com.google.gson.JsonObject s) {
        return map("id", s.get("id").getAsString(), "name", s.get("name").getAsString(), "jobNumber", s.get("jobNumber").getAsString(),
                "photo", "", "types", s.get("types"), "loginMobile", s.get("phone").getAsString());
    }

    private List<Question> asked(Store.User u) {
        List<Question> out = new ArrayList<>();
        for (Question q : questions) if (q.askerId == u.id) out.add(q);
        return out;
    }

    private Object ask(BackendServer.Req r) {
        Question q = new Question();
        q.id = store.nextId();
        q.askerId = r.user.id;
        q.supervisorId = supervisorOf(r.num("supervisorId", 0)).get("id").getAsLong();
        q.title = r.str("title");
        q.content = r.str("content");
        q.username = r.str("username");
        q.projectAddress = r.str("projectAddress");
        com.google.gson.JsonElement images = r.obj().get("image");
        if (images != null && images.isJsonArray()) for (com.google.gson.JsonElement e : images.getAsJsonArray()) q.images.add(e.getAsString());
        if (q.title.isEmpty() || q.content.isEmpty()) throw fail(400, "请填写标题和问题");
        questions.add(0, q);
        return "ok";
    }

    /** The asker's questions, or (for a supervisor) the ones put to it, answered or not. */
    private Object questions(BackendServer.Req r, boolean bySupervisor, boolean answered) {
        long supervisor = bySupervisor ? supervisorOf(r.user).get("id").getAsLong() : 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question q : questions) {
            if ((bySupervisor ? q.supervisorId != supervisor : q.askerId != r.user.id) || q.answered() != answered) continue;
            list.add(map("id", String.valueOf(q.id), "title", q.title, "name", supervisorOf(q.supervisorId).get("name").getAsString(),
                    "username", q.username, "gmtCreated", Store.time(q.created)));
        }
        int page = qInt(r, "pageNum", 1), size = qInt(r, "pageSize", 10);
        return map("isLastPage", page * size >= list.size(), "list", Store.page(list, page, size));
    }

    private Question questionOf(BackendServer.Req r) {
        for (Question q : questions) {
            if (q.id != r.id) continue;
            boolean mine = q.askerId == r.user.id;
            if (mine || supervisorOf(q.supervisorId).get("phone").getAsString().equals(r.user.phone)) return q;
        }
        throw fail(400, "问题不存在");
    }

    private Object question(BackendServer.Req r) {
        Question q = questionOf(r);
        return map("name", supervisorOf(q.supervisorId).get("name").getAsString(), "username", q.username, "photo", "",
                "supervisorId", q.supervisorId, "projectAddress", q.projectAddress, "content", q.content, "images", q.images);
    }

    private Object replies(BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] reply : questionOf(r).replies) list.add(map("supervisorId", reply[0], "content", reply[1]));
        return list;
    }

    /** A reply in a question's thread, by its supervisor or by its asker. */
    private Object reply(BackendServer.Req r, boolean bySupervisor) {
        BackendServer.Req target = new BackendServer.Req(r.user, r.body, r.num("selfCheckId", 0), r.exchange);
        Question q = questionOf(target);
        if (r.str("content").isEmpty()) throw fail(400, "请输入回复内容");
        if (bySupervisor && supervisorOf(r.user).get("id").getAsLong() != q.supervisorId) throw fail(403, "无权回复");
        if (!bySupervisor && q.askerId != r.user.id) throw fail(403, "无权回复");
        q.replies.add(new Object[]{bySupervisor ? q.supervisorId : -1L, r.str("content")});
        return "ok";
    }

    /** Something when questions wait for the supervisor's answer (the red dot), else no data. */
    private Object unanswered(BackendServer.Req r) {
        long supervisor = supervisorOf(r.user).get("id").getAsLong();
        for (Question q : questions) if (q.supervisorId == supervisor && !q.answered()) return true;
        return null;
    }

    // ---- VIP activation ----

    /** Registers a new member under the promoter's invite code, spending an unused card key. */
    private Object activate(BackendServer.Req r) {
        Store.User promoter = store.findByCode(r.str("inCode"));
        if (promoter == null) throw fail(400, "推广码不存在");
        Card card = null;
        for (Card c : cards) if (c.code.equalsIgnoreCase(r.str("cardCode"))) card = c;
        if (card == null) throw fail(400, "激活码不存在");
        if (card.activatorId != null) throw fail(400, "激活码已被使用");
        Store.User u = store.createUser(promoter, "会员");
        u.nickName = "会员" + u.id;
        u.channel = r.str("channel");
        card.activatorId = u.id;
        return map("token", store.login(u));
    }

    /** The older phone login: the stand-in's test code signs in (or registers) the phone's user; the data is the token. */
    private Object phoneLogin(BackendServer.Req r) {
        String phone = r.str("mobile");
        if (!phone.matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
        if (!r.str("code").equals(store.rules().get("sms_test_code").getAsString())) throw fail(400, "验证码错误");
        Store.User u = store.find(x -> phone.equals(x.phone));
        if (u == null) {
            u = store.createUser(null, "用户" + phone.substring(7));
            u.phone = phone;
        }
        return store.login(u);
    }

    /** The contact card of a promoter, named by invite code or user id. */
    private Object promoter(BackendServer.Req r) {
        Store.User u = store.findByCode(q(r, "inCode").isEmpty() ? q(r, "userID") : q(r, "inCode"));
        if (u == null) throw fail(400, "推广码不存在");
        return map("nickName", u.nickName, "phone", u.phone, "wechat", u.wechat, "headerImg", u.cover, "wechat_qrcode", u.wechatQrcode);
    }

    // ---- promotion income ----

    /** The caller's commission entries, newest first: type 2 from direct members, 4 from indirect ones. */
    private Object commissionLog(BackendServer.Req r) {
        List<String> types = java.util.Arrays.asList(q(r, "type").split(","));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Commission c : r.user.commissions) {
            String type = c.level == 1 ? "2" : "4";
            if (!q(r, "type").isEmpty() && !types.contains(type)) continue;
            list.add(map("ID", list.size() + 1, "type", Integer.parseInt(type), "triggerUserID", c.fromId,
                    "chage", Store.yuan(c.amount), "desc", c.title, "createdAt", isoTime(c.time)));
        }
        return map("list", Store.page(list, qInt(r, "page", 1), qInt(r, "pageSize", 10)));
    }

    /** The caller's direct members, newest first: type 2 once activated with a card key, reward the coins their commission came to. */
    private Object invitations(BackendServer.Req r) {
        List<Store.User> members = store.team(r.user, 1);
        java.util.Collections.reverse(members);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User m : members) {
            boolean activated = cards.stream().anyMatch(c -> c.activatorId != null && c.activatorId == m.id);
            list.add(map("ID", m.id, "user", map("headerImg", m.cover, "nickName", m.nickName), "phone", m.phone,
                    "reward", inviteReward(r.user, m),
                    "type", activated ? 2 : 1, "createdAt", isoTime(m.createdAt)));
        }
        return map("total", list.size(), "list", Store.page(list, qInt(r, "page", 1), qInt(r, "pageSize", 10)));
    }

    /** The coins u's commission from direct member m came to. */
    int inviteReward(Store.User u, Store.User m) {
        java.math.BigDecimal yuan = java.math.BigDecimal.ZERO;
        for (Store.Commission c : u.commissions) if (c.level == 1 && c.fromId == m.id) yuan = yuan.add(c.amount);
        return yuan.multiply(java.math.BigDecimal.valueOf(store.rule("coin_rate"))).intValue();
    }

    // ---- team list and invite rankings ----

    private Map<String, Object> teamTotals(Store.User u) {
        int direct = store.team(u, 1).size(), indirect = store.team(u, 2).size();
        return map("total", direct + indirect, "totalDirect", direct, "totalInter", indirect);
    }

    private Map<String, Object> ranked(Store.User u, long invites) {
        return map("nickName", u.nickName, "headerImg", u.cover, "inCountStr", String.valueOf(invites), "level", u.level,
                "createdAt", isoTime(u.createdAt));
    }

    /** The caller's direct and indirect members (nickname containing keyword), each with its own invite count. */
    private Object myTeam(BackendServer.Req r) {
        List<Store.User> members = store.team(r.user, 1);
        members.addAll(store.team(r.user, 2));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User m : members) {
            if (m.nickName.contains(q(r, "keyword"))) list.add(ranked(m, store.team(m, 1).size()));
        }
        Map<String, Object> out = teamTotals(r.user);
        out.put("list", Store.page(list, qInt(r, "page", 1), qInt(r, "pageSize", 10)));
        return out;
    }

    /** Users by the direct members they invited today (timerangeType 1), this month (3) or ever (other), most first. */
    private List<Object[]> invitesRanking(int range) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = range == 1 ? today : range == 3 ? today.withDayOfMonth(1) : java.time.LocalDate.MIN;
        List<Object[]> ranking = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            long n = store.team(u, 1).stream().filter(m -> !m.createdAt.toLocalDate().isBefore(from)).count();
            if (n > 0) ranking.add(new Object[]{u, n});
        }
        ranking.sort((a, b) -> Long.compare((long) b[1], (long) a[1]));
        return ranking;
    }

    private Object ranking(BackendServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] e : invitesRanking(qInt(r, "timerangeType", 0))) list.add(ranked((Store.User) e[0], (long) e[1]));
        Map<String, Object> out = teamTotals(r.user);
        out.put("list", Store.page(list, qInt(r, "page", 1), qInt(r, "pageSize", 10)));
        return out;
    }

    /** The caller's direct invites ever and its place in that ranking (0 when unranked). */
    private Object myRank(BackendServer.Req r) {
        List<Object[]> ranking = invitesRanking(0);
        int place = 0;
        for (int i = 0; i < ranking.size(); i++) if (ranking.get(i)[0] == r.user) place = i + 1;
        return map("Promotion", store.team(r.user, 1).size(), "MyRank", place);
    }

    // ---- coin withdrawal to WeChat ----

    /** The withdrawal amounts (price in fen, id from 1) of rules.withdraw_amounts at rules.coin_rate coins a yuan. */
    private Object coinConfig() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : store.rules().getAsJsonArray("withdraw_amounts")) {
            com.google.gson.JsonObject a = e.getAsJsonObject();
            list.add(map("id", list.size() + 1, "price", a.get("amount").getAsBigDecimal().movePointRight(2).intValue(),
                    "isNew", "新人专享".equals(a.get("badge").getAsString()) ? "1" : "0", "isOpen", "1", "day", 0));
        }
        return map("coin", map("ratio", String.valueOf(store.rule("coin_rate")), "list", list));
    }

    /** Authorises WeChat transfers for a user with WeChat bound; otherwise hands the link that opens WeChat to bind. */
    private Object programAuth(BackendServer.Req r) {
        if (r.user.openId == null) {
            return map("is_auth", "0", "scheme", "weixin://dl/business/?appid=" + store.rules().get("wechat_appid").getAsString());
        }
        r.user.wxTransferAuth = true;
        return map("is_auth", "1", "scheme", "");
    }

    /** Freezes the coins of the chosen amount for a WeChat transfer. */
    private Object withdrawCoins(BackendServer.Req r) {
        Store.User u = r.user;
        com.google.gson.JsonArray amounts = store.rules().getAsJsonArray("withdraw_amounts");
        int id = (int) r.num("coinID", 0);
        if (id < 1 || id > amounts.size()) throw fail(400, "提现金额无效");
        java.math.BigDecimal amount = amounts.get(id - 1).getAsJsonObject().get("amount").getAsBigDecimal();
        long coins = amount.multiply(java.math.BigDecimal.valueOf(store.rule("coin_rate"))).longValue();
        if (u.openId == null || !u.wxTransferAuth) throw fail(400, "请先绑定微信");
        if (u.coins < coins) throw fail(400, "余额不足");
        if (store.daily(u, "withdraw") >= store.rule("withdraw_daily_limit")) throw fail(400, "今日提现次数已用完");
        u.coins -= coins;
        u.coinsFrozen += coins;
        store.bump(u, "withdraw");
        store.ledger(u, Store.COINS, java.math.BigDecimal.valueOf(coins), "提现", 8, null, "FROZEN");
        Store.Withdrawal w = new Store.Withdrawal();
        w.amount = amount;
        w.receiveType = "微信";
        w.remark = "金币提现";
        u.withdrawals.add(0, w);
        return true;
    }

    // ---- family members ----

    /** POST adds the body's list of members, PUT renames or renumbers one of the caller's. */
    private Object saveFamily(BackendServer.Req r) {
        if ("PUT".equals(r.exchange.getRequestMethod())) {
            Family f = familyOf(r.user, r.num("id", 0));
            f.name = r.str("name");
            f.mobile = r.str("mobile");
            return "ok";
        }
        com.google.gson.JsonElement list = r.obj().get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw fail(400, "请添加家属");
        for (com.google.gson.JsonElement e : list.getAsJsonArray()) {
            Family f = new Family();
            f.id = store.nextId();
            f.userId = r.user.id;
            f.name = e.getAsJsonObject().get("name").getAsString();
            f.mobile = e.getAsJsonObject().get("mobile").getAsString();
            families.add(f);
        }
        return "ok";
    }

    private Family familyOf(Store.User u, long id) {
        for (Family f : families) if (f.id == id && f.userId == u.id) return f;
        throw fail(400, "家属不存在");
    }

    /** DELETE removes one of the caller's members; POST lists the members of the user {id} (the caller). */
    private Object family(BackendServer.Req r) {
        if ("DELETE".equals(r.exchange.getRequestMethod())) {
            families.remove(familyOf(r.user, r.id));
            return "ok";
        }
        if (r.id != r.user.id) throw fail(403, "无权查看");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Family f : families) if (f.userId == r.user.id) list.add(map("id", String.valueOf(f.id), "name", f.name, "mobile", f.mobile));
        return list;
    }

    // ---- personal info and account deletion ----

    private Object profile(Store.User u) {
        String masked = u.phone.length() == 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.phone;
        return map("id", String.valueOf(u.id), "nickName", u.nickName, "mobile", masked, "mobileAll", u.phone,
                "headImage", u.cover, "birthday", u.birthday, "sex", u.sex, "userType", 1, "enterpriseName", "");
    }

    private Object editProfile(BackendServer.Req r) {
        if (r.str("nickName").isEmpty()) throw fail(400, "请输入昵称");
        r.user.nickName = r.str("nickName");
        r.user.sex = r.str("sex");
        r.user.birthday = r.str("birthday");
        r.user.cover = r.str("headImage");
        return "ok";
    }

    /** Deletes the caller's account: the user and every session of it. */
    private Object closeAccount(BackendServer.Req r) {
        if (r.id != r.user.id) throw fail(403, "只能注销自己的账号");
        store.users.remove(r.user.id);
        store.tokens.values().removeIf(t -> (long) t[0] == r.user.id);
        return "ok";
    }

    private Object logout(BackendServer.Req r) {
        store.tokens.remove(r.header("Authorization").replaceFirst("(?i)^Bearer\\s+", ""));
        return "ok";
    }
}
