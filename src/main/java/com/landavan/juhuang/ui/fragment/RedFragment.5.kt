package com.landavan.juhuang.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import com.landavan.juhuang.adapter.ChatAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.ChatItem
import com.landavan.juhuang.manager.MarketingSignInHelper
import com.landavan.juhuang.manager.TreasureBoxCountdownManager
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.dialog.EncourageDialog
import com.landavan.juhuang.ui.dialog.LuckyRedPacketDialog
import com.landavan.juhuang.ui.dialog.RedPacketPreOpenDialog
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_util.LogUtil

class RedFragment : BaseFragment<Questionsdiator>() {

    // 消息流列表
    internal val chatList: MutableList<ChatItem> = ArrayList()

    // Adapter
    internal lateinit var chatAdapter: ChatAdapter

    // 消息定时器Handler
    private val messageHandler = MessageHandler(this)

    // 定时器哨兵：页面可用且定时器未运行时重新启动
    private val timerWatchdogRunnable = object : Runnable {
        override fun run() {
            // Restarts the timer only when the page and the timer are both unpaused and no tick
            // (message 1) is queued, so it never adds a second tick chain.
            if (!isPagePaused && !isMessageTimerPaused && !messageHandler.hasMessages(1)) {
                startMessageTimer()
            }
        }
    }

    private var announcementLabelHandler: Handler? = null
    private var announcementLabelRunnable: Runnable? = null

    private var currentAnnouncementDialog: AnnouncementDialog? = null
    private var currentEncourageDialog: EncourageDialog? = null
    private var currentLuckyRedPacketDialog: LuckyRedPacketDialog? = null
    private var currentRedPacketDialog: RedPacketPreOpenDialog? = null
    private var currentRewardDialog: RedPacketRewardDialog? = null

    private var firstInterstitialRunnable: Runnable? = null
    internal var isCoinAnimationPlaying = false
    internal var isFirstInterstitialShown = false
    internal var isInterstitialAdShowing = false
    private var isMessageTimerPaused = false
    private var isPagePaused = false
    internal var isProcessingRedPacket = false
    internal var isRedPacketDialogShowing = false
    internal var isRewardVideoPlaying = false

    private var treasureCountdownListener: TreasureBoxCountdownManager.CountdownListener? = null

    private var isAnnouncementInitialized = false
    private var isFeedAdScrollLocked = false
    private var feedAdResumePending = false
    private var feedAdUnlockRunnable: Runnable? = null

    // 营销抽奖
    private var marketingHelper: MarketingSignInHelper? = null
    private var isMarketingDialogShowing = false
    private var marketingDialogNestedCount = 0

    override fun onResume() {
        super.onResume()

        // 如果没有弹窗或广告显示中，检查定时器状态
        if (!isAnyBlockingUiShowing()) {
            // 如果定时器被暂停但Fragment已恢复，取消暂停状态
            if (isMessageTimerPaused) {
                LogUtil.d("RedFragment", "onResume: 检测到定时器被暂停但没有弹窗显示，重置暂停状态")
                isMessageTimerPaused = false
            }

            // 红包处理标志未重置时强制重置
            if (isProcessingRedPacket) {
                LogUtil.d("RedFragment", "onResume: 检测到红包处理标志未重置，强制重置")
                isProcessingRedPacket = false
            }
        } else {
            LogUtil.d("RedFragment", "onResume: 有阻塞弹窗/广告显示中，不启动定时器")
        }

        // 恢复页面自动组件逻辑
        resumePage()
    }

    override fun onPause() {
        super.onPause()
        // 暂停页面自动组件逻辑
        pausePage()
    }

