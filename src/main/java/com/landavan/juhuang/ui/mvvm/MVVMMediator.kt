/*
 * Sends the app's network requests and turns each reply into a SingleLiveData update, a caller's
 * callback, or a JSON value cached in the LOGINUSER preferences. Most requests start from mModel,
 * get a dispose log, are bound to mView's lifecycle through RxLife, and are consumed by an
 * RxObserver. In that observer, onSuccess inspects the GankBaseBean envelope and onFailure
 * receives an ErrorBean. Screens either observe the public live-data fields or pass
 * onSuccess/onError lambdas; only loadImageAsLiveData and getPing2LiveData return a value.
 * getUserInfo, loginUserInfo and loginGroupInfo all write the same LOGINUSERINFO key, so whichever
 * reply arrives last defines the cached user.
 */
package com.landavan.juhuang.ui.mvvm

import android.util.Log

import com.google.gson.Gson
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.AccountDashboardResponse
import com.landavan.juhuang.bean.AppBaseConfigResponse
import com.landavan.juhuang.bean.CommissionResponse
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ImageBean
import com.landavan.juhuang.bean.ImageListBean
import com.landavan.juhuang.bean.MyTaskResponse
import com.landavan.juhuang.bean.ProfileStatusResponse
import com.landavan.juhuang.bean.RandomImageBean
import com.landavan.juhuang.bean.SubUserRecordsResponse
import com.landavan.juhuang.bean.UpdateBean
import com.landavan.juhuang.bean.UserInfoModule
import com.landavan.juhuang.network.ImageClient
import com.landavan.juhuang.network.asResponseLiveData
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.model.AgreementMoudle
import com.landavan.lib_base.model.GroupInfoModule
import com.landavan.lib_base.model.LoginUserInfoModule
import com.landavan.lib_base.model.OssInfoModule
import com.landavan.lib_base.model.UpdateModule
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.util.RxScheduler
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_network.util.asResponseLiveData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.NetworkUtils
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

import io.reactivex.rxjava3.core.Observable

/**
 * Open, so feature mediators can subclass it and reuse these requests; mModel and mView are
 * inherited from BaseMediator.
 */
open class MVVMMediator : BaseMediator<IBaseView, BizModel>() {

    @JvmField
    val mImageData = SingleLiveData<ResponseData<List<RandomImageBean>>>()

    /**
     * Receives the raw reply of loadData each time the data property is read.
     */
    var mLiveData = SingleLiveData<Any>()
    var mError = SingleLiveData<Throwable>()
    /**
     * Gets only the inner list of a successful page from loadImage; an unsuccessful envelope posts
     * nothing, so observers keep their last value.
     */
    @JvmField
    var mRequestImageListData = SingleLiveData<ResponseData<List<ImageBean>>>()
    /**
     * Written by UpdateApkObserver, which sets it on both success and failure.
     */
    @JvmField
    var apkModuleDate = SingleLiveData<ResponseData<UpdateModule>>()
    /**
     * Filled by fetchUpdateInfo, which passes this holder to asResponseLiveData.
     */
    @JvmField
    var updateInfoData = SingleLiveData<ResponseData<UpdateBean>>()
    /**
     * Passed to asResponseLiveData by loadImageAsLiveData on each call.
     */
    @JvmField
    var imageBean = SingleLiveData<ResponseData<ImageListBean>>()
    @JvmField
    var mImageError = SingleLiveData<ErrorBean>()
    /**
     * Set by getPing only; getPing2LiveData leaves it untouched.
     */
    var mPingResult = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Set by bindChildAccount: true when the server accepts the binding, false when it rejects it,
     * both wrapped as success; a transport failure leaves it unchanged.
     */
    var acountData = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Set by getAccountDashboard; a reply that is null or not successful posts nothing.
     */
    @JvmField
    var accountDashboardData = SingleLiveData<ResponseData<AccountDashboardResponse>>()
    @JvmField
    var commissionData = SingleLiveData<ResponseData<CommissionResponse>>()

