// Stand-in for the WindMill (ToBid) ad SDK's interstitial.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/** Loads at once (fails without a placement id), and a shown ad plays and closes, each step posted on the main looper. */
public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (listener == null) return;
            if (request.getPlacementId() == null || request.getPlacementId().isEmpty()) {
                listener.onInterstitialAdLoadError(new WindMillError(600100, "placement id is empty"), "");
                return;
            }
            ready = true;
            listener.onInterstitialAdLoadSuccess(request.getPlacementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Ignores the activity and options and opens no screen, unlike the real SDK, which displays
     * the ad in that activity; clicks and play errors are never reported here.
     */
    public void show(Activity activity, HashMap<String, Object> options) {
        if (!ready || listener == null) return;
        ready = false;
        AdInfo info = new AdInfo(request.getPlacementId());
        main.post(() -> listener.onInterstitialAdPlayStart(info));
        main.post(() -> listener.onInterstitialAdPlayEnd(info));
        main.post(() -> listener.onInterstitialAdClosed(info));
    }
}
