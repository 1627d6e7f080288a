/*
 * Logs when the first interstitial ad is exposed, and does nothing else.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 第一个插屏广告曝光回调
 */
internal object FirstInterstitialAdExposureCallback : () -> Unit {
    override fun invoke() {
        LogUtil.d("RedFragment", "第一个插屏广告曝光")
    }
}
