/*
 * Runs on a successful new-flow preOpen. It empties the feed, encourage and treasure-box report
 * lists, then caches the response in AdReportStorage. NewFlowOpenResponseCallback clears that
 * cache when an open with a valid amount arrives.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil

/**
 * 新流程：插屏后 preOpen 成功回调（清空上报数据并缓存响应）
 */
internal object NewFlowPreOpenSuccessCallback : (PreOpenResponse) -> Unit {
    override fun invoke(preOpenResponse: PreOpenResponse) {
        LogUtil.d("新流程", "✅ 插屏后preOpen成功，缓存PreOpenResponse")
        // 清空所有上报数据（成功后才清空）
        AdReportStorage.clearFeedAdReportList()
        AdReportStorage.clearEncourageReportList()
        AdReportStorage.clearTreasureBoxReportList()
        // 缓存PreOpenResponse
        AdReportStorage.saveCachedPreOpenResponse(preOpenResponse)
    }
}
