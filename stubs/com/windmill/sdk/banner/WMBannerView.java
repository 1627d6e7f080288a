// Stand-in for the WindMill (ToBid) ad SDK's banner view.
package com.windmill.sdk.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.windmill.sdk.models.AdInfo;

/** Loads at once into a plain 50dp strip and reports it shown, on the main looper. */
public class WMBannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private WMBannerAdListener listener;
    private boolean ready;

    public WMBannerView(Activity activity) {
        super(activity);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    /** Slide animation between refreshed banners; the stand-in never refreshes. */
    public void setAutoAnimation(boolean autoAnimation) {
    }

    public void loadAd(WMBannerAdRequest request) {
        AdInfo info = new AdInfo(request.getPlacementId());
        main.post(() -> {
            ready = true;
            setBackgroundColor(Color.LTGRAY);
            setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(info);
            });
            if (listener != null) listener.onAdLoadSuccess(request.getPlacementId());
        });
        main.post(() -> {
            if (ready && listener != null) listener.onAdShown(info);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        listener = null;
        setOnClickListener(null);
    }
}
