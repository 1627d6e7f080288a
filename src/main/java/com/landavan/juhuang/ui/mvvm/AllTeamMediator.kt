/*
 * Sends list and category requests through mModel and delivers each reply to the view through the
 * SingleLiveData fields, wrapped in ResponseData as success or error. The paging and filter fields
 * are read when a request method runs, so callers must set them before calling. Each Rx chain is
 * bound to mView's lifecycle, and disposal is logged. Five methods write instrumentModuleData and
 * three write classifyModuleData, so the value an observer sees comes from whichever reply arrived
 * last. likeOrCollectCannle shows a loading dialog and reports success through isLikeResult or
 * isCollectionResult, chosen by its behavior code.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.model.ClassifyModule
import com.landavan.lib_base.model.instrumentModule
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * Declared open so subclasses can add screen-specific requests on top of the shared mModel and
 * mView from BaseMediator.
 */
open class AllTeamMediator : BaseMediator<IBaseView, BizModel>() {
    @JvmField
    var instrumentModuleData = SingleLiveData<ResponseData<instrumentModule>>() //检测模块返回数据
    /**
     * Starts at 1 and is never advanced here; the caller must raise it before requesting the next
     * page, or the same page is fetched again.
     */
    var pageNum = 1   //页码
    var pageSize = 10    //每页数量
    var typeOne: String = ""    //一级菜单
    var typeTwo: String = ""   //二级菜单
    /**
     * Read only by instrumentManagementSearch, selfInspection and the no-argument
     * knowledgeManagement; the other requests ignore it.
     */
    var condition: String = ""  //搜索内容
    @JvmField
    var isCollectionResult = SingleLiveData<ResponseData<Boolean>>()
    @JvmField
    var isLikeResult = SingleLiveData<ResponseData<Boolean>>()

