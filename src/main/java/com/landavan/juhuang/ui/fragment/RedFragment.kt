package com.landavan.juhuang.ui.fragment

import android.app.Activity
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.kaopiz.kprogresshud.KProgressHUD
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.adapter.ChatAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.bean.ChatItem
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.databinding.FragmentRedBinding
import com.landavan.juhuang.manager.MarketingSignInBridge
import com.landavan.juhuang.manager.MarketingSignInHelper
import com.landavan.juhuang.manager.TreasureBoxCountdownManager
import com.landavan.juhuang.ui.activity.MarketingAddressListActivity
import com.landavan.juhuang.ui.activity.MarketingExchangeRecordsActivity
import com.landavan.juhuang.ui.activity.MarketingLotteryPrizesActivity
import com.landavan.juhuang.ui.activity.WithdrawV2Activity
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.dialog.EncourageDialog
import com.landavan.juhuang.ui.dialog.LuckyRedPacketDialog
import com.landavan.juhuang.ui.dialog.RedPacketPreOpenDialog
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.ProfileGate
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_util.LogUtil
import java.lang.ref.WeakReference
import kotlin.random.Random

// Excerpt: the opening part of RedFragment. It sets up the fragment's state and
// view binding, and starts initialization: chat list, marketing helper, timers and
// the startup announcement and reminder checks. The rest of the class is in other parts.
//
// Members used here and declared elsewhere in the class:
//   private fun queryTaskStatusOnInit()
//   private fun observeAccountBalance()
//   private fun initTickerView()
//   private fun initAnnouncementNotice()
//   private fun checkAnnouncementPopup(onComplete: () -> Unit)
//   private fun initCoinWithdraw()
//   fun loadAccountBalance()
//   private fun initFloatingTreasureBox()
//   private fun initSignInEntry()
//   private fun setupChatList()
//   private fun applyFloatingWidgetsBottomMarginForTab()
//   private fun startMessageTimer()
//   private fun pauseMessageTimer()
//   private fun showMarketingDialog(createDialog: () -> Dialog, onDismiss: () -> Unit)
//   fun resumeMessageTimer()
//   private fun isRealBlockingUiShowing(): Boolean
//   private fun redPacketMessageInterval(): Int
//   override fun showLoadingDialog()
//   override fun hideLoadingDialog()
//   private class MessageHandler : Handler
class RedFragment : BaseFragment<Questionsdiator>() {

    // 保存广告返回的上报链接数据，用于后续上报
    private var currentRequestReports: List<AdReportItem> = emptyList()  // 点击信息流广告按钮后返回的数据
    private var pendingReports: List<AdReportItem> = emptyList()         // 激励 onReward 后待上报的数据

    // 红包点击防抖
    private val RED_PACKET_CLICK_INTERVAL = 1000L

    // ========== 倒计时监听器（保存引用以便销毁时取消注册） ==========

    private var treasureCountdownListener: TreasureBoxCountdownManager.CountdownListener? = null

    // ========== 广告加载超时处理 ==========
    private var adLoadTimeoutRunnable: Runnable? = null
    /**
     * Bound to the main looper, so timeout runnables run on the UI thread and may touch views.
     */
    private val adLoadTimeoutHandler = Handler(Looper.getMainLooper())
    private val AD_LOAD_TIMEOUT = 15000L // 15秒超时

    /**
     * view!! throws if binding is read before the view is created or after it is destroyed.
     */
    val binding by bindingView<FragmentRedBinding> { FragmentRedBinding.bind(view!!) }

    /** 插屏广告：最小展示间隔与首次延迟（按场景 12 读取，缺省分别为 30 秒和 10 秒） */
    private val INTERSTITIAL_MIN_INTERVAL: Long
        get() = ProfileGate.getSceneInterval(12, 30000L)
    /**
     * Uses the same scene 12 as INTERSTITIAL_MIN_INTERVAL, with only a different default. Both
     * getters re-read ProfileGate on every access.
     */
    private val FIRST_INTERSTITIAL_DELAY: Long
        get() = ProfileGate.getSceneInterval(12, 10000L)

    private lateinit var adManager: AdManager
    private var marketingHelper: MarketingSignInHelper? = null
    var chatAdapter: ChatAdapter? = null
    val chatList = mutableListOf<ChatItem>()
    val MAX_CHAT_LIST_SIZE = 150
    private var recyclerView: RecyclerView? = null
    private var messageCount = 0
    /**
     * Set when the object is constructed, so the first red-packet message threshold exists before
     * initialize() runs.
     */
    private var nextRedPacketMessageCount = redPacketMessageInterval()

    /** 上次插屏广告展示时间（毫秒） */
    private var lastInterstitialAdTime = 0L

