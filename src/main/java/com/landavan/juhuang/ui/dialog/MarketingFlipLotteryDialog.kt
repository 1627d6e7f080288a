/*
 * Shows a full-screen, transparent dialog with three face-down cards, where tapping a card
 * requests one lottery draw and flips that card to reveal the result. When the dialog is
 * constructed, the prize list is built from the preview, falling back to defaults or padding with
 * thanks cards, and `initView` binds one prize to each card face. A tap runs `startFlip`, which
 * locks the cards and calls `onDrawRequested`; its success callback stores the response, rebinds
 * the chosen card's face and starts a chained scale-and-rotate animation. When the animation ends,
 * `showResultDialogIfNeeded` either hands the response to `onLotteryFinished` or replaces this
 * dialog with a success or near-miss dialog. The `isAnimating`, `hasFlipped` and
 * `pendingDrawResponse` fields carry state between the tap, the draw callback and the animation
 * listener.
 */
package com.landavan.juhuang.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.landavan.juhuang.R
import com.landavan.juhuang.model.MarketingLotteryActivityPrizeItem
import com.landavan.juhuang.model.MarketingLotteryActivityPrizesResponse
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * By default, `onDrawRequested` answers at once with a fixed response picked by `resultType`. For
 * example, `Won` yields a `shareAmount` of 500, which shows as "5元" with the `coin_5` icon. A real
 * caller must eventually invoke either the success callback or the failure callback, or the cards
 * stay locked.
 */
