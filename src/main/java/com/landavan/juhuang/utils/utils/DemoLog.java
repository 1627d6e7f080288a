package com.landavan.juhuang.utils.utils;

import android.util.Log;

/**
 * Debug log of the drama SDK helpers.
 */
public class DemoLog {
    private static final String TAG = "DemoLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
