/*
 * Fetches paged instrument, knowledge and self-inspection lists and their category lists through
 * mModel, and sends like or collect actions, publishing each outcome as a ResponseData in a
 * LiveData the view observes. Each request is bound to mView through RxLife.bindLifecycle and logs
 * when it is disposed. The paging and filter fields are read at the moment a request starts, so
 * callers set pageNum, typeOne, condition and the rest before calling. Several methods share one
 * LiveData, so an observer of instrumentModuleData or classifyModuleData sees whichever request
 * answered last.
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

class Insrtumentdiator : BaseMediator<IBaseView, BizModel>() {

    @JvmField
    val instrumentModuleData = SingleLiveData<ResponseData<instrumentModule>>()
    /**
     * Page index and size are passed to every paged request but never advanced here, so the caller
     * raises pageNum to load the next page.
     */
    var pageNum = 1
    var pageSize = 10

    /**
     * Category filters used by instrumentManagement, selfInspection and the five-argument
     * knowledgeManagement; the search and user-scoped requests ignore them.
     */
    var typeOne = ""

    var typeTwo = ""

    /**
     * Search text sent by instrumentManagementSearch, selfInspection and the five-argument
     * knowledgeManagement.
     */
    var condition = ""

    /**
     * Set only by likeOrCollectCannle, and only ever with success(false).
     */
    @JvmField
    val isCollectionResult = SingleLiveData<ResponseData<Boolean>>()

    @JvmField
    val isLikeResult = SingleLiveData<ResponseData<Boolean>>()

    /**
     * Filled by instrumentTypeManagement, knowledgeTypeManagement and selfInspectionManagement; if
     * two of them run at once, the later answer overwrites the earlier one.
     */
    var classifyModuleData = SingleLiveData<ResponseData<MutableList<ClassifyModule.DataBean>>>()

    fun instrumentManagement() {
        // A null body still yields success with null data, since no isSuccess check is made here.
        mModel.instrumentManagement(pageNum, pageSize, typeOne, typeTwo).doOnDispose {
            LogUtil.d("RxJava 被解绑")
        }.to(RxLife.bindLifecycle(mView)).subscribe(object : RxObserver<GankBaseBean<instrumentModule>>() {

            override fun onSuccess(data: GankBaseBean<instrumentModule>?) {
                instrumentModuleData.value = ResponseData.success(data?.data)
            }

            override fun onFailure(bean: ErrorBean) {
                instrumentModuleData.value = ResponseData.error(bean)
            }
        })
    }

    fun instrumentManagementSearch() {
        // This model overload takes only condition, so typeOne and typeTwo play no part in a
        // search.
        mModel.instrumentManagement(pageNum, pageSize, condition).doOnDispose {
            LogUtil.d("RxJava 被解绑")
        }.to(RxLife.bindLifecycle(mView)).subscribe(object : RxObserver<GankBaseBean<instrumentModule>>() {

            override fun onSuccess(data: GankBaseBean<instrumentModule>?) {
                instrumentModuleData.value = ResponseData.success(data?.data)
            }

            override fun onFailure(bean: ErrorBean) {
                instrumentModuleData.value = ResponseData.error(bean)
            }
        })
    }

    fun instrumentTypeManagement() {
        mModel.instrumentTypeManagement().doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView)).subscribe(object : RxObserver<GankBaseBean<MutableList<ClassifyModule.DataBean>>>() {
                override fun onSuccess(data: GankBaseBean<MutableList<ClassifyModule.DataBean>>?) {
                    classifyModuleData.value = ResponseData.success(data?.data)
                }

                override fun onFailure(bean: ErrorBean) {
                    classifyModuleData.value = ResponseData.error(bean)
                }
            })
    }

    fun knowledgeTypeManagement() {
        mModel.knowledgeTypeManagement().doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView)).subscribe(object : RxObserver<GankBaseBean<MutableList<ClassifyModule.DataBean>>>() {
                override fun onSuccess(data: GankBaseBean<MutableList<ClassifyModule.DataBean>>?) {
                    classifyModuleData.value = ResponseData.success(data?.data)
                }

                override fun onFailure(bean: ErrorBean) {
                    classifyModuleData.value = ResponseData.error(bean)
                }
            })

    }

    fun selfInspectionManagement() {
        mModel.selfInspectionManagement().doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView)).subscribe(object : RxObserver<GankBaseBean<MutableList<ClassifyModule.DataBean>>>() {
                override fun onSuccess(data: GankBaseBean<MutableList<ClassifyModule.DataBean>>?) {
                    // When the body is null or not successful, only a toast is shown and
                    // classifyModuleData is left unchanged, so observers receive no value for this
                    // request.
                    if (data != null && data.isSuccess) {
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
        mModel.selfInspection(pageNum, pageSize, typeOne, typeTwo, condition).doOnDispose {
            LogUtil.d("RxJava 被解绑")
        }.to(RxLife.bindLifecycle(mView)).subscribe(object : RxObserver<GankBaseBean<instrumentModule>>() {

            override fun onSuccess(data: GankBaseBean<instrumentModule>?) {
                // As in selfInspectionManagement, an unsuccessful body shows a toast and posts
                // nothing to instrumentModuleData.
                if (data!=null&&data.isSuccess) {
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
        // Sends all filters at once, and like instrumentManagement it posts success without
        // checking isSuccess.
        mModel.knowledgeManagement(pageNum, pageSize, typeOne, typeTwo, condition).doOnDispose {
            LogUtil.d("RxJava 被解绑")
        }.to(RxLife.bindLifecycle(mView)).subscribe(object : RxObserver<GankBaseBean<instrumentModule>>() {

            override fun onSuccess(data: GankBaseBean<instrumentModule>?) {
                instrumentModuleData.value = ResponseData.success(data?.data)
            }

            override fun onFailure(bean: ErrorBean) {
                instrumentModuleData.value = ResponseData.error(bean)
            }
        })
    }

    /**
     * Sends a like or collect action for checkId and, on success, posts false to the state picked
     * by behavior; for example behavior 2 posts success(false) to isCollectionResult, while any
     * behavior other than 1 or 2 posts nothing.
     */
    fun likeOrCollectCannle(
        behavior: Int,
        checkId: String,
        target: Int,
        userId: String
    ) {
        // The dialog is hidden in both onSuccess and onFailure, so every finished request closes
        // it.
        showLoadingDialog()
        // behavior and target stay Ints in the map while checkId and userId stay Strings.
        val params = HashMap<String, Any>()
        params["behavior"] = behavior
        params["checkId"] = checkId
        params["target"] = target
        params["userId"] = userId
        mModel.likeOrCollectCannle(params).doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {

                override fun onSuccess(data: GankBaseBean<String>?) {
                    hideLoadingDialog()
                    if (data != null && data.isSuccess) {
                        // behavior 2 updates the collection state, 1 the like state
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

                // A failure only hides the dialog; neither isCollectionResult nor isLikeResult
                // receives a value.
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                }
            })
    }

    fun knowledgeManagement(type: Int) {
        // Uses the stored user's id and the given type instead of typeOne, typeTwo and condition,
        // still paging with pageNum and pageSize.
        mModel.knowledgeManagement(pageNum, pageSize, JsonUtils.getUserInfo().getId(), type)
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
