package com.landavan.juhuang.ui.mediator

import android.util.Log
import com.google.gson.Gson
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.AppBaseConfigResponse
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.MyContactResponse
import com.landavan.juhuang.bean.ProfileStatusResponse
import com.landavan.juhuang.bean.QiniuTokenResponse
import com.landavan.juhuang.bean.UserInfoModule
import com.landavan.juhuang.model.ConfigModule
import com.landavan.juhuang.model.ContactInfoBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 联系方式和个人资料中介者
 */
class ContactInfoMediator : BaseMediator<IBaseView, BizModel>() {
    /**
     * Shared serializer that getUserInfo and getUserInfoForProfile both use to turn the returned
     * UserInfoModule into the JSON string stored under the "LOGINUSER" SPUtils file, key
     * "LOGINUSERINFO".
     */
    var gson = Gson()

    /**
     * Makes no request: it reads the user from JsonUtils.getNewUser() and invokes the callback
     * right away, on the caller's thread, with a ContactInfoBean built from five of its fields.
     */
    fun getContactInfo(callback: (ContactInfoBean) -> Unit) {
        val userInfoModulText = JsonUtils.getNewUser()
        var name = userInfoModulText.nickName
        var socialContact = userInfoModulText.wechat
        var phoneText = userInfoModulText.phone
        var wechatQrcode = userInfoModulText.wechatQrcode
        var header_img = userInfoModulText.headerImg
        // ContactInfoBean takes its arguments by position, in the order header image, nickname,
        // wechat, phone, QR code; reordering these locals would silently swap fields in the bean.
        callback(
            ContactInfoBean(
                header_img,
                name,
                socialContact,
                phoneText,
                wechatQrcode
            )
        )
    }

