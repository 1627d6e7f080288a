/*
 * Hands the make-up sign-in report reward to the success callback, or an error text to the fail
 * callback. onSuccess logs the reward fields first, and onFailure forwards the transport error
 * message.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.SignInRewardDialogData
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 营销补签上报接口的 Observer
 *
 * 成功则把 data 交给 onSuccessCallback；data 为空或失败则走 onFailCallback。
 */
class MakeupReportObserver(
    private val onSuccessCallback: (SignInRewardDialogData) -> Unit,
    private val onFailCallback: (String) -> Unit
) : RxObserver<GankBaseBean<SignInRewardDialogData>>() {
    override fun onSuccess(data: GankBaseBean<SignInRewardDialogData>?) {
        val reward = data?.data
        LogUtil.d(
            "MarketingLottery",
            "营销补签上报返回: success=${data?.isSuccess()}, amount=${reward?.amount}, inType=${reward?.in_type}, message=${reward?.message}, 全字段=$reward"
        )
        // A successful code with a null reward still goes to the fail callback, with the server
        // message or the default text.
        if (data?.isSuccess() == true && reward != null) {
            onSuccessCallback(reward)
        } else {
            onFailCallback(data?.message ?: "补签上报失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销补签上报失败: ${bean.msg()}")
        onFailCallback(bean.msg())
    }
}
