/*
 * Connects the views to BizModel for login, logout, account removal, profile and family-member
 * edits, image lists, and head-image upload. Almost every method follows one pattern. It takes an
 * Rx stream from mModel, or from ImageClient or FileClient, logs when that stream is disposed, and
 * binds it to mView with RxLife. It then either posts a ResponseData into one of the
 * SingleLiveData fields that views observe, or calls the caller's callbacks. The methods share
 * state through SPUtils: the token under TOKENData/TOKEN, and user info, OSS info and agreement
 * data under LOGINUSER. After a login, LiveDataBus sends "updateUser". Login chains store the
 * token before any follow-up user-info request, and a loading dialog shown by one method can be
 * closed by the request it chains to.
 */
package com.landavan.juhuang.ui.mvvm

import android.util.Log
import com.google.gson.Gson
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ImageBean
import com.landavan.juhuang.bean.ImageListBean
import com.landavan.juhuang.bean.LoginBean
import com.landavan.juhuang.bean.RandomImageBean
import com.landavan.juhuang.bean.UpdateBean
import com.landavan.juhuang.bean.UserInfoModule
import com.landavan.juhuang.network.FileClient
import com.landavan.juhuang.network.ImageClient
import com.landavan.juhuang.network.asResponseLiveData
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.network.RxUploadObserver
import com.landavan.juhuang.ui.activity.RegisterActivity
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.model.AgreementMoudle
import com.landavan.lib_base.model.FamilAddmodule
import com.landavan.lib_base.model.LoginUserInfoModule
import com.landavan.lib_base.model.OssInfoModule
import com.landavan.lib_base.model.UpdateModule
import com.landavan.lib_base.model.userFamilyMudle
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.util.RxScheduler
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.ErrorType
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import okhttp3.MultipartBody
import org.json.JSONObject

/**
 * mModel, mView, showLoadingDialog and hideLoadingDialog are used here but not declared in this
 * class. Every request method needs mView set, because each chain except the upload binds to it.
 */
open class MVVMLoginediator : BaseMediator<IBaseView, BizModel>() {
    /**
     * Written only by loadImage2. It holds success with the random-image list, or the ErrorBean
     * from a failed request.
     */
    @JvmField
    val mImageData = SingleLiveData<ResponseData<List<RandomImageBean>>>()
    /**
     * Receives whatever payload the data getter's request returns, as Any. A failed request leaves
     * it unchanged.
     */
    var mLiveData = SingleLiveData<Any>()
    var mError = SingleLiveData<Throwable>()
    @JvmField
    var apkModuleDate = SingleLiveData<ResponseData<UpdateModule>>()

    /**
     * Written by loadImage. A response that arrives but is not a success posts nothing here, so
     * observers see no change in that case.
     */
    @JvmField
    var mRequestImageListData = SingleLiveData<ResponseData<List<ImageBean>>>()
    /**
     * Filled by fetchUpdateInfo through asResponseLiveData. That extension decides how success and
     * failure map to ResponseData.
     */
    @JvmField
    var updateInfoData: SingleLiveData<ResponseData<UpdateBean>> = SingleLiveData()
    /**
     * This is the same instance on every call to loadImageAsLiveData. All callers of that method
     * therefore observe one shared LiveData.
     */
    @JvmField
    var imageBean = SingleLiveData<ResponseData<ImageListBean>>()

    @JvmField
    var mImageError: SingleLiveData<ErrorBean> = SingleLiveData()

    var mPingResult = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Shared by every login flow. It gets success(true) once user info has been stored,
     * success(false) only for code 4000 in loginUserInfo, and error values from failed requests in
     * the login methods that post here.
     */
    var loginResult = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Receives success(true) from loginOut and loginGroupOut, and the ErrorBean when either
     * request fails.
     */
    var loginOutResult = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Fed by logoff and logoffGroup: success(true) on a success response, error on a failed
     * request. A non-success response shows a toast and posts nothing.
     */
    var loginLogoffResult = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Reused by the profile update and by adding or editing a family member. An observer cannot
     * tell which of these requests produced a value.
     */
    var isUpdate = SingleLiveData<ResponseData<Boolean>>()

