/*
 * Converts the result of a paged lottery-prize request into one of two plain callbacks. onSuccess
 * logs the envelope's flag, total, page and list size, then passes the page to the success
 * callback or sends a message to the failure callback. onFailure logs the error text and forwards
 * it.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.model.MarketingPageResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

internal class MarketingLotteryPrizesObserver(
    private val successCallback: (MarketingPageResponse<MarketingLotteryPrizeItem>) -> Unit,
    private val failCallback: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>>() {

    override fun onSuccess(data: GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>?) {
        val list = data?.data
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖奖品列表返回: success=${data?.isSuccess()}, total=${list?.total ?: 0}, page=${list?.page ?: 0}, list=${list?.list?.size ?: 0}, msg=${data?.message}"
        )
        // All three checks are needed. A response marked successful but with no page body goes to
        // the failure callback instead of passing null onward.
        if (data != null && data.isSuccess && data.data != null) {
            successCallback(data.data)
        } else {
            failCallback(data?.message ?: "获取奖品列表失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖奖品列表失败: ${bean.msg()}")
        failCallback(bean.msg())
    }
}
