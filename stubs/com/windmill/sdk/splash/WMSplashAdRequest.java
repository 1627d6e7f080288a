// Stand-in for the WindMill (ToBid) ad SDK's splash request.
package com.windmill.sdk.splash;

import java.util.Map;

public class WMSplashAdRequest {
    private final String placementId;
    private boolean disableAutoHideAd;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** When set, the ad view stays in its container after the ad closes; the app leaves the screen itself. */
    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }
}
