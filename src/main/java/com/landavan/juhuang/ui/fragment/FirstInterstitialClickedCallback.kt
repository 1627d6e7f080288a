/*
 * Singleton callback that only logs a click on the first interstitial ad.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 第一个插屏广告被点击。
 * 只记录日志。
 */
internal object FirstInterstitialClickedCallback : () -> Unit {
    override fun invoke() {
        LogUtil.d("RedFragment", "第一个插屏广告被点击")
    }
}
