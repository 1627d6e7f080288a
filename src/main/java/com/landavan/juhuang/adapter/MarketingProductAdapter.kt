/*
 * Binds product tiles with a cover image, name, price in coins and stock. Prices of 10000 or more
 * are shortened to "万" units. isSoldOut drives the stock label, the add button's text and
 * background, and the mask overlay together.
 */
package com.landavan.juhuang.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.MarketingProduct

class MarketingProductAdapter : BaseQuickAdapter<MarketingProduct, BaseViewHolder>(R.layout.item_marketing_product) {

    /**
     * Values of 10000 and above are divided by 10000 and shown with one decimal, e.g. 15000 gives
     * "1.5万" and 9999 gives "9999". String.format uses the default locale, so the decimal
     * separator follows the device.
     */
    private fun formatWanPoints(points: Int): String {
        return if (points >= 10000) {
            String.format("%.1f万", points / 10000f)
        } else {
            points.toString()
        }
    }

    override fun convert(holder: BaseViewHolder, item: MarketingProduct) {
        // 加载商品图片
        val ivCover = holder.getView<ImageView>(R.id.ivProductCover)
        Glide.with(context)
            .load(item.imageUrl)
            .centerCrop()
            .into(ivCover)

        holder.setText(R.id.tvProductName, item.name.orEmpty().ifEmpty { "兑换商品" })
        holder.setText(R.id.tvProductPoints, "${formatWanPoints(item.pointsRequired)}金币")
        // Sold-out takes priority over the stock count.
        holder.setText(R.id.tvStock, if (item.isSoldOut) "已售罄" else "库存${item.stock}")

        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        val viewSoldOutMask = holder.getView<View>(R.id.viewSoldOutMask)
        // Every property is reset in both branches, so a recycled tile never keeps the sold-out
        // mask or button style of a previous item.
        if (item.isSoldOut) {
            tvAdd.text = "售罄"
            tvAdd.setTextColor(Color.WHITE)
            tvAdd.setBackgroundResource(R.drawable.bg_marketing_sold_out)
            viewSoldOutMask.visibility = View.VISIBLE
        } else {
            tvAdd.text = "+"
            tvAdd.setTextColor(Color.WHITE)
            tvAdd.setBackgroundResource(R.drawable.bg_marketing_add)
            viewSoldOutMask.visibility = View.GONE
        }
    }
}
