package com.landavan.juhuang.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ChatAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.manager.TreasureBoxCountdownManager
import com.landavan.juhuang.ui.activity.AnnouncementDetailActivity
import com.landavan.juhuang.ui.dialog.TreasureBoxDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.LockableLinearLayoutManager
import com.landavan.juhuang.utils.ProfileGate
import com.landavan.lib_util.LogUtil

class RedFragment : BaseFragment<Questionsdiator>() {


    private lateinit var recyclerView: RecyclerView
    /**
     * The single listener instance is registered on both the nav view's and the banner container's
     * observers.
     */
    private var bottomPaddingGlobalListener: android.view.ViewTreeObserver.OnGlobalLayoutListener? = null


    internal lateinit var chatAdapter: ChatAdapter


    /**
     * 标记消息定时器是否暂停
     */
    private var isMessageTimerPaused = false
    private var treasureCountdownListener: TreasureBoxCountdownManager.CountdownListener? = null
    /**
     * Gates countdown UI updates. While true, ticks are ignored.
     */
    private var isPagePaused = false

    /**
     * 处理系统公告点击事件
     */
    private fun handleAnnouncementClick(announcement: AnnouncementItem) {
        // 跳转到公告详情页面
        AnnouncementDetailActivity.start(requireContext())
    }

    /**
     * 检查是否需要显示弹窗公告
     * 如果弹窗公告存在，显示弹窗，等待关闭后继续后续流程
     * @param onComplete 完成后的回调（继续后续流程）
     */
    private fun checkAnnouncementPopup(onComplete: () -> Unit) {
        try {
            LogUtil.d("RedFragment", "开始检查弹窗公告")
            mMediator.getAnnouncementPopup(
                { popupItem ->
                    if (popupItem != null) {
                        // 弹窗公告存在，显示弹窗
                        LogUtil.d("RedFragment", "弹窗公告数据: id=${popupItem.id}, title=${popupItem.title}")
                        // The page is paused before the dialog is shown. onComplete is routed
                        // through the close callback, so it runs only after the dialog closes.
                        LogUtil.d("RedFragment", "显示弹窗公告，暂停后续流程")
                        
                        // 暂停当前页
                        pausePage()
                        
                        // 显示公告弹窗
                        showAnnouncementDialog(
                            title = popupItem.title ?: "系统公告",
                            content = popupItem.content ?: "",
                            onCloseCallback = announcementCloseCallback(onComplete)
                        )
                    } else {
                        // 没有弹窗公告，继续后续流程
                        LogUtil.d("RedFragment", "弹窗公告数据为空，无需弹窗，继续后续流程")
                        // With no popup, the page is not paused and the flow continues at once.
                        onComplete()
                    }
                },
                announcementFailureCallback(onComplete)
            )
        } catch (e: Exception) {
            // 发生异常，也要继续后续流程，避免阻塞
            LogUtil.e("RedFragment", "检查弹窗公告异常: ${e.message}，继续后续流程")
            // A thrown exception still calls onComplete so the caller's sequence is not blocked.
            onComplete()
        }
    }

    /**
     * 初始化红包送福袋功能（显示红包图标卡片）
     */
    private fun initCoinWithdraw() {
        // 生成随机群人数（1000-9999之间）
        val randomCount = (1000..9999).random()

        // 方案1：尝试直接更新（布局中已经有这些元素）
        val groupCountTextView =
            view?.findViewById<TextView>(R.id.tvGroupCount)
        // Without tvGroupCount, the count goes into the title instead. For example, 4321 gives
        // "红包群5（4321）".
        if (groupCountTextView != null) {
            binding.txtTitle.text = "红包群5"
            groupCountTextView.text = "群人数 $randomCount"
        } else {
            // 方案2：如果直接查找失败，使用动态标题
            binding.txtTitle.text = "红包群5（$randomCount）"
        }

        // 从头像列表中随机选择3个头像显示
        val avatars = mMediator?.avatars ?: emptyArray()
        if (avatars.isNotEmpty()) {
            // 随机选择3个头像
            val selectedIndices = avatars.indices.shuffled().take(3)
            val avatarViews = listOf(
                R.id.ivGroupAvatar1,
                R.id.ivGroupAvatar2,
                R.id.ivGroupAvatar3
            )
            
            // shuffled().take(3) gives distinct indices. zip stops at the shorter list, so with
            // fewer than three avatars only the first slots are filled.
            selectedIndices.zip(avatarViews).forEach { (index, viewId) ->
                val avatarImageView = view?.findViewById<ImageView>(viewId)
                avatarImageView?.let {
                    Glide.with(this)
                        .load(avatars[index])
                        .circleCrop()
                        .placeholder(R.mipmap.ivhead)
                        .into(it)
                }
            }
        }

        // 红包图标卡片点击事件
        binding.layoutCoinWithdraw.setOnClickListener(
            coinWithdrawClickListener(binding.layoutCoinWithdraw, this)
        )

        // Runs after the card's views and click listener are set up.
        loadAccountBalance()
    }

