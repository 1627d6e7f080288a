/*
 * Drives the card authorization screen. It reads the allowed card count from locally stored user
 * data and passes it to the activity, and it sends grant and direct-list requests through the
 * model. Each network call shows a loading dialog, binds its Rx stream to the view's lifecycle
 * through RxLife, and hides the dialog in both the success and failure callbacks. A successful
 * grant closes the activity; otherwise the server message or the error text is shown as a toast.
 * pageNum and pageSize hold paging state that myDirectList reads but never changes.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ZhiTuiModule
import com.landavan.juhuang.model.AuthUserBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.CardAuthActivity
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils

class CardAuthMediator : BaseMediator<IBaseView, BizModel>() {

    /**
     * Sent unchanged by myDirectList; no method here advances it, so callers must set pageNum
     * themselves to request later pages.
     */
    var pageNum: Int = 1
    var pageSize: Int = 10

    val cardList = SingleLiveData<ResponseData<ZhiTuiModule>>()


    /**
     * Does nothing unless getNewUser, its more block and canCardCount are all non-null and the
     * view is a CardAuthActivity.
     */
    fun getAuthLimit() {
        JsonUtils.getNewUser()?.more?.canCardCount?.let { canCardCount ->
            (this.mView as? CardAuthActivity)?.updateAuthLimit(canCardCount)
        }
    }

    /**
     * 获取授权用户列表（目前仅在本地构造示例数据）
     */
    fun getAuthUsers(type: Int, keyword: String = "") {
        val dataList = mutableListOf<AuthUserBean>()
        dataList.add(AuthUserBean("1001", "张三", "13812345678", "", 0))
        dataList.add(AuthUserBean("1002", "李四", "13987654321", "", 1))
        dataList.add(AuthUserBean("1003", "王五", "13567891234", "", 0))


    }


    /**
     * 开卡授权 userID = 用户ID  count = 数量
     */
    fun sysUserCardLogGrant(count: String, userID: String) {
        showLoadingDialog()
        // Passes count before userID, in the same order as this method's parameters.
        mModel?.sysUserCardLogGrant(count, userID)
            ?.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<Any?>>() {
                override fun onSuccess(data: GankBaseBean<Any?>?) {
                    hideLoadingDialog()
                    // Comparing with true sends a null body to the else branch, which then toasts
                    // a null message.
                    if (data?.isSuccess() == true) {
                        ToastUtils.showShort("授权成功")
                        (mView as? CardAuthActivity)?.finish()
                    } else {
                        ToastUtils.showShort(data?.message)
                    }
                }

                // The dialog is hidden here as well as in onSuccess, so it is dismissed whichever
                // callback runs.
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                }
            })
    }

    fun confirmAuth(
        currentUserID: String,
        id: String
    ) {
        showLoadingDialog()
        // apiGrant receives id first and currentUserID second, the reverse of this method's
        // parameter order.
        mModel?.apiGrant(id, currentUserID)
            ?.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<Any?>>() {
                override fun onSuccess(data: GankBaseBean<Any?>?) {
                    hideLoadingDialog()
                    if (data?.isSuccess() == true) {
                        ToastUtils.showShort("授权成功")
                        (mView as? CardAuthActivity)?.finish()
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
     * Throws when mModel is null, unlike the null-safe calls above.
     */
    fun myDirectList(keyword: String = "", type: String) {
        showLoadingDialog()
        mModel.myDirectList(keyword, pageNum, pageSize, type)
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<ZhiTuiModule>>() {
                override fun onSuccess(data: GankBaseBean<ZhiTuiModule>?) {
                    hideLoadingDialog()
                    // After this check data is known to be non-null, but data.data may still be
                    // null and is passed to the activity as is.
                    if (data?.isSuccess() == true) {
                        (mView as? CardAuthActivity)?.updateUserList(data.data)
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
     * 确认授权
     */
    fun confirmAuthItem(users: AuthUserBean, count: Int) {
        // Shows the same success toast and closes the screen like the grant paths, without calling
        // the model.
        ToastUtils.showShort("授权成功")
        (mView as? CardAuthActivity)?.finish()
    }


}
