/*
 * Maps a pending count response onto an Int callback or a message callback, logging the count,
 * success flag and message first.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 加载营销抽奖待领取数量响应观察者。
 *
 * @property onSuccess 成功回调，返回待领取数量
 * @property onFail 失败回调，返回错误信息
 */
class LoadMarketingLotteryPendingCountObserver(
    private val onSuccess: (Int) -> Unit,
    private val onFail: (String) -> Unit
) : RxObserver<GankBaseBean<Int>>() {

    /** 成功回调 */
    override fun onSuccess(data: GankBaseBean<Int>?) {
        LogUtil.d(
            "MarketingLottery",
            "待领取数量返回: count=${data?.data}, success=${data?.isSuccess()}, msg=${data?.message}"
        )
        if (data?.isSuccess() == true) {
            // A successful body with null data reports a count of 0, so callers cannot tell a zero
            // count from missing data.
            onSuccess(data.data ?: 0)
        } else {
            onFail(data?.message ?: "获取待领取数量失败")
        }
    }

    /** 失败回调 */
    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "待领取数量失败: ${bean.msg()}")
        onFail(bean.msg())
    }
}
