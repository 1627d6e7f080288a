/*
 * Runs a simulated red-packet group chat: a main-looper handler appends one random chat item every
 * 3 seconds, and message counters decide when that item is a red packet, a feed ad or plain text,
 * and when an interstitial is tried. Tapping a red packet uses a cached or fresh preOpen response
 * and branches on in_type into a toast, a message dialog, a direct open or an ad-gated open that
 * ends in a reward dialog. Every dialog or ad pauses the timer and its close path must resume it;
 * shared flags record what is blocking, and a 5-second watchdog restarts a stalled timer.
 * initialize waits for any popup announcement before loading the bar, marketing reminders and the
 * task query that starts the timer.
 */
package com.landavan.juhuang.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kaopiz.kprogresshud.KProgressHUD
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.adapter.ChatAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.bean.ChatItem
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.bean.TaskQueryResponse
import com.landavan.juhuang.databinding.FragmentRedBinding
import com.landavan.juhuang.manager.FeedAdThrottleManager
import com.landavan.juhuang.manager.MarketingSignInBridge
import com.landavan.juhuang.manager.MarketingSignInHelper
import com.landavan.juhuang.manager.TreasureBoxCountdownManager
import com.landavan.juhuang.ui.activity.AnnouncementDetailActivity
import com.landavan.juhuang.ui.activity.MarketingAddressListActivity
import com.landavan.juhuang.ui.activity.MarketingExchangeRecordsActivity
import com.landavan.juhuang.ui.activity.MarketingLotteryPrizesActivity
import com.landavan.juhuang.ui.activity.WithdrawV2Activity
import com.landavan.juhuang.ui.dialog.AdLoadFailedDialog
import com.landavan.juhuang.ui.dialog.AdNotCompletedDialog
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.dialog.EncourageDialog
import com.landavan.juhuang.ui.dialog.LuckyRedPacketDialog
import com.landavan.juhuang.ui.dialog.RedPacketLoadingDialog
import com.landavan.juhuang.ui.dialog.RedPacketPreOpenDialog
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.ui.dialog.SimpleMessageDialog
import com.landavan.juhuang.ui.dialog.SimpleRedPacketDialog
import com.landavan.juhuang.ui.dialog.TreasureBoxDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.CoinFlyAnimationHelper
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LockableLinearLayoutManager
import com.landavan.juhuang.utils.ProfileGate
import com.landavan.juhuang.utils.UIUtils
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.robinhood.ticker.TickerUtils
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.random.Random

/**
 * Network calls and the static chat pools (avatars, usernames, messages) all go through mMediator.
 * Some call sites use mMediator?. and silently skip the call when it is null, while others
 * dereference it directly. Most flows are chains of callbacks, so each success, failure and
 * dismiss branch must itself reset isProcessingRedPacket and resume the message timer; nothing
 * resets them for a branch that forgets.
 */
class RedFragment : BaseFragment<Questionsdiator>() {

    // 保存广告返回的上报链接数据，用于后续上报
    private var currentRequestReports: List<AdReportItem> = emptyList()  // 点击信息流广告按钮后返回的数据
    /**
     * Filled only by loadRewardVideoAd, which copies currentRequestReports here on the first
     * attempt. clearPendingData empties it again, and so does a retry started from
     * showAdNotCompletedDialog.
     */
    private var pendingReports: List<AdReportItem> = emptyList()         // 激励 onReward 后待上报的数据

    // 红包点击防抖
    private val RED_PACKET_CLICK_INTERVAL = 1000L

    // ========== 倒计时监听器（保存引用以便销毁时取消注册） ==========

    private var treasureCountdownListener: TreasureBoxCountdownManager.CountdownListener? = null

    // ========== 广告加载超时处理 ==========
    private var adLoadTimeoutRunnable: Runnable? = null
    /**
     * Kept apart from messageHandler, so removeCallbacksAndMessages(null) on messageHandler (in
     * onDestroy and in stopTimerForRiskControl) leaves a pending load timeout in place. It is
     * removed only through cancelAdLoadTimeout.
     */
    private val adLoadTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Delay used by startAdLoadTimeout before its runnable hides the HUD and clears every ad and
     * dialog flag.
     */
    private val AD_LOAD_TIMEOUT = 15000L // 15秒超时

    /**
     * The lambda calls view!!, so binding may only be read while the fragment has a view. Reading
     * it earlier or after the view is gone throws a NullPointerException.
     */
    val binding by bindingView<FragmentRedBinding> { FragmentRedBinding.bind(view!!) }

    /** 插屏广告：最小展示间隔与首次延迟（按场景 12 读取，缺省分别为 30 秒和 10 秒） */
    private val INTERSTITIAL_MIN_INTERVAL: Long
        get() = ProfileGate.getSceneInterval(12, 30000L)
    /**
     * Reads the same scene 12 as INTERSTITIAL_MIN_INTERVAL, so whenever the profile supplies a
     * value both getters return that same value and only the fallbacks differ (10 s here, 30 s
     * there). Both are custom getters, so each access reads ProfileGate again and a profile change
     * applies without rebuilding the fragment.
     */
    private val FIRST_INTERSTITIAL_DELAY: Long
        get() = ProfileGate.getSceneInterval(12, 10000L)

    /**
     * Assigned in initialize before initMarketingHelper, which passes it to the helper. Any ad
     * load that runs before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var adManager: AdManager
    /**
     * Stays null when mMediator is null at init time. Every caller goes through ?., and
     * checkMarketingStartupReminders then completes at once.
     */
    private var marketingHelper: MarketingSignInHelper? = null
    /**
     * Assigned in setupChatList, which returns before this line when the layout has no rvChatList.
     * In that case onDestroy and every message add throw on first access.
     */
    lateinit var chatAdapter: ChatAdapter
    /**
     * Mirrors the adapter item for item, so an index here is also the adapter position used by
     * onRedPacketClicked and expireAllPreviousRedPackets. Structural changes are made inside
     * synchronized(chatList).
     */
    val chatList = mutableListOf<ChatItem>()
    /**
     * Cap on chatList. When it is reached, the oldest entry is removed from both chatList and the
     * adapter before the new one is appended, so the list stays at 150 items at most.
     */
    val MAX_CHAT_LIST_SIZE = 150
    /**
     * Assigned in setupChatList. scrollToBottom, freezeChatForFeedAd and getFeedAdWidthDp all
     * assume it is set.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Counts messages since the last message-interstitial reset. The interstitial, red-packet and
     * feed-ad schedules in addRandomMessage are all measured against it.
     */
    private var messageCount = 0
    /**
     * Value of messageCount at which the next red packet is sent. It is computed once at
     * construction and moved forward after each red packet. When messageCount is reset, this field
     * is reduced by the same amount, so the gap that is left stays the same.
     */
    private var nextRedPacketMessageCount = redPacketMessageInterval()

    /** 上次插屏广告展示时间（毫秒） */
    internal var lastInterstitialAdTime = 0L

    /** 首次插屏广告延迟标志（进入页面后延迟 FIRST_INTERSTITIAL_DELAY 显示首次插屏） */
    internal var isFirstInterstitialShown = false

    /**
     * Holds the pending first-interstitial task so that pausePage, or a repeated
     * startMessageTimer, can cancel it before scheduling again. The task sets this field to null
     * itself when it runs.
     */
    private var firstInterstitialRunnable: Runnable? = null

    /** 插屏广告正在展示 */
    var isInterstitialAdShowing = false

    /** 正在处理红包领取（防止多次触发） */
    var isProcessingRedPacket = false
    
    // ✅ 红包弹窗显示状态标记（防止重复弹窗）
    var isRedPacketDialogShowing = false
        /**
         * Set to true while a pre-open, reward or hb_dialog flow owns the screen. addRandomMessage
         * and canShowInterstitialAd refuse to act while it is true, and resumePage clears it when
         * no dialog is actually showing.
         */
        private set  // 只允许在类内部修改
    
    // ✅ 激励视频正在播放标记（防止广告播放中触发其他广告）
    var isRewardVideoPlaying = false
        /**
         * True from the moment an ad request starts until a reward, skip, failure or close
         * callback runs. It blocks new chat messages and counts as blocking UI in both blocking
         * checks.
         */
        private set  // 只允许在类内部修改

    /** 激励奖励已验证 */
    var isRewardVerified = false

    /** 幸运红包广播弹窗（当前显示的） */
    private var currentLuckyRedPacketDialog: LuckyRedPacketDialog? = null

    /**
     * Non-null while the pre-open dialog is considered open. isAnyBlockingUiShowing counts the
     * reference itself, but isRealBlockingUiShowing counts it only while isShowing is true.
     */
    private var currentRedPacketDialog: RedPacketPreOpenDialog? = null
    /**
     * Null marks the first reward-video attempt. loadRewardVideoAd then copies currentTransId and
     * currentRequestReports into the pending fields. A non-null value marks a retry, and the saved
     * data is reused unchanged.
     */
    var pendingTransId: String? = null
    /**
     * Stops immediatePreOpen from sending a second request while one is in flight. The preOpen
     * calls made by the click path and after an open do not check it.
     */
    private var isPreOpenInProgress = false

    // ★ 首次预开缓存
    private var firstPreOpenResponse: PreOpenResponse? = null
    /**
     * Fallback transaction id. performSecondPreOpenForRewardVideo opens with it when the second
     * preOpen fails. It is cleared by clearPendingData and by clearCurrentRequestData.
     */
    var firstPreOpenTransId: String? = null

    // ★ 当前预开交易 ID
    var currentTransId: String? = null
    /**
     * Only one reward dialog is kept. Each show path dismisses the old one before assigning a new
     * one here, and the close callbacks set the field back to null.
     */
    private var currentRewardDialog: RedPacketRewardDialog? = null

    // ★ 金币动画播放中
    var isCoinAnimationPlaying = false
    /**
     * Recreated for every coin sound and set back to null by releaseCoinSoundPlayer, so at most
     * one player is held.
     */
    private var coinSoundPlayer: MediaPlayer? = null
    /**
     * Reference to the open encourage dialog. showEncourageDialog dismisses any old one first, and
     * each of its callbacks sets the field back to null.
     */
    private var currentEncourageDialog: EncourageDialog? = null
    /**
     * Non-null while an announcement dialog is open. It is set to null in the close callback
     * before resumePage runs, so the closing dialog no longer counts as blocking.
     */
    private var currentAnnouncementDialog: AnnouncementDialog? = null

    /**
     * The KProgressHUD shown by showLoadingDialog. hideLoadingDialog dismisses it and sets it to
     * null, so a second hide does nothing.
     */
    private var loadingDialog: KProgressHUD? = null
    /**
     * Updated as soon as the debounce check passes, even when the click is then rejected because a
     * red packet is being processed or has expired. Such a rejected click still restarts the
     * one-second window.
     */
    private var lastRedPacketClickTime = 0L

    // ★ 公告弹窗只弹一次标记（防止页面回到前台时重复弹窗）
    private var isAnnouncementInitialized = false
    /**
     * Set to null in onDestroy. The label runnable is posted on binding.root, not through this
     * field.
     */
    private var announcementLabelHandler: Handler? = null
    /**
     * A single self-reposting runnable. startAnnouncementLabelUpdate cancels the previous one
     * before creating a new one, so only one label chain runs at a time.
     */
    private var announcementLabelRunnable: Runnable? = null
    /**
     * Latest list handed to setupAnnouncementView. startAnnouncementView and the label runnable
     * read it. It stays empty when the list request fails or returns nothing, and
     * startAnnouncementView then does nothing.
     */
    private var cachedAnnouncementList: List<AnnouncementItem> = emptyList()

    // ★ 营销弹窗嵌套计数器 + 重入标记（多层弹窗 + Handler 重复触发防护）
    private var marketingDialogNestedCount = 0
    /**
     * True while marketingDialogNestedCount is above zero. addRandomMessage skips its tick while
     * it is set, and it counts as blocking UI.
     */
    private var isMarketingDialogShowing = false
    /**
     * Passed to the marketing helper as alreadyShown and markShown, so its startup reminders are
     * shown once per fragment instance. onDestroy does not reset it.
     */
    private var marketingStartupReminderShown = false

    // ★ 消息定时器 Handler 与状态
    private val messageHandler = MessageHandler(this)
    /**
     * Set by pauseMessageTimer. While it is true, startMessageTimer refuses to start and both
     * MessageHandler and addRandomMessage skip. It is cleared by resumeMessageTimer, by the
     * watchdog, and by onResume or resumePage when nothing is really blocking.
     */
    private var isMessageTimerPaused = false
    /**
     * Page-level pause set by pausePage (onPause, hiding, announcement popups) and cleared only by
     * resumePage. It is separate from isMessageTimerPaused, so a page pause never needs a matching
     * resumeMessageTimer.
     */
    private var isPagePaused = false

    // ★ 看门狗：页面可见且无阻断式弹窗时，若消息定时器未运行则强制恢复
    private val timerWatchdogRunnable = object : Runnable {
        // Runs on messageHandler every 5 s and re-posts itself on every path except the first
        // return. The chain therefore ends once the fragment is detached or has no view, and also
        // ends when messageHandler is cleared with removeCallbacksAndMessages(null).
        // isMessageTimerPaused on its own is not treated as real blocking, so a pause left over
        // with no dialog or ad on screen is undone within about 5 s.
        override fun run() {
            if (!isAdded || isDetached || view == null) return
            if (!isHidden && !isPagePaused && !messageHandler.hasMessages(MessageHandler.MSG_ADD_MESSAGE)) {
                if (isFeedAdScrollLocked) {
                    // The feed-ad freeze restarts the timer itself when its unlock runnable runs,
                    // so the watchdog must not start it here.
                    LogUtil.d("RedFragment", "看门狗: 信息流冻结期，定时器暂停属正常")
                } else if (isRealBlockingUiShowing()) {
                    LogUtil.d("RedFragment", "看门狗: 弹窗/广告显示中，定时器暂停属正常")
                } else {
                    LogUtil.e(
                        "RedFragment",
                        "⚠️ 看门狗: 页面可见且无弹窗，但消息定时器未运行，强制恢复（isMessageTimerPaused=" +
                            isMessageTimerPaused + "）"
                    )
                    // The flag is cleared first because startMessageTimer returns early while it
                    // is set, and the forced restart would otherwise do nothing.
                    if (isMessageTimerPaused) {
                        isMessageTimerPaused = false
                    }
                    startMessageTimer()
                }
            }
            messageHandler.postDelayed(this, TIMER_WATCHDOG_INTERVAL)
        }
    }

    // ★ 信息流广告滚动冻结
    private var isFeedAdScrollLocked = false
    /**
     * Set by resumeMessageTimer when a dialog closes during the freeze. The unlock runnable then
     * resumes the timer even if the timer had already been paused before the freeze began.
     */
    private var feedAdResumePending = false
    private var feedAdUnlockRunnable: Runnable? = null
    /**
     * chatList index of the last item when the freeze began, normally the item that carries the
     * feed ad. While the lock is on, scrollToBottom scrolls to this position instead of the end.
     */
    private var feedAdFrozenPosition = -1
    /**
     * The list is held for 3.5 s after each feed-ad exposure. During that time no messages are
     * added and user scrolling is disabled through LockableLinearLayoutManager.
     */
    private val FEED_AD_HOLD_VISIBLE_TIME = 3500L

    /**
     * Kept so that onDestroy can remove the same listener instance from both view tree observers.
     */
    private var bottomPaddingGlobalListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * A single listener instance added to both the nav view and the banner container.
     * removeFloatingMarginListeners removes it from both.
     */
    private var floatingMarginLayoutListener: View.OnLayoutChangeListener? = null

    /**
     * The order matters: adManager must exist before initMarketingHelper hands it over, the chat
     * list must be set up before anything scrolls, and the ticker is configured before the balance
     * observer writes to it. Everything that depends on server content waits inside the
     * checkAnnouncementPopup callback.
     */
    override fun initialize() {
        // Lets the companion stopTimerForRiskControl reach the most recently initialized instance
        // without keeping it alive.
        instanceRef = WeakReference(this)
        // ★ 看门狗延时 5 秒再启动
        messageHandler.removeCallbacks(timerWatchdogRunnable)
        // The earlier removeCallbacks stops a repeated initialize from starting a second watchdog
        // chain. The first check runs 5 s from now.
        messageHandler.postDelayed(timerWatchdogRunnable, TIMER_WATCHDOG_INTERVAL)
        // Prepares the shared countdown before initFloatingTreasureBox registers a listener with
        // it.
        TreasureBoxCountdownManager.initialize()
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
            // These three calls run only after the popup announcement has closed, or at once when
            // there is none or the request fails. queryTaskStatusOnInit runs last, so the timer
            // starts only after the other startup overlays.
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
        // The helper receives lambdas rather than the fragment. isAlive is also false while the
        // page is paused. With a null mMediator the function returns and marketingHelper stays
        // null. A mediator that does not implement MarketingSignInBridge makes the cast throw
        // ClassCastException. The onRewardVideoStart and onRewardVideoEnd callbacks keep
        // isRewardVideoPlaying and the timer in step with the helper's own ad plays.
        marketingHelper = MarketingSignInHelper(
            activityRef = { if (isAdded) requireActivity() else null },
            bridge = (mMediator ?: return) as MarketingSignInBridge,
            adManager = adManager,
            isAlive = { isAdded && activity != null && !isPagePaused },
            showLoading = { showLoadingDialog() },
            hideLoading = { hideLoadingDialog() },
            showDialog = { createDialog, onDismiss ->
                showMarketingDialog(createDialog, onDismiss)
            },
            isRewardVideoPlaying = { isRewardVideoPlaying },
            onRewardVideoStart = {
                isRewardVideoPlaying = true
                pauseMessageTimer() // 激励视频播放时停止定时器
            },
            onRewardVideoEnd = {
                isRewardVideoPlaying = false
                resumeMessageTimer()
            },
            loadAccountBalance = { loadAccountBalance() },
            openWithdraw = {
                WithdrawV2Activity.start(requireContext())
            },
            openPrizesPage = { roundId ->
                MarketingLotteryPrizesActivity.start(requireContext(), roundId)
            },
            openExchangeRecords = {
                MarketingExchangeRecordsActivity.start(requireContext())
            },
            startAddressForResult = { _, requestCode ->
                MarketingAddressListActivity.startForResult(this, requestCode)
            },
            onAdNotCompleted = { onRetry ->
                showMarketingDialog(
                    createDialog = RetryDialogFactory(this, onRetry),
                )
            }
        )
    }

    /**
     * ★ 页面初始化时检查营销启动提醒；没有营销帮助类时直接回调 onComplete。
     */
    private fun checkMarketingStartupReminders(onComplete: () -> Unit = {}) {
        // With marketingHelper null, the ?. call yields null and the elvis runs onComplete
        // directly. The caller's chain therefore continues either way.
        marketingHelper?.checkMarketingStartupReminders(
            alreadyShown = { marketingStartupReminderShown },
            markShown = {
                marketingStartupReminderShown = true
            },
            onComplete = onComplete
        ) ?: onComplete()
    }

