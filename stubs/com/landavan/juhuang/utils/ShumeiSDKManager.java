// Stand-in for the app's manager of the Shumei device-fingerprint SDK (an outside anti-fraud service that
// can't be had here). RiskControlDialogManager calls reinit by reflection after a 1516 to get a fresh
// device fingerprint; here the fingerprint is a new random id, stored where HeaderInterceptor reads it
// (SPUtils "shumei_sdk" / "sm_device_id", sent as X-sm-deviceid).
package com.landavan.juhuang.utils;

import android.content.Context;

import com.landavan.lib_util.utilcode.util.SPUtils;

import java.util.UUID;

public final class ShumeiSDKManager {
    private ShumeiSDKManager() {
    }

    public static void reinit(Context context) {
        SPUtils.getInstance("shumei_sdk").put("sm_device_id", UUID.randomUUID().toString().replace("-", ""));
    }
}
