/*
 * Runs each backend request through mModel, ties its Rx subscription to mView via
 * RxLife.bindLifecycle, and posts the outcome as ResponseData success or error on a SingleLiveData
 * field that the view observes. Paging and filter values live in plain mutable fields that are
 * read when a request is built, so callers set them before calling a loader. supervisorAccount(),
 * supervisorAccount(type) and checkSupervisor all post to starFindListData, so an observer there
 * receives whichever response arrives, with nothing marking its source. The like, follow and
 * cancel calls publish nothing and only toast or hide the loading dialog.
 */
package com.landavan.juhuang.ui.mvvm

import android.text.TextUtils
import android.util.Log

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.AccountDashboardResponse
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.HangModule
import com.landavan.juhuang.bean.UserTotalModule
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.model.StarFindListModule
import com.landavan.lib_base.model.StarFindModule
import com.landavan.lib_base.model.SupervisorCateModule
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.ErrorType
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils

import org.json.JSONArray
import org.json.JSONObject

/**
 * mModel and mView are not declared here and come from BaseMediator, typed by the IBaseView and
 * BizModel arguments.
 */
class MVVMStarediator : BaseMediator<IBaseView, BizModel>() {

    @JvmField
    var mRequestImageListData: SingleLiveData<ResponseData<List<StarFindModule?>?>> = SingleLiveData() //大v回帖

    var accountDashboardData: SingleLiveData<ResponseData<AccountDashboardResponse?>> = SingleLiveData() //账户数据

    /**
     * Three loaders write here: both supervisorAccount overloads and checkSupervisor.
     */
    @JvmField
    var starFindListData: SingleLiveData<ResponseData<StarFindListModule>> = SingleLiveData() //全部大V返回

    /**
     * Each entry must parse as an Int, because checkSupervisor calls toInt on it and a non-numeric
     * string throws NumberFormatException before any request is sent; an empty list leaves "level"
     * out of the body.
     */
    var mListSelect: MutableList<String> = ArrayList<String>()

    @JvmField
    var listCategory: SingleLiveData<ResponseData<List<SupervisorCateModule.DataBean?>?>> = SingleLiveData() //大V种类

    @JvmField
    var marketStateData: SingleLiveData<ResponseData<HangModule?>> = SingleLiveData() //市场状态数据
    @JvmField
    var tradeStatisticsData: SingleLiveData<ResponseData<UserTotalModule?>> = SingleLiveData() //交易统计数据

    /**
     * -1 means "not chosen". supervisorTwoId is sent only when supervisorOneId is also set, so
     * one=-1 and two=5 sends neither.
     */
    var supervisorOneId = -1
    var supervisorTwoId = -1
    var condition = ""
    /**
     * Nothing in this class changes pageNum, so the caller advances it and resets it for each page
     * it wants.
     */
    var pageNum = 1
    var pageSize = 10