    /**
     * ★ 设置群标题（包含序号和名称）
     */
    private fun initGroupTitle() {
        // nextInt(1, 101) yields 1 to 100 inclusive. initCoinWithdraw may append a member count to
        // this title afterwards, so it must run after this.
        val groupNumber = Random.nextInt(1, 101)
        binding.txtTitle.text = "红包群$groupNumber"
    }

    private fun queryTaskStatusOnInit() {
        LogUtil.d("RedFragment", "初始化时查询任务状态")
        // Only status 0 opens the loading and lucky-dialog chain, which pauses the timer itself.
        // Every other status, and a failed query, starts the timer if the page is visible.
        // startMessageTimer checks visibility and the pause flags again itself.
        mMediator.todayTaskQuery(
            { response ->
                LogUtil.d("RedFragment", "任务查询成功，status=${response.status}")
                when (response.status) {
                    0 -> {
                        LogUtil.d("RedFragment", "status=0，未完成，显示加载弹窗（3秒）")
                        showRedPacketLoadingDialog(response)
                    }
                    1 -> {
                        LogUtil.d("RedFragment", "status=1，已完成需要主动领取，启动定时器")
                        if (!isHidden && isAdded) startMessageTimer()
                    }
                    2 -> {
                        LogUtil.d("RedFragment", "status=2，完成所有，启动定时器")
                        if (!isHidden && isAdded) startMessageTimer()
                    }
                    else -> {
                        LogUtil.d("RedFragment", "未知status=${response.status}，启动定时器")
                        if (!isHidden && isAdded) startMessageTimer()
                    }
                }
            },
            { errorMessage ->
                LogUtil.e("RedFragment", "任务查询失败: $errorMessage，直接启动定时器")
                if (!isHidden && isAdded) startMessageTimer()
            }
        )
    }

