/*
 * Binds invitation records to rows with load-more paging. Each row shows an avatar loaded through
 * ImageLoader with a placeholder, the name, the phone number, the reward in coins and the
 * invitation date. The activation status text and colour are set on every bind even though the
 * status view is hidden.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.InvitationRecord
import com.landavan.lib_image.ImageLoader

import java.util.Locale

class InvitationRecordAdapter : BaseQuickAdapter<InvitationRecord, BaseViewHolder>(R.layout.item_invitation_record), LoadMoreModule {

    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    override fun convert(holder: BaseViewHolder, item: InvitationRecord) {
        // glideOptions supplies the placeholder avatar while the image loads.
        ImageLoader.load(holder.getView<ImageView>(R.id.iv_number01), item.headerImg, glideOptions)
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvPhone, item.phoneNumber)
        holder.setText(R.id.tvReward, "+${item.reward}金币")

        // The status view is hidden first; the text and colour below are still set, so only its
        // visibility needs changing to show it.
        holder.getView<View>(R.id.tvStatus).visibility = View.GONE
        if (item.isActivated) {
            holder.setText(R.id.tvStatus, "已激活")
            holder.setTextColor(R.id.tvStatus, Color.parseColor("#4CAF50"))
        } else {
            holder.setText(R.id.tvStatus, "未激活")
            holder.setTextColor(R.id.tvStatus, Color.parseColor("#999999"))
        }

        holder.setText(R.id.tvDate, formatDate(item.invitationDate))
    }

    private fun getInitial(name: String): String {
        if (name.isEmpty()) return ""
        // Skips masking asterisks; when every character is '*' it falls back to the first one,
        // e.g. "**li" gives "L".
        val firstChar = name.firstOrNull { it != '*' } ?: name[0]
        return firstChar.toString().uppercase(Locale.ROOT)
    }

    private fun formatDate(dateStr: String): String {
        // TextUtils.isEmpty also treats null as empty; any other value is returned unchanged.
        if (TextUtils.isEmpty(dateStr)) return ""
        return dateStr
    }
}
