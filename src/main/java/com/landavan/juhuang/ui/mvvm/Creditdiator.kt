/*
 * Connects a view to a BizModel: each public method starts one Rx request on mModel, ties the
 * stream to mView through RxLife.bindLifecycle, and turns the reply into a ResponseData value on a
 * SingleLiveData field that the view observes. Each callback checks the reply's isSuccess flag.
 * When it is true, the callback posts success with the payload. When it is false, the callback
 * only shows the server message as a toast and posts nothing. On an ErrorBean failure, most calls
 * post an error. Calls that open a loading dialog close it in both callbacks. List calls read the
 * shared pageNum and pageSize, and several calls write the same field, so the reply that arrives
 * last is what observers get.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.BindDashboardResponse
import com.landavan.juhuang.bean.BindRecordResponse
import com.landavan.juhuang.bean.BuPassaModule
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.MbankModule
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.model.CreditdDetailV1Module
import com.landavan.lib_base.model.CreditdModule
import com.landavan.lib_base.model.GoodsModule
import com.landavan.lib_base.model.InstrumnetDetailModule
import com.landavan.lib_base.model.SuperModule
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils

import java.util.HashMap

/**
 * The class is open and extends BaseMediator with IBaseView and BizModel as type arguments, so
 * mModel, mView and the loading-dialog helpers used below come from that base. Every request
 * method dereferences mModel with !!, so calling one before a model is attached throws a
 * NullPointerException instead of failing quietly.
 */
open class Creditdiator : BaseMediator<IBaseView,BizModel>() {
    /**
     * Page index passed unchanged to every paged request. Nothing in this class advances or resets
     * it, so a caller that loads more pages must change it before calling again. For example, set
     * it to 2 and then call goodsData for the second page.
     */
    var pageNum=1
    /**
     * Rows per page passed with pageNum. It starts at 10 and is never changed here.
     */
    var pageSize=10
    /**
     * Both kongKimManagement overloads write this field, so one observer receives list pages from
     * either source and cannot tell which call produced them.
     */
    @JvmField
    var kongKimListData: SingleLiveData<ResponseData<CreditdModule>> = SingleLiveData<ResponseData<CreditdModule>>()


    @JvmField
    var goodsListData: SingleLiveData<ResponseData<GoodsModule>> = SingleLiveData<ResponseData<GoodsModule>>()

    /**
     * Shared target of creditStandingDetail, selfInspection and knowledgeManagement. If two of
     * these run at once, observers get whichever reply lands last.
     */
    @JvmField
    var kongKimDetailData: SingleLiveData<ResponseData<CreditdDetailV1Module>> = SingleLiveData<ResponseData<CreditdDetailV1Module>>()
    @JvmField
    var myBank: SingleLiveData<ResponseData<MbankModule>> = SingleLiveData<ResponseData<MbankModule>>()
    @JvmField
    var  InstrumnetDetailData: SingleLiveData<ResponseData<InstrumnetDetailModule.DataBean>> = SingleLiveData<ResponseData<InstrumnetDetailModule.DataBean>>()


    @JvmField
    var superModuleData: SingleLiveData<ResponseData<SuperModule>> = SingleLiveData<ResponseData<SuperModule>>()
    @JvmField
    var isCollection: SingleLiveData<ResponseData<Boolean>> = SingleLiveData<ResponseData<Boolean>>()
    @JvmField
    var isLike: SingleLiveData<ResponseData<Boolean>> = SingleLiveData<ResponseData<Boolean>>()


    /**
     * Carries the collect state after likeOrCollect, likeOrCollectFind or likeOrCollectCannle with
     * behavior 2. The value is true when the item is collected and false when it is not.
     */
    @JvmField
    var isCollectionResult: SingleLiveData<ResponseData<Boolean>> = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Like state set by the same three calls when behavior is 1, using the same true and false
     * meaning as isCollectionResult.
     */
    @JvmField
    var isLikeResult: SingleLiveData<ResponseData<Boolean>> = SingleLiveData<ResponseData<Boolean>>()