    private fun observeAccountBalance() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Values
        // arrive after loadAccountBalance calls getAccountDashboard.
        val accountData = mMediator.accountDashboardData
        accountData.observe(viewLifecycleOwner) { responseData ->
            if (responseData.isSuccess()) {
                val data = responseData.data
                val newAmount = data.balance.toString()
                val currentText = binding.tvCoinAmount.text
                // The text is reassigned only when it differs, so repeated dashboard emissions
                // with an unchanged balance leave the ticker untouched.
                if (currentText != newAmount) {
                    LogUtil.d("RedFragment", "金币余额变化: $currentText -> $newAmount")
                    binding.tvCoinAmount.text = newAmount
                } else {
                    LogUtil.d("RedFragment", "金币余额无变化: $newAmount")
                }
            }
        }
    }

    private fun initTickerView() {
        // Every balance change rolls over one second, and the number character list lets each
        // digit animate through 0 to 9.
        binding.tvCoinAmount.setAnimationDuration(1000L)
        binding.tvCoinAmount.setCharacterLists(TickerUtils.provideNumberList())
        LogUtil.d("RedFragment", "TickerView初始化完成")
    }

    private fun initAnnouncementNotice() {
        try {
            // An empty list or a failure both hide the whole notice bar. Only a non-empty list
            // builds the flipper.
            mMediator.getAnnouncementList(
                { announcementList ->
                    if (announcementList.isEmpty()) {
                        LogUtil.d("RedFragment", "公告列表为空，隐藏公告栏")
                        hideAnnouncementView()
                        return@getAnnouncementList
                    }
                    LogUtil.d("RedFragment", "公告列表获取成功，共 ${announcementList.size} 条")
                    setupAnnouncementView(announcementList)
                },
                { errorMessage ->
                    LogUtil.e("RedFragment", "公告列表获取失败: $errorMessage，隐藏公告栏")
                    hideAnnouncementView()
                }
            )
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "初始化公告通知栏异常: ${e.message}")
            hideAnnouncementView()
        }
    }

    /**
     * Rebuilds the bar from scratch: it cancels the old label runnable and stops the old flipper,
     * then adds one TextView per announcement in list order. Because of that order, displayedChild
     * is also an index into announcementList. Both click listeners capture this announcementList
     * argument, not cachedAnnouncementList.
     */
    private fun setupAnnouncementView(announcementList: List<AnnouncementItem>) {
        try {
            // Cached first so that startAnnouncementView can restart flipping after a page pause
            // without a new request.
            cachedAnnouncementList = announcementList
            announcementLabelRunnable?.let {
                binding.root.removeCallbacks(it)
                announcementLabelRunnable = null
            }
            try {
                binding.viewFlipperAnnouncement.stopFlipping()
            } catch (e: Exception) {
                LogUtil.e("RedFragment", "停止旧 ViewFlipper 异常: ${e.message}")
            }

            binding.layoutAnnouncementNotice.visibility = View.VISIBLE
            val viewFlipper = binding.viewFlipperAnnouncement
            // Old children are removed before adding, so a repeated call does not leave duplicate
            // items in the flipper.
            viewFlipper.removeAllViews()
            announcementList.forEach { announcement ->
                val textView = TextView(requireContext()).apply {
                    text = announcement.title ?: ""
                    textSize = 12f
                    setTextColor(Color.parseColor("#CA41A5"))
                    includeFontPadding = false
                    gravity = Gravity.CENTER_VERTICAL
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                viewFlipper.addView(textView)
            }
            if (announcementList.isNotEmpty()) {
                // Sets the icon for the first child at once, before the label runnable's first run
                // 100 ms later.
                updateAnnouncementLabel(0, announcementList)
            }
            // The flip interval equals the label runnable's 3500 ms re-post delay, which keeps the
            // icon roughly in step with the visible item.
            viewFlipper.flipInterval = 3500
            viewFlipper.setInAnimation(requireContext(), R.anim.slide_in_top)
            viewFlipper.setOutAnimation(requireContext(), R.anim.slide_out_bottom)
            viewFlipper.startFlipping()
            startAnnouncementLabelUpdate()

            binding.tvAnnouncementLabel.setOnClickListener {
                val currentIndex = viewFlipper.displayedChild
                LogUtil.d("RedFragment", "点击公告标签: ViewFlipper索引=$currentIndex, 公告数量=${announcementList.size}")
                // A displayedChild outside the list, for example after the list changed, only logs
                // and opens nothing.
                if (currentIndex >= 0 && currentIndex < announcementList.size) {
                    val announcement = announcementList[currentIndex]
                    LogUtil.d("RedFragment", "点击公告: 标题=${announcement.title}, 内容=${announcement.content}")
                    showAnnouncementDialog(announcement)
                } else {
                    LogUtil.e("RedFragment", "公告索引异常: currentIndex=$currentIndex, 公告数量=${announcementList.size}")
                }
            }
            viewFlipper.setOnClickListener {
                val currentIndex = viewFlipper.displayedChild
                LogUtil.d("RedFragment", "点击ViewFlipper: 索引=$currentIndex, 公告数量=${announcementList.size}")
                if (currentIndex >= 0 && currentIndex < announcementList.size) {
                    val announcement = announcementList[currentIndex]
                    LogUtil.d("RedFragment", "点击公告: 标题=${announcement.title}, 内容=${announcement.content}")
                    showAnnouncementDialog(announcement)
                } else {
                    LogUtil.e("RedFragment", "公告索引异常: currentIndex=$currentIndex, 公告数量=${announcementList.size}")
                }
            }
            // The "view all" text and the more icon both open the full announcement page,
            // whichever item is showing.
            binding.tvViewAnnouncement.setOnClickListener {
                AnnouncementDetailActivity.start(requireContext())
            }
            binding.ivMore.setOnClickListener {
                AnnouncementDetailActivity.start(requireContext())
            }
            LogUtil.d("RedFragment", "公告通知栏初始化完成")
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "设置公告视图异常: ${e.message}")
            hideAnnouncementView()
        }
    }

    /**
     * Only changes visibility. A running label runnable stops on its next run, because it checks
     * for VISIBLE.
     */
    private fun hideAnnouncementView() {
        try {
            binding.layoutAnnouncementNotice.visibility = View.GONE
            LogUtil.d("RedFragment", "公告栏已隐藏")
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "隐藏公告栏异常: ${e.message}")
        }
    }

    /**
     * The previous runnable is cancelled first, so two chains never run together. The first update
     * happens after 100 ms and the next every 3.5 s. The chain ends when the fragment is gone or
     * the bar is hidden, or when an exception skips the re-post.
     */
    private fun startAnnouncementLabelUpdate() {
        try {
            announcementLabelRunnable?.let {
                binding.root.removeCallbacks(it)
                announcementLabelRunnable = null
            }
            val viewFlipper = binding.viewFlipperAnnouncement
            LogUtil.d("RedFragment", "启动公告标签更新，公告数量: ${cachedAnnouncementList?.size ?: 0}")

            // Re-posts itself to keep the label icon in sync with the flipper's current item
            announcementLabelRunnable = object : Runnable {
                override fun run() {
                    try {
                        // Returns without re-posting, which ends the chain. startAnnouncementView
                        // or setupAnnouncementView start a new one.
                        if (!isAdded || isDetached || binding.layoutAnnouncementNotice.visibility != View.VISIBLE) {
                            LogUtil.d("RedFragment", "Fragment 已销毁或公告栏已隐藏，停止标签更新")
                            return
                        }
                        val currentIndex = viewFlipper.displayedChild
                        // The index is checked against cachedAnnouncementList, which
                        // setupAnnouncementView updates before it restarts the flipper.
                        if (currentIndex >= 0 && currentIndex < (cachedAnnouncementList?.size ?: 0)) {
                            cachedAnnouncementList?.let { list ->
                                updateAnnouncementLabel(currentIndex, list)
                                LogUtil.d("RedFragment", "更新公告标签: 索引=$currentIndex, 标题=${list[currentIndex].title}")
                            }
                        } else {
                            LogUtil.w("RedFragment", "ViewFlipper索引异常: currentIndex=$currentIndex, 公告数量=${cachedAnnouncementList?.size ?: 0}")
                        }
                        // Reached only when no exception was thrown. An exception caught below
                        // therefore stops the label updates until they are started again.
                        binding.root.postDelayed(this, 3500)
                    } catch (e: Exception) {
                        LogUtil.e("RedFragment", "更新公告标签异常: ${e.message}")
                    }
                }
            }
            // The !! holds because the field was assigned on the line just above.
            binding.root.postDelayed(announcementLabelRunnable!!, 100)
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "启动公告标签更新异常: ${e.message}")
        }
    }

    /**
     * An index outside the list logs a warning and leaves the icon unchanged. The icon is chosen
     * by announcement.urgency.
     */
    private fun updateAnnouncementLabel(index: Int, announcementList: List<AnnouncementItem>) {
        try {
            if (index < 0 || index >= announcementList.size) {
                LogUtil.w("RedFragment", "更新公告标签: 索引越界 index=$index, size=${announcementList.size}")
                return
            }
            val announcement = announcementList[index]
            val tvLabel = binding.tvAnnouncementLabel
            when (announcement.urgency) {
                0 -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置普通公告图标: urgency=${announcement.urgency}, icon=icon_xiao01")
                }
                1 -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置一般重要公告图标: urgency=${announcement.urgency}, icon=icon_xiao02")
                }
                2 -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置重要公告图标: urgency=${announcement.urgency}, icon=icon_xiao03")
                }
                3 -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置紧急公告图标: urgency=${announcement.urgency}, icon=icon_xiao04")
                }
                else -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置默认公告图标: urgency=${announcement.urgency}, icon=icon_xiao01")
                }
            }
            LogUtil.d("RedFragment", "更新公告标签完成: 索引=$index, 标题=${announcement.title}, 紧急程度=${announcement.urgency}")
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "更新公告标签异常: ${e.message}")
        }
    }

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
        // onComplete is reached on every path: at once when there is no popup, through the close
        // handler after the dialog, through AnnouncementErrorHandler on a failed request, and from
        // the catch block on an exception. Startup therefore cannot stall on this step.
        try {
            LogUtil.d("RedFragment", "开始检查弹窗公告")
            mMediator.getAnnouncementPopup(
                { popupItem ->
                    if (popupItem != null) {
                        // 弹窗公告存在，显示弹窗
                        LogUtil.d("RedFragment", "弹窗公告数据: id=${popupItem.id}, title=${popupItem.title}")
                        // The page is paused before the dialog opens. showAnnouncementDialog's own
                        // pausePage then returns early, because the page is already paused.
                        LogUtil.d("RedFragment", "显示弹窗公告，暂停后续流程")
                        
                        // 暂停当前页
                        pausePage()
                        
                        // 显示公告弹窗
                        showAnnouncementDialog(
                            title = popupItem.title ?: "系统公告",
                            content = popupItem.content ?: "",
                            onCloseCallback = AnnouncementClosedHandler(onComplete)
                        )
                    } else {
                        // 没有弹窗公告，继续后续流程
                        LogUtil.d("RedFragment", "弹窗公告数据为空，无需弹窗，继续后续流程")
                        // With no popup the chain continues at once, and the page is never paused.
                        onComplete()
                    }
                },
                AnnouncementErrorHandler(onComplete)
            )
        } catch (e: Exception) {
            // 发生异常，也要继续后续流程，避免阻塞
            LogUtil.e("RedFragment", "检查弹窗公告异常: ${e.message}，继续后续流程")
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
        // Without tvGroupCount, the count is appended to the current title instead. For example,
        // title "红包群5" and 4321 give "红包群5（4321）".
        if (groupCountTextView != null) {
            // Without tvGroupCount, the count is appended to the current title instead; for
            // example, "红包群5" with 4321 becomes "红包群5（4321）". This is why it runs after
            // initGroupTitle.
            groupCountTextView.text = "群人数 $randomCount"
        } else {
            // 方案2：如果直接查找失败，使用动态标题
            binding.txtTitle.text = "${binding.txtTitle.text}（$randomCount）"
        }

        // 从头像列表中随机选择3个头像显示
        val avatars = mMediator?.avatars ?: emptyArray()
        // shuffled().take(3) picks distinct avatars. With fewer than three avatars, zip pairs only
        // as many views as there are indices; two avatars fill only the first two image views.
        if (avatars.isNotEmpty()) {
            // 随机选择3个头像
            val selectedIndices = avatars.indices.shuffled().take(3)
            val avatarViews = listOf(
                R.id.ivGroupAvatar1,
                R.id.ivGroupAvatar2,
                R.id.ivGroupAvatar3
            )
            
            selectedIndices.zip(avatarViews).forEach { (index, viewId) ->
                val avatarImageView = view?.findViewById<ImageView>(viewId)
                avatarImageView?.let {
                    // Glide.with(this) ties each load to the fragment's lifecycle. The placeholder
                    // shows until the circle-cropped image arrives.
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
            CoinWithdrawClickListener(binding.layoutCoinWithdraw, this)
        )

        // Triggers the first dashboard load. The result reaches tvCoinAmount through the observer
        // from observeAccountBalance.
        loadAccountBalance()
    }

    /**
     * 拉取账户面板数据
     */
    internal fun loadAccountBalance() {
        // Only starts the request. Callers rely on accountDashboardData emitting the result to the
        // observer.
        mMediator.getAccountDashboard()
    }

    /**
     * 初始化宝箱独立控制
     */
    private fun initFloatingTreasureBox() {
        // 使用 ProfileGate 判断是否显示红包页宝箱
        val shouldShow = com.landavan.juhuang.utils.ProfileGate.isShowTreasureBox()
        
        // When hidden, nothing else is set up: there are no click listeners and no countdown
        // listener, so updateTreasureCountdownUi has nothing to drive.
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
                FloatingTreasureBoxFirstClickListener(binding.ivFloatingTreasureBox, onFloatingTreasureBoxClick)
            )
        }
        // 兼容：尝试获取外层布局并设置点击
        view?.findViewById<View>(R.id.layoutFloatingTreasureBox)?.let { linearLayout ->
            linearLayout.setOnClickListener(
                FloatingTreasureBoxSecondClickListener(linearLayout, onFloatingTreasureBoxClick)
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
                // Ticks are ignored while the page is hidden or paused. onHiddenChanged calls
                // updateTreasureCountdownUi on show to catch up on the display.
                override fun onCountdownTick(millisUntilFinished: Long, isFinished: Boolean) {
                    if (isAdded && view != null && !isHidden && !isPagePaused) {
                        updateTreasureCountdownUi()
                    }
                }
            }
            
            // 注册监听器
            TreasureBoxCountdownManager.addListener(treasureCountdownListener!!)
        }
    }

    /**
     * Converts to whole seconds, with negatives clamped to 0, and formats H:M:S with no cap on
     * hours. For example, 3,725,000 ms gives 3725 s and "01:02:05"; 90,000,000 ms gives
     * "25:00:00"; -500 ms gives "00:00:00".
     */
    private fun formatTreasureCountdown(millis: Long): String {
        val total = (millis / 1000).toInt().coerceAtLeast(0)
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val seconds = total % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun updateTreasureCountdownUi() {
        // It can also be called from onHiddenChanged, so the view is checked again here.
        if (!isAdded || view == null) return
        val tvTreasureCountdown = view?.findViewById<TextView>(R.id.tvTreasureCountdown) ?: return
        val ivFloatingTreasureBox = view?.findViewById<ImageView>(R.id.ivFloatingTreasureBox)
        
        // 使用 TreasureBoxCountdownManager 获取倒计时状态（全局同步）
        if (TreasureBoxCountdownManager.isCountdownFinished()) {
            // 倒计时结束，隐藏倒计时文字，显示打开宝箱图标
            tvTreasureCountdown.visibility = View.GONE
            tvTreasureCountdown.text = ""
            // Finished: the countdown text is hidden and cleared, and the box icon changes.
            ivFloatingTreasureBox?.setImageResource(R.drawable.img_red_treasure_lanhu)
        } else {
            // 倒计时进行中，显示倒计时文字，显示关闭宝箱图标
            tvTreasureCountdown.visibility = View.VISIBLE
            // Otherwise the remaining time from the shared manager is shown, so every page that
            // shows the box displays the same time.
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
        
        // The entry is made visible before its listener is attached. The click handling lives in
        // SignInEntryClickListener.
        binding.layoutSignInEntry.setOnClickListener(
            SignInEntryClickListener(binding.layoutSignInEntry, this)
        )
    }

    /**
     * 显示宝箱弹窗
     */
    private fun showTreasureBoxDialog() {
        // The dialog goes through showMarketingDialog, so the nested counter pauses the timer now
        // and resumes it when the last marketing dialog closes. A reward from the box is shown
        // through showRedPacketRewardDialogForNewFlow.
        LogUtil.d("RedFragment", "========== showTreasureBoxDialog 开始 ==========")
        LogUtil.d("RedFragment", "显示弹窗前状态: isMessageTimerPaused=$isMessageTimerPaused")
        
        // 显示宝箱弹窗
        showMarketingDialog({
            TreasureBoxDialog(
                requireContext(),
                requireActivity(),
                mMediator,
                onShowRewardDialog = { showRedPacketRewardDialogForNewFlow(it) }
            )
        })
        
        LogUtil.d("RedFragment", "========== showTreasureBoxDialog 完成 ==========")
    }

    /**
     * 设置聊天消息滚动列表
     */
    private fun setupChatList() {
        // Returns without initializing recyclerView or chatAdapter when the layout has no
        // rvChatList.
        recyclerView = view?.findViewById(R.id.rvChatList) ?: return

        // The adapter reports red-packet taps by position and reports feed-ad exposures. Both
        // callbacks run fragment logic that uses chatList indices.
        chatAdapter = ChatAdapter()
        
        // 设置红包点击回调
        chatAdapter.onRedPacketClickListener = { position ->
            onRedPacketClicked(position)
        }
        
        // 设置信息流广告曝光监听
        chatAdapter.onFeedAdExposureListener = {
            onFeedAdExposure()
        }
        
        // 使用可锁定滚动的 LinearLayoutManager
        recyclerView.layoutManager = LockableLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // LockableLinearLayoutManager is required: freezeChatForFeedAd casts to it to switch
        // scrolling off and on.
        recyclerView.adapter = chatAdapter
        
        // 优化滚动性能
        recyclerView.setItemViewCacheSize(20)
        // Tells RecyclerView that adapter changes do not resize the list itself, which avoids a
        // full relayout on each appended message.
        recyclerView.setHasFixedSize(true)
        recyclerView.clipToPadding = true
        
        // 根据底部 Tab 和 Banner 广告的高度动态设置底部 padding，避免遮挡最后一条消息
        applyBottomPaddingForTab()
    }

    /**
     * 根据底部 Tab 和 Banner 广告的实际高度，动态设置聊天列表底部 padding
     */
    private fun applyBottomPaddingForTab() {
        // Both views come from the activity layout. If either is missing, no padding is applied
        // and no listener is added.
        val activity = requireActivity()
        val navView = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return

        // 抽取计算和设置 padding 的逻辑，方便复用
        fun updatePadding() {
            val tabHeight = navView.height

            // Banner 广告容器只有在显示时才有高度，隐藏或移除后高度为 0
            val bannerHeight = bannerContainer.height

            // A height of zero means the nav view has not been measured yet, and the next layout
            // pass will try again.
            if (tabHeight <= 0) {
                return
            }
            // 底部需要预留的空间 = 底部 Tab 高度 + Banner 广告实际高度（如果有）
            val bottomPadding = tabHeight + bannerHeight

            // The padding is applied only when it changes. For example, a 168 px tab and a hidden
            // banner give 168; after a 150 px banner appears the padding becomes 318.
            if (bottomPadding > 0) {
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
                        // Posted so the relayout runs after the current layout pass in which the
                        // padding changed.
                        recyclerView.requestLayout()
                    }
                }
            }
        }

        // 创建 GlobalLayoutListener
        bottomPaddingGlobalListener = android.view.ViewTreeObserver.OnGlobalLayoutListener {
            // The same listener is registered on both observers, so a layout change in either view
            // recomputes the padding.
            updatePadding()
        }

        // 监听底部 Tab 的布局变化，用于在布局完成后再读最终高度
        navView.viewTreeObserver.addOnGlobalLayoutListener(bottomPaddingGlobalListener)
        // 监听 Banner 容器的布局变化，用于在 Banner 显示/隐藏时更新 padding
        bannerContainer.viewTreeObserver.addOnGlobalLayoutListener(bottomPaddingGlobalListener)

        // 另外 post 一次，尽快计算 padding
        navView.post {
            // Each view posts once, so a height that is already final is applied without waiting
            // for another layout pass.
            updatePadding()
        }
        bannerContainer.post {
            updatePadding()
        }
    }

    /**
     * 移除底部padding监听器
     */
    private fun removeBottomPaddingListeners() {
        // If the activity or either view is already gone, it returns before removal, and the
        // reference is left set.
        val activity = activity ?: return
        val tabLayout = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return

        // 移除全局布局监听器
        bottomPaddingGlobalListener?.let { listener ->
            if (tabLayout.viewTreeObserver.isAlive) {
                tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
            if (bannerContainer.viewTreeObserver.isAlive) {
                bannerContainer.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
        bottomPaddingGlobalListener = null
    }

    /**
     * 应用悬浮宝箱底部margin（宝箱距底部 = TabLayout导航栏高度 + banner高度 + 24dp）
     */
    private fun applyFloatingWidgetsBottomMarginForTab() {
        // Example at density 3.0: 24 dp is 72 px (72 + 0.5 truncates to 72), and a 168 px tab plus
        // a 150 px banner give a bottom margin of 390 px.
        val activity = requireActivity()
        val tabLayout = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return

        val updateMargin = Runnable {
            val tabHeight = tabLayout.height
            val bannerHeight = bannerContainer.height
            // 只有高度有效时才更新，避免0高度时清空margin
            if (tabHeight <= 0) return@Runnable
            val bottomOffset = dpToPx(24) + tabHeight + bannerHeight
            if (bottomOffset <= 0) return@Runnable
            val flp = binding.layoutFloatingTreasureBox.layoutParams as? ViewGroup.MarginLayoutParams
            // Writing layoutParams again requests a layout, so it is skipped when the margin
            // already matches.
            if (flp != null && flp.bottomMargin == bottomOffset) return@Runnable
            flp?.bottomMargin = bottomOffset
            binding.layoutFloatingTreasureBox.layoutParams = flp
            LogUtil.d("RedFragment", "悬浮宝箱margin: tabHeight=$tabHeight, bannerHeight=$bannerHeight, bottomOffset=$bottomOffset")
        }

        // 监听 tabLayout 和 bannerContainer 的高度变化（banner加载/折叠后height变化也会触发）
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateMargin.run()
        }
        // Stored so that onDestroy can detach this exact instance from both views.
        floatingMarginLayoutListener = listener
        tabLayout.addOnLayoutChangeListener(listener)
        bannerContainer.addOnLayoutChangeListener(listener)

        // 立即执行一次
        tabLayout.post(updateMargin)
        bannerContainer.post(updateMargin)
    }

    /**
     * 移除悬浮宝箱margin监听器
     */
    private fun removeFloatingMarginListeners() {
        val activity = activity ?: return
        val tabLayout = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return

        floatingMarginLayoutListener?.let {
            tabLayout.removeOnLayoutChangeListener(it)
            bannerContainer.removeOnLayoutChangeListener(it)
        }
        floatingMarginLayoutListener = null
    }

    /**
     * dp转px工具方法
     */
    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel; for example, 5
        // dp at density 2.75 is 13.75, which becomes 14.25 and then 14.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 显示红包加载弹窗
     */
    private fun showRedPacketLoadingDialog(taskQueryResponse: TaskQueryResponse) {
        // The timer is paused first, and the lucky dialog that follows leaves it paused or resumes
        // it through its own callbacks. If the loading dialog cannot be shown, the lucky dialog
        // opens directly.
        try {
            LogUtil.d("RedFragment", "显示红包加载弹窗（3秒），暂停定时器")

            pauseMessageTimer() // 暂停消息动画定时器

            // 显示红包加载弹窗
            RedPacketLoadingDialog(
                requireContext(),
                { _ ->
                    LogUtil.d("RedFragment", "加载弹窗关闭，显示运气爆棚弹窗")
                    // 加载弹窗关闭后显示运气爆棚弹窗
                    showLuckyRedPacketDialog(taskQueryResponse)
                },
                {}
            ).show()

        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示红包加载弹窗异常: ${e.message}")
            // 异常情况下直接显示运气爆棚弹窗
            showLuckyRedPacketDialog(taskQueryResponse)
        }
    }

    /**
     * 显示运气爆棚红包弹窗
     */
    private fun showLuckyRedPacketDialog(taskQueryResponse: TaskQueryResponse) {
        // Dismisses any earlier lucky dialog, then builds a new one. Each of its callbacks sets
        // the reference back to null. Some resume the timer, one leaves it paused, one hands off
        // to the reward dialog, and one reopens the dialog after 300 ms. The "13" and "feed"
        // values are passed through as they stand.
        try {
            // 如果已有运气爆棚弹窗在显示，先关闭它
            currentLuckyRedPacketDialog?.let {
                try {
                    it.dismiss()
                } catch (e: Exception) {
                    LogUtil.e("RedFragment", "关闭旧的运气爆棚弹窗异常: ${e.message}")
                }
            }
            currentLuckyRedPacketDialog = null
            LogUtil.d("RedFragment", "显示运气爆棚红包弹窗，暂停定时器")
            pauseMessageTimer() // 暂停消息动画定时器
            // 显示运气爆棚弹窗
            val dialog = LuckyRedPacketDialog(
                requireActivity(),
                taskQueryResponse,
                {
                    // The timer is not resumed here. If nothing else resumes it, the watchdog
                    // restarts it within about 5 s once no dialog is showing.
                    LogUtil.d("RedFragment", "领取按钮回调，不启动定时器")
                    currentLuckyRedPacketDialog = null
                },
                {
                    LogUtil.d("RedFragment", "运气爆棚弹窗关闭，恢复消息定时器")
                    currentLuckyRedPacketDialog = null
                    // resumeMessageTimer checks isHidden and isAdded itself but not isPagePaused.
                    // startMessageTimer returns while the page is paused anyway.
                    if (!isHidden && isAdded && !isPagePaused) {
                        resumeMessageTimer()
                    }
                },
                { taskData ->
                    currentLuckyRedPacketDialog = null
                    resumeMessageTimer()
                },
                { response ->
                    LogUtil.d("RedFragment", "显示红包奖励弹窗，金额: ${response.amount}")
                    currentLuckyRedPacketDialog = null
                    showRedPacketRewardDialog(response)
                },
                {
                    LogUtil.d("RedFragment", "运气爆棚弹窗任务完成，恢复定时器")
                    currentLuckyRedPacketDialog = null
                    resumeMessageTimer()
                },
                { newTaskData ->
                    LogUtil.d("RedFragment", "status=0，延迟300ms后重新打开弹窗")
                    currentLuckyRedPacketDialog = null
                    // A new main-looper Handler rather than messageHandler, so onDestroy does not
                    // remove this task; the isAdded check inside keeps it from opening a dialog
                    // after detach.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isAdded && !isHidden && !isPagePaused) {
                            showLuckyRedPacketDialog(newTaskData)
                        } else {
                            LogUtil.d("RedFragment", "延迟重开运气爆棚弹窗时 Fragment 不可见，跳过")
                        }
                    }, 300)
                },
                {
                    com.landavan.lib_util.LogUtil.d("新流程", "📢 运气爆棚弹窗信息流广告曝光，触发即时 preOpen")
                    // Feed-ad exposure inside the dialog sends any stored reports at once, so the
                    // next red-packet tap can use the cached response.
                    immediatePreOpen()
                },
                "13",
                "feed"
            )
            currentLuckyRedPacketDialog = dialog
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示运气爆棚弹窗异常: ${e.message}")
            currentLuckyRedPacketDialog = null
            // 异常情况下也恢复定时器
            if (!isHidden && isAdded && !isPagePaused) {
                resumeMessageTimer()
            }
        }
    }

    /**
     * 显示加油鼓励弹窗
     */
    private fun showEncourageDialog(taskQueryResponse: TaskQueryResponse) {
        // Same structure as the lucky dialog: dismiss the old one, pause the timer, and set the
        // reference back to null in every callback. A fresh task status of 0 continues into the
        // lucky dialog. Any other status resumes the timer.
        try {
            // 如果已有加油鼓励弹窗在显示，先关闭它
            currentEncourageDialog?.let {
                try {
                    it.dismiss()
                } catch (e: Exception) {
                    LogUtil.e("RedFragment", "关闭旧的加油鼓励弹窗异常: ${e.message}")
                }
            }
            currentEncourageDialog = null
            
            LogUtil.d("RedFragment", "显示加油鼓励弹窗，暂停定时器")
            pauseMessageTimer() // 暂停消息动画定时器
            val dialog = EncourageDialog(
                requireActivity(),
                { newTaskData ->
                    LogUtil.d("RedFragment", "任务查询成功，status=${newTaskData.status}")
                    currentEncourageDialog = null
                    // 如果status!=0，启动定时器；如果status==0，显示运气爆棚弹窗
                    if (newTaskData.status != 0) {
                        LogUtil.d("RedFragment", "status=${newTaskData.status}，任务已完成，启动定时器")
                        if (!isHidden && isAdded) {
                            resumeMessageTimer()
                        }
                    } else {
                        LogUtil.d("RedFragment", "status=0，继续显示运气爆棚弹窗")
                        // status=0时继续显示运气爆棚弹窗
                        showLuckyRedPacketDialog(newTaskData)
                    }
                },
                {
                    LogUtil.d("RedFragment", "加油弹窗倒计时结束，启动定时器")
                    currentEncourageDialog = null
                    // 倒计时结束，启动定时器
                    if (!isHidden && isAdded) {
                        resumeMessageTimer()
                    }
                },
                { response ->
                    LogUtil.d("RedFragment", "显示红包奖励弹窗，金额: ${response.amount}")
                    currentEncourageDialog = null
                    showRedPacketRewardDialog(response)
                }
            )
            currentEncourageDialog = dialog
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示加油鼓励弹窗异常: ${e.message}")
            currentEncourageDialog = null
            // 异常情况下也恢复定时器
            if (!isHidden && isAdded && !isPagePaused) {
                resumeMessageTimer()
            }
        }
    }

    /**
     * The actual restart happens in resumePage. This block only clears leftover flags when
     * isAnyBlockingUiShowing reports nothing on screen.
     */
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
        // Pausing on onPause stops the timer, the flipper and the first-interstitial task.
        // onResume undoes this through resumePage.
        super.onPause()
        // 暂停页面自动组件逻辑
        pausePage()
    }

    /**
     * 处理营销抽奖地址列表回调
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 21001 is handled here. The extras are read with 0 as the id default,
        // and the result is passed to the marketing helper. A cancelled or empty result only logs,
        // and every other code goes to super.
        if (requestCode == 21001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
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

    /**
     * Teardown runs in order: listeners are detached from the activity views and the countdown
     * manager, then the timer and watchdog stop. Each dialog is dismissed in its own try, so one
     * failing dismiss does not skip the rest. Last, the list is emptied and every flag returns to
     * its initial value.
     */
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
        // The watchdog is removed here. It would otherwise keep re-posting every 5 s until its
        // isAdded check fails.
        messageHandler.removeCallbacks(timerWatchdogRunnable)

        // 隐藏加载弹窗
        hideLoadingDialog()

        // 关闭红包预开弹窗
        try {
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
        // messageHandler was cleared just above, which also drops the feed-ad unlock task, the
        // 20-second first-interstitial resume and any 5-second retries; the unlock reference is
        // only nulled to match.
        feedAdUnlockRunnable = null
        // The label runnable was posted on binding.root, so it is removed through view. The ?.
        // skips this when the view is already gone.
        announcementLabelRunnable?.let { runnable ->
            view?.removeCallbacks(runnable)
        }
        announcementLabelHandler = null
        announcementLabelRunnable = null

        // 清空消息列表
        synchronized(chatList) {
            chatList.clear()
        }
        // The adapter is emptied to match chatList, which the lines above cleared under its lock.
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
        // Hiding only pauses the page. It does not touch isMessageTimerPaused, so showing the page
        // again resumes exactly what hiding stopped.
        if (hidden) {
            // Fragment隐藏时，暂停页面自动组件
            LogUtil.d("RedFragment", "Fragment 被隐藏，暂停页面自动组件")
            pausePage()
        } else {
            // Fragment显示时，恢复页面自动组件
            LogUtil.d("RedFragment", "Fragment 显示，恢复页面自动组件")
            resumePage()
            // Countdown ticks were ignored while hidden, so the box display is refreshed once
            // here.
            updateTreasureCountdownUi()
            // 刷新账户信息（从其他页面返回时，金额可能已变化）
            // 注意：如果刚领取完红包，金币动画可能还在播放，避免立即更新导致金额变化
            if (!isCoinAnimationPlaying) {
                LogUtil.d("RedFragment", "更新金币余额")
                // The balance is reloaded on show because other pages can change it. This is
                // skipped during the coin flight so the ticker does not move before the coin
                // arrives.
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
        // Three gates must pass: the page is visible and not paused, no feed-ad freeze is running,
        // and the timer is not paused. Each of these returns silently, so callers that want a
        // restart must clear isMessageTimerPaused first.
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

        // Removing the pending MSG_ADD_MESSAGE keeps exactly one chain running. Without it, two
        // chains would each re-post every 3 s and double the message rate.
        stopMessageTimer() // 先停止之前的定时器

        // Sent with no delay, so every start or resume adds one message at once. MessageHandler
        // then continues every 3 s.
        messageHandler.sendEmptyMessage(MessageHandler.MSG_ADD_MESSAGE)
        LogUtil.d("RedFragment", "消息定时器已启动")

        // 第一个插屏尚未展示时，延迟后触发第一个插屏
        if (!isFirstInterstitialShown) {
            // Re-scheduled on each start until the first interstitial has shown. Cancelling the
            // old task first means a series of restarts moves the delay later instead of piling up
            // tasks.
            firstInterstitialRunnable?.let { messageHandler.removeCallbacks(it) }
            val firstInterstitialRunnable = Runnable {
                // The local val shadows the property, so this. is needed to clear the stored
                // reference before the task runs.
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
        // Set before loading so that any other trigger in the meantime is refused by
        // canShowInterstitialAd.
        isInterstitialAdShowing = true
        loadInterstitialAdForMessage()
    }

    /**
     * 停止消息定时器
     */
    private fun stopMessageTimer() {
        // Removes only the queued tick and sets no flag. Any later startMessageTimer can resume
        // the chain.
        messageHandler.removeMessages(MessageHandler.MSG_ADD_MESSAGE)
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
            // Stopping before setting the flag means no tick already in the queue runs. This
            // function is idempotent, so nested dialogs can each call it.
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
        // Every marketing dialog goes through here, and a counter stops a closing inner dialog
        // from resuming the timer. For example, the treasure box opens (count 1) and opens a
        // second marketing dialog (count 2). Closing the inner one leaves 1, and the timer stays
        // paused. Closing the outer one reaches 0, resumes the timer and runs the onDismiss of the
        // dialog that closed last. The dismiss listener replaces any the dialog had registered.
        if (!isAdded || activity == null) return
        marketingDialogNestedCount++
        isMarketingDialogShowing = true
        pauseMessageTimer()
        try {
            val dialog = createDialog()
            dialog.setOnDismissListener {
                marketingDialogNestedCount--
                if (marketingDialogNestedCount <= 0) {
                    // Clamped so that extra dismiss calls cannot leave a negative count, which
                    // would suppress a later resume.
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
            // Creating or showing the dialog failed, so the increment above is undone the same way
            // a dismiss would undo it. The timer does not stay paused because of a dialog that
            // never appeared.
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
        // During a feed-ad freeze it only records the request in feedAdResumePending, and the
        // unlock runnable replays it. Otherwise, a paused timer is resumed only while visible,
        // attached and the activity is not finishing. isAdded is tested before requireActivity, so
        // that call happens only while attached. The flag is cleared before startMessageTimer
        // because that method refuses to start while it is set.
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
        // Idempotent. It stops the timer without setting isMessageTimerPaused, so resumePage can
        // restart it directly. The first-interstitial task is cancelled here, and because
        // isFirstInterstitialShown stays false, the next startMessageTimer schedules it again.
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
            messageHandler.removeCallbacks(it)
            firstInterstitialRunnable = null
            LogUtil.d("RedFragment", "pausePage: 取消第一个插屏延迟任务")
        }

        // 释放音效播放器
        releaseCoinSoundPlayer()
    }

    /**
     * 恢复页面
     */
    private fun resumePage() {
        // isPagePaused is cleared even when the fragment is not visible, so a later show or resume
        // is not blocked by it. When nothing really blocks (no showing dialog, no ad, no freeze),
        // a leftover timer pause and red-packet flag are cleared first. Only when
        // isAnyBlockingUiShowing is then false do the timer and flipper restart.
        if (!isPagePaused) {
            LogUtil.d(TAG, "resumePage: 页面未处于暂停状态，无需恢复")
            return
        }

        isPagePaused = false
        LogUtil.d(TAG, "resumePage: 尝试恢复页面自动组件")

        // ⚠️ 如果Fragment不可见或Activity已销毁，不启动任何组件
        if (!isAdded || isHidden || activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtil.d(TAG, "resumePage: Fragment 不可见或 Activity 已销毁，不恢复")
            return
        }

        // 清理残留的定时器暂停标志
        // 条件：isMessageTimerPaused==true + 未锁定 feed 广告滚动 + 无真实弹窗/广告阻塞
        if (isMessageTimerPaused && !isFeedAdScrollLocked && !isRealBlockingUiShowing()) {
            LogUtil.d(TAG, "resumePage: 无真实弹窗/广告阻塞，清理残留的定时器暂停标志")
            isMessageTimerPaused = false
        }

        // 同样：清理残留的红包弹窗标志
        if (isRedPacketDialogShowing && !isRealBlockingUiShowing()) {
            LogUtil.d(TAG, "resumePage: 清理残留的红包弹窗标志")
            isRedPacketDialogShowing = false
        }

        // 有阻塞弹窗/广告时只复位 isPagePaused 标志
        if (isAnyBlockingUiShowing()) {
            // Whichever dialog or ad is blocking will call resumeMessageTimer when it closes. The
            // page pause flag is already cleared, so that resume can proceed.
            LogUtil.d(TAG, "resumePage: 有阻塞弹窗/广告显示中，仅复位 isPagePaused，不启动自动组件")
            return
        }

        // 没有阻塞，重启轮播
        startMessageTimer()
        // The flipper resumes after the timer. It does nothing if the bar is hidden or the cached
        // list is empty.
        startAnnouncementView()

        LogUtil.d(TAG, "resumePage: 页面自动组件已恢复")
    }

    /**
     * The stricter of the two checks. It includes isMessageTimerPaused and counts a dialog
     * reference even if that dialog is no longer showing. It decides whether onResume and
     * resumePage may restart anything.
     */
    private fun isAnyBlockingUiShowing(): Boolean {
        return isRedPacketDialogShowing
                || isInterstitialAdShowing
                || isRewardVideoPlaying
                || isMarketingDialogShowing
                || isMessageTimerPaused
                || currentRedPacketDialog != null
                || currentRewardDialog != null
                || currentLuckyRedPacketDialog != null
                || currentEncourageDialog != null
                || currentAnnouncementDialog != null
    }

    // 检查是否有真实阻塞UI：只看状态标志和正在显示的弹窗，不看弹窗引用
    private fun isRealBlockingUiShowing(): Boolean {
        // Counts only dialogs whose isShowing is true, and ignores isMessageTimerPaused. The
        // watchdog and resumePage use it to tell a real blocker from a leftover pause flag.
        return isRedPacketDialogShowing
                || isInterstitialAdShowing
                || isRewardVideoPlaying
                || isMarketingDialogShowing
                || currentRedPacketDialog?.isShowing == true
                || currentRewardDialog?.isShowing == true
                || currentLuckyRedPacketDialog?.isShowing == true
                || currentEncourageDialog?.isShowing == true
                || currentAnnouncementDialog?.isShowing == true
    }

    // ========== 公告栏方法 ==========

    /**
     * 启动公告栏翻页
     */
    private fun startAnnouncementView() {
        // Restarting stops and starts the flipper, then starts a new label chain. The icon is
        // updated at once because the runnable's first run comes 100 ms later.
        try {
            // 检查公告栏是否可见
            if (binding.layoutAnnouncementNotice.visibility != View.VISIBLE) {
                return
            }

            // 检查是否有公告数据
            if (cachedAnnouncementList.isEmpty()) {
                return
            }

            val viewFlipper = binding.viewFlipperAnnouncement

            // 停止之前的翻页
            viewFlipper.stopFlipping()

            // 启动翻页
            viewFlipper.startFlipping()

            // 启动 label 更新
            startAnnouncementLabelUpdate()

            // 立即更新当前显示的标签
            val currentIndex = viewFlipper.displayedChild
            if (currentIndex in 0 until cachedAnnouncementList.size) {
                updateAnnouncementLabel(currentIndex, cachedAnnouncementList)
            }

            LogUtil.d(TAG, "startAnnouncementView: 启动公告栏翻页")
        } catch (e: Exception) {
            LogUtil.e(TAG, "startAnnouncementView: 异常: ${e.message}")
        }
    }

    /**
     * 停止公告栏翻页
     */
    private fun stopAnnouncementView() {
        // The label runnable is removed but its reference is kept. startAnnouncementLabelUpdate
        // cancels that same reference again before it creates a new one.
        try {
            val viewFlipper = binding.viewFlipperAnnouncement

            // 停止翻页
            viewFlipper.stopFlipping()

            // 停止 label 更新 Runnable
            announcementLabelRunnable?.let {
                binding.root.removeCallbacks(it)
            }

            LogUtil.d(TAG, "stopAnnouncementView: 停止公告栏翻页")
        } catch (e: Exception) {
            LogUtil.e(TAG, "stopAnnouncementView: 异常: ${e.message}")
        }
    }

    // 检查是否可以显示插屏广告
    private fun canShowInterstitialAd(): Boolean {
        // 1. 检查是否正在显示
        if (isInterstitialAdShowing) {
            // Three conditions in order: no interstitial in progress, the minimum interval
            // elapsed, and no red-packet dialog. Example with a 30 s interval: the last ad at
            // 100,000 ms and now at 120,000 ms give 20,000 < 30,000, so it returns false with 10 s
            // still to wait.
            LogUtil.d(TAG, "插屏广告正在显示，跳过本次请求")
            return false
        }

        // 2. 检查最小间隔
        val now = System.currentTimeMillis()
        if (now - lastInterstitialAdTime < INTERSTITIAL_MIN_INTERVAL) {
            LogUtil.d(TAG, "插屏广告间隔不足30秒，还需等待 ${(INTERSTITIAL_MIN_INTERVAL - (now - lastInterstitialAdTime)) / 1000} 秒")
            return false
        }

        // 3. 检查红包弹窗状态
        if (isRedPacketDialogShowing) {
            LogUtil.d(TAG, "红包弹窗正在显示，跳过插屏广告")
            return false
        }

        return true
    }

    /**
     * 尝试显示消息插屏广告
     */
    private fun tryShowInterstitialAdForMessage() {
        // Unlike tryTriggerInterstitialAd, this also refuses while the page is hidden or paused,
        // because it runs from the message tick.
        LogUtil.d(TAG, "尝试显示消息插屏广告，当前状态: isInterstitialAdShowing=${isInterstitialAdShowing}")

        // 1. 检查 Fragment 是否可见且未暂停
        if (!isAdded || isHidden || isPagePaused) {
            LogUtil.d(TAG, "Fragment 不可见/暂停，跳过消息插屏")
            return
        }

        // 2. 检查是否可以显示
        if (!canShowInterstitialAd()) {
            return
        }

        LogUtil.d(TAG, "通过检查，开始加载消息插屏广告")
        // 设置广告显示中标记
        isInterstitialAdShowing = true
        loadInterstitialAdForMessage()
    }

    /**
     * 显示第一个插屏广告
     */
    private fun showFirstInterstitialAd() {
        // Both the timer-paused case and the not-allowed case retry every 5 s until the first
        // interstitial has shown. These retries are plain messageHandler tasks that
        // firstInterstitialRunnable does not track, so pausePage does not cancel them. Their own
        // check skips them while the page is paused.
        LogUtil.d(TAG, "显示第一个插屏广告")

        // ⚠️ 关键检查：如果Fragment不可见或已暂停，不显示广告
        if (!isAdded || isHidden || isPagePaused) {
            LogUtil.d(TAG, "Fragment 不可见/暂停，跳过第一个插屏")
            return
        }

        // ⚠️ 检查定时器是否已暂停
        if (isMessageTimerPaused) {
            LogUtil.d(TAG, "定时器已暂停，延迟5秒后重试第一个插屏")
            messageHandler.postDelayed({
                if (!isFirstInterstitialShown && isAdded && !isHidden && !isPagePaused) {
                    showFirstInterstitialAd()
                }
            }, 5000)
            return
        }

        if (!canShowInterstitialAd()) {
            messageHandler.postDelayed({
                if (!isFirstInterstitialShown && isAdded && !isHidden && !isPagePaused) {
                    showFirstInterstitialAd()
                }
            }, 5000)
            return
        }

        LogUtil.d(TAG, "开始加载第一个插屏广告")
        isInterstitialAdShowing = true
        loadFirstInterstitialAd()
    }

    /**
     * 加载消息插屏广告
     */
    private fun loadInterstitialAdForMessage() {
        // Pauses the timer, sends hbPreReport for scene 12, then loads the interstitial. On fail
        // or dismiss, messageCount is reset and nextRedPacketMessageCount is reduced by the same
        // amount to keep the red-packet gap. For example, a count of 10 with the next red packet
        // at 25 becomes 0 and 15. A failed hbPreReport keeps both counts and only restarts the
        // interval.
        LogUtil.d(TAG, "开始加载消息插屏广告，当前消息数: $messageCount")

        pauseMessageTimer()

        // 先上报
        mMediator?.hbPreReport(
            adType = "CP",
            sense = "12",
            onSuccess = { laquRep ->
                LogUtil.d(TAG, "消息插屏广告 hb-pre-report 成功")
                adManager.loadInterstitialAd(
                    laquRep,
                    onFail = {
                        LogUtil.e(TAG, "消息插屏广告展示失败")
                        isInterstitialAdShowing = false
                        nextRedPacketMessageCount -= messageCount
                        messageCount = 0  // 重置计数
                        AdReportStorage.clearFeedAdReportList()  // ⚠️ 清除储存，确保红包消息不带 feed 广告数据
                        lastInterstitialAdTime = System.currentTimeMillis()
                        resumeMessageTimer()
                    },
                    onExposure = {
                        LogUtil.d(TAG, "消息插屏广告开始展示")
                    },
                    onDismiss = {
                        LogUtil.d(TAG, "消息插屏广告关闭，重置计数，完成息屏逻辑")
                        isInterstitialAdShowing = false
                        lastInterstitialAdTime = System.currentTimeMillis()
                        nextRedPacketMessageCount -= messageCount
                        messageCount = 0  // 关键点：广告关闭后重置计数
                        resumeMessageTimer()
                        // 广告成功上报后，更新储存机制（清除），后续再加入新的消息
                        AdReportStorage.clearFeedAdReportList()
                    },
                    onClick = {
                        LogUtil.d(TAG, "消息插屏广告被点击")
                    },
                    storageType = "feed",
                    sense = "12"
                )
            },
            onError = { error ->
                LogUtil.e(TAG, "消息插屏广告 hb-pre-report 失败: $error，重置状态")
                isInterstitialAdShowing = false
                lastInterstitialAdTime = System.currentTimeMillis()
                resumeMessageTimer()
            }
        )
    }

    /**
     * 加载第一个插屏广告
     */
    private fun loadFirstInterstitialAd() {
            // Separate from the message interstitial. After the ad closes, isInterstitialAdShowing
            // stays true for another 20 s, which keeps addRandomMessage skipping and blocks other
            // interstitials. A failed ad leaves isFirstInterstitialShown false, so a later
            // startMessageTimer tries again. A failed hbPreReport marks it shown, so it is not
            // retried.
            LogUtil.d(TAG, "开始加载第一个插屏广告")

            // 先暂停定时器
            pauseMessageTimer()

            mMediator?.hbPreReport(
                adType = "CP",
                sense = "12",
                onSuccess = { laquRep ->
                    LogUtil.d(TAG, "第一个插屏广告 hb-pre-report 成功")
                    adManager.loadInterstitialAd(
                        laquRep,
                        onFail = {
                            LogUtil.e(TAG, "第一个插屏广告展示失败")
                            isInterstitialAdShowing = false
                            lastInterstitialAdTime = System.currentTimeMillis()
                            isFirstInterstitialShown = false // 重置标志，允许重试
                            resumeMessageTimer()
                        },
                        onExposure = {
                            LogUtil.d(TAG, "第一个插屏广告开始展示")
                            // 广告已显示，状态已经在开始加载时设置为true
                        },
                        onDismiss = {
                            LogUtil.d(TAG, "第一个插屏广告关闭，开始强制20秒倒计时")
                            isFirstInterstitialShown = true

                            // 第一个插屏必须停留20秒才能发送红包消息
                            // 延迟20秒后再恢复定时器
                            messageHandler.postDelayed({
                                // This runs on messageHandler, so onDestroy or
                                // stopTimerForRiskControl drop it, and the flags are then not
                                // reset by this task.
                                isInterstitialAdShowing = false
                                lastInterstitialAdTime = System.currentTimeMillis()
                                resumeMessageTimer()
                                LogUtil.d(TAG, "20秒倒计时结束，已恢复红包消息发送")
                            }, 20000)

                        },
                        onClick = {
                            LogUtil.d(TAG, "第一个插屏广告被点击")
                        },
                        storageType = "feed",
                        sense = "12"
                    )
                },
                onError = { error ->
                    LogUtil.e(TAG, "第一个插屏广告 hb-pre-report 失败: $error，标记为已显示，允许发送红包消息")
                    isInterstitialAdShowing = false
                    lastInterstitialAdTime = System.currentTimeMillis()
                    isFirstInterstitialShown = true  // ⚠️ 关键：标记为已显示，允许发送红包消息
                    resumeMessageTimer()
                }
            )
        }


    // ========== 新流程核心逻辑 ==========

    /**
     * 立即执行preOpen
     * 规则：如果有待上报数据（feed/激励/宝箱）→ 立即上报preOpen
     *
     * 状态流转：
     * - preOpen成功 → 清除feed/enc/tr待上报数据，缓存preOpen响应
     * - preOpen失败 → 保留待上报数据，下次重试
     * - 无数据 → 跳过
     *
     * The request list is feed, then encourage, then treasure box. For example, 2 feed, 1
     * encourage and 0 treasure gives 3 items. On success all three stores are cleared and the
     * response is cached. On error nothing is cleared, so the same data is sent again next time.
     */
    fun immediatePreOpen() {
        // A call made while a request is in flight is dropped, not queued. The stores are read at
        // call time, and on success all three are cleared, not just the items that were sent.
        LogUtil.d("新流程", "━━━ immediatePreOpen 开始 ━━━")

        // 防重复调用
        if (isPreOpenInProgress) {
            LogUtil.d("新流程", "immediatePreOpen: 正在进行中，跳过")
            return
        }

        // 1. 检查是否有待上报数据
        val hasFeedAdData = AdReportStorage.getFeedAdReportList()
        val hasEncourageData = AdReportStorage.getEncourageReportList()
        val hasTreasureData = AdReportStorage.getTreasureBoxReportList()

        val preOpenList = mutableListOf<AdReportItem>()
        preOpenList.addAll(hasFeedAdData)
        preOpenList.addAll(hasEncourageData)
        preOpenList.addAll(hasTreasureData)

        // With nothing stored there is nothing to send, and any earlier cached response remains as
        // it is.
        if (preOpenList.isEmpty()) {
            LogUtil.d("新流程", "immediatePreOpen: 没有待上报数据，跳过")
            return
        }

        // 2. 立即上报preOpen
        LogUtil.d("新流程", "immediatePreOpen: 开始即时上报，feed=${hasFeedAdData.size}, encourage=${hasEncourageData.size}, treasure_box=${hasTreasureData.size}, 合计=${preOpenList.size}")

        // Set only after the empty check. Both response callbacks set it back to false.
        isPreOpenInProgress = true

        mMediator?.preOpen(
            reports = preOpenList,
            onSuccess = { preOpenRep ->
                LogUtil.d("新流程", "✅ immediatePreOpen: preOpen成功, trans_id=${preOpenRep.trans_id}, in_type=${preOpenRep.in_type}, amount=${preOpenRep.amount}")

                // 清除待上报的feed/enc/tr数据
                AdReportStorage.clearFeedAdReportList()
                AdReportStorage.clearEncourageReportList()
                AdReportStorage.clearTreasureBoxReportList()

                // 保存preOpen响应到缓存
                AdReportStorage.saveCachedPreOpenResponse(preOpenRep)

                isPreOpenInProgress = false
            },
            onError = { error ->
                LogUtil.e("新流程", "❌ immediatePreOpen: preOpen失败: $error，数据保留，下次重试")
                isPreOpenInProgress = false
            }
        )
    }

    /**
     * 信息流广告曝光回调：立即触发预开，并冻结聊天列表。
     */
    private fun onFeedAdExposure() {
        LogUtil.d("新流程", "📢 信息流广告曝光完成，触发即时 preOpen")
        // The preOpen starts before the freeze, so the response can be cached while the ad stays
        // in view.
        immediatePreOpen()
        freezeChatForFeedAd()
    }

    /** 信息流广告展示后，保持列表可见一段时间，期间暂停消息入列并禁止用户滚动。 */
    internal fun freezeChatForFeedAd() {
        // Records whether the timer was already paused before the freeze. If it was running, the
        // freeze pauses it and the unlock resumes it 3.5 s later. If a dialog had paused it, the
        // unlock resumes only when that dialog closed during the freeze and set
        // feedAdResumePending. If the dialog is still open, the timer stays paused for that dialog
        // to resume.
        if (isFeedAdScrollLocked) {
            LogUtil.d("RedFragment", "信息流广告冻结已在进行中，跳过重复冻结")
            return
        }

        val wasMessageTimerPaused = isMessageTimerPaused
        isFeedAdScrollLocked = true
        feedAdResumePending = false
        // chatList.size - 1 is -1 for an empty list. scrollToBottom then falls back to the list
        // end, because it requires a non-negative position.
        feedAdFrozenPosition = chatList.size - 1

        if (!wasMessageTimerPaused) {
            pauseMessageTimer()
        }

        (recyclerView.layoutManager as? LockableLinearLayoutManager)?.isScrollEnabled = false

        // A new freeze replaces any pending unlock. Only one unlock runnable can be queued.
        feedAdUnlockRunnable?.let { messageHandler.removeCallbacks(it) }
        feedAdUnlockRunnable = Runnable {
            isFeedAdScrollLocked = false
            feedAdUnlockRunnable = null
            (recyclerView.layoutManager as? LockableLinearLayoutManager)?.isScrollEnabled = true
            LogUtil.d("RedFragment", "信息流广告保持可见${FEED_AD_HOLD_VISIBLE_TIME / 1000}秒结束，恢复聊天流")

            // The condition puts back the timer state from before the freeze and also honours any
            // resume requested during it.
            if (!wasMessageTimerPaused || feedAdResumePending) {
                resumeMessageTimer()
            }
            feedAdResumePending = false
            // The list jumps to the newest message once it is unlocked, since messages stopped
            // arriving while it was frozen.
            scrollToBottom()
        }
        messageHandler.postDelayed(feedAdUnlockRunnable!!, FEED_AD_HOLD_VISIBLE_TIME)
        LogUtil.d("RedFragment", "信息流广告已曝光，${FEED_AD_HOLD_VISIBLE_TIME / 1000}秒内暂停消息入列表并禁止滚动")
    }

    /**
     * Each tick adds at most one item. The guards skip the whole tick, and the count is left
     * unchanged while anything is blocking. After the count rises, a red packet takes priority
     * over a feed ad, and a feed ad over a normal line. The interstitial check runs before that
     * choice, so an ad attempt and a message can come from the same tick.
     */
    private fun addRandomMessage() {
        if (!isAdded || isHidden || isPagePaused) {
            LogUtil.d("RedFragment", "Fragment 不可见/暂停，跳过本次消息发送")
            return
        }

        if (isInterstitialAdShowing) {
            LogUtil.d("RedFragment", "插屏正在显示，跳过本次消息发送")
            return
        }
        if (isRewardVideoPlaying) {
            LogUtil.d("RedFragment", "激励视频正在播放，跳过本次消息发送")
            return
        }
        if (isRedPacketDialogShowing) {
            LogUtil.d("RedFragment", "红包弹窗正在显示，跳过本次消息发送")
            return
        }
        if (isMarketingDialogShowing) {
            LogUtil.d("RedFragment", "营销弹窗正在显示，跳过本次消息发送")
            return
        }
        if (isMessageTimerPaused) {
            LogUtil.d("RedFragment", "定时器已暂停（弹窗显示中），跳过本次消息发送")
            return
        }

        messageCount += 1

        // With the default 30,000 ms, the step is 10, so the attempt comes at counts 10, 20, 30
        // and so on. An attempt that starts sets isInterstitialAdShowing, and later ticks then
        // skip until the ad closes.
        if (messageCount % interstitialMessageStep() == 0) {
            tryShowInterstitialAdForMessage()
        }

        if (messageCount >= nextRedPacketMessageCount) {
            LogUtil.d("RedFragment", "📋 第${messageCount}条消息，发送红包")
            // The next threshold is set before the message is added, so it counts from the current
            // position. A 17-message interval at count 40 puts the next red packet at 57.
            nextRedPacketMessageCount = messageCount + redPacketMessageInterval()
            addRedPacketMessage()
            return
        }

        // With the default 18,000 ms step of 6, feed ads come at counts 5, 11, 17 and so on,
        // unless a red packet takes that tick. With a step of 1 the test is 0 == 0, so every tick
        // that is not a red packet becomes a feed ad.
        if (messageCount % feedAdMessageStep() == feedAdMessageStep() - 1) {
            LogUtil.d("RedFragment", "📋 第${messageCount}条消息，触发信息流广告")
            addFeedAdMessage()
            return
        }

        addNormalMessage()
    }

    /**
     * The default delay is 17 to 23 ticks of 3000 ms (51,000 to 69,000 ms), and scene 11 from the
     * profile can replace it. The value is treated as milliseconds and rounded up to whole
     * 3-second ticks, with a minimum of 1. For example, 51,000 gives 17 and 10,000 gives 4.
     */
    private fun redPacketMessageInterval(): Int {
        val minDelay = (17 + Random.nextInt(0, 7)) * 3000L
        val intervalSeconds = ProfileGate.getSceneInterval(11, minDelay)
        return max(1, ((intervalSeconds + 2999) / 3000).toInt())
    }

    /**
     * The same rounding for scene 12: 30,000 ms gives 10 ticks. A value of 0 or less still gives
     * 1.
     */
    private fun interstitialMessageStep(): Int {
        val intervalSeconds = ProfileGate.getSceneInterval(12, 30000L)
        return max(1, ((intervalSeconds + 2999) / 3000).toInt())
    }

    /**
     * The same rounding for scene 13: 18,000 ms gives 6 ticks, and 4,000 ms gives 2, because 6999
     * / 3000 rounds down to 2.
     */
    private fun feedAdMessageStep(): Int {
        val intervalSeconds = ProfileGate.getSceneInterval(13, 18000L)
        return max(1, ((intervalSeconds + 2999) / 3000).toInt())
    }

    /**
     * Profile messages are preferred, and the username always comes from mMediator.
     * Random.nextInt(n) requires n > 0, so these lookups assume the usernames, messages and
     * avatars pools are non-empty.
     */
    private fun addNormalMessage() {
        val profileMessages = ProfileGate.getChatMessages()
        val chatItem = if (profileMessages.isNotEmpty()) {
            val selectedMessage = profileMessages[Random.nextInt(profileMessages.size)]
            val contentType = selectedMessage.content_type ?: "text"
            ChatItem(
                itemType = 0,
                avatar = selectedMessage.avatar ?: "",
                username = mMediator?.usernames?.get(Random.nextInt(mMediator?.usernames?.size ?: 0)) ?: "",
                message = selectedMessage.content ?: "",
                contentType = contentType,
                imageUrl = if (contentType == "image") selectedMessage.content else null
            )
        } else {
            val messageIndex = Random.nextInt(mMediator?.messages?.size ?: 0)
            val usernameIndex = Random.nextInt(mMediator?.usernames?.size ?: 0)
            val avatarIndex = Random.nextInt(mMediator?.avatars?.size ?: 0)
            ChatItem(
                itemType = 0,
                avatar = mMediator?.avatars?.get(avatarIndex) ?: "",
                username = mMediator?.usernames?.get(usernameIndex) ?: "",
                message = mMediator?.messages?.get(messageIndex) ?: ""
            )
        }

        synchronized(chatList) {
            // The oldest item is removed from both the list and the adapter under the lock, so
            // indices in the two stay equal before the new item is appended.
            if (chatList.size >= MAX_CHAT_LIST_SIZE) {
                chatList.removeAt(0)
                chatAdapter.remove(0)
                LogUtil.d("RedFragment", "列表已满，移除最旧消息")
            }
            chatList.add(chatItem)
        }

        // The adapter is updated outside the lock, after chatList already holds the item.
        chatAdapter.addData(chatItem)
        scrollToBottom()
        LogUtil.d("RedFragment", "添加普通消息，当前消息数量: ${chatList.size}")
    }

    private fun addRedPacketMessage() {
        val usernameIndex = Random.nextInt(mMediator?.usernames?.size ?: 0)
        val avatarIndex = Random.nextInt(mMediator?.avatars?.size ?: 0)
        // All older red packets are expired before the new one is added, so only the newest packet
        // in the chat can be opened.
        expireAllPreviousRedPackets()

        val chatItem = ChatItem(
            itemType = 1,
            avatar = mMediator?.avatars?.get(avatarIndex) ?: "",
            username = mMediator?.usernames?.get(usernameIndex) ?: ""
        )

        synchronized(chatList) {
            if (chatList.size >= MAX_CHAT_LIST_SIZE) {
                chatList.removeAt(0)
                chatAdapter.remove(0)
                LogUtil.d("RedFragment", "列表已满，移除最旧消息")
            }
            chatList.add(chatItem)
        }

        chatAdapter.addData(chatItem)
        scrollToBottom()
    }

    /**
     * Marks every unexpired red packet as expired and refreshes each changed row. The chatList
     * index is used as the adapter position, which holds because the two are kept in step.
     */
    private fun expireAllPreviousRedPackets() {
        val positionsToRefresh = mutableListOf<Int>()

        synchronized(chatList) {
            chatList.forEachIndexed { index, item ->
                if (item.itemType == 1 && !item.isExpired) {
                    item.isExpired = true
                    positionsToRefresh.add(index)
                    LogUtil.d("RedFragment", "将位置 $index 的红包设置为已领取状态")
                }
            }
        }

        if (positionsToRefresh.isNotEmpty()) {
            positionsToRefresh.forEach { position ->
                chatAdapter.notifyItemChanged(position)
            }
            LogUtil.d("RedFragment", "刷新 ${positionsToRefresh.size} 个过期红包的界面")
        }
    }

    private fun getFeedAdWidthDp(): Int {
        // Before the first layout, the list width is 0, so the screen width in dp is used instead.
        val rawWidthDp = if (recyclerView.width > 0) {
            UIUtils.px2dip(requireContext(), recyclerView.width)
        } else {
            UIUtils.getScreenWidthDp(requireContext()).toInt()
        }
        return rawWidthDp.coerceAtLeast(0)
    }

    private fun addFeedAdMessage() {
        // A throttled tick adds nothing at all, because addRandomMessage returns right after
        // calling this.
        if (!FeedAdThrottleManager.canRequest()) {
            LogUtil.d("RedFragment", "📋 信息流广告冷却中，跳过本次请求")
            return
        }
        // Recorded before the request, so failed requests also count toward the throttle.
        FeedAdThrottleManager.recordRequest()
        LogUtil.d("RedFragment", "📋 信息流广告：开始请求hb-pre-report")

        // This method appends no chat item. A loaded ad is handed to FeedAdLoadedHandler together
        // with this fragment and laquResponse, and failures go to FeedAdHbReportFailedHandler.
        mMediator?.hbPreReport(
            onSuccess = { laquResponse ->
                LogUtil.d("RedFragment", "📋 信息流广告：hb-pre-report成功，开始加载广告，isIs_allow=${laquResponse.isIs_allow}")
                adManager.loadFeedAd(
                    laquResponse = laquResponse,
                    onSuccess = FeedAdLoadedHandler(this, laquResponse),
                    onError = {
                        LogUtil.d("RedFragment", "📋 信息流广告加载失败: $it")
                    },
                    storageType = "feed",
                    sense = "13",
                    adWidth = getFeedAdWidthDp()
                )
            },
            onError = FeedAdHbReportFailedHandler
        )
    }

    fun scrollToBottom() {
        // Posted so that the scroll runs after pending adapter changes. The target is read when it
        // runs, not when it is posted.
        recyclerView.post {
            // feed 广告锁定时：滚到固定的 feedAdFrozenPosition，广告位不动
            val targetPosition = if (isFeedAdScrollLocked && feedAdFrozenPosition >= 0) {
                feedAdFrozenPosition
            } else {
                chatList.size - 1
            }

            recyclerView.scrollToPosition(targetPosition)

            LogUtil.d("RedFragment", "📋 scrollToBottom: position=$targetPosition, chatList.size=${chatList.size}, adapter.itemCount=${chatAdapter.getItemCount()}")
        }
    }

    /**
     * 等待 Feed 广告所在项布局完成，期间多次滚动到底部
     */
    fun scrollFeedAdToBottomWhenLayoutReady(position: Int) {
        // A feed ad can change height as its content loads. For 1.2 s every layout change of its
        // row scrolls again, and then the listener is removed. If the row does not exist yet,
        // there is a single retry after 300 ms.
        recyclerView.post {
            val vh = recyclerView.findViewHolderForAdapterPosition(position)
            if (vh == null) {
                recyclerView.postDelayed({ scrollToBottom() }, 300)
                return@post
            }
            val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                scrollToBottom()
            }
            vh.itemView.addOnLayoutChangeListener(listener)
            scrollToBottom()
            recyclerView.postDelayed({
                vh.itemView.removeOnLayoutChangeListener(listener)
                scrollToBottom()
            }, 1200)
        }
    }

    /**
     * 处理红包点击事件
     */
    private fun onRedPacketClicked(position: Int) {
        // Claiming goes in order: debounce, busy check, bounds and expiry check, then mark
        // expired. The packet is marked expired before any network call, so a second tap on the
        // same packet shows the grabbed toast. A cached response with a trans_id is used and
        // removed at once; otherwise a fresh preOpen is sent with all stored reports.
        val currentTime = System.currentTimeMillis()

        // 防抖检查
        if (currentTime - lastRedPacketClickTime < RED_PACKET_CLICK_INTERVAL) {
            LogUtil.d("RedFragment", "点击过快，忽略本次点击")
            return
        }
        lastRedPacketClickTime = currentTime

        // 检查是否正在处理
        if (isProcessingRedPacket) {
            LogUtil.d("RedFragment", "正在处理红包，忽略本次点击")
            return
        }

        // 检查红包是否还存在
        val isExpired = synchronized(chatList) {
            // synchronized is inline, so this return leaves onRedPacketClicked itself and not only
            // the block.
            if (position < 0 || position >= chatList.size) {
                LogUtil.e("RedFragment", "红包位置无效: $position, 列表大小: ${chatList.size}")
                return
            }
            chatList[position].isExpired
        }

        if (isExpired) {
            ToastUtils.showShort("红包已经被抢完了")
            LogUtil.d("RedFragment", "红包已过期，显示提示")
            return
        }

        // 标记为过期
        synchronized(chatList) {
            if (position >= 0 && position < chatList.size) {
                chatList[position].isExpired = true
            }
        }

        // 开始处理
        isProcessingRedPacket = true

        // 显示红包加载状态
        chatAdapter.setRedPacketLoading(position)
        LogUtil.d("RedFragment", "设置红包加载状态，position: $position")

        LogUtil.d("新流程", "🧧 ════════════════════════════════════════════════════")
        LogUtil.d("新流程", "🧧 点击红包，开始新流程")


        // 检查是否有缓存
        val cachedResponse = AdReportStorage.getCachedPreOpenResponse()
        // A cached response without a trans_id is treated as no cache and goes to the fresh
        // preOpen.
        if (cachedResponse != null && cachedResponse.trans_id != null) {
            // 有缓存，直接使用
            LogUtil.d("新流程", "✅ 使用缓存的 PreOpenResponse, in_type=${cachedResponse.in_type}, trans_id=${cachedResponse.trans_id}, amount=${cachedResponse.amount}")


            // 缓存currentTransId
            currentTransId = cachedResponse.trans_id

            // 关闭加载状态
            chatAdapter.setRedPacketLoading(-1)

            // 清空缓存，避免下次重复使用
            AdReportStorage.clearCachedPreOpenResponse()

            // 处理红包
            processRedPacketWithResponse(cachedResponse)
        } else {
            // 没有缓存，主动调用preOpen接口拿新的PreOpenResponse
            LogUtil.d("新流程", "🧧 缓存为空，主动调preOpen获取新的PreOpenResponse")

            // 收集上报数据
            val feedAdData = AdReportStorage.getFeedAdReportList()
            val encourageData = AdReportStorage.getEncourageReportList()
            val treasureBoxData = AdReportStorage.getTreasureBoxReportList()

            val allReportData = mutableListOf<AdReportItem>()
            allReportData.addAll(feedAdData)
            allReportData.addAll(encourageData)
            allReportData.addAll(treasureBoxData)

            // 调preOpen获取新的PreOpenResponse
            mMediator?.preOpen(allReportData, { freshResponse ->
                LogUtil.d("新流程", "🧧 主动preOpen成功, trans_id=${freshResponse.trans_id}, amount=${freshResponse.amount}")

                // 清本地存储
                AdReportStorage.clearFeedAdReportList()
                AdReportStorage.clearEncourageReportList()
                AdReportStorage.clearTreasureBoxReportList()

                // 缓存新的PreOpenResponse
                AdReportStorage.saveCachedPreOpenResponse(freshResponse)
                // The fresh response is also saved to the cache. The hb_dialog and open paths
                // clear that cache once an open succeeds.
                currentTransId = freshResponse.trans_id

                // 用新的数据处理红包流程
                processRedPacketWithResponse(freshResponse)
            }, { error ->
                LogUtil.e("新流程", "🧧 主动preOpen失败: $error，红包抢完了")
                ToastUtils.showShort("红包已经被抢完了")
                // 关闭加载状态
                chatAdapter.setRedPacketLoading(-1)
                // The packet stays marked as expired after a failure, so this packet cannot be
                // tapped again.
                isProcessingRedPacket = false
            })
        }
    }

    /**
     * 处理红包的主要逻辑（独立出来供复用）
     */
    private fun processRedPacketWithResponse(cachedResponse: PreOpenResponse) {
        // "toast" resumes the timer here. "dialog" relies on showSimpleMessageDialog, which pauses
        // and resumes it itself. The three dialog types keep isProcessingRedPacket true until
        // their own flow ends, and anything else falls back to the waiting toast.
        when (cachedResponse.in_type) {
            "toast" -> {
                LogUtil.d("新流程", "🧧 in_type=toast → 显示提示")
                ToastUtils.showLong(cachedResponse.message)
                clearCurrentRequestData()
                isProcessingRedPacket = false
                resumeMessageTimer()
            }

            "dialog" -> {
                LogUtil.d("新流程", "🧧 in_type=dialog → 显示消息弹窗")
                // 显示简单消息弹窗
                showSimpleMessageDialog(cachedResponse)
                clearCurrentRequestData()
                isProcessingRedPacket = false
            }

            "hb_dialog" -> {
                LogUtil.d("新流程", "🧧 in_type=hb_dialog → 直接开红包")
                // 调用openRedPacket并显示奖励弹窗
                showHbDialogForNewFlow(cachedResponse)
            }

            "jl_dialog", "cp_dialog" -> {
                LogUtil.d("新流程", "🧧 in_type=${cachedResponse.in_type} → 显示红包弹窗（需看广告）")
                // 使用新流程的弹窗显示
                showRedPacketPreOpenDialogForNewFlow(cachedResponse)
            }

            else -> {
                ToastUtils.showLong("红包正在路上  请耐心等待。")
                LogUtil.d("新流程", "⚠️ 未知的in_type: ${cachedResponse.in_type}")
                clearCurrentRequestData()
                isProcessingRedPacket = false
                resumeMessageTimer()
            }
        }
    }

    /**
     * 显示红包预开弹窗（新流程）
     */
    private fun showRedPacketPreOpenDialogForNewFlow(response: PreOpenResponse) {
        // Two ways out: a close through onOpenListener ends the flow and tries an interstitial. An
        // open through onOpenClickListener hands over to an ad, a reward video for jl_dialog and
        // an interstitial for cp_dialog. The ad then opens the red packet with currentTransId.
        context?.let { ctx ->
            LogUtil.d("新流程", "🎁 显示红包预开弹窗，in_type=${response.in_type}")

            // 暂停消息显示
            pauseMessageTimer()

            // 设置标志位
            isRedPacketDialogShowing = true

            try {
                // 创建红包预开弹窗
                val dialog = RedPacketPreOpenDialog(
                    ctx, response,
                    onOpenListener = {
                        LogUtil.d("新流程", "🎁 红包预开弹窗关闭")

                        // 恢复消息显示
                        resumeMessageTimer()
                        isRedPacketDialogShowing = false

                        isProcessingRedPacket = false

                        // 清理数据
                        clearCurrentRequestData()
                        currentRedPacketDialog = null

                        // 关闭红包预开弹窗后，尝试触发插屏广告
                        LogUtil.d("新流程", "🎁 红包预开弹窗关闭，尝试触发插屏")
                        tryTriggerInterstitialAd()
                    },
                    onOpenClickListener = {
                        // 弹窗已关闭（不走 onOpenListener）：清除弹窗标志与引用，广告失败后聊天才能继续
                        isRedPacketDialogShowing = false
                        currentRedPacketDialog = null
                        // 开启自动弹视频：jl_dialog 看激励视频，cp_dialog 看插屏，之后再开红包
                        if (response.in_type == "cp_dialog") loadInterstitialAdForNewFlow() else loadRewardVideoAdForNewFlow()
                    },
                    onFeedAdExposureListener = {
                        // 信息流广告曝光时触发 immediatePreOpen
                        LogUtil.d("新流程", "📢 红包弹窗信息流广告曝光，触发即时 preOpen")
                        immediatePreOpen()
                    },
                    animationType = RedPacketPreOpenDialog.AnimationType.FLIP_HORIZONTAL // 翻转效果
                )

                // Stored before show so that the blocking checks see the dialog even during its
                // entry animation.
                currentRedPacketDialog = dialog
                dialog.show()
            } catch (e: Exception) {
                LogUtil.e("新流程", "❌ 显示红包预开弹窗异常: ${e.message}")
                resumeMessageTimer()
                isRedPacketDialogShowing = false
                isProcessingRedPacket = false
                clearCurrentRequestData()
            }
        }
    }

    /**
     * 处理 hb_dialog（新流程）
     */
    private fun showHbDialogForNewFlow(response: PreOpenResponse) {
        // A null trans_id is sent as an empty string. The reports list is empty because this
        // in_type needs no ad.
        LogUtil.d("新流程", "💰 hb_dialog 直接开红包，trans_id=${response.trans_id}")

        // 暂停消息显示
        pauseMessageTimer()

        // 设置标志位
        isRedPacketDialogShowing = true

        // 直接调用openRedPacket并显示奖励弹窗
        mMediator?.openRedPacket(response.trans_id ?: "", emptyList(), { openResponse ->
            LogUtil.d("新流程", "✅ openRedPacket成功，金额: ${openResponse.amount}")
            // isValidOpenAmount rejects null, blank, non-numeric, zero and negative amounts. For
            // example, "0.00" fails and " 0.5 " passes.
            if (!isValidOpenAmount(openResponse.amount)) {
                LogUtil.e("新流程", "❌ openRedPacket金额无效(${openResponse.amount})，视为失败")
                ToastUtils.showShort("红包领取失败，请稍后再试")
                isProcessingRedPacket = false
                isRedPacketDialogShowing = false
                resumeMessageTimer()
                return@openRedPacket
            }

            // 清除缓存
            AdReportStorage.clearCachedPreOpenResponse()

            // 显示红包奖励弹窗
            showRedPacketRewardDialogForNewFlow(openResponse)
        }, { error ->
            LogUtil.e("新流程", "❌ openRedPacket失败: $error")
            ToastUtils.showShort("红包领取失败")
            isProcessingRedPacket = false
            isRedPacketDialogShowing = false
            resumeMessageTimer()
        })
    }

    /**
     * 加载激励视频（新流程）
     */
    private fun loadRewardVideoAdForNewFlow() {
        // A reward video for jl_dialog. Only onRewardVerify goes on to open the packet. A failed
        // load, a skip and a failed hbPreReport all undo the flags and resume the timer without
        // opening anything.
        LogUtil.d("新流程", "🎬 开始加载激励视频")
        // 暂停消息推送
        pauseMessageTimer()
        isRewardVideoPlaying = true
        isRewardVerified = false
        
        // 调用hb-pre-report接口（type=激励视频，value=11）
        mMediator?.hbPreReport("JL", "11", { laquResponse ->
            LogUtil.d("新流程", "🎬 激励视频hb-pre-report成功")
            // 请求接口成功后，再调用BU加载激励视频
            val user = JsonUtils.getNewUser()
            adManager.loadRewardVideoAd(
                laquResponse,
                user.user_id,
                onExposure = { LogUtil.d("新流程", "🎬 激励视频加载成功") },  // 加载成功
                onFail = {  // 加载失败，不弹Toast
                    LogUtil.e("新流程", "❌ 激励视频加载失败")
                    isRewardVideoPlaying = false
                    hideLoadingDialog()
                    // 恢复消息推送
                    resumeMessageTimer()
                    isProcessingRedPacket = false
                    // 确保不调用openRedPacket
                    LogUtil.e("新流程", "❌ 激励视频加载失败，不调用openRedPacket")
                },
                onRewardVerify = {
                    LogUtil.d("新流程", "✅ 广告播放下载成功")
                    isRewardVideoPlaying = false
                    isRewardVerified = true
                    // 调用openRedPacket接口（不传reports）
                    callOpenThenPreOpenForNewFlow()
                },
                onSkipped = {
                    LogUtil.e("新流程", "❌ 广告播放下载失败")
                    isRewardVideoPlaying = false
                    hideLoadingDialog()
                    // 恢复消息推送
                    resumeMessageTimer()
                    isProcessingRedPacket = false
                    // 确保不调用openRedPacket
                    LogUtil.e("新流程", "❌ 广告播放下载失败，不调用openRedPacket")
                },
                storageType = "encourage",
                sense = "11"
            )
        }, { errorMsg ->
            LogUtil.e("新流程", "❌ 激励视频hb-pre-report失败: $errorMsg")
            isRewardVideoPlaying = false
            hideLoadingDialog()
            // 恢复消息推送
            resumeMessageTimer()
            isProcessingRedPacket = false
            // 接口请求失败不弹窗
            LogUtil.e("新流程", "❌ 激励视频hb-pre-report失败，不弹Toast")
        })
    }

    /**
     * 调用openRedPacket接口，成功后立即调用preOpen接口并显示红包弹窗
     */
    private fun callOpenThenPreOpenForNewFlow() {
        // Uses the currentTransId set by the click. After a successful open, the reward dialog and
        // the next preOpen start together, so the next tap can find a cached response.
        val transId = currentTransId
        if (transId == null) {
            LogUtil.e("新流程", "❌ transId为空，无法调用openRedPacket")
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }
        LogUtil.d("新流程", "💰 先调用openRedPacket，transId=$transId（不带reports）")
        // 创建空的reports列表
        val emptyReports = emptyList<AdReportItem>()
        
        mMediator?.openRedPacket(transId, emptyReports, { openResponse ->
            LogUtil.d("新流程", "✅ openRedPacket成功，金额: ${openResponse.amount}")
            
            // open 返回金额无效时，不显示红包奖励弹窗，也不刷新账户余额
            if (!isValidOpenAmount(openResponse.amount)) {
                LogUtil.e("新流程", "❌ openRedPacket金额无效(${openResponse.amount})，视为失败")
                ToastUtils.showShort("红包领取失败，请稍后再试")
                isProcessingRedPacket = false
                resumeMessageTimer()
                return@openRedPacket
            }
            
            // openRedPacket 成功后清空本地缓存的预拉取响应
            com.landavan.juhuang.utils.AdReportStorage.clearCachedPreOpenResponse()
            
            // 显示红包奖励弹窗
            showRedPacketRewardDialogForNewFlow(openResponse)
            
            // 在显示红包弹窗的同时，立即调用preOpen接口（带上报数据）
            callPreOpenAfterOpenForNewFlow()
            
        }, { errorMsg ->
            LogUtil.e("新流程", "❌ openRedPacket失败: $errorMsg")
            isProcessingRedPacket = false
            resumeMessageTimer()
            ToastUtils.showShort("红包领取失败")
        })
    }

    /**
     * 调用preOpen接口（在open接口成功后，显示红包弹窗的同时调用，带上报数据）
     */
    private fun callPreOpenAfterOpenForNewFlow() {
        // The request is sent even with all three lists empty, so a new response is fetched after
        // every ad-gated open. The result handling lives in PreOpenCacheHandler and
        // PreOpenFailedHandler.
        val feedList = AdReportStorage.getFeedAdReportList()
        val encourageList = AdReportStorage.getEncourageReportList()
        val treasureBoxList = AdReportStorage.getTreasureBoxReportList()
        
        val allReports = mutableListOf<AdReportItem>().apply {
            addAll(feedList)
            addAll(encourageList)
            addAll(treasureBoxList)
        }
        
        if (allReports.isEmpty()) {
            LogUtil.d("新流程", "所有桶数据均为空，仍需调preOpen获取新的PreOpenResponse")
        } else {
            LogUtil.d("新流程", "📤 open后调preOpen上报数据，feed=${feedList.size}, encourage=${encourageList.size}, treasure_box=${treasureBoxList.size}, 合计=${allReports.size}")
        }
        
        // 带上三个 List 集合发给服务端，无论是否为空都必须调用
        mMediator?.preOpen(allReports, PreOpenCacheHandler, PreOpenFailedHandler)
    }

    /** 校验 open 接口返回金额：非空、数值有效且大于 0 时认为有效 */
    internal fun isValidOpenAmount(amount: String?): Boolean {
        // Trims, then parses as Double, and only strictly positive numbers pass. For example, "
        // 1.20 " gives true; "0", "0.0", "-1", "abc" and null give false. The literal checks in
        // the older open paths reject only blank and "0", so "0.00" passes those.
        val value = amount?.trim()?.toDoubleOrNull() ?: return false
        return value > 0.0
    }

    /**
     * 显示红包奖励弹窗（新流程）
     */
    internal fun showRedPacketRewardDialogForNewFlow(openResponse: PreOpenResponse) {
        // Shared by the ad-gated open and the treasure-box dialog. On close, it reloads the
        // balance, plays the coin sound, clears the processing flag, resumes the timer and then
        // tries an interstitial.
        if (!isValidOpenAmount(openResponse.amount)) {
            LogUtil.e("新流程", "❌ open金额无效(${openResponse.amount})，不显示红包奖励弹窗")
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtil.e("新流程", "❌ Activity 无效，无法显示红包奖励弹窗")
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }
        context?.let { ctx ->
            LogUtil.d("新流程", "💰 显示红包奖励弹窗，金额: ${openResponse.amount}")
            
            // 暂停消息推送
            pauseMessageTimer()
            
            isRedPacketDialogShowing = true
            
            // 先关闭可能存在的旧弹窗，避免叠加
            try {
                // The previous reward dialog is dismissed before a new one is assigned, so two
                // never stack.
                currentRewardDialog?.dismiss()
            } catch (e: Exception) {
                LogUtil.e("新流程", "关闭旧的红包奖励弹窗异常: ${e.message}")
            }
            
            try {
                currentRewardDialog = com.landavan.juhuang.ui.dialog.RedPacketRewardDialog(
                    requireActivity(),
                    openResponse,
                    {
                        // 关闭回调：刷新余额，播放金币音效，然后触发插屏广告
                        LogUtil.d("新流程", "💰 红包奖励弹窗已关闭，更新余额")
                        currentRewardDialog = null
                        isRedPacketDialogShowing = false
                        loadAccountBalance()
                        playCoinSound()
                        
                        // 重置标志位，允许用户继续领取
                        isProcessingRedPacket = false
                        
                        // 弹窗关闭后立即恢复消息推送
                        resumeMessageTimer()
                        
                        // 触发插屏广告
                        tryTriggerInterstitialAd()
                    }
                )
                currentRewardDialog?.show()
            } catch (e: Exception) {
                LogUtil.e("新流程", "❌ 显示红包奖励弹窗异常: ${e.message}")
                // 异常时恢复消息推送
                resumeMessageTimer()
                isRedPacketDialogShowing = false
                // 重置标志位，允许用户重新领取
                isProcessingRedPacket = false
                currentRewardDialog = null
            }
        }
    }

    /**
     * 加载插屏广告（新流程）
     */
    private fun loadInterstitialAdForNewFlow() {
        // An interstitial for cp_dialog. After the ad closes, the packet is opened with
        // currentTransId, and the response goes to NewFlowOpenResponseCallback. A failed load or
        // hbPreReport shows AdLoadFailedDialog instead, and nothing is opened.
        LogUtil.d("新流程", "📺 开始加载红包插屏广告（cp_dialog）")
        // 暂停消息推送
        pauseMessageTimer()
        isInterstitialAdShowing = true
        
        // 调用hb-pre-report接口（type=红包插屏，value=6）
        mMediator?.hbPreReport("CP", "6", { laquResponse ->
            LogUtil.d("新流程", "📺 红包插屏hb-pre-report成功")
            // 请求接口成功后，再调用BU加载插屏广告
            adManager.loadInterstitialAd(
                laquResponse,
                onClick = NewFlowInterstitialAdClickedCallback,
                onFail = {
                    LogUtil.e("新流程", "❌ 插屏广告加载失败")
                    cancelAdLoadTimeout()
                    isInterstitialAdShowing = false
                    hideLoadingDialog()
                    // 恢复消息推送
                    resumeMessageTimer()
                    isProcessingRedPacket = false
                    showAdLoadFailedDialog()
                },  // 加载失败，弹AdLoadFailedDialog
                onExposure = {
                    LogUtil.d("新流程", "📺 插屏广告显示成功")
                },
                onDismiss = {
                    LogUtil.d("新流程", "📺 插屏广告关闭")
                    isInterstitialAdShowing = false
                    // 恢复消息推送
                    resumeMessageTimer()
                    isProcessingRedPacket = false
                    mMediator?.openRedPacket(currentTransId ?: "", emptyList(), NewFlowOpenResponseCallback(this))
                },
                storageType = "feed",
                sense = "6"
            )
        }, { errorMsg ->
            LogUtil.e("新流程", "❌ 红包插屏hb-pre-report失败: $errorMsg")
            cancelAdLoadTimeout()
            isInterstitialAdShowing = false
            hideLoadingDialog()
            // 恢复消息推送
            resumeMessageTimer()
            isProcessingRedPacket = false
            showAdLoadFailedDialog()
        })
    }

    /**
     * 播放金币到账音效
     */
    private fun playCoinSound() {
        // MediaPlayer.create returns null when it fails, and the apply block is then skipped. The
        // player is released on completion or error. Returning true from the error listener marks
        // the error as handled, so the completion listener is not also called.
        try {
            // 先释放之前的播放器
            releaseCoinSoundPlayer()
            
            // 创建并播放金币到账音效
            coinSoundPlayer = MediaPlayer.create(context, R.raw.coin_sound)
            coinSoundPlayer?.apply {
                setOnCompletionListener {
                    releaseCoinSoundPlayer()
                }
                setOnErrorListener { _, _, _ ->
                    releaseCoinSoundPlayer()
                    true
                }
                start()
            }
            LogUtil.d("RedFragment", "播放金币到账音效")
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "播放金币到账音效失败: ${e.message}")
            releaseCoinSoundPlayer()
        }
    }

    /**
     * 释放音效播放器
     */
    private fun releaseCoinSoundPlayer() {
        // The finally block sets the field to null even if stop or release throws. A second call
        // with no player does nothing.
        try {
            coinSoundPlayer?.apply {
                if (isPlaying) {
                    stop()
                }
                release()
            }
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "释放音效播放器异常: ${e.message}")
        } finally {
            coinSoundPlayer = null
        }
    }

    /**
     * 显示加载动画弹窗 - 使用KProgressHUD
     */
    override fun showLoadingDialog() {
        // The HUD cannot be cancelled by the user, so it stays until hideLoadingDialog or the
        // 15-second load timeout removes it. Nothing is shown when the activity is missing or
        // finishing.
        try {
            val ctx = activity
            if (ctx != null && !ctx.isFinishing) {
                loadingDialog = KProgressHUD.create(ctx)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("加载中...")
                    .setDetailsLabel("请稍候")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()
                LogUtil.d("RedFragment", "显示加载动画")
            }
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示加载动画失败: ${e.message}")
        }
    }

    /**
     * 隐藏加载动画弹窗 - 关闭KProgressHUD
     */
    override fun hideLoadingDialog() {
        try {
            loadingDialog?.dismiss()
            loadingDialog = null
            LogUtil.d("RedFragment", "隐藏加载动画")
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "隐藏加载动画失败: ${e.message}")
        }
    }

    /**
     * 处理广告加载失败 - 显示弹窗
     */
    internal fun showAdLoadFailedDialog() {
        context?.let { ctx ->
            try {
                // The dialog's callback is empty. It does not change any timer or flag, so callers
                // reset their state before showing it.
                val dialog = AdLoadFailedDialog(ctx) { }
                dialog.show()
            } catch (e: Exception) {
                LogUtil.e("RedFragment", "显示广告加载失败弹窗异常: ${e.message}")
            }
        }
    }

    /**
     * 显示广告未看完弹窗
     */
    private fun showAdNotCompletedDialog() {
        // Retry clears the pending data before loadRewardVideoAd. pendingTransId is therefore
        // null, and that call copies currentTransId and currentRequestReports again as on a first
        // attempt.
        val ctx = context ?: return

        try {
            LogUtil.d("RedFragment", "显示广告未看完弹窗，暂停定时器")
            pauseMessageTimer()

            AdNotCompletedDialog(
                context = ctx,
                onRetryClick = {
                    // 重新看广告
                    LogUtil.d("RedFragment", "用户选择重新看广告")
                    clearPendingData()
                    showLoadingDialog()
                    loadRewardVideoAd()
                },
                onCancelClick = {
                    LogUtil.d("RedFragment", "用户取消观看广告，恢复定时器")
                    clearPendingData()
                    isProcessingRedPacket = false
                    resumeMessageTimer()
                }
            ).show()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示广告未看完弹窗异常: ${e.message}")
            clearPendingData()
            isProcessingRedPacket = false
            resumeMessageTimer()
        }
    }

    /**
     * 清理待处理数据
     */
    private fun clearPendingData() {
        // Resets only the reward-video state and the first-preOpen fallback. currentTransId and
        // currentRequestReports are cleared separately by clearCurrentRequestData.
        LogUtil.d("RedFragment", "清理待处理数据: transId=${pendingTransId}, isRewardVerified=$isRewardVerified")
        pendingTransId = null
        pendingReports = emptyList()
        isRewardVerified = false
        firstPreOpenTransId = null
        firstPreOpenResponse = null
    }

    /**
     * 启动广告加载超时计时器
     */
    private fun startAdLoadTimeout() {
        // Any earlier timer is cancelled first, so only one runs. If it fires, it clears every ad
        // and dialog flag and resumes the timer as though the ad had failed. A cancelAdLoadTimeout
        // before 15 s prevents all of this.
        cancelAdLoadTimeout()

        LogUtil.d("RedFragment", "启动广告加载超时计时器（15秒）")

        adLoadTimeoutRunnable = Runnable {
            LogUtil.e("RedFragment", "⚠️ 广告加载超时（15秒），自动关闭加载动画")

            hideLoadingDialog()
            isRewardVideoPlaying = false
            isInterstitialAdShowing = false
            isRedPacketDialogShowing = false
            isProcessingRedPacket = false
            resumeMessageTimer()
            clearPendingData()

            LogUtil.e("RedFragment", "⚠️ 广告加载超时，不弹Toast")
        }

        adLoadTimeoutHandler.postDelayed(adLoadTimeoutRunnable!!, AD_LOAD_TIMEOUT)
    }

    /**
     * 取消广告加载超时计时器
     */
    internal fun cancelAdLoadTimeout() {
        // Only removes the task from adLoadTimeoutHandler. Calling it with no timer pending does
        // nothing.
        adLoadTimeoutRunnable?.let {
            LogUtil.d("RedFragment", "取消广告加载超时计时器")
            adLoadTimeoutHandler.removeCallbacks(it)
            adLoadTimeoutRunnable = null
        }
    }

    /**
     * 显示红包预开弹窗
     */
    private fun showRedPacketPreOpenDialog(response: PreOpenResponse) {
        // The variant reached from callOpenRedPacketApi. Open stores this response and
        // currentTransId as the first-preOpen fallback, shows the HUD and starts
        // loadRewardVideoAd; close ends the flow and tries an interstitial.
        val ctx = context ?: return
        LogUtil.d("RedFragment", "显示红包预开弹窗，暂停消息定时器")
        pauseMessageTimer()
        isRedPacketDialogShowing = true

        try {
            currentRedPacketDialog = RedPacketPreOpenDialog(
                contextAll = ctx,
                preOpenResponse = response,
                onOpenListener = {
                    LogUtil.d("RedFragment", "红包预开弹窗关闭")
                    resumeMessageTimer()
                    isRedPacketDialogShowing = false
                    isProcessingRedPacket = false
                    clearCurrentRequestData()
                    currentRedPacketDialog = null
                    LogUtil.d("RedFragment", "红包预开弹窗关闭，尝试触发插屏")
                    tryTriggerInterstitialAd()
                },
                onOpenClickListener = {
                    // 弹窗已关闭（不走 onOpenListener）：清除弹窗引用
                    currentRedPacketDialog = null
                    firstPreOpenResponse = response
                    firstPreOpenTransId = currentTransId
                    showLoadingDialog()
                    loadRewardVideoAd()
                },
                animationType = RedPacketPreOpenDialog.AnimationType.FLIP_HORIZONTAL
            )
            currentRedPacketDialog?.show()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示红包预开弹窗异常: ${e.message}")
            resumeMessageTimer()
            isRedPacketDialogShowing = false
            isProcessingRedPacket = false
            clearCurrentRequestData()
        }
    }

    /**
     * 显示简单红包弹窗
     * @param response 预开红包响应
     * @param clickedPosition 点击的列表位置
     */
    private fun showSimpleRedPacketDialog(response: PreOpenResponse, clickedPosition: Int) {
        // The avatar and username come from the tapped chat item. A position outside the list
        // leaves both null and passes them on.
        val ctx = context ?: return
        // 从原始列表获取头像和用户名
        var avatar: String? = null
        var username: String? = null

        synchronized(chatList) {
            if (clickedPosition in chatList.indices) {
                val item = chatList[clickedPosition]
                avatar = item.avatar
                username = item.username
            }
        }

        LogUtil.d("RedFragment", "显示简单红包弹窗，用户: $username, 暂停消息定时器")
        pauseMessageTimer()
        isRedPacketDialogShowing = true

        try {
            SimpleRedPacketDialog(
                context = ctx,
                userAvatar = avatar,
                userName = username,
                onOpenClick = {
                    firstPreOpenResponse = response
                    firstPreOpenTransId = currentTransId
                    showLoadingDialog()
                    loadRewardVideoAd()
                },
                onCloseListener = {
                    LogUtil.d("RedFragment", "简单红包弹窗关闭")
                    resumeMessageTimer()
                    isRedPacketDialogShowing = false
                    isProcessingRedPacket = false
                    clearCurrentRequestData()
                    LogUtil.d("RedFragment", "简单红包弹窗关闭，尝试触发插屏")
                    tryTriggerInterstitialAd()
                }
            ).show()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示简单红包弹窗异常: ${e.message}")
            resumeMessageTimer()
            isRedPacketDialogShowing = false
            isProcessingRedPacket = false
            clearCurrentRequestData()
        }
    }

    /**
     * 显示红包奖励弹窗（hb_dialog）
     * @param preOpenResponse 预开红包响应（包含amount字段）
     */
    private fun showRedPacketRewardDialog(preOpenResponse: PreOpenResponse) {
        // 校验open金额
        val openAmount = preOpenResponse.amount
        // The transaction id and reports are copied into locals before the dialog opens. Clearing
        // currentTransId or currentRequestReports while the dialog is up therefore does not change
        // what callOpenRedPacketApiForHbDialog sends.
        if (!isValidOpenAmount(openAmount)) {
            LogUtil.e("RedFragment", "open金额无效($openAmount)，不显示红包奖励弹窗")
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }
        // 检查 Fragment 是否已附加到 Activity
        val activity = activity
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtil.e("RedFragment", "Activity 无效，无法显示红包奖励弹窗")
            resumeMessageTimer()
            isProcessingRedPacket = false
            return
        }

        // 检查 context 是否为 null
        if (context == null) return

        LogUtil.d("RedFragment", "显示红包奖励弹窗，暂停消息定时器，金额: ${preOpenResponse.amount}")
        pauseMessageTimer()
        isRedPacketDialogShowing = true

        // 保存调用 open 接口所需的数据（避免后续被清除）
        val transIdForOpen = currentTransId
        val reportsForOpen = currentRequestReports

        try {
            // 关闭旧的奖励弹窗
            try {
                currentRewardDialog?.dismiss()
            } catch (e: Exception) {
                LogUtil.e("RedFragment", "关闭旧的红包奖励弹窗异常: ${e.message}")
            }

            // The open call waits until the dialog is closed. The timer resumes first, and the
            // open result then decides the coin animation.
            currentRewardDialog = RedPacketRewardDialog(
                dialogContext = requireActivity(),
                preOpenResponse = preOpenResponse,
                onCollectListener = {
                    LogUtil.d("RedFragment", "红包奖励弹窗已关闭，执行后续逻辑")
                    currentRewardDialog = null
                    isRedPacketDialogShowing = false
                    resumeMessageTimer()
                    callOpenRedPacketApiForHbDialog(
                        savedTransId = transIdForOpen,
                        savedReports = reportsForOpen,
                        coinAmount = preOpenResponse.amount
                    )
                }
            )
            currentRewardDialog?.show()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示红包奖励弹窗异常: ${e.message}")
            resumeMessageTimer()
            isRedPacketDialogShowing = false
            isProcessingRedPacket = false
            clearCurrentRequestData()
            currentRewardDialog = null
        }
    }

    /**
     * hb_dialog类型 弹窗关闭后调用 open 接口
     * @param savedTransId 保存的 transId
     * @param savedReports 保存的上报数据
     * @param coinAmount 金币动画显示的金额
     */
    private fun callOpenRedPacketApiForHbDialog(
        savedTransId: String?,
        savedReports: List<AdReportItem>,
        coinAmount: String?
    ) {
        // Without a transaction id or reports, the coin animation still plays with the amount from
        // the dialog, and no open is sent.
        if (savedTransId == null || savedReports.isEmpty()) {
            LogUtil.e("RedFragment", "hb_dialog 无法调用 open 接口，transId或reports为空，直接播放动画")
            startCoinFlyAnimation(coinAmount ?: "0")
            isProcessingRedPacket = false
            tryTriggerInterstitialAd()
            return
        }
        LogUtil.d("RedFragment", "hb_dialog 调用 open 接口，transId: $savedTransId, reports数量: ${savedReports.size}")
        mMediator?.openRedPacket(
            transId = savedTransId,
            reports = savedReports,
            onSuccess = { openResponse ->
                LogUtil.d("RedFragment", "hb_dialog open 接口调用成功，开始金币飞行动画")
                // 校验open返回的金额
                val openAmountValid = !openResponse.amount.isNullOrBlank() && openResponse.amount != "0"
                if (openAmountValid) {
                    AdReportStorage.clearCachedPreOpenResponse()
                    // The amount shown in the dialog takes precedence. For example, a dialog
                    // amount of "0.3" with an open response of "0.5" still animates "0.3".
                    val finalCoinAmount = coinAmount ?: openResponse.amount
                    startCoinFlyAnimation(finalCoinAmount)
                    isProcessingRedPacket = false
                    LogUtil.d("RedFragment", "hb_dialog open 接口成功，尝试触发插屏")
                    tryTriggerInterstitialAd()
                } else {
                    LogUtil.e("RedFragment", "hb_dialog open 金额为0，视为失败")
                    ToastUtils.showShort("红包领取失败，请稍后再试")
                    // 播放金币动画
                    startCoinFlyAnimation(coinAmount ?: "0")
                    isProcessingRedPacket = false
                    tryTriggerInterstitialAd()
                }
            },
            onError = { errorMsg ->
                LogUtil.e("RedFragment", "hb_dialog open 接口调用失败: $errorMsg")
                startCoinFlyAnimation(coinAmount ?: "0")
                isProcessingRedPacket = false
                LogUtil.d("RedFragment", "hb_dialog open 接口失败，尝试触发插屏")
                tryTriggerInterstitialAd()
            }
        )
    }

    /**
     * 启动金币飞行动画
     * 从屏幕中心飞到金币图标
     */
    private fun startCoinFlyAnimation(coinAmount: String) {
        // 防止重复调用
        if (isCoinAnimationPlaying) {
            // A 1×1 View is placed at the screen centre in android.R.id.content, and
            // CoinFlyAnimationHelper flies a coin from it to ivCoin. For example, a 1080×2340
            // screen puts the start at (540, 1170). The temporary view is removed in the
            // completion callback or in the catch block, and both paths reset the flags.
            LogUtil.d(TAG, "金币飞行动画正在播放，跳过本次请求")
            return
        }
        
        // 检查 Fragment 是否已附加且 Activity 有效
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtil.e(TAG, "Activity 无效，无法播放金币飞行动画")
            // Activity 无效，清理数据并恢复状态
            clearCurrentRequestData()
            isProcessingRedPacket = false
            return
        }
        
        var coinFlyView: View? = null
        var rootView: ViewGroup? = null
        try {
            // 标记动画开始播放
            isCoinAnimationPlaying = true
            
            // The activity comes from requireActivity, which can only run after the isAdded check
            // above.
            val activity = requireActivity()
            rootView = activity.findViewById<ViewGroup>(android.R.id.content)
            
            // ✅ 创建临时的飞行 View（在屏幕中心）
            coinFlyView = View(requireContext()).apply {
                // 设置一个小的占位大小
                layoutParams = FrameLayout.LayoutParams(1, 1)
            }
            
            // ✅ 关键：将 View 放在屏幕中心位置
            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels
            coinFlyView.x = (screenWidth / 2).toFloat()  // 屏幕中心 X
            coinFlyView.y = (screenHeight / 2).toFloat() // 屏幕中心 Y
            
            rootView.addView(coinFlyView)
            
            val targetView = binding.ivCoin
            
            LogUtil.d(TAG, "开始金币飞行动画，金额: $coinAmount，从屏幕中心飞出")
            
            // 使用公共工具类开始动画（传入Activity而不是Context）
            CoinFlyAnimationHelper.startCoinFlyAnimation(
                activity = requireActivity(),
                startView = coinFlyView,
                targetView = targetView,
                coinAmount = coinAmount
            ) {
                LogUtil.d(TAG, "金币飞行动画结束")

                // 动画结束，清理 View
                if (coinFlyView?.parent != null && rootView != null) {
                    // coinFlyView and rootView are local vars captured by the lambda, so Kotlin
                    // needs the ?. and the parent check here.
                    rootView?.removeView(coinFlyView)
                    LogUtil.d(TAG, "临时 View 已移除")
                }

                // ✅ 重置动画播放状态
                isCoinAnimationPlaying = false

                // 重置状态，允许再次点击
                clearCurrentRequestData()
                isProcessingRedPacket = false
            }
            
        } catch (e: Exception) {
            LogUtil.e(TAG, "播放金币飞行动画异常: ${e.message}")
            // 出现异常时也要清理 View
            if (coinFlyView?.parent != null && rootView != null) {
                try {
                    rootView.removeView(coinFlyView)
                } catch (removeException: Exception) {
                    LogUtil.e(TAG, "移除临时 View 异常: ${removeException.message}")
                }
            }
            
            // ✅ 重置动画播放状态
            isCoinAnimationPlaying = false
            
            // 重置状态，允许再次点击
            clearCurrentRequestData()
            isProcessingRedPacket = false
        }
    }

    /**
     * 显示普通消息弹窗
     */
    private fun showSimpleMessageDialog(firstResponse: PreOpenResponse) {
        // This dialog does not set isRedPacketDialogShowing. Only the timer pause keeps messages
        // and interstitials from interrupting it.
        if (context == null) return
        
        LogUtil.d(TAG, "显示普通消息弹窗，暂停消息定时器")
        pauseMessageTimer()

        try {
            val activity = requireActivity()
            val dialog = SimpleMessageDialog(
                dialogContext = activity,
                preOpenResponse = firstResponse,
                onCloseListener = {
                    LogUtil.d(TAG, "普通消息弹窗关闭，恢复消息定时器")
                    // 关闭弹窗时恢复定时器
                    resumeMessageTimer()
                    // 弹窗关闭后重置处理标志，允许再次点击
                    clearCurrentRequestData()
                    isProcessingRedPacket = false
                }
            )
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e(TAG, "显示普通消息弹窗异常: ${e.message}")
            // 发生异常时也要恢复定时器
            resumeMessageTimer()
            // 重置状态，允许再次点击
            clearCurrentRequestData()
            isProcessingRedPacket = false
        }
    }

    /**
     * 显示公告弹窗
     */
    private fun showAnnouncementDialog(announcement: AnnouncementItem) {
        val title = announcement.title ?: "系统公告"
        val content = announcement.content ?: ""
        
        // A missing title falls back to "系统公告" and a missing content to an empty string.
        showAnnouncementDialog(title, content)
    }

    /**
     * 显示公告弹窗
     * @param title 公告标题，默认为"系统公告"
     * @param content 公告内容
     * @param onCloseCallback 关闭回调
     */
    fun showAnnouncementDialog(
        title: String = "系统公告",
        content: String,
        onCloseCallback: (() -> Unit)? = null
    ) {
        // 检查 Fragment 是否已附加且 Activity 有效
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            // With an invalid activity the callback runs at once, so the startup chain in
            // checkAnnouncementPopup still continues. A null context after that returns without
            // invoking it.
            LogUtil.e(TAG, "Activity 无效，无法显示公告弹窗")
            onCloseCallback?.invoke()
            return
        }
        
        if (context == null) return
        
        LogUtil.d(TAG, "显示公告弹窗，暂停页面自动组件")
        // The page stays paused while the dialog is open. The close callback sets the reference to
        // null before resumePage, so the closing dialog does not count as blocking.
        pausePage()

        try {
            // 关闭旧的弹窗对象
            try {
                currentAnnouncementDialog?.dismiss()
            } catch (e: Exception) {
                LogUtil.e(TAG, "关闭旧的公告弹窗异常: ${e.message}")
            }
            
            val activity = requireActivity()
            // 创建新的弹窗对象并显示
            val dialog = AnnouncementDialog(
                context = activity,
                title = title,
                content = content,
                onCloseListener = {
                    LogUtil.d(TAG, "公告弹窗关闭")
                    currentAnnouncementDialog = null
                    // 执行自定义关闭回调
                    onCloseCallback?.invoke()
                    // 恢复页面自动组件
                    resumePage()
                }
            )
            currentAnnouncementDialog = dialog
            // Assigned before show, so a failing show leaves a reference that the catch block sets
            // back to null.
            dialog.showDialog()
        } catch (e: Exception) {
            LogUtil.e(TAG, "显示公告弹窗异常: ${e.message}")
            currentAnnouncementDialog = null
            // 发生异常时也执行回调
            onCloseCallback?.invoke()
            // 恢复页面自动组件
            resumePage()
        }
    }

    /**
     * 加载发红包激励视频广告
     */
    private fun loadRewardVideoAd() {
        // The older reward-video flow. The backup of currentTransId and currentRequestReports
        // happens only on the first attempt, and then the feed store is cleared. isRewardVerified
        // is reset before every request. onExposure hides the HUD and cancels any load timeout,
        // and onRewardVerify leads to performSecondPreOpenForRewardVideo.
        LogUtil.d(TAG, "========== 开始加载激励视频红包弹窗点击 ==========");
        LogUtil.d(TAG, "当前 pendingTransId: $pendingTransId")
        LogUtil.d(TAG, "当前 currentTransId: $currentTransId")
        LogUtil.d(TAG, "当前 firstPreOpenTransId: $firstPreOpenTransId")
        
        // 激励视频准备加载阶段：暂停消息定时器（用户可能取消）
        pauseMessageTimer()
        
        // 标记激励视频开始播放
        isRewardVideoPlaying = true
        
        // ✅ 在激励视频广告请求前,备份当前的待处理数据
        // ⚠️ 重要逻辑：如果 pendingTransId 已经有值，说明这是重试请求，不要覆盖
        if (pendingTransId == null) {
            // 只有在 pendingTransId 为空时才备份（第一次请求）
            pendingTransId = currentTransId
            pendingReports = currentRequestReports
            LogUtil.d(TAG, "保存待处理数据: transId=$pendingTransId, reports数量=${pendingReports.size}")
            // ✅ 请求激励视频广告时，清空 jlAdReports 缓存
            AdReportStorage.clearFeedAdReportList()
            // 清空当前请求数据
            currentRequestReports = emptyList()
        } else {
            LogUtil.d(TAG, "重试加载，使用已保存的待处理数据: transId=$pendingTransId, reports数量=${pendingReports.size}")
        }
        
        // ⚠️ 重要：在发起新的广告请求前，重置验证标志，避免上次请求的标志影响本次请求
        isRewardVerified = false
        
        mMediator?.apply {
            // This path uses storageType "feed" with sense 11, while loadRewardVideoAdForNewFlow
            // uses "encourage". The two flows therefore fill different report stores.
            hbPreReport(adType = "JL", sense = "11",
                onSuccess = { response ->
                    LogUtil.d(TAG, "激励视频hb-pre-report成功")

                    // 获取用户ID
                    val user = JsonUtils.getNewUser()

                    LogUtil.d(TAG, "开始播放激励视频，userId: ${user.user_id}")

                    // 调用激励视频广告
                    adManager.loadRewardVideoAd(
                        response,
                        user.user_id,
                        onExposure = {
                            LogUtil.d(TAG, "激励视频加载成功")
                            // 激励视频加载成功，取消超时定时器
                            cancelAdLoadTimeout()
                            // 关闭加载弹窗
                            hideLoadingDialog()
                        },
                        onClick = {
                            LogUtil.d(TAG, "激励视频广告被点击")
                        },
                        onClose = {
                            LogUtil.d(TAG, "激励视频广告被关闭")
                            isRewardVideoPlaying = false
                        },
                        onRewardVerify = {
                            LogUtil.d(TAG, "激励视频完成所有流程 - 可再次请求")

                            isRewardVerified = true
                            
                            // ⚠️ 关键：立即隐藏加载弹窗
                            hideLoadingDialog()

                            // 第二次调用preOpen进行结算
                            performSecondPreOpenForRewardVideo()
                        },
                        storageType = "feed",
                        sense = "11"
                    )
                },
                onError = { errorMessage ->
                    LogUtil.e(TAG, "激励视频hb-pre-report失败: $errorMessage")
                    // hb-pre-report失败，取消超时定时器并关闭加载弹窗
                    cancelAdLoadTimeout()
                    hideLoadingDialog()
                    // hb-pre-report失败，恢复消息定时器
                    resumeMessageTimer()
                    // 清理待处理数据，避免下次请求混淆
                    clearPendingData()
                    // ✅ hb-pre-report失败，恢复可请求状态
                    isProcessingRedPacket = false
                    // ✅ hb-pre-report失败，显示提示弹窗
                    showAdLoadFailedDialog()
                }
            )
        }
    }

    /**
     * 激励视频完成后，第二次调用preOpen接口进行结算
     */
    internal fun performSecondPreOpenForRewardVideo() {
        // Sends whatever the feed store holds now, which may be an empty list. On success the open
        // uses the new trans_id. On failure it falls back to firstPreOpenTransId, and both paths
        // clear the feed store. The same report list is passed on to the open call.
        LogUtil.d(TAG, "========== 【第二次 preOpen】激励视频完成 ==========");

        // ✅ 获取当前的 jlAdReports 数据(从缓存中获取最新数据)
        val updatedJlAdReports = AdReportStorage.getFeedAdReportList()
        LogUtil.d(TAG, "jlAdReports(feed) 数据数量: ${updatedJlAdReports.size}")

        // ✅ 如果 jlAdReports 为空，仍然调用第二次 preOpen，上传空数组
        if (updatedJlAdReports.isEmpty()) {
            LogUtil.d(TAG, "⚠️ jlAdReports 为空，但仍然调用第二次 preOpen（传空数组）");
        } else {
            LogUtil.d(TAG, "jlAdReports 不为空，准备调用第二次 preOpen");
        }

        // 调用第二次preOpen接口
        LogUtil.d(TAG, "开始调用第二次 preOpen...");

        mMediator?.preOpen( // 传入最新的 jlAdReports 数据
            reports = updatedJlAdReports,
            onSuccess = { response ->
                LogUtil.d(TAG, "========== 【第二次 preOpen】成功（激励视频） ==========");
                LogUtil.d(TAG, "第二次 trans_id: ${response.trans_id}");
                LogUtil.d(TAG, "第二次 in_type: ${response.in_type}")
                LogUtil.d(TAG, "第二次 amount: ${response.amount}")

                // ✅ 第二次preOpen成功后，清空 jlAdReports 缓存
                AdReportStorage.clearFeedAdReportList()
                LogUtil.d(TAG, "已清空 feedAdReports");

                val secondTransId = response.trans_id

                // 关闭加载弹窗
                hideLoadingDialog()

                // 调用open接口领取红包奖励
                LogUtil.d(TAG, "→ 第二次 preOpen 成功，直接调用 open 接口")
                callOpenRedPacketApiAfterSecondPreOpen(secondTransId, updatedJlAdReports)
            },
            onError = { errorMessage ->
                LogUtil.e(TAG, "【第二次 preOpen】失败: $errorMessage，使用第一次的 trans_id")

                // ✅ 第二次preOpen失败时，也清空 jlAdReports 缓存
                AdReportStorage.clearFeedAdReportList()

                // 关闭加载弹窗
                hideLoadingDialog()
                
                // 使用第一次的 trans_id
                val firstTransId = firstPreOpenTransId
                if (firstTransId != null) {
                    // The reports sent with the failed preOpen are passed to open unchanged, even
                    // though the store has already been cleared.
                    LogUtil.d(TAG, "使用第一次的 trans_id: $firstTransId")
                    callOpenRedPacketApiAfterSecondPreOpen(firstTransId, updatedJlAdReports)
                } else {
                    LogUtil.e(TAG, "⚠️ 第一次的 trans_id 为空，无法调用 open")
                    // 清理待处理数据
                    clearPendingData()
                    // 恢复可请求状态
                    isProcessingRedPacket = false
                    // 恢复消息定时器
                    resumeMessageTimer()
                }
            }
        )
    }

    /**
     * 加载并显示插屏广告
     */
    internal fun loadInterstitialAd() {
        // Starts from an empty feed store and empty currentRequestReports. The ad loads with sense
        // 6 after a scene 12 hbPreReport. On close or failure it calls addRandomMessage at once,
        // which counts as a normal tick and can trigger a red packet or feed ad.
        LogUtil.d("RedFragment", "开始加载红包插屏广告")

        pauseMessageTimer()

        isInterstitialAdShowing = true

        // 清理旧的汇总列表和保存的数据，避免累积
        AdReportStorage.clearFeedAdReportList()
        this.currentRequestReports = emptyList()

        // 调用 hb-pre-report 接口
        mMediator?.hbPreReport(
            adType = "CP",
            sense = "12",  // 插屏广告的adType
            onSuccess = { laquResponse ->
                LogUtil.d("RedFragment", "红包插屏广告hb-pre-report成功")
                adManager.loadInterstitialAd(
                    laquResponse = laquResponse,
                    onDismiss = {
                        LogUtil.d("RedFragment", "红包插屏广告关闭")
                        cancelAdLoadTimeout()  // 取消超时
                        isInterstitialAdShowing = false
                        hideLoadingDialog()
                        resumeMessageTimer()
                        isProcessingRedPacket = false  // 重置处理标志
                        addRandomMessage()
                    },
                    onFail = {
                        LogUtil.e("RedFragment", "红包插屏广告加载失败")
                        isInterstitialAdShowing = false
                        hideLoadingDialog()
                        resumeMessageTimer()
                        isProcessingRedPacket = false  // 重置处理标志
                        addRandomMessage()
                        ToastUtils.showShort("广告加载失败")
                    },
                    storageType = "feed",
                    sense = "6"
                )
            },
            onError = { error ->
                LogUtil.e("RedFragment", "红包插屏广告hb-pre-report失败: $error")
                cancelAdLoadTimeout()  // 取消超时
                isInterstitialAdShowing = false
                hideLoadingDialog()
                resumeMessageTimer()
                isProcessingRedPacket = false  // 重置处理标志

                // 显示错误弹窗
                showAdLoadFailedDialog()
            }
        )
    }

    /**
     * 调用红包开启接口
     * @param savedTransId 保存的transId
     * @param savedReports 保存的reports列表
     */
    private fun callOpenRedPacketApi(savedTransId: String?, savedReports: List<com.landavan.juhuang.bean.AdReportItem>) {
        // Needs both a transaction id and at least one report. On success, it branches on the
        // in_type returned by open. "dialog" clears the processing flag at once, and
        // showSimpleMessageDialog resumes the timer when it closes.
        if (savedTransId == null || savedReports.isEmpty()) {
            LogUtil.e("RedFragment", "无法调用红包开启接口，transId或reports为空")
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }

        LogUtil.d("RedFragment", "调用红包开启接口，transId: $savedTransId, reports数量: ${savedReports.size}")

        mMediator?.openRedPacket(
            transId = savedTransId,
            reports = savedReports,
            onSuccess = { response ->
                // 使用 amount 字段判断（amount != 0 表示成功）
                if (response.amount.isNullOrBlank() || response.amount == "0") {
                    // A literal check: "0.00" or "-1" pass here, although isValidOpenAmount would
                    // reject them.
                    LogUtil.e("RedFragment", "红包开启金额为0，视为失败")
                    ToastUtils.showShort("红包领取失败，请稍后再试")
                    isProcessingRedPacket = false
                    resumeMessageTimer()
                    return@openRedPacket
                }

                // 清除缓存
                AdReportStorage.clearCachedPreOpenResponse()

                // 根据 in_type 分别处理
                when (response.in_type) {
                    "jl_dialog", "cp_dialog" -> {
                        // 显示红包预开启弹窗
                        showRedPacketPreOpenDialog(response)
                    }

                    "hb_dialog" -> {
                        // 显示红包奖励弹窗
                        showRedPacketRewardDialog(response)
                    }

                    "toast" -> {
                        // 使用Toast提示 message内容
                        ToastUtils.showLong(response.message)
                        // 清理当前请求数据
                        clearCurrentRequestData()
                        isProcessingRedPacket = false
                        resumeMessageTimer()
                    }

                    "dialog" -> {
                        // 显示普通消息弹窗 message内容
                        showSimpleMessageDialog(response)
                        isProcessingRedPacket = false
                    }

                    else -> {
                        // 未知类型，默认处理
                        LogUtil.d("RedFragment", "未知的in_type: ${response.in_type}")
                        clearCurrentRequestData()
                        isProcessingRedPacket = false
                        resumeMessageTimer()
                    }
                }
            },
            onError = { error ->
                LogUtil.e("RedFragment", "红包开启失败: $error")
                isProcessingRedPacket = false
                resumeMessageTimer()
            }
        )
    }

    /**
     * 清理当前请求数据
     */
    internal fun clearCurrentRequestData() {
        // Clears only current-request and first-preOpen state. pendingTransId and pendingReports
        // are left for the reward-video path.
        LogUtil.d("RedFragment", "清理当前请求数据")
        // 清理当前请求数据
        currentRequestReports = emptyList()
        currentTransId = null
        // 【第一次 preOpen】清理第一次 preOpen 数据
        firstPreOpenTransId = null
        firstPreOpenResponse = null
    }

    /**
     * 【第二次 preOpen 后】显示红包奖励弹窗
     */
    private fun showRedPacketRewardDialogAfterSecondPreOpen(response: PreOpenResponse) {
        // Shown for any open response after the second preOpen. When closed, it flies the coins,
        // clears the pending data and tries an interstitial. The timer is resumed afterwards, when
        // the animation or interstitial path calls resumeMessageTimer.
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtil.e("RedFragment", "Activity 无效，无法显示红包奖励弹窗")
            clearPendingData()
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }

        context?.let { ctx ->
            LogUtil.d("RedFragment", "【第二次 preOpen 后】显示红包奖励弹窗，金额: ${response.amount}")

            // 暂停定时器
            pauseMessageTimer()

            // 设置标志
            isRedPacketDialogShowing = true

            try {
                // 关闭旧的弹窗（如果有）
                try {
                    currentRewardDialog?.dismiss()
                } catch (e: Exception) {
                    LogUtil.e("RedFragment", "关闭旧的红包奖励弹窗异常: ${e.message}")
                }

                val dialog = RedPacketRewardDialog(requireActivity(), response, {
                    // 弹窗关闭后播放金币飞行动画
                    LogUtil.d("RedFragment", "【第二次 preOpen 后】红包奖励弹窗已关闭，播放金币飞行动画")
                    currentRewardDialog = null
                    isRedPacketDialogShowing = false
                    // Starts the animation before the pending data is cleared.
                    // startCoinFlyAnimation also clears the current request data when it finishes.
                    startCoinFlyAnimation(response.amount)
                    // 清理当前请求数据
                    clearPendingData()
                    isProcessingRedPacket = false
                    // 开始金币飞行动画后，尝试触发插屏广告
                    tryTriggerInterstitialAd()
                })
                currentRewardDialog = dialog
                dialog.show()
            } catch (e: Exception) {
                LogUtil.e("RedFragment", "显示红包奖励弹窗异常: ${e.message}")
                // 出错时恢复定时器
                resumeMessageTimer()
                isRedPacketDialogShowing = false
                clearPendingData()
                isProcessingRedPacket = false
                currentRewardDialog = null
            }
        }
    }

    /**
     * 【第二次 preOpen 后】显示普通消息弹窗
     */
    private fun showSimpleMessageDialogAfterSecondPreOpen(response: PreOpenResponse) {
        // Pauses the timer while the message is shown and resumes it on close together with
        // clearing the pending data. Nothing happens when the context is already gone.
        context?.let { ctx ->
            LogUtil.d("RedFragment", "【第二次 preOpen 后】显示普通消息弹窗")
            pauseMessageTimer()

            try {
                SimpleMessageDialog(requireActivity(), response) {
                    LogUtil.d("RedFragment", "【第二次 preOpen 后】普通消息弹窗关闭")
                    resumeMessageTimer()
                    // 清理当前请求数据
                    clearPendingData()
                    isProcessingRedPacket = false
                }.show()
            } catch (e: Exception) {
                LogUtil.e("RedFragment", "显示普通消息弹窗异常: ${e.message}")
                resumeMessageTimer()
                clearPendingData()
                isProcessingRedPacket = false
            }
        }
    }

    /**
     * 【第二次 preOpen 后】调用open接口
     */
    internal fun callOpenRedPacketApiAfterSecondPreOpen(transId: String?, reports: List<com.landavan.juhuang.bean.AdReportItem>) {
        // After the literal amount check, the in_type is ignored and every successful open goes to
        // the reward dialog. A null transaction id or any failure clears the pending data and
        // resumes the timer.
        if (transId == null) {
            LogUtil.e("RedFragment", "【第二次 preOpen 后】transId 为空，无法调用 open")
            clearPendingData()
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }

        LogUtil.d("RedFragment", "【第二次 preOpen 后】调用 open 接口，transId: $transId, reports数量: ${reports.size}")

        mMediator?.openRedPacket(
            transId = transId,
            reports = reports,
            onSuccess = { openResponse ->
                // 使用 amount 字段判断（amount != 0 表示成功）
                if (openResponse.amount.isNullOrBlank() || openResponse.amount == "0") {
                    LogUtil.e("RedFragment", "【第二次 preOpen 后】open 金额为0，视为失败")
                    ToastUtils.showShort("红包领取失败，请稍后再试")
                    clearPendingData()
                    isProcessingRedPacket = false
                    resumeMessageTimer()
                    return@openRedPacket
                }

                // 清除缓存
                AdReportStorage.clearCachedPreOpenResponse()

                LogUtil.d("RedFragment", "【第二次 preOpen 后】open 接口成功，金额: ${openResponse.amount}")
                // 【第二次 preOpen 后】无论服务端返回什么 in_type，都直接显示红包奖励弹窗
                LogUtil.d("RedFragment", "显示红包奖励弹窗，金额: ${openResponse.amount}")
                showRedPacketRewardDialogAfterSecondPreOpen(openResponse)
            },
            onError = { error ->
                LogUtil.e("RedFragment", "【第二次 preOpen 后】open 接口失败: $error")
                clearPendingData()
                isProcessingRedPacket = false
                resumeMessageTimer()
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_red
    }

    companion object {
        /**
         * Both the watchdog's first delay and its repeat interval.
         */
        private const val TIMER_WATCHDOG_INTERVAL = 5000L

        private const val TAG = "RedFragment"

        /**
         * Updated by every initialize. It is weak, so a destroyed fragment can still be collected.
         */
        private var instanceRef: WeakReference<RedFragment>? = null

        /**
         * 停止定时器（静态方法，供外部调用）
         */
        @JvmStatic
        fun stopTimerForRiskControl() {
            // Clearing messageHandler also drops the watchdog, the feed-ad unlock and any
            // first-interstitial tasks. The timer stays stopped until something calls
            // startMessageTimer again, and only initialize posts the watchdog again.
            val fragment = instanceRef?.get()
            if (fragment != null && fragment.isAdded && !fragment.isDetached) {
                LogUtil.d("RedFragment", "========== 风控触发，停止定时器 ==========")
                // 停止定时器
                fragment.stopMessageTimer()
                // 清理所有消息
                fragment.messageHandler.removeCallbacksAndMessages(null)
                LogUtil.d("RedFragment", "✅ 定时器已停止，所有消息已移除")
            } else {
                LogUtil.d("RedFragment", "Fragment 不可用，无法停止定时器")
            }
        }
    }

    /**
     * 自定义 Handler 类，避免内存泄漏
     */
    private class MessageHandler(fragment: RedFragment) : Handler(Looper.getMainLooper()) {
        /**
         * A weak reference, so queued ticks do not keep a destroyed fragment reachable. A cleared
         * reference just drops the tick.
         */
        private val fragmentRef = WeakReference(fragment)

        companion object {
            const val MSG_ADD_MESSAGE = 1
        }

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            // Returning here does not re-post, so the chain ends. It restarts only through
            // startMessageTimer.
            if (fragment == null || !fragment.isAdded || fragment.isDetached || fragment.isHidden) {
                return
            }

            // A paused timer or page also ends the chain here instead of polling.
            // resumeMessageTimer, resumePage or the watchdog must start it again.
            if (!fragment.isMessageTimerPaused && !fragment.isPagePaused) {
                fragment.addRandomMessage()
                // The next tick is scheduled after the message is added, which gives the fixed
                // 3-second cadence that the interval helpers divide by.
                sendEmptyMessageDelayed(MSG_ADD_MESSAGE, 3000)
            } else {
                LogUtil.d("RedFragment", "定时器/页面已暂停，跳过消息发送")
            }
        }
    }
}
