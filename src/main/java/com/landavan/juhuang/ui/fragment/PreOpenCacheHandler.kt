/*
 * On a successful preOpen, logs trans_id and in_type, clears three report lists in AdReportStorage
 * and then saves the response as the cached preOpen result.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil

/**
 * preOpen 缓存成功回调
 */
internal object PreOpenCacheHandler : (PreOpenResponse) -> Unit {

    override fun invoke(preOpenResponse: PreOpenResponse) {
        LogUtil.d("新流程", "✅ open后preOpen成功，缓存PreOpenResponse, trans_id=${preOpenResponse.trans_id}, in_type=${preOpenResponse.in_type}")
        // 清除旧的上报数据
        AdReportStorage.clearFeedAdReportList()
        AdReportStorage.clearEncourageReportList()
        AdReportStorage.clearTreasureBoxReportList()
        // 缓存 preOpen 返回的数据
        AdReportStorage.saveCachedPreOpenResponse(preOpenResponse)
    }
}
