/*
 * Loads the current user's agent application list one page at a time and hands it to
 * AgentApplyActivity. getApplyDetail reads the user from JsonUtils.getNewUser and requests page
 * pageNum of size pageSize for that user's id. It binds the subscription to the view's lifecycle
 * so the request is disposed with the view. On success the list goes to updateApplyList; otherwise
 * a toast shows the server message or the ErrorBean text.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.AgentApplyBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.AgentApplyActivity
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.model.AskAgentModule
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 代理申请
 */
class AgentApplyMediator : BaseMediator<IBaseView, BizModel>() {
    /**
     * These public values are sent as they are on each call, so a caller sets them before
     * getApplyDetail to fetch another page. The defaults ask for page 1 with 10 items.
     */
    var pageNum = 1
    var pageSize = 10

    /**
     * 获取申请详情
     */
    @Suppress("UNCHECKED_CAST")
    fun getApplyDetail() {
        val newUser = JsonUtils.getNewUser()
        // The user id from the stored user filters the list, so only that user's applications are
        // requested.
        mModel.askAgentList(pageNum, pageSize, newUser.id)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))//绑定生命周期,自动解绑,
            .subscribe(object : RxObserver<GankBaseBean<AskAgentModule?>?>() {
                override fun onSuccess(data: GankBaseBean<AskAgentModule?>?) {
                    hideLoadingDialog()
                    // A null reply is treated as failure, so the non-null assertion on data below
                    // is reached only when data is non-null.
                    val isSuccess = if (data != null) {
                        data.isSuccess
                    } else {
                        false
                    }
                    if (isSuccess) {
                        (mView as? AgentApplyActivity)?.updateApplyList(data!!.data!!)
                    } else {
                        ToastUtils.showShort(data?.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                }
            })
    }

    /**
     * 处理代理申请
     */
    fun processApply(item: AgentApplyBean) {
    }
}
