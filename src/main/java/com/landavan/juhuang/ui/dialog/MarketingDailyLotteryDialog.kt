/*
 * Shows a nine-cell lottery grid in a dialog, asks the caller for a draw through onDrawRequested
 * and, once a result arrives, moves a highlight around the grid until it stops on the cell that
 * matches that result. The grid contents are built once, at construction, from the optional prize
 * preview or from a fixed default list. Cell i is bound to the views at prizeViewIds[i],
 * prizeIconIds[i] and prizeTextIds[i]. A draw runs through startLottery, the success callback,
 * startLotteryAnimation, the repeating lotteryRunnable and finishLottery. finishLottery reports
 * the result through onLotteryFinished and closes the dialog, while isAnimating,
 * pendingDrawResponse and remainingCount are shared by these steps and by the overridden dismiss.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.landavan.juhuang.R
import com.landavan.juhuang.model.MarketingLotteryActivityPrizeItem
import com.landavan.juhuang.model.MarketingLotteryActivityPrizesResponse
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 九宫格营销抽奖弹窗。
 */
class MarketingDailyLotteryDialog(
    private val dialogContext: Activity,
    private val activityId: Long = 0L,
    private val remaining: Int = 1,
    private val prizePreview: MarketingLotteryActivityPrizesResponse? = null,
    private val thanksText: String? = null,
    private val onClose: () -> Unit = {},
    private val onDrawRequested: (Long, (MarketingLotteryDrawResponse) -> Unit, (String) -> Unit) -> Unit = { _, onSuccess, _ ->
        // 未传入抽奖请求时，默认返回一个 5 元现金的中奖结果
        onSuccess(
            MarketingLotteryDrawResponse(
                isWon = true,
                message = "5元",
                shareAmount = 500,
                prizeType = 1
            )
        )
    },
    private val onLotteryFinished: (MarketingLotteryDrawResponse) -> Unit = {}
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    // One grid cell. iconResId is shown directly when imageUrl is blank, and is used as the
    // placeholder and error image when imageUrl is loaded. isBigPrize gives the cell the jackpot
    // background and white text.
    data class Prize(
        val name: String,
        @DrawableRes val iconResId: Int,
        val imageUrl: String? = null,
        val type: Int? = null,
        val shareAmount: Int? = null,
        val isBigPrize: Boolean = false
    )

    // Bound to the main looper, so lotteryRunnable runs on the UI thread and can update the cell
    // views directly.
    private val handler = Handler(Looper.getMainLooper())

    // Evaluated once during construction, so the shuffle in buildDisplayPrizes happens once per
    // dialog instance and the list always has nine entries.
    private val prizes: List<Prize> = buildDisplayPrizes()

    // Grid index currently highlighted; NO_SELECTED_INDEX (-1) matches no cell.
    private var selectedIndex = NO_SELECTED_INDEX
    private var isAnimating = false
    // Clamped so a negative constructor value shows as 0 and blocks drawing.
    private var remainingCount = remaining.coerceAtLeast(0)
    // Set only by the draw success callback. Its presence tells dismiss that a result must still
    // be delivered.
    private var pendingDrawResponse: MarketingLotteryDrawResponse? = null
    // Uses uptimeMillis, which is not affected by changes to the wall clock, for the minimum spin
    // time.
    private var animationStartTime = 0L
    // Cell the spin must land on. resolveTargetIndex overwrites it before each animation starts.
    private var targetResultIndex = 7
    private var prizeViews: List<View> = emptyList()
    private var prizeTexts: List<TextView> = emptyList()
    // Indexes are in row-major order, so index 4 is the centre cell that JACKPOT_INDEX refers to.
    private val prizeViewIds = intArrayOf(
        R.id.layoutMarketingDailyLotteryPrize0,
        R.id.layoutMarketingDailyLotteryPrize1,
        R.id.layoutMarketingDailyLotteryPrize2,
        R.id.layoutMarketingDailyLotteryPrize3,
        R.id.layoutMarketingDailyLotteryPrize4,
        R.id.layoutMarketingDailyLotteryPrize5,
        R.id.layoutMarketingDailyLotteryPrize6,
        R.id.layoutMarketingDailyLotteryPrize7,
        R.id.layoutMarketingDailyLotteryPrize8
    )
    private val prizeIconIds = intArrayOf(
        R.id.ivMarketingDailyLotteryPrize0,
        R.id.ivMarketingDailyLotteryPrize1,
        R.id.ivMarketingDailyLotteryPrize2,
        R.id.ivMarketingDailyLotteryPrize3,
        R.id.ivMarketingDailyLotteryPrize4,
        R.id.ivMarketingDailyLotteryPrize5,
        R.id.ivMarketingDailyLotteryPrize6,
        R.id.ivMarketingDailyLotteryPrize7,
        R.id.ivMarketingDailyLotteryPrize8
    )
    private val prizeTextIds = intArrayOf(
        R.id.tvMarketingDailyLotteryPrize0,
        R.id.tvMarketingDailyLotteryPrize1,
        R.id.tvMarketingDailyLotteryPrize2,
        R.id.tvMarketingDailyLotteryPrize3,
        R.id.tvMarketingDailyLotteryPrize4,
        R.id.tvMarketingDailyLotteryPrize5,
        R.id.tvMarketingDailyLotteryPrize6,
        R.id.tvMarketingDailyLotteryPrize7,
        R.id.tvMarketingDailyLotteryPrize8
    )

    // Each tick moves one step along LOTTERY_ORDER and repaints the cells. It stops only when at
    // least LOTTERY_DURATION_MS has passed and the highlight is on the target, so the spin lasts 5
    // s plus up to one more lap (9 steps × 90 ms = 810 ms).
    private val lotteryRunnable = object : Runnable {
        override fun run() {
            lotteryOrderCursor = (lotteryOrderCursor + 1) % LOTTERY_ORDER.size
            selectedIndex = LOTTERY_ORDER[lotteryOrderCursor]
            updateSelectedIndex(selectedIndex)

            if (SystemClock.uptimeMillis() - animationStartTime >= LOTTERY_DURATION_MS &&
                selectedIndex == targetResultIndex
            ) {
                finishLottery()
                return
            }

            // Reposts itself, so every step is exactly one handler message and removeCallbacks
            // stops the whole chain.
            handler.postDelayed(this, LOTTERY_STEP_MS)
        }
    }

    // Starts at the centre's position in LOTTERY_ORDER (8), so a tick without a reset would move
    // to cell 0.
    private var lotteryOrderCursor = LOTTERY_ORDER.indexOf(JACKPOT_INDEX)

    // setContentView must come before initView, because initView resolves every view with
    // findViewById.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_daily_lottery)
        setupWindow()
        setCanceledOnTouchOutside(false)
        initView()
    }

    // If a result is already pending, dismissing during the spin skips to the result.
    // finishLottery delivers it and calls dismiss again, and with isAnimating now false that
    // second call closes the dialog. If the request is still in flight, the dialog just closes.
    override fun dismiss() {
        handler.removeCallbacks(lotteryRunnable)
        if (isAnimating && pendingDrawResponse != null) {
            finishLottery()
            return
        }
        isAnimating = false
        super.dismiss()
    }

    // Centres the dialog at its content size on a transparent window, so only the layout's own
    // background is drawn.
    private fun setupWindow() {
        window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun initView() {
        LogUtil.d(
            MARKETING_LOG_TAG,
            "九宫格弹窗初始化: activityId=$activityId, remaining=$remainingCount, previewPrizes=${prizePreview?.prizes?.size ?: 0}"
        )
        // The layout's title is kept unless the preview supplies a non-blank activity name.
        prizePreview?.activityName?.takeIf { it.isNotBlank() }?.let { activityName ->
            findViewById<TextView>(R.id.tvMarketingDailyLotteryTitle)?.text = activityName
        }
        prizeViews = prizeViewIds.map { id -> findViewById<View>(id) }
        prizeTexts = prizeTextIds.map { id -> findViewById<TextView>(id) }

        // Relies on prizes having exactly nine entries to line up with the id arrays.
        prizes.forEachIndexed { index, prize ->
            bindPrizeImage(findViewById(prizeIconIds[index]), prize)
            findViewById<TextView?>(prizeTextIds[index])?.text = prize.name
        }

        updateRemaining(remainingCount)
        // Paints every cell unselected, while the centre and big-prize cells still get the jackpot
        // style.
        updateSelectedIndex(NO_SELECTED_INDEX)

        findViewById<View?>(R.id.btnMarketingDailyLotteryClose)?.setOnClickListener(this)
        findViewById<View?>(R.id.btnMarketingDailyLotteryDraw)?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMarketingDailyLotteryClose -> {
                onClose()
                dismiss()
            }

            R.id.btnMarketingDailyLotteryDraw -> startLottery()
        }
    }

    // Re-entry is blocked while a request or spin is active, and no request is made without
    // chances.
    private fun startLottery() {
        if (isAnimating) return
        if (remainingCount <= 0) {
            LogUtil.d(MARKETING_LOG_TAG, "九宫格抽奖拦截: remaining=$remainingCount")
            ToastUtils.showShort("暂无抽奖机会")
            return
        }

        LogUtil.d(MARKETING_LOG_TAG, "九宫格开始抽奖: activityId=$activityId, remaining=$remainingCount")
        isAnimating = true
        findViewById<View?>(R.id.btnMarketingDailyLotteryDraw)?.isEnabled = false
        // The caller must invoke exactly one of the two callbacks, and on the main thread, because
        // both touch views. Success stores the response, applies the server's remaining count,
        // picks the target cell and starts the spin.
        onDrawRequested(activityId, { response ->
            pendingDrawResponse = response
            response.remaining?.let(::updateRemaining)
            targetResultIndex = resolveTargetIndex(response)
            LogUtil.d(
                MARKETING_LOG_TAG,
                "九宫格抽奖结果已返回，开始动画: targetIndex=$targetResultIndex, isWon=${response.isWon}, prizeName=${response.prizeName}, remaining=${response.remaining}"
            )
            startLotteryAnimation()
        }, { message ->
            isAnimating = false
            updateRemaining(remainingCount)
            LogUtil.e(MARKETING_LOG_TAG, "九宫格抽奖失败: $message")
            ToastUtils.showShort(message)
        })
    }

    // Continues from the highlighted cell when there is one. Before any highlight, selectedIndex
    // is -1, so the cursor starts on the target and the first tick shows the cell after it.
    private fun startLotteryAnimation() {
        animationStartTime = SystemClock.uptimeMillis()
        lotteryOrderCursor = LOTTERY_ORDER.indexOf(selectedIndex).let {
            if (it >= 0) it else LOTTERY_ORDER.indexOf(targetResultIndex)
        }
        handler.removeCallbacks(lotteryRunnable)
        handler.post(lotteryRunnable)
    }

    // Paints the final cell, builds a not-won response with the thanks text or a default message
    // if none was stored, reports it, then closes the dialog.
    private fun finishLottery() {
        isAnimating = false
        updateRemaining(remainingCount)
        updateSelectedIndex(targetResultIndex)
        val response = pendingDrawResponse ?: MarketingLotteryDrawResponse(
            isWon = false,
            message = thanksText.takeIf { it.isNullOrBlank().not() } ?: "差一点点就中了！"
        )
        LogUtil.d(
            MARKETING_LOG_TAG,
            "九宫格动画完成: targetIndex=$targetResultIndex, isWon=${response.isWon}, prizeName=${response.prizeName}, remaining=${response.remaining}"
        )
        onLotteryFinished(response)
        dismiss()
    }

    // Tries to match the response against the displayed prizes first. The fixed indexes that
    // follow correspond to the defaultPrizes layout; for example, shareAmount 200 gives cell 3,
    // "2元". Not won and physical prizes fall back to the centre.
    private fun resolveTargetIndex(response: MarketingLotteryDrawResponse): Int {
        findMatchedPrizeIndex(response)?.let { return it }

        return when {
            !response.isWon -> JACKPOT_INDEX
            response.prizeType == PRIZE_TYPE_PHYSICAL -> JACKPOT_INDEX
            response.prizeType == PRIZE_TYPE_COUPON -> 1
            response.shareAmount == 50 -> 0
            response.shareAmount == 100 -> 2
            response.shareAmount == 200 -> 3
            response.shareAmount == 500 -> 7
            response.shareAmount == 1000 -> 8
            response.shareAmount == 10 -> 6
            else -> 7
        }
    }

    /**
     * 优先按后端返回的奖品信息定位到九宫格中的具体格子。
     */
    private fun findMatchedPrizeIndex(response: MarketingLotteryDrawResponse): Int? {
        // A blank name disables the name-based matches below, leaving only the amount-and-type
        // match.
        val prizeName = response.prizeName?.trim().orEmpty()
        // A losing draw lands on the first thanks-like cell, found either by type or by one of the
        // listed words in its name.
        val matchedIndex = if (!response.isWon) {
            prizes.indexOfFirst { prize ->
                prize.type == PRIZE_TYPE_THANKS ||
                    prize.name.contains("谢谢") ||
                    prize.name.contains("参与") ||
                    prize.name.contains("差一点")
            }
        } else {
            // An exact name match wins first, then the combined amount-and-type match, then name
            // containment in both directions; within each, the first cell in grid order wins.
            prizes.indexOfFirst { prize -> prizeName.isNotBlank() && prize.name == prizeName }
                .takeIf { it >= 0 }
                ?: prizes.indexOfFirst { prize ->
                    response.shareAmount != null && prize.shareAmount == response.shareAmount &&
                        response.prizeType != null && prize.type == response.prizeType
                }.takeIf { it >= 0 }
                ?: prizes.indexOfFirst { prize ->
                    prizeName.isNotBlank() && (prizeName.contains(prize.name) || prize.name.contains(prizeName))
                }
        }

        // indexOfFirst returns -1 when nothing matches, which becomes null so resolveTargetIndex
        // uses its fallbacks.
        return matchedIndex.takeIf { it >= 0 }
    }

    private fun updateSelectedIndex(index: Int) {
        prizeViews.forEachIndexed { itemIndex, itemView ->
            val isSelected = itemIndex == index
            // The centre cell always counts as jackpot, even when it holds a thanks entry.
            val isJackpot = prizes.getOrNull(itemIndex)?.isBigPrize == true || itemIndex == JACKPOT_INDEX
            // Jackpot styling takes precedence over selection, so a selected jackpot cell keeps
            // its jackpot background.
            val backgroundRes = when {
                isJackpot -> R.drawable.bg_marketing_daily_lottery_jackpot
                isSelected -> R.drawable.bg_marketing_daily_lottery_item_selected
                else -> R.drawable.bg_marketing_daily_lottery_item
            }
            itemView.setBackgroundResource(backgroundRes)
            prizeTexts.getOrNull(itemIndex)?.setTextColor(
                when {
                    isJackpot -> Color.WHITE
                    isSelected -> 0xFFFF0000.toInt()
                    else -> 0xFF000000.toInt()
                }
            )
        }
    }

    // The button stays disabled during a draw even if chances remain, and it is only dimmed when
    // chances run out.
    private fun updateRemaining(value: Int) {
        remainingCount = value.coerceAtLeast(0)
        findViewById<TextView?>(R.id.tvMarketingDailyLotteryChance)?.text = buildChanceText()
        findViewById<View?>(R.id.btnMarketingDailyLotteryDraw)?.let { drawButton ->
            drawButton.isEnabled = !isAnimating && remainingCount > 0
            drawButton.alpha = if (remainingCount > 0) 1f else 0.6f
        }
    }

    // For example, two chances and a guarantee text give "每日抽奖：2 次   抽大奖：3 次".
    private fun buildChanceText(): String = buildString {
        append("每日抽奖：")
        append(remainingCount)
        append(" 次")
        val guaranteeText = buildGuaranteeText()
        if (guaranteeText.isNullOrBlank().not()) {
            append("   ")
            append(guaranteeText)
        }
    }

    // Hidden when there is no preview or guarantees are explicitly disabled; a null flag still
    // shows the text. It uses the prize closest to its threshold, for example threshold 10 with 7
    // misses gives 3, and more misses than the threshold show 0.
    private fun buildGuaranteeText(): String? {
        val preview = prizePreview ?: return null
        if (preview.guaranteeEnabled == false) {
            return null
        }
        val threshold = preview.prizes.orEmpty()
            .filter { it.consecutiveDrawThreshold > 0 }
            .minByOrNull { item ->
                (item.consecutiveDrawThreshold - item.currentConsecutiveMissCount).coerceAtLeast(0)
            }
            ?: return null
        val remaining = (threshold.consecutiveDrawThreshold - threshold.currentConsecutiveMissCount).coerceAtLeast(0)
        return "抽大奖：$remaining 次"
    }

    // Sorts by sort, moves the first big prize to the centre and drops any other big prizes. It
    // takes up to eight other prizes, shuffles them, pads with thanks cells and then inserts the
    // centre cell. For example, three regular prizes become the three shuffled prizes followed by
    // five thanks cells, and after the centre is inserted there are nine cells.
    private fun buildDisplayPrizes(): List<Prize> {
        val previewPrizes = prizePreview?.prizes.orEmpty().sortedBy { it.sort }
        if (previewPrizes.isEmpty()) {
            return defaultPrizes()
        }

        val guaranteePrize = previewPrizes.firstOrNull { it.isBigPrize }
        val displayPrizes = previewPrizes
            .filter { it.isBigPrize.not() }
            .take(8)
            .map { it.toDisplayPrize() }
            .shuffled()
            .toMutableList()

        // Padding is added after the shuffle, so thanks cells fill the trailing positions.
        while (displayPrizes.size < 8) {
            displayPrizes += Prize(thanksText?.takeIf { it.isNotBlank() } ?: "谢谢惠顾", R.drawable.ic_daily_lottery_gift, type = PRIZE_TYPE_THANKS)
        }

        guaranteePrize?.let { displayPrizes.add(JACKPOT_INDEX, it.toDisplayPrize()) }
            ?: displayPrizes.add(JACKPOT_INDEX, Prize(thanksText?.takeIf { it.isNotBlank() } ?: "谢谢惠顾", R.drawable.ic_daily_lottery_gift, type = PRIZE_TYPE_THANKS))
        return displayPrizes
    }

    // Order matches the fixed fallback indexes in resolveTargetIndex.
    private fun defaultPrizes(): List<Prize> = listOf(
        Prize("0.5元", R.drawable.ic_daily_lottery_coin_05, type = PRIZE_TYPE_CASH, shareAmount = 50),
        Prize("优惠券", R.drawable.ic_daily_lottery_coupon, type = PRIZE_TYPE_COUPON),
        Prize("1元", R.drawable.ic_daily_lottery_coin_1, type = PRIZE_TYPE_CASH, shareAmount = 100),
        Prize("2元", R.drawable.ic_daily_lottery_coin_2, type = PRIZE_TYPE_CASH, shareAmount = 200),
        Prize("神秘大奖", R.drawable.ic_daily_lottery_gift, type = PRIZE_TYPE_PHYSICAL),
        Prize("蓝牙耳机", R.drawable.ic_daily_lottery_earbuds, type = PRIZE_TYPE_PHYSICAL),
        Prize("0.1元", R.drawable.ic_daily_lottery_coin_01, type = PRIZE_TYPE_CASH, shareAmount = 10),
        Prize("5元", R.drawable.ic_daily_lottery_coin_5, type = PRIZE_TYPE_CASH, shareAmount = 500),
        Prize("10元", R.drawable.ic_daily_lottery_coin_10, type = PRIZE_TYPE_CASH, shareAmount = 1000)
    )

    private fun MarketingLotteryActivityPrizeItem.toDisplayPrize(): Prize = Prize(
        name = buildPrizeName(this),
        iconResId = resolvePrizeIcon(this),
        imageUrl = productImageUrl,
        type = type,
        shareAmount = shareAmount,
        isBigPrize = isBigPrize
    )

    // Cash prizes are named by their formatted amount even when a name exists, for example 200
    // gives "2元". Physical prizes use productName whenever it is non-null.
    private fun buildPrizeName(item: MarketingLotteryActivityPrizeItem): String {
        val rawName = item.name.orEmpty()
        return when (item.type) {
            PRIZE_TYPE_CASH -> item.shareAmount?.let { "${formatCents(it)}元" } ?: rawName.ifBlank { "现金红包" }
            PRIZE_TYPE_COUPON -> rawName.ifBlank { "优惠券" }
            PRIZE_TYPE_PHYSICAL -> item.productName ?: rawName.ifBlank { "神秘大奖" }
            PRIZE_TYPE_THANKS -> rawName.ifBlank { thanksText?.takeIf { it.isNotBlank() } ?: "谢谢惠顾" }
            else -> rawName.ifBlank { "神秘大奖" }
        }
    }

    // Cash amounts without a dedicated coin icon use the wallet icon. Physical prizes get the
    // earbuds icon when "耳机" appears in the product name or the name.
    private fun resolvePrizeIcon(item: MarketingLotteryActivityPrizeItem): Int = when (item.type) {
        PRIZE_TYPE_CASH -> when (item.shareAmount) {
            10 -> R.drawable.ic_daily_lottery_coin_01
            50 -> R.drawable.ic_daily_lottery_coin_05
            100 -> R.drawable.ic_daily_lottery_coin_1
            200 -> R.drawable.ic_daily_lottery_coin_2
            500 -> R.drawable.ic_daily_lottery_coin_5
            1000 -> R.drawable.ic_daily_lottery_coin_10
            else -> R.drawable.ic_daily_lottery_wallet
        }
        PRIZE_TYPE_COUPON -> R.drawable.ic_daily_lottery_coupon
        PRIZE_TYPE_PHYSICAL -> when {
            (item.productName.orEmpty() + item.name.orEmpty()).contains("耳机") -> R.drawable.ic_daily_lottery_earbuds
            else -> R.drawable.ic_daily_lottery_gift
        }
        else -> R.drawable.ic_daily_lottery_gift
    }

    // Glide is tied to the activity context, and it shows the local icon while loading and when
    // loading fails.
    private fun bindPrizeImage(imageView: ImageView?, prize: Prize) {
        if (imageView == null) return

        val imageUrl = prize.imageUrl
        if (imageUrl.isNullOrBlank()) {
            imageView.setImageResource(prize.iconResId)
            return
        }

        Glide.with(dialogContext)
            .load(imageUrl)
            .placeholder(prize.iconResId)
            .error(prize.iconResId)
            .into(imageView)
    }

    // Turns cents into a plain yuan string. For example, 50 gives 0.50, which becomes "0.5"; 1000
    // gives 10.00, which becomes "10" because toPlainString avoids the 1E+1 form left by
    // stripTrailingZeros.
    private fun formatCents(cents: Int): String =
        cents.toBigDecimal()
            .divide(BigDecimal(100), 2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()

    companion object {

        /**
         * 默认抽大奖位置统一为第二行中间格。
         */
        private const val JACKPOT_INDEX = 4
        private const val NO_SELECTED_INDEX = -1
        private const val PRIZE_COUNT = 9
        private const val PRIZE_TYPE_CASH = 1
        private const val PRIZE_TYPE_COUPON = 2
        private const val PRIZE_TYPE_PHYSICAL = 3
        private const val PRIZE_TYPE_THANKS = 4
        // 90 ms per step and a 5-second minimum spin before the highlight may stop.
        private const val LOTTERY_STEP_MS = 90L
        private const val LOTTERY_DURATION_MS = 5_000L
        // The first eight entries trace the outer ring clockwise from the top-left cell, and the
        // centre cell comes last in each lap.
        private val LOTTERY_ORDER = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3, 4)
        private const val MARKETING_LOG_TAG = "MarketingLottery"
    }
}