class MarketingFlipLotteryDialog(
    private val dialogContext: Activity,
    private val activityId: Long = 0L,
    private val remaining: Int = 1,
    private val prizePreview: MarketingLotteryActivityPrizesResponse? = null,
    private val thanksText: String? = null,
    private val resultType: ResultType = ResultType.Thanks,
    private val onClose: () -> Unit = {},
    private val onDrawRequested: (Long, (MarketingLotteryDrawResponse) -> Unit, (String) -> Unit) -> Unit = { _, onSuccess, _ ->
        onSuccess(
            if (resultType == ResultType.Won) {
                MarketingLotteryDrawResponse(isWon = true, prizeName = "5元", shareAmount = 500, remaining = 1)
            } else {
                MarketingLotteryDrawResponse(
                    isWon = false,
                    prizeName = thanksText?.takeIf { it.isNotBlank() } ?: "差一点点就中了！",
                )
            },
        )
    },
    private val onLotteryFinished: (MarketingLotteryDrawResponse) -> Unit = {},
    private val autoShowResult: Boolean = true,
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    // Only the default draw callback and the initial value of `currentResultType` read `Thanks`.
    // After a real draw, the type is always `Won` or `NearMiss`, and both `NearMiss` and `Thanks`
    // lead to the same near-miss dialog.
    enum class ResultType {
        Thanks,
        NearMiss,
        Won,
    }

    // These five lists are index-aligned by card position 0 to 2 and are filled in `initView`, so
    // they stay empty until `onCreate` has run.
    private var cardViews: List<View> = emptyList()
    private var cardBackViews: List<View> = emptyList()
    private var cardFrontViews: List<View> = emptyList()
    private var cardFrontIconViews: List<ImageView> = emptyList()
    private var cardFrontTextViews: List<TextView> = emptyList()
    // Held so that `dismiss` can cancel a running flip; the animation listeners set it back to
    // null.
    private var activeAnimator: AnimatorSet? = null

    private var currentResultType: ResultType = resultType
    private var isAnimating = false
    private var hasFlipped = false
    // Negative counts are clamped, so a `remaining` of -2 becomes 0 and the first tap shows the
    // "no chances" toast instead of drawing.
    private var remainingCount = remaining.coerceAtLeast(0)
    // Set only in the draw success callback and read when the animation ends, so it is null if no
    // draw has succeeded.
    private var pendingDrawResponse: MarketingLotteryDrawResponse? = null
    internal var resultPanel: View? = null
    internal var glowView: View? = null
    // This initializer runs during construction, before `onCreate`. It reads only constructor
    // properties, so the card views do not need to exist yet.
    private val prizes: List<Prize> = buildDisplayPrizes()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_flip_lottery)
        // The window is configured after `setContentView` so these attributes apply to the window
        // that now holds the layout.
        setupWindow()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    // Cancelling here fires the animator's cancel and end listeners before the window closes. When
    // `autoShowResult` is false, that still delivers any drawn result to `onLotteryFinished`.
    override fun dismiss() {
        activeAnimator?.cancel()
        activeAnimator = null
        super.dismiss()
    }

    // The window fills the screen with no dim, a transparent background and no enter or exit
    // animation, so only the layout's own drawing is visible.
    private fun setupWindow() {
        window?.apply {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.dimAmount = 0f
            attributes = lp
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(0)
        }
    }

    private fun initView() {
        LogUtil.d(
            MARKETING_LOG_TAG,
            "翻牌弹窗初始化: activityId=$activityId, remaining=$remainingCount, previewPrizes=${prizePreview?.prizes?.size ?: 0}",
        )
        resultPanel = findViewById(R.id.ivMarketingFlipLotteryResultPanel)
        glowView = findViewById(R.id.ivMarketingFlipLotteryGlow)
        prizePreview?.activityName?.takeIf { it.isNotBlank() }?.let { activityName ->
            findViewById<TextView>(R.id.tvMarketingFlipLotteryTitle)?.text = activityName
        }
        findViewById<TextView>(R.id.tvMarketingFlipLotteryChance)?.text = remainingCount.toString()
        cardViews = listOf(
            findViewById(R.id.layoutMarketingFlipCard0),
            findViewById(R.id.layoutMarketingFlipCard1),
            findViewById(R.id.layoutMarketingFlipCard2),
        )
        cardBackViews = listOf(
            findViewById(R.id.ivMarketingFlipCardBack0),
            findViewById(R.id.ivMarketingFlipCardBack1),
            findViewById(R.id.ivMarketingFlipCardBack2),
        )
        cardFrontViews = listOf(
            findViewById(R.id.layoutMarketingFlipCardFront0),
            findViewById(R.id.layoutMarketingFlipCardFront1),
            findViewById(R.id.layoutMarketingFlipCardFront2),
        )
        cardFrontIconViews = listOf(
            findViewById(R.id.ivMarketingFlipCardFrontIcon0),
            findViewById(R.id.ivMarketingFlipCardFrontIcon1),
            findViewById(R.id.ivMarketingFlipCardFrontIcon2),
        )
        cardFrontTextViews = listOf(
            findViewById(R.id.tvMarketingFlipCardFrontName0),
            findViewById(R.id.tvMarketingFlipCardFrontName1),
            findViewById(R.id.tvMarketingFlipCardFrontName2),
        )
        // `prizes` always holds exactly `CARD_COUNT` items, either three defaults or a padded
        // preview, so each card face gets one prize before any tap.
        prizes.forEachIndexed { index, prize ->
            bindCardFront(index, prize)
        }
        cardViews.forEachIndexed { index, card ->
            card.cameraDistance = dialogContext.resources.displayMetrics.density * CAMERA_DISTANCE
            card.setOnClickListener { startFlip(index) }
        }
        findViewById<View>(R.id.btnMarketingFlipLotteryClose)?.setOnClickListener(this)
    }

    // Only the close button is routed through this listener, because the cards use their own
    // lambdas. Closing calls `onClose` before `dismiss`, so the callback runs while an animation
    // may still be active.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnMarketingFlipLotteryClose -> {
                onClose()
                dismiss()
            }
        }
    }

    private fun startFlip(selectedIndex: Int) {
        // `hasFlipped` stays true after a successful draw, so each dialog allows one flip. Only
        // the failure path resets it to allow another try.
        if (hasFlipped || isAnimating) return
        if (remainingCount <= 0) {
            LogUtil.d(MARKETING_LOG_TAG, "翻牌抽奖拦截: remaining=$remainingCount")
            ToastUtils.showShort("暂无抽奖机会")
            return
        }
        LogUtil.d(
            MARKETING_LOG_TAG,
            "翻牌开始抽奖: activityId=$activityId, selectedIndex=$selectedIndex, remaining=$remainingCount",
        )
        // The flags are set and the cards are disabled before the request, so taps made while an
        // asynchronous draw is pending are ignored.
        hasFlipped = true
        isAnimating = true
        setCardsEnabled(false)

        onDrawRequested(activityId, { response ->
            pendingDrawResponse = response
            // A response without `remaining` leaves the shown count unchanged.
            response.remaining?.let { updateRemaining(it) }
            currentResultType = if (response.isWon) ResultType.Won else ResultType.NearMiss
            val displayPrize = toDisplayPrize(response)
            // The face bound at creation is a preview. This replaces it with the actual result, so
            // the revealed card shows what was drawn, whichever card was tapped.
            bindCardFront(selectedIndex, displayPrize)
            LogUtil.d(
                MARKETING_LOG_TAG,
                "翻牌抽奖结果已返回，开始翻牌动画: isWon=${response.isWon}, prizeName=${response.prizeName}, remaining=${response.remaining}",
            )
            startFlipAnimation(selectedIndex)
        }, { message ->
            hasFlipped = false
            isAnimating = false
            setCardsEnabled(true)
            LogUtil.e(MARKETING_LOG_TAG, "翻牌抽奖失败: $message")
            ToastUtils.showShort(message)
        })
    }

    // The steps play in sequence: scale up, rotate from 0 to 90 degrees, swap faces, rotate from
    // -90 to 0 degrees, scale back. That takes 160 + 260 + 260 + 180 = 860 ms in total.
    private fun startFlipAnimation(index: Int) {
        // The result panel is moved to the chosen card before the animation, so when the panel
        // becomes visible at the midpoint it is already in place.
        setResultPanelPosition(index)
        val card = cardViews[index]
        val lightSide = cardBackViews[index]
        val darkSide = cardFrontViews[index]

        val scaleUp = AnimatorSet().apply {
            duration = SCALE_DURATION_MS
            interpolator = OvershootInterpolator(1.3f)
            playTogether(
                ObjectAnimator.ofFloat(card, View.SCALE_X, 1f, 1.06f),
                ObjectAnimator.ofFloat(card, View.SCALE_Y, 1f, 1.06f),
            )
        }
        val firstHalf = ObjectAnimator.ofFloat(card, View.ROTATION_Y, 0f, 90f).apply {
            duration = HALF_FLIP_DURATION_MS
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                // At the edge-on midpoint, swap back for front and continue from the mirrored angle
                override fun onAnimationEnd(animation: Animator) {
                    lightSide.visibility = View.GONE
                    darkSide.visibility = View.VISIBLE
                    resultPanel?.visibility = View.VISIBLE
                    glowView?.visibility = View.INVISIBLE
                    card.rotationY = -90f
                }
            })
        }
        val secondHalf = ObjectAnimator.ofFloat(card, View.ROTATION_Y, -90f, 0f).apply {
            duration = HALF_FLIP_DURATION_MS
            interpolator = DecelerateInterpolator()
        }
        val scaleDown = AnimatorSet().apply {
            duration = SCALE_BACK_DURATION_MS
            interpolator = OvershootInterpolator(1.6f)
            playTogether(
                ObjectAnimator.ofFloat(card, View.SCALE_X, 1.06f, 1f),
                ObjectAnimator.ofFloat(card, View.SCALE_Y, 1.06f, 1f),
            )
        }

        activeAnimator = AnimatorSet().apply {
            playSequentially(scaleUp, firstHalf, secondHalf, scaleDown)
            addListener(object : AnimatorListenerAdapter() {
                // This flag exists because `AnimatorSet` calls `onAnimationEnd` after
                // `onAnimationCancel`, and the end handler must know whether the run was
                // interrupted.
                private var cancelled = false

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    activeAnimator = null
                    // After a close, a caller that shows the result itself still gets the drawn prize.
                    if (cancelled && autoShowResult) return
                    LogUtil.d(
                        MARKETING_LOG_TAG,
                        "翻牌动画完成: resultType=$currentResultType, result=$pendingDrawResponse",
                    )
                    showResultDialogIfNeeded()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    isAnimating = false
                    activeAnimator = null
                }
            })
            start()
        }
    }

    // Clearing both `isEnabled` and `isClickable` stops the card click lambdas from firing at all,
    // in addition to the `startFlip` guards.
    private fun setCardsEnabled(enabled: Boolean) {
        cardViews.forEach { card ->
            card.isEnabled = enabled
            card.isClickable = enabled
        }
    }

    // The panel's left margin is the chosen card's left edge minus 121.5 dp. For index 0 that is
    // 17 − 121.5 = −104.5 dp, or −209 px at density 2. For index 1 it is 10.5 dp, or 21 px. Any
    // index other than 0 or 1 uses card 2. The method does nothing if the panel is missing or is
    // not inside a `FrameLayout`.
    private fun setResultPanelPosition(selectedIndex: Int) {
        val panel = resultPanel ?: return
        val layoutParams = panel.layoutParams as? FrameLayout.LayoutParams ?: return
        val cardLeftDp = when (selectedIndex) {
            0 -> CARD_LEFT_0_DP
            1 -> CARD_LEFT_1_DP
            else -> CARD_LEFT_2_DP
        }
        val panelLeftDp = cardLeftDp - RESULT_PANEL_CARD_OFFSET_DP
        layoutParams.leftMargin = dpToPx(panelLeftDp)
        panel.layoutParams = layoutParams
    }

    // Rounds to the nearest pixel with `roundToInt`, so fractional dp values such as 10.5 at
    // density 1.5 (15.75 px) become 16 px.
    private fun dpToPx(dp: Float): Int {
        return (dp * dialogContext.resources.displayMetrics.density).roundToInt()
    }

    // `iconResId` is always set, and it serves as the Glide placeholder and error image when
    // `imageUrl` is present.
    private data class Prize(
        val name: String,
        val iconResId: Int,
        val imageUrl: String? = null,
        val type: Int? = null,
        val shareAmount: Int? = null,
        val isBigPrize: Boolean = false,
    )

    private fun showResultDialogIfNeeded() {
        val result = pendingDrawResponse
        /**
         * The caller-handled path is checked before the activity-state check, so the result is
         * delivered even if the host activity is finishing. If `pendingDrawResponse` is null,
         * execution falls through to the built-in dialogs even when `autoShowResult` is false.
         */
        if (result != null && !autoShowResult) {
            dismiss()
            onLotteryFinished(result)
            return
        }
        /**
         * Showing a new dialog on a finishing or destroyed activity would fail, so in that case
         * nothing is shown.
         */
        if (dialogContext.isFinishing || dialogContext.isDestroyed) return

        when (currentResultType) {
            ResultType.Won -> {
                // Each branch dismisses this dialog before showing the next one, so only one
                // lottery dialog is on screen at a time.
                dismiss()
                MarketingLotterySuccessDialog(dialogContext, drawResponse = result).show()
            }

            ResultType.NearMiss, ResultType.Thanks -> {
                dismiss()
                MarketingLotteryNearMissDialog(dialogContext).show()
            }
        }
    }

    private fun updateRemaining(value: Int) {
        remainingCount = value.coerceAtLeast(0)
        findViewById<TextView>(R.id.tvMarketingFlipLotteryChance)?.text = remainingCount.toString()
    }

    // Preview items are ordered by `sort`, and only the first three are used. For example, two
    // preview prizes produce those two cards plus one thanks card; five produce the three with the
    // lowest `sort`.
    private fun buildDisplayPrizes(): List<Prize> {
        val previewPrizes = prizePreview?.prizes
            .orEmpty()
            .sortedBy { it.sort }
        if (previewPrizes.isEmpty()) return defaultPrizes()
        // Pad with "thanks" cards so there is always one prize per card
        return previewPrizes.take(CARD_COUNT).map { toDisplayPrize(it) }.toMutableList().apply {
            while (size < CARD_COUNT) {
                add(
                    Prize(
                        name = thanksText?.takeIf { it.isNotBlank() } ?: "谢谢参与",
                        iconResId = R.drawable.img_marketing_flip_lottery_smile,
                        type = PRIZE_TYPE_THANKS,
                    ),
                )
            }
        }
    }

    private fun defaultPrizes(): List<Prize> {
        return listOf(
            Prize("现金红包", R.drawable.ic_daily_lottery_wallet, type = PRIZE_TYPE_CASH),
            Prize("神秘大奖", R.drawable.ic_daily_lottery_gift, type = PRIZE_TYPE_PHYSICAL),
            Prize("谢谢参与", R.drawable.img_marketing_flip_lottery_smile, type = PRIZE_TYPE_THANKS),
        )
    }

    // For a losing draw, the server's `prizeName` takes priority over `thanksText`, which takes
    // priority over the built-in text. A blank but non-null `prizeName` is still used as is.
    private fun toDisplayPrize(result: MarketingLotteryDrawResponse): Prize {
        if (!result.isWon) {
            return Prize(
                name = result.prizeName ?: thanksText?.takeIf { it.isNotBlank() } ?: "谢谢参与",
                iconResId = R.drawable.img_marketing_flip_lottery_smile,
                type = PRIZE_TYPE_THANKS,
            )
        }
        // For a won cash prize that has a `shareAmount`, the amount replaces `prizeName` entirely
        // in the displayed name.
        return Prize(
            name = buildPrizeName(result.prizeName, result.prizeType, result.shareAmount),
            iconResId = resolvePrizeIcon(result.prizeType, result.shareAmount, result.prizeName, null),
            type = result.prizeType,
            shareAmount = result.shareAmount,
        )
    }

    // The item's `name` is preferred over `productName` for the label. Both are passed to the icon
    // lookup so either one can trigger the keyword match for physical prizes.
    private fun toDisplayPrize(item: MarketingLotteryActivityPrizeItem): Prize {
        return Prize(
            name = buildPrizeName(item.name ?: item.productName, item.type, item.shareAmount),
            iconResId = resolvePrizeIcon(item.type, item.shareAmount, item.name, item.productName),
            imageUrl = item.productImageUrl,
            type = item.type,
            shareAmount = item.shareAmount,
            isBigPrize = item.isBigPrize,
        )
    }

    // The name is chosen by prize type. Cash with an amount becomes the formatted amount plus "元",
    // so 150 gives "1.5元". Other types keep a non-blank name or fall back to a per-type default,
    // and unknown or null types use the mystery-prize text.
    private fun buildPrizeName(name: String?, type: Int?, shareAmount: Int?): String {
        val base = name.orEmpty()
        return when (type) {
            PRIZE_TYPE_CASH -> {
                if (shareAmount != null) "${formatCents(shareAmount)}元"
                else base.ifBlank { "现金红包" }
            }

            PRIZE_TYPE_COUPON -> base.ifBlank { "优惠券" }
            PRIZE_TYPE_THANKS -> base.ifBlank { thanksText?.takeIf { it.isNotBlank() } ?: "谢谢参与" }
            else -> base.ifBlank { "神秘大奖" }
        }
    }

    // Cash icons are chosen by exact amount in cents, so 500 maps to `coin_5`, while an amount not
    // in the table, such as 300, or a null amount gets the wallet icon. Physical prizes get the
    // earbuds icon only when the combined product and prize name contains the checked keyword.
    // Thanks and unknown types get the smile image.
    private fun resolvePrizeIcon(type: Int?, shareAmount: Int?, prizeName: String?, productName: String?): Int {
        return when (type) {
            PRIZE_TYPE_CASH -> {
                when (shareAmount) {
                    10 -> R.drawable.ic_daily_lottery_coin_01
                    50 -> R.drawable.ic_daily_lottery_coin_05
                    100 -> R.drawable.ic_daily_lottery_coin_1
                    200 -> R.drawable.ic_daily_lottery_coin_2
                    500 -> R.drawable.ic_daily_lottery_coin_5
                    1000 -> R.drawable.ic_daily_lottery_coin_10
                    else -> R.drawable.ic_daily_lottery_wallet
                }
            }
            PRIZE_TYPE_COUPON -> R.drawable.ic_daily_lottery_coupon
            PRIZE_TYPE_PHYSICAL -> {
                val label = "${productName.orEmpty()}${prizeName.orEmpty()}"
                if (label.contains("耳机")) R.drawable.ic_daily_lottery_earbuds else R.drawable.ic_daily_lottery_gift
            }
            else -> R.drawable.img_marketing_flip_lottery_smile
        }
    }

    // `getOrNull` makes an index outside 0 to 2, or a call before the view lists are filled, a
    // silent no-op.
    private fun bindCardFront(index: Int, prize: Prize) {
        cardFrontIconViews.getOrNull(index)?.let { iconView ->
            if (!prize.imageUrl.isNullOrBlank()) {
                Glide.with(dialogContext)
                    .load(prize.imageUrl)
                    .placeholder(prize.iconResId)
                    .error(prize.iconResId)
                    .into(iconView)
            } else {
                iconView.setImageResource(prize.iconResId)
            }
        }
        cardFrontTextViews.getOrNull(index)?.text = prize.name
    }

    // The amount is treated as cents and divided by 100 with two decimals, truncating.
    // `stripTrailingZeros` and `toPlainString` then give a compact form: 1000 → "10", 150 → "1.5",
    // 5 → "0.05".
    private fun formatCents(cents: Int): String {
        return BigDecimal(cents)
            .divide(BigDecimal(100), 2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    companion object {
        /**
         * `CARD_COUNT` must match the three card view ids listed in `initView` and the three
         * `CARD_LEFT` offsets, or prizes and positions will not line up with the views.
         */
        private const val CARD_COUNT = 3
        private const val CARD_LEFT_0_DP = 17f
        private const val CARD_LEFT_1_DP = 132f
        private const val CARD_LEFT_2_DP = 247f
        private const val MARKETING_LOG_TAG = "MarketingLottery"
        private const val PRIZE_TYPE_CASH = 1
        private const val PRIZE_TYPE_COUPON = 2
        private const val PRIZE_TYPE_PHYSICAL = 3
        /**
         * These type codes are compared against `prizeType` from the draw response and `type` from
         * preview items, so they must match the values those models carry.
         */
        private const val PRIZE_TYPE_THANKS = 4
        private const val SCALE_DURATION_MS = 160L
        private const val HALF_FLIP_DURATION_MS = 260L
        private const val SCALE_BACK_DURATION_MS = 180L
        private const val CAMERA_DISTANCE = 12000f
        private const val RESULT_PANEL_CARD_OFFSET_DP = 121.5f
    }
}
