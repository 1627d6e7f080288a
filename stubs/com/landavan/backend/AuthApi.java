// Local stand-in for the app's backend: sign-in (WeChat code, phone + code, device), the user's
// profile, app config, texts (wenan), update info and upload tokens.
package com.landavan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.Store.map;

final class AuthApi {

    private final Store store;

    private AuthApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        AuthApi api = new AuthApi(store);
        s.post("api/auth/pre-weixin-login", false, api::preWeixinLogin);
        s.post("api/auth/weixin-login", false, api::weixinLogin);
        s.post("api/auth/sms-testlogin", false, api::smsLogin);
        s.post("api/auth/device-login", false, api::deviceLogin);
        s.post("api/auth/weixin-bind", true, api::weixinBind);
        s.post("api/user/info", true, r -> api.userInfo(r.user));
        s.post("api/app-base-config", false, r -> store.seed.get("app_config").deepCopy());
        s.post("api/auth/profile/status", true, api::profileStatus);
        s.post("api/auth/profile/edit", true, api::profileEdit);
        s.post("api/wenan/all", false, r -> store.seed.get("wenan").deepCopy());
        s.post("api/update", false, api::update);
        s.post("api/oss/token", true, r -> map("token", store.uploadToken(), "domain", s.getBaseUrl() + "files/"));
    }

    /** A one-time state for the WeChat authorisation, remembering the referrer of the install. */
    private Object preWeixinLogin(BackendServer.Req r) {
        String state = store.randomHex(16);
        store.wxStates.put(state, new Object[]{r.str("pid"), LocalDateTime.now().plusMinutes(10)});
        return map("appid", store.rules().get("wechat_appid").getAsString(), "state", state);
    }

    /** The WeChat id the code stands for (offline, the code itself is the user's key) and the state's referrer. */
    private String[] openId(BackendServer.Req r) {
        Object[] state = store.wxStates.remove(r.str("state"));
        if (state == null || LocalDateTime.now().isAfter((LocalDateTime) state[1])) {
            throw fail(400, "授权已失效，请重新登录");
        }
        if (r.str("code").isEmpty()) throw fail(400, "微信授权失败");
        // Here the id is made from the code without any call to WeChat, so sending the same code
        // again signs in the same user. In WeChat's OAuth flow, the server exchanges a code with
        // WeChat for the openid, and each code works only once.
        return new String[]{"wx-" + r.str("code"), (String) state[0]};
    }

    private Object weixinLogin(BackendServer.Req r) {
        String[] wx = openId(r);
        String openId = wx[0];
        Store.User u = store.find(x -> openId.equals(x.openId));
        if (u == null) {
            String code = !r.str("invite_code").isEmpty() ? r.str("invite_code")
                    : !r.str("pid").isEmpty() ? r.str("pid") : wx[1];
            Store.User inviter = store.findByCode(code);
            if (inviter == null && !code.isEmpty()) throw fail(533, "邀请码无效，请重新输入");
            if (inviter == null && !store.users.isEmpty() && store.rules().get("require_invite_code").getAsBoolean()) {
                throw fail(533, "请填写邀请码");
            }
            u = store.createUser(inviter, "微信用户" + openId.substring(Math.max(3, openId.length() - 4)));
            u.openId = openId;
            joined(u, r);
        }
        return login(u);
    }

    private Object smsLogin(BackendServer.Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
        if (!r.str("code").equals(store.rules().get("sms_test_code").getAsString())) throw fail(400, "验证码错误");
        Store.User u = store.find(x -> phone.equals(x.phone));
        if (u == null) {
            u = store.createUser(store.findByCode(r.str("pid")), "用户" + phone.substring(7));
            u.phone = phone;
            joined(u, r);
        }
        return login(u);
    }

    /** The pre-account login: one user per gtoken, or per device when there is none. */
    private Object deviceLogin(BackendServer.Req r) {
        String key = r.str("gtoken").isEmpty() ? "device:" + r.header("device-id") : r.str("gtoken");
        if (key.equals("device:")) throw fail(400, "设备信息缺失");
        Store.User u = store.find(x -> key.equals(x.deviceKey));
        if (u == null) {
            u = store.createUser(store.findByCode(r.str("pid")), "游客");
            u.nickName = "游客" + u.id;
            u.deviceKey = key;
            joined(u, r);
        }
        return login(u);
    }

    private static void joined(Store.User u, BackendServer.Req r) {
        u.deviceId = r.header("device-id");
        u.channel = r.header("channel");
    }

    private Object login(Store.User u) {
        Map<String, Object> bean = userInfo(u);
        bean.put("token", store.login(u));
        return bean;
    }

    /** Binds a WeChat identity (for WeChat withdrawals) to the signed-in user. */
    private Object weixinBind(BackendServer.Req r) {
        String openId = openId(r)[0];
        Store.User other = store.find(x -> openId.equals(x.openId));
        if (other != null && other != r.user) throw fail(400, "该微信已绑定其他账号");
        r.user.openId = openId;
        return true;
    }

    Map<String, Object> userInfo(Store.User u) {
        Store.User parent = u.parentId == null ? null : store.users.get(u.parentId);
        int direct = store.team(u, 1).size();
        int indirect = store.team(u, 2).size();
        return map("ID", u.id, "id", String.valueOf(u.id), "user_id", u.id, "username", u.inCode, "nick_name", u.nickName, "nickName", u.nickName,
                "cover", u.cover, "headerImg", u.cover, "user_level", u.level, "level", u.level,
                "invite_code", u.inCode, "in_code", u.inCode, "pid", u.parentId == null ? 0 : u.parentId,
                "pname", parent == null ? "" : parent.nickName, "inCount", direct, "inDirect", indirect,
                "wechat", u.wechat, "wechat_qrcode", u.wechatQrcode, "phone", u.phone, "channel", u.channel,
                "device_id", u.deviceId, "paysystemAccount", u.alipayAccount != null ? u.alipayAccount : u.wxTransferAuth ? u.openId : "",
                "createdAt", Store.time(u.createdAt),
                "more", more(u, direct + indirect));
    }

    private Map<String, Object> more(Store.User u, int team) {
        Map<String, Object> more = map("userID", u.id, "coin", u.coins, "inCount", team,
                "canWithdrawal", u.coins * 100 / store.rule("coin_rate"));
        more.putAll(store.legacy.cardCounts(u));
        BigDecimal income = BigDecimal.ZERO;
        for (Store.Ledger l : u.ledger) if ("INCOME".equals(l.changeType)) income = income.add(store.yuan(l));
        more.put("totalPrice", income.movePointRight(2).intValue()); // all income in fen: 250 is 2.5 元
        int rewardAll = 0; // the coins from invitations, as the invitation rows add up
        for (Store.User m : store.team(u, 1)) rewardAll += store.legacy.inviteReward(u, m);
        more.put("rewardAll", rewardAll);
        return more;
    }

    private List<String> missingFields(Store.User u) {
        JsonObject cfg = store.seed.getAsJsonObject("app_config");
        List<String> missing = new ArrayList<>();
        if (cfg.get("profile_require_phone").getAsInt() == 1 && u.phone.isEmpty()) missing.add("phone");
        if (cfg.get("profile_require_wechat").getAsInt() == 1 && u.wechat.isEmpty()) missing.add("wechat");
        if (cfg.get("profile_require_wechat_qrcode").getAsInt() == 1 && u.wechatQrcode.isEmpty()) missing.add("wechat_qrcode");
        return missing;
    }

    private Object profileStatus(BackendServer.Req r) {
        List<String> missing = missingFields(r.user);
        return map("profile_completed", missing.isEmpty(), "missing_fields", missing);
    }

    private Object profileEdit(BackendServer.Req r) {
        String phone = r.str("phone");
        if (!phone.isEmpty() && !phone.matches("1[3-9]\\d{9}")) throw fail(400, "请输入正确的手机号");
        if (phone.isEmpty() && r.str("wechat").isEmpty() && r.str("wechat_qrcode").isEmpty()) {
            throw fail(400, "没有修改内容");
        }
        if (!phone.isEmpty()) r.user.phone = phone;
        if (!r.str("wechat").isEmpty()) r.user.wechat = r.str("wechat");
        if (!r.str("wechat_qrcode").isEmpty()) r.user.wechatQrcode = r.str("wechat_qrcode");
        return true;
    }

    private Object update(BackendServer.Req r) {
        JsonObject update = store.seed.getAsJsonObject("update").deepCopy();
        JsonElement url = update.get("update_url");
        if (url != null && !url.getAsString().matches("^[a-z]+://.*")) {
            update.addProperty("update_url", store.server.getBaseUrl() + url.getAsString());
        }
        return update;
    }
}
