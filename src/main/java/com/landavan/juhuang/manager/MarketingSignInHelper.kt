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
import com.landavan.juhuang.ui.dialog.MarketingCashClaimDialog
import com.landavan.juhuang.ui.dialog.MarketingCashRewardDialog
import com.landavan.juhuang.ui.dialog.MarketingCheckinSuccessDialog
import com.landavan.juhuang.ui.dialog.MarketingDailyLotteryDialog
import com.landavan.juhuang.ui.dialog.MarketingFlipLotteryDialog
import com.landavan.juhuang.ui.dialog.MarketingLotteryClaimDialog
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog
import com.landavan.juhuang.ui.dialog.MarketingLotteryNearMissDialog
import com.landavan.juhuang.ui.dialog.MarketingLotteryProgressDialog
import com.landavan.juhuang.ui.dialog.MarketingLotterySharedRewardDialog
import com.landavan.juhuang.ui.dialog.MarketingLotterySuccessDialog
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.ProfileGate
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ClipboardUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * This class drives sign-in, makeup sign-in, lottery and prize-claim flows through injected
 * callbacks. It keeps three pieces of state: the record awaiting an address, the cached activity
 * list, and the check-in fallback timer.
 */
class MarketingSignInHelper(
    private val activityRef: () -> Activity?,
    private val bridge: MarketingSignInBridge,
    private val adManager: AdManager,
    private val isAlive: () -> Boolean,
    private val showLoading: () -> Unit,
    private val hideLoading: () -> Unit,
    private val showDialog: (dialogBuilder: () -> Dialog, onDismiss: () -> Unit) -> Unit,
    private val isRewardVideoPlaying: () -> Boolean,
    private val onRewardVideoStart: () -> Unit = {},
    private val onRewardVideoEnd: () -> Unit = {},
    private val loadAccountBalance: () -> Unit = {},
    private val openWithdraw: () -> Unit = {},
    private val onWithdrawForUnclaimedReminder: () -> Unit = {},
    private val openPrizesPage: (availablePrizeCount: Int) -> Unit = {},
    private val openExchangeRecords: () -> Unit = {},
    private val startAddressForResult: (recordId: Long, requestCode: Int) -> Unit,
    private val onAdNotCompleted: (retryAction: () -> Unit) -> Unit,
) {
    companion object {
        private const val TAG = "MarketingSignInHelper"
        /**
         * The host forwards the result for this request code to onAddressResult.
         */
        const val REQUEST_MARKETING_LOTTERY_ADDRESS = 21001
        private const val MARKETING_LOG_TAG = "MarketingLottery"
        private const val CLAIM_TYPE_DIRECT_SHARE = 1
        private const val CLAIM_TYPE_CONDITION = 2
        private const val CLAIM_TYPE_PHYSICAL = 3
        private const val PRIZE_TYPE_CASH = 1
        private const val LOTTERY_TYPE_NINE_GRID = "NINE_GRID"
        private const val LOTTERY_TYPE_FLIP_CARD = "FLIP_CARD"
        /**
         * This is the longest wait, 6 s, before the check-in dialog opens with partial data.
         */
        private const val CHECKIN_DIALOG_TIMEOUT_MS = 6000L
    }

    private var isProcessingRedPacket = false

    private var pendingMarketingLotteryAddressRecordId: Long? = null
    private var cachedLotteryActivities: List<MarketingLotteryActivityItem> = emptyList()
    private val checkinDialogTimeoutHandler = Handler(Looper.getMainLooper())

    fun checkMarketingStartupReminders(
        alreadyShown: () -> Boolean,
        markShown: () -> Unit,
        onComplete: () -> Unit = {},
    ) {
        // Each gate that skips still calls onComplete, so a caller chaining on this always
        // continues. markShown runs only right before a dialog opens, so a failed query does not
        // use up this session's reminder.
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
                    // This is checked after the async reply because the host may have gone while
                    // the request was in flight.
                    if (!isAlive()) {
                        onComplete()
                        return@loadMarketingSignStatus
                    }
                    markShown()
                    // The caller's onComplete becomes the dialog's dismiss action, so the chain
                    // resumes when the user closes it.
                    openMarketingCheckinDialog(onDismiss = onComplete)
                } else {
                    LogUtil.d(MARKETING_LOG_TAG, "启动营销提醒: 今日已签，查询最新未领取中奖记录")
                    bridge.loadMarketingLotteryLatestUnclaimed(
                        onSuccess = { (recordId, prizeItem) ->
                            if (recordId == null) {
                                LogUtil.d(MARKETING_LOG_TAG, "启动营销提醒: 暂无未领取记录，不主动弹新抽奖引导")
                                onComplete()
                            } else {
                                markShown()
                                showLatestUnclaimedReminder(recordId, prizeItem, onDismiss = onComplete)
                            }
                        },
                        onFailure = {
                            onComplete()
                        }
                    )
                }
            },
            onFailure = {
                onComplete()
            }
        )
    }

    fun openMarketingCheckinDialog(onDismiss: () -> Unit = {}) {
        LogUtil.d(MARKETING_LOG_TAG, "打开签到弹窗: 并行拉取签到状态+活动配置")
        showLoading()

        var signStatus: SignInStatusResponse? = null
        var milestoneActivity: MarketingLotteryActivityItem? = null
        // This must equal the number of bridge requests issued below. Adding a request without
        // raising it would open the dialog before that request's data is in.
        var pendingCount = 2
        var shown = false

        // This works like a two-way countdown latch. Each bridge callback calls it exactly once,
        // and the dialog opens on the call that brings pendingCount to 0. A reply that arrives
        // after the timeout pushes the count below 0, and `shown` keeps it from opening a second
        // dialog. These counters are plain locals, so the callbacks and the timeout are expected
        // on the main thread.
        fun tryShow(source: String) {
            pendingCount--
            LogUtil.d(MARKETING_LOG_TAG, "签到弹窗就绪检查: source=$source, pendingCount=$pendingCount")
            if (pendingCount > 0 || shown) return
            shown = true
            // The fallback is cancelled once the dialog is committed, so it cannot fire
            // afterwards.
            checkinDialogTimeoutHandler.removeCallbacksAndMessages(null)
            // Loading is hidden before the isAlive check so the spinner never outlives the
            // request.
            hideLoading()
            if (!isAlive()) return
            showDialog({
                MarketingCheckinSuccessDialog(
                    activityRef() ?: return@showDialog Dialog(activityRef()!!),
                    promptText = signStatus?.lottery_prompt_text,
                    activityName = milestoneActivity?.name,
                    remaining = milestoneActivity?.remaining ?: 0,
                    onClaim = {
                        if (milestoneActivity?.canDraw == true && (milestoneActivity?.remaining
                                ?: 0) > 0
                        ) {
                            // The lottery opens only when the milestone activity can draw and has
                            // draws left. Otherwise the claim tap does nothing.
                            showMarketingLottery(
                                activityId = milestoneActivity?.activityId ?: 0L,
                                lotteryType = milestoneActivity?.lotteryType,
                                remaining = milestoneActivity?.remaining ?: 0
                            )
                        }
                    },
                    onMultiShare = { requestMarketingCheckin() }
                )
            }, onDismiss)
        }

        // Fallback: if a request never returns, count it as done and show the dialog anyway
        checkinDialogTimeoutHandler.removeCallbacksAndMessages(null)
        // The handler is shared, so the clear just above drops any fallback left by an earlier
        // open and only the latest open keeps one. When the timeout fires, each loop pass counts
        // one outstanding request as done until pendingCount reaches 0. The last pass builds the
        // dialog with whatever signStatus and milestoneActivity hold at that moment, which may
        // still be null.
        checkinDialogTimeoutHandler.postDelayed({
            if (shown || pendingCount <= 0 || !isAlive()) return@postDelayed
            LogUtil.e(MARKETING_LOG_TAG, "签到弹窗兜底超时触发: pendingCount=$pendingCount")
            while (pendingCount > 0) {
                tryShow("timeout")
            }
        }, CHECKIN_DIALOG_TIMEOUT_MS)

        // A failed status load substitutes a default response. The dialog then opens without
        // prompt text instead of waiting for the timeout.
        bridge.loadMarketingSignStatus(
            onSuccess = { status ->
                signStatus = status
                tryShow("signStatus")
            },
            onFailure = {
                signStatus = SignInStatusResponse()
                tryShow("signStatusFailure")
            }
        )

        // A failed activities load leaves milestoneActivity null, which shows remaining as 0 with
        // no activity name.
        bridge.loadMarketingLotteryActivities(
            onSuccess = { activities ->
                cachedLotteryActivities = activities
                milestoneActivity = pickMilestoneActivity(activities)
                tryShow("activities")
            },
            onFailure = {
                tryShow("activitiesFailure")
            }
        )
    }

    // This is blocked while a reward video plays or when no user is logged in. Otherwise loading
    // stays up until the ad is exposed or fails.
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
        showLoading()
        bridge.requestSignPreReport(
            onSuccess = { preReportResp ->
                LogUtil.d(MARKETING_LOG_TAG, "营销签到预拉成功，开始播放签到激励视频")
                startMarketingSignRewardVideo(user.user_id, preReportResp)
            },
            onServerReject = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销签到预拉被拒: $it")
                ToastUtils.showShort(it)
            },
            onFailure = {
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销签到预拉失败: $it")
                ToastUtils.showShort(it)
            }
        )
    }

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
            onServerReject = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销补签预拉被拒: $it")
                ToastUtils.showShort(it)
            },
            onFailure = {
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销补签预拉失败: $it")
                ToastUtils.showShort(it)
            }
        )
    }

    private fun startMarketingSignRewardVideo(userId: String, preReportResp: LaquResponse) {
        onRewardVideoStart()
        // The sign report list is emptied before the load, so what onRewardVerify reads starts
        // empty for this play. Every terminal path below empties it again.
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
                    // Without reports no sign request is sent, and only the error toast is shown.
                    hideLoading()
                    ToastUtils.showShort("签到上报数据为空")
                    AdReportStorage.clearSignReportList()
                } else {
                    // Loading is shown again because onAdExposed hid it. It stays up until the
                    // report call answers.
                    showLoading()
                    bridge.requestSignReport(
                        reportList = list,
                        onSuccess = { rewardData -> handleMarketingSignSuccess(rewardData) },
                        onFailure = { errorMsg ->
                            hideLoading()
                            AdReportStorage.clearSignReportList()
                            LogUtil.e(MARKETING_LOG_TAG, "营销签到上报失败: $errorMsg")
                            ToastUtils.showShort(errorMsg)
                        }
                    )
                }
            },
            onSkipped = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearSignReportList()
                LogUtil.d(MARKETING_LOG_TAG, "营销签到激励视频未完整观看")
                showMarketingAdNotCompletedDialog { requestMarketingCheckin() }
            },
            storageType = "sign",
            sense = "101"
        )
    }

    private fun startMarketingMakeupRewardVideo(
        userId: String,
        signDate: String,
        preReportResp: LaquResponse,
    ) {
        onRewardVideoStart()
        // Makeup shares the sign report list and the sign scene values with the regular sign flow.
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
            onRewardVerify = {
                val list = AdReportStorage.getSignReportList()
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "营销补签激励视频奖励验证成功，准备补签上报: signDate=$signDate, reports=${list.size}"
                )
                if (list.isNullOrEmpty()) {
                    hideLoading()
                    ToastUtils.showShort("补签上报数据为空")
                    AdReportStorage.clearSignReportList()
                } else {
                    showLoading()
                    bridge.requestMakeupReport(
                        signDate = signDate,
                        reportList = list,
                        onSuccess = { rewardData -> handleMarketingMakeupSuccess(rewardData) },
                        onFailure = { errorMsg ->
                            hideLoading()
                            AdReportStorage.clearSignReportList()
                            LogUtil.e(MARKETING_LOG_TAG, "营销补签上报失败: $errorMsg")
                            ToastUtils.showShort(errorMsg)
                        }
                    )
                }
            },
            onSkipped = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearSignReportList()
                LogUtil.d(MARKETING_LOG_TAG, "营销补签激励视频未完整观看")
                showMarketingAdNotCompletedDialog { requestMarketingMakeup(signDate) }
            },
            storageType = "sign",
            sense = "101"
        )
    }

    private fun handleMarketingSignSuccess(rewardData: SignInRewardDialogData) {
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
        val msg = rewardData.message ?: ""
        // The "toast" type only shows a toast and does not reload the balance. Any other type
        // reloads the balance and opens the success dialog.
        if (rewardData.in_type == "toast") {
            ToastUtils.showShort(msg.ifEmpty { "签到成功" })
        } else {
            loadAccountBalance()
            if (!isAlive()) return
            showDialog({
                // These arguments are positional and follow the order of the named call in
                // openMarketingCheckinDialog. Here the claim slot does nothing and the multi-share
                // slot starts the lottery from this sign result.
                MarketingCheckinSuccessDialog(
                    activityRef() ?: return@showDialog Dialog(activityRef()!!),
                    rewardData.lottery_prompt_text,
                    rewardData.lottery_activity_name,
                    rewardData.lottery_remaining,
                    {},
                    { startMarketingLotteryFromSign(rewardData) }
                )
            }, {})
        }
    }

    private fun handleMarketingMakeupSuccess(rewardData: SignInRewardDialogData) {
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
            // Even outside the toast type, makeup ends with a toast and not a dialog.
            ToastUtils.showShort(msg.ifEmpty { "补签成功" })
        }
    }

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
            // A non-blank prompt text from the server replaces the default toast.
            rewardData.lottery_prompt_text?.takeIf { it.isNotBlank() }
                ?.let { ToastUtils.showShort(it) }
                ?: ToastUtils.showShort("暂无抽奖机会")
        }
    }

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
            onFailure = { errorMsg ->
                hideLoading()
                LogUtil.e(
                    MARKETING_LOG_TAG,
                    "营销抽奖奖项预览失败，使用本地兜底奖品展示: $errorMsg"
                )
                showMarketingLotteryDialog(activityId, lotteryType, remaining, null)
            }
        )
    }

    private fun showMarketingLotteryDialog(
        activityId: Long,
        lotteryType: String?,
        remaining: Int,
        prizesResponse: MarketingLotteryActivityPrizesResponse?,
    ) {
        val thanksText = resolveLotteryThanksText(activityId)
        // Any type other than FLIP_CARD (case-insensitive), including null, opens the nine-grid
        // dialog.
        val isFlipCard =
            lotteryType.equals(LOTTERY_TYPE_FLIP_CARD, ignoreCase = true)
        if (isFlipCard) {
            showDialog({
                MarketingFlipLotteryDialog(
                    activityRef() ?: return@showDialog Dialog(activityRef()!!),
                    activityId = activityId,
                    remaining = remaining,
                    prizesResponse = prizesResponse,
                    thanksText = thanksText,
                    onClaim = { drawActivityId, onSuccess, onFail ->
                        requestMarketingLotteryDraw(drawActivityId, onSuccess, onFail)
                    },
                    onComplete = { result ->
                        handleMarketingLotteryResult(result, activityId, LOTTERY_TYPE_FLIP_CARD)
                    },
                    autoDraw = false
                )
            }, {})
        } else {
            showDialog({
                MarketingDailyLotteryDialog(
                    activityRef() ?: return@showDialog Dialog(activityRef()!!),
                    activityId = activityId,
                    remaining = remaining,
                    prizesResponse = prizesResponse,
                    thanksText = thanksText,
                    onClaim = { drawActivityId, onSuccess, onFail ->
                        requestMarketingLotteryDraw(drawActivityId, onSuccess, onFail)
                    },
                    onComplete = { result ->
                        handleMarketingLotteryResult(result, activityId, LOTTERY_TYPE_NINE_GRID)
                    }
                )
            }, {})
        }
    }

    private fun requestMarketingLotteryDraw(
        activityId: Long,
        onSuccess: (result: MarketingLotteryDrawResponse) -> Unit,
        onFail: (message: String) -> Unit,
    ) {
        // A failed guard returns its message through onFail, so the draw dialog reports it without
        // any network call.
        if (activityId <= 0L) {
            onFail("活动信息异常")
            return
        }
        if (isRewardVideoPlaying()) {
            onFail("广告播放中，请稍后")
            return
        }
        LogUtil.d(MARKETING_LOG_TAG, "营销抽奖发起draw: activityId=$activityId")
        bridge.drawMarketingLottery(activityId, { onSuccess(it) }, { onFail(it) })
    }

    private fun handleMarketingLotteryResult(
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
            // A losing draw shows the near-miss dialog when a record id exists or the message is
            // blank. A toast is used only when there is no record and there is a message.
            if (result.recordId != null || msg.isNullOrBlank()) {
                showDialog({
                    MarketingLotteryNearMissDialog(
                        activityRef() ?: return@showDialog Dialog(activityRef()!!)
                    )
                }, {})
                return
            }
            LogUtil.d(MARKETING_LOG_TAG, "营销抽奖未中奖且无记录，直接提示: $msg")
            ToastUtils.showShort(msg)
            return
        }

        // Only a cash prize with direct-share claiming gets the cash reward dialog. Every other
        // winning result falls through to the dialogs below.
        if (result.prizeType == PRIZE_TYPE_CASH && result.claimType == CLAIM_TYPE_DIRECT_SHARE) {
            showDialog({
                MarketingCashRewardDialog(
                    activityRef() ?: return@showDialog Dialog(activityRef()!!),
                    result = result,
                    onClaim = { isShared, _ ->
                        claimMarketingCashFromDialog(
                            recordId = result.recordId ?: 0L,
                            isShared = isShared,
                            fallbackAmount = result.shareAmount
                        )
                    },
                    onShareClaim = {
                        openWithdraw()
                    }
                )
            }, {})
            return
        }

        showDialog({
            val activity = activityRef() ?: return@showDialog Dialog(activityRef()!!)
            // Condition-claim prizes open the mystery dialog right away, and progress is filled in
            // later. Every other claim type uses the generic success dialog.
            if (result.claimType == CLAIM_TYPE_CONDITION) {
                MarketingLotteryMysteryPrizeDialog(activity, result).also {
                    enrichMysteryPrizeProgress(result, it)
                }
            } else {
                MarketingLotterySuccessDialog(
                    activity,
                    result = result,
                    onClaim = { isShared, _ ->
                        claimMarketingLotteryFromDialog(
                            recordId = result.recordId ?: 0L,
                            isShared = isShared,
                            isPhysicalPrize = result.claimType == CLAIM_TYPE_PHYSICAL ||
                                    !(result.prizeType == PRIZE_TYPE_CASH && result.shareAmount != null),
                            fallbackAmount = result.shareAmount
                        )
                    }
                )
            }
        }, {})
    }

    private fun enrichMysteryPrizeProgress(
        result: MarketingLotteryDrawResponse,
        dialog: MarketingLotteryMysteryPrizeDialog,
    ) {
        // This lookup runs only for a positive record id. If the record is not among the returned
        // items, the dialog keeps the content it was built with.
        val recordId = result.recordId
        if (recordId != null && recordId > 0L) {
            bridge.loadMarketingLotteryPrizes(
                1, 20, 0,
                onSuccess = { prizes ->
                    val item = prizes.firstOrNull { it.recordId == recordId }
                    LogUtil.d(
                        MARKETING_LOG_TAG,
                        "神秘大奖进度补充: recordId=$recordId, prizeName=${result.prizeName}, found=${item != null}"
                    )
                    if (item != null && isAlive()) {
                        // isAlive is checked again because this callback can arrive after the host
                        // has gone.
                        dialog.bindPrizeItem(item)
                    }
                },
                onFailure = { errorMsg ->
                    LogUtil.e(MARKETING_LOG_TAG, "神秘大奖进度补充失败: recordId=$recordId, message=$errorMsg")
                }
            )
        }
    }

    private fun claimMarketingCashFromDialog(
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
                    showDialog({
                        MarketingLotterySharedRewardDialog(
                            activityRef() ?: return@showDialog Dialog(activityRef()!!),
                            claimResponse = it,
                            fallbackAmount = fallbackAmount,
                            onCopyCode = { code -> ClipboardUtils.copyText(code) }
                        )
                    }, {})
                } else {
                    showDialog({
                        MarketingCashClaimDialog(
                            activityRef() ?: return@showDialog Dialog(activityRef()!!),
                            claimResponse = it,
                            fallbackAmount = fallbackAmount,
                            onWithdraw = { openWithdraw() },
                            onMultiShare = {
                                requestMarketingCheckin()
                            }
                        )
                    }, {})
                }
            },
            onFailure = { errorMsg ->
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "现金红包领取失败: $errorMsg")
                ToastUtils.showShort(errorMsg)
            }
        )
    }

    private fun claimMarketingLotteryFromDialog(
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
                    // Physical prizes go on to address selection. Everything else shows the claim
                    // dialog.
                    openMarketingLotteryAddressSelector(recordId, claimResponse.orderId, "中奖弹窗")
                } else {
                    showDialog({
                        MarketingLotteryClaimDialog(
                            activityRef() ?: return@showDialog Dialog(activityRef()!!),
                            claimResponse = claimResponse,
                            fallbackAmount = fallbackAmount,
                            onWithdraw = { openWithdraw() },
                            onTravel = { ToastUtils.showShort("敬请期待环球礼金酒店入口") },
                            onGoUse = { ToastUtils.showShort("激活福利码功能稍后开放") }
                        )
                    }, {})
                }
            },
            onFailure = { errorMsg ->
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销抽奖领奖失败回调: $errorMsg")
                ToastUtils.showShort(errorMsg)
            }
        )
    }

    private fun openMarketingLotteryAddressSelector(
        recordId: Long,
        orderId: Long?,
        source: String,
    ) {
        if (!isAlive()) return
        // Only one pending record is held at a time. Opening a second selector overwrites it
        // before the first result arrives.
        pendingMarketingLotteryAddressRecordId = recordId
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖实物领取成功，打开地址列表: source=$source, recordId=$recordId, orderId=$orderId"
        )
        startAddressForResult(recordId, REQUEST_MARKETING_LOTTERY_ADDRESS)
    }

    fun onAddressResult(addressId: Long, addressName: String?, addressPhone: String?) {
        bindMarketingLotteryAddress(addressId, addressName, addressPhone)
    }

    private fun bindMarketingLotteryAddress(
        addressId: Long,
        addressName: String?,
        addressPhone: String?,
    ) {
        val recordId = pendingMarketingLotteryAddressRecordId
        // With no pending record nothing is sent to the server.
        if (recordId == null || recordId <= 0L) {
            LogUtil.e(
                MARKETING_LOG_TAG,
                "营销抽奖绑定地址拦截: 待绑定recordId为空, addressId=$addressId"
            )
            ToastUtils.showShort("奖品记录异常")
            return
        }
        if (addressId <= 0L) {
            LogUtil.e(
                MARKETING_LOG_TAG,
                "营销抽奖绑定地址拦截: addressId无效, recordId=$recordId"
            )
            // An invalid address id clears the pending record, so a later result cannot bind to
            // it.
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
            recordId = recordId,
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
            onFailure = { errorMsg ->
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

    private fun showLatestUnclaimedReminder(
        recordId: Long,
        item: MarketingLotteryPrizeItem,
        onDismiss: () -> Unit = {},
    ) {
        when (item.claimType) {
            CLAIM_TYPE_DIRECT_SHARE -> {
                // A stored prize is rebuilt as a draw result with isSatisfied=true, so it reuses
                // the same dialogs as a fresh win.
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
                        result = result,
                        onClaim = { isShared, _ ->
                            claimMarketingCashFromDialog(
                                recordId = recordId,
                                isShared = isShared,
                                fallbackAmount = item.shareAmount
                            )
                        },
                        onShareClaim = onWithdrawForUnclaimedReminder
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
                        result = result,
                        onClaim = { isShared, _ ->
                            claimMarketingLotteryFromDialog(
                                recordId = recordId,
                                isShared = isShared,
                                isPhysicalPrize = true,
                                fallbackAmount = item.shareAmount
                            )
                        }
                    )
                }, onDismiss)
            }
            CLAIM_TYPE_CONDITION -> {
                // The progress dialog opens whether or not the progress query succeeds. On failure
                // the item's progress fields are simply left unfilled.
                bridge.loadMarketingLotteryPrizeProgress(recordId,
                    onSuccess = { progress ->
                        fillProgressToPrizeItem(item, progress)
                        LogUtil.d(
                            MARKETING_LOG_TAG,
                            "启动条件大奖提醒: 进度返回, recordId=$recordId, satisfied=${progress.satisfied}, progressText=${item.progressText}, ratio=${item.progressRatio}"
                        )
                        if (!isAlive()) return@loadMarketingLotteryPrizeProgress
                        showDialog({
                            MarketingLotteryProgressDialog(
                                activityRef() ?: return@showDialog Dialog(activityRef()!!),
                                prizeItem = item,
                                onGoPrizes = { openPrizesPage(1) }
                            )
                        }, onDismiss)
                    },
                    onFailure = { errorMsg ->
                        LogUtil.e(
                            MARKETING_LOG_TAG,
                            "启动条件大奖提醒: 进度查询失败，降级展示基础弹窗, recordId=$recordId, message=$errorMsg"
                        )
                        if (!isAlive()) return@loadMarketingLotteryPrizeProgress
                        showDialog({
                            MarketingLotteryProgressDialog(
                                activityRef() ?: return@showDialog Dialog(activityRef()!!),
                                prizeItem = item,
                                onGoPrizes = { openPrizesPage(1) }
                            )
                        }, onDismiss)
                    }
                )
            }
            else -> LogUtil.e(
                MARKETING_LOG_TAG,
                "启动营销提醒: 未知claimType=${item.claimType}，不弹窗"
            )
        }
    }

    private fun fillProgressToPrizeItem(
        item: MarketingLotteryPrizeItem,
        progress: MarketingLotteryProgressResponse,
    ) {
        // The threshold is the first number after ">=" in the condition text, and 5 is used when
        // there is none. The progress key is the first name in this list that appears in the text,
        // with invite_count as the fallback. For example, the condition "consecutive_sign_days >=
        // 7" with currentValues {consecutive_sign_days: 3} gives a ratio of 3/7 ≈ 0.43 and the
        // text "已连续签到 3/7天".
        val cond = progress.claimCondition ?: ""
        val cv = progress.currentValues ?: emptyMap<String, Any>()
        val threshold =
            Regex(""">=\s*(\d+)""").find(cond)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 5
        val (key, label, unit) = when {
            "consecutive_sign_days" in cond -> Triple("consecutive_sign_days", "已连续签到", "天")
            "total_sign_days" in cond -> Triple("total_sign_days", "已累计签到", "天")
            "direct_referral_count" in cond -> Triple("direct_referral_count", "已直推", "人")
            "invite_count" in cond -> Triple("invite_count", "已邀请", "人")
            "user_level" in cond -> Triple("user_level", "当前等级", "级")
            "self_earn_coins" in cond -> Triple("self_earn_coins", "已获得金币", "")
            else -> Triple("invite_count", "已邀请", "人")
        }
        // A string value goes through Double and is truncated, so "4.9" becomes 4. A missing key
        // or an unparseable value counts as 0.
        val current = when (val raw = cv[key]) {
            is Number -> raw.toInt()
            is String -> raw.toDoubleOrNull()?.toInt() ?: 0
            else -> 0
        }
        item.progressSatisfied = progress.satisfied
        // A satisfied condition always reads as full progress, whatever the counter says.
        // Otherwise the ratio is clamped to 0..1, so overshooting the threshold shows 1.
        item.progressRatio = if (progress.satisfied) 1f
        else (current.toFloat() / threshold.toFloat()).coerceIn(0f, 1f)
        item.progressText =
            if (progress.satisfied) "已满足领取条件" else "$label $current/$threshold$unit"
        item.progressExpireText = progress.expireAt?.let { expireStr ->
            try {
                val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                // 'T' is turned into a space and the string is cut to 19 characters, which drops
                // any fraction or zone suffix. The result is then parsed in the device's default
                // time zone.
                val cleanStr = expireStr.replace("T", " ").take(19)
                val expireMs = fmt.parse(cleanStr)?.time ?: 0L
                // Whole days left are rounded down, then 1 is added and the result is kept at
                // least 1. For example, 36 hours left gives "还剩2天", and an already expired value
                // gives "还剩1天". A string that cannot be parsed leaves the text null.
                val daysLeft = TimeUnit.MILLISECONDS
                    .toDays((expireMs - System.currentTimeMillis()).coerceAtLeast(0L)).toInt()
                "还剩${(daysLeft + 1).coerceAtLeast(1)}天"
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun requestMarketingLotteryRetryVideo(activityId: Long, lotteryType: String?) {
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
            onServerReject = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖视频机会预拉被拒: $it")
                ToastUtils.showShort(it)
            },
            onFailure = {
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销抽奖视频机会预拉失败: $it")
                ToastUtils.showShort(it)
            }
        )
    }

    private fun startMarketingLotteryRetryVideo(
        userId: String,
        preReportResp: LaquResponse,
        activityId: Long,
        lotteryType: String?,
    ) {
        onRewardVideoStart()
        // This is reset on every exit from settleMarketingLotteryChanceAfterVideo.
        isProcessingRedPacket = true
        // This flag is local to the play and is only set by onRewardVerify. Settlement runs from
        // onAdClosed only when it is true, so closing an unverified ad grants nothing.
        var rewardVerified = false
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
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖机会激励视频关闭: rewardVerified=$rewardVerified")
                if (rewardVerified) {
                    // Settlement waits until the ad closes, so the follow-up dialogs never open
                    // over the video.
                    settleMarketingLotteryChanceAfterVideo(activityId, lotteryType)
                }
            },
            onExposure = {
                hideLoading()
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖机会激励视频曝光")
            },
            onRewardVerify = {
                rewardVerified = true
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖机会激励视频奖励验证成功")
            },
            onSkipped = {
                onRewardVideoEnd()
                hideLoading()
                AdReportStorage.clearMarketingLotteryReportList()
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖机会激励视频未完整观看")
                showMarketingAdNotCompletedDialog {
                    requestMarketingLotteryRetryVideo(activityId, lotteryType)
                }
            },
            storageType = "marketing_lottery",
            sense = "102"
        )
    }

    private fun settleMarketingLotteryChanceAfterVideo(activityId: Long, lotteryType: String?) {
        // This takes a copy because the stored list is cleared after preOpen succeeds. The same
        // reports still have to be sent to openMarketingLotteryChance afterwards.
        val reports = ArrayList(AdReportStorage.getMarketingLotteryReportList())
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖激励视频完成，开始preOpen结算，reports数量=${reports.size}"
        )
        // An empty report list is only logged. preOpen is still called with it.
        if (reports.isEmpty()) {
            LogUtil.e(MARKETING_LOG_TAG, "营销抽奖机会preOpen警告: 独立桶reports为空")
        }
        showLoading()
        bridge.preOpenMarketingLottery(
            adReportList = reports,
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
                    adReportList = reports,
                    onSuccess = { openChanceResponse ->
                        hideLoading()
                        isProcessingRedPacket = false
                        LogUtil.d(
                            MARKETING_LOG_TAG,
                            "营销抽奖机会打开成功，准备刷新：success=${openChanceResponse.success}, activityId=${openChanceResponse.activityId}, activityName=${openChanceResponse.activityName}, nextLotteryType=${openChanceResponse.nextLotteryType}, message=${openChanceResponse.message}"
                        )
                        refreshMarketingLotteryStatusAfterChance(activityId, lotteryType)
                    },
                    onFail = { errorMsg ->
                        hideLoading()
                        isProcessingRedPacket = false
                        LogUtil.e(MARKETING_LOG_TAG, "营销抽奖机会打开失败: $errorMsg")
                        ToastUtils.showShort(errorMsg)
                    }
                )
            },
            onFail = { errorMsg ->
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销抽奖preOpen失败: $errorMsg")
                isProcessingRedPacket = false
                ToastUtils.showShort("获取抽奖机会失败，请稍后再试")
            }
        )
    }

    private fun refreshMarketingLotteryStatusAfterChance(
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
            onFailure = { errorMsg ->
                hideLoading()
                LogUtil.e(MARKETING_LOG_TAG, "营销抽奖status刷新失败: $errorMsg")
                ToastUtils.showShort("抽奖次数刷新失败，请稍后再试")
            }
        )
    }

    private fun resolveMarketingLotteryStatus(
        statusList: List<MarketingLotteryStatusItem>,
        preferredActivityId: Long?,
    ): MarketingLotteryStatusItem? {
        // The preferred id wins first, then the first activity that can draw and has draws
        // remaining, then the first item. An empty list gives null.
        val preferred = preferredActivityId?.let { activityId ->
            statusList.firstOrNull { it.activityId == activityId }
        }
        return preferred
            ?: statusList.firstOrNull { it.canDraw && it.remaining > 0 }
            ?: statusList.firstOrNull()
    }

    // onRetry is handed to the host, which decides whether to rerun the flow.
    private fun showMarketingAdNotCompletedDialog(onRetry: () -> Unit) {
        if (!isAlive()) return
        onAdNotCompleted(onRetry)
    }

    private fun resolveLotteryThanksText(activityId: Long): String? {
        val matched = cachedLotteryActivities.firstOrNull { it.activityId == activityId }
        // The current dialog gets null on a miss. The refresh only helps later opens, and a found
        // activity with no thanksText also counts as a miss.
        return matched?.thanksText.also {
            if (it == null) refreshLotteryActivitiesCache(activityId)
        }
    }

    private fun refreshLotteryActivitiesCache(activityId: Long) {
        // This refetches only when the cache is empty. A miss in a non-empty cache never triggers
        // a reload.
        if (cachedLotteryActivities.isEmpty().not()) return
        bridge.loadMarketingLotteryActivities(
            onSuccess = { activities ->
                cachedLotteryActivities = activities
                LogUtil.d(MARKETING_LOG_TAG, "活动配置缓存已更新: count=${activities.size}")
            },
            onFailure = {}
        )
    }

    private fun pickMilestoneActivity(
        activities: List<MarketingLotteryActivityItem>,
    ): MarketingLotteryActivityItem? {
        if (activities.isEmpty()) return null
        val milestoneActivities = activities.filter { (it.targetDays ?: 0) > 0 }
        val target = when {
            milestoneActivities.isNotEmpty() -> {
                // Only activities with targetDays > 0 are candidates. YEAR or MONTH outrank WEEK,
                // which outranks everything else. On a tie, maxByOrNull keeps the first in list
                // order, and with no candidates the result is null.
                milestoneActivities.maxByOrNull { pickMilestoneActivityWeight(it) }
            }
            else -> null
        }
        return target
    }

    private fun pickMilestoneActivityWeight(activity: MarketingLotteryActivityItem): Int {
        // uppercase() makes the cycle type case-insensitive. A null cycle type gets the lowest
        // weight.
        return when (activity.cycleType?.uppercase()) {
            "YEAR", "MONTH" -> 3
            "WEEK" -> 2
            else -> 1
        }
    }

    // This only cancels the check-in fallback timeout. Bridge callbacks still in flight rely on
    // their own isAlive checks.
    fun release() {
        checkinDialogTimeoutHandler.removeCallbacksAndMessages(null)
    }
}
