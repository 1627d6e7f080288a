/*
 * Runs the marketing sign-in features of a host screen: the check-in dialog, sign-in and make-up
 * sign-in through a rewarded video, lottery dialogs, prize claims and binding a delivery address
 * to a physical prize. The host supplies lambdas for activity access, liveness, the loading
 * indicator and dialog display. Every network call goes through the bridge, and each success or
 * failure callback starts the next step. A typical chain runs pre-report request, rewarded video
 * through AdManager, report of the stored ad records, success dialog, lottery draw and then claim.
 * Shared mutable state is the pending address record id, the cached activity list, the red-packet
 * flag and a main-looper handler for the check-in timeout, which release cancels.
 */
package com.landavan.juhuang.manager

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.SignInRewardDialogData
import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.model.MarketingLotteryActivityItem
import com.landavan.juhuang.model.MarketingLotteryActivityPrizesResponse
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.model.MarketingLotteryProgressResponse
import com.landavan.juhuang.model.MarketingLotteryStatusItem
import com.landavan.juhuang.ui.dialog.MarketingCashRewardDialog
import com.landavan.juhuang.ui.dialog.MarketingCheckinSuccessDialog
import com.landavan.juhuang.ui.dialog.MarketingDailyLotteryDialog
import com.landavan.juhuang.ui.dialog.MarketingFlipLotteryDialog
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog
import com.landavan.juhuang.ui.dialog.MarketingLotteryNearMissDialog
import com.landavan.juhuang.ui.dialog.MarketingLotterySuccessDialog
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.ProfileGate
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * The helper keeps no Activity of its own. activityRef is read again each time a dialog is built,
 * and most async replies check isAlive before showing anything. showDialog takes a builder lambda
 * plus a dismiss callback, so the dialog is constructed only when the host runs the builder.
 * Optional behaviours such as balance refresh, withdraw and the prize or record pages have default
 * values, so a host only wires the ones it supports.
 */
