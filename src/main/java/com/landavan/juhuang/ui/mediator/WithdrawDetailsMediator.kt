/*
 * Fetches withdrawal records page by page through the model and reports each page or error to
 * WithdrawDetailsActivity. pageNum is shared across calls. A refresh resets it to 1, and each
 * successful page advances it, so the next non-refresh call loads the following page.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.WithdrawDetailsListResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.WithdrawDetailsActivity
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 提现明细列表中介者
 * 分层结构：Activity -> Mediator -> BizModel -> API
 */
class WithdrawDetailsMediator : BaseMediator<IBaseView?, BizModel?>() {

    var pageNum = 1
    var pageSize = 10

    val withdrawListResult = SingleLiveData<ResponseData<WithdrawDetailsListResponse>>()

    /**
     * 获取提现明细列表
     * @param isRefresh 是否刷新（会重置页码）
     */
    fun getWithdrawList( isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        }
        // The loading dialog is shown for every page, first or later, and both callbacks hide it.
        showLoadingDialog()
        mModel?.getWithdrawRecord(pageNum, pageSize)
            ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<WithdrawDetailsListResponse>>() {
                override fun onSuccess(data: GankBaseBean<WithdrawDetailsListResponse>?) {
                    hideLoadingDialog()
                    if (data?.isSuccess == true) {
                        // A success with no data becomes a default response, so the activity
                        // receives a non-null object on this path.
                        val response = data.data ?: WithdrawDetailsListResponse()
                        (mView as? WithdrawDetailsActivity)?.onLoadSuccess(response, isRefresh)
                        // Advanced only on success, so after an error the next call asks for the
                        // same page again.
                        pageNum++
                    } else {
                        (mView as? WithdrawDetailsActivity)?.onLoadError(
                            data?.message ?: "获取提现列表失败"
                        )
                        // A server-side failure is both passed to the activity and toasted, using
                        // the server message or a fixed fallback text.
                        ToastUtils.showShort(data?.message ?: "获取提现列表失败")
                    }
                }

                // Transport errors follow the same path, using the ErrorBean message.
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    (mView as? WithdrawDetailsActivity)?.onLoadError(bean.msg())
                    ToastUtils.showShort(bean.msg())
                }
            })
    }
}
