// Stand-in for the ByteDance short-drama SDK's entry point: init and start succeed locally, no network.
package com.bytedance.sdk.djx;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXError;

public class DJXSdk {
    private static DJXSdkConfig config;

    public static void init(Application application, String settingFile, DJXSdkConfig sdkConfig) {
        config = sdkConfig;
    }

    /** Reports on the main looper: success once init has run, otherwise failure. */
    public static void start(StartListener listener) {
        boolean inited = config != null;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onStartComplete(inited, inited ? "success" : "init not called", null));
    }

    public static IDJXWidgetFactory factory() {
        return params -> new IDJXWidget() { };
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message, DJXError error);
    }
}
