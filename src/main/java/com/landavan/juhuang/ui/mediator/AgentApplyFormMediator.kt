/*
 * Sends an agent application form to the model and tells the user the result. submitApply shows a
 * loading dialog, passes the form's name, phone, wechat and desc to askAgentCreate, and binds the
 * request to the view's lifecycle so it is disposed with the view. When the reply arrives it hides
 * the dialog and then either closes the activity or shows a toast with the server message or error
 * text.
 */
package com.landavan.juhuang.ui.mediator

import android.annotation.SuppressLint

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.AgentApplyFormBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.AgentApplyFormActivity
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

class AgentApplyFormMediator : BaseMediator<IBaseView, BizModel>() {

    /**
     * 提交申请
     */
    @SuppressLint("CheckResult")
    fun submitApply(apply: AgentApplyFormBean) {
        showLoadingDialog()
        // Because of the safe calls, a null mModel means no request is sent and neither callback
        // runs.
        mModel?.askAgentCreate(apply.name, apply.phone, apply.wechat, apply.desc)
            ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
            ?.to(RxLife.bindLifecycle(mView))//绑定生命周期,自动解绑,
            ?.subscribe(object : RxObserver<GankBaseBean<Any>?>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    (mView as? AgentApplyFormActivity)?.hideLoadingDialog()
                    // A null reply counts as failure, so the else branch then passes a null
                    // message to the toast.
                    val isSuccess = data?.isSuccess ?: false
                    if (isSuccess) {
                        ToastUtils.showShort("申请成功")
                        (mView as? AgentApplyFormActivity)?.finish()
                    } else {
                        ToastUtils.showShort(data?.message)
                    }
                }

                // Request errors arrive here as an ErrorBean, whose msg() text is shown to the
                // user.
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                }
            })
    }
}
