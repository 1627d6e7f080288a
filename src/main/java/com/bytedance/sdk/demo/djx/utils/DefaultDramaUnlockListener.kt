/*
 * Wraps an optional unlock listener and logs the start and end of each unlock flow before
 * delegating. With no wrapped listener, this class never invokes the unlock callbacks.
 */
package com.bytedance.sdk.demo.djx.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.*
import com.bytedance.sdk.djx.model.DJXDrama
import com.landavan.juhuang.utils.utils.DemoLog

class DefaultDramaUnlockListener(private val listener: IDJXDramaUnlockListener? = null) : IDJXDramaUnlockListener {
    override fun unlockFlowStart(
        drama: DJXDrama, callback: UnlockCallback, ext: Map<String, Any>?
    ) {
        DemoLog.d("unlockFlowStart: $drama")
        listener?.unlockFlowStart(drama, callback, ext)
    }

    override fun unlockFlowEnd(
        drama: DJXDrama, errCode: UnlockErrorStatus?, ext: Map<String, Any>?
    ) {
        DemoLog.d("unlockFlowEnd: $drama")
        listener?.unlockFlowEnd(drama, errCode, ext)
    }

    /**
     * This call is not logged. With no wrapped listener, the custom ad callback goes unused.
     */
    override fun showCustomAd(drama: DJXDrama, callback: CustomAdCallback) {
        listener?.showCustomAd(drama, callback)
    }


}
