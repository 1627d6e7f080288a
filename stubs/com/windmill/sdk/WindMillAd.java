// Stand-in for the WindMill (ToBid) ad SDK's entry point: starting it only records that it was started.
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private String appId;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public boolean startWithAppId(Context context, String appId) {
        this.appId = appId;
        return context != null;
    }
}