    //获取用户信息
    fun getUserInfo() {
        // Fetches the profile, overwrites the stored login-user JSON, then posts "updateUser" on
        // LiveDataBus. Storing first means a listener that reads the stored user when the event
        // arrives sees the new values. The update* methods below call this after a successful
        // edit.
        mModel.getUserInfo()
            .doOnDispose {
                // Runs whenever the chain is disposed, including disposal triggered through the
                // lifecycle binding on the next line. It only logs.
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<UserInfoModule>) {
                    // Closes the loading dialog on every server response, whatever its success
                    // flag, before the flag is checked.
                    hideLoadingDialog()
                    if (data.isSuccess()) {
                        val jsonString = gson.toJson(data.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", jsonString)
                        // The payload is an empty string, so observers of "updateUser" get only a
                        // signal and must read the stored user themselves to get the new data.
                        LiveDataBus.send("updateUser", "")
                    } else {
                        hideLoadingDialog()
                        ToastUtils.showShort(data.message)
                    }
                }

                // A transport failure is only written to Logcat under the tag "bean". No toast is
                // shown, so a failed background refresh is invisible to the user.
                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    Log.e("bean", bean.msg())
                }
            })
    }

    /**
     * 获取用户信息（用于个人资料页面）
     */
    fun getUserInfoForProfile(onSuccess: (UserInfoModule) -> Unit, onError: (String) -> Unit) {
        // Sends the same request as getUserInfo and persists to the same key, but hands the result
        // to the caller instead of broadcasting. It does not touch the loading dialog, so the
        // caller owns that UI state.
        mModel.getUserInfo()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<UserInfoModule>) {
                    // Both the success flag and non-null data are required. For example, a success
                    // response with null data goes to onError with the server message, or
                    // "获取用户信息失败" when the message is null.
                    if (data.isSuccess() && data.data != null) {
                        val jsonString = gson.toJson(data.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", jsonString)
                        onSuccess(data.data)
                    } else {
                        onError(data.message ?: "获取用户信息失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    onError(bean.msg())
                }
            })
    }

    //更新头像
    @Throws(JSONException::class)
    fun updateAvatar(avatarPath: String, isFlag: Boolean, callback: (Boolean) -> Unit) {
        // isFlag picks which profile field receives the path: true sends {"wechatQrcode": path},
        // false sends {"headerImg": path}. Only that one key is put in the request body.
        val jsonObject = JSONObject()
        if (isFlag) {
            jsonObject.put("wechatQrcode", avatarPath)
        } else {
            jsonObject.put("headerImg", avatarPath)
        }
        // If mModel or the observable from setZiliao is null, the safe calls skip the whole block.
        // No request is sent, and the callback never runs.
        mModel?.setZiliao(jsonObject)?.let {
            it.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
                .to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<Any?>>() {
                    override fun onSuccess(data: GankBaseBean<Any?>) {
                        if (data.isSuccess()===true) {
                            // The callback fires before getUserInfo starts, so at that moment the
                            // stored profile still holds the old values. The refreshed copy
                            // arrives later, followed by the "updateUser" event.
                            callback(true)
                            // 更新用户信息
                            getUserInfo()
                        } else {
                            // On a business failure the callback is not invoked at all, never with
                            // false. Only the dialog is closed and the server message is toasted,
                            // so callers cannot rely on the callback for cleanup.
                            hideLoadingDialog()
                            ToastUtils.showShort(data.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }
                })
        }
    }

    //更新昵称
    @Throws(JSONException::class)
    fun updateNickname(nickname: String, callback: (Boolean) -> Unit) {
        val jsonObject = JSONObject()
        // Same flow as updateAvatar with the single key "nickName": on success, callback(true)
        // runs, then getUserInfo refreshes the stored user.
        jsonObject.put("nickName", nickname)
        mModel?.setZiliao(jsonObject)?.let {
            it.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
                .to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<Any?>>() {
                    override fun onSuccess(data: GankBaseBean<Any?>) {
                        if (data.isSuccess()) {
                            callback(true)
                            // 更新用户信息
                            getUserInfo()
                        } else {
                            hideLoadingDialog()
                            ToastUtils.showShort(data.message)
                        }
                    }

                    // Transport errors close the dialog and toast the error text. As on the
                    // business-failure path, the callback is not called.
                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }
                })
        }
    }

    //更新微信号
    @Throws(JSONException::class)
    fun updateWechat(wechat: String, callback: (Boolean) -> Unit) {
        val jsonObject = JSONObject()
        // Sends only the "wechat" key. The success and failure handling match updateNickname.
        jsonObject.put("wechat", wechat)
        mModel?.setZiliao(jsonObject)?.let {
            it.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
                .to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<Any?>>() {
                    override fun onSuccess(data: GankBaseBean<Any?>) {
                        if (data.isSuccess()) {
                            callback(true)
                            // 更新用户信息
                            getUserInfo()
                        } else {
                            hideLoadingDialog()
                            ToastUtils.showShort(data.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }
                })
        }
    }

    //更新手机号
    @Throws(JSONException::class)
    fun updatePhone(phone: String, callback: (Boolean) -> Unit) {
        val jsonObject = JSONObject()
        // Sends only the "phone" key. The success and failure handling match updateNickname.
        jsonObject.put("phone", phone)
        mModel?.setZiliao(jsonObject)?.let {
            it.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
                .to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<Any?>>() {
                    override fun onSuccess(data: GankBaseBean<Any?>) {
                        if (data.isSuccess()===true) {
                            callback(true)
                            // 更新用户信息
                            getUserInfo()
                        } else {
                            hideLoadingDialog()
                            ToastUtils.showShort(data.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }
                })
        }
    }

    //获取系统配置
    fun getSystemConfig(path: String) {
        // The config is read through the systemConfig property of mModel, and a null model or
        // observable skips the request. The path argument is not used anywhere in this body.
        mModel?.systemConfig?.let {
            it.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
                .to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<ConfigModule>>() {
                    override fun onSuccess(data: GankBaseBean<ConfigModule>) {
                        if (data.isSuccess()) {
                            Gson()
                        } else {
                            // A business failure shows this fixed text rather than the server
                            // message, and, unlike the transport-failure branch, it leaves the
                            // loading dialog open.
                            ToastUtils.showShort("获取系统配置失败")
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }
                })
        }
    }

    /**
     * 获取我的联系方式
     */
    fun getMyContact(onSuccess: (MyContactResponse) -> Unit, onError: (String) -> Unit) {
        // Like the remaining methods, this reports both business and transport failures through
        // onError and shows no toast or dialog here. The caller is responsible for all UI
        // feedback.
        mModel.myContact
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<MyContactResponse>>() {
                override fun onSuccess(data: GankBaseBean<MyContactResponse>) {
                    if (data.isSuccess()) {
                        LogUtil.d("我的联系方式获取成功: ${data.data}")
                        onSuccess(data.data)
                    } else {
                        LogUtil.e("我的联系方式获取失败: ${data.message}")
                        // A null server message falls back to "获取失败", so onError always receives a
                        // non-null string.
                        onError(data.message ?: "获取失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("我的联系方式请求失败: ${bean.msg()}")
                    onError(bean.msg())
                }
            })
    }

    /**
     * 编辑我的联系方式
     */
    fun editMyContact(
        wechatImg: String?,
        wechatRemark: String?,
        qunImg: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Each of the three arguments may be null and is forwarded unchanged. How a null is
        // encoded in the request is decided by mModel.editMyContact.
        mModel.editMyContact(wechatImg, wechatRemark, qunImg)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Any?>>() {
                override fun onSuccess(data: GankBaseBean<Any?>) {
                    if (data.isSuccess()) {
                        LogUtil.d("联系方式编辑成功")
                        // Unlike the update* methods, a successful edit does not call getUserInfo,
                        // so the stored login user is left unchanged here.
                        onSuccess()
                    } else {
                        LogUtil.e("联系方式编辑失败: ${data.message}")
                        onError(data.message ?: "编辑失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("联系方式编辑请求失败: ${bean.msg()}")
                    onError(bean.msg())
                }
            })
    }

    /**
     * 获取七牛云上传凭证
     */
    fun getQiniuToken(onSuccess: (QiniuTokenResponse) -> Unit, onError: (String) -> Unit) {
        // The credential object goes straight to onSuccess. Nothing here caches it, so each call
        // makes a fresh request.
        mModel.qiniuToken
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<QiniuTokenResponse>>() {
                override fun onSuccess(data: GankBaseBean<QiniuTokenResponse>) {
                    if (data.isSuccess()) {
                        // Only the domain field is written to the log before the object is handed
                        // over.
                        LogUtil.d("七牛云Token获取成功: domain=${data.data.domain}")
                        onSuccess(data.data)
                    } else {
                        LogUtil.e("七牛云Token获取失败: ${data.message}")
                        onError(data.message ?: "获取失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("七牛云Token请求失败: ${bean.msg()}")
                    onError(bean.msg())
                }
            })
    }

    /**
     * 获取资料完整度状态
     */
    fun getProfileStatus(onSuccess: (ProfileStatusResponse) -> Unit, onError: (String) -> Unit) {
        // Unlike myContact and qiniuToken, which are read as properties, the profile status
        // request is obtained by calling a method.
        mModel.profileStatus()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<ProfileStatusResponse>>() {
                override fun onSuccess(data: GankBaseBean<ProfileStatusResponse>) {
                    if (data.isSuccess()) {
                        LogUtil.d("资料状态获取成功: ${data.data}")
                        // A success response goes to onSuccess without a null check on data,
                        // unlike getUserInfoForProfile and getAppBaseConfig.
                        onSuccess(data.data)
                    } else {
                        LogUtil.e("资料状态获取失败: ${data.message}")
                        onError(data.message ?: "获取失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("资料状态请求失败: ${bean.msg()}")
                    onError(bean.msg())
                }
            })
    }

    /**
     * 个人资料编辑
     */
    fun editProfile(
        phone: String?,
        wechat: String?,
        wechatQrcode: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Phone, wechat and QR code are sent together in one request, whereas the update* methods
        // send one field per request. It does not refresh the stored user afterwards; call
        // getUserInfo or getUserInfoForProfile if the stored copy must reflect the edit.
        mModel.profileEdit(phone, wechat, wechatQrcode)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Any?>>() {
                override fun onSuccess(data: GankBaseBean<Any?>) {
                    if (data.isSuccess()) {
                        LogUtil.d("资料编辑成功")
                        onSuccess()
                    } else {
                        LogUtil.e("资料编辑失败: ${data.message}")
                        onError(data.message ?: "编辑失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("资料编辑请求失败: ${bean.msg()}")
                    onError(bean.msg())
                }
            })
    }

    /**
     * 获取App基础配置（包括强制资料完善标志）
     */
    fun getAppBaseConfig(onSuccess: (AppBaseConfigResponse) -> Unit, onError: (String) -> Unit) {
        mModel.appBaseConfig()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<AppBaseConfigResponse>>() {
                override fun onSuccess(data: GankBaseBean<AppBaseConfigResponse>) {
                    // Requires non-null data, as getUserInfoForProfile does. A success response
                    // without data goes to onError with the server message, or "获取失败" when that is
                    // null.
                    if (data.isSuccess() && data.data != null) {
                        // The force_profile_complete flag is logged before the whole response
                        // object is passed to onSuccess.
                        LogUtil.d("App基础配置获取成功: force=${data.data.force_profile_complete}")
                        onSuccess(data.data)
                    } else {
                        LogUtil.e("App基础配置获取失败: ${data.message}")
                        onError(data.message ?: "获取失败")
                    }
                }

                // Transport failures pass the ErrorBean text to onError unchanged, after logging
                // it.
                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("App基础配置请求失败: ${bean.msg()}")
                    onError(bean.msg())
                }
            })
    }
}
