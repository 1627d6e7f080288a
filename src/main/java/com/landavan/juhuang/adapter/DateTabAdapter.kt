/*
 * Renders date tabs with one highlighted position and reports taps on a different tab through
 * onDateSelectedListener. setDateList replaces the data, setSelectedPosition moves the highlight
 * by redrawing only the old and new rows, and onBindViewHolder connects each row's click to both.
 * The selected index lives in the adapter, not in the items, so a list swap leaves it unchanged.
 */
package com.landavan.juhuang.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.landavan.juhuang.R
import com.landavan.juhuang.bean.DateTabItem

class DateTabAdapter : RecyclerView.Adapter<DateTabAdapter.DateTabViewHolder>() {

    private val dateList = mutableListOf<DateTabItem>()
    /**
     * Starts at 0 and is neither reset nor clamped when setDateList swaps the data.
     */
    private var selectedPosition = 0

    var onDateSelectedListener: ((DateTabItem, Int) -> Unit)? = null

    fun setDateList(list: List<DateTabItem>) {
        dateList.clear()
        dateList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Both rows are rebound so the old tab loses its highlight and the new one gains it. The
     * listener is not invoked here, so selecting a tab from code does not fire
     * onDateSelectedListener.
     */
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateTabViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_date_tab, parent, false)
        return DateTabViewHolder(view)
    }

    override fun onBindViewHolder(holder: DateTabViewHolder, position: Int) {
        val item = dateList[position]
        holder.bind(item, position == selectedPosition)
        
        holder.itemView.setOnClickListener {
            // A tap on the tab that is already selected does nothing, so the listener fires only
            // when the selection changes.
            if (selectedPosition != position) {
                setSelectedPosition(position)
                onDateSelectedListener?.invoke(item, position)
            }
        }
    }

    override fun getItemCount(): Int = dateList.size

    class DateTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val viewIndicator: View = itemView.findViewById(R.id.viewIndicator)

        fun bind(item: DateTabItem, isSelected: Boolean) {
            tvDate.text = item.displayText
            tvDate.isSelected = isSelected
            // INVISIBLE keeps the indicator's space, so a tab's size does not change when it gains
            // or loses the selection.
            viewIndicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            
            // 设置文字颜色
            if (isSelected) {
                tvDate.setTextColor(itemView.context.getColor(R.color.color_date_tab_selected))
                tvDate.typeface = Typeface.DEFAULT_BOLD
            } else {
                tvDate.setTextColor(itemView.context.getColor(R.color.color_date_tab_normal))
                tvDate.typeface = Typeface.DEFAULT
            }
        }
    }
}
