// Stand-in for the ByteDance short-drama SDK's episode unlock listener and its callback types.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> ext);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errCode, Map<String, Object> ext);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    interface UnlockCallback {
    }

    enum UnlockErrorStatus {
    }

    interface CustomAdCallback {
    }
}
