/*
 * Binds each agent application record to a row in a list that can load more pages: avatar, name,
 * ID, submission date, contact details, quantity, remark and a status badge. The item's type
 * string decides the badge text, background and text colour, and whether the process button is
 * shown. The init block registers that button as a child click view, so the host handles it
 * through the adapter's child click listener rather than wiring a listener in convert.
 */
package com.landavan.juhuang.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.lib_base.model.AskAgentModule
import com.landavan.lib_image.ImageLoader

import java.time.OffsetDateTime

/**
 * 代理申请列表适配器
 */
class AgentApplyAdapter : BaseQuickAdapter<AskAgentModule.ListBean, BaseViewHolder>(R.layout.item_agent_apply),
    LoadMoreModule {

    /**
     * Shared by every row: a head placeholder is shown while the avatar loads, and Glide's
     * automatic disk caching applies.
     */
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    init {
        // Must run before rows are bound so that taps on btnProcess reach the child click
        // listener.
        addChildClickViewIds(R.id.btnProcess)
    }


    /**
     * Parses an ISO-8601 timestamp that carries an offset and keeps only the calendar date at that
     * offset, without converting to the device time zone. A string with no offset makes parse
     * throw DateTimeParseException, which propagates out of convert.
     */
    fun formatDate(timestamp: String): String {
            // 解析带时区的时间字符串
            val offsetDateTime = OffsetDateTime.parse(timestamp)
            // 仅保留日期部分
            return offsetDateTime.toLocalDate().toString()

    }

    override fun convert(holder: BaseViewHolder, item: AskAgentModule.ListBean) {
        // 头像
        ImageLoader.load(holder.getView<ImageView>(R.id.ivAvatar), item.user?.headerImg, glideOptions)

        // 用户名
        holder.setText(R.id.tvName, item.user?.nickName)
        // ID
        holder.setText(R.id.tvId, "ID:${item.getID()}")

        // 申请时间
        holder.setText(R.id.tvTime, "提交时间" + "" + formatDate(item.createdAt))

        // 联系电话
        holder.setText(R.id.tvPhone, "联系电话:${item.phone}")

        // 微信号
        holder.setText(R.id.tvWechat, "微信号:${item.wechat}")

        // 申请数量
        holder.setText(R.id.tvQuantity, "申请数量:${item.count}台")

        // 申请说明
        holder.setText(R.id.tvRemark, "申请说明:${item.desc}")

        // 状态
        val statusText = when (item.type) {
            "1" -> "处理中"
            "2" -> "已通过"
            "3" -> "已拒绝"
            else -> ""
        }
        // An unknown type gets empty text here, while the two blocks below still give it the
        // processing background and the warning colour.
        holder.setText(R.id.tvStatus, statusText)

        // 状态背景
        val statusBg = when (item.type) {
            "2" -> R.drawable.bg_status_passed
            "3" -> R.drawable.bg_status_rejected
            else -> R.drawable.bg_status_processing
        }
        holder.setBackgroundResource(R.id.tvStatus, statusBg)

        // 状态文字颜色
        val statusColor = when (item.type) {
            "2" -> holder.itemView.context.resources.getColor(R.color.color_success)
            "3" -> holder.itemView.context.resources.getColor(R.color.color_error)
            else -> holder.itemView.context.resources.getColor(R.color.color_warning)
        }
        holder.setTextColor(R.id.tvStatus, statusColor)

        // 处理按钮（仅处理中状态显示）
        if (item.type == "1") {
            // Rows are recycled, so both branches must set visibility, or a reused row could keep
            // the button from an earlier item.
            holder.getView<Button>(R.id.btnProcess).visibility = View.VISIBLE
        } else {
            holder.getView<Button>(R.id.btnProcess).visibility = View.GONE
        }
    }
}