    /** 首次插屏广告延迟标志（进入页面后延迟 FIRST_INTERSTITIAL_DELAY 显示首次插屏） */
    private var isFirstInterstitialShown = false

    private var firstInterstitialRunnable: Runnable? = null

    /** 插屏广告正在展示 */
    var isInterstitialAdShowing = false

    /** 正在处理红包领取（防止多次触发） */
    var isProcessingRedPacket = false
    
    // ✅ 红包弹窗显示状态标记（防止重复弹窗）
    var isRedPacketDialogShowing = false
        private set  // 只允许在类内部修改
    
    // ✅ 激励视频正在播放标记（防止广告播放中触发其他广告）
    var isRewardVideoPlaying = false
        private set  // 只允许在类内部修改

    /** 激励奖励已验证 */
    var isRewardVerified = false

    /** 幸运红包广播弹窗（当前显示的） */
    private var currentLuckyRedPacketDialog: LuckyRedPacketDialog? = null

    private var currentRedPacketDialog: RedPacketPreOpenDialog? = null
    var pendingTransId: String? = null
    private var isPreOpenInProgress = false

    // ★ 首次预开缓存
    private var firstPreOpenResponse: PreOpenResponse? = null
    var firstPreOpenTransId: String? = null

    // ★ 当前预开交易 ID
    var currentTransId: String? = null
    private var currentRewardDialog: RedPacketRewardDialog? = null

    // ★ 金币动画播放中
    var isCoinAnimationPlaying = false
    private var coinSoundPlayer: MediaPlayer? = null
    private var currentEncourageDialog: EncourageDialog? = null
    private var currentAnnouncementDialog: AnnouncementDialog? = null

    private var loadingDialog: KProgressHUD? = null
    private var lastRedPacketClickTime = 0L

    // ★ 公告弹窗只弹一次标记（防止页面回到前台时重复弹窗）
    private var isAnnouncementInitialized = false
    private var announcementLabelHandler: Handler? = null
    private var announcementLabelRunnable: Runnable? = null
    private var cachedAnnouncementList: List<AnnouncementItem> = emptyList()

    // ★ 营销弹窗嵌套计数器 + 重入标记（多层弹窗 + Handler 重复触发防护）
    private var marketingDialogNestedCount = 0
    private var isMarketingDialogShowing = false
    /**
     * Set only through the helper's setter callback, so startup reminders show at most once per
     * fragment instance.
     */
    private var marketingStartupReminderShown = false

    // ★ 消息定时器 Handler 与状态
    private val messageHandler = MessageHandler(this)
    private var isMessageTimerPaused = false
    private var isPagePaused = false

    // ★ 看门狗：页面可见且无阻断式弹窗时，若消息定时器未运行则强制恢复
    private val timerWatchdogRunnable = object : Runnable {
        override fun run() {
            // Returning here also skips the re-post at the end, so the watchdog chain ends once
            // the fragment is detached or its view is gone; initialize() starts a new one.
            if (!isAdded || isDetached || view == null) return
            // Only a pending message with what == 1 counts as a running timer. The watchdog itself
            // is posted as a Runnable (what == 0) on the same handler, so it never satisfies this
            // check.
            if (!isHidden && !isPagePaused && !messageHandler.hasMessages(1)) {
                if (isFeedAdScrollLocked) {
                    LogUtil.d("RedFragment", "看门狗: 信息流冻结期，定时器暂停属正常")
                } else if (isRealBlockingUiShowing()) {
                    LogUtil.d("RedFragment", "看门狗: 弹窗/广告显示中，定时器暂停属正常")
                } else {
                    LogUtil.e(
                        "RedFragment",
                        "⚠️ 看门狗: 页面可见且无弹窗，但消息定时器未运行，强制恢复（isMessageTimerPaused=" +
                            isMessageTimerPaused + "）"
                    )
                    // Cleared before the forced restart so the flag matches the timer that is
                    // about to run.
                    if (isMessageTimerPaused) {
                        isMessageTimerPaused = false
                    }
                    startMessageTimer()
                }
            }
            // Re-posts every run, even when the timer was healthy, giving a steady 5-second check
            // while the view exists.
            messageHandler.postDelayed(this, TIMER_WATCHDOG_INTERVAL)
        }
    }

    // ★ 信息流广告滚动冻结
    private var isFeedAdScrollLocked = false
    private var feedAdResumePending = false
    private var feedAdUnlockRunnable: Runnable? = null
    private var feedAdFrozenPosition = -1
    private val FEED_AD_HOLD_VISIBLE_TIME = 3500L

    private var bottomPaddingGlobalListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var floatingMarginLayoutListener: View.OnLayoutChangeListener? = null

