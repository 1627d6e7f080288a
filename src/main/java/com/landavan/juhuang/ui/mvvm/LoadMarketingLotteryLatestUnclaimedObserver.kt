/*
 * Converts the response for the latest unclaimed prize record into either that record or a
 * message. The body's data type is nullable, so the server may answer successfully with no record,
 * and that case is reported through onFail rather than onSuccess. Every received field is logged
 * before the branch.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 加载最新未领取中奖记录响应观察者。
 *
 * @property onSuccess 成功回调，返回最新未领取中奖记录
 * @property onFail 失败回调，返回错误信息
 */
class LoadMarketingLotteryLatestUnclaimedObserver(
    private val onSuccess: (MarketingLotteryPrizeItem) -> Unit,
    private val onFail: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingLotteryPrizeItem?>>() {

    /** 成功回调 */
    override fun onSuccess(data: GankBaseBean<MarketingLotteryPrizeItem?>?) {
        val prize = data?.data
        LogUtil.d(
            "MarketingLottery",
            "最新未领取中奖记录返回: success=${data?.isSuccess()}, id=${prize?.id}, " +
                "activityId=${prize?.activityId}, activityName=${prize?.activityName}, " +
                "prizeName=${prize?.prizeName}, prizeType=${prize?.prizeType}, " +
                "isWon=${prize?.isWon}, shareAmount=${prize?.shareAmount}, " +
                "shareClaimRatio=${prize?.shareClaimRatio}, claimType=${prize?.claimType}, " +
                "claimStatus=${prize?.claimStatus}, claimAmount=${prize?.claimAmount}, " +
                "isShared=${prize?.isShared}, createdAt=${prize?.createdAt}, " +
                "fulfilledAt=${prize?.fulfilledAt}, expireAt=${prize?.expireAt}, " +
                "msg=${data?.message}"
        )
        // Both checks are needed: a successful body with null data falls to onFail, where a null
        // message is replaced by fallback text saying there is no unclaimed record.
        if (data?.isSuccess() == true && prize != null) {
            onSuccess(prize)
        } else {
            onFail(data?.message ?: "暂无未领取记录")
        }
    }

    /** 失败回调 */
    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "最新未领取中奖记录失败: ${bean.msg()}")
        // Transport errors share the onFail path, so callers see one message channel for both
        // kinds of failure.
        onFail(bean.msg())
    }
}
