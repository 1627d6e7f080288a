/*
 * Binds each team-member record to an item_team_member row in a list adapter that supports
 * load-more, showing the avatar, nickname, user ID and join date. For each bound row, convert
 * loads the avatar through ImageLoader with one shared placeholder and disk-cache option, then
 * passes created_at through formatDate before showing it.
 */
package com.landavan.juhuang.ui.adapter

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.ZhiTuiModule
import com.landavan.lib_image.ImageLoader

import java.time.OffsetDateTime

class TeamMemberAdapter : BaseQuickAdapter<ZhiTuiModule.ListBean, BaseViewHolder>(R.layout.item_team_member),
    LoadMoreModule {
    private var mListener: OnItemClickListener? = null
    var authorityID:Int =0
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    /**
     * Built once per adapter and reused for every row, so each avatar load shows the ivhead
     * placeholder until the image arrives.
     */
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    override fun convert(holder: BaseViewHolder, item: ZhiTuiModule.ListBean) {
        // 头像
        ImageLoader.load(holder.getView<ImageView>(R.id.ivMemberAvatar), item.cover, glideOptions)
        
        // 设置会员名称可见性

            val tvMemberName=holder.getView<TextView>(R.id.tvMemberName)
                // Set on every bind, so the name is shown whatever visibility the layout or a
                // reused holder left on the view.
                tvMemberName.setVisibility(View.VISIBLE)
            holder.setText(R.id.tvMemberName, item.nick_name)



        // 会员ID
        holder.setText(R.id.tvMemberId, "ID: ${item.user_id}")

        // 加入时间
        val joinTime = item.created_at
        val dateStr = formatDate(joinTime)
        holder.setText(R.id.tvJoinDate, "加入时间: $dateStr")


    }
    /**
     * Returns only the date part of an ISO-8601 timestamp. On API 26+ the date stays in the
     * string's own offset, so "2025-10-27T23:30:00-05:00" yields 2025-10-27 with no conversion to
     * device time. Older devices just take the first 10 characters.
     */
    fun formatDate(timestamp: String): String {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 处理ISO格式时间，如 "2025-10-27T05:13:22.000Z"
                val instant = OffsetDateTime.parse(timestamp)
                val localDate = instant.toLocalDate()
                localDate.toString() // 返回 "2025-10-27"
            } else {
                // 兼容旧版本Android，只提取日期部分
                timestamp.substring(0, 10) // 提取前10个字符，即日期部分
            }
        } catch (e: Exception) {
            // Reached when parsing fails or, on older devices, when the string is shorter than 10
            // characters, so the row shows the raw value instead of crashing.
            timestamp // 如果解析失败，直接返回原字符串
        }
    }
    interface OnItemClickListener {
        fun onItemClick(userId: Int, isAgent: Boolean)
    }
}
