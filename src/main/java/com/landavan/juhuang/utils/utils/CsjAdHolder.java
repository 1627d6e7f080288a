package com.landavan.juhuang.utils.utils;

import android.app.Application;
import android.util.Log;

import com.windmill.sdk.WindMillAd;

/**
 * Starts the ad SDK, and starts it again when a load fails because it is not started.
 */
public class CsjAdHolder {
    private static final String TAG = "CsjAdHolder";
    /**
     * The SDK's error code for "not initialised".
     */
    private static final int ERROR_NOT_INIT = 700101;
    /**
     * The first commit names no ad app id; the stand-in SDK accepts any.
     */
    private static final String APP_ID = "";

    public static void init(Application app) {
        boolean started = WindMillAd.sharedAds().startWithAppId(app, APP_ID);
        Log.d(TAG, "ad sdk start: " + started);
    }

    public static boolean needReInit(int errorCode) {
        return errorCode == ERROR_NOT_INIT;
    }

    public static void reInit(Application app) {
        if (app != null) {
            init(app);
        }
    }
}