    /**
     * 处理营销抽奖地址列表回调
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 21001 is the marketing address list. It returns without calling super so
        // the result is consumed here, whether it was OK or cancelled.
        if (requestCode == 21001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // When the extra is missing, the id falls back to 0L and the name and phone to
                // null. These are still passed to the helper.
                val addressId = data.getLongExtra("address_id", 0L)
                val addressName = data.getStringExtra("address_name")
                val addressPhone = data.getStringExtra("address_phone")
                LogUtil.d("MarketingLottery",
                    "营销抽奖地址列表返回: result=OK, addressId=$addressId, name=$addressName, phone=$addressPhone")
                marketingHelper?.onAddressResult(addressId, addressName, addressPhone)
            } else {
                LogUtil.d("MarketingLottery", "营销抽奖地址列表取消: resultCode=$resultCode")
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        marketingHelper?.release()
        removeBottomPaddingListeners()
        removeFloatingMarginListeners()
        treasureCountdownListener?.let {
            TreasureBoxCountdownManager.removeListener(it)
            treasureCountdownListener = null
        }

        // 停止定时器
        stopMessageTimer()
        // The watchdog shares messageHandler, so it is removed along with the ticks.
        messageHandler.removeCallbacks(timerWatchdogRunnable)

        // 隐藏加载弹窗
        hideLoadingDialog()

        // 关闭红包预开弹窗
        try {
            // Each dismiss has its own try, so one failure does not skip closing the rest. The
            // field is nulled either way.
            currentRedPacketDialog?.dismiss()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "关闭红包预开弹窗异常: ${e.message}")
        }
        currentRedPacketDialog = null

        // 关闭红包奖励弹窗
        try {
            currentRewardDialog?.dismiss()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "关闭红包奖励弹窗异常: ${e.message}")
        }
        currentRewardDialog = null

        // 关闭运气爆棚弹窗
        try {
            currentLuckyRedPacketDialog?.dismiss()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "关闭运气爆棚弹窗异常: ${e.message}")
        }
        currentLuckyRedPacketDialog = null

        // 关闭加油鼓励弹窗
        try {
            currentEncourageDialog?.dismiss()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "关闭加油鼓励弹窗异常: ${e.message}")
        }
        currentEncourageDialog = null

        // 关闭公告弹窗
        try {
            currentAnnouncementDialog?.dismiss()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "关闭公告弹窗异常: ${e.message}")
        }
        currentAnnouncementDialog = null

        // 释放音效播放器
        releaseCoinSoundPlayer()

        // 清理Handler
        messageHandler.removeCallbacksAndMessages(null)
        feedAdUnlockRunnable = null
        announcementLabelRunnable?.let { runnable ->
            view?.removeCallbacks(runnable)
        }
        announcementLabelHandler = null
        announcementLabelRunnable = null

        // 清空消息列表
        synchronized(chatList) {
            chatList.clear()
        }
        // chatAdapter is lateinit, so this throws if it was never assigned.
        chatAdapter.setList(emptyList())

        // 重置状态
        isInterstitialAdShowing = false
        isRedPacketDialogShowing = false
        isProcessingRedPacket = false
        isCoinAnimationPlaying = false
        isMessageTimerPaused = false
        isFirstInterstitialShown = false
        isRewardVideoPlaying = false
        isMarketingDialogShowing = false
        marketingDialogNestedCount = 0
        isAnnouncementInitialized = false
        isFeedAdScrollLocked = false
        feedAdResumePending = false
        isPagePaused = false
        firstInterstitialRunnable = null

        LogUtil.d("RedFragment", "Fragment 销毁，资源已清理")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Fragment隐藏时，暂停页面自动组件
            LogUtil.d("RedFragment", "Fragment 被隐藏，暂停页面自动组件")
            pausePage()
        } else {
            // Fragment显示时，恢复页面自动组件
            LogUtil.d("RedFragment", "Fragment 显示，恢复页面自动组件")
            resumePage()
            updateTreasureCountdownUi()
            // 刷新账户信息（从其他页面返回时，金额可能已变化）
            // 注意：如果刚领取完红包，金币动画可能还在播放，避免立即更新导致金额变化
            if (!isCoinAnimationPlaying) {
                LogUtil.d("RedFragment", "更新金币余额")
                loadAccountBalance()
            } else {
                LogUtil.d("RedFragment", "金币飞行动画进行中，跳过余额更新")
            }
        }
    }

    /**
     * 启动消息定时器
     */
    private fun startMessageTimer() {
        // Each guard is a reason not to tick. A caller that clears a pause flag must clear it
        // before this call.
        if (isPagePaused || isHidden || !isAdded) {
            LogUtil.d("RedFragment", "页面暂停或不可见，不启动消息定时器")
            return
        }
        if (isFeedAdScrollLocked) {
            LogUtil.d("RedFragment", "信息流广告冻结中，不启动消息定时器")
            return
        }
        // 检查定时器是否被暂停
        if (isMessageTimerPaused) {
            LogUtil.d("RedFragment", "定时器被暂停，不启动消息定时器")
            return
        }

        // Removing every pending message 1 first keeps at most one tick queued, even if this runs
        // repeatedly.
        stopMessageTimer() // 先停止之前的定时器

        messageHandler.sendEmptyMessage(1)
        LogUtil.d("RedFragment", "消息定时器已启动")

        // 第一个插屏尚未展示时，延迟后触发第一个插屏
        if (!isFirstInterstitialShown) {
            // Drops any earlier pending first-interstitial task so a restart never queues two of
            // them.
            firstInterstitialRunnable?.let { messageHandler.removeCallbacks(it) }
            val firstInterstitialRunnable = Runnable {
                // The field is cleared as the task starts, so pausePage never removes a task that
                // has already run. The state is checked again because it may have changed during
                // the delay.
                this.firstInterstitialRunnable = null
                if (!isFirstInterstitialShown && isAdded && !isHidden && !isPagePaused) {
                    LogUtil.d(
                        "RedFragment",
                        "触发第一个插屏（${FIRST_INTERSTITIAL_DELAY / 1000}秒后）",
                    )
                    showFirstInterstitialAd()
                }
            }
            this.firstInterstitialRunnable = firstInterstitialRunnable
            // The delay starts over from zero on every start or restart, since a paused page
            // discards the pending task.
            messageHandler.postDelayed(firstInterstitialRunnable, FIRST_INTERSTITIAL_DELAY)
        }
    }



