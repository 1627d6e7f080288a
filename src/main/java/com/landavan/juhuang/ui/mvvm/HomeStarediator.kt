/*
 * Home-screen mediator that turns the model's RxJava requests into values on SingleLiveData
 * fields, which the view observes. Each request method calls one BizModel method and passes the
 * stream through RxLife.bindLifecycle(mView) before subscribing. The RxObserver callbacks wrap the
 * payload in ResponseData.success or the ErrorBean in ResponseData.error and assign it to that
 * request's field. The paged list calls share the pageNum and pageSize fields. getMallLoginUrl is
 * the exception: it reports through caller-supplied callbacks rather than a field.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.IncomeDashboardResponse
import com.landavan.juhuang.bean.MallLoginUrlResponse
import com.landavan.juhuang.model.ShouYiModule
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.model.StarFindModule
import com.landavan.lib_base.model.UpdateModule
import com.landavan.lib_base.model.documentManagerModule
import com.landavan.lib_base.model.documentModule
import com.landavan.lib_base.model.instrumentModule
import com.landavan.lib_base.model.kongKimModule
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData

/**
 * 描述:首页Mediator
 */
class HomeStarediator : BaseMediator<IBaseView, BizModel>() {
    @JvmField
    var mRequestImageListData = SingleLiveData<ResponseData<List<StarFindModule>>>()
    @JvmField
    var documentListData = SingleLiveData<ResponseData<documentManagerModule>>()
    @JvmField
    var kongKimListData = SingleLiveData<ResponseData<kongKimModule>>()
    @JvmField
    var instrumentModuleData = SingleLiveData<ResponseData<instrumentModule>>()
    @JvmField
    var documentModuleData = SingleLiveData<ResponseData<documentModule>>()
    @JvmField
    var apkModuleDate = SingleLiveData<ResponseData<UpdateModule>>()
    @JvmField
    var revenueStatisticsData = SingleLiveData<ResponseData<ShouYiModule>>()
    /**
     * Holds the ShouYiModule from the bean package, a different type from the model-package
     * ShouYiModule carried by revenueStatisticsData above.
     */
    @JvmField
    var incomeDetailListData = SingleLiveData<ResponseData<com.landavan.juhuang.bean.ShouYiModule>>()
    var incomeDashboardData = SingleLiveData<ResponseData<IncomeDashboardResponse>>()

    /**
     * Starts at 1 and nothing in this class changes it, so every documentPictureManager,
     * kongKimManagement and instrumentManagement call requests this same page unless a caller
     * updates it.
     */
    var pageNum = 1
    var pageSize = 10

