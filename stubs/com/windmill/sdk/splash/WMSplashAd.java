// Stand-in for the WindMill (ToBid) ad SDK's splash ad.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.models.AdInfo;

/**
 * Loads at once, shows a plain full-size view in the container and closes after five seconds, each step on the
 * main looper.
 */
public class WMSplashAd {
    private static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(ViewGroup adContainer) {
        // With no container the ad covers the activity's content.
        ViewGroup container = adContainer != null ? adContainer : activity.findViewById(android.R.id.content);
        Handler main = new Handler(Looper.getMainLooper());
        AdInfo info = new AdInfo(request.getPlacementId());
        View adView = new View(activity);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setOnClickListener(v -> listener.onSplashAdClicked(info));
        main.post(() -> listener.onSplashAdSuccessLoad(request.getPlacementId()));
        main.post(() -> {
            container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onSplashAdSuccessPresent(info);
        });
        main.postDelayed(() -> {
            if (!request.isDisableAutoHideAd()) container.removeView(adView);
            listener.onSplashClosed(info, new IWMSplashEyeAd() { });
        }, SHOW_MILLIS);
    }

    /** Per-network failure notes of the last load; the stand-in has none. */
    public String getLoadFailMessages() {
        return "";
    }
}
