/*
 * Adapts the RxObserver callbacks for a lottery activities response into two plain lambdas. A body
 * whose isSuccess() is true yields its activity list, while a non-success body or a transport
 * error yields a message string. Each result is logged before it is dispatched, and no state is
 * kept between calls.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingLotteryActivitiesResponse
import com.landavan.juhuang.model.MarketingLotteryActivityItem
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 加载营销抽奖活动列表响应观察者。
 *
 * @property onSuccess 成功回调，返回抽奖活动列表
 * @property onFail 失败回调，返回错误信息
 */
class LoadMarketingLotteryActivitiesObserver(
    private val onSuccess: (List<MarketingLotteryActivityItem>) -> Unit,
    private val onFail: (String) -> Unit
) : RxObserver<GankBaseBean<MarketingLotteryActivitiesResponse>>() {

    /** 成功回调 */
    override fun onSuccess(data: GankBaseBean<MarketingLotteryActivitiesResponse>?) {
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖活动列表返回: success=${data?.isSuccess()}, count=${data?.data?.activities?.size ?: 0}, msg=${data?.message}"
        )
        if (data?.isSuccess() == true) {
            // A successful body with null data or a null activities list still counts as success
            // and is delivered as an empty list.
            onSuccess(data.data?.activities.orEmpty())
        } else {
            onFail(data?.message ?: "获取活动配置失败")
        }
    }

    /** 失败回调 */
    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖活动列表失败: ${bean.msg()}")
        // Network errors reach the same onFail lambda as rejected bodies, carrying the error's
        // msg() text.
        onFail(bean.msg())
    }
}