    /**
     * 文献管理
     */
    fun documentPictureManager() {
        // The doOnDispose log fires whenever this subscription is disposed, which shows when a
        // request was cut off before it delivered a result.
        mModel.documentPictureManager(pageNum,pageSize)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<documentManagerModule>>() {

                override fun onSuccess(data: GankBaseBean<documentManagerModule>?) {
                    // Success is built from data?.data without checking the response's own success
                    // flag, so a null body reaches observers as a success with a null payload.
                    documentListData.value = ResponseData.success(data?.data)
                }

                override fun onFailure(bean: ErrorBean) {
                    documentListData.value = ResponseData.error(bean)
                }
            })
    }

    /**
     * 孔空管理
     */
    fun kongKimManagement() {
        mModel.kongKimManagement(pageNum, pageSize)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<kongKimModule>>() {

                override fun onSuccess(data: GankBaseBean<kongKimModule>?) {
                    kongKimListData.value = ResponseData.success(data?.data)
                }

                override fun onFailure(bean: ErrorBean) {
                    kongKimListData.value = ResponseData.error(bean)
                }
            })
    }

    /**
     * 文献
     */
    fun documentManagerData(id: String) {
        // The loading dialog opened here is closed in both callbacks, so it goes away whether the
        // request succeeds or fails.
        showLoadingDialog()
        mModel.documentManagerData(id)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<documentModule>>() {

                override fun onSuccess(data: GankBaseBean<documentModule>?) {
                    hideLoadingDialog()
                    documentModuleData.value = ResponseData.success(data?.data)
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    documentModuleData.value = ResponseData.error(bean)
                }
            })
    }

    /**
     * 更新Apk
     */
    fun updateApk(id: String) {
        showLoadingDialog()
        mModel.getApk(id)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UpdateModule>>() {

                override fun onSuccess(data: GankBaseBean<UpdateModule>?) {
                    hideLoadingDialog()
                    apkModuleDate.value = ResponseData.success(data?.data)
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    apkModuleDate.value = ResponseData.error(bean)
                }
            })
    }

    /**
     * 仪器管理
     */
    fun instrumentManagement() {
        // The second argument is the fixed count 2 rather than the pageSize field, so changing
        // pageSize does not affect this request.
        mModel.instrumentManagement(pageNum,2)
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
     * 收益统计
     */
    fun getRevenueStatistics(startCreatedAt: String, endCreatedAt: String) {
        // Both date bounds are forwarded to the model exactly as the caller passes them; this
        // method does no parsing or checking of them.
        mModel.getRevenueStatistics(startCreatedAt, endCreatedAt)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<ShouYiModule>>() {

                override fun onSuccess(data: GankBaseBean<ShouYiModule>?) {
                    hideLoadingDialog()
                    revenueStatisticsData.value = ResponseData.success(data?.data)
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    revenueStatisticsData.value = ResponseData.error(bean)
                }
            })
    }
    
    /**
     * 获取收益明细列表（支持时间筛选）
     */
    fun getIncomeDetailList(page: Int, pageSize: Int, scene: String, startCreatedAt: String, endCreatedAt: String) {
        // 只有第一页加载时显示loading
        if (page == 1) {
            // For example, with page = 2 no dialog is shown, yet both callbacks below still call
            // hideLoadingDialog.
            showLoadingDialog()
        }
        mModel.getIncomeDetailListWithTime(page, pageSize, scene, startCreatedAt, endCreatedAt)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<com.landavan.juhuang.bean.ShouYiModule>>() {

                override fun onSuccess(data: GankBaseBean<com.landavan.juhuang.bean.ShouYiModule>?) {
                    hideLoadingDialog()
                    incomeDetailListData.value = ResponseData.success(data?.data)
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    incomeDetailListData.value = ResponseData.error(bean)
                }
            })
    }

    /**
     * Builds a query map in which range_type is always "CUSTOM", whatever rangeType is passed, and
     * each optional argument is added only when it is present. For example, sense = null, start =
     * "s", end = "", page = 1 and limit = null give {range_type=CUSTOM, custom_start_date=s,
     * page=1}.
     */
    fun getIncomeDashboard(
        rangeType: String,
        sense: String?,
        start: String?,
        end: String?,
        page: Int?,
        limit: Int?
    ) {
        // The values are typed Any, so the String dates and the Int paging values can share one
        // map.
        val map = HashMap<String, Any>()

        map["range_type"] = "CUSTOM" // 固定使用自定义

        // 只有当 sense 不为 null 且不为空时才传
        if (!sense.isNullOrEmpty()) {
            map["incomesense"] = sense
        }

        // 自定义起止日期
        if (!start.isNullOrEmpty()) {
            map["custom_start_date"] = start
        }

        if (!end.isNullOrEmpty()) {
            map["custom_end_date"] = end
        }

        // Only null is filtered out; a page of 0 or a negative page is still sent as is.
        if(page !=null) {
            map["page"] = page
        }
        if (limit !=null){
            map["limit"] =limit
        }

        mModel.getIncomeDashboard(map)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<IncomeDashboardResponse>>() {
                override fun onSuccess(data: GankBaseBean<IncomeDashboardResponse>?) {
                    // The success callback does not touch the loading dialog; only the failure
                    // path below hides it.
                    val safeData = data?.data
                    incomeDashboardData.value = ResponseData.success(safeData)
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    incomeDashboardData.value = ResponseData.error(bean)
                }
            })
    }

    
    /**
     * 获取商城登录URL
     */
    fun getMallLoginUrl(onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // Exactly one of onSuccess or onError runs for each completed request, because every
        // branch below calls one of them and then returns or ends.
        mModel.getMallLoginUrl()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<MallLoginUrlResponse>>() {

                override fun onSuccess(data: GankBaseBean<MallLoginUrlResponse>?) {
                    // A missing body, a body whose isSuccess is false, and a body with no data all
                    // go through the same error path.
                    if (data == null || !data.isSuccess || data.data == null) {
                        // When the server message is absent, a fixed local message is passed to
                        // onError.
                        val message = data?.message ?: "获取商城URL失败"
                        LogUtil.e("HomeStarediator", "获取商城URL失败: $message")
                        onError(message)
                        return
                    }
                    
                    val url = data.data?.url
                    // A present but null or empty url is reported with its own fixed message,
                    // separate from the request-failure text, so the caller can show a distinct
                    // notice.
                    if (url.isNullOrEmpty()) {
                        LogUtil.e("HomeStarediator", "商城URL为空")
                        onError("兑换功能即将上线")
                        return
                    }
                    
                    LogUtil.d("HomeStarediator", "获取商城URL成功: $url")
                    onSuccess(url)
                }

                // The ErrorBean text is only logged; onError always receives a fixed network-error
                // message instead.
                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("HomeStarediator", "获取商城URL请求失败: ${bean.msg()}")
                    onError("网络异常，请稍后重试")
                }
            })
    }
}
