/*
 * Converts a claim progress response into the progress object or an error message. The log line
 * records the satisfied flag, the claim condition and the current values before the body is
 * judged.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryProgressResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 加载营销抽奖奖品领取进度响应观察者。
 *
 * @property onSuccess 成功回调，返回奖品领取进度
 * @property onFail 失败回调，返回错误信息
 */
class LoadMarketingLotteryPrizeProgressObserver(
    private val onSuccess: (MarketingLotteryProgressResponse) -> Unit,
    private val onFail: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingLotteryProgressResponse>>() {

    /** 成功回调 */
    override fun onSuccess(data: GankBaseBean<MarketingLotteryProgressResponse>?) {
        val progress = data?.data
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖奖品进度返回: success=${data?.isSuccess()}, satisfied=${progress?.satisfied}, " +
                "condition=${progress?.claimCondition}, values=${progress?.currentValues}, msg=${data?.message}"
        )
        // Success needs both isSuccess() and non-null progress; otherwise the server message is
        // passed on, or the fallback text when the message is null.
        if (data?.isSuccess() == true && progress != null) {
            onSuccess(progress)
        } else {
            onFail(data?.message ?: "获取领取进度失败")
        }
    }

    /** 失败回调 */
    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖奖品进度失败: ${bean.msg()}")
        onFail(bean.msg())
    }
}
