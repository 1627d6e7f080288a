/*
 * Logs when the message interstitial ad is clicked, and does nothing else.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 消息插屏广告点击回调
 */
internal object MessageInterstitialAdClickedCallback : () -> Unit {
    override fun invoke() {
        LogUtil.d("RedFragment", "消息插屏广告被点击")
    }
}
