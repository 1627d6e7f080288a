/*
 * Binds exchange-history records to a list row: the product name, a coloured status tag, type and
 * time, an optional description, the order number, a signed amount and product type and source
 * labels. Each text value falls back to a fixed default label when the field is empty. The
 * isTugongzi flag is read on every bind to pick between two sets of drawables and colours, and it
 * also decides how the amount text is built. The private helpers turn type codes into display
 * labels.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.ExchangeRecordItem

import java.text.DecimalFormat

class ExchangeRecordItemAdapter : BaseQuickAdapter<ExchangeRecordItem, BaseViewHolder>(R.layout.item_exchange_history) {

    /**
     * Picks the colour set on every bind; when true, the amount gets spans so that its "金币" suffix
     * is drawn smaller.
     */
    private var isTugongzi = false
    /**
     * Groups thousands with commas and prints no decimals, e.g. 12345 becomes "12,345".
     */
    private val creditsFormat = DecimalFormat("#,###")

    override fun convert(holder: BaseViewHolder, item: ExchangeRecordItem) {
        holder.setText(R.id.tvProductName, item.productName.ifEmpty { "兑换记录" })

        val tvStatusTag = holder.getView<TextView>(R.id.tvStatusTag)
        // A non-empty statusName always replaces the default label; the status code only chooses
        // the colours and drawable.
        when (item.status) {
            "success" -> {
                holder.setText(R.id.tvStatusTag, item.statusName.ifEmpty { "兑换成功" })
                if (isTugongzi) {
                    tvStatusTag.setBackgroundResource(R.drawable.bg_exchange_status_success)
                    tvStatusTag.setTextColor(Color.parseColor("#1AAD19"))
                } else {
                    tvStatusTag.setBackgroundResource(R.drawable.bg_status_success)
                    tvStatusTag.setTextColor(Color.parseColor("#4CAF50"))
                }
            }
            "failed" -> {
                holder.setText(R.id.tvStatusTag, item.statusName.ifEmpty { "兑换失败" })
                if (isTugongzi) {
                    tvStatusTag.setBackgroundResource(R.drawable.bg_exchange_status_fail)
                    tvStatusTag.setTextColor(Color.parseColor("#FF3D36"))
                } else {
                    tvStatusTag.setBackgroundResource(R.drawable.bg_status_fail)
                    tvStatusTag.setTextColor(Color.parseColor("#F44336"))
                }
            }
            "processing" -> {
                holder.setText(R.id.tvStatusTag, item.statusName.ifEmpty { "兑换中" })
                if (isTugongzi) {
                    tvStatusTag.setBackgroundResource(R.drawable.bg_exchange_status_processing)
                    tvStatusTag.setTextColor(Color.parseColor("#FF9800"))
                } else {
                    tvStatusTag.setBackgroundResource(R.drawable.bg_status_processing)
                    tvStatusTag.setTextColor(Color.parseColor("#FF9800"))
                }
            }
            else -> {
                holder.setText(R.id.tvStatusTag, item.statusName.ifEmpty { "未知" })
                if (isTugongzi) {
                    tvStatusTag.setBackgroundResource(R.drawable.bg_exchange_status_processing)
                    tvStatusTag.setTextColor(Color.parseColor("#999999"))
                } else {
                    tvStatusTag.setBackgroundResource(R.drawable.bg_status_processing)
                    tvStatusTag.setTextColor(Color.parseColor("#999999"))
                }
            }
        }

        holder.setText(R.id.tvExchangeType, getExchangeTypeName(item.exchangeType))
        holder.setText(R.id.tvCreatedAt, item.createdAt)

        val tvDescription = holder.getView<View>(R.id.tvDescription)
        // Visibility is set in both branches because rows are recycled, and a hidden description
        // would otherwise stay hidden for the next item bound to that row.
        if (item.description.isNotEmpty()) {
            tvDescription.visibility = View.VISIBLE
            holder.setText(R.id.tvDescription, item.description)
        } else {
            tvDescription.visibility = View.GONE
        }

        holder.setText(R.id.tvExchangeNo, "订单号：${item.exchangeNo}")

        // Only exchangeType 1 counts as spending and gets a minus sign; all other types are shown
        // as gains, e.g. type 1 with 1500 gives "-1,500".
        val amountText = if (item.exchangeType == 1) "-${creditsFormat.format(item.amountCredits)}" else "+${creditsFormat.format(item.amountCredits)}"

        // The first matching branch wins, so the isTugongzi checks must come before the plain type
        // check.
        val amountColor = when {
            isTugongzi && item.exchangeType == 1 -> Color.parseColor("#FF3D36")
            isTugongzi -> Color.parseColor("#1AAD19")
            item.exchangeType == 1 -> Color.parseColor("#FF6B6B")
            else -> Color.parseColor("#4CAF50")
        }

        val tvAmountCredits = holder.getView<TextView>(R.id.tvAmountCredits)
        if (isTugongzi) {
            val text = "${amountText}金币"
            val spannable = SpannableString(text)
            // The small-size span covers only the suffix, e.g. for amountText "-1,500" (6 chars)
            // and text "-1,500金币" (8 chars) it spans 6 to 8.
            val start = amountText.length
            val end = text.length
            // Turns 11sp into pixels using the device display metrics; toInt drops any fractional
            // pixel.
            val sizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 11f, context.resources.displayMetrics
            ).toInt()
            // dip=false means sizePx is read as raw pixels, which matches the pixel value computed
            // above.
            spannable.setSpan(AbsoluteSizeSpan(sizePx, false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The colour is applied as a span over the whole string rather than through
            // setTextColor.
            spannable.setSpan(ForegroundColorSpan(amountColor), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvAmountCredits.text = spannable
        } else {
            tvAmountCredits.text = "${amountText}金币"
            tvAmountCredits.setTextColor(amountColor)
        }

        holder.setText(R.id.tvProductType, "类型:${getProductTypeName(item.productType)}")
        holder.setText(R.id.tvProductFrom, "来源:${getProductFromName(item.productFrom)}")
    }

    /**
     * Maps the exchange type code to its label; codes other than 1 to 3 show "未知".
     */
    private fun getExchangeTypeName(exchangeType: Int): String {
        return when (exchangeType) {
            1 -> "兑换消费"
            2 -> "活动奖励"
            3 -> "充值"
            else -> "未知"
        }
    }

    /**
     * Known codes map to labels; an unknown code is shown as it is, and an empty one becomes "其他".
     */
    private fun getProductTypeName(productType: String): String {
        return when (productType) {
            "MATERIAL" -> "实物商品"
            "COUPON" -> "优惠券"
            "CHARGE" -> "充值类"
            else -> productType.ifEmpty { "其他" }
        }
    }

    /**
     * Same fallback rule as getProductTypeName: unknown sources are shown raw, and empty ones
     * become "未知".
     */
    private fun getProductFromName(productFrom: String): String {
        return when (productFrom) {
            "TENANT" -> "自有商品"
            "RANDOU" -> "燃豆精选"
            else -> productFrom.ifEmpty { "未知" }
        }
    }
}
