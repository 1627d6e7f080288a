package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 营销抽奖 Observer
 */
class DrawMarketingLotteryObserver(
    private val onSuccessCallback: (MarketingLotteryDrawResponse) -> Unit,
    private val onFailCallback: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingLotteryDrawResponse>?>() {

    override fun onSuccess(data: GankBaseBean<MarketingLotteryDrawResponse>?) {
        // Runs before the success check. Safe calls skip isWon and isSatisfied when the
        // payload is null.
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖返回: success=${data?.isSuccess()}, isWon=${data?.data?.isWon}, " +
                    "recordId=${data?.data?.recordId}, prizeName=${data?.data?.prizeName}, " +
                    "prizeType=${data?.data?.prizeType}, shareAmount=${data?.data?.shareAmount}, " +
                    "claimType=${data?.data?.claimType}, remaining=${data?.data?.remaining}, " +
                    "isSatisfied=${data?.data?.isSatisfied}, expireAt=${data?.data?.expireAt}, " +
                    "msg=${data?.data?.message ?: data?.message}"
        )
        val response = data?.data
        // A lost draw still counts as a success here: isWon is not checked, so the callback must
        // inspect the payload.
        if (data?.isSuccess() == true && response != null) {
            onSuccessCallback(response)
        } else {
            // Uses only the envelope message, although the log prefers the payload message.
            onFailCallback(data?.message ?: "抽奖失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖失败: ${bean.msg()}")
        onFailCallback(bean.msg())
    }
}
