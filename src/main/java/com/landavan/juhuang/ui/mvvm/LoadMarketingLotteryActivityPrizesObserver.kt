/*
 * Turns a prize preview response into either the response object or an error message for the
 * caller's lambdas. Each result is logged first, including activity id, lottery type, guarantee
 * flag and prize count, so the log shows what was received even when the body is rejected.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryActivityPrizesResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 加载营销抽奖奖项预览响应观察者。
 *
 * @property onSuccess 成功回调，返回奖项预览
 * @property onFail 失败回调，返回错误信息
 */
class LoadMarketingLotteryActivityPrizesObserver(
    private val onSuccess: (MarketingLotteryActivityPrizesResponse) -> Unit,
    private val onFail: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingLotteryActivityPrizesResponse>>() {

    /** 成功回调 */
    override fun onSuccess(data: GankBaseBean<MarketingLotteryActivityPrizesResponse>?) {
        val response = data?.data
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖奖项预览返回: success=${data?.isSuccess()}, activityId=${response?.activityId}, " +
                "type=${response?.lotteryType}, guarantee=${response?.guaranteeEnabled}, " +
                "prizes=${response?.prizes?.size ?: 0}, msg=${data?.message}"
        )
        // Unlike the activities list, success here also needs non-null data; a successful body
        // without data goes to onFail with the server message or the fallback text.
        if (data?.isSuccess() == true && response != null) {
            onSuccess(response)
        } else {
            onFail(data?.message ?: "获取奖项配置失败")
        }
    }

    /** 失败回调 */
    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖奖项预览失败: ${bean.msg()}")
        onFail(bean.msg())
    }
}
