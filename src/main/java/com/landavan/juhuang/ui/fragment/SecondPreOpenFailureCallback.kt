/*
 * Handles failure of the second preOpen sent after the red-packet interstitial closes. It still
 * empties the stored feed list and hides the loading dialog. It then falls back to the trans_id
 * the fragment kept from the first preOpen and calls open with the same reports. If that id is
 * null, nothing is opened, and the processing flag and message timer are reset.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil

/**
 * 第二次preOpen失败回调
 * 
 * @param cpAdReports 第二次preOpen请求时上传的广告数据
 */
internal class SecondPreOpenFailureCallback(
    private val fragment: RedFragment,
    private val cpAdReports: List<AdReportItem>
) : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        LogUtil.e("RedFragment", "【第二次 preOpen】失败: $errorMsg，使用第一次的 trans_id")
        
        // 确保清空 feedAdReportList（即使第二次preOpen失败也需要清空，为下次广告上报做准备）
        AdReportStorage.clearFeedAdReportList()
        
        // 隐藏加载Dialog
        fragment.hideLoadingDialog()
        
        // 使用第一次的 trans_id
        val firstTransId = fragment.firstPreOpenTransId
        if (firstTransId != null) {
            LogUtil.d("RedFragment", "使用第一次的 trans_id: $firstTransId")
            fragment.callOpenRedPacketApiAfterSecondPreOpen(firstTransId, cpAdReports)
        } else {
            LogUtil.e("RedFragment", "第一次的 trans_id 为空，无法调用 open")
            // 如果连第一次的trans_id都没有，重置处理中标志并恢复消息定时器
            fragment.isProcessingRedPacket = false
            fragment.resumeMessageTimer()
        }
    }
}