    /**
     * Serializes reply payloads into JSON strings for SPUtils; one instance is reused by every
     * caching method here.
     */
    var gson = Gson()
    /**
     * Shows the loading dialog before the call; both callbacks hide it, so it closes on
     * acceptance, rejection or transport error.
     */
    fun bindChildAccount(uuid: String) {
        showLoadingDialog()
        mModel?.bindChildAccount(uuid)
            ?.doOnDispose {
                // Runs when the subscription is disposed, which includes the teardown done by the
                // lifecycle binding below.
                LogUtil.d("RxJava 被解绑")
            }?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(bean: GankBaseBean<Any>?) {
                    hideLoadingDialog()

                    // A null body counts as a rejection: it toasts the fixed failure text (the
                    // server message is null too) and posts success(false).
                    if (bean != null && bean.isSuccess()) {
                        ToastUtils.showShort("绑定子账号成功")
                        acountData.value = ResponseData.success(true)
                    } else {
                        ToastUtils.showShort(bean?.message ?: "绑定子账号失败")
                        acountData.value = ResponseData.success(false)
                    }
                }

                // Only toasts and logs; acountData is not updated on a transport error.
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                    LogUtil.e("绑定子账号失败: ${bean.msg()}")
                }
            })
    }

    /**
     * Paged image request whose result goes to mRequestImageListData, not returned.
     */
    fun loadImage(page: Int, pageSize: Int) {
        mModel.loadImage(page, pageSize)
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<ImageListBean>>() {

                // Posts only data.data.list and drops the rest of the ImageListBean;
                // loadImageAsLiveData delivers the whole bean instead.
                override fun onSuccess(data: GankBaseBean<ImageListBean>) {
                    if (data.isSuccess()) {
                        mRequestImageListData.value = ResponseData.success(data.data.list)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    mRequestImageListData.value = ResponseData.error(bean)
                }

            })

    }

    /**
     * Dashboard request feeding accountDashboardData; no loading dialog is shown.
     */
    fun getAccountDashboard() {
        mModel.getAccountDashboard()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<AccountDashboardResponse>>() {
                override fun onSuccess(bean: GankBaseBean<AccountDashboardResponse>?) {
                    if (bean != null && bean.isSuccess()) {
                        accountDashboardData.value = ResponseData.success(bean.data)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    accountDashboardData.value = ResponseData.error(bean)
                }
            })
    }

    /**
     * Callback style: nothing is stored in a field. subLevel and searchKey may be null and are
     * passed to the model as given; page and limit select the slice.
     */
    fun getCommissionList(
        date: String,
        subLevel: Int?,
        searchKey: String?,
        page: Int,
        limit: Int,
        onSuccess: (CommissionResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        mModel.getCommissionList(date, subLevel, searchKey, page, limit)
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<CommissionResponse>>() {
                override fun onSuccess(data: GankBaseBean<CommissionResponse>?) {
                    // Success needs all three: a body, isSuccess() and a non-null payload. For
                    // example, isSuccess() true with data null goes to onError with the server
                    // message, or the fixed text if message is also null.
                    if (data != null && data.isSuccess() && data.data != null) {
                        onSuccess(data.data)
                    } else {
                        onError(data?.message ?: "获取佣金数据失败")
                    }
                }

                // Transport errors reach the same onError, so callers handle one string path for
                // both server rejections and network failures.
                override fun onFailure(bean: ErrorBean) {
                    onError(bean.msg())
                }
            })
    }

    /**
     * Same shape and success rule as getCommissionList, with only date and paging passed to the
     * model.
     */
    fun getMyTask(
        date: String,
        page: Int,
        limit: Int,
        onSuccess: (MyTaskResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        mModel.getMyTask(date, page, limit)
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<MyTaskResponse>>() {
                override fun onSuccess(data: GankBaseBean<MyTaskResponse>?) {
                    if (data != null && data.isSuccess() && data.data != null) {
                        onSuccess(data.data)
                    } else {
                        onError(data?.message ?: "获取我的任务数据失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    onError(bean.msg())
                }
            })
    }

    /**
     * Same shape and success rule as getMyTask, for the sub-level task list.
     */
    fun getSubTask(
        date: String,
        page: Int,
        limit: Int,
        onSuccess: (com.landavan.juhuang.bean.SubTaskResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        mModel.getSubTask(date, page, limit)
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<com.landavan.juhuang.bean.SubTaskResponse>>() {
                override fun onSuccess(data: GankBaseBean<com.landavan.juhuang.bean.SubTaskResponse>?) {
                    if (data != null && data.isSuccess() && data.data != null) {
                        onSuccess(data.data)
                    } else {
                        onError(data?.message ?: "获取下级任务数据失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    onError(bean.msg())
                }
            })
    }

    /**
     * subUserId selects whose records the model fetches; the success rule matches
     * getCommissionList.
     */
    fun getSubUserRecords(
        subUserId: Long,
        date: String,
        page: Int,
        limit: Int,
        onSuccess: (SubUserRecordsResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        mModel.getSubUserRecords(subUserId, date, page, limit)
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<SubUserRecordsResponse>>() {
                override fun onSuccess(data: GankBaseBean<SubUserRecordsResponse>?) {
                    if (data != null && data.isSuccess() && data.data != null) {
                        onSuccess(data.data)
                    } else {
                        onError(data?.message ?: "获取下级收益明细失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    onError(bean.msg())
                }
            })
    }

    /**
     * Caches the user as JSON under LOGINUSERINFO, then sends an empty updateUser event on
     * LiveDataBus; the event carries no data, so the store must happen first for listeners to find
     * the new value.
     */
    fun getUserInfo() {
        mModel.getUserInfo()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<UserInfoModule>) {
                    hideLoadingDialog()
                    if (data.isSuccess()) {
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", gson.toJson(data.data))
                        LiveDataBus.send("updateUser", "")
                    } else {
                        hideLoadingDialog()
                        ToastUtils.showShort(data.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    Log.e("bean", bean.msg())
                }
            })
    }

    /**
     * Caches the agreement payload under otherManagement in the LOGINUSER store; a failure leaves
     * any earlier cached copy in place.
     */
    fun otherManagement() {
        mModel.otherManagement()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<AgreementMoudle>>() {
                override fun onSuccess(data: GankBaseBean<AgreementMoudle>) {
                    if (data.isSuccess()) {
                        SPUtils.getInstance("LOGINUSER").put("otherManagement", gson.toJson(data.data))
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                }
            })
    }

    /**
     * Same flow as getUserInfo but with LoginUserInfoModule; both write LOGINUSERINFO, so the
     * later reply overwrites the earlier one.
     */
    fun loginUserInfo() {
        mModel.loginUserInfo()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<LoginUserInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<LoginUserInfoModule>) {
                    hideLoadingDialog()
                    if (data.isSuccess()) {
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", gson.toJson(data.data))
                        LiveDataBus.send("updateUser", "")
                    } else {
                        ToastUtils.showShort(data.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    Log.e("bean", bean.msg())
                }
            })
    }

    /** The signed-in supervisor's own record, stored where the group shell reads the user (JsonUtils.getGroupUserInfo). */
    fun loginGroupInfo() {
        // Unlike loginUserInfo, never touches the loading dialog.
        mModel.loginGroupInfo()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<GroupInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<GroupInfoModule>) {
                    if (data.isSuccess()) {
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", gson.toJson(data.data))
                        LiveDataBus.send("updateUser", "")
                    } else {
                        ToastUtils.showShort(data.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    Log.e("bean", bean.msg())
                }
            })
    }

    /**
     * Caches the OSS settings under OSSINFO; failures are ignored, keeping any earlier copy.
     */
    fun getOssInfo() {
        mModel.ossInfo()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<OssInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<OssInfoModule>) {
                    if (data.isSuccess()) {
                        SPUtils.getInstance("LOGINUSER").put("OSSINFO", gson.toJson(data.data))
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                }
            })
    }


    /**
     * Same request as loadImage, but the chain is handed to asResponseLiveData with imageBean and
     * its result is returned instead of subscribing here; the whole ImageListBean is delivered.
     */
    fun loadImageAsLiveData(page: Int, pageSize: Int): SingleLiveData<ResponseData<ImageListBean>> {
        return mModel.loadImage(page, pageSize)
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .asResponseLiveData(imageBean)
    }

    /**
     * Calls the random-image API directly instead of going through mModel, and composes
     * RxScheduler.ioToMain itself before setting mImageData.
     */
    fun loadImage2() {
        ImageClient.getImageApi().getRandomImage()
            .compose(RxScheduler.ioToMain())
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }.to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<List<RandomImageBean>>() {
                override fun onSuccess(data: List<RandomImageBean>) {
                    mImageData.value = ResponseData.success(data)
                }

                override fun onFailure(bean: ErrorBean) {
                    mImageData.value = ResponseData.error(bean)
                }

            })
    }

    /**
     * A Unit property whose getter starts a new loadData request on every read; reading it twice
     * fires two requests. The result arrives later in mLiveData.
     */
    val data: Unit
        get() {
            mModel.loadData()
                .doOnDispose {
                    LogUtil.d("RxJava 被解绑")
                }.to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<Any>() {
                    override fun onSuccess(data: Any) {
                        mLiveData.value = data
                    }

                    override fun onFailure(bean: ErrorBean) {
                    }

                })
        }

    /**
     * isAvailableByPing blocks, so it runs inside create, which only executes on subscription and
     * on the scheduler that ioToMain applies. A reachable or unreachable host is posted as
     * success(true/false); an exception thrown inside create becomes an error signal instead of a
     * false result.
     */
    fun getPing() {
        Observable.create<Boolean> { emitter ->
            emitter.onNext(NetworkUtils.isAvailableByPing("baidu.com"))
            emitter.onComplete()
        }.compose(RxScheduler.ioToMain())
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<Boolean>() {
                override fun onSuccess(bean: Boolean) {
                    mPingResult.value = ResponseData.success(bean)
                }

                override fun onFailure(bean: ErrorBean) {
                    mPingResult.value = ResponseData.error(bean)
                }

            })
    }

    /**
     * Same ping as getPing, but converted by asResponseLiveData without a target holder, so
     * mPingResult is not updated.
     */
    fun getPing2LiveData(): SingleLiveData<ResponseData<Boolean>> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(NetworkUtils.isAvailableByPing("baidu.com"))
            emitter.onComplete()
        }.compose(RxScheduler.ioToMain())
            .to(RxLife.bindLifecycle(mView))
            .asResponseLiveData()
    }

    /**
     * Logs the same dispose message that the chains log inline.
     */
    private fun updateApkDisposeLog() {
        LogUtil.d("RxJava 被解绑")
    }


    /**
     * The value returned by asResponseLiveData is discarded; callers observe updateInfoData.
     */
    fun fetchUpdateInfo() {
        mModel
            .checkForUpdate()

            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .asResponseLiveData(updateInfoData)
    }

    /**
     * Same success rule as getCommissionList: a body, isSuccess() and a non-null payload,
     * otherwise onError with the server message or a fixed fallback.
     */
    fun getProfileStatus(
        onSuccess: (ProfileStatusResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        mModel.profileStatus()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<com.landavan.juhuang.bean.GankBaseBean<ProfileStatusResponse>>() {
                override fun onSuccess(data: com.landavan.juhuang.bean.GankBaseBean<ProfileStatusResponse>?) {
                    if (data != null && data.isSuccess() && data.data != null) {
                        onSuccess(data.data)
                    } else {
                        onError(data?.message ?: "获取资料状态失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    onError(bean.msg())
                }
            })
    }

    /**
     * Same shape as getProfileStatus, for the app's base configuration.
     */
    fun getAppBaseConfig(
        onSuccess: (AppBaseConfigResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        mModel.appBaseConfig()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<com.landavan.juhuang.bean.GankBaseBean<AppBaseConfigResponse>>() {
                override fun onSuccess(data: com.landavan.juhuang.bean.GankBaseBean<AppBaseConfigResponse>?) {
                    if (data != null && data.isSuccess() && data.data != null) {
                        onSuccess(data.data)
                    } else {
                        onError(data?.message ?: "获取App基础配置失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    onError(bean.msg())
                }
            })
    }

    fun updateApk(id: String) {
    }

}
