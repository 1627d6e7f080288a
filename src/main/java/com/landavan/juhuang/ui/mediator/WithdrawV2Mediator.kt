/*
 * Runs the withdrawal flow's network requests: each method calls one BizModel request through
 * mModel, ties the subscription to mView's lifecycle with RxLife, and turns the reply into a
 * ResponseData value on one of the public SingleLiveData fields that the UI observes.
 * preWeixinBind is the exception, since it returns its result through the callbacks it is given
 * instead of a field. Some fields are shared: both getWithdrawBindCheck overloads write
 * withdrawBindCheckData, and postAlipayBind and postAlipayAuthCode both write
 * alipayBindResultData. In most methods a server-side failure and a transport failure take
 * different paths: ResponseData.error is posted only from onFailure.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.AccountDashboardResponse
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ShuiModule
import com.landavan.juhuang.bean.WithdrawBindCheckResponse
import com.landavan.juhuang.bean.WithdrawDashboardResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * @desc ：提现V2相关业务请求
 */
class WithdrawV2Mediator : BaseMediator<IBaseView, BizModel>() {

    // 提现V2相关数据
    @JvmField
    var withdrawDashboardData = SingleLiveData<ResponseData<WithdrawDashboardResponse>>()
    /**
     * Set only when the server reports success or the request fails; a non-success reply leaves it
     * unchanged and shows no toast.
     */
    @JvmField
    var accountDashboardData = SingleLiveData<ResponseData<AccountDashboardResponse>>()
    /**
     * Shared by both getWithdrawBindCheck overloads, so an observer cannot tell which request
     * produced a given value.
     */
    @JvmField
    var withdrawBindCheckData = SingleLiveData<ResponseData<WithdrawBindCheckResponse>>()
    /**
     * Holds a status code rather than a flag. 200, 555, 666 and any other code from the body are
     * all posted as success, and onFailure also maps network errors with codes 555 and 666 to
     * success values.
     */
    @JvmField
    var withdrawResultData = SingleLiveData<ResponseData<Int>>()
    /**
     * true or false reflects the server's verdict, and error means the request itself failed.
     */
    @JvmField
    var realnameResultData = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Filled only on a successful reply; a non-success reply only shows a toast.
     */
    @JvmField
    var withdrawTaxData = SingleLiveData<ResponseData<ShuiModule>>()
    /**
     * Posts false, not error, when the server refuses the agreement confirmation.
     */
    @JvmField
    var withdrawTaxAgreementData = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Written by both postAlipayBind and postAlipayAuthCode.
     */
    @JvmField
    var alipayBindResultData = SingleLiveData<ResponseData<Boolean>>()
    @JvmField
    var weixinBindResultData = SingleLiveData<ResponseData<Boolean>>()

