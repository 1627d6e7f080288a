// Stand-in for the WindMill (ToBid) ad SDK's reward video.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/** Loads at once (fails without a placement id), and a shown video plays through, rewards and closes, each step posted on the main looper. */
public class WMRewardAd {
    private final WMRewardAdRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (listener == null) return;
            if (request.getPlacementId() == null || request.getPlacementId().isEmpty()) {
                listener.onVideoAdLoadError(new WindMillError(600100, "placement id is empty"), "");
                return;
            }
            ready = true;
            listener.onVideoAdLoadSuccess(request.getPlacementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, Object> options) {
        if (!ready || listener == null) return;
        ready = false;
        AdInfo info = new AdInfo(request.getPlacementId());
        main.post(() -> listener.onVideoAdPlayStart(info));
        main.post(() -> listener.onVideoRewarded(info, new WMRewardInfo(true)));
        main.post(() -> listener.onVideoAdPlayEnd(info));
        main.post(() -> listener.onVideoAdClosed(info));
    }
}
