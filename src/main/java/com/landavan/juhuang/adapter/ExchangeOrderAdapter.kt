/*
 * Binds each ExchangeOrderBean into an item_exchange_order row. Order number, quantity and price
 * are copied as text, and the status enum chooses the text colour, the status label string and the
 * badge background.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.ExchangeOrderBean

class ExchangeOrderAdapter : BaseQuickAdapter<ExchangeOrderBean, BaseViewHolder>(R.layout.item_exchange_order) {
    
    override fun convert(holder: BaseViewHolder, item: ExchangeOrderBean) {
        // 设置订单号
        holder.setText(R.id.tvOrderNumber, item.orderNumber)
        
        // 设置兑换量
        holder.setText(R.id.tvExchangeQuantity, item.exchangeQuantity)
        
        // 设置购买价格
        holder.setText(R.id.tvPurchasePrice, item.purchasePrice)
        
        // 根据状态显示不同样式
        when (item.status) {
            // Each branch sets both value colours, the label, its colour and its background. Rows
            // are recycled, so any property left unset would keep the previous item's style.
            ExchangeOrderBean.OrderStatus.PROCESSING -> {
                // 进行中状态：红色
                val colorRed = Color.parseColor("#FF3C2D")
                holder.setTextColor(R.id.tvExchangeQuantity, colorRed)
                holder.setTextColor(R.id.tvPurchasePrice, colorRed)
                holder.setText(R.id.tvStatus, context.getString(R.string.order_status_processing))
                holder.setTextColor(R.id.tvStatus, colorRed)
                holder.setBackgroundResource(R.id.tvStatus, R.drawable.bg_status_badge)
            }
            // Sold orders use green text and a separate badge drawable, so the two statuses differ
            // in background as well as in colour.
            ExchangeOrderBean.OrderStatus.SOLD -> {
                // 已卖出状态：绿色
                val colorGreen = Color.parseColor("#4CAF50")
                holder.setTextColor(R.id.tvExchangeQuantity, colorGreen)
                holder.setTextColor(R.id.tvPurchasePrice, colorGreen)
                holder.setText(R.id.tvStatus, context.getString(R.string.order_status_sold))
                holder.setTextColor(R.id.tvStatus, colorGreen)
                holder.setBackgroundResource(R.id.tvStatus, R.drawable.bg_status_badge_sold)
            }
        }
    }
}
