/*
 * Shows a full-screen, non-cancelable dialog for a lottery mystery prize, with its title, amount,
 * progress toward a target count and a countdown to expiry. Each value is read from the prize item
 * first and falls back field by field to the draw response. After the layout is inflated, initView
 * fills the texts, starts the countdown and posts the progress binding so that it runs after
 * measurement. updateProgress can later swap in a new prize item and rebind. The button taps lead
 * to the claim, invite or later callbacks, and the shared countdown timer is cancelled on dismiss
 * or detach.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 营销抽奖神秘大奖弹窗，展示大奖进度并支持分享领取。
 */
class MarketingLotteryMysteryPrizeDialog(
    private val dialogContext: Activity,
    private val drawResponse: MarketingLotteryDrawResponse? = null,
    private var prizeItem: MarketingLotteryPrizeItem? = null,
    private val progressAvailable: Boolean = false,
    private val onInvite: () -> Unit = {},
    private val onClaim: () -> Unit = {},
    private val onLater: () -> Unit = {}
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    // Holds the one running timer. It is replaced in startCountdown and cleared by dismiss and
    // onDetachedFromWindow so that no tick writes to views after the dialog is gone.
    private var countDownTimer: CountDownTimer? = null
    // Starts true if either source reports the condition met. updateProgress later overwrites it
    // from the new item alone. It picks both the invite button label and the claim-or-invite
    // branch in onClick.
    private var conditionSatisfied: Boolean =
        drawResponse?.isSatisfied == true || prizeItem?.progressSatisfied == true

    companion object {
        /**
         * Shared tag for every log call in this dialog.
         */
        private const val MARKETING_LOG_TAG = "MarketingLottery"
        private const val DEFAULT_COUNTDOWN_MILLIS = 4602000L
    }

    // The content view must be set before initView, because every findViewById there depends on
    // it. The back key and outside taps are disabled, so the dialog closes only through its
    // buttons.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_mystery_prize)
        setupWindow()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    // Stretches the window to the whole screen with no dim, a transparent background and no enter
    // or exit animation, so the layout alone draws the backdrop.
    private fun setupWindow() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.dimAmount = 0f
            attributes = params
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(0)
        }
    }

    // These locals exist only for the log line below. Rendering re-reads the sources through
    // formatAmountText, bindProgress and resolveExpireDuration.
    private fun initView() {
        val recordId = prizeItem?.id ?: drawResponse?.recordId
        val prizeName = prizeItem?.prizeName ?: drawResponse?.prizeName
        val prizeType = prizeItem?.prizeType ?: drawResponse?.prizeType
        val shareAmount = prizeItem?.shareAmount ?: drawResponse?.shareAmount
        val claimAmount = prizeItem?.claimAmount
        val expireAt = prizeItem?.expireAt ?: drawResponse?.expireAt
        val isShared = prizeItem?.isShared
        val activityName = prizeItem?.activityName
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销神秘大奖弹窗初始化: source=prizeItem?${prizeItem != null}, recordId=$recordId, prizeName=$prizeName, prizeType=$prizeType, shareAmount=$shareAmount, claimAmount=$claimAmount, expireAt=$expireAt, satisfied=$conditionSatisfied, isShared=$isShared, activityName=$activityName, progressAvailable=$progressAvailable"
        )
        fitDesignCanvas()

        val amountText = formatAmountText()
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeTitle)?.apply {
            // Falls back to the default title both when the name is null and when it is empty.
            text = prizeName?.ifEmpty { "超级大奖" } ?: "超级大奖"
        }
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeAmount)?.text = amountText
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeInvite)?.text =
            "${if (conditionSatisfied) "条件已达成，领取" else "立即邀请好友领取"}${amountText}元"

        findViewById<View>(R.id.layoutMarketingMysteryPrizeFriends)?.visibility = View.GONE
        findViewById<View>(R.id.layoutMarketingMysteryPrizeJoinTip)?.visibility = View.GONE
        // The countdown runs before the progress binding, and its first value is written at once
        // inside startCountdown.
        startCountdown()
        // Posting to the track delays bindProgress until after layout, so the track has a real
        // width to size the fill against.
        findViewById<View>(R.id.layoutMarketingMysteryPrizeProgressTrack)?.post {
            bindProgress()
        }

        findViewById<View>(R.id.btnMarketingMysteryPrizeClose)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingMysteryPrizeInvite)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingMysteryPrizeLater)?.setOnClickListener(this)
    }

    // Scales the fixed-size design canvas down to fit the root, but never up. For example, a root
    // of 720x1280 and a canvas of 750x1334 give min(0.96, 0.9595, 1) = 0.9595. The work is posted
    // so that both sizes are measured, and any zero size skips scaling.
    private fun fitDesignCanvas() {
        val root = findViewById<View>(R.id.layoutMarketingMysteryPrizeRoot) ?: return
        val canvas = findViewById<View>(R.id.layoutMarketingMysteryPrizeCanvas) ?: return
        root.post {
            val availableWidth = root.width
            val availableHeight = root.height
            val designWidth = canvas.width
            val designHeight = canvas.height
            if (availableWidth <= 0 || availableHeight <= 0 || designWidth <= 0 || designHeight <= 0) return@post
            val scale = minOf(
                availableWidth.toFloat() / designWidth.toFloat(),
                availableHeight.toFloat() / designHeight.toFloat(),
                1f
            )
            canvas.scaleX = scale
            canvas.scaleY = scale
        }
    }

    // Hides the progress block only when the item has no ratio and the draw response has no
    // satisfied flag. Otherwise it sizes the fill and the gift icon from a ratio clamped to 0..1.
    private fun bindProgress() {
        val progressLayout = findViewById<View>(R.id.layoutMarketingMysteryPrizeProgress) ?: return
        if (prizeItem?.progressRatio == null && drawResponse?.isSatisfied == null) {
            progressLayout.visibility = View.GONE
            return
        }

        progressLayout.visibility = View.VISIBLE
        val ratio = (prizeItem?.progressRatio ?: if (conditionSatisfied) 1f else 0f)
            .coerceIn(0f, 1f)
        val trackView = findViewById<View>(R.id.layoutMarketingMysteryPrizeProgressTrack) ?: return
        // Tries measured width, then laid-out width, then 220dp as the last fallback.
        val trackWidth = trackView.measuredWidth.takeIf { it > 0 }
            ?: trackView.width.takeIf { it > 0 }
            ?: dp(220)
        val minWidth = dp(2)
        // With a 440px track and ratio 0.3, the fill is 132px. Ratio 0 still leaves a 2dp sliver
        // because of the minimum.
        val fillWidth = (trackWidth * ratio).toInt().coerceIn(minWidth, trackWidth)
        val fillView = findViewById<View>(R.id.ivMarketingMysteryPrizeProgressFill)
        val fillLayoutParams = fillView?.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(fillWidth, dp(10))
        fillLayoutParams.width = fillWidth
        fillView?.layoutParams = fillLayoutParams
        fillView?.requestLayout()

        val giftView = findViewById<View>(R.id.ivMarketingMysteryPrizeProgressGift)
        // The gift icon's start margin follows the fill edge without the 2dp floor, so at ratio 0
        // it sits at 0.
        val giftMargin = (trackWidth * ratio).toInt().coerceAtLeast(0)
        val giftLayoutParams = giftView?.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(dp(20), dp(25))
        giftLayoutParams.marginStart = giftMargin
        giftView?.layoutParams = giftLayoutParams
        giftView?.requestLayout()

        // Expects text like "3/5": 3 becomes current, 5 becomes target and 2 is needed. Without a
        // slash, the target falls back to 0.
        val progressText = prizeItem?.progressText ?: if (conditionSatisfied) "已完成" else "未开始"
        val progressParts = progressText.split("/")
        val currentCount = progressParts.firstOrNull()?.filter { it.isDigit() } ?: "0"
        val targetCount = progressParts.getOrNull(1)?.filter { it.isDigit() } ?: "0"
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeProgressCount)?.text =
            "$currentCount/$targetCount"
        // Unparseable counts become 0, and a current count above the target shows as 0 needed, not
        // a negative number.
        val needCount = (targetCount.toIntOrNull() ?: 0) - (currentCount.toIntOrNull() ?: 0)
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeNeedCount)?.text =
            "${needCount.coerceAtLeast(0)}人"
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销神秘大奖进度条绑定: ratio=$ratio, trackWidth=$trackWidth, fillWidth=$fillWidth, progressText=$progressText"
        )
    }

    // Shows the starting value at once, then cancels any earlier timer before it creates a new
    // one. A zero duration leaves the display at 0:00:00 with no timer running.
    private fun startCountdown() {
        val totalMillis = resolveExpireDuration()
        updateCountdown(totalMillis)
        countDownTimer?.cancel()

        if (totalMillis <= 0L) return

        countDownTimer = object : CountDownTimer(totalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdown(millisUntilFinished)
            }

            override fun onFinish() {
                updateCountdown(0L)
            }
        }.start()
    }

    // For example, 3725000 ms is 3725 s, which gives hour "1", minute "02" and second "05". Hours
    // are not padded and can exceed 24.
    private fun updateCountdown(millisUntilFinished: Long) {
        val safeMillis = millisUntilFinished.coerceAtLeast(0L)
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(safeMillis)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeHour)?.text = hours.toString()
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeMinute)?.text =
            minutes.toString().padStart(2, '0')
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeSecond)?.text =
            seconds.toString().padStart(2, '0')
    }

    // Returns milliseconds until expiry. A blank expiry or a parse failure gives the default
    // duration, while a time already past gives 0.
    private fun resolveExpireDuration(): Long {
        val expireAt = prizeItem?.expireAt ?: drawResponse?.expireAt
        if (expireAt.isNullOrBlank()) return DEFAULT_COUNTDOWN_MILLIS

        // Swaps an ISO "T" separator for a space and cuts off anything after the seconds field,
        // such as fractions or a zone suffix. The result is then parsed in the device's default
        // time zone.
        val normalized = expireAt
            .replace("T", " ")
            .take(19)
        return try {
            val expireTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .parse(normalized)
                ?.time
                ?: 0L
            (expireTime - System.currentTimeMillis()).coerceAtLeast(0L)
        } catch (_: Exception) {
            DEFAULT_COUNTDOWN_MILLIS
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMarketingMysteryPrizeClose -> {
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "营销神秘大奖弹窗关闭"
                )
                dismiss()
            }

            R.id.btnMarketingMysteryPrizeInvite -> {
                // The record id is required for either action, so a missing or non-positive id
                // stops the tap with a toast.
                val recordId = prizeItem?.id ?: drawResponse?.recordId
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "营销神秘大奖弹窗点击领取: recordId=$recordId, satisfied=$conditionSatisfied"
                )
                if (recordId == null || recordId <= 0L) {
                    ToastUtils.showShort("奖品记录异常")
                    return
                }

                // Once the condition is met, the claim callback runs and the dialog closes.
                // Otherwise the invite callback runs and a share dialog opens on top of this one,
                // which stays open.
                if (conditionSatisfied) {
                    onClaim()
                    dismiss()
                } else {
                    onInvite()
                    MarketingShareOptionsDialog(
                        dialogContext,
                        window?.decorView,
                        {
                            // The share success callback only logs and does not change this
                            // dialog's state.
                            LogUtil.d(
                                MARKETING_LOG_TAG,
                                "营销神秘大奖分享成功: recordId=$recordId"
                            )
                        }
                    ).show()
                }
            }

            R.id.btnMarketingMysteryPrizeLater -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销神秘大奖弹窗点击稍后")
                onLater()
                dismiss()
            }
        }
    }

    // Converts the stored amount to units by dividing by 100 and truncating to two decimals. For
    // example, 5050 gives "50.5" and 5000 gives "50", since stripping zeros and plain-string
    // output avoid "5E+1". With no amount in either source, it shows "50".
    private fun formatAmountText(): String {
        val shareAmount = prizeItem?.shareAmount ?: drawResponse?.shareAmount ?: return "50"
        return BigDecimal(shareAmount)
            .divide(BigDecimal(100), 2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    // Replaces the prize item and rebinds the title, amount, button label and progress. The
    // countdown is not restarted, so the expiry shown stays the one computed at creation.
    fun updateProgress(item: MarketingLotteryPrizeItem) {
        this.prizeItem = item
        conditionSatisfied = item.progressSatisfied == true
        val amountText = formatAmountText()
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeTitle)?.apply {
            text = item.prizeName?.ifEmpty { "超级大奖" } ?: "超级大奖"
        }
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeAmount)?.text = amountText
        findViewById<TextView>(R.id.tvMarketingMysteryPrizeInvite)?.text =
            "${if (conditionSatisfied) "条件已达成，领取" else "立即邀请好友领取"}${amountText}元"
        findViewById<View>(R.id.layoutMarketingMysteryPrizeProgressTrack)?.post {
            bindProgress()
        }
    }

    // Rounds to the nearest pixel. For example, density 2.75 turns 10dp into 28px.
    private fun dp(value: Int): Int {
        return (value * dialogContext.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun onDetachedFromWindow() {
        // The window can be removed with the host activity without dismiss being called.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    // Stops the timer before the normal dismissal so that no tick runs after the dialog closes.
    override fun dismiss() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.dismiss()
    }
}