    /**
     * 前置获取微信绑定参数 - 直接封装后续接口
     * @param onResult 成功回调 (appid, state)
     * @param onError 失败回调
     */
    fun preWeixinBind(onResult: (String, String) -> Unit, onError: (String) -> Unit = {}) {
        // The result goes to onResult or onError instead of a LiveData field, so the caller must
        // handle both outcomes directly.
        mModel.preWeixinLogin(null)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Map<String, String>>>() {
                override fun onSuccess(data: GankBaseBean<Map<String, String>>?) {
                    // A missing body, data map or key becomes an empty string, which the check
                    // below treats as failure.
                    val appid = data?.data?.get("appid") ?: ""
                    val state = data?.data?.get("state") ?: ""

                    // All three must hold. For example, a success reply that has an appid but no
                    // state still goes to onError with the server message.
                    if (data?.isSuccess == true && appid.isNotEmpty() && state.isNotEmpty()) {
                        onResult(appid, state)
                    } else {
                        // The fixed text is used only when the body or its message is null.
                        onError(data?.message ?: "获取微信绑定参数失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    // A transport failure reaches only onError; nothing is posted to any field.
                    onError(bean.msg() ?: "获取微信绑定参数失败")
                }
            })
    }

    /**
     * 微信绑定 code+state回调
     */
    fun weixinBind(state: String, code: String) {
        // This method takes state first, but the model call receives code first.
        mModel.weixinBind(code, state)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    if (data?.isSuccess == true) {
                        weixinBindResultData.setValue(ResponseData.success(true))
                    } else {
                        // On a business failure the toast comes first, then success(false), so
                        // observers get a value for either outcome.
                        ToastUtils.showShort(data?.message ?: "绑定微信失败")
                        weixinBindResultData.setValue(ResponseData.success(false))
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    // error is posted only here, for a request that did not complete; the toast
                    // follows.
                    weixinBindResultData.setValue(ResponseData.error(bean))
                    ToastUtils.showShort(bean.msg() ?: "绑定微信失败")
                }
            })
    }

    /**
     * 获取提现控制面板数据
     */
    fun getWithdrawDashboard(withdrawalType: Int = 1) {
        // withdrawalType defaults to 1 and is passed through unchanged.
        mModel.getWithdrawDashboard(withdrawalType)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<WithdrawDashboardResponse>>() {
                override fun onSuccess(data: GankBaseBean<WithdrawDashboardResponse>?) {
                    if (data?.isSuccess == true) {
                        withdrawDashboardData.setValue(ResponseData.success(data.data))
                    } else {
                        // No value is posted here, so observers of withdrawDashboardData receive
                        // nothing for a refused request.
                        ToastUtils.showShort(data?.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    withdrawDashboardData.setValue(ResponseData.error(bean))
                }
            })
    }

    /**
     * 获取账户仪表板数据
     */
    fun getAccountDashboard() {
        mModel.getAccountDashboard()
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<AccountDashboardResponse>>() {
                override fun onSuccess(data: GankBaseBean<AccountDashboardResponse>?) {
                    // A non-success reply posts nothing and shows no toast.
                    if (data?.isSuccess == true) {
                        accountDashboardData.setValue(ResponseData.success(data.data))
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    accountDashboardData.setValue(ResponseData.error(bean))
                }
            })
    }

    /**
     * 提现前检查绑定信息(模式)
     */
    fun getWithdrawBindCheck(channel: String = "wechat") {
        // This overload sends a channel string that defaults to "wechat"; the other sends numeric
        // payment type and channel codes.
        mModel.getWithdrawBindCheck(channel)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<WithdrawBindCheckResponse>>() {
                override fun onSuccess(data: GankBaseBean<WithdrawBindCheckResponse>?) {
                    if (data?.isSuccess == true) {
                        withdrawBindCheckData.setValue(ResponseData.success(data.data))
                    } else {
                        // As with the dashboard, a refused check only shows a toast.
                        ToastUtils.showShort(data?.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    withdrawBindCheckData.setValue(ResponseData.error(bean))
                }
            })
    }

    /**
     * 提现前检查绑定信息(模式)
     */
    fun getWithdrawBindCheck(paymentType: Int, withdrawalChannel: Int) {
        // Same reply handling as the string overload, and it writes to the same field.
        mModel.getWithdrawBindCheck(paymentType, withdrawalChannel)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<WithdrawBindCheckResponse>>() {
                override fun onSuccess(data: GankBaseBean<WithdrawBindCheckResponse>?) {
                    if (data?.isSuccess == true) {
                        withdrawBindCheckData.setValue(ResponseData.success(data.data))
                    } else {
                        ToastUtils.showShort(data?.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    withdrawBindCheckData.setValue(ResponseData.error(bean))
                }
            })
    }

    /**
     * 支持第三方提现，提现渠道默认为 1
     */
    fun postWithdraw(type: Int, amount: Double?, withdrawalType: Int = 1) {

        // A two- or three-argument call such as postWithdraw(t, a) resolves here, which fixes the
        // channel at 1.
        postWithdraw(type, amount, withdrawalType, 1)
    }

    /**
     * 支持第三方提现
     */
    fun postWithdraw(type: Int, amount: Double?, withdrawalType: Int, withdrawalChannel: Int) {
        // amount may be null and is passed to the model unchanged.
        mModel.postWithdraw(type, amount, withdrawalType , withdrawalChannel)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    // A null body becomes -1, which falls into the else branch and is posted as
                    // success(-1).
                    val apiCode = data?.code ?: -1
                    LogUtil.d("postWithdraw onSuccess - 收到状态码: $apiCode, 消息: ${data?.message}")


                    // The branch depends only on code, not isSuccess, and every branch posts
                    // success with that same code; 555 and 666 only add a log line. For example,
                    // code 400 posts success(400), so observers must inspect the Int.
                    when (apiCode) {
                        200 -> {
                            withdrawResultData.setValue(ResponseData.success(200))
                        }
                        555 -> {
                            LogUtil.d("postWithdraw - 检测到555状态码，准备上抛")
                            withdrawResultData.setValue(ResponseData.success(555))
                        }
                        666 -> {
                            LogUtil.d("postWithdraw - 666666，准备上抛")
                            withdrawResultData.setValue(ResponseData.success(666))
                        }
                        else -> {
                            withdrawResultData.setValue(ResponseData.success(apiCode))
                        }
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    // bean.code() is read as the HTTP status and drives the branches below.
                    val httpCode = bean.code()
                    LogUtil.d("postWithdraw onFailure - HTTP Code: $httpCode, Type: ${bean.type()}, Message: ${bean.msg()}")

                    // 详细地记录异常信息
                    bean.throwable()?.let { throwable ->
                        LogUtil.e("postWithdraw onFailure - 详细错误信息: ${throwable.message}")
                        // Logs the full stack trace whenever the error carries a throwable.
                        LogUtil.e("postWithdraw onFailure - 完整堆栈信息", throwable)
                    }

                    // 处理HTTP 555错误
                    if (bean.isNetError() && httpCode == 555) {
                        // A network error with code 555 is turned into the same success(555) value
                        // that a 555 body produces, so observers handle it identically; a long
                        // toast is shown first.
                        ToastUtils.showLong(bean.msg() ?: "网络异常")
                        LogUtil.d("postWithdraw onFailure - 检测到HTTP 555，准备上抛")
                        withdrawResultData.setValue(ResponseData.success(555))
                    } else if (bean.isNetError() && httpCode == 666) {
                        // The same conversion applies to code 666, which posts success(666).
                        ToastUtils.showLong(bean.msg() ?: "网络异常")
                        LogUtil.d("postWithdraw onFailure - 检测到HTTP 555，准备上抛")
                        withdrawResultData.setValue(ResponseData.success(666))
                    } else {
                        LogUtil.d("postWithdraw onFailure - 其他错误: $httpCode")
                        // Only failures other than 555 and 666 reach observers as error, followed
                        // by a short toast.
                        withdrawResultData.setValue(ResponseData.error(bean))
                        ToastUtils.showShort(bean.msg() ?: "网络异常")
                    }
                }
            })
    }

    /**
     * 提现实名 - 提交实名信息
     */
    fun postRealname(
        paymentType: Int,
        realname: String,
        phone: String,
        cardNumber: String
    ) {
        // The four identity fields are passed to the model as given.
        mModel.postRealname(paymentType, realname, phone, cardNumber)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    if (data?.isSuccess == true) {
                        realnameResultData.setValue(ResponseData.success(true))
                    } else {
                        ToastUtils.showShort(data?.message)
                        // A refusal posts false after the server message is toasted.
                        realnameResultData.setValue(ResponseData.success(false))
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    // No toast here on failure, unlike the tax and Alipay bind requests.
                    realnameResultData.setValue(ResponseData.error(bean))
                }
            })
    }

    /**
     * 支持第三方提现 _ 计算提现税额
     */
    fun getWithdrawTax(type: Int, amount: Double, withdrawalType: Int = 1) {
        // amount is a non-null Double here, unlike postWithdraw; withdrawalType defaults to 1.
        mModel.getWithdrawTax(type, amount, withdrawalType)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<ShuiModule>>() {
                override fun onSuccess(data: GankBaseBean<ShuiModule>?) {
                    if (data?.isSuccess == true) {
                        withdrawTaxData.setValue(ResponseData.success(data.data))
                    } else {
                        // A refused tax calculation posts nothing, so withdrawTaxData keeps its
                        // previous state.
                        ToastUtils.showShort(data?.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    withdrawTaxData.setValue(ResponseData.error(bean))
                    // The fixed text is shown only when the error has no message.
                    ToastUtils.showShort(bean.msg() ?: "获取税费信息失败")
                }
            })
    }

    /**
     * 支持第三方提现 _ 确认已阅读栏目税务协议
     */
    fun postWithdrawTaxAgreement(withdrawalType: Int = 1) {
        // withdrawalType defaults to 1.
        mModel.postWithdrawTaxAgreement(withdrawalType)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    if (data?.isSuccess == true) {
                        withdrawTaxAgreementData.setValue(ResponseData.success(true))
                    } else {
                        ToastUtils.showShort(data?.message)
                        withdrawTaxAgreementData.setValue(ResponseData.success(false))
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    withdrawTaxAgreementData.setValue(ResponseData.error(bean))
                    // Shows the error message, or the fixed text if there is none.
                    ToastUtils.showShort(bean.msg() ?: "税务协议确认失败")
                }
            })
    }

    /**
     * 支付宝提现 - 支付宝绑定申请
     */
    fun postAlipayBind(realName: String, accountNumber: String) {
        mModel.postAlipayBind(realName, accountNumber)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    if (data?.isSuccess == true) {
                        // The success toast is shown here, before observers receive true.
                        ToastUtils.showShort("绑定成功")
                        alipayBindResultData.setValue(ResponseData.success(true))
                    } else {
                        // Falls back to the fixed failure text when the server gives no message.
                        ToastUtils.showShort(data?.message ?: "绑定失败")
                        alipayBindResultData.setValue(ResponseData.success(false))
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    alipayBindResultData.setValue(ResponseData.error(bean))
                    ToastUtils.showShort(bean.msg() ?: "绑定失败")
                }
            })
    }

    /**
     * 支付宝绑定接口 - 授权码处理
     *
     * @param authCode 授权码
     */
    fun postAlipayAuthCode(authCode: String) {
        // Writes to the same alipayBindResultData as postAlipayBind, so a single observer handles
        // both binding paths.
        mModel.postAlipayAuthCode(authCode)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    if (data?.isSuccess == true) {
                        ToastUtils.showShort("支付宝授权成功")
                        alipayBindResultData.setValue(ResponseData.success(true))
                    } else {
                        ToastUtils.showShort(data?.message ?: "授权失败")
                        alipayBindResultData.setValue(ResponseData.success(false))
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    // Unlike postAlipayBind, a transport failure posts error without a toast.
                    alipayBindResultData.setValue(ResponseData.error(bean))
                }
            })
    }
}