    /**
     * Set only when userFamily gets a success response. It carries bean.data as returned.
     */
    var listUserFamily = SingleLiveData<ResponseData<List<userFamilyMudle>>>()
    /**
     * Carries the storage key the caller passed to uploadImg, not anything parsed from the upload
     * response.
     */
    var imgHead = SingleLiveData<ResponseData<String>>()

    /**
     * One Gson instance for the whole class. It turns response beans into JSON strings for
     * SPUtils, and turns request models into JSON that is reparsed as JSONObject.
     */
    var gson = Gson()
    fun fetchUpdateInfo() {
        // This chain shape repeats in most methods. doOnDispose only logs, and
        // to(RxLife.bindLifecycle(mView)) ties the subscription to mView in whatever way RxLife
        // defines before the result is consumed.
        mModel.checkForUpdate()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .asResponseLiveData(updateInfoData)
    }

    fun loadImage(page: Int, pageSize: Int) {
        // The view reads the result from mRequestImageListData. Nothing is returned to the caller.
        mModel.loadImage(page, pageSize)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object :
                RxObserver<GankBaseBean<ImageListBean>>() {
                override fun onSuccess(bean: GankBaseBean<ImageListBean>) {
                    if (bean.isSuccess()) {
                        // Only the list inside bean.data is forwarded. Any other fields of
                        // ImageListBean are dropped here.
                        mRequestImageListData.value = ResponseData.success(bean.data.list)

                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    mRequestImageListData.value = ResponseData.error(bean)

                }
            })
    }

    fun getOssInfo(onResult: (String) -> Unit) {
        // The callback gets an empty string, not the data. Callers are expected to read OSSINFO
        // from the LOGINUSER store after onResult fires.
        mModel.ossInfo()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<OssInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<OssInfoModule>) {
                    if (data.isSuccess()) {
                        // OSSINFO is written before the callback, which reads it. On failure or a
                        // non-success response the callback is never called, and nothing is
                        // stored.
                        val jsonString = gson.toJson(data.data)
                        SPUtils.getInstance("LOGINUSER").put("OSSINFO", jsonString)
                        onResult.invoke("")
                    }
                }