    fun instrumentManagement() {
        // doOnDispose only logs; RxLife.bindLifecycle(mView) disposes the subscription with the
        // view, so no callback writes LiveData after that.
        mModel.instrumentManagement(pageNum, pageSize, typeOne, typeTwo)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<instrumentModule>>() {
                    override fun onSuccess(data: GankBaseBean<instrumentModule>?) {
                        // No isSuccess check here: a reply with a null body becomes success(null),
                        // and observers must handle a null payload.
                        instrumentModuleData.value = ResponseData.success(data?.data)
                    }

                    override fun onFailure(bean: ErrorBean) {
                        instrumentModuleData.value = ResponseData.error(bean)
                    }
                })
    }

    fun instrumentManagementSearch() {
        // Uses the overload that takes condition only, so typeOne and typeTwo have no effect on
        // search.
        mModel.instrumentManagement(pageNum, pageSize, condition)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<instrumentModule>>() {
                    override fun onSuccess(data: GankBaseBean<instrumentModule>?) {
                        instrumentModuleData.value = ResponseData.success(data?.data)
                    }

                    override fun onFailure(bean: ErrorBean) {
                        instrumentModuleData.value = ResponseData.error(bean)
                    }
                })
    }
    /**
     * Shared by instrumentTypeManagement, knowledgeTypeManagement and selfInspectionManagement;
     * calling two of them close together lets the later reply overwrite the earlier one.
     */
    var classifyModuleData = SingleLiveData<ResponseData<List<ClassifyModule.DataBean>>>()

    fun instrumentTypeManagement() {
        mModel.instrumentTypeManagement()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<List<ClassifyModule.DataBean>>>() {
                    override fun onSuccess(data: GankBaseBean<List<ClassifyModule.DataBean>>?) {
                        classifyModuleData.value = ResponseData.success(data?.data)
                    }

                    override fun onFailure(bean: ErrorBean) {
                        classifyModuleData.value = ResponseData.error(bean)
                    }
                })
    }

    //获取知识类别数据
    fun knowledgeTypeManagement() {
        mModel.knowledgeTypeManagement()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<List<ClassifyModule.DataBean>>>() {
                    override fun onSuccess(data: GankBaseBean<List<ClassifyModule.DataBean>>?) {
                        classifyModuleData.value = ResponseData.success(data?.data)
                    }

                    override fun onFailure(bean: ErrorBean) {
                        classifyModuleData.value = ResponseData.error(bean)
                    }
                })
    }

    fun selfInspectionManagement() {
        mModel.selfInspectionManagement()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<List<ClassifyModule.DataBean>>>() {
                    override fun onSuccess(data: GankBaseBean<List<ClassifyModule.DataBean>>?) {
                        // When isSuccess is false, the message is shown as a toast and nothing is
                        // posted, so the observer receives no value for this call.
                        if (data?.isSuccess == true) {
                            classifyModuleData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showLong(data?.message)
                        }

                    }

                    override fun onFailure(bean: ErrorBean) {
                        classifyModuleData.value = ResponseData.error(bean)
                    }
                })
    }

    fun selfInspection() {
        // Sends all five paging and filter fields at once, so stale typeOne, typeTwo or condition
        // values from an earlier screen state are sent too.
        mModel.selfInspection(pageNum, pageSize, typeOne, typeTwo, condition)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<instrumentModule>>() {
                    override fun onSuccess(data: GankBaseBean<instrumentModule>?) {
                        // Same rule as selfInspectionManagement: an unsuccessful reply only shows
                        // a toast and leaves instrumentModuleData unchanged.
                        if (data?.isSuccess == true) {
                            instrumentModuleData.value = ResponseData.success(data?.data)
                        } else {
                            ToastUtils.showLong(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        instrumentModuleData.value = ResponseData.error(bean)
                    }
                })
    }

    fun knowledgeManagement() {
        // Differs from the other overload by sending typeOne, typeTwo and condition instead of the
        // user id and a type code.
        mModel.knowledgeManagement(pageNum, pageSize, typeOne, typeTwo, condition)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<instrumentModule>>() {
                    override fun onSuccess(data: GankBaseBean<instrumentModule>?) {
                        instrumentModuleData.value = ResponseData.success(data?.data)
                    }

                    override fun onFailure(bean: ErrorBean) {
                        instrumentModuleData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * Behavior 1 reports through isLikeResult and 2 through isCollectionResult; any other code
     * hides the dialog and posts nothing, even on success.
     */
    fun likeOrCollectCannle(behavior: Int, checkId: String, target: Int, userId: String) {
        // Each callback hides this dialog, so it closes whether the request succeeds or fails.
        showLoadingDialog()
        val map = HashMap<String, Any>()
        map["behavior"] = behavior
        map["checkId"] = checkId
        map["target"] = target
        map["userId"] = userId

        mModel.likeOrCollectCannle(map)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<String>>() {
                    override fun onSuccess(data: GankBaseBean<String>?) {
                        hideLoadingDialog()
                        if (data?.isSuccess == true) {
                            // Example: behavior 2 with a successful reply posts success(false) to
                            // isCollectionResult, and isLikeResult stays untouched.
                            if (behavior == 2) {
                                isCollectionResult.value = ResponseData.success(false)
                            }
                            if (behavior == 1) {
                                isLikeResult.value = ResponseData.success(false)
                            }
                        }else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    // Failure only closes the dialog; no error reaches isLikeResult or
                    // isCollectionResult, so observers are not notified.
                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                    }
                })
    }
    fun knowledgeManagement(type: Int) {
        // The user id is read from JsonUtils.getUserInfo() each time this is called, and type
        // takes the place of the typeOne and typeTwo filters.
        mModel.knowledgeManagement(pageNum, pageSize, JsonUtils.getUserInfo().id, type)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<instrumentModule>>() {
                    override fun onSuccess(data: GankBaseBean<instrumentModule>?) {
                        instrumentModuleData.value = ResponseData.success(data?.data)
                    }

                    override fun onFailure(bean: ErrorBean) {
                        instrumentModuleData.value = ResponseData.error(bean)
                    }
                })
    }
}