    /**
     * 尝试触发插屏广告
     */
    private fun tryTriggerInterstitialAd() {
        LogUtil.d("RedFragment", "尝试触发插屏广告")
        if (!canShowInterstitialAd()) {
            LogUtil.d("RedFragment", "当前不满足插屏显示条件，跳过")
            return
        }

        // 开始加载插屏
        LogUtil.d("RedFragment", "满足插屏显示条件，开始加载插屏")
        isInterstitialAdShowing = true
        loadInterstitialAdForMessage()
    }

    /**
     * 停止消息定时器
     */
    private fun stopMessageTimer() {
        messageHandler.removeMessages(1)
        LogUtil.d("RedFragment", "消息定时器已停止")
    }

    /**
     * 暂停消息定时器（弹窗/广告显示时调用）
     */
    private fun pauseMessageTimer() {
        LogUtil.d("RedFragment", "========== pauseMessageTimer 被调用 ==========")
        LogUtil.d("RedFragment", "当前状态: isMessageTimerPaused=$isMessageTimerPaused")
        LogUtil.d("RedFragment", "Fragment状态: isAdded=$isAdded, isHidden=$isHidden, isDetached=$isDetached")
        // 检查是否已经处于暂停状态，避免重复暂停
        if (!isMessageTimerPaused) {
            stopMessageTimer()
            isMessageTimerPaused = true
            LogUtil.d("RedFragment", "✅ 消息定时器已暂停（弹窗显示），isMessageTimerPaused=$isMessageTimerPaused")
            LogUtil.d("RedFragment", "✅ Handler中的消息已清除，新消息将被跳过")
        } else {
            LogUtil.d("RedFragment", "⚠️ 消息定时器已经是暂停状态，无需重复暂停")
        }
        LogUtil.d("RedFragment", "========== pauseMessageTimer 完成 ==========")
    }

