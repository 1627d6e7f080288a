/*
 * Renders sign-in tasks from SignInTaskItem values: name, reward text, an optional progress line
 * and an action button. The button's text, background, colour and enabled state follow the item's
 * status. Taps on the whole row and on the button both call the onTaskClick lambda with the bound
 * item, so the caller decides what each task does.
 */
package com.landavan.juhuang.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R

class SignInTaskAdapter(
    private val onTaskClick: (SignInTaskItem) -> Unit
) : BaseQuickAdapter<SignInTaskAdapter.SignInTaskItem, BaseViewHolder>(
    R.layout.item_sign_in_task
) {

    /**
     * With the defaults, an item has no progress line, which hides that view, and a CAN_DO status,
     * which shows an enabled button.
     */
    data class SignInTaskItem(
        val taskType: TaskType,
        val taskName: String,
        val rewardText: String,
        val progressText: String = "",
        val status: TaskStatus = TaskStatus.CAN_DO,
        val isCompleted: Boolean = false
    )

    enum class TaskType {
        SIGN_IN,        // 每日签到
        WATCH_VIDEO,    // 观看视频
        SHARE,          // 分享
        INVITE,         // 邀请好友
        OTHER           // 其他
    }

    enum class TaskStatus {
        CAN_DO,         // 去完成
        PENDING,        // 待领取
        COMPLETED       // 已完成
    }

    override fun convert(holder: BaseViewHolder, item: SignInTaskItem) {
        holder.setText(R.id.tvTaskName, item.taskName)
        holder.setText(R.id.tvTaskReward, item.rewardText)

        val ivIcon = holder.getView<ImageView>(R.id.ivTaskIcon)
        val btnAction = holder.getView<TextView>(R.id.btnAction)

        // 设置按钮状态
        when (item.status) {
            TaskStatus.CAN_DO -> {
                btnAction.text = "去完成"
                btnAction.setBackgroundResource(R.drawable.bg_sign_in_task_btn)
                btnAction.setTextColor(Color.WHITE)
                btnAction.isEnabled = true
            }
            TaskStatus.PENDING -> {
                btnAction.text = "待领取"
                btnAction.setBackgroundResource(R.drawable.bg_sign_in_task_btn_pending)
                btnAction.setTextColor(Color.WHITE)
                btnAction.isEnabled = true
            }
            // A disabled button no longer reports clicks, but the row listener set below still
            // passes the item to onTaskClick.
            TaskStatus.COMPLETED -> {
                btnAction.text = "已完成"
                btnAction.setBackgroundResource(R.drawable.bg_sign_in_task_btn_done)
                btnAction.setTextColor(Color.parseColor("#999999"))
                btnAction.isEnabled = false
            }
        }

        // 设置进度文本
        val tvProgress = holder.getView<TextView>(R.id.tvTaskProgress)
        // Both branches set visibility because rows are recycled. An empty string hides the line
        // rather than showing a blank gap.
        if (item.progressText.isNotEmpty()) {
            tvProgress.visibility = View.VISIBLE
            tvProgress.text = item.progressText
        } else {
            tvProgress.visibility = View.GONE
        }

        // 设置点击事件
        holder.itemView.setOnClickListener {
            onTaskClick(item)
        }

        btnAction.setOnClickListener {
            onTaskClick(item)
        }
    }
}
