/*
 * Handles a successful second preOpen. It empties the stored feed list, hides the loading dialog,
 * and calls the fragment's open with the new trans_id and the reports that were sent. Unlike the
 * failure path, it does not use the first preOpen's trans_id.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil

/**
 * 第二次preOpen成功回调
 * 
 * @param cpAdReports 第二次preOpen请求时上传的广告数据
 */
internal class SecondPreOpenSuccessCallback(
    private val fragment: RedFragment,
    private val cpAdReports: List<AdReportItem>
) : (PreOpenResponse) -> Unit {
    override fun invoke(secondPreOpenResponse: PreOpenResponse) {
        LogUtil.d("RedFragment", "========== 【第二次 preOpen】成功（插屏） ==========")
        LogUtil.d("RedFragment", "第二次 trans_id: ${secondPreOpenResponse.trans_id}")
        LogUtil.d("RedFragment", "第二次 in_type: ${secondPreOpenResponse.in_type}")
        LogUtil.d("RedFragment", "第二次 amount: ${secondPreOpenResponse.amount}")
        
        // 确保清空 feedAdReportList（第二次preOpen成功后也需要清空，为下次广告上报做准备）
        AdReportStorage.clearFeedAdReportList()
        LogUtil.d("RedFragment", "已清空 feedAdReports")
        
        // 获取第二次的 trans_id 和 in_type
        val secondTransId = secondPreOpenResponse.trans_id
        val secondInType = secondPreOpenResponse.in_type
        
        // 隐藏加载Dialog
        fragment.hideLoadingDialog()
        
        // in_type is only logged. The open call below does not branch on it.
        LogUtil.d("RedFragment", "准备根据 in_type 处理: $secondInType")
        // 直接调用 open 接口
        LogUtil.d("RedFragment", "→ 第二次 preOpen 成功，直接调用 open 接口")
        // cpAdReports is the list captured when the request was built, not a fresh read of
        // storage, which was just cleared.
        fragment.callOpenRedPacketApiAfterSecondPreOpen(secondTransId, cpAdReports)
    }
}
