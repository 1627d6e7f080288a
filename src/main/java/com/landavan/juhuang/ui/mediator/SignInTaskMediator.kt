/*
 * Wraps each BizModel request behind a sign-in or lottery entry point and hands the outcome either
 * straight to SignInTaskActivity or to the success, denial or failure callbacks the caller passes
 * in. Every method follows one shape: show the loading dialog, call one mModel method, attach a
 * dispose log, pass the stream through RxLife.bindLifecycle(mView), then subscribe with an
 * RxObserver whose onSuccess and onFailure both hide the dialog before doing anything else.
 * Sign-in and makeup each run in two steps: a pre-report whose LaquResponse must report
 * isIs_allow, then a report that sends AdReportItem lists and returns SignInRewardDialogData. The
 * lottery chance goes through preOpen and then open. The class keeps no fields between calls, so
 * any value that links one step to the next is carried by the caller.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.bean.SignInRewardDialogData
import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.manager.MarketingSignInBridge
import com.landavan.juhuang.model.MarketingLotteryActivitiesResponse
import com.landavan.juhuang.model.MarketingLotteryActivityItem
import com.landavan.juhuang.model.MarketingLotteryActivityPrizesResponse
import com.landavan.juhuang.model.MarketingLotteryClaimResponse
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.model.MarketingLotteryProgressResponse
import com.landavan.juhuang.model.MarketingLotteryStatusItem
import com.landavan.juhuang.model.MarketingPageResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.SignInTaskActivity
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * Acts as the MarketingSignInBridge implementation, so its callback-style overrides can be used by
 * code that only knows the bridge. The view and model come from BaseMediator; mModel is nullable,
 * and when it is null the safe-call chain sends no request and no callback runs.
 */
class SignInTaskMediator : BaseMediator<IBaseView, BizModel>(), MarketingSignInBridge {

