/*
 * Delivers a single prize detail record to onSuccess or a message to onFail, after logging its id,
 * name, type and claim fields. Failures from the network layer and rejected bodies both end in the
 * same onFail lambda.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 加载营销抽奖奖品详情响应观察者。
 *
 * @property onSuccess 成功回调，返回奖品详情
 * @property onFail 失败回调，返回错误信息
 */
class LoadMarketingLotteryPrizeDetailObserver(
    private val onSuccess: (MarketingLotteryPrizeItem) -> Unit,
    private val onFail: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingLotteryPrizeItem>>() {

    /** 成功回调 */
    override fun onSuccess(data: GankBaseBean<MarketingLotteryPrizeItem>?) {
        val item = data?.data
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖奖品详情返回: success=${data?.isSuccess()}, id=${item?.id}, " +
                "prizeName=${item?.prizeName}, prizeType=${item?.prizeType}, " +
                "claimType=${item?.claimType}, claimStatus=${item?.claimStatus}, msg=${data?.message}"
        )
        // A successful body whose record is null still counts as failure and goes to onFail with
        // the server message or the fallback text.
        if (data?.isSuccess() == true && data.data != null) {
            onSuccess(data.data)
        } else {
            onFail(data?.message ?: "获取奖品详情失败")
        }
    }

    /** 失败回调 */
    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖奖品详情失败: ${bean.msg()}")
        onFail(bean.msg())
    }
}
