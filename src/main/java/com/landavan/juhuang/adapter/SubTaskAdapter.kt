/*
 * Binds SubTaskItem rows showing a nickname, a done/total progress text and bar, an avatar, and
 * two click targets. The whole row calls the optional onItemClick, and the contact view calls
 * onContactClick. Listeners are reattached on each bind, so a recycled row reports its current
 * item.
 */
package com.landavan.juhuang.adapter

import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.SubTaskItem

/**
 * 下级任务完成情况列表适配器
 */
class SubTaskAdapter(
    private val onContactClick: (SubTaskItem) -> Unit,
    private val onItemClick: ((SubTaskItem) -> Unit)? = null
) : BaseQuickAdapter<SubTaskItem, BaseViewHolder>(R.layout.item_sub_task), LoadMoreModule {
    
    override fun convert(holder: BaseViewHolder, item: SubTaskItem) {
        holder.setText(R.id.tvName, item.nickName)
        // 显示完成进度和还差几个
        val progressText = "${item.doneCount}/${item.totalCount} 还差${(item.totalCount - item.doneCount).coerceAtLeast(0)}个任务"
        holder.setText(R.id.tvProgress, progressText)
        
        // 设置进度条
        val progressBar = holder.getView<ProgressBar>(R.id.pbProgress)
        // Max is at least 1, so an item with a total of zero still gets a valid bar, and progress
        // is clamped into 0..max. For example, 7 done of 5 fills the bar at 5.
        progressBar.max = Math.max(item.totalCount, 1)
        progressBar.progress = item.doneCount.coerceIn(0, progressBar.max)
        
        // 设置整个 item 的点击事件
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
        
        // 设置头像，如果头像为空则使用默认头像
        val ivAvatar = holder.getView<ShapeableImageView>(R.id.ivAvatar)
        // A null or empty avatar skips Glide and sets the default image directly. A failed load
        // also falls back to the default image.
        if (item.avatar.isNullOrEmpty()) {
            ivAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            Glide.with(ivAvatar.context)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(ivAvatar)
        }
        
        holder.getView<TextView>(R.id.tvContact).setOnClickListener {
            onContactClick(item)
        }
    }
}
