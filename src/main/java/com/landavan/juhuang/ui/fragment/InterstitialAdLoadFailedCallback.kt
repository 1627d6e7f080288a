/*
 * Handles a failed red-packet interstitial load by undoing the waiting state. It cancels the
 * timeout, clears the showing and processing flags, stamps the cooldown time, hides the loading
 * dialog, resumes messages, and then shows the failure dialog.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 红包插屏广告加载失败回调
 */
internal class InterstitialAdLoadFailedCallback(
    private val fragment: RedFragment
) : () -> Unit {
    override fun invoke() {
        LogUtil.d("RedFragment", "红包插屏广告加载失败")
        fragment.cancelAdLoadTimeout()  // 取消倒计时
        fragment.isInterstitialAdShowing = false
        // 设置广告冷却时间
        fragment.lastInterstitialAdTime = System.currentTimeMillis()
        // 隐藏加载Dialog
        fragment.hideLoadingDialog()
        // 恢复消息定时器
        fragment.resumeMessageTimer()
        
        // 重置处理中标志
        fragment.isProcessingRedPacket = false
        
        // 显示提示Dialog
        fragment.showAdLoadFailedDialog()
    }
}
