/*
 * Banner pages whose items are drawable resource ids, each shown in iv01 of the inflated
 * item_bannerview layout. The first three positions also show a QR code of
 * CollectActivity.shareUrl in one of three overlay slots: 0 uses ivView, 1 uses ivView02 and 2
 * uses ivView03. Positions from 3 on hide all three slots. Each branch sets the visibility of all
 * three, so a recycled page never keeps another position's slot. The QR bitmap is built again on
 * every bind.
 */
package com.landavan.juhuang.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.ui.activity.CollectActivity
import com.landavan.lib_base.util.ZXingUtil
import com.youth.banner.adapter.BannerAdapter

class BannerHaiAdapter(mDatas: List<Int>) :
    BannerAdapter<Int, BannerHaiAdapter.BannerViewHolder>(mDatas) {

    /**
     * Holds the image view and the three overlay slots of item_bannerview; the binder picks among
     * them by position.
     */
    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.iv01)
        var ivView: ImageView = view.findViewById(R.id.ivView)
        var ivView02: ImageView = view.findViewById(R.id.ivView02)
        var ivView03: ImageView = view.findViewById(R.id.ivView03)
    }

    // Glide配置：自动缓存，使用默认占位图
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // 直接加载 banner 的布局 xml
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bannerview, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder?,
                            data: Int?,
                            position: Int,
                            size: Int) {
        // A null item leaves the page untouched, so a recycled holder keeps whatever it showed
        // last.
        if (data != null) {
            // 二维码内容 = 分享链接
            if (position == 0) {
                holder?.ivView?.visibility = View.VISIBLE
                holder?.ivView02?.visibility = View.GONE
                holder?.ivView03?.visibility = View.GONE
                // 生成二维码 bitmap 并设置到ImageView显示
                holder?.ivView?.setImageBitmap(ZXingUtil.createQRCode(CollectActivity.shareUrl, 80, true))
            } else if (position == 1) {
                holder?.ivView02?.visibility = View.VISIBLE
                holder?.ivView?.visibility = View.GONE
                holder?.ivView03?.visibility = View.GONE
                // 生成二维码 bitmap 并设置到ImageView显示
                holder?.ivView02?.setImageBitmap(ZXingUtil.createQRCode(CollectActivity.shareUrl, 80, true))
            } else if (position == 2) {
                holder?.ivView03?.visibility = View.VISIBLE
                holder?.ivView?.visibility = View.GONE
                holder?.ivView02?.visibility = View.GONE
                // 生成二维码 bitmap 并设置到ImageView显示
                holder?.ivView03?.setImageBitmap(ZXingUtil.createQRCode(CollectActivity.shareUrl, 80, true))
            } else {
                // Pages past the third get no QR code at all.
                holder?.ivView?.visibility = View.GONE
                holder?.ivView02?.visibility = View.GONE
                holder?.ivView03?.visibility = View.GONE
            }
            // The page image is set for every non-null item, whatever its position.
            holder?.imageView?.setImageResource(data)
        }
    }
}
