/*
 * Banner pages for drawable resource ids. Each page is a full-size, center-cropped ImageView with
 * ic_launcher as its background. onBindView sets the image straight from the resource id looked up
 * by position.
 */
package com.landavan.juhuang.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(mDatas: List<Int>?) :
    BannerAdapter<Int, BannerImageAdapter.BannerViewHolder>(mDatas) {

    inner class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }

    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        // -1 is the value of MATCH_PARENT, so the page fills the banner in both directions.
        val params = ViewGroup.MarginLayoutParams(-1, -1)
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setBackgroundResource(R.mipmap.ic_launcher)
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: Int?, position: Int, size: Int) {
        // The id comes from mDatas at this position rather than from the data parameter. A null
        // entry leaves the view as it was.
        val response = mDatas[position]
        if (response != null) {
            holder?.imageView?.setImageResource(response)
        }
    }
}
