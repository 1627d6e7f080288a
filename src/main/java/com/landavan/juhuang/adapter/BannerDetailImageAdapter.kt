/*
 * Banner pages for a list of image address strings. Each page is a single ImageView sized to fill
 * the banner, built once per holder in onCreateHolder. onBindView hands the bound string to
 * ImageLoader together with shared Glide options, which show the default background while an image
 * loads.
 */
package com.landavan.juhuang.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.lib_image.ImageLoader
import com.youth.banner.adapter.BannerAdapter

/**
 * 轮播图详情图片适配器（通用版）
 * 功能：适配任意尺寸图片，CENTER_CROP 裁剪不留白、不变形
 */
class BannerDetailImageAdapter(mDatas: List<String>?) :
    BannerAdapter<String, BannerDetailImageAdapter.BannerViewHolder>(mDatas) {

    // Glide 配置：自动缓存、默认占位图
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    /**
     * The holder's root view is the ImageView itself, so no layout is inflated or searched.
     */
    inner class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        // 宽高都填满父容器
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        // 裁剪填充：等比例缩放图片，铺满整个容器，超出部分裁剪，上下左右绝不拉伸
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: String?,
        position: Int,
        size: Int
    ) {
        // 加载图片地址
        holder?.imageView?.let {
            // Nothing loads when the holder is null. A null address is passed on to ImageLoader as
            // it is.
            ImageLoader.load(it, data, glideOptions)
        }
    }
}
