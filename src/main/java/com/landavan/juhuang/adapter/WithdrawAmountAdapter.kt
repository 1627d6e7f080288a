/*
 * Shows withdrawal amount cards and keeps one of them selected, storing the choice both as an
 * index and as an isSelected flag on each bean. A tap calls setSelectedPosition, which rewrites
 * every flag, redraws all rows and passes the amount and id to the listener. convert then styles
 * each row from those flags and from tagType.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.WithdrawAmountBean

class WithdrawAmountAdapter : BaseQuickAdapter<WithdrawAmountBean, BaseViewHolder>(R.layout.item_withdraw_amount) {

    private var onAmountSelectedListener: ((Float, Int) -> Unit)? = null
    /**
     * -1 means nothing is selected. The getters return 0f and 0 in that case, and also when the
     * list has shrunk below the stored index.
     */
    private var selectedPosition = -1

    fun setOnAmountSelectedListener(listener: (Float, Int) -> Unit) {
        this.onAmountSelectedListener = listener
    }

    fun getSelectedAmount(): Float {
        return if (selectedPosition != -1 && selectedPosition < data.size) {
            data[selectedPosition].amount
        } else 0f
    }

    fun getSelectedId(): Int {
        return if (selectedPosition != -1 && selectedPosition < data.size) {
            data[selectedPosition].id
        } else 0
    }

    /**
     * Out-of-range positions such as -1 are ignored, so this method can change the selection but
     * cannot clear it.
     */
    fun setSelectedPosition(position: Int) {
        if (position in 0 until data.size) {
            // Mark only the chosen item as selected
            for (i in 0 until data.size) {
                // Every other bean's flag is reset because convert reads isSelected, not
                // selectedPosition. For example, choosing 2 after 0 sets data[0] to false and
                // data[2] to true.
                data[i].isSelected = i == position
            }
            selectedPosition = position
            // A full refresh is used because both the old card and the new card change appearance.
            notifyDataSetChanged()
            // Notify listener
            onAmountSelectedListener?.invoke(data[position].amount, data[position].id)
        }
    }

    override fun convert(holder: BaseViewHolder, item: WithdrawAmountBean) {
        holder.setText(R.id.tvAmount, "${item.amount.toString()}元")

        val container = holder.itemView
        val tvAmount = holder.getView<View>(R.id.tvAmount)

        // Selected styling is checked first, so a popular card that is selected shows the selected
        // background, not the popular one.
        if (item.isSelected) {
            // Selected state: white text
            container.setBackgroundResource(R.drawable.bg_card_selected)
            holder.setTextColor(R.id.tvAmount, Color.WHITE)
        } else if (item.isPopular) {
            // Popular state
            container.setBackgroundResource(R.drawable.bg_card_popular)
            holder.setTextColor(R.id.tvAmount, Color.parseColor("#333333"))
        } else {
            // Normal state
            container.setBackgroundResource(R.drawable.bg_card_normal)
            holder.setTextColor(R.id.tvAmount, Color.parseColor("#333333"))
        }

        val tvTag = holder.getView<View>(R.id.tvTag)
        // Only tagType 1 and 2 show a label. Any other value hides the view, which also clears a
        // label left behind in a recycled holder.
        when (item.tagType) {
            1 -> {
                tvTag.visibility = View.VISIBLE
                holder.setText(R.id.tvTag, "新人专享")
                tvTag.setBackgroundColor(Color.parseColor("#FF6B00"))
            }
            2 -> {
                tvTag.visibility = View.VISIBLE
                holder.setText(R.id.tvTag, "每日${item.limitTimes.toString()}次")
                tvTag.setBackgroundColor(Color.parseColor("#3B66F5"))
            }
            else -> {
                tvTag.visibility = View.GONE
            }
        }

        // Click listener
        holder.itemView.setOnClickListener {
            // layoutPosition is read when the click happens, not when the row is bound, so the
            // index follows any later inserts or moves.
            setSelectedPosition(holder.layoutPosition)
        }
    }
}
