/*
 * Shows a full-screen red packet dialog with the amount and message from PreOpenResponse, and
 * loads a feed ad into a container beneath it. onCreate sets up the window and its animation,
 * fills the views, and reserves bottom space for the host activity's navigation bar and banner. It
 * then starts the ad flow: a pre-report call whose is_allow flag decides whether AdManager loads
 * an ad, which FeedAdRenderHelper then renders. Each close path sets isDismissed, removes the
 * recorded layout listeners and calls exactly one of the two callbacks. isAdReported is shared
 * with the render helper through lambdas.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.ad.FeedAdRenderHelper
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.manager.FeedAdThrottleManager
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.ProfileGate
import com.landavan.lib_util.LogUtil

/**
 * onOpenListener runs when the packet is closed without opening it, whether by the close button,
 * too few coins, or dismiss(). onOpenClickListener runs only when the cash image is tapped and the
 * coin check passes. feedSense and storageType are passed to both the pre-report call and the ad
 * load.
 */
class RedPacketPreOpenDialog(
    private val contextAll: Context,
    private val preOpenResponse: PreOpenResponse,
    private val onOpenListener: () -> Unit,
    private val onOpenClickListener: () -> Unit,
    private val onFeedAdExposureListener: (() -> Unit)? = null,
    private val feedSense: String = "14",
    private val storageType: String = "feed",
    private val enableFlipAnimation: Boolean = true,
    private val animationType: AnimationType = AnimationType.RED_PACKET
) : Dialog(contextAll, R.style.TransparentDialog) {

    // 翻转动画类型
    enum class AnimationType {
        NONE,                // 无动画
        FLIP_SIMPLE,        // 简单翻转（从下往上滑入/滑出）
        FLIP_3D,            // 3D翻转（类似页面翻转效果）
        FLIP_HORIZONTAL,    // 水平翻转
        FLIP_Y,             // Y轴翻转（绕Y轴旋转）
        RED_PACKET          // 红包雨风格动画（落下 + 轻微旋转）
    }

    // 信息流广告相关
    private var feedContainer: LinearLayout? = null
    private var currentLaquResponse: LaquResponse? = null
    /**
     * This is reset to false for each allowed ad load. FeedAdRenderHelper reads it through
     * isReportedProvider and sets it through markReported.
     */
    var isAdReported = false
    /**
     * The click handlers set this before calling super.dismiss(), so any later dismiss(), such as
     * a back-press cancel, returns early and does not fire onOpenListener again.
     */
    private var isDismissed = false // 标记弹窗是否已经被关闭过
    /**
     * These listeners are attached to the host activity's views, not the dialog's. Without removal
     * they would stay registered after the dialog closes and keep editing the detached container's
     * margin.
     */
    private val tabLayoutChangeListeners = mutableListOf<Pair<View, View.OnLayoutChangeListener>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_packet)
        window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // When enableFlipAnimation is false, no window animation is set, whatever
            // animationType holds.
            if (enableFlipAnimation) {
                when (animationType) {
                    AnimationType.NONE -> {
                        // 无动画，不设置预定义动画
                    }
                    AnimationType.FLIP_SIMPLE -> {
                        window.setWindowAnimations(R.style.FlipDialogAnimation)
                    }
                    AnimationType.FLIP_3D -> {
                        window.setWindowAnimations(R.style.Flip3DDialogAnimation)
                    }
                    AnimationType.FLIP_HORIZONTAL -> {
                        window.setWindowAnimations(R.style.FlipHorizontalDialogAnimation)
                    }
                    AnimationType.FLIP_Y -> {
                        window.setWindowAnimations(R.style.FlipYDialogAnimation)
                    }
                    AnimationType.RED_PACKET -> {
                        window.setWindowAnimations(R.style.RedPacketDialogAnimation)
                    }
                }
            }
        }
        // A tap outside does nothing. The dialog closes only through its own buttons or dismiss(),
        // and a back press cancels through dismiss().
        setCanceledOnTouchOutside(false)
        // initViews must run before loadFeedAd, because the ad success callback uses
        // feedContainer, which initViews assigns.
        initViews()
        applyRootBottomPaddingForTab()
        loadFeedAd()
    }

    override fun dismiss() {
        // 防止重复调用
        if (isDismissed) {
            return
        }
        // The flag is set first, so a re-entrant dismiss() during cleanup or in the callback
        // returns at the guard.
        isDismissed = true

        // 清理TabLayout监听器
        removeTabLayoutChangeListeners()

        super.dismiss()
        // 弹窗关闭时，恢复定时器
        onOpenListener()
        LogUtil.d("RedPacketPreOpenDialog", "弹窗关闭，触发 onOpenListener")
    }
    
    /**
     * 移除所有TabLayout布局变化监听器
     */
    private fun removeTabLayoutChangeListeners() {
        // One listener instance is registered on both the nav view and the banner view, so the
        // list holds two pairs per call to applyRootBottomPaddingForTab.
        tabLayoutChangeListeners.forEach { (view, listener) ->
            view.removeOnLayoutChangeListener(listener)
        }
        tabLayoutChangeListeners.clear()
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val imgLogo = findViewById<ImageView>(R.id.img_icon)
        val tvUser= findViewById<TextView>(R.id.tv_user)
        val imgCash = findViewById<ImageView>(R.id.img1)
        val tvAmount = findViewById<TextView>(R.id.tvAmount)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvMaxLabel = findViewById<TextView>(R.id.tvMaxLabel)
        val tvBottom = findViewById<TextView>(R.id.tv_bottom)
        // 获取信息流广告容器（已在Dialog中，由于setContentView(R.layout.dialog_red_packet)，所以可以直接findViewById）
        feedContainer = findViewById(R.id.llFeedContainer)

        // 隐藏图标（空Image节点）
        imgLogo.visibility = View.INVISIBLE

        // 设置弹窗信息
        tvUser.text = preOpenResponse.message ?: "恭喜发财 大吉大利"
        // The amount is shown as a raw string, and the cash-image handler later parses this same
        // text for the coin check.
        tvAmount.text = preOpenResponse.amount
        tvMaxLabel.visibility = View.GONE // 隐藏标签
        tvTitle.text = "最高可得"
        tvBottom.text=""
        // 关闭按钮点击
        ivClose.setOnClickListener {
             LogUtil.d("RedPacketPreOpenDialog", "点击关闭按钮，关闭弹窗并恢复定时器")
            isDismissed = true // 标记为已关闭，防止 dismiss() 中重复调用
            removeTabLayoutChangeListeners()
            super.dismiss() // 直接调用 super.dismiss()，避免重复调用恢复定时器
            onOpenListener()
        }
        imgCash.setOnClickListener {
            // The text is parsed as a double and truncated, so "12.8" becomes 12. Text that does
            // not parse becomes 0.
            val gold = (tvAmount.text.toString().toDoubleOrNull() ?: 0.0).toLong()
            val mustGold = ProfileGate.getMinCoinsForRedpacket()
            // A minimum of 0 or less disables the check. For example, with a minimum of 20 and an
            // amount of "12.8", 12 < 20, so the dialog closes, onOpenListener runs, and the toast
            // shows 20.
            if (mustGold > 0 && gold < mustGold) {
                LogUtil.d("RedPacketPreOpenDialog", "点击关闭按钮，关闭弹窗并恢复定时器")
                isDismissed = true // 标记为已关闭，防止 dismiss() 中重复调用
                removeTabLayoutChangeListeners()
                super.dismiss() // 直接调用 super.dismiss()，避免重复调用 onOpenListener
                onOpenListener()
                Toast.makeText(
                    contextAll,
                    "金币不足${mustGold}，无法开红包",
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }
            // On the passing path only onOpenClickListener runs, and onOpenListener is skipped.
            LogUtil.d("RedPacketPreOpenDialog", "点击背景图，关闭弹窗但不恢复定时器")
            isDismissed = true // 标记为已关闭，防止 dismiss() 中重复调用
            // 使用 super.dismiss() 而不是 dismiss()，避免触发 onOpenListener（即不恢复定时器）
            removeTabLayoutChangeListeners()
            super.dismiss()
            // 弹窗关闭后再处理后续逻辑
            onOpenClickListener()
        }
    }
    
    /**
     * 给信息流容器底部 margin 预留导航栏和Banner的高度
     * 通过监听导航栏和 Banner 广告区域的布局变化来获取实际高度
     */
    private fun applyRootBottomPaddingForTab() {
        // If the context is not an Activity or any view is missing, the method returns without
        // changes, and the margin stays as the layout defines it.
        val activity = contextAll as? Activity ?: return
        val navView = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerView = activity.findViewById<View>(R.id.bannerAdContainer) ?: return
        val flFeedContainer = findViewById<View>(R.id.llFeedContainer) ?: return
        
        // 更新 margin 的函数
        val updateMargin = {
            val totalBottomMargin = navView.height + bannerView.height
            
            if (totalBottomMargin > 0) {
                (flFeedContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                    if (lp.bottomMargin != totalBottomMargin) {
                        // The sum is applied only when both heights add to more than 0, which
                        // skips views that are not laid out yet. For example, a nav height of 150
                        // and a banner height of 0 give a margin of 150. Writing back only on a
                        // change avoids a layout request on every callback.
                        lp.bottomMargin = totalBottomMargin
                        flFeedContainer.layoutParams = lp
                    }
                }
            }
        }
        
        // 创建布局变化监听器
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateMargin()
        }
        
        // 监听导航栏和Banner的布局变化（处理动态显示/隐藏的情况）
        navView.addOnLayoutChangeListener(listener)
        // Layout changes on either view recompute the margin, so the container follows the bar or
        // banner as it appears, hides or resizes.
        bannerView.addOnLayoutChangeListener(listener)
        
        // 记录监听器，以便在 dismiss 时清理
        tabLayoutChangeListeners.add(Pair(navView, listener))
        tabLayoutChangeListeners.add(Pair(bannerView, listener))
        
        // 布局完成后执行一次
        navView.post {
            updateMargin()
        }
        
        bannerView.post {
            updateMargin()
        }
    }

    /**
     * 加载信息流广告
     * 流程：调用hb-pre-report接口 -> 根据返回的is_allow判断是否请求广告
     */
    private fun loadFeedAd() {
        LogUtil.d("RedPacketPreOpenDialog", "开始加载信息流广告，feedSense=$feedSense, storageType=$storageType")
        
        // 控制策略：记录广告请求（用于统计）
        FeedAdThrottleManager.recordRequest()
       
        val bizModel = BizModel()
        // The first argument is a fixed literal, and feedSense is passed as the scene.
        bizModel.hbPreReport("XXL",feedSense)
            .subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {
                override fun onSuccess(data: GankBaseBean<LaquResponse>) {
                    val laquResponse = data.data
                    
                    // 根据返回的is_allow判断是否请求广告
                    if (laquResponse != null && laquResponse.isIs_allow) {
                        // 允许加载广告，继续加载流程
                        loadFeedWithAdId(laquResponse)
                    } else {
                        // 不允许加载广告
                        LogUtil.d("RedPacketPreOpenDialog", "不允许加载广告，sense=$feedSense")
                    }
                }

                // Failures are only logged, and the dialog works the same without an ad.
                override fun onError(e: Throwable) {
                    LogUtil.e("RedPacketPreOpenDialog", "hb-pre-report接口调用失败: ${e.message}, sense=$feedSense")
                }
            })
    }
    
    /**
     * 使用广告配置ID加载信息流广告
     */
    private fun loadFeedWithAdId(laquResponse: LaquResponse) {
        // The response is kept for this load, and the reported flag is cleared so the new ad can
        // report on its own.
        currentLaquResponse = laquResponse
        isAdReported = false // 重置上报状态

        // contextAll must be an Activity here. The cast is unconditional, unlike the safe cast in
        // applyRootBottomPaddingForTab.
        val adManager = AdManager(contextAll as Activity)
        adManager.loadFeedAd(laquResponse, { feedAd ->
            LogUtil.d("RedPacketPreOpenDialog", "信息流广告加载成功，sense=$feedSense, storageType=$storageType")
            // The container is shown only after an ad has loaded. On a load failure it is left as
            // it was.
            feedContainer?.visibility = View.VISIBLE
            feedContainer?.let { container ->
                FeedAdRenderHelper.render(
                    context = contextAll,
                    nativeAdData = feedAd,
                    container = container,
                    laquResponse = laquResponse,
                    sense = feedSense,
                    storageType = storageType,
                    isReportedProvider = { isAdReported },
                    markReported = { isAdReported = true },
                    tag = "RedPacketPreOpenDialog",
                    onExposureCompleted = { _ -> onFeedAdExposureListener?.invoke() }
                )
            }
        }, { errorMsg ->
            LogUtil.e("RedPacketPreOpenDialog", "信息流广告加载失败: $errorMsg, sense=$feedSense, storageType=$storageType")
        }, storageType = storageType, sense = feedSense )
    }
}
