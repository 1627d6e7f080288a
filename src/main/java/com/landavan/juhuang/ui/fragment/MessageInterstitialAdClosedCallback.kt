/*
 * Runs after the message interstitial closes. It clears the showing flag, records the close time
 * and restarts the message timer. Last, it asks the fragment for an immediate preOpen.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 消息插屏广告关闭回调
 */
internal class MessageInterstitialAdClosedCallback(
    private val fragment: RedFragment
) : () -> Unit {
    override fun invoke() {
        LogUtil.d("RedFragment", "消息插屏广告关闭，重置状态")
        fragment.isInterstitialAdShowing = false
        // ✅ 记录插屏广告最后时间
        fragment.lastInterstitialAdTime = System.currentTimeMillis()
        // 重置后重新启动消息生成定时器
        fragment.resumeMessageTimer()
        
        // ✅ 新流程：插屏关闭后调用即时 preOpen
        LogUtil.d("新流程", "📺 消息插屏广告关闭，触发即时 preOpen")
        fragment.immediatePreOpen()
    }
}
