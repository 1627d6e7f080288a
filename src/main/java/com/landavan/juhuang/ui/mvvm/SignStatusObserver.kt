/*
 * Delivers a sign-in status payload to the success callback, or an error message to the failure
 * callback. Before that, it logs whether today is signed, the consecutive day count, and the sizes
 * of the cycle's week and month day lists. Missing nested values are logged as null or zero.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

internal class SignStatusObserver(
    private val successCallback: (SignInStatusResponse) -> Unit,
    private val failCallback: (String) -> Unit
) : RxObserver<GankBaseBean<SignInStatusResponse>>() {

    override fun onSuccess(data: GankBaseBean<SignInStatusResponse>?) {
        val status = data?.data
        LogUtil.d(
            "MarketingLottery",
            "签到状态返回: success=${data?.isSuccess()}, todaySigned=${status?.isToday_signed}, consecutive=${status?.consecutive_days}, weekDays=${status?.cycle?.week_days?.size ?: 0}, monthDays=${status?.cycle?.month_days?.size ?: 0}, msg=${data?.message}"
        )
        // A successful flag without a status body counts as failure. This way the success callback
        // always gets a non-null status.
        if (data != null && data.isSuccess && status != null) {
            successCallback(status)
        } else {
            failCallback(data?.message ?: "获取签到状态失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "签到状态查询失败: ${bean.msg()}")
        failCallback(bean.msg())
    }
}
