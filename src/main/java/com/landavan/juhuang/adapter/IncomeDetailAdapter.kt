/*
 * Binds income-detail rows and supports paged loading through LoadMoreModule. setGroupedData must
 * be used to supply data: it copies the incoming list and marks the first record of each run of
 * equal dates with showDate. convert then shows the date header only on those marked rows.
 * getUserLevel turns the numeric income type into its label.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.IncomeDetailBean

import android.view.View

/**
 * description:收益明细
 */
class IncomeDetailAdapter : BaseQuickAdapter<IncomeDetailBean, BaseViewHolder>(R.layout.item_income_detail), LoadMoreModule {
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivhead)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    override fun convert(holder: BaseViewHolder, item: IncomeDetailBean) {
        //是否显示date
        holder.setGone(R.id.tvDate, !item.showDate)
        // The date text is set even when hidden, so the row is complete once showDate is true.
        holder.setText(R.id.tvDate, item.date)
        holder.setText(R.id.tvIncomeType, getUserLevel(item.incomeType))
        // Color.parseColor throws IllegalArgumentException on an empty or malformed colour string,
        // so incomeTypeColor must hold a valid colour.
        holder.getView<View>(R.id.tvIncomeType).setBackgroundColor(Color.parseColor(item.incomeTypeColor))
        holder.setText(R.id.tvUserId, "用户ID: ${item.triggerUserID}")
        holder.setText(R.id.tvAmount, "+${item.amount}")
        holder.setText(R.id.tvIncomeSource, "收益来源: ${item.source}")
        holder.setText(R.id.tvTime, item.time)
    }

    //设置分组data
    fun setGroupedData(list: List<IncomeDetailBean>) {
        // Headers depend on adjacency, so the list must already be sorted by date; dates A, A, B
        // give headers on the first and third rows. A first record with an empty date gets no
        // header, and showDate values already true in the input are kept.
        var date = ""
        val grouped = mutableListOf<IncomeDetailBean>()
        list.forEach {
            val copy = it.copy()
            if (copy.date != date) {
                date = copy.date
                grouped.add(copy.copy(showDate = true))
            } else {
                grouped.add(copy)
            }
        }
        // setList replaces the adapter's whole data set, so each call regroups from scratch.
        setList(grouped)
    }

    /**
     * Codes outside 1 to 9, including 0, all show "任务收益".
     */
    fun getUserLevel(code: Int): String {
        return when (code) {
            1 -> "后台充值"
            2 -> "激活奖励"
            3 -> "广告收益"
            4 -> "直推用户返佣"
            5 -> "间推固定用户返佣"
            6 -> "间推极差用户返佣"
            7 -> "间推平级用户返佣"
            8 -> "团队收益"
            9 -> "提现"
            else -> {
                "任务收益"
            }
        }
    }
}
