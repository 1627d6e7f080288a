/*
 * Binds address rows with name, phone, detail, a default badge, and a "use" button whose
 * visibility is fixed for the adapter's lifetime.
 */
package com.landavan.juhuang.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.MarketingAddress

/**
 * Set once per adapter instance, so every row shares the same button visibility.
 */
class MarketingAddressAdapter(
    private val showUseButton: Boolean
) : BaseQuickAdapter<MarketingAddress, BaseViewHolder>(R.layout.item_marketing_address) {

    override fun convert(holder: BaseViewHolder, item: MarketingAddress) {
        // orEmpty shows null fields as blank text.
        holder.setText(R.id.tvName, item.name.orEmpty())
        holder.setText(R.id.tvPhone, item.phone.orEmpty())
        holder.setText(R.id.tvDetail, item.detail.orEmpty())

        val tvDefault = holder.getView<View>(R.id.tvDefault)
        // Both outcomes are set explicitly so that recycled rows do not keep the previous item's
        // badge.
        tvDefault.visibility = if (item.isDefault) View.VISIBLE else View.GONE

        val tvUse = holder.getView<View>(R.id.tvUse)
        tvUse.visibility = if (showUseButton) View.VISIBLE else View.GONE
    }
}
