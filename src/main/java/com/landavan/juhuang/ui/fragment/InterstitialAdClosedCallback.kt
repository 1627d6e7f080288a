/*
 * Runs when the red-packet interstitial closes. It cancels the load-timeout countdown, clears the
 * showing flag and records the close time. It then sends the stored feed reports in a second
 * preOpen through the fragment's mediator. Both result callbacks get the same list, and those
 * callbacks, not this class, clear the stored feed list.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil

/**
 * 红包插屏广告关闭回调
 */
internal class InterstitialAdClosedCallback(
    private val fragment: RedFragment
) : () -> Unit {
    override fun invoke() {
        // 取消倒计时
        fragment.cancelAdLoadTimeout()
        // ✅ 重置插屏广告显示标志
        fragment.isInterstitialAdShowing = false
        
        // ✅ 记录插屏广告关闭时间
        fragment.lastInterstitialAdTime = System.currentTimeMillis()
        
        LogUtil.d("RedFragment", "========== 红包插屏广告关闭 ==========")

        // 第二次preOpen
        // 1、提前获取 feedAdReportList 数据（用于构建第二次 preOpen 请求）
        val cpAdReports = AdReportStorage.getFeedAdReportList()
        LogUtil.d("RedFragment", "========== 【第二次 preOpen】插屏广告完成 ==========")
        LogUtil.d("RedFragment", "cpAdReports(feed) 数据数量: ${cpAdReports.size}")
        // An empty list is still sent. This branch only changes what gets logged.
        if (cpAdReports.isNotEmpty()) {
            LogUtil.d("RedFragment", "cpAdReports 不为空")
        } else {
            LogUtil.d("RedFragment", "⚠️ cpAdReports 为空，但仍然调用第二次 preOpen（传空数组）")
        }
        
        // 2、调用第二次 preOpen
        // 注意：清空操作在 preOpen 的成功和失败回调中执行
        LogUtil.d("RedFragment", "开始调用第二次 preOpen...")
        // If mMediator is null, no request is sent and neither callback runs.
        fragment.mMediator?.preOpen(
            cpAdReports,
            onSuccess = SecondPreOpenSuccessCallback(fragment, cpAdReports),
            onError = SecondPreOpenFailureCallback(fragment, cpAdReports)
        )
    }
}
