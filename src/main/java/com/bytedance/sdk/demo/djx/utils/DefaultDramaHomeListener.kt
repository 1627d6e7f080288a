/*
 * Logs each drama item click and hands it to the wrapped listener, if there is one. The superclass
 * handler runs first.
 */
package com.bytedance.sdk.demo.djx.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.landavan.juhuang.utils.utils.DemoLog

class DefaultDramaHomeListener(private val listener:  IDJXDramaHomeListener? = null): IDJXDramaHomeListener() {

    override fun onItemClick(drama: DJXDrama?, ext: MutableMap<String, Any>?) {
        super.onItemClick(drama, ext)
        DemoLog.d("onItemClick: $drama, $ext")
        listener?.onItemClick(drama, ext)
    }
}
