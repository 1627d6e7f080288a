/*
 * Passes the pre-open lottery chance data to the success callback when the call succeeds with a
 * body, and an error text otherwise. Transport errors from onFailure go to the same error
 * callback.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 营销抽奖机会预开接口的 Observer
 *
 * @param onSuccessCallback 预开成功回调，把服务端返回的预开 data 交给调用方处理
 * @param onErrorCallback 预开失败 / 业务错误回调，把错误文案交给调用方
 */
class PreOpenMarketingLotteryObserver(
    private val onSuccessCallback: (PreOpenResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<PreOpenResponse>>() {
    override fun onSuccess(data: GankBaseBean<PreOpenResponse>?) {
        val inner = data?.data
        //营销抽奖预开结果日志；msg 优先取 data 内的 message
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖机会preOpen返回: success=${data?.isSuccess()}, transId=${inner?.trans_id}, inType=${inner?.in_type}, amount=${inner?.amount}, msg=${inner?.message ?: data?.message}"
        )
        if (data?.isSuccess() == true && inner != null) {
            onSuccessCallback(inner)
        } else {
            // The log above prefers the message inside data, but this error text reads only the
            // outer message and falls back to the default when it is null.
            onErrorCallback(data?.message ?: "抽奖机会预开失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        //营销抽奖预开失败日志
        LogUtil.e("MarketingLottery", "营销抽奖机会preOpen失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
