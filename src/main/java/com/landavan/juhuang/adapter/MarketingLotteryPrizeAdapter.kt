/*
 * Binds each lottery prize record to one row of a RecyclerView list, choosing the card height,
 * background, icon, tag, status badge, progress area, physical-prize detail and action button from
 * the item's claim status, claim type and prize type codes. convert works out the shared flags
 * once and passes them to private bind helpers. Each helper sets its views' visibility in both
 * directions, so a reused row keeps nothing from the item it showed before. Row and button taps
 * only forward the item to the constructor callback, and the remaining helpers turn cent amounts
 * and timestamps into display text.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Every row inflates the same item layout, so prize kinds differ only in which child views are
 * shown and which drawables are set; onActionClick receives the bound item unchanged.
 */
class MarketingLotteryPrizeAdapter(
    private val onActionClick: (MarketingLotteryPrizeItem) -> Unit
) : BaseQuickAdapter<MarketingLotteryPrizeItem, BaseViewHolder>(
    R.layout.item_marketing_lottery_prize
) {
    override fun convert(holder: BaseViewHolder, item: MarketingLotteryPrizeItem) {
        val isClaimed = item.claimStatus == CLAIM_STATUS_CLAIMED
        val isExpired = item.claimStatus == CLAIM_STATUS_EXPIRED
        val isPending = item.claimStatus == CLAIM_STATUS_PENDING
        val isClaimable = item.claimStatus == CLAIM_STATUS_CLAIMABLE
        // An item counts as physical if either its prize type or its claim type says so, so a
        // physical claim type on a non-physical prize still gets the physical card, icon and
        // detail.
        val isPhysical = item.prizeType == PRIZE_TYPE_PHYSICAL || item.claimType == CLAIM_TYPE_PHYSICAL
        val isCondition = item.claimType == CLAIM_TYPE_CONDITION
        // Progress is shown for condition items in every listed status except claimed.
        val showProgress = isCondition && (isPending || isExpired || isClaimable)
        val showPhysicalDetail = isPhysical && isClaimed

        // Restores full opacity on a recycled row whatever it was before.
        holder.itemView.alpha = 1f
        bindCard(holder, item, isClaimed = isClaimed, isExpired = isExpired, isPhysical = isPhysical, isCondition = isCondition)
        holder.setText(R.id.tvPrizeName, buildPrizeName(item))
        holder.setText(R.id.tvPrizeDesc, buildPrizeDesc(item))
        bindTag(holder.getView(R.id.tvPrizeTag), item, isExpired = isExpired, isCondition = isCondition)
        bindIcon(holder, item, isExpired = isExpired, isPhysical = isPhysical)
        bindStatus(holder.getView(R.id.tvPrizeStatus), item)
        bindProgress(holder, item, showProgress = showProgress, isExpired = isExpired)
        bindPhysicalDetail(holder, item, showPhysicalDetail)
        bindAction(holder, item, isCondition = isCondition, isClaimable = isClaimable)
        // The listener is attached on every row, but it only forwards the tap for pending,
        // claimable or claimed physical items; expired rows and claimed non-physical rows ignore
        // taps.
        holder.itemView.setOnClickListener {
            if (isPending || isClaimable || (isClaimed && isPhysical)) {
                onActionClick(item)
            }
        }
    }

    private fun bindCard(
        holder: BaseViewHolder,
        item: MarketingLotteryPrizeItem,
        isClaimed: Boolean,
        isExpired: Boolean,
        isPhysical: Boolean,
        isCondition: Boolean
    ) {
        val background = holder.getView<ImageView>(R.id.ivPrizeCardBg)
        // Condition is tested first, so a condition item that is also physical and claimed gets
        // 162dp, not 169dp.
        val heightDp = when {
            isCondition -> 162
            isPhysical && isClaimed -> 169
            else -> 80
        }
        // Falls back to new MATCH_PARENT params when the row has none yet; the height is then set
        // on either object and written back so the recycled row resizes.
        val lp = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp(heightDp)
        )
        lp.height = dp(heightDp)
        holder.itemView.layoutParams = lp
        // Branch order decides the card: an expired condition item gets the expired card, any
        // other condition item the condition card, and every non-coupon, non-physical item that is
        // not a condition item gets the cash card.
        background.setImageResource(
            when {
                isCondition && isExpired -> R.drawable.bg_marketing_lottery_prizes_expired_card
                isCondition -> R.drawable.bg_marketing_lottery_prizes_condition_card
                isPhysical && isClaimed -> R.drawable.bg_marketing_lottery_prizes_claimed_physical_card
                item.prizeType == PRIZE_TYPE_COUPON -> R.drawable.bg_marketing_lottery_prizes_claimed_coupon
                else -> R.drawable.bg_marketing_lottery_prizes_claimed_cash_50
            }
        )
    }

    private fun bindIcon(
        holder: BaseViewHolder,
        item: MarketingLotteryPrizeItem,
        isExpired: Boolean,
        isPhysical: Boolean
    ) {
        val container = holder.getView<FrameLayout>(R.id.layoutPrizeIcon)
        val icon = holder.getView<ImageView>(R.id.ivPrizeIcon)
        // The icon background has no expired variant; only the cash icon below changes for expired
        // items.
        container.setBackgroundResource(
            when {
                item.claimType == CLAIM_TYPE_CONDITION -> R.drawable.bg_marketing_lottery_prizes_condition_icon
                isPhysical -> R.drawable.bg_marketing_lottery_prizes_claimed_icon_physical
                item.prizeType == PRIZE_TYPE_COUPON -> R.drawable.bg_marketing_lottery_prizes_claimed_icon_coupon
                else -> R.drawable.bg_marketing_lottery_prizes_claimed_icon_50
            }
        )
        icon.setImageResource(
            when {
                item.claimType == CLAIM_TYPE_CONDITION -> R.drawable.ic_marketing_lottery_prizes_condition_prize
                isPhysical -> R.drawable.ic_marketing_lottery_prizes_physical_claimed
                item.prizeType == PRIZE_TYPE_COUPON -> R.drawable.ic_marketing_lottery_prizes_coupon
                // Reached only for non-condition, non-physical, non-coupon items, so coupon and
                // physical icons look the same when expired.
                isExpired -> R.drawable.ic_marketing_lottery_prizes_cash_expired
                else -> R.drawable.ic_marketing_lottery_prizes_cash_50
            }
        )
    }

    private fun bindTag(
        tagView: TextView,
        item: MarketingLotteryPrizeItem,
        isExpired: Boolean,
        isCondition: Boolean
    ) {
        // Pending or claimable condition items get the first label, condition items in any other
        // status the second, and direct-share items the third; everything else gets null and the
        // tag is hidden.
        val tag = when {
            isCondition && (item.claimStatus == CLAIM_STATUS_PENDING || item.claimStatus == CLAIM_STATUS_CLAIMABLE) -> "大奖"
            isCondition -> "有条件领取"
            item.claimType == CLAIM_TYPE_DIRECT_SHARE -> "翻倍领取"
            else -> null
        }
        tagView.isVisible = !tag.isNullOrBlank()
        tagView.text = tag.orEmpty()
        // Color is set on every bind, with or without a tag, so an expired row's red never carries
        // over to a later row.
        tagView.setTextColor(Color.parseColor(if (isExpired) "#FFE35353" else "#FF000000"))
    }

    private fun bindStatus(statusView: TextView, item: MarketingLotteryPrizeItem) {
        // Only claimed and expired items show a badge; every other status hides it and leaves
        // early.
        if (item.claimStatus != CLAIM_STATUS_CLAIMED && item.claimStatus != CLAIM_STATUS_EXPIRED) {
            statusView.isVisible = false
            return
        }
        statusView.isVisible = true
        // Destructures the label, an ARGB color string for Color.parseColor, and the badge
        // drawable.
        val (text, textColor, background) = when (item.claimStatus) {
            CLAIM_STATUS_CLAIMED -> {
                val statusText = when {
                    item.prizeType == PRIZE_TYPE_PHYSICAL -> "已发货"
                    item.prizeType == PRIZE_TYPE_COUPON -> "已发放"
                    else -> "已到账"
                }
                Triple(
                    statusText,
                    "#FFB0BE6E",
                    R.drawable.bg_marketing_lottery_prizes_status_claimed
                )
            }
            CLAIM_STATUS_EXPIRED -> Triple(
                "已过期",
                "#FFE35353",
                R.drawable.bg_marketing_lottery_prizes_status_expired
            )
            CLAIM_STATUS_PENDING -> {
                val statusText = when {
                    item.claimType == CLAIM_TYPE_CONDITION -> "条件未满足"
                    item.prizeType == PRIZE_TYPE_PHYSICAL -> "待发货"
                    else -> "待领取"
                }
                Triple(
                    statusText,
                    "#FFE35353",
                    R.drawable.bg_marketing_lottery_prizes_status_pending
                )
            }
            CLAIM_STATUS_CLAIMABLE -> {
                val statusText = if (item.prizeType == PRIZE_TYPE_PHYSICAL) "待发货" else "待领取"
                Triple(
                    statusText,
                    "#FFE35353",
                    R.drawable.bg_marketing_lottery_prizes_status_pending
                )
            }
            else -> Triple(
                "待领取",
                "#FFE35353",
                R.drawable.bg_marketing_lottery_prizes_status_pending
            )
        }
        statusView.text = text
        statusView.setTextColor(Color.parseColor(textColor))
        statusView.setBackgroundResource(background)
    }

    private fun bindProgress(
        holder: BaseViewHolder,
        item: MarketingLotteryPrizeItem,
        showProgress: Boolean,
        isExpired: Boolean
    ) {
        val divider = holder.getView<View>(R.id.ivPrizeDivider)
        val progressArea = holder.getView<View>(R.id.layoutPrizeProgress)
        val progressBar = holder.getView<ProgressBar>(R.id.progressPrize)
        val progressText = holder.getView<TextView>(R.id.tvPrizeProgress)
        val expireArea = holder.getView<LinearLayout>(R.id.layoutPrizeExpire)
        val expireIcon = holder.getView<ImageView>(R.id.ivPrizeExpireIcon)
        val expireText = holder.getView<TextView>(R.id.tvPrizeExpire)
        // Both views are updated before the early return, so rows without progress hide them.
        divider.isVisible = showProgress
        progressArea.isVisible = showProgress
        if (!showProgress) return
        val ratio = item.progressRatio ?: 0f
        // Clamps the ratio and scales it to percent, for example 0.37 gives 37, 1.4 gives 100 and
        // a null ratio gives 0.
        progressBar.progress = (ratio.coerceIn(0f, 1f) * 100).toInt()
        // Spaces are stripped from the server text; a fixed default is shown when it is null.
        progressText.text = item.progressText?.replace(" ", "") ?: "已邀请0/5人"
        progressText.setTextColor(Color.parseColor(if (isExpired) "#FFE35353" else "#FF111F36"))
        expireIcon.setImageResource(
            if (isExpired) R.drawable.ic_marketing_lottery_prizes_clock_expired
            else R.drawable.ic_marketing_lottery_prizes_clock
        )
        // Expired items always show the fixed timeout label; otherwise server text wins over a
        // countdown computed from expireAt, and a null or blank result hides the expiry area.
        val expire = if (isExpired) {
            "已超时失效"
        } else {
            item.progressExpireText ?: buildExpireText(item.expireAt)
        }
        if (expire.isNullOrBlank()) {
            expireArea.isVisible = false
        } else {
            expireArea.isVisible = true
            expireText.text = expire
            expireText.setTextColor(Color.parseColor("#FFE35353"))
        }
    }

    private fun bindPhysicalDetail(
        holder: BaseViewHolder,
        item: MarketingLotteryPrizeItem,
        showPhysicalDetail: Boolean
    ) {
        val detail = holder.getView<View>(R.id.layoutPhysicalDetail)
        // The visibility is set before returning, so only claimed physical items show the block.
        detail.isVisible = showPhysicalDetail
        if (!showPhysicalDetail) return
        holder.getView<ImageView>(R.id.ivPhysicalIcon)
            .setImageResource(R.drawable.ic_marketing_lottery_prizes_physical_small)
        // Only a null or empty name falls back to the fixed label; a whitespace-only name is shown
        // as is.
        holder.setText(R.id.tvPhysicalName, item.prizeName.orEmpty().ifEmpty { "实物奖品" })
        holder.setText(
            R.id.tvPhysicalDesc,
            item.orderHintText ?: "已发货·可查看订单进度"
        )
    }

    private fun bindAction(
        holder: BaseViewHolder,
        item: MarketingLotteryPrizeItem,
        isCondition: Boolean,
        isClaimable: Boolean
    ) {
        val button = holder.getView<TextView>(R.id.btnPrizeAction)
        val arrow = holder.getView<View>(R.id.ivPrizeArrow)
        // Claimed and expired items never get a button: the arrow is shown and any old listener is
        // cleared.
        if (item.claimStatus == CLAIM_STATUS_CLAIMED || item.claimStatus == CLAIM_STATUS_EXPIRED) {
            button.isVisible = false
            arrow.isVisible = true
            button.setOnClickListener(null)
            return
        }

        val actionText = buildActionText(item)
        // Condition items always show the arrow instead of the button, even when there is action
        // text; the listener is still attached whenever there is text.
        button.isVisible = actionText != null && !isCondition
        arrow.isVisible = actionText == null || isCondition
        if (actionText != null) {
            button.text = actionText
            button.setOnClickListener { onActionClick(item) }
        } else {
            button.setOnClickListener(null)
        }
    }

    /**
     * Claimable and pending map to the same labels. A condition item gets the claim label only
     * when progressSatisfied is exactly true, so null counts as unmet.
     */
    private fun buildActionText(item: MarketingLotteryPrizeItem): String? {
        return when {
            item.claimStatus == CLAIM_STATUS_EXPIRED -> null
            item.claimStatus == CLAIM_STATUS_CLAIMABLE && item.claimType == CLAIM_TYPE_DIRECT_SHARE -> "分享领取"
            item.claimStatus == CLAIM_STATUS_CLAIMABLE && item.claimType == CLAIM_TYPE_CONDITION -> {
                if (item.progressSatisfied == true) "立即领取" else "邀请好友"
            }
            item.claimStatus == CLAIM_STATUS_CLAIMABLE -> "立即领取"
            item.claimStatus == CLAIM_STATUS_PENDING && item.claimType == CLAIM_TYPE_DIRECT_SHARE -> "分享领取"
            item.claimStatus == CLAIM_STATUS_PENDING && item.claimType == CLAIM_TYPE_CONDITION -> {
                if (item.progressSatisfied == true) "立即领取" else "邀请好友"
            }
            item.claimStatus == CLAIM_STATUS_PENDING -> "立即领取"
            else -> null
        }
    }

    private fun buildPrizeName(item: MarketingLotteryPrizeItem): String {
        // A non-blank name always wins; the type-based fallbacks apply only to null or blank
        // names.
        item.prizeName.orEmpty().takeIf { it.isNotBlank() }?.let { return it }
        return when {
            item.prizeType == PRIZE_TYPE_PHYSICAL -> "实物奖品"
            item.prizeType == PRIZE_TYPE_COUPON -> "优惠券"
            else -> formatMoney(item.claimAmount ?: item.shareAmount)
        }
    }

    private fun buildPrizeDesc(item: MarketingLotteryPrizeItem): String {
        // Pending or claimable condition items show fixed text with no date.
        if (item.claimType == CLAIM_TYPE_CONDITION &&
            (item.claimStatus == CLAIM_STATUS_PENDING || item.claimStatus == CLAIM_STATUS_CLAIMABLE)
        ) {
            return "有条件领取·需邀请好友"
        }
        val date = formatDate(item.createdAt)
        val subTitle = when {
            item.prizeType == PRIZE_TYPE_PHYSICAL -> "实物奖品"
            item.prizeType == PRIZE_TYPE_COUPON -> "优惠券"
            else -> "奖励钱包"
        }
        // Blank parts are dropped, so a missing date leaves no leading double space.
        return listOf(date, subTitle).filter { it.isNotBlank() }.joinToString("  ")
    }

    private fun formatMoney(cents: Int?): String {
        val value = cents ?: 0
        // Cents become yuan with two decimals and trailing zeros stripped, for example 1250 gives
        // 12.5 and 5 gives 0.05. toPlainString keeps 1000 as 10 rather than 1E+1.
        val yuan = BigDecimal(value).divide(BigDecimal(100), 2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
        return "${yuan}元"
    }

    private fun formatDate(raw: String?): String {
        if (raw.isNullOrBlank()) return ""
        // Swaps the ISO T separator for a space and keeps the first 19 characters, which cuts
        // fractional seconds and zone suffixes before the pattern is applied.
        val text = raw.replace("T", " ").take(19)
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // If parsing gives null or throws, the first 10 characters of the raw string are shown
            // instead of month-day.
            val date = format.parse(text) ?: return raw.take(10)
            SimpleDateFormat("MM-dd", Locale.CHINA).format(date)
        } catch (e: Exception) {
            raw.take(10)
        }
    }

    private fun buildExpireText(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        val text = raw.replace("T", " ").take(19)
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val date = format.parse(text) ?: return null
            // Past deadlines clamp to zero, and days are rounded down then incremented, so 36
            // hours left shows 2 days and any past deadline shows 1 day.
            val diff = (date.time - System.currentTimeMillis()).coerceAtLeast(0L)
            val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()
            "还剩${(days + 1).coerceAtLeast(1)}天"
        } catch (e: Exception) {
            // Unparseable text returns null, which hides the expiry area.
            null
        }
    }

    private fun dp(value: Int): Int {
        // Converts dp to pixels with rounding, for example 80dp at density 2.75 gives 220.5 and so
        // 220 px.
        return (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    companion object {
        /**
         * Status codes are compared against claimStatus. Any other value hides the badge, shows
         * the arrow with no button, and makes row taps do nothing.
         */
        const val CLAIM_STATUS_PENDING = 0
        const val CLAIM_STATUS_CLAIMED = 1
        const val CLAIM_STATUS_EXPIRED = 2
        const val CLAIM_STATUS_CLAIMABLE = 3

        const val CLAIM_TYPE_DIRECT_SHARE = 1
        const val CLAIM_TYPE_CONDITION = 2
        const val CLAIM_TYPE_PHYSICAL = 3

        /**
         * Any prizeType other than these two codes is shown as a cash prize.
         */
        const val PRIZE_TYPE_COUPON = 2
        const val PRIZE_TYPE_PHYSICAL = 3
    }

}
