/*
 * Treats a failed first interstitial load like a close: flags are reset, the time is recorded and
 * the message timer resumes, but no immediate preOpen runs.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 第一个插屏广告加载失败。
 * 标记为已显示，允许发送红包消息。
 */
internal class FirstInterstitialFailedCallback(private val fragment: RedFragment) : () -> Unit {
    override fun invoke() {
        LogUtil.e("RedFragment", "第一个插屏广告加载失败，标记为已显示，允许发送红包消息")
        fragment.isInterstitialAdShowing = false
        fragment.lastInterstitialAdTime = System.currentTimeMillis()
        fragment.isFirstInterstitialShown = true
        // 失败也视为已显示，恢复定时器
        fragment.resumeMessageTimer()
    }
}
