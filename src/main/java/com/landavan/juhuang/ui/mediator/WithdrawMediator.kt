/*
 * Drives the withdrawal screen: each method shows or hides the loading dialog, asks the model for
 * an Rx stream tied to the view's lifecycle, and passes results to the view. The withdrawal info
 * is built locally from the cached user rather than fetched from the server. A successful WeChat
 * binding rebuilds that info straight away. Fetching user info stores the serialized user in
 * shared preferences and broadcasts "updateUser". Each view call uses an as? cast to
 * WithdrawActivity, so a view of any other type gets no callbacks.
 */
package com.landavan.juhuang.ui.mediator

import android.util.Log

import com.google.gson.Gson
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.UserInfoModule
import com.landavan.juhuang.model.ConfigModule
import com.landavan.juhuang.model.WithBangModule
import com.landavan.juhuang.model.WithdrawInfoBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.WithdrawActivity
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class WithdrawMediator : BaseMediator<IBaseView, BizModel>() {

    /**
     * Reused by getUserInfo to serialize the fetched user before it is stored.
     */
    var gson = Gson()
    
    /**
     * 获取提现信息
     */
    fun getWithdrawInfo() {
        showLoadingDialog()
        // 获取用户信息
        val user = JsonUtils.getNewUser()
        // A missing user or a non-positive canWithdrawal gives 0; otherwise the value is divided
        // by 100, so 1250 becomes 12.5f.
        val balance = if ((user?.more?.canWithdrawal ?: 0) > 0) {
            user?.more?.canWithdrawal!! / 100f
        } else 0f
        // 获取提现配置
        val withdrawInfo = WithdrawInfoBean(balance, 5f,
            10000, false, "", 1)
        // The dialog is hidden at once because nothing in this method waits on a request.
        hideLoadingDialog()
        (mView as? WithdrawActivity)?.updateWithdrawInfo(withdrawInfo)
    }
    
    /**
     * 绑定微信提现账户
     */
    fun bindWechatWithdraw() {
        showLoadingDialog()
        // The stream is bound to mView through RxLife; doOnDispose only logs when that binding
        // tears the subscription down.
        mModel?.bindWechatWithdraw()
            ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<WithBangModule>>() {
                override fun onSuccess(data: GankBaseBean<WithBangModule>?) {
                    hideLoadingDialog()
                    // Success needs the server flag to be true; a null response falls through to
                    // the toast with its default text.
                    if (data?.isSuccess == true) {
                        (mView as? WithdrawActivity)?.bindWechatSuccess(data.data)
                        // 绑定成功后刷新提现信息
                        getWithdrawInfo()
                    } else ToastUtils.showShort(data?.message ?: "绑定失败")
                }
                
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                }
            })
    }
    
    /**
     * 申请提现
     */
    fun requestWithdraw(withdrawConfigId: Int) {
        // Non-positive ids are rejected before any request, and no loading dialog is shown for
        // them.
        if (withdrawConfigId <= 0) {
            ToastUtils.showShort("请选择提现金额")
            return
        }
        showLoadingDialog()
        mModel?.requestWithdraw(withdrawConfigId)
            ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    hideLoadingDialog()
                    // Both a server-reported failure and a transport failure reach
                    // showWithdrawFailed, whereas binding errors only show a toast.
                    if (data?.isSuccess == true) {
                        (mView as? WithdrawActivity)?.showWithdrawSuccess()
                    } else {
                        (mView as? WithdrawActivity)?.showWithdrawFailed(data?.message ?: "提现失败")
                    }
                }
                
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    (mView as? WithdrawActivity)?.showWithdrawFailed(bean.msg())
                }
            })
    }
    
    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // Unlike the other calls here, mModel is used without a null-safe call.
        mModel.userInfo
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<UserInfoModule>) {
                    hideLoadingDialog()
                    if (data.isSuccess) {
                        // The user is saved under "LOGINUSERINFO" in the "LOGINUSER" preferences
                        // before the broadcast, so listeners on "updateUser" read the new value;
                        // updateUi runs last.
                        val user = gson.toJson(data.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", user)
                        LiveDataBus.send("updateUser", "")
                        (mView as? WithdrawActivity)?.updateUi()
                    } else {
                        hideLoadingDialog()
                        ToastUtils.showShort(data.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    // A failure is only logged, so the user sees nothing beyond the dialog
                    // closing.
                    Log.e("bean", bean.msg())
                }
            })

    }

    fun getSystemConfig(){
        mModel?.systemConfig
            ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<ConfigModule>>() {
                // On success the config is handed straight to the view; a false flag shows a fixed
                // toast instead.
                override fun onSuccess(data: GankBaseBean<ConfigModule>) {
                    if (data.isSuccess) {
                        val gson = Gson()

                        (mView as? WithdrawActivity)?.updateSystemConfig(data.data)
                    } else ToastUtils.showShort("获取系统配置失败")
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                }
            })
    }
}
