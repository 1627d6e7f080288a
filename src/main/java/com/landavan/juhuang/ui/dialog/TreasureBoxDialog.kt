/*
 * Shows a full-screen treasure-box dialog that lets the user watch a rewarded video once a shared
 * countdown has finished, then claims the reward over the network. A click on the watch button
 * goes through hbPreReport on the mediator, then AdManager's rewarded video, then preOpen, which
 * uploads the stored ad reports and returns a transId, and finally openRedPacket with that
 * transId. The flags isLoadingAd and isRewardVerified carry state between these asynchronous
 * callbacks. Almost every outcome ends by resetting TreasureBoxCountdownManager, incrementing
 * TreasureBoxCountManager and relabelling the boxes. The dialog listens to countdown ticks from
 * onCreate until dismiss.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kaopiz.kprogresshud.KProgressHUD
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.manager.TreasureBoxCountManager
import com.landavan.juhuang.manager.TreasureBoxCountdownManager
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * The activity is used to build the AdManager and the loading HUD, and the mediator makes the
 * three network calls. onShowRewardDialog receives the openRedPacket response after a successful
 * claim. onCloseClick runs at most once per dialog, through either closeDialog or dismiss.
 */
class TreasureBoxDialog(
    context: Context,
    private val activity: Activity,
    private val mediator: Questionsdiator,
    private val onRewardReceived: () -> Unit = {},
    private val onWatchVideoClick: () -> Unit = {},
    private val onCloseClick: () -> Unit = {},
    private val onShowRewardDialog: (PreOpenResponse) -> Unit = {}
) : Dialog(context, R.style.TransparentDialog), TreasureBoxCountdownManager.CountdownListener {

    // 音效播放器
    private var coinSoundPlayer: MediaPlayer? = null

    // Built in onCreate from the activity, so it cannot be used before the dialog is created.
    private lateinit var adManager: AdManager
    
    // 控件
    private lateinit var btnWatchVideo: Button
    private lateinit var ivClose: ImageView
    private lateinit var tvCountdown1: TextView
    private lateinit var tvCountdown2: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvBoxLabel1: TextView
    private lateinit var tvBoxLabel2: TextView
    private lateinit var tvTreasureAmount1: TextView
    private lateinit var tvTreasureAmount2: TextView
    private lateinit var tvTreasureAmount3: TextView
    private lateinit var tvTreasureAmount4: TextView
    private lateinit var treasureBox1: LinearLayout
    private lateinit var treasureBox2: LinearLayout
    private lateinit var ivTreasureBox1: ImageView
    private lateinit var ivTreasureBox2: ImageView
    
    // Loading Dialog
    private var loadingDialog: KProgressHUD? = null
    
    // Loading timeout
    private var loadingTimeoutHandler: Handler? = null
    private var loadingTimeoutRunnable: Runnable? = null
    // Loading timeout in milliseconds: 30000 ms, which is 30 seconds.
    private val LOADING_TIMEOUT = 30000L

    // Close flag
    private var isClosing = false  // 防止重复关闭
    
    // Ad State
    private var isLoadingAd = false  // 广告是否正在加载
    private var isRewardVerified = false  // 激励视频是否已验证

    private var currentTransId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_treasure_box)
        // Clears the window background and sizes the window to the display's real pixel size, so
        // the layout covers the whole screen.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            val widthPoint = Point()
            context.display?.getRealSize(widthPoint)
            params.width = widthPoint.x
            val heightPoint = Point()
            context.display?.getRealSize(heightPoint)
            params.height = heightPoint.y
            attributes = params
        }
        adManager = AdManager(activity)
        initViews()
        setupListeners()

        // Registered only after the views are bound, because every tick writes to the button and
        // the countdown labels.
        TreasureBoxCountdownManager.addListener(this)
    }

    private fun initViews() {
        btnWatchVideo = findViewById(R.id.btnWatchVideo)
        ivClose = findViewById(R.id.ivClose)
        tvCountdown1 = findViewById(R.id.tvCountdown1)
        tvCountdown2 = findViewById(R.id.tvCountdown2)
        tvTitle = findViewById(R.id.tvTitle)
        tvSubtitle = findViewById(R.id.tvSubtitle)
        tvBoxLabel1 = findViewById(R.id.tvBoxLabel1)
        tvBoxLabel2 = findViewById(R.id.tvBoxLabel2)
        tvTreasureAmount1 = findViewById(R.id.tvTreasureAmount1)
        tvTreasureAmount2 = findViewById(R.id.tvTreasureAmount2)
        tvTreasureAmount3 = findViewById(R.id.tvTreasureAmount3)
        tvTreasureAmount4 = findViewById(R.id.tvTreasureAmount4)
        treasureBox1 = findViewById(R.id.treasureBox1)
        treasureBox2 = findViewById(R.id.treasureBox2)
        ivTreasureBox1 = findViewById(R.id.ivTreasureBox1)
        ivTreasureBox2 = findViewById(R.id.ivTreasureBox2)
        
        // The third and fourth boxes always show "???". Only the first two take amounts from
        // storage.
        tvTreasureAmount3.text = "???"
        tvTreasureAmount4.text = "???"

        // These refreshes read the views bound above, so they must run after the findViewById
        // calls.
        updateButtonState()
        updateBoxLabels()
        updateAmountsFromCache()
        updateTreasureBoxStates()
    }

    private fun updateAmountsFromCache() {
        // A saved last reward means a box has already been opened. The cached amount comes from an
        // earlier preOpen whose reward was not claimed.
        val lastReward = TreasureBoxCountManager.getLastRewardAmount()
        val cachedAmount = AdReportStorage.getCachedPreOpenResponse()?.amount
        
        if (lastReward != null) {
            LogUtil.d("新流程", "📦 已开过宝箱，上次金额: $lastReward, 缓存金额: $cachedAmount")
            // Opened case: box 1 shows what was won last time, and box 2 shows the pending preOpen
            // amount, or "???" when nothing is cached.
            tvTreasureAmount1.text = lastReward
            tvTreasureAmount2.text = cachedAmount ?: "???"
        } else {
            LogUtil.d("新流程", "📦 首次开宝箱，缓存金额: $cachedAmount")
            tvTreasureAmount1.text = cachedAmount ?: "???"
            tvTreasureAmount2.text = "???"
        }
        
        val randomAmount = (2000..5000).random()
    }

    private fun updateTreasureBoxStates() {
        // Uses the same last-reward test as onCountdownTick, so the box showing the countdown here
        // is the one whose label receives the tick text.
        val lastReward = TreasureBoxCountManager.getLastRewardAmount()
        
        if (lastReward != null) {
            treasureBox1.setBackgroundResource(R.drawable.bg_treasure_box_opened)
            tvCountdown1.visibility = View.GONE

            treasureBox2.setBackgroundResource(R.drawable.bg_treasure_box_locked)
            ivTreasureBox2.setImageResource(R.mipmap.icon_baoxiang) // Default state
            tvCountdown2.visibility = View.VISIBLE
            LogUtil.d("新流程", "📦 宝箱状态：已开过，倒计时在第2个宝箱")
        } else {
            treasureBox1.setBackgroundResource(R.drawable.bg_treasure_box_locked)
            ivTreasureBox1.setImageResource(R.mipmap.icon_baoxiang) // Default state
            tvCountdown1.visibility = View.VISIBLE

            treasureBox2.setBackgroundResource(R.drawable.bg_treasure_box_locked)
            ivTreasureBox2.setImageResource(R.mipmap.icon_baoxiang) // Default state
            tvCountdown2.visibility = View.GONE
            LogUtil.d("新流程", "📦 宝箱状态：首次，倒计时在第1个宝箱")
        }
    }

    private fun setupListeners() {
        btnWatchVideo.setOnClickListener {
            // Clicks are refused until the shared countdown has finished. A second click while an
            // ad is loading is only logged, so the ad flow never starts twice.
            if (TreasureBoxCountdownManager.isCountdownFinished()) {
                if (!isLoadingAd) {
                    LogUtil.d("新流程", "📦 点击看视频按钮，开始广告流程")
                    // 1. 调用 hb-pre-report
                    startVideoAdFlow()
                } else {
                    LogUtil.d("新流程", "📦 正在加载广告，请稍候")
                }
            } else {
                LogUtil.d("新流程", "📦 倒计时未结束，无法点击")
                ToastUtils.showShort("倒计时未结束")
            }
        }

        ivClose.setOnClickListener {
            LogUtil.d("新流程", "📦 点击关闭按钮")
            closeDialog()
        }

        // A touch outside the dialog cancels it, and Dialog.cancel goes through dismiss below, so
        // the close callback still runs once.
        setCanceledOnTouchOutside(true)
    }

    private fun closeDialog() {
        // The flag is set before the callback so that the dismiss call that follows skips its own
        // onCloseClick.
        if (!isClosing) {
            isClosing = true
            LogUtil.d("新流程", "📦 关闭弹窗，调用回调")
            onCloseClick()
            dismiss()
        }
    }

    // ========== 广告流程 ==========

    private fun startVideoAdFlow() {
        // isRewardVerified is cleared so that a verification from an earlier video cannot count
        // for this one. The button is disabled at once, before the request returns.
        isLoadingAd = true
        isRewardVerified = false
        btnWatchVideo.text = "加载中..."
        btnWatchVideo.isEnabled = false

        LogUtil.d("新流程", "📦 ════════════════════════════════════════════════════")
        LogUtil.d("新流程", "📦 宝箱开始视频广告流程")
        LogUtil.d("新流程", "📦 步骤1: 调用 hb-pre-report")

        // Step 1. The sense "100" here matches the sense passed to loadRewardVideo. On error the
        // countdown restarts and the daily count grows, so a failed attempt uses up a box just as
        // a claim would.
        mediator.hbPreReport(
            adType = "JL",
            sense = "100",
            onSuccess = { laquResponse ->
                LogUtil.d("新流程", "📦 步骤1: hb-pre-report 成功，开始加载激励视频")
                loadRewardVideo(laquResponse)
            },
            onError = { errorMsg ->
                LogUtil.e("新流程", "❌ 宝箱 hb-pre-report 失败: $errorMsg，重置倒计时")
                isLoadingAd = false
                updateButtonState()
                ToastUtils.showShort("广告加载失败，请稍后再试")
                TreasureBoxCountdownManager.resetCountdown()
                TreasureBoxCountManager.incrementCount()
                updateBoxLabels()
            }
        )
    }

    /**
     * 加载激励视频
     */
    private fun loadRewardVideo(laquResponse: LaquResponse) {
        // When the server does not allow an ad, only the loading state is cleared. Unlike the
        // other failure paths, the countdown and the count are left alone, so the user can try
        // again straight away.
        if (!laquResponse.isIs_allow) {
            LogUtil.d("新流程", "📦 不允许加载广告")
            isLoadingAd = false
            updateButtonState()
            ToastUtils.showShort("暂无广告")
            return
        }

        LogUtil.d("新流程", "📦 步骤2: 加载激励视频")
        // Also starts the 30-second timer. onExposure, onSkipped, onFail and onClose all hide the
        // HUD, which cancels that timer.
        showLoadingDialog()

        val newUserBean = JsonUtils.getNewUser()
        // The user id is sent with the ad load, read from the locally stored new-user record.
        val userId = newUserBean.user_id

        // onRewardVerify only sets the flag. onClose then decides between claiming and failing, so
        // the verify callback has to arrive before the close callback for the reward to be
        // claimed.
        adManager.loadRewardVideoAd(
            laquResponse = laquResponse,
            userId = userId,
            onFail = {
                LogUtil.e("新流程", "❌ 激励视频失败，重置倒计时")
                hideLoadingDialog()
                isLoadingAd = false
                updateButtonState()
                ToastUtils.showShort("广告播放失败")
                TreasureBoxCountdownManager.resetCountdown()
                TreasureBoxCountManager.incrementCount()
                updateBoxLabels()
            },
            onClick = {
                LogUtil.d("新流程", "📦 激励视频点击")
            },
            onClose = {
                LogUtil.d("新流程", "📦 激励视频关闭，验证状态: $isRewardVerified")
                hideLoadingDialog()
                // A verified reward keeps the button busy until the claim below has ended.
                isLoadingAd = isRewardVerified
                updateButtonState()

                if (isRewardVerified) {
                    LogUtil.d("新流程", "✅ 激励视频已验证成功，先preOpen再open")
                    // isLoadingAd stayed true here, so the button remains at "加载中..." while
                    // preOpen and open run.
                    callOpenThenPreOpen()
                } else {
                    // A closed but unverified video is treated like a failure: no claim is made,
                    // and the countdown and count still advance.
                    LogUtil.d("新流程", "📦 激励视频未验证成功，不发放奖励")
                    ToastUtils.showShort("未完整观看视频，无法领取奖励")
                    TreasureBoxCountdownManager.resetCountdown()
                    TreasureBoxCountManager.incrementCount()
                    updateBoxLabels()
                }
            },
            onExposure = {
                hideLoadingDialog()
                LogUtil.d("新流程", "📦 激励视频曝光")
            },
            onRewardVerify = {
                LogUtil.d("新流程", "📦 步骤3: 激励视频验证成功")
                isRewardVerified = true
            },
            onSkipped = {
                hideLoadingDialog()
                LogUtil.d("新流程", "📦 激励视频跳过")
            },
            storageType = "treasure_box",
            sense = "100"
        )
    }

    /**
     * 激励视频验证成功后，先调preOpen再调open
     */
    private fun callOpenThenPreOpen() {
        // Despite the method name, preOpen runs first and openRedPacket second, because open needs
        // the transId that preOpen returns.
        LogUtil.d("新流程", "📦 宝箱激励视频关闭，先preOpen拿transId，再open领钱")

        // All three stored report lists (feed, encourage and treasure box) are sent together. For
        // example, sizes 2, 1 and 0 give a combined list of 3.
        val feedReports = AdReportStorage.getFeedAdReportList()
        val encourageReports = AdReportStorage.getEncourageReportList()
        val treasureReports = AdReportStorage.getTreasureBoxReportList()

        val reportList = ArrayList<AdReportItem>().apply {
            addAll(feedReports)
            addAll(encourageReports)
            addAll(treasureReports)
        }

        LogUtil.d("新流程", "📦 宝箱调preOpen上报数据，feed=${feedReports.size}, encourage=${encourageReports.size}, treasure_box=${treasureReports.size}, 合计=${reportList.size}")

        // On success the three lists are cleared and the response is cached before transId is
        // checked, so a null transId still leaves the reports cleared and the amount cached for
        // updateAmountsFromCache.
        mediator.preOpen(
            reports = reportList,
            onSuccess = { response ->
                LogUtil.d("新流程", "✅ 宝箱preOpen成功，trans_id=${response.trans_id}, amount=${response.amount}")

                AdReportStorage.clearFeedAdReportList()
                AdReportStorage.clearEncourageReportList()
                AdReportStorage.clearTreasureBoxReportList()

                AdReportStorage.saveCachedPreOpenResponse(response)

                val transId = response.trans_id
                if (transId == null) {
                    // A missing transId makes openRedPacket impossible, so this case is handled
                    // like a network failure.
                    LogUtil.e("新流程", "❌ 宝箱：preOpen返回的transId为空")
                    isLoadingAd = false
                    updateButtonState()
                    ToastUtils.showShort("领取失败，请稍后再试")
                    TreasureBoxCountdownManager.resetCountdown()
                    TreasureBoxCountManager.incrementCount()
                    updateBoxLabels()
                    return@preOpen
                }

                callOpenRedPacket(transId)
            },
            onError = { errorMsg ->
                LogUtil.e("新流程", "❌ 宝箱preOpen失败: $errorMsg")
                isLoadingAd = false
                updateButtonState()
                ToastUtils.showShort("领取失败，请稍后再试")
                TreasureBoxCountdownManager.resetCountdown()
                TreasureBoxCountManager.incrementCount()
                updateBoxLabels()
            }
        )
    }

    /**
     * 调用open接口领取奖励
     */
    private fun callOpenRedPacket(transId: String) {
        LogUtil.d("新流程", "💰 宝箱调用openRedPacket，transId=$transId")
        // Reports go out with an empty list because they were already uploaded and cleared in
        // preOpen. On success the cached preOpen is cleared and the amount is saved as the last
        // reward. On the next open, box 1 then shows this amount and the countdown moves to box 2.
        mediator.openRedPacket(
            transId = transId,
            reports = emptyList(),
            onSuccess = { openResponse ->
                LogUtil.d("新流程", "✅ 宝箱openRedPacket成功，金额: ${openResponse.amount}")

                val amount = openResponse.amount
                if (amount.isNullOrBlank() || amount == "0") {
                    // The amount is compared as text: null, blank and exactly "0" count as a
                    // failed claim, and anything else, such as "0.00", goes on to the reward path.
                    LogUtil.e("新流程", "❌ 宝箱openRedPacket金额为0，视为失败")
                    isLoadingAd = false
                    updateButtonState()
                    ToastUtils.showShort("领取失败，请稍后再试")
                    TreasureBoxCountdownManager.resetCountdown()
                    TreasureBoxCountManager.incrementCount()
                    updateBoxLabels()
                    return@openRedPacket
                }

                AdReportStorage.clearCachedPreOpenResponse()
                TreasureBoxCountManager.saveLastRewardAmount(amount)

                isLoadingAd = false
                TreasureBoxCountdownManager.resetCountdown()
                TreasureBoxCountManager.incrementCount()
                updateBoxLabels()

                onShowRewardDialog(openResponse)
                closeDialog()
            },
            onError = { errorMsg ->
                LogUtil.e("新流程", "❌ 宝箱openRedPacket失败: $errorMsg")
                isLoadingAd = false
                updateButtonState()
                ToastUtils.showShort("领取失败，请稍后再试")
                TreasureBoxCountdownManager.resetCountdown()
                TreasureBoxCountManager.incrementCount()
                updateBoxLabels()
            }
        )
    }

    // ========== UI 状态 ==========

    private fun updateButtonState() {
        // Read once at the start so the enabled state and the text agree. The loading state takes
        // priority over the countdown.
        val isFinished = TreasureBoxCountdownManager.isCountdownFinished()
        if (isLoadingAd) {
            btnWatchVideo.isEnabled = false
            btnWatchVideo.alpha = 1.0f
            btnWatchVideo.text = "加载中..."
        } else {
            btnWatchVideo.isEnabled = isFinished
            btnWatchVideo.alpha = 1.0f
            if (isFinished) {
                btnWatchVideo.text = "立即领取"
            } else {
                // The remaining time is formatted by the countdown manager. This text is refreshed
                // on every tick through onCountdownTick.
                val time = TreasureBoxCountdownManager.getFormattedRemainingTime()
                btnWatchVideo.text = "倒计时 $time 后可领取"
            }
        }
    }

    // Implement CountdownListener
    override fun onCountdownTick(millisUntilFinished: Long, isFinished: Boolean) {
        // Called on each countdown tick from TreasureBoxCountdownManager. The button is refreshed
        // first, so it switches to "立即领取" on the tick that reports isFinished.
        updateButtonState()
        val text = if (isFinished) "可以开启" else "${TreasureBoxCountdownManager.getFormattedRemainingTime()}后开"
        
        // 倒计时显示在当前待开启的宝箱上
        if (TreasureBoxCountManager.getLastRewardAmount() != null) {
            tvCountdown2.text = text
        } else {
            tvCountdown1.text = text
        }
    }

    // Every way of closing ends here. The callback is guarded by isClosing, and the listener, HUD,
    // timeout and sound player are released before the window goes away.
    override fun dismiss() {
        if (!isClosing) {
            isClosing = true
            LogUtil.d("新流程", "📦 宝箱弹窗被dismiss，调用关闭回调")
            onCloseClick()
        }

        TreasureBoxCountdownManager.removeListener(this)
        hideLoadingDialog()
        releaseCoinSoundPlayer()
        super.dismiss()
    }

    private fun showLoadingDialog() {
        try {
            // Skipped when the activity is finishing. In that case no HUD is shown and no timeout
            // is started.
            if (!activity.isFinishing) {
                // The HUD cannot be cancelled by the user, so it is removed only by ad callbacks,
                // the timeout or dismiss.
                loadingDialog = KProgressHUD.create(activity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("加载中...")
                    .setDetailsLabel("正在准备广告内容")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()

                LogUtil.d("新流程", "📦 显示加载框")
                startLoadingTimeout()
            }
        } catch (e: Exception) {
            LogUtil.e("新流程", "❌ 显示加载框失败: ${e.message}")
        }
    }

    private fun hideLoadingDialog() {
        try {
            // Safe to call with no HUD shown. It also cancels any pending timeout, so each ad
            // callback that hides the HUD stops the 30-second timer.
            loadingDialog?.dismiss()
            loadingDialog = null
            LogUtil.d("新流程", "📦 隐藏加载框")
            cancelLoadingTimeout()
        } catch (e: Exception) {
            LogUtil.e("新流程", "❌ 隐藏加载框失败: ${e.message}")
        }
    }

    private fun startLoadingTimeout() {
        try {
            // Any earlier timer is cancelled first, so at most one timeout is pending at a time.
            cancelLoadingTimeout()
            // Posts on the main looper so that handleLoadingTimeout touches views on the UI
            // thread.
            loadingTimeoutHandler = Handler(Looper.getMainLooper())
            loadingTimeoutRunnable = Runnable {
                LogUtil.d("新流程", "⚠️ 宝箱加载广告超时（30秒），自动关闭加载框")
                handleLoadingTimeout()
            }
            loadingTimeoutHandler?.postDelayed(loadingTimeoutRunnable!!, LOADING_TIMEOUT)
            LogUtil.d("新流程", "📦 启动加载超时定时器，30秒后超时")
        } catch (e: Exception) {
            LogUtil.e("新流程", "❌ 启动加载超时定时器失败: ${e.message}")
        }
    }

    private fun cancelLoadingTimeout() {
        try {
            // Removes the callback only when a runnable is stored, then drops both references so
            // that a later start creates fresh ones.
            loadingTimeoutRunnable?.let {
                loadingTimeoutHandler?.removeCallbacks(it)
                LogUtil.d("新流程", "📦 取消加载超时定时器")
            }
            loadingTimeoutRunnable = null
            loadingTimeoutHandler = null
        } catch (e: Exception) {
            LogUtil.e("新流程", "❌ 取消加载超时定时器失败: ${e.message}")
        }
    }

    // Runs if the ad has not hidden the HUD within 30 seconds. It resets both ad flags and applies
    // the same countdown and count advance as the other failures.
    private fun handleLoadingTimeout() {
        try {
            LogUtil.d("新流程", "⚠️ 宝箱广告加载超时，重置状态")
            hideLoadingDialog()
            isLoadingAd = false
            isRewardVerified = false
            updateButtonState()
            ToastUtils.showShort("广告加载超时，请稍后再试")
            TreasureBoxCountdownManager.resetCountdown()
            TreasureBoxCountManager.incrementCount()
            updateBoxLabels()
        } catch (e: Exception) {
            LogUtil.e("新流程", "❌ 处理加载超时异常: ${e.message}")
        }
    }

    private fun updateBoxLabels() {
        // With todayCount 3, the first box reads "第2个" and the second "第3个". The labels are
        // refreshed after every increment in the ad flow.
        val todayCount = TreasureBoxCountManager.getTodayCount()
        // 第一个宝箱显示上一次的序号，第二个宝箱显示今天的次数
        tvBoxLabel1.text = "第${todayCount - 1}个"
        tvBoxLabel2.text = "第${todayCount}个"
        
        LogUtil.d("新流程", "📦 更新宝箱标签: 第${todayCount - 1}个, 第${todayCount}个")
    }

    // Only logs the size of the given list and changes no view.
    fun updateTreasureBoxes(treasureBoxes: List<TreasureBoxItem>) {
        LogUtil.d("新流程", "📦 更新宝箱数据: ${treasureBoxes.size} 个")
    }

    // amount is nullable and countdownTime defaults to 0.
    data class TreasureBoxItem(
        val id: Int,
        val amount: Int?,
        val isOpened: Boolean,
        val countdownTime: Long = 0
    )
    // Any earlier player is released first, so at most one coin sound is held. The player releases
    // itself on completion, or on error, where returning true marks the error as handled.
    private fun playCoinSound() {
        try {
            releaseCoinSoundPlayer()
            coinSoundPlayer = MediaPlayer.create(context, R.raw.coin_sound)
            coinSoundPlayer?.apply {
                setOnCompletionListener { releaseCoinSoundPlayer() }
                setOnErrorListener { _, _, _ -> releaseCoinSoundPlayer(); true }
                start()
            }
            LogUtil.d("新流程", "📦 播放金币到账音效")
        } catch (e: Exception) {
            LogUtil.e("新流程", "❌ 播放金币到账音效失败: ${e.message}")
            releaseCoinSoundPlayer()
        }
    }

    private fun releaseCoinSoundPlayer() {
        try {
            // Stops the player only while it is playing and then releases it. The finally block
            // clears the field even if stop or release throws.
            coinSoundPlayer?.apply { if (isPlaying) stop(); release() }
        } catch (e: Exception) {
            LogUtil.e("新流程", "❌ 释放音效播放器异常: ${e.message}")
        } finally {
            coinSoundPlayer = null
        }
    }
}
