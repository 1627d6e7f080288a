/*
 * Sends one approve-or-reject decision for an application to the model and reports the outcome to
 * ProcessApplyActivity, or as a toast.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.ProcessApplyActivity
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 处理申请页面中介者
 * 负责处理申请通过/拒绝的业务逻辑
 */
class ProcessApplyMediator : BaseMediator<IBaseView?, BizModel?>() {
    
    /**
     * 处理申请（通过或拒绝）
     * @param applyId 申请ID
     * @param quantity 数量
     * @param isApproved 是否通过申请
     * @param remark 备注信息
     */
    fun processApply(applyId: Int, quantity: Int, isApproved: Boolean, remark: String) {
        // okid 2通过，3驳回
        val type=if(isApproved) "2" else "3"
        // Nothing is sent when mModel is null. The model takes the remark before the type, with
        // the quantity last, unlike this method's own parameter order.
        mModel?.askAgentEx(applyId,remark,type,quantity)
            ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    // Only a successful response reaches the activity, which is told whether the
                    // application was approved. An unsuccessful response only toasts the server
                    // message.
                    if (data?.isSuccess == true) {
                        (mView as? ProcessApplyActivity)?.onProcessSuccess(isApproved)
                    } else {
                        ToastUtils.showShort(data?.message)
                    }
                }

                // Transport or server errors are shown as a toast with the error's message.
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                }
            })
    }
}
