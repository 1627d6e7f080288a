/*
 * Runs when the message interstitial fails to load. It clears the showing flag, records the time
 * and restarts the message timer. Unlike the close path, it triggers no preOpen.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 消息插屏广告加载失败回调 - 重置状态，恢复消息发送
 */
internal class MessageInterstitialAdLoadFailedCallback(
    private val fragment: RedFragment
) : () -> Unit {
    override fun invoke() {
        LogUtil.e("RedFragment", "消息插屏广告加载失败，重置状态")
        fragment.isInterstitialAdShowing = false
        // ✅ 记录插屏广告最后时间
        fragment.lastInterstitialAdTime = System.currentTimeMillis()
        // 重置后重新启动消息生成定时器
        fragment.resumeMessageTimer()
    }
}
