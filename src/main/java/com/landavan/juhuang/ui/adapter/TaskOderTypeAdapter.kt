/*
 * Shows task-type tabs as labelled cards. The card background and label colour follow each item's
 * isSelect flag, and the count is read from the itemBeans list given at construction. A changed
 * selection appears only after the caller updates isSelect and the rows are bound again.
 */
package com.landavan.juhuang.ui.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.TabModule

import java.util.ArrayList

class TaskOderTypeAdapter(layoutResId: Int, var itemBeans: ArrayList<TabModule.ListBean>) :
    BaseQuickAdapter<TabModule.ListBean, BaseViewHolder>(layoutResId,itemBeans),
    LoadMoreModule {
   override fun getItemCount(): Int {
       return itemBeans.size
    }

    interface onItemClickListener {

        fun onItemCallBack(position: Int)

    }
    override fun convert(holder: BaseViewHolder, item: TabModule.ListBean) {
        val cv_item = holder.getView<CardView>(R.id.cv_item)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        tv_title.text = item.label
        // Each branch sets both the card colour and the text colour, so a recycled card cannot
        // keep another item's highlight.
        if (item.isSelect) {
            cv_item.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            tv_title.setTextColor(Color.parseColor("#EA582A"))
        } else {
            cv_item.setCardBackgroundColor(Color.parseColor("#E8E8E8"))
            tv_title.setTextColor(Color.parseColor("#161616"))
        }
    }
}
