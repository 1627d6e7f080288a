/*
 * Handles the open response that follows an interstitial in the new flow. If the fragment's
 * isValidOpenAmount rejects the amount, it shows a toast, releases the processing flag and resumes
 * messages. If the amount is valid, it clears the cached preOpen response and shows the reward
 * dialog. It then merges the feed, encourage and treasure-box report lists into one preOpen, whose
 * outcome is handled by the two NewFlowPreOpen callback objects.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 新流程：插屏后 openRedPacket 成功回调
 * 根据金额判断成功：
 * - 金额有效：显示红包弹窗，有上报数据时发起 preOpen
 * - 金额无效：失败，回到正常流程
 */
internal class NewFlowOpenResponseCallback(
    private val fragment: RedFragment
) : (PreOpenResponse) -> Unit {
    override fun invoke(openResponse: PreOpenResponse) {
        LogUtil.d("新流程", "✅ 插屏后openRedPacket成功，金额: ${openResponse.amount}")
        
        // 检查金额是否有效
        if (!fragment.isValidOpenAmount(openResponse.amount)) {
            LogUtil.e("新流程", "❌ 插屏后openRedPacket金额无效(${openResponse.amount})，视为失败")
            ToastUtils.showShort("红包领取失败，请稍后再试")
            fragment.isProcessingRedPacket = false
            fragment.resumeMessageTimer()
            return
        }
        
        // 清空缓存（数据已用完）
        AdReportStorage.clearCachedPreOpenResponse()
        
        // 金额有效，显示红包弹窗
        fragment.showRedPacketRewardDialogForNewFlow(openResponse)
        
        // 额外调用一次 preOpen（使用所有上报数据）
        val cpAdReports = AdReportStorage.getFeedAdReportList()
        val cpRewardReports = AdReportStorage.getEncourageReportList()
        val cpBoxReports = AdReportStorage.getTreasureBoxReportList()
        val allReports = mutableListOf<AdReportItem>()
        allReports.addAll(cpAdReports)
        allReports.addAll(cpRewardReports)
        allReports.addAll(cpBoxReports)
        // 注意：这里保留数据直到 preOpen 成功
        if (allReports.isNotEmpty()) {
            fragment.mMediator?.preOpen(
                reports = allReports,
                onSuccess = NewFlowPreOpenSuccessCallback, 
                onError = NewFlowPreOpenFailureCallback
            )
        }
    }
}