    /**
     * 统一处理营销相关弹窗的定时器暂停/恢复
     *
     * 嵌套计数器机制：每次打开营销弹窗时+1，每次关闭时-1，
     * 只有当计数器归零时才真正恢复定时器。
     *
     * @param createDialog 创建Dialog的Lambda
     */
    private fun showMarketingDialog(
        createDialog: () -> Dialog,
        onDismiss: () -> Unit = {}
    ) {
        // The method returns before the counter changes, so a dialog that is never shown does not
        // unbalance the count.
        if (!isAdded || activity == null) return
        // The counter is raised before creating the dialog, so the failure path can lower it
        // symmetrically. For example, two open dialogs give 2. Closing one gives 1 and nothing
        // resumes. Closing the other gives 0, and the timer resumes and onDismiss runs.
        marketingDialogNestedCount++
        isMarketingDialogShowing = true
        pauseMessageTimer()
        try {
            val dialog = createDialog()
            dialog.setOnDismissListener {
                marketingDialogNestedCount--
                if (marketingDialogNestedCount <= 0) {
                    marketingDialogNestedCount = 0
                    isMarketingDialogShowing = false
                    resumeMessageTimer()
                    onDismiss()
                }
            }
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("MarketingLottery", "营销弹窗创建/显示异常，恢复消息定时器: ${e.message}")
            LogUtil.e("MarketingLottery", "营销弹窗异常堆栈: ${e.stackTraceToString()}")
            // A failure to create or show the dialog counts as an immediate dismiss, so the timer
            // is not left paused.
            marketingDialogNestedCount--
            if (marketingDialogNestedCount <= 0) {
                marketingDialogNestedCount = 0
                isMarketingDialogShowing = false
                resumeMessageTimer()
                onDismiss()
            }
        }
    }

    /**
     * 恢复消息定时器（弹窗/广告关闭时调用）
     */
    internal fun resumeMessageTimer() {
        // While the feed ad is locked, the resume is only recorded and isMessageTimerPaused stays
        // true. The timer stays stopped until the deferred resume is acted on.
        if (isFeedAdScrollLocked) {
            feedAdResumePending = true
            LogUtil.d("RedFragment", "信息流广告冻结中，标记待恢复消息定时器")
            return
        }
        LogUtil.d("RedFragment", "========== resumeMessageTimer 被调用 ==========")
        LogUtil.d("RedFragment", "调用堆栈: ${Thread.currentThread().stackTrace.take(5).joinToString { "${it.className}.${it.methodName}:${it.lineNumber}" }}")
        LogUtil.d("RedFragment", "当前状态: isMessageTimerPaused=$isMessageTimerPaused")
        LogUtil.d("RedFragment", "Fragment状态: isAdded=$isAdded, isHidden=$isHidden, isDetached=$isDetached")

        // 检查定时器是否处于暂停状态
        if (isMessageTimerPaused) {
            // 只有在Fragment可见且有效时才恢复定时器
            if (!isHidden && isAdded && !requireActivity().isFinishing) {
                // 先设置标志为false，防止startMessageTimer中的检查失败
                isMessageTimerPaused = false
                LogUtil.d("RedFragment", "✅ 设置 isMessageTimerPaused = false，准备启动定时器")

                startMessageTimer()
                LogUtil.d("RedFragment", "✅ 消息定时器已恢复（弹窗关闭），isMessageTimerPaused=$isMessageTimerPaused")
            } else {
                // The timer remains paused, and the watchdog will not restart it. onResume clears
                // the flag only when no blocking UI is showing.
                LogUtil.d("RedFragment", "⚠️ Fragment 不可见，保持暂停状态，不恢复定时器")
                LogUtil.d("RedFragment", "Fragment状态详情: isHidden=$isHidden, isAdded=$isAdded, isFinishing=${activity?.isFinishing}")
            }
        } else {
            LogUtil.d("RedFragment", "⚠️ 定时器未暂停，无需恢复")
        }
        LogUtil.d("RedFragment", "========== resumeMessageTimer 完成 ==========")
    }

    /**
     * 暂停页面自动组件逻辑（第一个插屏需要特殊处理）
     */
    private fun pausePage() {
        // Repeated pauses from onPause and onHiddenChanged are no-ops, so the cleanup runs once.
        if (isPagePaused) {
            LogUtil.d("RedFragment", "pausePage: 页面已经是暂停状态")
            return
        }

        isPagePaused = true
        LogUtil.d("RedFragment", "pausePage: 暂停页面自动组件")

        // 暂停消息定时器
        stopMessageTimer()

        // 停止公告View的滚动
        stopAnnouncementView()

        // 暂停第一个插屏的等待逻辑（通过Handler的removeCallbacks）
        firstInterstitialRunnable?.let {
            // The first interstitial is cancelled, not suspended. The next startMessageTimer posts
            // a fresh task with the full delay while it has not been shown.
            messageHandler.removeCallbacks(it)
            firstInterstitialRunnable = null
            LogUtil.d("RedFragment", "pausePage: 取消第一个插屏延迟任务")
        }

        // 释放音效播放器
        releaseCoinSoundPlayer()
    }

}
