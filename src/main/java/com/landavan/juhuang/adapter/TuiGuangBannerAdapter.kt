/*
 * Binds each TuiGuangData page of a Banner carousel with a mascot background, a name, a member ID,
 * an invite code that copies to the clipboard when tapped, a locally generated QR code, and an
 * avatar loaded through ImageLoader. Bound holders are remembered by position in mViewHolders, so
 * callers can reach a page's views through getViewHolder. updateData swaps in the new data,
 * forgets those holders and redraws.
 */
package com.landavan.juhuang.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.itheima.roundedimageview.RoundedImageView
import com.king.zxing.util.CodeUtils
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.TuiGuangData
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.youth.banner.adapter.BannerAdapter

/**
 * 推广页轮播图适配器
 */
class TuiGuangBannerAdapter(private val mDatas: List<TuiGuangData>) : 
    BannerAdapter<TuiGuangData, TuiGuangBannerAdapter.BannerViewHolder>(mDatas) {
    
    /**
     * Used only for the avatar load: it shows the default head image while loading and lets Glide
     * choose the disk caching.
     */
    private val glideOptions: RequestOptions = RequestOptions
        .placeholderOf(R.mipmap.iv_head_default)
    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    
    // 按位置缓存的ViewHolder
    private val mViewHolders = mutableMapOf<Int, BannerViewHolder>()
    
    override fun onCreateHolder(parent: android.view.ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tuiguang_banner, parent, false)
        return BannerViewHolder(view)
    }
    
    override fun onBindView(holder: BannerViewHolder, data: TuiGuangData, position: Int, size: Int) {
        // 存储ViewHolder引用
        mViewHolders.values.removeAll { it === holder }
        // The recycled holder was first removed from any old position key, so each holder maps to
        // at most one position. For example, a holder moved from page 0 to page 2 is then found
        // only under key 2.
        mViewHolders[position] = holder
        
        holder.ivBannerBg.setImageResource(data.mascotResId)
        // Zero is a fully transparent colour, so the root layout draws no background colour of its
        // own.
        val bgColor = 0
        holder.relativeLayoutAll.setBackgroundColor(bgColor)
        val displayName = data.nickname

        holder.tvId.text = "会员ID:${data.inviteCode}"
        holder.tvName.text = displayName
        // The fallback from JsonUtils.getNewUser() applies only when inCode is null. When the
        // result is null or empty, the view is hidden and its listener is removed, so a recycled
        // page cannot copy a stale code.
        val displayCode = data.inCode ?: JsonUtils.getNewUser().invite_code
        if (!displayCode.isNullOrEmpty()) {
            holder.tvcode.text = "邀请码:${displayCode}"
            holder.tvcode.visibility = View.VISIBLE
            holder.tvcode.setOnClickListener { view ->
                copyToClipboard(view.context, displayCode)
            }
        } else {
            holder.tvcode.visibility = View.GONE
            holder.tvcode.setOnClickListener(null)
        }


        holder.tv_banner_tip.visibility=View.GONE
        holder.tvId.text = "会员ID:${data.inviteCode}"

        //  生成二维码
        val qrSize = (82 * holder.ivcode.resources.displayMetrics.density).toInt()
        val qrBitmap = CodeUtils.createQRCode(data.qrCodeUrl, qrSize)
        holder.ivcode.setImageBitmap(qrBitmap)

        // 加载头像
        ImageLoader.load(holder.ivAvatar, data.avatarUrl, glideOptions)
    }

    private fun copyToClipboard(context: Context, text: String) {
        try {
            // Any exception while reaching the clipboard or setting the clip is caught and
            // reported with a failure toast instead of escaping the click handler.
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("invite_code", text)
            clipboardManager.setPrimaryClip(clip)
            ToastUtils.showShort("邀请码已复制")
        } catch (e: Exception) {
            ToastUtils.showShort("复制失败")
        }
    }
    
    /**
     * 获取指定位置的ViewHolder
     * @param position 轮播图位置
     */
    fun getViewHolder(position: Int): BannerViewHolder? {
        return mViewHolders[position]
    }
    
    /**
     * 更新轮播图数据
     * @param newData 新的数据列表
     */
    fun updateData(newData: List<TuiGuangData>) {
        // The holder map is cleared because old positions may now point at different data. Holders
        // are registered again as pages bind.
        setDatas(newData) // 使用父类方法更新数据
        mViewHolders.clear()
        notifyDataSetChanged()
    }
    
    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val relativeLayoutAll: View = view.findViewById(R.id.relativeBg)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvId: TextView = view.findViewById(R.id.tvId)
        val tvcode: TextView = view.findViewById(R.id.tvcode)
        val tv_banner_tip: TextView = view.findViewById(R.id.tv_banner_tip)
        val ivAvatar: RoundedImageView = view.findViewById(R.id.ivAvatar)
       val ivcode: ImageView = view.findViewById(R.id.ivcode)
        // 推广背景大图片
        val ivBannerBg: ImageView = view.findViewById(R.id.iv_banner_bg)
    }
}
