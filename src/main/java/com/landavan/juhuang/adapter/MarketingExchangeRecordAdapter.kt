/*
 * Binds marketing exchange orders to rows with a cover image, product name, formatted points cost,
 * creation time, order source and a coloured status tag. statusText and the colour switch in
 * convert both key off the same status codes 0, 2, 3 and 9. Any new status has to be added to
 * both, or it shows "未知状态" in grey.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.MarketingExchangeOrder

import java.text.DecimalFormat

class MarketingExchangeRecordAdapter :
    BaseQuickAdapter<MarketingExchangeOrder, BaseViewHolder>(R.layout.item_marketing_exchange_record) {

    /**
     * Groups thousands with commas and prints no decimals, e.g. 25000 gives "25,000".
     */
    private val pointsFormat = DecimalFormat("#,###")

    override fun convert(holder: BaseViewHolder, item: MarketingExchangeOrder) {
        val ivCover = holder.getView<ImageView>(R.id.ivProductCover)
        // The placeholder and error drawable are the same, so a loading, null or failed URL all
        // show the same default cover.
        Glide.with(context)
            .load(item.productImageUrl)
            .placeholder(R.mipmap.ivaaa)
            .error(R.mipmap.ivaaa)
            .centerCrop()
            .into(ivCover)

        holder.setText(R.id.tvProductName, item.productName.orEmpty().ifEmpty { "兑换商品" })
        holder.setText(R.id.tvPointsCost, "消耗 ${pointsFormat.format(item.pointsCost)}金币")
        holder.setText(R.id.tvCreatedAt, item.createdAt.orEmpty())
        // Only source 2 counts as a lottery prize; every other value is labelled an exchange
        // order.
        holder.setText(
            R.id.tvSource,
            if (item.source == 2) "抽奖实物" else "兑换订单"
        )

        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        tvStatus.text = statusText(item.status)
        // Codes 0 and 2 share the orange processing style; any other unlisted code, including 1,
        // uses the processing background with grey text.
        when (item.status) {
            3 -> {
                tvStatus.setBackgroundResource(R.drawable.bg_exchange_status_success)
                tvStatus.setTextColor(Color.parseColor("#1AAD19"))
            }
            9 -> {
                tvStatus.setBackgroundResource(R.drawable.bg_exchange_status_fail)
                tvStatus.setTextColor(Color.parseColor("#FF3D36"))
            }
            0, 2 -> {
                tvStatus.setBackgroundResource(R.drawable.bg_exchange_status_processing)
                tvStatus.setTextColor(Color.parseColor("#FF9800"))
            }
            else -> {
                tvStatus.setBackgroundResource(R.drawable.bg_exchange_status_processing)
                tvStatus.setTextColor(Color.parseColor("#999999"))
            }
        }
    }

    /**
     * Maps status codes to labels; this must match the branches in convert.
     */
    private fun statusText(status: Int): String {
        return when (status) {
            0 -> "已创建"
            2 -> "已发货"
            3 -> "已完成"
            9 -> "已取消"
            else -> "未知状态"
        }
    }
}
