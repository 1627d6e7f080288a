/*
 * Fills load-more-capable rows of bind records from item_bypass_user, each showing the user id and
 * bind time. The unbind button sends that row's user id to the one OnItemActionListener kept in
 * mListener. Until a listener is set, presses do nothing.
 */
package com.landavan.juhuang.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.BindRecordResponse

/**
 * 绑定用户列表适配器
 */
class BypassUserAdapter : BaseQuickAdapter<BindRecordResponse.ListItem, BaseViewHolder>(
    R.layout.item_bypass_user
), LoadMoreModule {

    // 取消绑定回调
    private var mListener: OnItemActionListener? = null

    /**
     * Replaces any earlier listener; only the latest one gets callbacks.
     */
    fun setOnItemActionListener(listener: OnItemActionListener) {
        mListener = listener
    }

    // Glide 配置：自动缓存，默认头像占位图
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    override fun convert(holder: BaseViewHolder, item: BindRecordResponse.ListItem) {
        // 显示用户ID和绑定时间
        holder.setText(R.id.tvUserId, "ID: ${item.user_id}    绑定时间: ${item.bind_time}")
        // mListener is read at click time, so a listener set after binding still receives the
        // press.
        holder.getView<android.view.View>(R.id.btnUnbind).setOnClickListener { mListener?.onUnbindClick(item.user_id) }

    }

    // 点击回调接口
    interface OnItemActionListener {
        /**
         * Receives the user_id of the row whose unbind button was pressed.
         */
        fun onUnbindClick(userId: Int)
    }
}
