/*
 * Drives an endless ticker of withdrawal messages. setList replaces the backing list, the item
 * count is reported as Int.MAX_VALUE, and each position wraps onto the list with a modulo, so the
 * entries repeat in order.
 */
package com.landavan.juhuang.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.itheima.roundedimageview.RoundedImageView

class WithdrawMarqueeAdapter : RecyclerView.Adapter<WithdrawMarqueeAdapter.ViewHolder>() {
    private val items = mutableListOf<WithdrawMarqueeItem>()

    fun setList(list: List<WithdrawMarqueeItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.landavan.juhuang.R.layout.item_withdraw_marquee, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The modulo maps huge positions back into the list; with 3 items, position 7 shows
        // items[1].
        holder.bind(items[position % items.size])
    }

    /**
     * An empty list must report 0, otherwise the modulo in onBindViewHolder would divide by zero.
     */
    override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: RoundedImageView = itemView.findViewById(com.landavan.juhuang.R.id.ivAvatar)
        private val tvWithdrawInfo: TextView = itemView.findViewById(com.landavan.juhuang.R.id.tvWithdrawInfo)

        fun bind(item: WithdrawMarqueeItem) {
            // Loading through the application context ties the request to the app, not to an
            // activity. The same placeholder shows while loading and on failure.
            Glide.with(itemView.context.applicationContext)
                .load(item.avatar)
                .placeholder(com.landavan.juhuang.R.mipmap.ivhead)
                .error(com.landavan.juhuang.R.mipmap.ivhead)
                .into(ivAvatar)
            tvWithdrawInfo.text = "${item.fakeId}成功提现${item.amount}元"
        }
    }
}