    @JvmField
    var childUserListData: SingleLiveData<ResponseData<BuPassaModule>> = SingleLiveData<ResponseData<BuPassaModule>>()
    /**
     * Success here always wraps true, because the unbind reply body is ignored. Failures carry the
     * ErrorBean.
     */
    @JvmField
    var unbindUserResult: SingleLiveData<ResponseData<Boolean>> = SingleLiveData<ResponseData<Boolean>>()

    /**
     * Receives true only when the server flags a bind as successful. A rejected bind leaves it
     * unchanged and only shows a toast.
     */
    @JvmField
    var bindChildResult = SingleLiveData<ResponseData<Boolean>>()
    @JvmField
    var bindDashboardData = SingleLiveData<ResponseData<BindDashboardResponse>>()
    @JvmField
    var bindRecordData = SingleLiveData<ResponseData<BindRecordResponse>>()

    /**
     * Requests the credit list using the current pageNum and pageSize, with no user or type
     * filter, and posts the page to kongKimListData.
     */
    fun kongKimManagement() {
        // The doOnDispose hook only writes a debug log when the subscription is disposed, for
        // example when the view's lifecycle ends the binding. It does not post anything to the
        // LiveData.
        mModel!!.creditStanding(pageNum, pageSize)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<CreditdModule>>() {
                    override fun onSuccess(data: GankBaseBean<CreditdModule>?) {
                        // Compared with == true because data may be null. A null reply therefore
                        // falls to the toast branch instead of throwing.
                        if (data?.isSuccess == true) {
                            // The payload is read with ?., so a successful reply without a body
                            // still posts success, wrapping null. Observers must handle a null
                            // payload.
                            kongKimListData.value = ResponseData.success(data?.data)
                        } else {
                            // A rejected reply shows only a toast and leaves kongKimListData
                            // unchanged, so a loading state in the view will not end on this path.
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        // Transport or parse failures arrive here as an ErrorBean and are posted
                        // as an error, unlike server rejections, which only show a toast.
                        kongKimListData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Loads the goods list for the current page and posts it to goodsListData. It follows the same
     * success, toast and error split as the credit list.
     */
    fun goodsData() {
        mModel!!.goodsData(pageNum, pageSize)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<GoodsModule>>() {
                    override fun onSuccess(data: GankBaseBean<GoodsModule>?) {
                        if (data?.isSuccess == true) {
                            goodsListData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        goodsListData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Fetches one credit record by id into kongKimDetailData, the same field that selfInspection
     * and knowledgeManagement fill.
     */
    fun creditStandingDetail(id: String) {
        mModel!!.creditStandingDetail(id)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<CreditdDetailV1Module>>() {
                    override fun onSuccess(data: GankBaseBean<CreditdDetailV1Module>?) {
                        if (data?.isSuccess == true) {
                            kongKimDetailData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        kongKimDetailData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Reads the bank data through the model's mybank property, which takes no arguments, and posts
     * it to myBank.
     */
    fun getMbank() {
        mModel!!.mybank
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<MbankModule>>() {
                    override fun onSuccess(data: GankBaseBean<MbankModule>?) {
                        if (data?.isSuccess == true) {
                            myBank.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        myBank.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Sends feedback for the given id and posts the returned SuperModule. The dialog opens before
     * the request, so both callbacks close it first.
     */
    fun selfCheckFeedback(id: String) {
        showLoadingDialog()
        mModel!!.selfCheckFeedback(id)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<SuperModule>>() {
                    override fun onSuccess(data: GankBaseBean<SuperModule>?) {
                        hideLoadingDialog()
                        if (data?.isSuccess == true) {
                            superModuleData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        superModuleData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Adds a like or a collect. The behavior value picks which result field is updated: behavior 2
     * sets isCollectionResult to true, behavior 1 sets isLikeResult to true, and any other value,
     * such as 3, posts nothing even on success.
     */
    fun likeOrCollect(behavior:Int, checkId:      String,
                      target:Int, userId:String) {
        showLoadingDialog()
        // All four arguments go into one map sent as the request body, with keys matching the
        // parameter names.
        val hashMap = HashMap<String, Any>()
        hashMap.put("behavior", behavior)
        hashMap.put("checkId", checkId)
        hashMap.put("target", target)
        hashMap.put("userId", userId)
        mModel!!.likeOrCollect(hashMap)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<String>>() {
                    override fun onSuccess(data: GankBaseBean<String>?) {
                        hideLoadingDialog()
                        if (data?.isSuccess == true) {
                            if (behavior == 2) {
                                isCollectionResult.value = ResponseData.success(true)
                            }
                            if (behavior == 1) {
                                isLikeResult.value = ResponseData.success(true)
                            }
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    // A failed like or collect only closes the dialog and posts no error, so the
                    // view keeps its previous state.
                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                    }
                })
    }
    /**
     * Queries whether the user has already liked or collected the target. The four values are
     * passed as separate arguments rather than a map, and this call opens no loading dialog.
     */
    fun likeOrCollectFind(behavior:Int, checkId: String,
                          target:Int, userId:String) {
        mModel!!.likeOrCollectFind(behavior,checkId,target,userId)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                    override fun onSuccess(data: GankBaseBean<Any>?) {
                        // Closes a dialog that this method never opened, which matters only if a
                        // dialog from an earlier call is still showing.
                        hideLoadingDialog()
                        if (data?.isSuccess == true) {
                            if (behavior == 2) {
                                // Any non-null body counts as an existing record and maps to true.
                                // An empty result with isSuccess true maps to false. For example,
                                // with behavior 2 and a null body, isCollectionResult gets
                                // success(false).
                                if(data?.data!=null){
                                    isCollectionResult.value = ResponseData.success(true)
                                }else {
                                    isCollectionResult.value = ResponseData.success(false)
                                }
                            }
                            if (behavior == 1) {
                                if (data?.data!=null){
                                    isLikeResult.value = ResponseData.success(true)
                                }else{
                                    isLikeResult.value = ResponseData.success(false)
                                }
                            }
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        isCollection.value = ResponseData.success(false)
                    }
                })
    }
    /**
     * Cancels a like or collect using the same body map as likeOrCollect. On success it posts
     * false to the field that behavior selects, which mirrors the true that likeOrCollect posts.
     */
    fun likeOrCollectCannle(behavior:Int, checkId: String,
                            target:Int, userId:String) {
        showLoadingDialog()
        val hashMap = HashMap<String, Any>()
        hashMap.put("behavior", behavior)
        hashMap.put("checkId", checkId)
        hashMap.put("target", target)
        hashMap.put("userId", userId)
        mModel!!.likeOrCollectCannle(hashMap)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<String>>() {
                    override fun onSuccess(data: GankBaseBean<String>?) {
                        hideLoadingDialog()
                        if (data?.isSuccess == true) {
                            if (behavior == 2) {
                                isCollectionResult.value = ResponseData.success(false)
                            }
                            if (behavior == 1) {
                                isLikeResult.value = ResponseData.success(false)
                            }
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    // As with likeOrCollect, a failure only closes the dialog, so the like or
                    // collect state shown by the view stays unchanged.
                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                    }
                })
    }

    /**
     * Loads self-inspection detail by id into kongKimDetailData, so the detail screen can reuse
     * the same observer as creditStandingDetail.
     */
    fun selfInspection(id:String) {
        mModel!!.selfInspection(id)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<CreditdDetailV1Module>>() {
                    override fun onSuccess(data: GankBaseBean<CreditdDetailV1Module>?) {
                        if (data?.isSuccess == true) {
                            kongKimDetailData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        kongKimDetailData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Loads knowledge detail by id into kongKimDetailData as well, with the same success, toast
     * and error handling.
     */
    fun knowledgeManagement(id: String) {
        mModel!!.knowledgeManagement(id)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<CreditdDetailV1Module>>() {
                    override fun onSuccess(data: GankBaseBean<CreditdDetailV1Module>?) {
                        if (data?.isSuccess == true) {
                            kongKimDetailData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        kongKimDetailData.value = ResponseData.error(bean)
                    }
                })
    }



    /**
     * Loads instrument detail by id behind a loading dialog and posts the inner DataBean to
     * InstrumnetDetailData.
     */
    fun instrumentManagementDetail(id: String) {
        showLoadingDialog()
        mModel!!.instrumentManagementDetail(id)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<InstrumnetDetailModule.DataBean>>() {
                    override fun onSuccess(data: GankBaseBean<InstrumnetDetailModule.DataBean>?) {
                        hideLoadingDialog()
                        if (data?.isSuccess == true) {
                            InstrumnetDetailData.value = ResponseData.success(
                                    data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    // Unlike most calls, a failure here shows a fixed toast before posting the
                    // error, so the view does not need its own message for this case.
                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort("网络不稳定")
                        InstrumnetDetailData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Overload of kongKimManagement that asks the model's SupervisorIntroduce with a type filter
     * and the stored user's id. It posts to the same kongKimListData as the no-argument version.
     */
    fun kongKimManagement(type: Int) {
        // The user id comes from JsonUtils.getUserInfo() at call time, so it reflects whichever
        // user info is stored when this runs.
        mModel!!.SupervisorIntroduce(pageNum, pageSize,JsonUtils.getUserInfo().id,type)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<CreditdModule>>() {
                    override fun onSuccess(data: GankBaseBean<CreditdModule>?) {
                        if (data?.isSuccess == true) {
                            kongKimListData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        kongKimListData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Loads the paged child-user list using the shared pageNum and pageSize and posts it to
     * childUserListData.
     */
    fun getChildUserList() {
        mModel!!.getChildUserList(pageNum, pageSize)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<BuPassaModule>>() {
                    override fun onSuccess(data: GankBaseBean<BuPassaModule>?) {
                        if (data?.isSuccess == true) {
                            childUserListData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        childUserListData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Fetches the bind summary and posts it to bindDashboardData. The request has no paging
     * arguments.
     */
    fun getBindDashboard() {
        mModel!!.getBindDashboard()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<BindDashboardResponse>>() {
                    override fun onSuccess(data: GankBaseBean<BindDashboardResponse>?) {
                        if (data?.isSuccess == true) {
                            bindDashboardData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        bindDashboardData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Fetches one page of bind history using the shared pageNum and pageSize and posts it to
     * bindRecordData.
     */
    fun getBindRecord() {
        mModel!!.getBindRecord(pageNum, pageSize)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<BindRecordResponse>>() {
                    override fun onSuccess(data: GankBaseBean<BindRecordResponse>?) {
                        if (data?.isSuccess == true) {
                            bindRecordData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    override fun onFailure(bean: ErrorBean) {
                        bindRecordData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * 解绑子用户
     */
    fun unbindChildUser(childUserID: Int) {
        // The loading dialog covers the whole unbind request, and both callbacks close it before
        // doing anything else.
        showLoadingDialog()
        mModel!!.unbindChildUser(childUserID)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                    override fun onSuccess(data: GankBaseBean<Any>?) {
                        hideLoadingDialog()
                        if (data?.isSuccess == true) {
                            // The success value is posted before the confirmation toast, so
                            // observers can refresh the child list as soon as the server confirms
                            // the unbind.
                            unbindUserResult.value = ResponseData.success(true)
                            ToastUtils.showShort("解绑成功")
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    // Failure both posts the error and shows a toast with the ErrorBean message,
                    // so observers should not show a second message.
                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        unbindUserResult.value = ResponseData.error(bean)
                        ToastUtils.showShort("解绑失败: ${bean.msg()}")
                    }
                })
    }

    /**
     * 绑定子用户
     */
    fun bindChildAccount(uuid: String) {
        // Binds a child account by the given uuid behind a loading dialog and reports the outcome
        // through bindChildResult.
        showLoadingDialog()
        mModel!!.bindChildAccount(uuid)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                    // Success sets bindChildResult to true without a toast, leaving any
                    // confirmation message to the observing view.
                    override fun onSuccess(data: GankBaseBean<Any>?) {
                        hideLoadingDialog()
                        if (data?.isSuccess == true) {
                            bindChildResult.value = ResponseData.success(true)
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }
                    // On failure the error is posted and a toast shows the ErrorBean message, as
                    // in unbindChildUser.
                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        bindChildResult.value = ResponseData.error(bean)
                        ToastUtils.showShort("绑定失败: ${bean.msg()}")
                    }
                })
    }
}
