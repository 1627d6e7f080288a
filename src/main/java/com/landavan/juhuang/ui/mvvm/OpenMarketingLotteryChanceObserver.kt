/*
 * Routes the response to opening a lottery chance into one of two callbacks. Before routing, it
 * logs the payload's trans_id, in_type and amount. Transport failures arrive through onFailure and
 * are forwarded as error text.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

class OpenMarketingLotteryChanceObserver(
    private val successCallback: (PreOpenResponse) -> Unit,
    private val errorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<PreOpenResponse>>() {
    override fun onSuccess(data: GankBaseBean<PreOpenResponse>?) {
        val response = data?.data
        // The logged message prefers the payload's own message over the envelope's. The error
        // callback below gets only the envelope message or the fixed fallback.
        LogUtil.d("MarketingLottery", "营销抽奖机会open返回: success=${data?.isSuccess()}, transId=${response?.trans_id}, inType=${response?.in_type}, amount=${response?.amount}, msg=${response?.message ?: data?.message}")
        if (data != null && data.isSuccess && response != null) {
            successCallback(response)
        } else {
            errorCallback(data?.message ?: "抽奖机会开启失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销抽奖机会open失败: ${bean.msg()}")
        errorCallback(bean.msg())
    }
}
