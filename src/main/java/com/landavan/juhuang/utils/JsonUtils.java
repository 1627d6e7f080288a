package com.landavan.juhuang.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.landavan.juhuang.bean.UserInfoModule;
import com.landavan.lib_base.mediator.Constant;
import com.landavan.lib_base.model.AgreementMoudle;
import com.landavan.lib_base.model.GroupInfoModule;
import com.landavan.lib_base.model.LoginUserInfoModule;
import com.landavan.lib_base.model.OssInfoModule;
import com.landavan.lib_util.utilcode.util.SPUtils;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.function.Supplier;

/**
 * The signed-in user and the settings the app keeps as JSON in the "LOGINUSER" preferences. The
 * user entry (LOGINUSERINFO) is written at every login and user refresh and removed at every
 * logout, so its presence means signed in. A getter returns an empty object when nothing is stored.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static boolean isLogin() {
        return !TextUtils.isEmpty(SPUtils.getInstance(Constant.LOGINUSER).getString(Constant.LOGIN_USERINFO));
    }

    public static UserInfoModule getNewUser() {
        return read(Constant.LOGIN_USERINFO, UserInfoModule.class, UserInfoModule::new);
    }

    public static LoginUserInfoModule getUserInfo() {
        return read(Constant.LOGIN_USERINFO, LoginUserInfoModule.class, LoginUserInfoModule::new);
    }

    public static GroupInfoModule getGroupUserInfo() {
        return read(Constant.LOGIN_USERINFO, GroupInfoModule.class, GroupInfoModule::new);
    }

    public static AgreementMoudle getOtherManagement() {
        return read(Constant.otherManagement, AgreementMoudle.class, AgreementMoudle::new);
    }

    public static OssInfoModule getOSSINFO() {
        return read(Constant.OSSINFO, OssInfoModule.class, OssInfoModule::new);
    }

    /**
     * Shows a server time (ISO-8601 with offset, or epoch seconds/milliseconds) as local
     * "yyyy-MM-dd HH:mm:ss"; other text is returned as it is.
     */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            if (time.matches("\\d{10}|\\d{13}")) {
                long value = Long.parseLong(time);
                Instant instant = time.length() == 10 ? Instant.ofEpochSecond(value) : Instant.ofEpochMilli(value);
                return DATE_TIME.format(instant.atZone(ZoneId.systemDefault()));
            }
            return DATE_TIME.format(OffsetDateTime.parse(time).atZoneSameInstant(ZoneId.systemDefault()));
        } catch (DateTimeParseException e) {
            return time;
        }
    }

    private static <T> T read(String key, Class<T> type, Supplier<T> empty) {
        String json = SPUtils.getInstance(Constant.LOGINUSER).getString(key);
        T value = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                value = GSON.fromJson(json, type);
            } catch (JsonSyntaxException ignored) {
                // an unreadable entry counts as none
            }
        }
        return value != null ? value : empty.get();
    }
}
