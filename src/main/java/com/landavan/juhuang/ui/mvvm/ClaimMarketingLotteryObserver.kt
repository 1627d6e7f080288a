/*
 * Routes the wrapped reply of a lottery prize claim to a success or fail callback. Both the claim
 * and address-binding replies carry MarketingLotteryClaimResponse and are judged by the same test:
 * isSuccess() must be true and data non-null. Transport errors arrive via onFailure as the
 * ErrorBean message.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryClaimResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 营销抽奖领奖 Observer
 */
class ClaimMarketingLotteryObserver(
    private val onSuccessCallback: (MarketingLotteryClaimResponse) -> Unit,
    private val onFailCallback: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingLotteryClaimResponse>?>() {

    override fun onSuccess(data: GankBaseBean<MarketingLotteryClaimResponse>?) {
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖领奖返回: success=${data?.isSuccess()}, " +
                    "claimSuccess=${data?.data?.success}, amount=${data?.data?.amount}, " +
                    "orderId=${data?.data?.orderId}, msg=${data?.data?.message ?: data?.message}"
        )
        val response = data?.data
        if (data?.isSuccess() == true && response != null) {
            onSuccessCallback(response)
        } else {
            // For example, if isSuccess() is false and message is null, the fixed fallback is
            // sent; the payload message, preferred in the log, is never forwarded.
            onFailCallback(data?.message ?: "领取失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖领奖失败: ${bean.msg()}")
        onFailCallback(bean.msg())
    }
}
