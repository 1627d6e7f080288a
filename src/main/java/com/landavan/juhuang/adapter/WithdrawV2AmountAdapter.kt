/*
 * Shows withdrawal amount choices from the dashboard response and tracks a single selection by
 * index only. Clicks go through setSelectedPosition, which redraws every row and passes the chosen
 * AmountItem to the listener. convert compares each row's layout position with the stored index to
 * pick its background.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.WithdrawDashboardResponse

class WithdrawV2AmountAdapter : BaseQuickAdapter<WithdrawDashboardResponse.AmountItem, BaseViewHolder>(R.layout.item_withdraw_v2_amount) {

    private var onAmountSelectedListener: ((WithdrawDashboardResponse.AmountItem) -> Unit)? = null
    /**
     * -1 means nothing is selected; getSelectedAmount then returns null, as it does when the list
     * has shrunk below the index.
     */
    private var selectedPosition = -1

    fun setOnAmountSelectedListener(listener: (WithdrawDashboardResponse.AmountItem) -> Unit) {
        this.onAmountSelectedListener = listener
    }

    fun getSelectedAmount(): WithdrawDashboardResponse.AmountItem? {
        return if (selectedPosition != -1 && selectedPosition < data.size) {
            data[selectedPosition]
        } else null
    }

    fun setSelectedPosition(position: Int) {
        // -1 is accepted and clears the selection without calling the listener; other out-of-range
        // values return early. With 4 items, 5 changes nothing, while -1 redraws with no card
        // highlighted.
        if (position != -1 && (position !in 0 until data.size)) return
        selectedPosition = position

        notifyDataSetChanged()

        if (position in 0 until data.size) {
            onAmountSelectedListener?.invoke(data[position])
        }
    }

    override fun convert(holder: BaseViewHolder, item: WithdrawDashboardResponse.AmountItem) {
        holder.setText(R.id.tvAmount, "${item.amount}元")

        val container = holder.itemView
        // Selection is matched by position, not by a flag on the item, so replacing the data keeps
        // the highlight on the same index.
        val position = holder.layoutPosition

        // Selection state
        if (position == selectedPosition) {
            container.setBackgroundResource(R.drawable.bg_withdraw_lanhu_amount_selected)
        } else {
            container.setBackgroundResource(R.drawable.bg_withdraw_lanhu_amount_normal)
        }
        holder.setTextColor(R.id.tvAmount, Color.parseColor("#3A3A38"))

        // Badge
        val tvBadge = holder.getView<TextView>(R.id.tvBadge)
        // Rows without a badge hide the view, so a recycled holder does not keep a previous badge.
        if (!item.badge.isNullOrEmpty()) {
            tvBadge.visibility = View.VISIBLE
            holder.setText(R.id.tvBadge, item.badge)
            tvBadge.setBackgroundResource(android.R.color.transparent)
            tvBadge.setTextColor(Color.parseColor("#7F8180"))
        } else {
            tvBadge.visibility = View.GONE
        }

        // Click listener
        holder.itemView.setOnClickListener {
            setSelectedPosition(holder.layoutPosition)
        }
    }
}
