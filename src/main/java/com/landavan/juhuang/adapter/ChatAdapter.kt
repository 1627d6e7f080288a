/*
 * Binds chat rows of three kinds into a multi-type list: plain, image or HTML messages, red-packet
 * cards, and feed-ad slots. Every row first gets a round avatar and a user name. Red-packet rows
 * read the shared loadingPosition, which setRedPacketLoading changes, to choose between a
 * disabled, pulsing card and a normal clickable one. Image and ad rows load or render
 * asynchronously, so each one keeps what it needs to discard stale results from recycled holders:
 * the Glide target is kept on the view, and the rendered ad view and its reported flag are kept on
 * the item. Clicks and ad exposures go to the two public callback properties.
 */
package com.landavan.juhuang.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.FeedAdRenderHelper
import com.landavan.juhuang.bean.ChatItem
import com.landavan.juhuang.utils.UIUtils
import com.landavan.lib_util.LogUtil

class ChatAdapter : BaseMultiItemQuickAdapter<ChatItem, BaseViewHolder>(null) {

    // Glide 占位图（小头像）
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .transform(CircleCrop())

    /**
     * Only one red packet can be loading at a time. The value -1 means none; any value outside the
     * data range is treated the same way when rows are refreshed.
     */
    private var loadingPosition: Int = -1 // 当前正在“点击跳转加载”的位置（-1 表示无）

    /**
     * Each type id must match ChatItem.itemType. Because convert looks up ivAvatar and tvUsername
     * for every type, all three layouts need those views.
     */
    init {
        addItemType(0, R.layout.item_message)
        addItemType(1, R.layout.item_red_packet)
        addItemType(2, R.layout.item_red_message)
    }

