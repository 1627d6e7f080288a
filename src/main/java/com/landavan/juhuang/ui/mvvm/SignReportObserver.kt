/*
 * Logs the sign-in report reward in full, both as its toString and as Gson JSON. It then hands the
 * reward to the success callback, or an error text to the fail callback. onFailure routes
 * transport errors to the same fail callback.
 */
package com.landavan.juhuang.ui.mvvm

import com.google.gson.Gson
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.SignInRewardDialogData
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 营销签到上报接口的 Observer
 *
 * data 为空或 isSuccess != true → onFailCallback(message)；否则把 [SignInRewardDialogData]
 * 交给 onSuccessCallback。
 */
class SignReportObserver(
    private val onSuccessCallback: (SignInRewardDialogData) -> Unit,
    private val onFailCallback: (String) -> Unit
) : RxObserver<GankBaseBean<SignInRewardDialogData>>() {
    override fun onSuccess(data: GankBaseBean<SignInRewardDialogData>?) {
        val reward = data?.data
        //转成 JSON 字符串用于详尽日志输出
        val rewardJsonString = try {
            Gson().toJson(reward)
        } catch (e: Exception) {
            "序列化失败: ${e.message}"
        }
        LogUtil.d(
            "MarketingLottery",
            "营销签到上报返回: success=${data?.isSuccess()}, code=${data?.code}, msg=${data?.message}, lotteryRemaining=${reward?.lottery_remaining}, 全字段toString=$reward, 完整JSON=$rewardJsonString"
        )
        if (data?.isSuccess() == true && reward != null) {
            onSuccessCallback(reward)
        } else {
            onFailCallback(data?.message ?: "签到上报失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销签到上报失败: ${bean.msg()}")
        onFailCallback(bean.msg())
    }
}
