/*
 * Binds commission records into rows, each showing a title, the contributing user and level badge,
 * a pink amount, a time, an optional remark and a snapshot sentence. In the snapshot sentence,
 * both level labels are coloured pink with spans. LoadMoreModule adds the list library's paging
 * support to this adapter.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.CommissionItem

class CommissionAdapter : BaseQuickAdapter<CommissionItem, BaseViewHolder>(R.layout.item_commission_record),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CommissionItem) {
        // 标题
        holder.setText(R.id.tvTitle, item.title)
        val layout = holder.getView<LinearLayout>(R.id.item_id)
        // The row is made visible on every bind, so recycled views always show.
        layout.visibility = View.VISIBLE

        // 用户昵称 + UID
        val fromUserText = "贡献: ${item.from_user.nick_name} UID:${item.from_user.user_id}"
        holder.setText(R.id.tvFromUser, fromUserText)

        // 用户等级
        val userLevelText = getUserLevelText(item.from_user.user_level)
        holder.setText(R.id.tvUserLevel, userLevelText)
        holder.setBackgroundResource(R.id.tvUserLevel, getUserLevelBackground(item.from_user.user_level))

        // 金额（粉色 #F772D1）
        val pinkColor = Color.parseColor("#F772D1")
        holder.setText(R.id.tvAmount, item.amount)
        holder.setTextColor(R.id.tvAmount, pinkColor)

        // 时间
        holder.setText(R.id.tvTime, item.occ_time)

        // 备注（仅在有值时显示）
        val tvRemark = holder.getView<TextView>(R.id.tvRemark)
        // A remark that contains only whitespace counts as empty. Clearing the text when the
        // remark is hidden stops a recycled row from keeping an old remark.
        val remarkTrimmed = item.remark.trim()
        if (remarkTrimmed.isNotEmpty()) {
            tvRemark.visibility = View.VISIBLE
            tvRemark.text = "备注：$remarkTrimmed"
        } else {
            tvRemark.visibility = View.GONE
            tvRemark.text = ""
        }

        // 快照信息（下级等级与记录时用户等级，做简单高亮）
        val subLevelText = getUserLevelText(item.snap_source_user_type)
        val myLevelText = getUserLevelText(item.snap_user_type)
        val fullText = "快照:佣金产出时，下级等级为${subLevelText}，您的等级为${myLevelText}"
        val snap = SpannableString(fullText)
        // 高亮下级等级与我的等级
        val startSub: Int = fullText.indexOf(subLevelText)
        if (startSub != -1) {
            snap.setSpan(ForegroundColorSpan(pinkColor), startSub, startSub + subLevelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val startMy: Int = fullText.lastIndexOf(myLevelText)
        if (startMy != -1) {
            snap.setSpan(ForegroundColorSpan(pinkColor), startMy, startMy + myLevelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.tvSnapInfo, snap)
    }

    /**
     * Levels 0 to 5 produce "VIP" plus the number. Any other level produces "V" plus the number,
     * so 7 gives "V7" and -1 gives "V-1".
     */
    private fun getUserLevelText(level: Int): String {
        return when (level) {
            0 -> "VIP0"
            1 -> "VIP1"
            2 -> "VIP2"
            3 -> "VIP3"
            4 -> "VIP4"
            5 -> "VIP5"
            else -> "V$level"
        }
    }

    private fun getUserLevelBackground(level: Int): Int {
        return when (level) {
            1 -> R.drawable.bg_user_level_vip1
            2 -> R.drawable.bg_user_level_vip1
            3 -> R.drawable.bg_user_level_vip1
            4 -> R.drawable.bg_user_level_vip1
            5 -> R.drawable.bg_user_level_vip1
            else -> R.drawable.bg_user_level_vip1
        }
    }
}
