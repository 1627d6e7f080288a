/*
 * Binds task entries to rows showing type and project, title, a gold-coin reward, total and
 * remaining counts, and an icon. The constructor hands the itemBeans list to the base adapter, and
 * getItemCount reads its size directly. convert passes each reward string through formatWithRegex
 * and picks the icon by matching the task type text, then loads it with Glide.
 */
package com.landavan.juhuang.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.TasksGetItemBean
import com.landavan.juhuang.bean.TasksGetListEntity

import java.util.ArrayList

class MoneyTaskAdapter(
    layoutResId: Int,
    var itemBeans: ArrayList<TasksGetItemBean>,
    var taskEntity: TasksGetListEntity
) :
    BaseQuickAdapter<TasksGetItemBean, BaseViewHolder>(layoutResId, itemBeans),
    LoadMoreModule {
    /**
     * The count comes straight from itemBeans, the same list given to the base adapter in the
     * constructor.
     */
    override fun getItemCount(): Int {
        return itemBeans.size
    }

    interface onItemClickListener {
        fun onItemCallBack(position: Int)

    }


    /**
     * Accepts only digits with an optional dot and fraction. An absent or all-zero fraction gives
     * the integer part alone, so "7" and "7.00" both become "7". Any other fraction is padded or
     * cut to two places without rounding: "3.1" becomes "3.10" and "12.569" becomes "12.56". Input
     * such as "-1.5" or "1,5" fails the match and is returned unchanged.
     */
    fun formatWithRegex(input: String): String {
        val regex = Regex("^(\\d+)(?:\\.(\\d{1,}))?$") // 捕获数字和小数部分
        return regex.find(input)?.let { match ->
            val integerPart = match.groupValues[1]
            // In Kotlin a group that took no part in the match yields an empty string here. The
            // all-zero test is then true on the empty string, so a bare integer goes down the
            // first branch.
            val decimalPart = match.groupValues.getOrNull(2) ?: ""

            // 检查小数部分是否全为0
            val allZero = decimalPart.all { it == '0' }

            when {
                allZero -> integerPart // 全零时返回整数部分
                else -> {
                    // 补零并截取为两位小数
                    val padded = decimalPart.padEnd(2, '0').substring(0, 2)
                    "$integerPart.$padded"
                }
            }
        } ?: input // 非法输入时返回原值
    }

    override fun convert(holder: BaseViewHolder, item: TasksGetItemBean) {
        holder.setText(R.id.tv_title, item.taskTypeStr + " | " + item.projectName)
        holder.setText(R.id.tv_remark, item.taskTitle)
        // A null reward price leaves just "+金币". The leading newline is part of the displayed
        // text.
        holder.setText(R.id.tv_money, "\n +" + (item.rewardPriceUnit?.let { formatWithRegex(it) } ?: "") + "金币")
        holder.setText(R.id.tv_number, "总量:" + item.rewardNum + " | 剩余: " + item.remainNum)

        // This icon is kept when taskTypeStr matches none of the labels below, including when it
        // is null.
        var id = R.drawable.icon_task_item6
        if ("下载注册" == item.taskTypeStr)
            id = R.drawable.icon_task_item1
        else if ("简单注册" == item.taskTypeStr)
            id = R.drawable.icon_task_item2
        else if ("认证绑卡" == item.taskTypeStr)
            id = R.drawable.icon_task_item3
        else if ("电商相关" == item.taskTypeStr)
            id = R.drawable.icon_task_item4
        else if ("电商相关" == item.taskTypeStr)
            id = R.drawable.icon_task_item5
        else if ("粉丝关注" == item.taskTypeStr)
            id = R.drawable.icon_task_item6
        else if ("评论投票" == item.taskTypeStr)
            id = R.drawable.icon_task_item7
        else if ("小程序" == item.taskTypeStr)
            id = R.drawable.icon_task_item8
        else if ("特单" == item.taskTypeStr)
            id = R.drawable.icon_task_item9
        else if ("简单任务" == item.taskTypeStr)
            id = R.drawable.icon_task_item10
        else if ("作品发布" == item.taskTypeStr)
            id = R.drawable.icon_task_item11
        else if ("游戏试玩" == item.taskTypeStr)
            id = R.drawable.icon_task_item12
        else if ("客服类型" == item.taskTypeStr)
            id = R.drawable.icon_task_item13
        else if ("长单" == item.taskTypeStr)
            id = R.drawable.icon_task_item14
        else if ("实名" == item.taskTypeStr)
            id = R.drawable.icon_task_item15
        // Loads the local drawable through Glide using the adapter's context.
        Glide.with(context).load(id).into(holder.getView<ImageView>(R.id.iv_icon))
    }
}
