/*
 * Binds each MyTaskItem into an item_task_record row of a load-more list, choosing between a
 * finished layout and an unfinished one.
 */
package com.landavan.juhuang.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.MyTaskItem

/**
 * 我的任务列表适配器
 */
class MyTaskAdapter : 
    BaseQuickAdapter<MyTaskItem, BaseViewHolder>(R.layout.item_task_record), LoadMoreModule {
    
    override fun convert(holder: BaseViewHolder, item: MyTaskItem) {
        holder.setText(R.id.tvTitle, item.title)
        val amountView = holder.getView<TextView>(R.id.tvAmount)
        val timeView = holder.getView<TextView>(R.id.tvTime)
        
        // Both branches use the same accent colour, and only the texts differ. For example, a
        // finished item with coinAmount 1.5 shows "1.5元" with its time, while an unfinished item
        // shows the red-packet prompt with "未完成" in the time slot.
        if (item.isDone) {
            // 已完成：显示金额和完成时间
            amountView.text = "${item.coinAmount}元"
            amountView.setTextColor(holder.itemView.context.getColor(R.color.color_commission_accent))
            timeView.text = item.time
        } else {
            // 未完成：显示"去拆红包"按钮样式
            amountView.text = "去拆红包"
            amountView.setTextColor(holder.itemView.context.getColor(R.color.color_commission_accent))
            timeView.text = "未完成"
        }
    }
}
