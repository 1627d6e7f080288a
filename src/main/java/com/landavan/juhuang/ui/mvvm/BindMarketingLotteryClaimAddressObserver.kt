/*
 * Routes the wrapped reply of a lottery address binding to one of two callbacks. onSuccess logs
 * the reply, then passes on the payload only when isSuccess() is true and data is non-null.
 * onFailure forwards the ErrorBean message. Each handler invokes exactly one callback.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryClaimResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 营销抽奖中奖绑定地址 Observer
 */
class BindMarketingLotteryClaimAddressObserver(
    private val onSuccessCallback: (MarketingLotteryClaimResponse) -> Unit,
    private val onFailCallback: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingLotteryClaimResponse>?>() {

    override fun onSuccess(data: GankBaseBean<MarketingLotteryClaimResponse>?) {
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖绑定地址返回: success=${data?.isSuccess()}, " +
                    "claimSuccess=${data?.data?.success}, orderId=${data?.data?.orderId}, " +
                    "msg=${data?.message ?: data?.data?.message}"
        )
        val response = data?.data
        if (data?.isSuccess() == true && response != null) {
            onSuccessCallback(response)
        } else {
            // Only the wrapper message is forwarded, not the payload message the log falls back
            // to; when it is null the fixed text is sent.
            onFailCallback(data?.message ?: "绑定地址失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖绑定地址失败: ${bean.msg()}")
        onFailCallback(bean.msg())
    }
}