class MarketingSignInHelper(
    internal val activityRef: () -> Activity?,
    internal val bridge: MarketingSignInBridge,
    private val adManager: AdManager,
    internal val isAlive: () -> Boolean,
    internal val showLoading: () -> Unit,
    internal val hideLoading: () -> Unit,
    internal val showDialog: (dialogBuilder: () -> Dialog, onDismiss: () -> Unit) -> Unit,
    private val isRewardVideoPlaying: () -> Boolean,
    private val onRewardVideoStart: () -> Unit = MarketingSignInHelperNoOp1(),
    private val onRewardVideoEnd: () -> Unit = MarketingSignInHelperNoOp2(),
    private val loadAccountBalance: () -> Unit = MarketingSignInHelperNoOp3(),
    internal val openWithdraw: () -> Unit = MarketingSignInHelperNoOp4(),
    private val onWithdrawForUnclaimedReminder: () -> Unit = MarketingSignInHelperNoOp5(),
    internal val openPrizesPage: (availablePrizeCount: Int) -> Unit = MarketingSignInHelperIntNoOp6(),
    private val openExchangeRecords: () -> Unit = MarketingSignInHelperNoOp7(),
    private val startAddressForResult: (recordId: Long, requestCode: Int) -> Unit,
    private val onAdNotCompleted: (retryAction: () -> Unit) -> Unit,
) {
    companion object {
        private const val TAG = "MarketingSignInHelper"
        /**
         * Request code that the host must use to route the address picker's result back into
         * onAddressResult.
         */
        const val REQUEST_MARKETING_LOTTERY_ADDRESS = 21001
        private const val MARKETING_LOG_TAG = "MarketingLottery"
        /**
         * The three claim types are compared against claimType on draw results and on stored prize
         * items to pick the dialog and claim path.
         */
        private const val CLAIM_TYPE_DIRECT_SHARE = 1
        private const val CLAIM_TYPE_CONDITION = 2
        private const val CLAIM_TYPE_PHYSICAL = 3
        /**
         * A win opens the cash dialog only when this prize type comes together with
         * CLAIM_TYPE_DIRECT_SHARE.
         */
        private const val PRIZE_TYPE_CASH = 1
        private const val LOTTERY_TYPE_NINE_GRID = "NINE_GRID"
        /**
         * The match ignores case. Any other value, null included, opens the nine-grid dialog.
         */
        private const val LOTTERY_TYPE_FLIP_CARD = "FLIP_CARD"
        /**
         * Delay before the check-in dialog is forced open when one of its two loads has not
         * answered.
         */
        private const val CHECKIN_DIALOG_TIMEOUT_MS = 6000L

        // This works like a two-way countdown latch. Each bridge callback calls it exactly once,
        // and the dialog opens on the call that brings pendingCount to 0. A reply that arrives
        // after the timeout pushes the count below 0, and `shown` keeps it from opening a second
        // dialog. The refs are shared by the callbacks of one open, and the callbacks and the
        // timeout are expected on the main thread.
        internal fun openMarketingCheckinDialogTryShow(
            pendingCount: Ref.IntRef,
            shown: Ref.BooleanRef,
            helper: MarketingSignInHelper,
            onDismiss: () -> Unit,
            signStatus: Ref.ObjectRef<SignInStatusResponse?>,
            milestoneActivity: Ref.ObjectRef<MarketingLotteryActivityItem?>,
            sourceTag: String,
        ) {
            pendingCount.element--
            LogUtil.d(MARKETING_LOG_TAG, "签到弹窗就绪检查: source=$sourceTag, pendingCount=${pendingCount.element}")
            // With a count of 2, the first reply leaves 1 and returns here. The second leaves 0
            // and falls through.
            if (pendingCount.element > 0 || shown.element) return
            shown.element = true
            // Once the dialog is committed, the fallback timeout must not run, so all callbacks
            // posted on this handler are dropped.
            helper.checkinDialogTimeoutHandler.removeCallbacksAndMessages(null)
            helper.hideLoading()
            // Loading is hidden before the liveness check, so the indicator is cleared even when
            // no dialog can be shown.
            if (!helper.isAlive()) return
            // The factory gets the Ref holders rather than their values, so whatever the finished
            // loads stored is read when the dialog is built.
            helper.showDialog(OpenCheckinTryShowDialogFactory(helper, signStatus, milestoneActivity), onDismiss)
        }
    }

    /**
     * Set to true when a lottery-chance video starts. The code here resets it to false when
     * preOpen fails or returns no trans_id. It is internal, so other code in the module can read
     * or reset it.
     */
    internal var isProcessingRedPacket = false

    /**
     * The physical-prize record waiting for an address. It is set just before the address picker
     * opens. Bind success, bind failure and an invalid address id clear it. When it is null or not
     * positive, the address result is rejected and nothing is bound.
     */
    private var pendingMarketingLotteryAddressRecordId: Long? = null
    /**
     * The activity list from the latest successful load, either at check-in or on a cache refresh.
     * It is used only to look up an activity's thanksText by id.
     */
    private var cachedLotteryActivities: List<MarketingLotteryActivityItem> = emptyList()
    /**
     * One handler shared by every check-in open. removeCallbacksAndMessages(null) clears all it
     * holds, and only the check-in timeout is ever posted to it.
     */
    private val checkinDialogTimeoutHandler = Handler(Looper.getMainLooper())

    /**
     * The gates run in order: already shown this session, the profile flag, login, then a
     * sign-status query. Each early exit calls onComplete directly, so the caller's startup
     * sequence never stalls on a skipped reminder. markShown runs only on the path that actually
     * opens the check-in dialog, or inside the unclaimed-record handler. onComplete is then passed
     * on as the dialog's dismiss callback, or into the handler objects.
     */
    fun checkMarketingStartupReminders(
        alreadyShown: () -> Boolean,
        markShown: () -> Unit,
        onComplete: () -> Unit = MarketingSignInHelperStartupNoOp(),
    ) {
        if (alreadyShown()) {
            LogUtil.d(MARKETING_LOG_TAG, "启动营销提醒: 本会话已展示过，跳过")
            onComplete()
            return
        }

        if (!ProfileGate.isImmediateSigninReminder()) {
            LogUtil.d(MARKETING_LOG_TAG, "启动营销提醒: immediate_signin_reminder=0，不主动弹窗")
            onComplete()
            return
        }

        val user = JsonUtils.getNewUser()
        if (user == null || user.user_id.isNullOrBlank()) {
            LogUtil.d(MARKETING_LOG_TAG, "启动营销提醒: 未登录，跳过")
            onComplete()
            return
        }

        LogUtil.d(MARKETING_LOG_TAG, "启动营销提醒: 开始查询签到状态")
        bridge.loadMarketingSignStatus(
            onSuccess = { signStatus ->
                if (!signStatus.isToday_signed) {
                    LogUtil.d(MARKETING_LOG_TAG, "启动营销提醒: 今日未签，直接弹签到弹窗")
                    // The host can be destroyed while the status request is in flight. In that
                    // case only onComplete runs and the session is not marked.
                    if (!isAlive()) {
                        onComplete()
                        return@loadMarketingSignStatus
                    }
                    markShown()
                    openMarketingCheckinDialog(onDismiss = onComplete)
                } else {
                    LogUtil.d(MARKETING_LOG_TAG, "启动营销提醒: 今日已签，查询最新未领取中奖记录")
                    // No unclaimed record arrives as onFail, which also completes the chain.
                    bridge.loadMarketingLotteryLatestUnclaimed(
                        onSuccess = MarketingSignInHelperUnclaimedReminder(this, onComplete, markShown),
                        onFail = MarketingSignInHelperNoRecordLog(onComplete)
                    )
                }
            },
            onFail = MarketingSignInHelperStatusQueryErrorLog(onComplete)
        )
    }

    /**
     * Starts two independent loads and opens the dialog once both have reported, or after the
     * timeout. Example: status returns at 1 s (count 1, nothing shown) and activities at 2 s
     * (count 0, dialog shown). If activities never return, the timeout at 6 s drives the count to
     * 0 and shows the dialog. A later activities reply takes the count to -1 and does nothing.
     */
    fun openMarketingCheckinDialog(onDismiss: () -> Unit = CheckinDialogDismissed) {
        LogUtil.d(MARKETING_LOG_TAG, "打开签到弹窗: 并行拉取签到状态+活动配置")
        showLoading()

        val signStatus = Ref.ObjectRef<SignInStatusResponse?>()
        val milestoneActivity = Ref.ObjectRef<MarketingLotteryActivityItem?>()
        // One pending slot for each of the two bridge requests started below.
        val pendingCount = Ref.IntRef().apply { element = 2 }
        val shown = Ref.BooleanRef()

        // Fallback: if a request never returns, count it as done and show the dialog anyway
        checkinDialogTimeoutHandler.removeCallbacksAndMessages(null)
        checkinDialogTimeoutHandler.postDelayed({
            // The fallback does nothing when the dialog is already up, when both replies are in,
            // or when the host is gone.
            if (shown.element || pendingCount.element <= 0 || !isAlive()) return@postDelayed
            LogUtil.e(MARKETING_LOG_TAG, "签到弹窗兜底超时触发: pendingCount=${pendingCount.element}")
            // Each call takes off one slot. The call that reaches 0 opens the dialog, so a count
            // of 1 means one iteration and a count of 2 means two.
            while (pendingCount.element > 0) {
                openMarketingCheckinDialogTryShow(pendingCount, shown, this, onDismiss, signStatus, milestoneActivity, "timeout")
            }
        }, CHECKIN_DIALOG_TIMEOUT_MS)

        // A failed status load leaves signStatus null. The dialog then opens without prompt text
        // instead of waiting for the timeout.
        bridge.loadMarketingSignStatus(
            onSuccess = CheckinStatusHandler(signStatus, pendingCount, shown, this, onDismiss, milestoneActivity),
            onFail = OpenCheckinSignStatusFailHandler(signStatus, pendingCount, shown, this, onDismiss, milestoneActivity)
        )

        // Success also refreshes the shared activity cache, so later lottery dialogs can find
        // thanksText without another request.
        bridge.loadMarketingLotteryActivities(
            onSuccess = { activities ->
                cachedLotteryActivities = activities
                milestoneActivity.element = pickMilestoneActivity(activities)
                openMarketingCheckinDialogTryShow(pendingCount, shown, this, onDismiss, signStatus, milestoneActivity, "activities")
            },
            onFail = OpenCheckinActivitiesFailHandler(milestoneActivity, pendingCount, shown, this, onDismiss, signStatus)
        )
    }

    /**
     * Sign-in is blocked while a rewarded video plays and for logged-out users. Both cases show a
     * toast and make no network request.
     */
    fun requestMarketingCheckin() {
        LogUtil.d(MARKETING_LOG_TAG, "点击营销签到入口，准备预拉签到广告")
        if (isRewardVideoPlaying()) {
            LogUtil.d(MARKETING_LOG_TAG, "营销签到拦截: 激励视频播放中")
            ToastUtils.showShort("广告播放中，请稍后")
            return
        }
        val user = JsonUtils.getNewUser()
        if (user == null || user.user_id.isNullOrBlank()) {
            LogUtil.d(MARKETING_LOG_TAG, "营销签到拦截: 未登录")
            ToastUtils.showShort("请先登录")
            return
        }
        // On the success path loading stays visible through the pre-report and ad load. The
        // video's exposure or failure callback hides it.
        showLoading()
        bridge.requestSignPreReport(
            onSuccess = { preReportResp ->
                LogUtil.d(MARKETING_LOG_TAG, "营销签到预拉成功，开始播放签到激励视频")
                startMarketingSignRewardVideo(user.user_id, preReportResp)
            },
            onDenied = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销签到预拉被拒: $it")
                ToastUtils.showShort(it)
            },
            onFail = {
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销签到预拉失败: $it")
                ToastUtils.showShort(it)
            }
        )
    }

    /**
     * Same gating and pre-report flow as requestMarketingCheckin, with the chosen signDate passed
     * to both the pre-report and the video step.
     */
    fun requestMarketingMakeup(signDate: String) {
        LogUtil.d(MARKETING_LOG_TAG, "点击营销补签: signDate=$signDate")
        if (isRewardVideoPlaying()) {
            LogUtil.d(MARKETING_LOG_TAG, "营销补签拦截: 激励视频播放中")
            ToastUtils.showShort("广告播放中，请稍后")
            return
        }
        val user = JsonUtils.getNewUser()
        if (user == null || user.user_id.isNullOrBlank()) {
            LogUtil.d(MARKETING_LOG_TAG, "营销补签拦截: 未登录")
            ToastUtils.showShort("请先登录")
            return
        }
        showLoading()
        bridge.requestMakeupPreReport(
            signDate = signDate,
            onSuccess = { preReportResp ->
                LogUtil.d(MARKETING_LOG_TAG, "营销补签预拉成功，开始播放补签激励视频")
                startMarketingMakeupRewardVideo(user.user_id, signDate, preReportResp)
            },
            onDenied = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销补签预拉被拒: $it")
                ToastUtils.showShort(it)
            },
            onFail = {
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销补签预拉失败: $it")
                ToastUtils.showShort(it)
            }
        )
    }

    /**
     * Wraps the sign-in rewarded video. Every ending callback (fail, close, skipped) calls
     * onRewardVideoEnd, hides loading and clears the stored sign report list. Exposure only hides
     * loading. The report list filled during playback is sent on reward verification.
     */
    private fun startMarketingSignRewardVideo(userId: String, preReportResp: LaquResponse) {
        onRewardVideoStart()
        // The list is cleared before loading, so the records sent later come only from this video.
        AdReportStorage.clearSignReportList()
        adManager.loadRewardVideoAd(
            laquResponse = preReportResp,
            userId = userId,
            onFail = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearSignReportList()
                LogUtil.e(MARKETING_LOG_TAG, "营销签到激励视频加载失败")
                ToastUtils.showShort("签到广告加载失败")
            },
            onClose = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearSignReportList()
                LogUtil.d(MARKETING_LOG_TAG, "营销签到激励视频关闭")
            },
            onExposure = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销签到激励视频曝光")
            },
            onRewardVerify = {
                val list = AdReportStorage.getSignReportList()
                LogUtil.d(MARKETING_LOG_TAG, "营销签到激励视频奖励验证成功，准备签到上报: reports=${list.size}")
                if (list.isNullOrEmpty()) {
                    // With no stored ad records there is nothing to report, so the flow ends with
                    // a toast and no sign-in request.
                    hideLoading()
                    ToastUtils.showShort("签到上报数据为空")
                    AdReportStorage.clearSignReportList()
                } else {
                    // Loading is shown again because exposure hid it, and the sign report is a new
                    // request.
                    showLoading()
                    bridge.requestSignReport(
                        reports = list,
                        onSuccess = MarketingSignRewardVerifiedHandler(this),
                        onFail = MarketingSignRewardFailureHandler(this)
                    )
                }
            },
            onSkipped = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearSignReportList()
                LogUtil.d(MARKETING_LOG_TAG, "营销签到激励视频未完整观看")
                showMarketingAdNotCompletedDialog(MarketingSignCheckinRetryAction(this))
            },
            storageType = "sign",
            sense = "101"
        )
    }

    /**
     * Mirrors startMarketingSignRewardVideo for make-up sign-in. It uses the same storage bucket
     * and sense. Reward verification is handed to a submitter that carries signDate, and a skipped
     * video offers a retry for the same date.
     */
    private fun startMarketingMakeupRewardVideo(
        userId: String,
        signDate: String,
        preReportResp: LaquResponse,
    ) {
        onRewardVideoStart()
        AdReportStorage.clearSignReportList()
        adManager.loadRewardVideoAd(
            laquResponse = preReportResp,
            userId = userId,
            onFail = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearSignReportList()
                LogUtil.e(MARKETING_LOG_TAG, "营销补签激励视频加载失败")
                ToastUtils.showShort("补签广告加载失败")
            },
            onClose = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearSignReportList()
                LogUtil.d(MARKETING_LOG_TAG, "营销补签激励视频关闭")
            },
            onExposure = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销补签激励视频曝光")
            },
            onRewardVerify = MarketingMakeupReportSubmitter(signDate, this),
            onSkipped = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearSignReportList()
                LogUtil.d(MARKETING_LOG_TAG, "营销补签激励视频未完整观看")
                showMarketingAdNotCompletedDialog(MarketingMakeupRetryAction(this, signDate))
            },
            storageType = "sign",
            sense = "101"
        )
    }

    /**
     * An in_type of "toast" gives a brief toast only. Any other value refreshes the balance and
     * shows the check-in success dialog, whose lottery action uses this same rewardData.
     */
    internal fun handleMarketingSignSuccess(rewardData: SignInRewardDialogData) {
        hideLoading()
        AdReportStorage.clearSignReportList()
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销签到上报成功: amount=${rewardData.amount}, inType=${rewardData.in_type}, " +
                    "message=${rewardData.message}, lotteryQualified=${rewardData.lottery_qualified}, " +
                    "activityId=${rewardData.lottery_activity_id}, activityName=${rewardData.lottery_activity_name}, " +
                    "lotteryType=${rewardData.lottery_type}, prompt=${rewardData.lottery_prompt_text}, " +
                    "lotteryRemaining=${rewardData.lottery_remaining}"
        )
        // A null message becomes empty, so the toast falls back to the default success text.
        val msg = rewardData.message ?: ""
        if (rewardData.in_type == "toast") {
            ToastUtils.showShort(msg.ifEmpty { "签到成功" })
        } else {
            loadAccountBalance()
            // The liveness check sits after the balance refresh, so the refresh is still requested
            // when the host is gone.
            if (!isAlive()) return
            showDialog({
                // These arguments are positional. Here the later slot does nothing and the draw slot
                // starts the lottery from this sign result.
                MarketingCheckinSuccessDialog(
                    activityRef() ?: return@showDialog Dialog(activityRef()!!),
                    rewardData.lottery_prompt_text,
                    rewardData.lottery_activity_name,
                    rewardData.lottery_remaining,
                    SignSuccessFinished,
                    SignSuccessStartLottery(this, rewardData)
                )
            }, SignSuccessDismissed)
        }
    }

    /**
     * Both branches end in a toast. Only a non-toast in_type also refreshes the account balance.
     */
    internal fun handleMarketingMakeupSuccess(rewardData: SignInRewardDialogData) {
        hideLoading()
        AdReportStorage.clearSignReportList()
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销补签上报成功: amount=${rewardData.amount}, inType=${rewardData.in_type}, message=${rewardData.message}"
        )
        val msg = rewardData.message ?: ""
        if (rewardData.in_type == "toast") {
            ToastUtils.showShort(msg.ifEmpty { "补签成功" })
        } else {
            loadAccountBalance()
            ToastUtils.showShort(msg.ifEmpty { "补签成功" })
        }
    }

    /**
     * A missing activity id becomes 0 and counts as not qualified. Remaining counts that are null,
     * zero or negative become 1. For example, qualified with id 8 and lottery_remaining 0 opens
     * activity 8 with remaining 1.
     */
    fun startMarketingLotteryFromSign(rewardData: SignInRewardDialogData) {
        val activityId = rewardData.lottery_activity_id ?: 0L
        val lotteryType = rewardData.lottery_type
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销签到成功页点击立即抽奖: activityId=$activityId, lotteryType=$lotteryType, qualified=${rewardData.lottery_qualified}"
        )
        if (rewardData.lottery_qualified == true && activityId > 0L) {
            showMarketingLottery(
                activityId = activityId,
                lotteryType = lotteryType,
                remaining = rewardData.lottery_remaining?.takeIf { it > 0 } ?: 1
            )
        } else {
            // Without a lottery, a non-blank prompt text from the server is shown. Otherwise the
            // generic "no chance" toast appears.
            rewardData.lottery_prompt_text?.takeIf { it.isNotBlank() }
                ?.let { ToastUtils.showShort(it) }
                ?: ToastUtils.showShort("暂无抽奖机会")
        }
    }

    /**
     * Loads the prize preview before opening any lottery dialog. A failed preview does not block
     * the lottery. The dialog then opens with a null preview and the ids the caller passed.
     */
    fun showMarketingLottery(activityId: Long, lotteryType: String?, remaining: Int) {
        if (!isAlive()) return
        if (activityId <= 0L) {
            LogUtil.d(MARKETING_LOG_TAG, "打开营销抽奖拦截: activityId无效")
            ToastUtils.showShort("暂无抽奖机会")
            return
        }

        LogUtil.d(
            MARKETING_LOG_TAG,
            "准备打开营销抽奖弹窗: activityId=$activityId, lotteryType=$lotteryType, remaining=$remaining，先拉奖项预览"
        )
        showLoading()
        // On success the server's activityId is preferred when it is positive, and its lotteryType
        // when it is non-null. Otherwise the caller's values are kept.
        bridge.loadMarketingLotteryActivityPrizes(
            activityId = activityId,
            onSuccess = { prizesResponse ->
                hideLoading()
                val finalActivityId =
                    if (prizesResponse.activityId > 0L) prizesResponse.activityId else activityId
                val finalLotteryType = prizesResponse.lotteryType ?: lotteryType
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "营销抽奖奖项预览可用，展示弹窗: activityId=$finalActivityId, lotteryType=$finalLotteryType, remaining=$remaining, prizes=${prizesResponse.prizes.size}"
                )
                showMarketingLotteryDialog(finalActivityId, finalLotteryType, remaining, prizesResponse)
            },
            onFail = { errorMsg ->
                hideLoading()
                LogUtil.e(
                    MARKETING_LOG_TAG,
                    "营销抽奖奖项预览失败，使用本地兜底奖品展示: $errorMsg"
                )
                showMarketingLotteryDialog(activityId, lotteryType, remaining, null)
            }
        )
    }

    /**
     * thanksText comes from the activity cache. A cache miss starts a background refresh, which
     * can only help later opens, so this dialog gets null. Flip-card dialogs set autoShowResult to
     * false, and both variants route draws and results back through this helper.
     */
    private fun showMarketingLotteryDialog(
        activityId: Long,
        lotteryType: String?,
        remaining: Int,
        prizesResponse: MarketingLotteryActivityPrizesResponse?,
    ) {
        val thanksText = resolveLotteryThanksText(activityId)
        val isFlipCard =
            lotteryType.equals(LOTTERY_TYPE_FLIP_CARD, ignoreCase = true)
        if (isFlipCard) {
            showDialog({
                MarketingFlipLotteryDialog(
                    activityRef() ?: return@showDialog Dialog(activityRef()!!),
                    activityId = activityId,
                    remaining = remaining,
                    prizePreview = prizesResponse,
                    thanksText = thanksText,
                    onDrawRequested = MarketingLotteryDrawRequester(this),
                    onLotteryFinished = MarketingLotteryFlipCardResultHandler(this, activityId),
                    autoShowResult = false
                )
            }, MarketingLotteryFlipCardDismissNoOp)
        } else {
            showDialog({
                MarketingDailyLotteryDialog(
                    activityRef() ?: return@showDialog Dialog(activityRef()!!),
                    activityId = activityId,
                    remaining = remaining,
                    prizePreview = prizesResponse,
                    thanksText = thanksText,
                    onDrawRequested = MarketingLotteryNineGridDrawRequester(this),
                    onLotteryFinished = MarketingLotteryNineGridResultHandler(this, activityId)
                )
            }, MarketingLotteryNineGridDismissNoOp)
        }
    }

    /**
     * Bad ids and a playing video are reported through onFail synchronously, without a network
     * call, so the dialog's failure handling runs right away.
     */
    internal fun requestMarketingLotteryDraw(
        activityId: Long,
        onSuccess: (result: MarketingLotteryDrawResponse) -> Unit,
        onFail: (message: String) -> Unit,
    ) {
        if (activityId <= 0L) {
            onFail("活动信息异常")
            return
        }
        if (isRewardVideoPlaying()) {
            onFail("广告播放中，请稍后")
            return
        }
        LogUtil.d(MARKETING_LOG_TAG, "营销抽奖发起draw: activityId=$activityId")
        bridge.drawMarketingLottery(activityId, RequestLotteryDrawSuccessHandler(onSuccess), RequestLotteryDrawFailHandler(onFail))
    }

    /**
     * The order of branches sets which dialog appears. A loss goes to a near-miss dialog or a
     * toast. A cash prize with direct share goes to the cash dialog. Every other win goes to the
     * provider, which chooses between the mystery and success dialogs.
     */
    internal fun handleMarketingLotteryResult(
        result: MarketingLotteryDrawResponse,
        activityId: Long,
        lotteryType: String?,
    ) {
        if (!isAlive()) return
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖动画结束处理结果: activityId=$activityId, lotteryType=$lotteryType, " +
                    "isWon=${result.isWon}, recordId=${result.recordId}, prizeName=${result.prizeName}, " +
                    "prizeType=${result.prizeType}, shareAmount=${result.shareAmount}, " +
                    "claimType=${result.claimType}, remaining=${result.remaining}, isSatisfied=${result.isSatisfied}, " +
                    "expireAt=${result.expireAt}, message=${result.message}"
        )

        if (!result.isWon) {
            val msg = result.message
            // The near-miss dialog, with its watch-video retry, appears when the loss has a record
            // id or no message. Example: recordId null with message "x" skips to a plain toast of
            // "x".
            if (result.recordId != null || msg.isNullOrBlank()) {
                showDialog({
                    MarketingLotteryNearMissDialog(
                        activityRef() ?: return@showDialog Dialog(activityRef()!!),
                        LotteryResultClosed,
                        LotteryResultCancelled,
                        MarketingLotteryRetryVideoRequest(this, activityId, lotteryType)
                    )
                }, LotteryResultDismissed)
                return
            }
            LogUtil.d(MARKETING_LOG_TAG, "营销抽奖未中奖且无记录，直接提示: $msg")
            ToastUtils.showShort(msg)
            return
        }

        // A cash prize needs both conditions here. A cash prize with any other claim type falls
        // through to the generic provider.
        if (result.prizeType == PRIZE_TYPE_CASH && result.claimType == CLAIM_TYPE_DIRECT_SHARE) {
            showDialog({
                MarketingCashRewardDialog(
                    activityRef() ?: return@showDialog Dialog(activityRef()!!),
                    drawResponse = result,
                    onClaim = ClaimCashCallback(this, result),
                    onWithdraw = OpenWithdrawAction(this)
                )
            }, LotteryResultDismissed)
            return
        }

        // Condition-claim prizes not yet satisfied open the mystery dialog right away, and
        // progress is filled in later. Every other win uses the generic success dialog.
        showDialog(LotteryResultDialogProvider(result, this), LotteryResultDismissed)
    }

    /**
     * Progress can only be fetched for a real record, so null or non-positive record ids leave the
     * dialog as it is. The matching and update happen in the success handler, which gets the
     * record id, the draw result and the dialog.
     */
    internal fun enrichMysteryPrizeProgress(
        result: MarketingLotteryDrawResponse,
        dialog: MarketingLotteryMysteryPrizeDialog,
    ) {
        val recordId = result.recordId
        if (recordId != null && recordId > 0L) {
            bridge.loadMarketingLotteryPrizes(
                1, 20, 0,
                onSuccess = MysteryPrizeRecordLookup(recordId, this, result, dialog),
                onFail = MysteryPrizeListLoadFailure(recordId)
            )
        }
    }

    /**
     * A response with success false shows the server message, or a default. Success refreshes the
     * balance, then opens the share dialog when isShared is true and the task-done dialog
     * otherwise. fallbackAmount goes to both dialog factories.
     */
    internal fun claimMarketingCashFromDialog(
        recordId: Long,
        isShared: Boolean,
        fallbackAmount: Int?,
    ) {
        LogUtil.d(MARKETING_LOG_TAG, "现金红包领取: recordId=$recordId, isShared=$isShared")
        showLoading()
        bridge.claimMarketingLottery(
            recordId = recordId,
            isShared = isShared,
            onSuccess = {
                hideLoading()
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "现金红包领取返回: recordId=$recordId, isShared=$isShared, success=${it.success}, amount=${it.amount}, message=${it.message}"
                )
                if (!it.success) {
                    ToastUtils.showShort(it.message ?: "领取失败")
                    return@claimMarketingLottery
                }
                loadAccountBalance()
                if (isShared) {
                    showDialog(
                        MarketingSignInHelperCashShareDialogFactory(this, it, fallbackAmount),
                        MarketingSignInHelperCashDialogNoOp2()
                    )
                } else {
                    showDialog(
                        MarketingSignInHelperCashTaskDoneDialogFactory(this, it, fallbackAmount),
                        MarketingSignInHelperCashDialogNoOp4()
                    )
                }
            },
            onFail = { errorMsg ->
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "现金红包领取失败: $errorMsg")
                ToastUtils.showShort(errorMsg)
            }
        )
    }

    /**
     * A toast appears on failure or for a physical prize. Example: physical success with a null
     * message shows "领取成功". Non-physical success shows no toast and opens the task-done dialog.
     * Physical success goes on to address selection.
     */
    internal fun claimMarketingLotteryFromDialog(
        recordId: Long,
        isShared: Boolean,
        isPhysicalPrize: Boolean,
        fallbackAmount: Int?,
    ) {
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖结果弹窗点击领取: recordId=$recordId, isShared=$isShared, isPhysicalPrize=$isPhysicalPrize"
        )
        showLoading()
        bridge.claimMarketingLottery(
            recordId = recordId,
            isShared = isShared,
            onSuccess = { claimResponse ->
                hideLoading()
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "营销抽奖领奖完成: recordId=$recordId, isShared=$isShared, success=${claimResponse.success}, " +
                            "amount=${claimResponse.amount}, orderId=${claimResponse.orderId}, message=${claimResponse.message}"
                )
                if (!claimResponse.success || isPhysicalPrize) {
                    ToastUtils.showShort(
                        claimResponse.message
                            ?: if (claimResponse.success) "领取成功" else "领取失败"
                    )
                }
                if (!claimResponse.success) return@claimMarketingLottery
                loadAccountBalance()
                if (isPhysicalPrize) {
                    openMarketingLotteryAddressSelector(recordId, claimResponse.orderId, "中奖弹窗")
                } else {
                    showDialog(
                        MarketingSignInHelperLotteryTaskDoneDialogFactory(this, claimResponse, fallbackAmount),
                        MarketingSignInHelperLotteryDialogNoOp2()
                    )
                }
            },
            onFail = { errorMsg ->
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销抽奖领奖失败回调: $errorMsg")
                ToastUtils.showShort(errorMsg)
            }
        )
    }

    /**
     * The record id is stored before the picker starts, so the later result can be bound to it.
     * orderId is only logged.
     */
    private fun openMarketingLotteryAddressSelector(
        recordId: Long,
        orderId: Long?,
        source: String,
    ) {
        if (!isAlive()) return
        pendingMarketingLotteryAddressRecordId = recordId
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖实物领取成功，打开地址列表: source=$source, recordId=$recordId, orderId=$orderId"
        )
        startAddressForResult(recordId, REQUEST_MARKETING_LOTTERY_ADDRESS)
    }

    /**
     * Entry point for the host once the address picker returns for
     * REQUEST_MARKETING_LOTTERY_ADDRESS.
     */
    fun onAddressResult(addressId: Long, addressName: String?, addressPhone: String?) {
        bindMarketingLotteryAddress(addressId, addressName, addressPhone)
    }

    /**
     * Binds the picked address to the stored physical-prize record. The pending id is cleared on
     * every outcome except a missing record id, so a stale id cannot be bound twice. Successful
     * binding opens the exchange records page.
     */
    private fun bindMarketingLotteryAddress(
        addressId: Long,
        addressName: String?,
        addressPhone: String?,
    ) {
        val recordId = pendingMarketingLotteryAddressRecordId
        if (recordId == null || recordId <= 0L) {
            LogUtil.e(
                MARKETING_LOG_TAG,
                "营销抽奖绑定地址拦截: 待绑定recordId为空, addressId=$addressId"
            )
            ToastUtils.showShort("奖品记录异常")
            return
        }
        // An address id that is not positive means nothing valid was picked. The pending record is
        // dropped here too.
        if (addressId <= 0L) {
            LogUtil.e(
                MARKETING_LOG_TAG,
                "营销抽奖绑定地址拦截: addressId无效, recordId=$recordId"
            )
            pendingMarketingLotteryAddressRecordId = null
            ToastUtils.showShort("请选择收货地址")
            return
        }
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖开始绑定实物地址: recordId=$recordId, addressId=$addressId, name=$addressName, phone=$addressPhone"
        )
        showLoading()
        bridge.bindMarketingLotteryClaimAddress(
            prizeRecordId = recordId,
            addressId = addressId,
            onSuccess = {
                hideLoading()
                pendingMarketingLotteryAddressRecordId = null
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "营销抽奖实物地址绑定完成: recordId=$recordId, addressId=$addressId, success=${it.success}, orderId=${it.orderId}, message=${it.message}"
                )
                ToastUtils.showShort(it.message ?: if (it.success) "地址绑定成功" else "地址绑定失败")
                if (it.success) {
                    openExchangeRecords()
                }
            },
            onFail = { errorMsg ->
                hideLoading()
                pendingMarketingLotteryAddressRecordId = null
                LogUtil.e(
                    MARKETING_LOG_TAG,
                    "营销抽奖实物地址绑定失败: recordId=$recordId, addressId=$addressId, message=$errorMsg"
                )
                ToastUtils.showShort(errorMsg)
            }
        )
    }

    /**
     * Rebuilds a won draw response from the stored prize item, so the dialogs used for fresh draws
     * can be reused, with isSatisfied forced to true. Condition prizes first load their progress
     * and then show the mystery dialog. Unknown claim types are only logged.
     */
    internal fun showLatestUnclaimedReminder(
        recordId: Long,
        item: MarketingLotteryPrizeItem,
        onDismiss: () -> Unit = {},
    ) {
        // The branch follows the stored item's claimType. That value is copied into the rebuilt
        // response, so the dialogs see the same type.
        when (item.claimType) {
            CLAIM_TYPE_DIRECT_SHARE -> {
                val result = MarketingLotteryDrawResponse(
                    isWon = true,
                    recordId = recordId,
                    prizeName = item.prizeName,
                    prizeType = item.prizeType,
                    shareAmount = item.shareAmount,
                    shareClaimRatio = item.shareClaimRatio,
                    claimType = CLAIM_TYPE_DIRECT_SHARE,
                    isSatisfied = true,
                    expireAt = item.expireAt
                )
                showDialog({
                    MarketingCashRewardDialog(
                        activityRef() ?: return@showDialog Dialog(activityRef()!!),
                        drawResponse = result,
                        onClaim = ShowUnclaimedReminderClaimHandler(this, recordId, item),
                        onWithdraw = onWithdrawForUnclaimedReminder
                    )
                }, onDismiss)
            }
            CLAIM_TYPE_PHYSICAL -> {
                val result = MarketingLotteryDrawResponse(
                    isWon = true,
                    recordId = recordId,
                    prizeName = item.prizeName,
                    prizeType = item.prizeType,
                    shareAmount = item.shareAmount,
                    shareClaimRatio = item.shareClaimRatio,
                    claimType = CLAIM_TYPE_PHYSICAL,
                    isSatisfied = true,
                    expireAt = item.expireAt
                )
                showDialog({
                    MarketingLotterySuccessDialog(
                        activityRef() ?: return@showDialog Dialog(activityRef()!!),
                        drawResponse = result,
                        onClaim = UnclaimedReminderClaimAction(this, recordId, item)
                    )
                }, onDismiss)
            }
            // Progress is fetched first and written into the item, so the mystery dialog opens
            // with current numbers. Failure goes to a separate handler that also receives
            // onDismiss.
            CLAIM_TYPE_CONDITION -> {
                bridge.loadMarketingLotteryPrizeProgress(recordId,
                    onSuccess = { progress ->
                        fillProgressToPrizeItem(item, progress)
                        LogUtil.d(
                            MARKETING_LOG_TAG,
                            "启动条件大奖提醒: 进度返回, recordId=$recordId, satisfied=${progress.satisfied}, progressText=${item.progressText}, ratio=${item.progressRatio}"
                        )
                        if (!isAlive()) return@loadMarketingLotteryPrizeProgress
                        showDialog(ShowUnclaimedReminderMysteryDialogFactory(this, item, recordId), onDismiss)
                    },
                    onFail = UnclaimedReminderProgressFailureHandler(recordId, this, onDismiss, item)
                )
            }
            else -> LogUtil.e(
                MARKETING_LOG_TAG,
                "启动营销提醒: 未知claimType=${item.claimType}，不弹窗"
            )
        }
    }

    /**
     * Derives display progress from a condition string and a map of current values. The threshold
     * is the first ">= N" in the condition, or 5 when there is none. Example:
     * "consecutive_sign_days >= 7" with the value "3" gives threshold 7, current 3, ratio about
     * 0.43 and the text "已连续签到 3/7天".
     */
    internal fun fillProgressToPrizeItem(
        item: MarketingLotteryPrizeItem,
        progress: MarketingLotteryProgressResponse,
    ) {
        val cond = progress.claimCondition ?: ""
        val cv = progress.currentValues ?: emptyMap<String, Any>()
        val threshold =
            Regex(""">=\s*(\d+)""").find(cond)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 5
        // The first substring match wins, so the order matters. A condition naming both
        // consecutive and total sign days uses the consecutive key. An unknown condition falls
        // back to the invite count.
        val (key, label, unit) = when {
            "consecutive_sign_days" in cond -> Triple("consecutive_sign_days", "已连续签到", "天")
            "total_sign_days" in cond -> Triple("total_sign_days", "已累计签到", "天")
            "direct_referral_count" in cond -> Triple("direct_referral_count", "已直推", "人")
            "invite_count" in cond -> Triple("invite_count", "已邀请", "人")
            "user_level" in cond -> Triple("user_level", "当前等级", "级")
            "self_earn_coins" in cond -> Triple("self_earn_coins", "已获得金币", "")
            else -> Triple("invite_count", "已邀请", "人")
        }
        // Numbers are truncated, and strings are parsed as a double and then truncated ("2.9"
        // gives 2). Missing or other types count as 0.
        val current = when (val raw = cv[key]) {
            is Number -> raw.toInt()
            is String -> raw.toDoubleOrNull()?.toInt() ?: 0
            else -> 0
        }
        item.progressSatisfied = progress.satisfied
        // A satisfied condition always shows a full bar, whatever the current value. Otherwise the
        // ratio is clamped, so 9 of 7 shows 1.
        item.progressRatio = if (progress.satisfied) 1f
        else (current.toFloat() / threshold.toFloat()).coerceIn(0f, 1f)
        item.progressText =
            if (progress.satisfied) "已满足领取条件" else "$label $current/$threshold$unit"
        // The date is normalised by replacing "T" and keeping the first 19 characters, then parsed
        // in the device's default time zone. The days left are rounded down, plus one, with a
        // minimum of 1. So 36 hours left shows 2 days, and a past expiry shows 1. A parse
        // exception leaves the text null.
        item.progressExpireText = progress.expireAt?.let { expireStr ->
            try {
                val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                val cleanStr = expireStr.replace("T", " ").take(19)
                val expireMs = fmt.parse(cleanStr)?.time ?: 0L
                val daysLeft = TimeUnit.MILLISECONDS
                    .toDays((expireMs - System.currentTimeMillis()).coerceAtLeast(0L)).toInt()
                "还剩${(daysLeft + 1).coerceAtLeast(1)}天"
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Same gates as sign-in: no new video while one plays, and a login is required. Then a
     * separate pre-report is requested for the lottery chance.
     */
    internal fun requestMarketingLotteryRetryVideo(activityId: Long, lotteryType: String?) {
        LogUtil.d(
            MARKETING_LOG_TAG,
            "点击营销抽奖看视频再得机会: activityId=$activityId, lotteryType=$lotteryType"
        )
        if (isRewardVideoPlaying()) {
            LogUtil.d(MARKETING_LOG_TAG, "营销抽奖视频机会拦截: 激励视频播放中")
            ToastUtils.showShort("广告播放中，请稍后")
            return
        }
        val user = JsonUtils.getNewUser()
        if (user == null || user.user_id.isNullOrBlank()) {
            LogUtil.d(MARKETING_LOG_TAG, "营销抽奖视频机会拦截: 未登录")
            ToastUtils.showShort("请先登录")
            return
        }
        showLoading()
        bridge.requestMarketingLotteryPreReport(
            onSuccess = { preReportResp ->
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖视频机会预拉成功")
                startMarketingLotteryRetryVideo(user.user_id, preReportResp, activityId, lotteryType)
            },
            onDenied = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖视频机会预拉被拒: $it")
                ToastUtils.showShort(it)
            },
            onFail = {
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销抽奖视频机会预拉失败: $it")
                ToastUtils.showShort(it)
            }
        )
    }

    /**
     * The lottery-chance video keeps its own report list and storage type, apart from the sign
     * list. The chance is settled only on close and only when the rewardVerified flag is true. The
     * flag is held in a Ref and handed to the verify action. Close does not clear the list,
     * because settlement reads it afterwards.
     */
    private fun startMarketingLotteryRetryVideo(
        userId: String,
        preReportResp: LaquResponse,
        activityId: Long,
        lotteryType: String?,
    ) {
        onRewardVideoStart()
        isProcessingRedPacket = true
        val rewardVerified = Ref.BooleanRef()
        AdReportStorage.clearMarketingLotteryReportList()
        adManager.loadRewardVideoAd(
            laquResponse = preReportResp,
            userId = userId,
            onFail = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearMarketingLotteryReportList()
                LogUtil.e(MARKETING_LOG_TAG, "营销抽奖机会激励视频加载失败")
                ToastUtils.showShort("抽奖广告加载失败")
            },
            onClose = {
                onRewardVideoEnd()
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖机会激励视频关闭: rewardVerified=${rewardVerified.element}")
                if (rewardVerified.element) {
                    settleMarketingLotteryChanceAfterVideo(activityId, lotteryType)
                }
            },
            onExposure = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖机会激励视频曝光")
            },
            onRewardVerify = MarketingLotteryRetryRewardVerifiedAction(rewardVerified, this),
            onSkipped = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearMarketingLotteryReportList()
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖机会激励视频未完整观看")
                showMarketingAdNotCompletedDialog(MarketingLotteryRetryVideoRequest(this, activityId, lotteryType))
            },
            storageType = "marketing_lottery",
            sense = "102"
        )
    }

    /**
     * Settlement runs in two steps: preOpen returns a trans_id, then openMarketingLotteryChance
     * uses it with the same reports. On success the handler objects take over, and both failure
     * paths here reset the red-packet flag.
     */
    private fun settleMarketingLotteryChanceAfterVideo(activityId: Long, lotteryType: String?) {
        // The list is copied before it is cleared in the preOpen callback, so the second request
        // still sends the original reports.
        val reports = ArrayList(AdReportStorage.getMarketingLotteryReportList())
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖激励视频完成，开始preOpen结算，reports数量=${reports.size}"
        )
        // An empty report list is logged but does not stop the request, so the server decides.
        if (reports.isEmpty()) {
            LogUtil.e(MARKETING_LOG_TAG, "营销抽奖机会preOpen警告: 独立桶reports为空")
        }
        showLoading()
        bridge.preOpenMarketingLottery(
            reports = reports,
            onSuccess = { preOpenResponse ->
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "营销抽奖preOpen成功，trans_id=${preOpenResponse.trans_id}, amount=${preOpenResponse.amount}"
                )
                AdReportStorage.clearMarketingLotteryReportList()
                val transId = preOpenResponse.trans_id
                if (transId.isNullOrBlank()) {
                    hideLoading()
                    isProcessingRedPacket = false
                    ToastUtils.showShort("获取抽奖机会失败，请稍后再试")
                    return@preOpenMarketingLottery
                }
                bridge.openMarketingLotteryChance(
                    transId = transId,
                    reports = reports,
                    onSuccess = SettleChanceOpenSuccessHandler(this, activityId, lotteryType),
                    onError = SettleChanceOpenFailHandler(this)
                )
            },
            onError = { errorMsg ->
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销抽奖preOpen失败: $errorMsg")
                isProcessingRedPacket = false
                ToastUtils.showShort("获取抽奖机会失败，请稍后再试")
            }
        )
    }

    /**
     * After a chance is granted, the status list is loaded again to get the current remaining
     * count, and the lottery is reopened with it. The server's lotteryType is used when present.
     */
    internal fun refreshMarketingLotteryStatusAfterChance(
        activityId: Long,
        lotteryType: String?,
    ) {
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖机会结算完成，查询status刷新次数: activityId=$activityId, lotteryType=$lotteryType"
        )
        showLoading()
        bridge.loadMarketingLotteryStatus(
            onSuccess = { statusList ->
                hideLoading()
                val status = resolveMarketingLotteryStatus(statusList, activityId)
                if (status == null) {
                    LogUtil.e(
                        MARKETING_LOG_TAG,
                        "营销抽奖status刷新后未找到活动: activityId=$activityId, statusCount=${statusList.size}"
                    )
                    ToastUtils.showShort("抽奖次数刷新失败，请稍后再试")
                    return@loadMarketingLotteryStatus
                }
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "营销抽奖status刷新成功: activityId=${status.activityId}, lotteryType=${status.lotteryType}, remaining=${status.remaining}"
                )
                showMarketingLottery(
                    activityId = status.activityId,
                    lotteryType = status.lotteryType ?: lotteryType,
                    remaining = status.remaining
                )
            },
            onFail = { errorMsg ->
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销抽奖status刷新失败: $errorMsg")
                ToastUtils.showShort("抽奖次数刷新失败，请稍后再试")
            }
        )
    }

    /**
     * The activity with the preferred id is chosen first, then the first entry that can draw with
     * remaining above 0, then the first entry. An empty list gives null. Example: for id 5,
     * entries [{3, canDraw, 2}, {4, no draw}] give activity 3.
     */
    private fun resolveMarketingLotteryStatus(
        statusList: List<MarketingLotteryStatusItem>,
        preferredActivityId: Long?,
    ): MarketingLotteryStatusItem? {
        val preferred = preferredActivityId?.let { activityId ->
            statusList.firstOrNull { it.activityId == activityId }
        }
        return preferred
            ?: statusList.firstOrNull { it.canDraw && it.remaining > 0 }
            ?: statusList.firstOrNull()
    }

    /**
     * The retry prompt is skipped when the host is gone, because it would have no screen to appear
     * on.
     */
    private fun showMarketingAdNotCompletedDialog(onRetry: () -> Unit) {
        if (!isAlive()) return
        onAdNotCompleted(onRetry)
    }

    /**
     * The value returned comes only from the current cache. A miss starts a refresh that updates
     * the cache for later calls only.
     */
    private fun resolveLotteryThanksText(activityId: Long): String? {
        val matched = cachedLotteryActivities.firstOrNull { it.activityId == activityId }
        return matched?.thanksText.also {
            if (it == null) refreshLotteryActivitiesCache(activityId)
        }
    }

    private fun refreshLotteryActivitiesCache(activityId: Long) {
        // A cache that is not empty is kept even when it lacks this id. Only an empty cache
        // triggers a load.
        if (cachedLotteryActivities.isEmpty().not()) return
        bridge.loadMarketingLotteryActivities(
            onSuccess = { activities ->
                cachedLotteryActivities = activities
                LogUtil.d(MARKETING_LOG_TAG, "活动配置缓存已更新: count=${activities.size}")
            },
            onFail = RefreshLotteryActivitiesCacheFailLogger
        )
    }

    /**
     * Only activities with a positive targetDays qualify. Among them the highest cycle weight
     * wins, and maxByOrNull keeps the first of equal weights. Example: [WEEK 7 days, MONTH 30
     * days, DAY 0 days] gives MONTH. No qualifying activity gives null.
     */
    private fun pickMilestoneActivity(
        activities: List<MarketingLotteryActivityItem>,
    ): MarketingLotteryActivityItem? {
        if (activities.isEmpty()) return null
        val milestoneActivities = activities.filter { (it.targetDays ?: 0) > 0 }
        val target = when {
            milestoneActivities.isNotEmpty() -> {
                milestoneActivities.maxByOrNull { pickMilestoneActivityWeight(it) }
            }
            else -> null
        }
        return target
    }

    /**
     * cycleType is uppercased, so "month" and "MONTH" weigh the same. Null and unknown cycles
     * weigh 1.
     */
    private fun pickMilestoneActivityWeight(activity: MarketingLotteryActivityItem): Int {
        return when (activity.cycleType?.uppercase()) {
            "YEAR", "MONTH" -> 3
            "WEEK" -> 2
            else -> 1
        }
    }

    fun release() {
        // Cancels a pending check-in timeout, so the fallback cannot run against a torn-down host.
        checkinDialogTimeoutHandler.removeCallbacksAndMessages(null)
    }
}
