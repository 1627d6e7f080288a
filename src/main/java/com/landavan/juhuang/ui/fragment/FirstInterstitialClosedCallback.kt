/*
 * Handles the first interstitial closing on the fragment: clears the showing flag, stamps the
 * close time, marks the first interstitial as shown, resumes the message timer, then triggers an
 * immediate preOpen.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 第一个插屏广告关闭。
 * 标记已显示，恢复定时器，并触发即时 preOpen。
 */
internal class FirstInterstitialClosedCallback(private val fragment: RedFragment) : () -> Unit {
    override fun invoke() {
        LogUtil.d("RedFragment", "第一个插屏广告关闭，标记为已显示，允许发送红包消息")
        fragment.isInterstitialAdShowing = false
        fragment.lastInterstitialAdTime = System.currentTimeMillis()
        fragment.isFirstInterstitialShown = true
        // 恢复定时器，允许发送红包消息
        fragment.resumeMessageTimer()
        
        // 首屏插屏广告关闭后，触发 preOpen
        LogUtil.d("新流程", "📺 首屏插屏广告关闭，触发即时 preOpen")
        fragment.immediatePreOpen()
    }
}
