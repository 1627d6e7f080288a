/*
 * Logs when the new-flow red-packet interstitial is clicked, and does nothing else.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 新流程：插屏广告被点击回调
 */
internal object NewFlowInterstitialAdClickedCallback : () -> Unit {
    override fun invoke() {
        LogUtil.d("新流程", "📺 红包插屏点击")
    }
}
