/*
 * Supplies the my-cards screen. Card counts are read from the user returned by
 * JsonUtils.getNewUser. A card list is fetched from the model and posted to cardList, and batch
 * card creation is reported through batchCreateResult. A user-info refresh serializes the fetched
 * user with Gson, stores it under "LOGINUSER"/"LOGINUSERINFO" in SPUtils and then calls getNewUser
 * to push counts to MyCardsActivity, using the same field mapping as getCardStats. All network
 * calls are bound to the view's lifecycle through RxLife and report errors with a toast.
 */
package com.landavan.juhuang.ui.mediator

import android.util.Log
import com.google.gson.Gson
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.UserInfoModule
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.MyCardsActivity
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.model.MyCardsModule
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 我的卡片页面中介者
 * 负责处理卡片相关的业务逻辑
 */
class MyCardsMediator : BaseMediator<IBaseView, BizModel>() {
    /**
     * Receives success(true) after a successful batch create and error(bean) on request failure; a
     * non-success body posts nothing.
     */
    val batchCreateResult = SingleLiveData<ResponseData<Boolean>>() // 批量创建结果
    /**
     * Sent with every card list request; this class never changes pageNum, so callers adjust it to
     * load other pages.
     */
    var pageNum=1;
    var pageSize=10;

    /**
     * Used only to serialize the fetched user before it is stored.
     */
    var gson = Gson()


    /**
     * Set only for a successful body; failures and non-success bodies just show a toast.
     */
    val cardList = SingleLiveData<ResponseData<MyCardsModule>>() // 卡片列表

    /**
     * 获取卡片统计数据
     */
    fun getCardStats() {
        // 获取用户信息中的卡片统计数据
            var userinfoModel=JsonUtils.getNewUser()
        // 更新UI中的统计数据
        (mView as? MyCardsActivity)?.updateCardStats(
            total = userinfoModel?.more?.totalCardCount ?: 0,
            pending = userinfoModel?.more?.canCardCount ?: 0,
            activated = userinfoModel?.more?.alreadyCardCount ?: 0,
            unactivated = userinfoModel?.more?.notCardCount ?: 0)

    }

    /**
     * keyword defaults to empty while type must always be given; both go to apiList together with
     * the current paging values.
     */
    fun getCardList(keyword:String="",type:String) {
        showLoadingDialog()
        // 调用API获取卡片列表
        mModel.apiList(keyword,pageNum,pageSize,type)
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<MyCardsModule>>() {
                override fun onSuccess(data: GankBaseBean<MyCardsModule>?) {
                    hideLoadingDialog()

                    if (data != null && data.isSuccess) {

                        cardList.setValue(ResponseData.success(data.data))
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
     * 批量创建卡片
     * @param count 卡片数量
     */
    fun batchCreateCard(count: Int) {
        showLoadingDialog()

        // 调用API批量创建卡片
        mModel.batchCreateCard(count)
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    hideLoadingDialog()

                    if (data != null && data.isSuccess) {
                        // Posts the result before showing the toast; the posted value is always
                        // true, because the response data is not inspected.
                        batchCreateResult.setValue(ResponseData.success(true))
                        ToastUtils.showShort("批量创建卡片成功")
                    } else {
                        ToastUtils.showShort(data?.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    batchCreateResult.setValue(ResponseData.error(bean))
                    ToastUtils.showShort(bean.msg())
                }
            })


    }

    /**
     * Unlike the other calls, this one shows no loading dialog, though every branch still calls
     * hideLoadingDialog.
     */
    fun getUserInfo() {
        mModel.getUserInfo()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<UserInfoModule>) {
                    hideLoadingDialog()

                    val success = data.isSuccess
                    if (success) {
                        // Stores the new user as JSON before re-reading it, so the counts below
                        // come from the call to getNewUser made after this write.
                        val userInfoJson = gson.toJson(data.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", userInfoJson)
                        userInfoResult.setValue(ResponseData.success(true))
                        var userinfoModel=JsonUtils.getNewUser()
                        (mView as? MyCardsActivity)?.updateCardStats(
                            total = userinfoModel?.more?.totalCardCount ?: 0,
                            pending = userinfoModel?.more?.canCardCount ?: 0,
                            activated = userinfoModel?.more?.alreadyCardCount ?: 0,
                            unactivated = userinfoModel?.more?.notCardCount ?: 0)
                    } else {
                        hideLoadingDialog()
                        ToastUtils.showShort(data.message)
                    }
                }

                // Request failure is only logged, with no toast and no update to userInfoResult.
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    Log.e("bean", bean.msg())
                }

            })


    }

   /**
    * Set to success(true) only after a successful fetch has been stored; both failure paths leave
    * it unchanged.
    */
   val userInfoResult = SingleLiveData<ResponseData<Boolean>>() // 用户信息获取结果
}