    override fun initialize() {
        instanceRef = WeakReference(this)
        // ★ 看门狗延时 5 秒再启动
        messageHandler.removeCallbacks(timerWatchdogRunnable)
        // Any earlier watchdog is removed first, so calling initialize() again keeps a single
        // chain instead of stacking them. The first check comes one interval (5 s) after
        // initialize().
        messageHandler.postDelayed(timerWatchdogRunnable, TIMER_WATCHDOG_INTERVAL)
        TreasureBoxCountdownManager.initialize()
        // adManager is lateinit and is passed into MarketingSignInHelper, so it must be assigned
        // before initMarketingHelper() or that call throws.
        adManager = AdManager(requireActivity() as Activity)

        // ★ 初始化营销签到帮助类
        initMarketingHelper()

        setupChatList()
        applyFloatingWidgetsBottomMarginForTab()

        // ★ 设置标题显示
        initGroupTitle()

        initCoinWithdraw()

        // ★ 初始化滚动公告条
        initTickerView()

        // ★ 监听端内余额
        observeAccountBalance()

        // ★ 初始化悬浮宝箱
        initFloatingTreasureBox()

        // ★ 初始化签到入口
        initSignInEntry()

        // ★ 先展示公告 → 公告关闭后再检查启动营销类盖层
        checkAnnouncementPopup {
            // Runs only after the announcement popup completes, so marketing overlays never open
            // on top of the announcement.
            initAnnouncementNotice()
            checkMarketingStartupReminders()
            queryTaskStatusOnInit()
        }
    }

    /**
     * ★ 初始化营销签到帮助类
     * ★ 使用 MarketingSignInHelper 处理营销签到逻辑
     */
    private fun initMarketingHelper() {
        // If mMediator is null the function returns and marketingHelper stays null. Startup
        // reminders then fall through to onComplete only. A mediator that is not a
        // MarketingSignInBridge throws ClassCastException here.
        marketingHelper = MarketingSignInHelper(
            getActivity = { if (isAdded) requireActivity() else null },
            mediator = (mMediator ?: return) as MarketingSignInBridge,
            adManager = adManager,
            isPageActive = { isAdded && activity != null && !isPagePaused },
            showLoadingDialog = { showLoadingDialog() },
            hideLoadingDialog = { hideLoadingDialog() },
            showDialog = { createDialog, onDismiss ->
                showMarketingDialog(createDialog, onDismiss)
            },
            isRewardVideoPlaying = { isRewardVideoPlaying },
            onRewardVideoPlay = {
                isRewardVideoPlaying = true
                pauseMessageTimer() // 激励视频播放时停止定时器
            },
            onRewardVideoClose = {
                isRewardVideoPlaying = false
                resumeMessageTimer()
            },
            onBalancePullRequested = { loadAccountBalance() },
            onWithdrawRequested = {
                WithdrawV2Activity.start(requireContext())
            },
            onMarketingDialogShowDeferred = { },
            onOpenLotteryPrizes = { roundId ->
                MarketingLotteryPrizesActivity.start(requireContext(), roundId)
            },
            onOpenMyPrizes = {
                MarketingExchangeRecordsActivity.start(requireContext())
            },
            onOpenAddressList = { _, requestCode ->
                MarketingAddressListActivity.startForResult(this, requestCode)
            },
            onRetryAction = { onRetry ->
                showMarketingDialog(
                    createDialog = {
                        com.landavan.juhuang.ui.dialog.SignInRetryDialog(
                            context = requireContext(),
                            onRetry = onRetry,
                            onCancel = {
                                // 取消 → 什么都不做
                            }
                        )
                    },
                )
            }
        )
    }

    /**
     * ★ 页面初始化时检查营销启动提醒；没有营销帮助类时直接回调 onComplete。
     */
    private fun checkMarketingStartupReminders(onComplete: () -> Unit = {}) {
        // With no helper, onComplete runs at once, so callers always continue whether or not the
        // helper exists.
        marketingHelper?.checkMarketingStartupReminders(
            getMarketingStartupReminderShown = { marketingStartupReminderShown },
            setMarketingStartupReminderShown = {
                marketingStartupReminderShown = true
            },
            onComplete = onComplete
        ) ?: onComplete()
    }

    /**
     * ★ 设置群标题（包含序号和名称）
     */
    private fun initGroupTitle() {
        // The upper bound is exclusive, so the title number is 1..100. It is picked again on every
        // initialize().
        val groupNumber = Random.nextInt(1, 101)
        binding.txtTitle.text = "红包群$groupNumber"
    }

    companion object {
        /**
         * Used both as the first delay and as the repeat period of the watchdog.
         */
        private const val TIMER_WATCHDOG_INTERVAL = 5000L

        /**
         * A weak reference, so it does not keep a destroyed fragment alive. Each initialize()
         * points it at the newest instance.
         */
        private var instanceRef: WeakReference<RedFragment>? = null
    }
}