    /** 加载签到状态 */
    fun loadSignStatus() {
        // The dialog is shown before the request is built, which is why both terminal callbacks
        // below call hideLoadingDialog first.
        showLoadingDialog()

        // The dispose hook only logs. It runs when the subscription is disposed, for example
        // through the lifecycle binding applied on the next step, and it touches no other state.
        mModel?.signStatus()
            ?.doOnDispose { LogUtil.d(TAG, "signStatus disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<SignInStatusResponse>>() {

                // The wrapper itself may be null, so the success path needs both a non-null
                // wrapper and isSuccess true. Any other case goes to the else branch.
                override fun onSuccess(data: GankBaseBean<SignInStatusResponse>?) {
                    hideLoadingDialog()
                    // The payload inside a successful wrapper can still be null, and
                    // renderSignStatus takes a nullable value. A success with no payload therefore
                    // renders the same way as a failure.
                    if (data != null && data.isSuccess) {
                        // 渲染签到任务列表
                        (mView as? SignInTaskActivity)?.renderSignStatus(data.data)
                    } else {
                        // The server message is preferred. The fixed text is used only when the
                        // wrapper or its message is null.
                        val msg = data?.message ?: "获取签到状态失败"
                        ToastUtils.showShort(msg)
                        // 失败时以空数据渲染
                        (mView as? SignInTaskActivity)?.renderSignStatus(null)
                    }
                }

                // The transport-error path does what the unsuccessful branch does: toast, log,
                // then render null. If mView is a SignInTaskActivity, every terminal outcome ends
                // in a renderSignStatus call. Any other view makes the as? cast yield null, and
                // nothing is rendered.
                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(be.msg())
                    LogUtil.e(TAG, "获取签到状态失败: ${be.msg()}")
                    // 失败时以空数据渲染
                    (mView as? SignInTaskActivity)?.renderSignStatus(null)
                }
            })
    }

    /** 签到预拉取（Step1） */
    override fun requestSignPreReport(
        onSuccess: (LaquResponse) -> Unit,
        onDenied: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()

        // Sends the same fixed second argument that requestMakeupPreReport sends. Both pre-reports
        // share the three-way result handling below.
        mModel?.signPreReport("101")
            ?.doOnDispose { LogUtil.d(TAG, "signPreReport disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {

                // Picks one of three outcomes. If isSuccess is true and isIs_allow is true,
                // onSuccess runs. If isSuccess is true but isIs_allow is false, or the payload is
                // null, onDenied runs. If isSuccess is false, or the wrapper is null, onFail runs.
                // For example, a successful wrapper with a null payload fails the isIs_allow ==
                // true test and lands in onDenied.
                override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    if (data?.isSuccess == true && value?.isIs_allow == true) {
                        onSuccess.invoke(value)
                    } else if (data?.isSuccess == true) {
                        // 请求成功但不允许签到
                        onDenied.invoke(data.message ?: "今日已签到")
                    }else{
                        // When the wrapper is null, data?.message is null and the fixed failure
                        // text is passed instead.
                        onFail.invoke(data?.message ?: "签到预拉失败")
                    }
                }

                // Network or parse errors arrive here instead of onSuccess. The caller gets
                // ErrorBean.msg() through onFail, and exactly one of the three callbacks runs per
                // request.
                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e(TAG, "签到预拉失败: ${be.msg()}")
                }
            })
    }

    /** 补签预拉取（Step1） */
    override fun requestMakeupPreReport(
        signDate: String,
        onSuccess: (LaquResponse) -> Unit,
        onDenied: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()

        // signDate is forwarded unchanged, so its format is whatever makeupPreReport expects. This
        // method does no validation.
        mModel?.makeupPreReport(signDate, "101")
            ?.doOnDispose { LogUtil.d(TAG, "makeupPreReport disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {

                // Uses the same decision as the sign-in pre-report. Only the fallback texts
                // differ, and a null payload in a successful wrapper again counts as a denial, not
                // a failure.
                override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    if (data?.isSuccess == true && value?.isIs_allow == true) {
                        onSuccess.invoke(value)
                    } else if (data?.isSuccess == true) {
                        // 请求成功但该日期不允许补签
                        onDenied.invoke(data.message ?: "该日期不可补签")
                    }else{
                        onFail.invoke(data?.message ?: "补签预拉失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e(TAG, "补签预拉失败: ${be.msg()}")
                }
            })
    }

    /** 签到广告上报（Step2） */
    override fun requestSignReport(
        reports: List<AdReportItem>,
        onSuccess: (SignInRewardDialogData) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()

        // The report list is passed through as given. An empty list is not checked here, and the
        // model call decides how it is handled.
        mModel?.signReport(reports)
            ?.doOnDispose { LogUtil.d(TAG, "signReport disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<SignInRewardDialogData>>() {

                override fun onSuccess(data: GankBaseBean<SignInRewardDialogData>?) {
                    hideLoadingDialog()
                    // data.data is read again after the null check because the compiler cannot
                    // smart-cast another class's property. The check on the same condition is what
                    // keeps the !! from throwing.
                    if (data?.isSuccess == true && data.data != null) {
                        onSuccess.invoke(data.data!!)
                    } else {
                        // Unlike the pre-reports, there is no denial outcome here. A successful
                        // wrapper with a null payload is reported through onFail.
                        onFail.invoke(data?.message ?: "签到上报失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e(TAG, "签到上报失败: ${be.msg()}")
                }
            })
    }

    /**
     * Step two of a makeup sign-in. It works like requestSignReport but also sends signDate, and
     * the server's reward data goes to onSuccess.
     */
    override fun requestMakeupReport(
        signDate: String,
        reports: List<AdReportItem>,
        onSuccess: (SignInRewardDialogData) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()

        // signDate and reports are forwarded as given. Any data linking this call to the earlier
        // makeup pre-report must come from the caller.
        mModel?.makeupReport(signDate, reports)
            ?.doOnDispose { LogUtil.d(TAG, "makeupReport disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<SignInRewardDialogData>>() {

                override fun onSuccess(data: GankBaseBean<SignInRewardDialogData>?) {
                    hideLoadingDialog()
                    // The same non-null check guards the !! as in requestSignReport.
                    if (data?.isSuccess == true && data.data != null) {
                        onSuccess.invoke(data.data!!)
                    } else {
                        onFail.invoke(data?.message ?: "补签上报失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e(TAG, "补签上报失败: ${be.msg()}")
                }
            })
    }

    /** 营销拆红包：视频预拉取 */
    override fun requestMarketingLotteryPreReport(
        onSuccess: (LaquResponse) -> Unit,
        onDenied: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()

        // Passes two fixed arguments to hbPreReport, then uses the same three-way split as the
        // sign-in pre-report: allowed, denied or failed.
        mModel?.hbPreReport("JL", "102")
            ?.doOnDispose { LogUtil.d(TAG, "hbPreReport disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {

                override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    if (data?.isSuccess == true && value?.isIs_allow == true) {
                        onSuccess.invoke(value)
                    } else if (data?.isSuccess == true) {
                        // Reached when the server answers successfully but isIs_allow is false or
                        // the payload is absent.
                        onDenied.invoke(data.message ?: "暂不可抽奖")
                    } else {
                        onFail.invoke(data?.message ?: "抽奖广告预拉失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    // This and every later lottery method log failures under the literal tag
                    // "MarketingLottery". Their dispose logs still use TAG.
                    LogUtil.e("MarketingLottery", "营销抽奖视频预拉失败: ${be.msg()}")
                }
            })
    }

    /** 营销拆红包：抽奖机会预开启（preOpen） */
    override fun preOpenMarketingLottery(
        reports: List<AdReportItem>,
        onSuccess: (PreOpenResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        showLoadingDialog()

        // Sends only the report list. The PreOpenResponse it returns is delivered whole, without
        // inspection.
        mModel?.preOpen(reports)
            ?.doOnDispose { LogUtil.d(TAG, "preOpen disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<PreOpenResponse>>() {

                override fun onSuccess(data: GankBaseBean<PreOpenResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    // There is no allow check at this step. A successful wrapper with a non-null
                    // payload is enough for onSuccess, and anything else goes to onError.
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        onError.invoke(data?.message ?: "抽奖机会预开失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onError.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖机会preOpen失败: ${be.msg()}")
                }
            })
    }

    /** 营销拆红包：抽奖机会开启（open） */
    override fun openMarketingLotteryChance(
        transId: String,
        reports: List<AdReportItem>,
        onSuccess: (PreOpenResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        showLoadingDialog()

        // Opens the chance identified by transId together with a report list. It returns the same
        // PreOpenResponse type as preOpen, so the caller can treat both steps' results alike.
        mModel?.openRedPacket(transId, reports)
            ?.doOnDispose { LogUtil.d(TAG, "openRedPacket disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<PreOpenResponse>>() {

                override fun onSuccess(data: GankBaseBean<PreOpenResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        onError.invoke(data?.message ?: "抽奖机会开启失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onError.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖机会open失败: ${be.msg()}")
                }
            })
    }

    /** 拉取签到状态 */
    override fun loadMarketingSignStatus(
        onSuccess: (SignInStatusResponse) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        // Calls the same signStatus endpoint as loadSignStatus but returns the result through
        // callbacks and renders nothing itself.
        mModel?.signStatus()
            ?.doOnDispose { LogUtil.d(TAG, "signStatus disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<SignInStatusResponse>>() {

                override fun onSuccess(data: GankBaseBean<SignInStatusResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    // A null payload counts as failure here, whereas loadSignStatus renders null
                    // in that case.
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        onFail.invoke(data?.message ?: "获取签到状态失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "签到状态查询失败: ${be.msg()}")
                }
            })
    }

    /** 拉取抽奖活动列表 */
    override fun loadMarketingLotteryActivities(
        onSuccess: (List<MarketingLotteryActivityItem>) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        mModel?.getMarketingLotteryActivities()
            ?.doOnDispose { LogUtil.d(TAG, "getMarketingLotteryActivities disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingLotteryActivitiesResponse>>() {

                // A successful wrapper always reaches onSuccess. A missing response or a missing
                // activities list becomes an empty list, so the caller never receives null.
                override fun onSuccess(data: GankBaseBean<MarketingLotteryActivitiesResponse>?) {
                    hideLoadingDialog()
                    if (data?.isSuccess == true) {
                        // For example, isSuccess true with a null data gives onSuccess an empty
                        // list, not onFail.
                        onSuccess.invoke(data.data?.activities ?: emptyList())
                    } else {
                        onFail.invoke(data?.message ?: "获取活动配置失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖活动列表失败: ${be.msg()}")
                }
            })
    }

    /** 拉取抽奖状态 */
    override fun loadMarketingLotteryStatus(
        onSuccess: (List<MarketingLotteryStatusItem>) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        mModel?.getMarketingLotteryStatus()
            ?.doOnDispose { LogUtil.d(TAG, "getMarketingLotteryStatus disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<List<MarketingLotteryStatusItem>>>() {
                // The payload here is the list itself, not a response object that contains one.
                override fun onSuccess(data: GankBaseBean<List<MarketingLotteryStatusItem>>?) {
                    hideLoadingDialog()
                    if (data?.isSuccess == true) {
                        // As with the activities list, a null list in a successful response
                        // becomes emptyList().
                        onSuccess.invoke(data.data ?: emptyList())
                    } else {
                        onFail.invoke(data?.message ?: "获取抽奖状态失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖状态失败: ${be.msg()}")
                }
            })
    }

    /** 拉取奖项配置 */
    override fun loadMarketingLotteryActivityPrizes(
        activityId: Long,
        onSuccess: (MarketingLotteryActivityPrizesResponse) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        // activityId is forwarded unchanged. The prize configuration is then passed on only when
        // the payload is non-null.
        mModel?.getMarketingLotteryActivityPrizes(activityId)
            ?.doOnDispose { LogUtil.d(TAG, "getMarketingLotteryActivityPrizes disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingLotteryActivityPrizesResponse>>() {

                override fun onSuccess(data: GankBaseBean<MarketingLotteryActivityPrizesResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        onFail.invoke(data?.message ?: "获取奖项配置失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖奖项预览失败: ${be.msg()}")
                }
            })
    }

    /** 发起抽奖 */
    override fun drawMarketingLottery(
        activityId: Long,
        onSuccess: (MarketingLotteryDrawResponse) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        // Each call sends one draw request for activityId. No duplicate-call guard exists here, so
        // two calls produce two requests.
        mModel?.drawMarketingLottery(activityId)
            ?.doOnDispose { LogUtil.d(TAG, "drawMarketingLottery disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingLotteryDrawResponse>>() {

                override fun onSuccess(data: GankBaseBean<MarketingLotteryDrawResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        // A success flag with no draw result is treated as a failed draw, using
                        // the server message when one exists.
                        onFail.invoke(data?.message ?: "抽奖失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖失败: ${be.msg()}")
                }
            })
    }

    /** 领取营销抽奖奖品 */
    override fun claimMarketingLottery(
        recordId: Long,
        isShared: Boolean,
        onSuccess: (MarketingLotteryClaimResponse) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        // recordId and isShared are forwarded unchanged. The claim response is passed to onSuccess
        // only when it is non-null.
        mModel?.claimMarketingLottery(recordId, isShared)
            ?.doOnDispose { LogUtil.d(TAG, "claimMarketingLottery disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingLotteryClaimResponse>>() {

                override fun onSuccess(data: GankBaseBean<MarketingLotteryClaimResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        onFail.invoke(data?.message ?: "领取失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖领奖失败: ${be.msg()}")
                }
            })
    }

    /** 拉取奖品列表 */
    override fun loadMarketingLotteryPrizes(
        page: Int,
        pageSize: Int,
        claimStatus: Int?,
        onSuccess: (MarketingPageResponse<MarketingLotteryPrizeItem>) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        // page, pageSize and the nullable claimStatus are forwarded unchanged. How a null
        // claimStatus filters results is decided by the model call.
        mModel?.getMarketingLotteryPrizes(page, pageSize, claimStatus)
            ?.doOnDispose { LogUtil.d(TAG, "getMarketingLotteryPrizes disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>>() {
                override fun onSuccess(data: GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>?) {
                    hideLoadingDialog()
                    // The whole page response is passed on, so any page metadata it holds reaches
                    // the caller along with the items.
                    val value = data?.data
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        onFail.invoke(data?.message ?: "获取奖品列表失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖奖品列表失败: ${be.msg()}")
                }
            })
    }

    /** 拉取最新未领取中奖记录 */
    override fun loadMarketingLotteryLatestUnclaimed(
        onSuccess: (MarketingLotteryPrizeItem) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        mModel?.getMarketingLotteryLatestUnclaimed()
            ?.doOnDispose { LogUtil.d(TAG, "getMarketingLotteryLatestUnclaimed disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingLotteryPrizeItem>>() {
                // A successful response with no record also goes to onFail with the "no unclaimed
                // record" text. The callbacks alone cannot tell an empty result from a failed
                // request, except by the message.
                override fun onSuccess(data: GankBaseBean<MarketingLotteryPrizeItem>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        onFail.invoke(data?.message ?: "暂无未领取记录")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "最新未领取中奖记录失败: ${be.msg()}")
                }
            })
    }

    /** 拉取奖品领取进度 */
    override fun loadMarketingLotteryPrizeProgress(
        prizeId: Long,
        onSuccess: (MarketingLotteryProgressResponse) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        // prizeId is forwarded unchanged. The progress response is delivered only when it is
        // non-null.
        mModel?.getMarketingLotteryPrizeProgress(prizeId)
            ?.doOnDispose { LogUtil.d(TAG, "getMarketingLotteryPrizeProgress disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingLotteryProgressResponse>>() {
                override fun onSuccess(data: GankBaseBean<MarketingLotteryProgressResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        onFail.invoke(data?.message ?: "获取领取进度失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖奖品进度失败: ${be.msg()}")
                }
            })
    }

    /** 绑定领中奖品地址 */
    override fun bindMarketingLotteryClaimAddress(
        prizeRecordId: Long,
        addressId: Long,
        onSuccess: (MarketingLotteryClaimResponse) -> Unit,
        onFail: (String) -> Unit
    ) {
        showLoadingDialog()
        // Links a prize record to an address by sending both ids unchanged. The result uses the
        // same claim response type as claimMarketingLottery.
        mModel?.bindMarketingLotteryClaimAddress(prizeRecordId, addressId)
            ?.doOnDispose { LogUtil.d(TAG, "bindMarketingLotteryClaimAddress disposed") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingLotteryClaimResponse>>() {

                override fun onSuccess(data: GankBaseBean<MarketingLotteryClaimResponse>?) {
                    hideLoadingDialog()
                    val value = data?.data
                    // A successful wrapper without a payload is treated as a failed bind.
                    if (data?.isSuccess == true && value != null) {
                        onSuccess.invoke(value)
                    } else {
                        onFail.invoke(data?.message ?: "绑定地址失败")
                    }
                }

                override fun onFailure(be: ErrorBean) {
                    hideLoadingDialog()
                    onFail.invoke(be.msg())
                    LogUtil.e("MarketingLottery", "营销抽奖绑定地址失败: ${be.msg()}")
                }
            })
    }
    /**
     * TAG is used in loadSignStatus, in the sign-in and makeup failure logs, and in every dispose
     * log in this class.
     */
    companion object {
        private const val TAG = "SignInTaskMediator"

        @Deprecated("保留历史日志TAG")
        private const val MARKETING_LOTTERY_LOG_TAG = "MarketingLottery"
    }
}
