/*
 * Binds each card row in a card list: its code, the owner and activator nicknames with "-"
 * fallbacks, an activated or unactivated status badge, and copy and code-tap actions. A tap on the
 * code icon passes the card's code to the OnCardNoClickListener the host registers, while the copy
 * icon puts the code on the clipboard and shows a toast. Load-more is switched on, but its
 * listener does nothing.
 */
package com.landavan.juhuang.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.lib_base.model.MyCardsModule
import com.landavan.lib_util.KeyBoardUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class CardAdapter : BaseQuickAdapter<MyCardsModule.ListBean, BaseViewHolder>(R.layout.item_card),
    LoadMoreModule {
    private var cardNoClickListener: OnCardNoClickListener? = null
    init {
        // 开启加载更多
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.setOnLoadMoreListener {
            // 加载更多回调暂不处理
        }
    }
    /**
     * The listener is optional; with none set, taps on the code icon do nothing.
     */
    fun setOnCardNoClickListener(listener: OnCardNoClickListener) {
        this.cardNoClickListener = listener
    }
    override fun convert(holder: BaseViewHolder, item: MyCardsModule.ListBean) {
        val tvCardNo = holder.getView<TextView>(R.id.tvCardNo)
        val ivCode = holder.getView<ImageView>(R.id.ivCode)
        tvCardNo.text = item.code
        // Listeners are reassigned on every bind, so a recycled row always acts on the item it
        // currently shows.
        ivCode.setOnClickListener {
            cardNoClickListener?.onCardNoClick(item.code)
        }
        // 归属用户昵称
        holder.setText(R.id.tvType, "归属：${item.currentUser?.nickName?:"-"}")
        // 获取状态文本视图
        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        val ivCopy = holder.getView<ImageView>(R.id.ivCopy)
        ivCopy.setOnClickListener {
            KeyBoardUtils.copyToClipboard(
               holder.itemView.context,
                item.code
            )
            ToastUtils.showShort("已复制")
        }

        // 获取按钮视图
        val btnAuth = holder.getView<TextView>(R.id.btnAuth)

        // 根据激活状态设置UI
        if (item.type.equals("1")) {
            // 已激活状态
            tvStatus.text = "已激活"
            tvStatus.setBackgroundResource(R.drawable.bg_status_activated)
            tvStatus.setTextColor(context.getColor(R.color.color_1890FF)) // 蓝色文本

            // 隐藏授权按钮
            btnAuth.visibility = View.GONE
        } else {
            // 未激活状态
            tvStatus.text = "未激活"
            tvStatus.setBackgroundResource(R.drawable.bg_status_unactivated)
            tvStatus.setTextColor(context.getColor(R.color.color_FF6B6B)) // 红色文本

            // 显示授权按钮
            btnAuth.visibility = View.VISIBLE
        }
        // holder.setText returns the holder, which is never null, so the fallback runs only when
        // activeUser or its nickName is null.
        item.activeUser?.nickName?.let {activeUser ->
            holder.setText(R.id.tvActivator,"激活者: ${activeUser}")
        }?:holder.setText(R.id.tvActivator,"激活者: -")

    }
}
