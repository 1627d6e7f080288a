// Stand-in for the WindMill (ToBid) ad SDK's AdInfo: what a shown ad reports about itself.
package com.windmill.sdk.models;

import java.util.UUID;

public class AdInfo {
    /** Fixed eCPM of every stand-in ad, read by Kotlin callers as {@code adInfo.eCPM}. */
    public String eCPM = "100";
    private final String placementId;
    private final String loadId = UUID.randomUUID().toString();

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public int getNetworkId() {
        return 1;
    }

    public String getLoadId() {
        return loadId;
    }
}
