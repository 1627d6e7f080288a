/*
 * Logs when the message interstitial ad is exposed, and does nothing else.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 消息插屏广告曝光回调
 */
internal object MessageInterstitialAdExposureCallback : () -> Unit {
    override fun invoke() {
        LogUtil.d("RedFragment", "消息插屏广告曝光")
    }
}