    /**
     * 拉取账户面板数据
     */
    internal fun loadAccountBalance() {
        mMediator.getAccountDashboard()
    }

    /**
     * 初始化宝箱独立控制
     */
    private fun initFloatingTreasureBox() {
        // 使用 ProfileGate 判断是否显示红包页宝箱
        val shouldShow = com.landavan.juhuang.utils.ProfileGate.isShowTreasureBox
        
        // When hidden, this returns before any countdown listener is registered, so this page gets
        // no countdown ticks.
        if (!shouldShow) {
            // 调整为隐藏
            binding.layoutFloatingTreasureBox.visibility = View.GONE
            // 兼容：尝试通过 view?.findViewById 隐藏
            view?.findViewById<View>(R.id.layoutFloatingTreasureBox)?.visibility = View.GONE
            return
        }

        // 调整为显示
        binding.layoutFloatingTreasureBox.visibility = View.VISIBLE

        // 悬浮宝箱点击事件
        val onFloatingTreasureBoxClick = {
            LogUtil.d("RedFragment", "点击悬浮宝箱，显示宝箱弹窗")
            showTreasureBoxDialog()
        }

        // 给图标和外层布局都设置点击事件，增加点击区域
        binding.ivFloatingTreasureBox?.let { imageView ->
            imageView.setOnClickListener(
                floatingTreasureBoxClickListener(binding.ivFloatingTreasureBox, onFloatingTreasureBoxClick)
            )
        }
        // 兼容：尝试获取外层布局并设置点击
        view?.findViewById<View>(R.id.layoutFloatingTreasureBox)?.let { linearLayout ->
            linearLayout.setOnClickListener(
                floatingTreasureBoxFrameClickListener(linearLayout, onFloatingTreasureBoxClick)
            )
        }

        // 显示或更新全局宝箱倒计时（全页面同步）
        view?.findViewById<TextView>(R.id.tvTreasureCountdown)?.let {
            // 先移除旧监听器（如果有）
            treasureCountdownListener?.let { oldListener ->
                TreasureBoxCountdownManager.removeListener(oldListener)
            }
            
            // 创建新监听器
            treasureCountdownListener = object : TreasureBoxCountdownManager.CountdownListener {
                // The tick arguments are not used. updateTreasureCountdownUi reads the finished
                // flag and the remaining time from the manager itself.
                override fun onCountdownTick(millisUntilFinished: Long, isFinished: Boolean) {
                    // The manager is global, so ticks can arrive after this view is destroyed, or
                    // while it is hidden or paused. UI updates only happen while all four
                    // conditions hold.
                    if (isAdded && view != null && !isHidden && !isPagePaused) {
                        updateTreasureCountdownUi()
                    }
                }
            }
            
            // 注册监听器
            TreasureBoxCountdownManager.addListener(treasureCountdownListener!!)
        }
    }

