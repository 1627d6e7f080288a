/*
 * Shows a fixed strip of four cells. The first entries of the list set by setData become user
 * cells, and any remaining cells become tappable placeholders that call onPlaceholderClick.
 * getItemCount always returns four, and getItemViewType picks the cell type by comparing the
 * position with the list size. onCreateViewHolder inflates a separate layout per type. Entries
 * beyond the fourth are stored but never shown.
 */
package com.landavan.juhuang.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.RecentDownlinesResponse

/**
 * 最近用户列表适配器
 * 显示用户头像、账号、VIP等级等信息，不显示手机号
 */
class RecentUserAdapter(
    private val onPlaceholderClick: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Replaced wholesale by setData, and may hold more or fewer entries than MAX_DISPLAY_COUNT.
     */
    private val userList = mutableListOf<RecentDownlinesResponse>()
    
    /**
     * Shared by every user bind: it shows the default head image while loading and lets Glide
     * choose the disk caching.
     */
    private val glideOptions: RequestOptions = RequestOptions
        .placeholderOf(R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    
    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_PLACEHOLDER = 1
        private const val MAX_DISPLAY_COUNT = 4
    }
    
    /**
     * Fills the adapter's own list rather than keeping the caller's reference. It then redraws
     * every cell, because cell types shift whenever the list size changes.
     */
    fun setData(list: List<RecentDownlinesResponse>) {
        userList.clear()
        userList.addAll(list)
        notifyDataSetChanged()
    }
    
    /**
     * With two users, positions 0 and 1 are user cells and positions 2 and 3 are placeholders;
     * with six users, all four cells are user cells.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < userList.size) {
            TYPE_USER
        } else {
            TYPE_PLACEHOLDER
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_USER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recent_user, parent, false)
            UserViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recent_user_placeholder, parent, false)
            PlaceholderViewHolder(view)
        }
    }
    
    /**
     * Placeholders need no binding because their click listener is set once when they are created.
     * The size check skips positions past the end of the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserViewHolder && position < userList.size) {
            holder.bind(userList[position])
        }
    }
    
    /**
     * Fixed regardless of the list size, so an empty list yields four placeholders.
     */
    override fun getItemCount(): Int {
        return MAX_DISPLAY_COUNT
    }
    
    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivUserAvatar: ImageView = itemView.findViewById(R.id.ivUserAvatar)
        private val tvActiveTag: TextView = itemView.findViewById(R.id.tvActiveTag)
        private val tvVipLevel: TextView = itemView.findViewById(R.id.tvVipLevel)
        private val tvUserName: TextView = itemView.findViewById(R.id.tvUserName)
        private val tvActiveStatus: TextView = itemView.findViewById(R.id.tvActiveStatus)
        
        /**
         * Both tags are hidden on every bind, so a recycled holder never shows them.
         */
        fun bind(user: RecentDownlinesResponse) {
            // 用户头像
            Glide.with(itemView.context)
                .load(user.cover)
                .apply(glideOptions)
                .into(ivUserAvatar)
            
            // 用户名
            tvUserName.text = user.nick_name
            
            // VIP等级
            tvVipLevel.text = "VIP${user.level}"
            
            // 活跃标签（隐藏）
            tvActiveTag.visibility = android.view.View.GONE
            
            // 活跃状态（隐藏）
            tvActiveStatus.visibility = android.view.View.GONE
        }
    }
    
    inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The callback is optional; when it is null, tapping a placeholder does nothing.
         */
        init {
            itemView.setOnClickListener {
                onPlaceholderClick?.invoke()
            }
        }
    }
}
