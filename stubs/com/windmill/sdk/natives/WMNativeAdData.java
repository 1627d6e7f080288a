// Stand-in for the WindMill (ToBid) ad SDK's loaded feed ad: an express ad whose view is a plain coloured block.
package com.windmill.sdk.natives;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {
    private final Context context;
    private final AdInfo adInfo;
    private NativeAdInteractionListener listener;
    private View expressView;

    WMNativeAdData(Context context, String placementId) {
        this.context = context;
        this.adInfo = new AdInfo(placementId);
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isExpressAd() {
        return true;
    }

    /** Builds the ad view, then reports it rendered (as 320x180) and exposed on the main looper. */
    public void render() {
        if (expressView == null) {
            expressView = new View(context);
            expressView.setBackgroundColor(Color.LTGRAY);
            expressView.setOnClickListener(v -> {
                if (listener != null) listener.onADClicked(adInfo);
            });
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) listener.onADRenderSuccess(adInfo, expressView, 320f, 180f);
        });
        main.post(() -> {
            if (listener != null) listener.onADExposed(adInfo);
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    /** Download-app details of the ad; the stand-in ads are no app downloads. */
    public Object getAppInfo() {
        return null;
    }

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }
}