    private fun formatTreasureCountdown(millis: Long): String {
        // Milliseconds are truncated to whole seconds, and negative input is clamped to zero. For
        // example, 3,725,000 ms becomes 3725 s, which formats as "01:02:05". Hours are not wrapped
        // at 24.
        val total = (millis / 1000).toInt().coerceAtLeast(0)
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val seconds = total % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun updateTreasureCountdownUi() {
        if (!isAdded || view == null) return
        // Returns when the countdown text view is absent. The icon view is optional and is only
        // updated if present.
        val tvTreasureCountdown = view?.findViewById<TextView>(R.id.tvTreasureCountdown) ?: return
        val ivFloatingTreasureBox = view?.findViewById<ImageView>(R.id.ivFloatingTreasureBox)
        
        // 使用 TreasureBoxCountdownManager 获取倒计时状态（全局同步）
        if (TreasureBoxCountdownManager.isCountdownFinished()) {
            // 倒计时结束，隐藏倒计时文字，显示打开宝箱图标
            tvTreasureCountdown.visibility = View.GONE
            // The text is cleared as well as hidden, so a stale time does not show if it becomes
            // visible again.
            tvTreasureCountdown.text = ""
            ivFloatingTreasureBox?.setImageResource(R.drawable.img_red_treasure_lanhu)
        } else {
            // 倒计时进行中，显示倒计时文字，显示关闭宝箱图标
            tvTreasureCountdown.visibility = View.VISIBLE
            tvTreasureCountdown.text = formatTreasureCountdown(TreasureBoxCountdownManager.getRemainingTimeMillis())
            ivFloatingTreasureBox?.setImageResource(R.drawable.icon_baoxian_guanbi)
        }
    }

    /**
     * 初始化签到入口
     */
    private fun initSignInEntry() {
        // 显示签到入口
        binding.layoutSignInEntry.visibility = View.VISIBLE
        
        binding.layoutSignInEntry.setOnClickListener(
            signInEntryClickListener(binding.layoutSignInEntry, this)
        )
    }


    /**
     * 显示宝箱弹窗
     */
    private fun showTreasureBoxDialog() {
        LogUtil.d("RedFragment", "========== showTreasureBoxDialog 开始 ==========")
        LogUtil.d("RedFragment", "显示弹窗前状态: isMessageTimerPaused=$isMessageTimerPaused")
        
        // 显示宝箱弹窗
        showMarketingDialog({
            TreasureBoxDialog(
                requireContext(),
                requireActivity(),
                mMediator,
                treasureBoxOpenCallback(this),
                treasureBoxCloseCallback(),
                treasureBoxDismissCallback(),
                treasureBoxItemCallback(this)
            )
        })
        
        LogUtil.d("RedFragment", "========== showTreasureBoxDialog 完成 ==========")
    }

    /**
     * 设置聊天消息滚动列表
     */
    private fun setupChatList() {
        // Returns before chatAdapter is assigned. Reading the lateinit chatAdapter afterwards
        // would then throw.
        recyclerView = view?.findViewById(R.id.rvChatList) ?: return

        // Each call replaces any previous adapter and its click and exposure listeners.
        chatAdapter = ChatAdapter()
        
        // 设置红包点击回调
        chatAdapter.setOnRedPacketClickListener { position ->
            onRedPacketClicked(position)
        }
        
        // 设置信息流广告曝光监听
        chatAdapter.setOnFeedAdExposureListener {
            onFeedAdExposure()
        }
        
        // 使用可锁定滚动的 LinearLayoutManager
        recyclerView.layoutManager = LockableLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = chatAdapter
        
        // 优化滚动性能
        recyclerView.setItemViewCacheSize(20)
        // Adapter content changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.clipToPadding = true
        
        // 根据底部 Tab 和 Banner 广告的高度动态设置底部 padding，避免遮挡最后一条消息
        applyBottomPaddingForTab()
    }
    
    /**
     * 根据底部 Tab 和 Banner 广告的实际高度，动态设置聊天列表底部 padding
     */
    private fun applyBottomPaddingForTab() {
        // Throws if the fragment is not attached to an activity.
        val activity = requireActivity()
        // If either view is missing from the host activity, no padding is set and no listener is
        // registered.
        val navView = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return

        // 抽取计算和设置 padding 的逻辑，方便复用
        fun updatePadding() {
            val tabHeight = navView.height

            // Banner 广告容器只有在显示时才有高度，隐藏或移除后高度为 0
            val bannerHeight = bannerContainer.height

            // A zero tab height means the nav view is not laid out yet. It is skipped so the
            // banner height alone is never applied; a later layout callback retries.
            if (tabHeight <= 0) {
                return
            }
            // 底部需要预留的空间 = 底部 Tab 高度 + Banner 广告实际高度（如果有）
            val bottomPadding = tabHeight + bannerHeight

            if (bottomPadding > 0) {
                // setPadding triggers another layout pass, which fires the global layout listener
                // again. This equality check stops the listener from resetting the padding on
                // every pass.
                if (recyclerView.paddingBottom != bottomPadding) {
                    LogUtil.d("RedFragment", "底部padding: navHeight=$tabHeight, bannerHeight=$bannerHeight, bottomOffset=$bottomPadding")
                    recyclerView.setPadding(
                        recyclerView.paddingStart,
                        recyclerView.paddingTop,
                        recyclerView.paddingEnd,
                        bottomPadding
                    )
                    
                    // padding 变化后重新布局
                    recyclerView.post {
                        recyclerView.requestLayout()
                    }
                }
            }
        }

        // 创建 GlobalLayoutListener
        bottomPaddingGlobalListener = android.view.ViewTreeObserver.OnGlobalLayoutListener {
            updatePadding()
        }

        // 监听底部 Tab 的布局变化，用于在布局完成后再读最终高度
        navView.viewTreeObserver.addOnGlobalLayoutListener(bottomPaddingGlobalListener)
        // 监听 Banner 容器的布局变化，用于在 Banner 显示/隐藏时更新 padding
        bannerContainer.viewTreeObserver.addOnGlobalLayoutListener(bottomPaddingGlobalListener)

        // 另外 post 一次，尽快计算 padding
        navView.post {
            // Posted runs happen after the pending layout. Whichever of the two runs second is a
            // no-op if the heights are unchanged.
            updatePadding()
        }
        bannerContainer.post {
            updatePadding()
        }
    }

}
