package com.landavan.juhuang.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.landavan.lib_util.utilcode.util.ToastUtils;

public class UriUtil {

    /**
     * Opens a WeChat link (weixin:// scheme or URL) in the app that handles it.
     *
     * @return true when an app was started for it
     */
    public static boolean gotoWxUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("请先安装微信");
            return false;
        }
    }
}
