/*
 * Thin wrappers over android.util.Log at debug, info, warn and error level; the tagless overloads
 * forward to the tagged ones, which pass the message through String.valueOf before logging.
 */
package com.landavan.lib_util;

import android.util.Log;

/**
 * Log helpers; the one-argument forms log under the tag "LogUtil". A null message is logged as
 * "null".
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A message plus a throwable but no tag, so it logs under "LogUtil" with the stack trace of
     * tr.
     */
    public static void e(String msg, Throwable tr) {
        e(TAG, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        // Log.e appends the throwable's stack trace after the message.
        Log.e(tag, String.valueOf(msg), tr);
    }
}