    /**
     * Hides the loading dialog on both success and failure, but does not show one itself.
     */
    fun supervisorAccountFind() {
        // doOnDispose only logs when the subscription is disposed. The same chain is repeated in
        // every request method below.
        mModel.supervisorAccountFind()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<List<StarFindModule?>?>?>() {
                    override fun onSuccess(data: GankBaseBean<List<StarFindModule?>?>?) {
                        hideLoadingDialog()
                        // No isSuccess check is made: a null envelope or an unsuccessful one still
                        // posts success, with a null or unchecked payload.
                        mRequestImageListData.setValue(ResponseData.success(data?.data))
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        mRequestImageListData.setValue(ResponseData.error(bean))
                        // Also writes the error message to logcat under the tag "bean".
                        Log.e("bean", bean.msg())

                    }
                })
    }


    fun supervisorAccount() {
        // This overload sends only the paging values, with no user id or type.
        mModel.supervisorListAccount(pageNum, pageSize) //获取分页数据
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<StarFindListModule?>?>() {
                    override fun onSuccess(data: GankBaseBean<StarFindListModule?>?) {
                        starFindListData.setValue(ResponseData.success(data?.data))
                    }

                    override fun onFailure(bean: ErrorBean) {
                        starFindListData.setValue(ResponseData.error(bean))

                    }
                })
    }

    fun getAccountDashboard() {
        mModel.getAccountDashboard()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<AccountDashboardResponse?>?>() {
                    // For example, a null envelope posts error(API, 0, the default failure text),
                    // because data?.message falls back through ?:.
                    override fun onSuccess(data: GankBaseBean<AccountDashboardResponse?>?) {
                        // Only a successful envelope posts success. A null or unsuccessful one
                        // posts an API ErrorBean with code 0.
                        if (data != null && data.isSuccess) {
                            accountDashboardData.value = ResponseData.success(data.data)
                        } else {
                            accountDashboardData.value = ResponseData.error(ErrorType.API, 0, data?.message ?: "获取账户数据失败", null)
                        }
                    }


                    override fun onFailure(bean: ErrorBean) {
                        // Transport and parse failures pass the RxObserver ErrorBean through
                        // unchanged, so observers can tell them apart from the code-0 API errors
                        // above.
                        accountDashboardData.value = ResponseData.error(bean)

                    }
                })
    }


    fun supervisorAccount(type: Int) {
        // Reads the id from JsonUtils.getUserInfo() at call time, alongside the current page
        // values and type.
        mModel.supervisorListAccount(pageNum, pageSize, JsonUtils.getUserInfo().id, type) //获取分页数据
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<StarFindListModule?>?>() {
                    override fun onSuccess(data: GankBaseBean<StarFindListModule?>?) {
                        starFindListData.setValue(ResponseData.success(data?.data))
                    }

                    override fun onFailure(bean: ErrorBean) {
                        starFindListData.setValue(ResponseData.error(bean))

                    }
                })
    }

    fun supervisorTypeClassify() {

        // Posts the category list to listCategory with no isSuccess check, in the same way as
        // supervisorAccountFind.
        mModel.supervisorTypeClassify()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<List<SupervisorCateModule.DataBean?>?>?>() {
                    override fun onSuccess(data: GankBaseBean<List<SupervisorCateModule.DataBean?>?>?) {
                        listCategory.setValue(ResponseData.success(data?.data))
                    }

                    override fun onFailure(bean: ErrorBean) {
                        listCategory.setValue(ResponseData.error(bean))

                    }
                })
    }


    fun checkSupervisor() {

        //筛选参数传默认值
        var map = JSONObject()
        // Example body: pageNum=1, pageSize=10, supervisorOneId=3, supervisorTwoId=-1,
        // condition="", mListSelect=["1","2"] gives
        // {"pageNum":1,"pageSize":10,"supervisorOneId":3,"level":[1,2]}.
        map.put("pageNum", pageNum)
        map.put("pageSize", pageSize)
        if (supervisorOneId != -1) {
            map.put("supervisorOneId", supervisorOneId)
            if (supervisorTwoId != -1) map.put("supervisorTwoId", supervisorTwoId)
        }
        // TextUtils.isEmpty is true for both null and "", so a blank search condition is left out
        // of the body.
        if (!TextUtils.isEmpty(condition)) map.put("condition", condition)
        if (mListSelect.size > 0) {
            // The selected strings are sent as numbers in a JSON array, in list order, and
            // duplicates are kept.
            val jsAge = JSONArray()
            mListSelect.forEach { s ->
                jsAge.put(s.toInt())
            }
            map.put("level", jsAge)
        }
        mModel.checkSupervisorSelect(map)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<StarFindListModule?>?>() {
                    override fun onSuccess(data: GankBaseBean<StarFindListModule?>?) {
                        starFindListData.setValue(ResponseData.success(data?.data))
                    }

                    override fun onFailure(bean: ErrorBean) {
                        starFindListData.setValue(ResponseData.error(bean))
                    }
                })
    }


    /**
    behavior	Y	关注-1  打赏-2  点赞-3
    checkId  是	被关注用户id/帖子id/信号或周期id
    userId   是	登录用户id
     */

    fun likeOrCollectFind(behavior: Int, checkId: String, target: Int, userId: String) {
        // Passes the four arguments to the model positionally rather than in a map. This method
        // does not show a loading dialog, although onSuccess hides one.
        mModel.likeOrCollectFind(behavior, checkId, target, userId)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<Any>?>() {
                    override fun onSuccess(data: GankBaseBean<Any>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            if (behavior == 2) {
                                data.data

                            }
                            if (behavior == 1) {
                                data.data

                            }
                        } else {
                            // When data is null, the toast is given a null message.
                            ToastUtils.showShort(data?.message)
                        }

                    }

                    // Failures are not shown and do not hide any dialog here.
                    override fun onFailure(bean: ErrorBean) {

                    }
                })
    }


    /**
    likeOrCollectCannle 取消点赞
     */
    fun likeOrCollectCannle(behavior: Int, checkId: String, target: Int, userId: String) {
        // The dialog is shown before the request and hidden in both callbacks, so it also closes
        // on failure.
        showLoadingDialog()
        // The map keys are the parameter names that the model sends for a cancel request.
        val params = HashMap<String, Any>()
        params["behavior"] = behavior
        params["checkId"] = checkId
        params["target"] = target
        params["userId"] = userId

        mModel.likeOrCollectCannle(params)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<String?>?>() {
                    override fun onSuccess(data: GankBaseBean<String?>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            if (behavior == 1) {
                            }
                            if (behavior == 2) {
                            }
                        } else {
                            // An unsuccessful envelope shows its message as a short toast; nothing
                            // is posted to any LiveData.
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                    }
                })
    }

    /**
    likeOrCollect 点赞、关注
     */
    fun likeOrCollect(behavior: Int, checkId: String, target: Int, userId: String) {
        // Works like likeOrCollectCannle, with the same four-key map, but calls the model's
        // likeOrCollect endpoint.
        showLoadingDialog()
        val params = HashMap<String, Any>()
        params["behavior"] = behavior
        params["checkId"] = checkId
        params["target"] = target
        params["userId"] = userId

        mModel.likeOrCollect(params)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<String?>?>() {
                    override fun onSuccess(data: GankBaseBean<String?>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            if (behavior == 1) {
                            }
                            if (behavior == 2) {
                            }
                        } else {
                            // A null envelope also lands here, so ToastUtils is given a null
                            // message.
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                    }
                })
    }

    /**
     * 获取市场状态
     */
    fun getMarketState() {
        // Only an envelope with isSuccess true posts success; any other result becomes error(API,
        // 0, message or the default text).
        mModel.getMarketState()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<HangModule?>?>() {
                    override fun onSuccess(data: GankBaseBean<HangModule?>?) {
                        if (data != null && data.isSuccess) {
                            marketStateData.value = ResponseData.success(data.data)
                        } else {
                            // For example, an envelope with isSuccess false and message "closed"
                            // posts error(API, 0, "closed", null).
                            marketStateData.value = ResponseData.error(ErrorType.API, 0, data?.message ?: "获取市场状态失败", null)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        marketStateData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * 获取交易统计数据
     */
    fun getTradeStatistics() {
        // Follows the same success and error rules as getMarketState, posting to
        // tradeStatisticsData.
        mModel.getTradeStatistics()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<UserTotalModule?>?>() {
                    override fun onSuccess(data: GankBaseBean<UserTotalModule?>?) {
                        if (data != null && data.isSuccess) {
                            tradeStatisticsData.value = ResponseData.success(data.data)
                        } else {
                            // When data is null, or its message is null, the fixed default text
                            // becomes the error message.
                            tradeStatisticsData.value = ResponseData.error(ErrorType.API, 0, data?.message ?: "获取交易统计失败", null)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        tradeStatisticsData.value = ResponseData.error(bean)
                    }
                })
    }
}
