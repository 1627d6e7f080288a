/*
 * Turns a lottery-status response into either a list for the success callback or a message for the
 * failure callback. Each outcome is logged first.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryStatusItem
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

internal class MarketingLotteryStatusObserver(
    private val successCallback: (List<MarketingLotteryStatusItem>) -> Unit,
    private val failCallback: (String) -> Unit
) : RxObserver<GankBaseBean<List<MarketingLotteryStatusItem>>>() {

    override fun onSuccess(data: GankBaseBean<List<MarketingLotteryStatusItem>>?) {
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖状态返回: success=${data?.isSuccess()}, count=${data?.data?.size ?: 0}, msg=${data?.message}"
        )
        // Only the success flag is checked here. A successful envelope with null data still
        // reaches the success callback as an empty list, so callers never receive null.
        if (data != null && data.isSuccess) {
            successCallback(data.data ?: emptyList())
        } else {
            failCallback(data?.message ?: "获取抽奖状态失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖状态失败: ${bean.msg()}")
        failCallback(bean.msg())
    }
}