    /**
     * 预占位：设置某个索引为“正在跳转加载”状态，并刷新相关 item
     */
    fun setRedPacketLoading(position: Int) {
        // Both the old and the new index are refreshed, so the old card stops pulsing and the new
        // one starts. The range checks skip -1 and indices past the end. For example, calling this
        // with -1 after loading position 3 refreshes only row 3.
        val prev = loadingPosition
        loadingPosition = position
        if (prev in 0 until data.size) {
            notifyItemChanged(prev)
        }
        if (position in 0 until data.size) {
            notifyItemChanged(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ChatItem) {
        // 绑定通用头像
        val avatarView = holder.getView<ImageView>(R.id.ivAvatar)
        val ctx = holder.itemView.context
        Glide.with(ctx)
            .load(item.avatar)
            .apply(glideOptions)
            .into(avatarView)

        // 绑定用户名
        holder.setText(R.id.tvUsername, item.username)

        when (item.itemType) {
            0 -> {
                // 绑定消息内容：可为文本 / 图片 / 富文本
                val messageTextView = holder.getView<TextView>(R.id.tvMessage)
                val messageImageView = holder.getView<ImageView>(R.id.ivMessageImage)

                when (item.contentType) {
                    "image" -> {
                        // 图片消息：隐藏文本，显示图片
                        messageTextView.visibility = View.GONE
                        messageImageView.visibility = View.VISIBLE
                        // The URL comes from imageUrl first, then from message, and finally falls
                        // back to an empty string.
                        val imageUrl = item.imageUrl ?: item.message ?: ""
                        // 最大宽度：屏幕宽度 - 74dp
                        val maxWidthPx = UIUtils.getScreenWidthInPx(ctx) -
                            UIUtils.dp2px(ctx, 74f)
                        // 最大高度：240 dp
                        val maxHeightPx = UIUtils.dp2px(ctx, 240f)

                        (messageImageView.getTag(R.id.ivMessageImage) as? CustomTarget<*>)?.let {
                            // A recycled view may still have a request running for its previous
                            // item. Clearing it stops a late callback from putting the wrong
                            // bitmap or size on this row.
                            Glide.with(ctx).clear(it)
                        }
                        // into() returns the target, which is stored under a view tag so the next
                        // bind of this view can find it and clear it.
                        messageImageView.setTag(R.id.ivMessageImage, Glide.with(ctx)
                            .asBitmap()
                            .load(imageUrl)
                            .apply(
                                RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            )
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    val srcWidth = resource.width
                                    val srcHeight = resource.height

                                    // This guard keeps zero dimensions out of the ratio division
                                    // below.
                                    if (srcWidth <= 0 || srcHeight <= 0) {
                                        // 兜底：恢复自适应尺寸
                                        val lpBad = messageImageView.layoutParams
                                        lpBad.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                        lpBad.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        messageImageView.layoutParams = lpBad
                                        messageImageView.setImageBitmap(resource)
                                        return
                                    }

                                    // 宽度不超过最大宽度，高度按比例计算
                                    var displayWidth = srcWidth
                                    if (displayWidth > maxWidthPx) {
                                        displayWidth = maxWidthPx
                                    }
                                    // The height keeps the source aspect ratio, using integer
                                    // division. For example, with a 858px maximum width, a
                                    // 2000x1000 source gives a width of 858 and a height of
                                    // 858*1000/2000 = 429.
                                    var displayHeight = displayWidth * srcHeight / srcWidth

                                    // 如果高度仍超过最大高度，则按最大高度重新计算宽度
                                    if (displayHeight > maxHeightPx) {
                                        // This refit happens when the height limit is tighter. For
                                        // example, with maxWidthPx 858 and maxHeightPx 720, a
                                        // 1000x3000 source first becomes 858x2574, then
                                        // 1000*720/3000 = 240 wide by 720 high.
                                        displayWidth = srcWidth * maxHeightPx / srcHeight
                                        displayHeight = maxHeightPx
                                    }

                                    // 设置目标宽高到 ImageView 的布局参数上
                                    val lp = messageImageView.layoutParams
                                    lp.width = displayWidth
                                    lp.height = displayHeight
                                    messageImageView.layoutParams = lp

                                    // 设置实际 Bitmap
                                    messageImageView.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    messageImageView.setImageDrawable(placeholder)
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    // 加载失败显示错误图
                                    messageImageView.setImageDrawable(errorDrawable)
                                }
                            }))
                    }
                    "rich" -> {
                        // 富文本：显示文本，渲染 HTML
                        messageTextView.visibility = View.VISIBLE
                        messageImageView.visibility = View.GONE
                        val richText = item.message ?: ""
                        messageTextView.text = Html.fromHtml(
                            richText,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    }
                    else -> {
                        // 纯文本：默认逻辑
                        messageTextView.visibility = View.VISIBLE
                        messageImageView.visibility = View.GONE
                        messageTextView.text = item.message ?: ""
                    }
                }
            }

            1 -> {
                val redPacketImageView = holder.getView<ImageView>(R.id.ivRedPacket)
                // The position is captured at bind time, and the nested end action below compares
                // it with loadingPosition.
                val boundPosition = holder.adapterPosition
                val isLoadingThis = (boundPosition == loadingPosition)

                // 更新红包图标
                val redPacketIcon = if (item.isExpired) {
                    R.mipmap.ivguoqi
                } else {
                    R.mipmap.ivopenred
                }

                // 重置透明度
                redPacketImageView.setImageResource(redPacketIcon)
                redPacketImageView.alpha = 1f

                // 处理点击事件与动画
                if (isLoadingThis) {
                    // While loading, the card ignores taps, so it cannot trigger the click
                    // callback again.
                    holder.itemView.isEnabled = false
                    holder.itemView.setOnClickListener(null)

                    // 脉冲动画：0.95 -> 1.05 -> 0.95（仅在仍处于 loading 时回缩）
                    fun pulseFrame() {
                        // Each bind plays a single shrink, grow, shrink sequence. The final shrink
                        // is skipped if loading has moved to another row or been cleared by then.
                        redPacketImageView.animate()
                            .scaleX(0.95f)
                            .scaleY(0.95f)
                            .setDuration(300) // 缩小到小尺寸的耗时
                            .withEndAction {
                                // 放大到大尺寸
                                redPacketImageView.animate()
                                    .scaleX(1.05f)
                                    .scaleY(1.05f)
                                    .setDuration(300) // 放大的耗时
                                    .withEndAction {
                                        // 只有当前位置还在 loading 才回缩到小尺寸
                                        if (boundPosition == loadingPosition) {
                                            redPacketImageView.animate()
                                                .scaleX(0.95f)
                                                .scaleY(0.95f)
                                                .setDuration(300) // 缩小到小尺寸的耗时
                                                .start()
                                        }
                                    }
                                    .start()
                            }
                            .start()
                    }
                    // 启动脉冲
                    pulseFrame()
                } else {
                    // Only unexpired cards accept clicks. The listener reads adapterPosition at
                    // click time, so the index it reports reflects inserts or removals made after
                    // binding.
                    holder.itemView.isEnabled = !item.isExpired
                    if (item.isExpired) {
                        holder.itemView.setOnClickListener(null)
                    } else {
                        holder.itemView.setOnClickListener {
                            onRedPacketClickListener?.invoke(holder.adapterPosition)
                        }
                    }
                    // 停止所有动画，恢复默认
                    redPacketImageView.animate().cancel()
                    redPacketImageView.clearAnimation()
                    redPacketImageView.scaleX = 1f
                    redPacketImageView.scaleY = 1f
                }

                // 处理过期状态的显示
                if (item.isExpired) {
                    // Both branches set alpha, so a recycled expired row does not leave a dimmed
                    // avatar or name on an active one.
                    avatarView.alpha = 0.5f
                    holder.getView<TextView>(R.id.tvUsername).alpha = 0.5f
                } else {
                    avatarView.alpha = 1.0f
                    holder.getView<TextView>(R.id.tvUsername).alpha = 1.0f
                }
            }

            2 -> {
                // 清理旧广告容器
                val container = holder.getView<LinearLayout>(R.id.ivRedMEssage)
                // The container is emptied first, so a row whose ad data is missing is left blank
                // rather than showing a recycled holder's ad.
                container.removeAllViews()

                // 如果没有必要的广告数据，清理容器后直接返回
                val feedPosition = item.feedPosition
                val laquResponse = item.laquResponse
                if (feedPosition == null || laquResponse == null) {
                    return
                }

                // A view rendered earlier is kept on the item and reattached instead of being
                // rendered again. It is detached from its old parent first, because Android
                // rejects adding a child that already has a parent.
                val renderedView = item.renderedFeedView
                if (renderedView != null) {
                    UIUtils.removeFromParent(renderedView)
                    container.addView(renderedView)
                    LogUtil.d(TAG, "复用已渲染的信息流广告view")
                    return
                }

                val boundPosition = holder.bindingAdapterPosition
                val adContext = holder.itemView.context
                // When the item does not supply these values, fixed defaults are used.
                val adSense = item.sense ?: "13"
                val adStorageType = item.storageType ?: "feed"

                // The reported flag and the rendered view are stored on the item, so they last
                // across rebinds and scrolling. The isStillValid lambda returns true only while
                // this holder is still bound to the captured position and that slot still holds
                // this exact item instance, compared by identity.
                FeedAdRenderHelper.render(
                    context = adContext,
                    nativeAdData = feedPosition,
                    container = container,
                    laquResponse = laquResponse,
                    sense = adSense,
                    storageType = adStorageType,
                    isReportedProvider = { item.isAdReported },
                    markReported = { item.isAdReported = true },
                    tag = TAG,
                    onExposureCompleted = { onFeedAdExposureListener?.invoke() },
                    onRenderedView = { renderedFeedView -> item.renderedFeedView = renderedFeedView },
                    isStillValid = {
                        boundPosition >= 0 &&
                            boundPosition == holder.bindingAdapterPosition &&
                            data.getOrNull(boundPosition) === item
                    },
                )
            }
        }
    }

    // 红包点击事件回调
    var onRedPacketClickListener: ((Int) -> Unit)? = null

    // 信息流广告曝光回调
    var onFeedAdExposureListener: (() -> Unit)? = null

    private companion object {
        private const val TAG = "ChatAdapter"
    }
}
