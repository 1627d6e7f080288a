/*
 * Binds withdrawal history rows in one of two styles chosen by isTugongzi. In that mode the payout
 * channel is recognised by keywords in receive_type, which sets the icon and captions. The amount
 * gets a red span with a smaller currency sign, and each status gets a coloured pill. Otherwise
 * plain text and colour resources are used. Both paths end by showing or hiding an optional
 * remark. LoadMoreModule adds the library's paged loading.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.WithdrawDetailsListResponse
import java.util.Locale

/**
 * 提现记录适配器
 * 只有一个类型，固定显示
 */
class WithdrawDetailsAdapter : BaseQuickAdapter<WithdrawDetailsListResponse.Item, BaseViewHolder>(R.layout.item_withdraw_details), LoadMoreModule {

    /**
     * Picks the styled branch of convert for every row when true. The flag is read on each bind.
     */
    private var isTugongzi: Boolean = false

    override fun convert(holder: BaseViewHolder, item: WithdrawDetailsListResponse.Item) {
        // Both checks run before the branch, and WeChat wins when a type string matches both
        // keyword sets.
        val isWechat = isWechatType(item.receive_type)
        val isAlipay = isAlipayType(item.receive_type)

        if (isTugongzi) {
            // Nullable lookups let this code run on a layout that lacks the icon or description
            // view; the steps for a missing view are then skipped.
            val ivChannelIcon = holder.itemView.findViewById<ImageView?>(R.id.ivChannelIcon)
            val tvChannelDesc = holder.itemView.findViewById<TextView?>(R.id.tvChannelDesc)
            when {
                isWechat -> {
                    ivChannelIcon?.setImageResource(R.mipmap.icon_withdraw_wechat)
                    holder.setText(R.id.tvType, "微信提现")
                    tvChannelDesc?.text = "转账至微信钱包"
                }
                isAlipay -> {
                    ivChannelIcon?.setImageResource(R.mipmap.icon_withdraw_alipay)
                    holder.setText(R.id.tvType, "支付宝提现")
                    tvChannelDesc?.text = "转账至支付宝"
                }
                else -> {
                    // Unknown channels reuse the WeChat icon and show the raw receive_type,
                    // falling back to generic captions when it is empty.
                    ivChannelIcon?.setImageResource(R.mipmap.icon_withdraw_wechat)
                    holder.setText(R.id.tvType, item.receive_type.ifEmpty { "提现" })
                    tvChannelDesc?.text = item.receive_type.ifEmpty { "提现申请" }
                }
            }
            bindTugongziAmount(holder.getView(R.id.tvAmount), item.amount)

            holder.setText(R.id.tvTime, item.request_time)
            val tvStatus = holder.getView<TextView>(R.id.tvStatus)
            // Status codes 1 to 4 map to pending, received, failed and paying. Any other code
            // shows "---" in grey on the pending background.
            when (item.status) {
                1 -> {
                    tvStatus.text = "审核中"
                    tvStatus.setTextColor(Color.parseColor("#FFB800"))
                    tvStatus.setBackgroundResource(R.drawable.bg_withdraw_status_pending)
                }
                2 -> {
                    tvStatus.text = "已到账"
                    tvStatus.setTextColor(Color.parseColor("#FF3D36"))
                    tvStatus.setBackgroundResource(R.drawable.bg_withdraw_status_success)
                }
                3 -> {
                    tvStatus.text = "提现失败"
                    tvStatus.setTextColor(Color.parseColor("#FF3D36"))
                    tvStatus.setBackgroundResource(R.drawable.bg_withdraw_status_fail)
                }
                4 -> {
                    tvStatus.text = "打款中"
                    tvStatus.setTextColor(Color.parseColor("#FF3D36"))
                    tvStatus.setBackgroundResource(R.drawable.bg_withdraw_status_fail)
                }
                else -> {
                    tvStatus.text = "---"
                    tvStatus.setTextColor(Color.parseColor("#999999"))
                    tvStatus.setBackgroundResource(R.drawable.bg_withdraw_status_pending)
                }
            }
        } else {
            // 金额
            holder.setText(R.id.tvAmount, "¥${item.amount}")

            // 时间
            holder.setText(R.id.tvTime, item.request_time)

            // 提现通道
            holder.setText(R.id.tvType, item.receive_type)

            // 状态
            when (item.status) {
                // Codes outside 1 to 4 leave tvStatus unchanged in this branch, since there is no
                // else case.
                1 -> {
                    // 处理中
                    holder.setTextColor(R.id.tvStatus, context.getColor(R.color.text_gray))
                    holder.setText(R.id.tvStatus, "处理中")
                }

                2 -> {
                    // 成功
                    holder.setTextColor(R.id.tvStatus, context.getColor(R.color.green))
                    holder.setText(R.id.tvStatus, "提现成功")
                }

                3 -> {
                    // 失败
                    holder.setTextColor(R.id.tvStatus, context.getColor(R.color.red))
                    holder.setText(R.id.tvStatus, "提现失败")
                }

                4 -> {
                    // 打款中
                    holder.setTextColor(R.id.tvStatus, context.getColor(R.color.red))
                    holder.setText(R.id.tvStatus, "打款中")
                }
            }
        }

        // The remark view is optional in the layout. When it is present, it is hidden for a null
        // or empty remark, so a recycled row does not keep an old remark.
        val tvRemark = holder.itemView.findViewById<TextView?>(R.id.tvRemark)
        tvRemark?.let {
            val remark = item.remark
            if (remark.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = item.remark
            }
        }
    }

    /**
     * Builds "¥" plus the amount, gives the first character an absolute size and colours the whole
     * string red. For "10.00" the text is "¥10.00": the size span covers 0..1 and the colour span
     * covers 0..6.
     */
    private fun bindTugongziAmount(tv: TextView, amount: String) {
        val text = "¥$amount"
        val spannable = SpannableString(text)
        val red = Color.parseColor("#FF3D36")
        // applyDimension turns 13sp into pixels, including the user's font scale, and toInt
        // truncates the result. The false flag on AbsoluteSizeSpan means the value is in pixels,
        // not dip.
        val yuanSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            13f,
            context.resources.displayMetrics
        ).toInt()
        spannable.setSpan(AbsoluteSizeSpan(yuanSizePx, false), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(red), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spannable
    }

    private fun isWechatType(type: String): Boolean {
        // Lowercasing with Locale.ROOT lets "WeChat" or "WX" match without locale-specific rules.
        // The Chinese keyword is unaffected.
        val t = type.lowercase(Locale.ROOT)
        return t.contains("微信") || t.contains("wechat") || t.contains("wx")
    }

    private fun isAlipayType(type: String): Boolean {
        // Same case-insensitive matching as isWechatType, so "AliPay" and "ZFB" both count.
        val t = type.lowercase(Locale.ROOT)
        return t.contains("支付宝") || t.contains("alipay") || t.contains("zfb")
    }
}