                // Left empty, so a failed request neither calls onResult nor reports anything to
                // the view.
                override fun onFailure(bean: ErrorBean) {
                }

            })
    }

    fun otherManagement() {
        // Caches the agreement data as JSON under LOGINUSER/otherManagement. No LiveData or
        // callback tells the caller when this finishes.
        mModel.otherManagement()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<AgreementMoudle>>() {
                override fun onSuccess(bean: GankBaseBean<AgreementMoudle>) {
                    if (bean.isSuccess()) {
                        val jsonString = gson.toJson(bean.data)
                        SPUtils.getInstance("LOGINUSER").put("otherManagement", jsonString)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                }

            })
    }

    /***更新用户信息*/
    fun updataUserInfo(

        birthday: String = JsonUtils.getUserInfo().birthday,
        enterpriseName: String = JsonUtils.getUserInfo().nickName,
        headImage: String = JsonUtils.getUserInfo().headImage,
        mobile: String = JsonUtils.getUserInfo().mobile,
        nickName: String = JsonUtils.getUserInfo().nickName,
        sex:Int = JsonUtils.getUserInfo().sex.toInt(),
        userType: Int = JsonUtils.getUserInfo().userType,
        id: String = JsonUtils.getUserInfo().id

    ) {
        // Each parameter default is read from JsonUtils.getUserInfo() at call time. A caller
        // passes only the fields it changes; for example, updataUserInfo(headImage = key) sends
        // the new key together with the stored birthday, mobile, nickName, sex, userType and id.
        val jsonObject = JSONObject()

        jsonObject.put("birthday", birthday)
        jsonObject.put("enterpriseName", enterpriseName)
        jsonObject.put("headImage", headImage)
        jsonObject.put("mobile", mobile)
        jsonObject.put("nickName", nickName)
        jsonObject.put("sex", sex)
        jsonObject.put("userType", userType)
        jsonObject.put("id", id)
        jsonObject.put("enterpriseName", JsonUtils.getUserInfo().enterpriseName)
        // The dialog opened here is closed in either callback of this request, or by loginUserInfo
        // after a successful save.
        showLoadingDialog()
        mModel.wechatUserInfo(jsonObject)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {
                // Unlike the other callbacks here, bean is nullable. A null or non-success bean
                // posts an API-type error, using code 0 and a default message when the bean gives
                // none.
                override fun onSuccess(bean: GankBaseBean<String>?) {
                    hideLoadingDialog()
                    if (bean == null || !bean.isSuccess) {
                        isUpdate.value = ResponseData.error(ErrorType.API, bean?.code ?: 0, bean?.message ?: "修改失败", null)
                        return
                    }
                    // After a success, loginUserInfo reloads the profile so LOGINUSERINFO holds
                    // the saved values. Observers see isUpdate first, then loginResult once the
                    // reload finishes.
                    isUpdate.value = ResponseData.success(true)
                    loginUserInfo()
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    isUpdate.value = ResponseData.error(bean)
                }

            })
    }

    /**
     * 登录
     */
    fun loginUser(code: String, mobile: String, password: String = "") {
        // The same request carries both code and password. password defaults to an empty string,
        // so a code-only caller still sends the key.
        showLoadingDialog()
        val map = HashMap<String, Any>()
        map["code"] = code
        map["mobile"] = mobile
        map["password"] = password
        mModel.loginUser(map)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {
                override fun onSuccess(bean: GankBaseBean<String>) {
                    if (bean.isSuccess()) {
                        SPUtils.getInstance("TOKENData").put("TOKEN", bean.data)
                        // The loading dialog stays up on this path. loginUserInfo hides it when
                        // its own request finishes, so one dialog spans both requests. The token
                        // is stored before that request starts, which sends it.
                        loginUserInfo()//获取用户信息

                    } else {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.message)
                    }
                }


                // A failed login only closes the dialog and logs the message. No LiveData is
                // posted, so the view gets no error value.
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    Log.e("bean", bean.msg())


                }
            })
    }

    /**
     * 添加关联老人
     */
    fun userFamilyAdd(familyMudle: FamilAddmodule) {
        showLoadingDialog()
        // The model goes through Gson to a string and is then parsed into a JSONObject. The
        // request body therefore uses the same field names Gson produces for FamilAddmodule.
        val jsonString: String = gson.toJson(familyMudle)
        val jsonObject = JSONObject(jsonString)

        mModel.userFamilyAdd(jsonObject)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {
                override fun onSuccess(bean: GankBaseBean<String>) {
                    hideLoadingDialog()

                    // Success posts isUpdate. A non-success response only shows the server
                    // message, leaving isUpdate untouched.
                    if (bean.isSuccess()) {
                        isUpdate.value = ResponseData.success(true)

                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    isUpdate.value = ResponseData.error(bean)
                    Log.e("bean", bean.msg())


                }
            })
    }

    /**
     * 修改添加关联老人
     */
    fun userFamilyUpdata(familyMudle: userFamilyMudle) {
        showLoadingDialog()
        // This is the same Gson-to-JSONObject conversion as userFamilyAdd, applied to
        // userFamilyMudle.
        val jsonString: String = gson.toJson(familyMudle)
        val jsonObject = JSONObject(jsonString)

        mModel.userFamilyUpdata(jsonObject)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {
                override fun onSuccess(bean: GankBaseBean<String>) {
                    hideLoadingDialog()

                    if (bean.isSuccess()) {
                        isUpdate.value = ResponseData.success(true)

                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    isUpdate.value = ResponseData.error(bean)

                    Log.e("bean", bean.msg())


                }
            })
    }

    /**
     * 获取用户信息
     */
    fun loginUserInfo() {
        // No dialog is opened here, but both callbacks close one. This method is meant to finish
        // the dialog opened by loginUser or updataUserInfo.
        mModel.loginUserInfo()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<LoginUserInfoModule>>(){
                override fun onSuccess(bean: GankBaseBean<LoginUserInfoModule>) {
                    hideLoadingDialog()

                    if (bean.isSuccess()) {
                        // LOGINUSERINFO is written before loginResult and the updateUser
                        // broadcast. Anyone reacting to either can already read the new user info.
                        val jsonString: String = gson.toJson(bean.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", jsonString)
                        loginResult.value = ResponseData.success(true)
                        LiveDataBus.send("updateUser", "")

                    } else {
                        // Code 4000 is the only case that posts success(false), which lets
                        // observers tell it apart from a transport error. The toast is shown for
                        // 4000 as well as for every other failing code.
                        if (bean.code==4000){
                            loginResult.value = ResponseData.success(false)
                        }
                            ToastUtils.showShort(bean.message)

                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()

                    Log.e("bean", bean.msg())
                    loginResult.value = ResponseData.error(bean)

                }
            })
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        showLoadingDialog()
        // On success this only posts loginOutResult. Nothing in this method clears TOKEN or
        // LOGINUSERINFO.
        mModel.loginOut()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {
                override fun onSuccess(bean: GankBaseBean<String>) {
                    hideLoadingDialog()

                    if (bean.isSuccess()) {
                        loginOutResult.value = ResponseData.success(true)


                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()

                    Log.e("bean", bean.msg())
                    loginOutResult.value = ResponseData.error(bean)

                }
            })
    }

    /**
     * 删除关联老人
     */
    fun userFamilyDelect(id: String) {
        showLoadingDialog()
        // The id is passed to the model unchanged. A non-success response only shows the server
        // message.
        mModel.userFamilyDelect(id)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {
                override fun onSuccess(bean: GankBaseBean<String>) {
                    hideLoadingDialog()

                    if (bean.isSuccess()) {

                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    loginOutResult.value = ResponseData.error(bean)

                }
            })
    }

    /**
     * 查询关联老人
     */
    fun userFamily() {
        showLoadingDialog()
        // The user id comes from JsonUtils.getUserInfo(), so the result depends on the user info
        // stored by an earlier login.
        mModel.userFamily(JsonUtils.getUserInfo().id)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<List<userFamilyMudle>>>() {
                override fun onSuccess(bean: GankBaseBean<List<userFamilyMudle>>) {
                    hideLoadingDialog()

                    if (bean.isSuccess()) {
                        listUserFamily.value = ResponseData.success(bean.data)
                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    loginOutResult.value = ResponseData.error(bean)

                }
            })
    }
    /**
     * 注销
     */
    fun logoff(id:String) {
        showLoadingDialog()
        // The id comes from the caller, not from stored user info. Results go to
        // loginLogoffResult.
        mModel.logoff(id)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {
                override fun onSuccess(bean: GankBaseBean<String>) {
                    hideLoadingDialog()

                    if (bean.isSuccess()) {
                        loginLogoffResult.value = ResponseData.success(true)

                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()

                    Log.e("bean", bean.msg())
                    loginLogoffResult.value = ResponseData.error(bean)

                }
            })
    }

    fun loadImageAsLiveData(page: Int, pageSize: Int): SingleLiveData<ResponseData<ImageListBean>> {
        // Uses the same model call as loadImage, but the whole ImageListBean reaches imageBean
        // through asResponseLiveData, and the LiveData is also returned.
        return mModel.loadImage(page, pageSize)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .asResponseLiveData(imageBean)
    }


    fun loadImage2() {

        // This uses ImageClient instead of mModel and applies RxScheduler.ioToMain in the chain
        // itself. The response is a bare list, so there is no isSuccess check: any delivered list
        // is posted.
        ImageClient.getImageApi()
            .getRandomImage()
            .compose(RxScheduler.ioToMain())
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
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
     * 预获取微信登录参数(获取appid和state)
     */
    fun preWeixinLogin(
        pid: String? = null,
        onResult: (String, String) -> Unit,
        onError: (String, Int) -> Unit = { _, _ -> }

    ) {
        // No loading dialog is shown for this step. Every outcome goes to the callbacks, and no
        // LiveData is involved.
        mModel.preWeixinLogin(pid)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Map<String, String>>>() {
                override fun onSuccess(data: GankBaseBean<Map<String, String>>) {
                    if (data.isSuccess()) {
                        val appid = data.data?.get("appid") ?: ""
                        val state = data.data?.get("state") ?: ""
                        // Both values must be non-empty. For example, data holding only appid and
                        // no state takes the onError branch, with the server message (or a default
                        // message) and the response code.
                        if (appid.isNotEmpty() && state.isNotEmpty()) {
                            onResult.invoke(appid, state)
                        } else {
                            onError.invoke(data.message ?: "参数缺失", data.code)
                        }
                    } else {
                        onError.invoke(data.message ?: "请求失败", data.code)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    // Transport failures report the ErrorBean's message and code through the same
                    // onError the server-side failures use.
                    onError.invoke(bean.msg(), bean.code())
                }
            })
    }

    /**
     * 微信登录
     */
    fun weixinLogin(
        code: String,
        state: String,
        pid: String? = null,
        inviteCode: String? = null,
        onSuccess: () -> Unit = {},
        onError: (String, Int) -> Unit = { _, _ -> }
    ) {
        showLoadingDialog()
        // Unlike loginUser, this makes no follow-up user-info request. The returned LoginBean
        // itself is stored as LOGINUSERINFO next to its token.
        mModel.weixinLogin(code, state, pid, inviteCode)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<LoginBean>>() {
                override fun onSuccess(bean: GankBaseBean<LoginBean>) {
                    hideLoadingDialog()
                    if (bean.isSuccess()) {
                        SPUtils.getInstance("TOKENData").put("TOKEN", bean.data.token)
                        val jsonString: String = gson.toJson(bean.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", jsonString)
                        // On success, both loginResult and the onSuccess callback fire, in that
                        // order, after the stores are written.
                        loginResult.value = ResponseData.success(true)
                        LiveDataBus.send("updateUser", "")
                        onSuccess.invoke()
                    } else {
                        onError.invoke(bean.message ?: "登录失败", bean.code)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    // A failed request only calls onError. loginResult is not posted here, so
                    // observers of it see nothing.
                    hideLoadingDialog()
                    onError.invoke(bean.msg(), bean.code())
                }
            })
    }

    /**
     * 测试手机号登录
     */
    fun smsTestLogin(
        phone: String,
        code: String,
        pid: String? = null,
        onSuccess: () -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        showLoadingDialog()
        // This has the same storing and notifying steps as weixinLogin, but onError receives only
        // a message, with no code.
        mModel.smsTestLogin(phone, code, pid)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<LoginBean>>() {
                override fun onSuccess(bean: GankBaseBean<LoginBean>) {
                    hideLoadingDialog()
                    if (bean.isSuccess()) {
                        SPUtils.getInstance("TOKENData").put("TOKEN", bean.data.token)
                        val jsonString: String = gson.toJson(bean.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", jsonString)
                        loginResult.value = ResponseData.success(true)
                        LiveDataBus.send("updateUser", "")
                        onSuccess.invoke()
                    } else {
                        onError.invoke(bean.message ?: "登录失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    onError.invoke(bean.msg())
                }
            })
    }

    /**
     * 游客登录
     */
    fun guaLogin(
        onSuccess: () -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        showLoadingDialog()
        // This takes no credentials. A success stores token and LoginBean, then posts loginResult,
        // the updateUser broadcast and onSuccess, just like the other direct logins.
        mModel.guaLogin()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<LoginBean>>() {
                override fun onSuccess(bean: GankBaseBean<LoginBean>) {
                    hideLoadingDialog()
                    if (bean.isSuccess()) {
                        SPUtils.getInstance("TOKENData").put("TOKEN", bean.data.token)
                        val jsonString: String = gson.toJson(bean.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", jsonString)
                        loginResult.value = ResponseData.success(true)
                        LiveDataBus.send("updateUser", "")
                        onSuccess.invoke()
                    } else {
                        onError.invoke(bean.message ?: "登录失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    onError.invoke(bean.msg())
                }
            })
    }

    val data: Unit
        get() {
            // The getter returns Unit, and each read of data starts a new request. The payload
            // arrives later in mLiveData.
            mModel.loadData()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<Any>() {
                    override fun onSuccess(data: Any) {
                        mLiveData.value = data
                    }

                    override fun onFailure(bean: ErrorBean) {
                    }
                })


        }

    fun updateApk(id: String) {
        //TODO 检查更新
    }

    /**
     * 简历用户登录
     */
    fun loginJianLiUser(
        data: Map<String, String>,
        inCode: String = "",
    ) {
        showLoadingDialog()
        // Only keys present in data are copied, and three are renamed: openid, refreshtoken and
        // unionid become openID, refreshToken and unionID. For example, {openid=o1, name=n}
        // becomes {openID=o1, name=n, inCode=""}. Missing keys are left out, not sent as null.
        val params = HashMap<String, Any>()
        data["accessToken"]?.let { params.put("accessToken", it) }
        data["city"]?.let { params.put("city", it) }
        data["country"]?.let { params.put("country", it) }
        data["iconurl"]?.let { params.put("iconurl", it) }
        data["name"]?.let { params.put("name", it) }
        data["openid"]?.let { params.put("openID", it) }
        data["province"]?.let { params.put("province", it) }
        data["refreshtoken"]?.let { params.put("refreshToken", it) }
        data["unionid"]?.let { params.put("unionID", it) }

        // inCode is always sent, as an empty string when the caller gives none.
        params["inCode"] = inCode
        mModel.loginGruopUser(params)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<LoginBean>>() {
                override fun onSuccess(bean: GankBaseBean<LoginBean>) {
                    hideLoadingDialog()
                    Log.e("token-----", bean.data.toString())
                    // This stores things the same way as weixinLogin, with no callbacks. The
                    // caller learns the outcome only from loginResult or a toast.
                    if (bean.isSuccess()) {
                        SPUtils.getInstance("TOKENData").put("TOKEN", bean.data.token)
                        val jsonString: String = gson.toJson(bean.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", jsonString)
                        loginResult.value = ResponseData.success(true)
                        LiveDataBus.send("updateUser", "")


                    } else {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    Log.e("bean", bean.msg())
                    // A failed request posts the ErrorBean to loginResult, unlike the
                    // callback-based logins, which only use onError.
                    loginResult.value = ResponseData.error(bean)


                }
            })
    }

    fun myOntherUser(promotionCode: String) {
        showLoadingDialog()
        // The second argument is always false in this call. The result is shown only when mView is
        // a RegisterActivity; for any other view the safe cast yields null and nothing happens.
        mModel.getOntheinfo(promotionCode, false)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
                override fun onSuccess(bean: GankBaseBean<UserInfoModule>) {
                    hideLoadingDialog()
                    if (bean.isSuccess()) {

                        (mView as? RegisterActivity)?.showDialogUI(
                            bean.data?.phone,
                            bean.data?.wechat,
                            bean.data?.headerImg,
                            bean.data!!.wechatQrcode,
                            bean.data!!.nickName
                        )
                    } else {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    // A failed lookup only closes the dialog and logs the message.
                    Log.e("bean", bean.msg())

                }
            })

    }


    /**
     * 学习登录
     */
    fun registerLogin(promotionCode: String = "", vipCode: String) {

        val map = HashMap<String, Any>()
        // promotionCode defaults to an empty string and is sent as inCode. channel is a fixed
        // value in every request from this method.
        map["inCode"] = promotionCode
        map["cardCode"] = vipCode
        map["channel"] = "yuanxiang"

        // No loading dialog is shown before this request, though the callbacks still hide one. On
        // success the token is stored and getUserInfo writes LOGINUSERINFO and posts loginResult.
        // A failure posts an error to loginResult.
        mModel.registerLogin01(map)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<LoginBean>>() {
                override fun onSuccess(bean: GankBaseBean<LoginBean>) {
                    hideLoadingDialog()
                    Log.e("token-----", "${bean.data}")
                    if (bean.isSuccess()) {
                        SPUtils.getInstance("TOKENData").put("TOKEN", bean.data.token)
                        // This follows up with getUserInfo rather than loginUserInfo, so
                        // LOGINUSERINFO ends up holding a UserInfoModule from that request.
                        getUserInfo()

                    } else {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    Log.e("bean", bean.msg())
                    loginResult.value = ResponseData.error(bean)
                }
            })

    }


    /**
     * 学习登录
     */
    fun registerVipLogin(preXiaohaoResult: String, isFlag: Boolean) {
        var pid = ""
        // pid stays empty unless INCODEDATA holds a non-empty INCODE, in which case that stored
        // code is sent. login_type is always "-1", and the gtoken comes from the caller.
        if (SPUtils.getInstance("INCODEDATA").getString("INCODE") != "") {
            pid = SPUtils.getInstance("INCODEDATA").getString("INCODE")
        }
        LogUtil.e("Pid", pid)
        val map = HashMap<String, Any>()
        map["login_type"] = "-1"
        map["pid"] = pid
        map["gtoken"] = preXiaohaoResult


        mModel.registerLogin(map)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<LoginBean>>() {
                override fun onSuccess(bean: GankBaseBean<LoginBean>) {
                    hideLoadingDialog()
                    if (bean.isSuccess()) {

                        SPUtils.getInstance("TOKENData").put("TOKEN", bean.data.token)
                        // LoginBean is written to LOGINUSERINFO first. getUserInfo overwrites it
                        // with a UserInfoModule only if its own request succeeds; otherwise the
                        // LoginBean copy stays stored.
                        val jsonString: String = gson.toJson(bean.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", jsonString)
                        getUserInfo()

                    } else {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    Log.e("bean", bean.msg())
                    loginResult.value = ResponseData.error(bean)


                }
            })

    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // No dialog is opened here. It closes the one left open by the login that chained to it.
        mModel.getUserInfo()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
                override fun onSuccess(bean: GankBaseBean<UserInfoModule>) {
                    hideLoadingDialog()

                    if (bean.isSuccess()) {
                        // The order here is store, then updateUser broadcast, then loginResult.
                        // loginUserInfo posts loginResult before the broadcast, but in both cases
                        // the store comes first.
                        val jsonString: String = gson.toJson(bean.data)

                            SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", jsonString)
                        LiveDataBus.send("updateUser", "")
                        loginResult.value = ResponseData.success(true)

                    } else {
                        hideLoadingDialog()

                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()

                    Log.e("bean", bean.msg())
                    loginResult.value = ResponseData.error(bean)

                }
            })
    }

    //**************************************************重点人退出***********************************************************************************
    fun loginGroupOut() {
        showLoadingDialog()
        // This mirrors loginOut with a different model call, and reports through the same
        // loginOutResult.
        mModel.loginGroupOut()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {
                override fun onSuccess(bean: GankBaseBean<String>) {
                    hideLoadingDialog()

                    if (bean.isSuccess()) {
                        loginOutResult.value = ResponseData.success(true)


                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()

                    Log.e("bean", bean.msg())
                    loginOutResult.value = ResponseData.error(bean)

                }
            })
    }

    /**
     * 注销
     */
    fun logoffGroup(id:String) {
        showLoadingDialog()
        // This mirrors logoff with a different model call, and reports through the same
        // loginLogoffResult.
        mModel.logoffGroup(id)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<String>>() {
                override fun onSuccess(bean: GankBaseBean<String>) {
                    hideLoadingDialog()

                    if (bean.isSuccess()) {
                        loginLogoffResult.value = ResponseData.success(true)

                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }


                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()

                    Log.e("bean", bean.msg())
                    loginLogoffResult.value = ResponseData.error(bean)

                }
            })
    }


//******************************************************运营上传头像*****************************************************************************************

    fun uploadImg(body: MultipartBody, key: String) {
        // This chain is not bound through RxLife.bindLifecycle and shows no loading dialog. The
        // dialog appears only later, when updataUserInfo starts.
        FileClient.getUploadFileApi().uploadFile(body)
            .compose(RxScheduler.ioToMain())

            .subscribe(object : RxUploadObserver<String>() {

                override fun onSuccess(data: String?) {

                    Log.e("data", data.toString())
                    LogUtil.d("UploadFileClient", key)

                    // After a successful upload, imgHead gets the key first. Then the profile is
                    // saved with headImage = key, which posts isUpdate and, if that succeeds,
                    // reloads user info into loginResult.
                    imgHead.value = ResponseData.success(key)
                    updataUserInfo(headImage = key)

                }

                // A failed upload leaves the profile's head image as it was.
                override fun onFailure(error: ErrorBean) {
                    super.onFailure(error)
                    Log.e("error", error.toString())
                    // The error reaches imgHead only after the base RxUploadObserver has handled
                    // it and the ErrorBean has been logged.
                    imgHead.value = ResponseData.error(error)
                }
            })
    }


}
