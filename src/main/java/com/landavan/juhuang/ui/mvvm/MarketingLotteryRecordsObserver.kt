/*
 * Converts the result of a paged lottery-record request into one of two plain callbacks. onSuccess
 * logs totals and list size, then passes the page to the success callback or sends a message to
 * the failure callback. Transport errors from onFailure are logged and forwarded as text.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.model.MarketingPageResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

internal class MarketingLotteryRecordsObserver(
    private val successCallback: (MarketingPageResponse<MarketingLotteryPrizeItem>) -> Unit,
    private val failCallback: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>>() {

    override fun onSuccess(data: GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>?) {
        val list = data?.data
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖记录返回: success=${data?.isSuccess()}, total=${list?.total ?: 0}, page=${list?.page ?: 0}, list=${list?.list?.size ?: 0}, msg=${data?.message}"
        )
        // If the flag is successful but the page is null, the failure path runs. In that case the
        // envelope message is used, or the fixed fallback when the message is null.
        if (data != null && data.isSuccess && data.data != null) {
            successCallback(data.data)
        } else {
            failCallback(data?.message ?: "获取记录失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖记录失败: ${bean.msg()}")
        failCallback(bean.msg())
    }
}
