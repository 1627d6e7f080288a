/*
 * Performs the same reset as the older red-packet load-failure path, under the new-flow log tag.
 * It cancels the timeout, clears the showing and processing flags, stamps the time, hides the
 * loading dialog, resumes messages and shows the failure dialog.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 新流程：插屏加载失败回调
 */
internal class NewFlowInterstitialAdLoadFailedCallback(
    private val fragment: RedFragment
) : () -> Unit {
    override fun invoke() {
        LogUtil.d("新流程", "❌ 红包插屏加载失败")
        fragment.cancelAdLoadTimeout()
        fragment.isInterstitialAdShowing = false
        fragment.lastInterstitialAdTime = System.currentTimeMillis()
        fragment.hideLoadingDialog()
        fragment.resumeMessageTimer()
        fragment.isProcessingRedPacket = false
        // 显示提示Dialog
        fragment.showAdLoadFailedDialog()
    }
}
