/*
 * Shows a full-screen card dialog for a daily task, with the task's title and progress, a
 * 10-second countdown before the close button appears, and a feed ad in a container. Tapping the
 * claim icon first asks the server whether a reward video may load. The video then plays through
 * AdManager under a 30-second loading guard. Next the stored encourage reports go to pre-open, the
 * task status is queried and, for status 1, the red packet is opened with the saved trans_id.
 * Reward-flow results close the dialog through safeDismiss and usually call a host callback;
 * isClosedByCloseButton decides whether dismiss also fires onCloseListener.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kaopiz.kprogresshud.KProgressHUD
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.ad.FeedAdRenderHelper
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.bean.TaskQueryResponse
import com.landavan.juhuang.manager.FeedAdThrottleManager
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 运气爆棚弹窗 (LuckyRedPacketDialog)
 * 包含：可领取红包按钮、倒计时、信息流广告
 */
class LuckyRedPacketDialog(
    private val context: Context,
    private val taskQueryResponse: TaskQueryResponse,
    private val onLingquClick: () -> Unit,
    private val onCloseListener: () -> Unit,
    private val onShowEncourage: (TaskQueryResponse) -> Unit,
    private val onShowRewardDialog: (PreOpenResponse) -> Unit,  // 显示红包奖励弹窗（当 in_type=hb_dialog）
    private val onTaskComplete: () -> Unit,  // 任务完成回调
    private val onReopenDialog: (TaskQueryResponse) -> Unit,
    private val onFeedAdExposureListener: (() -> Unit)? = null,
    private val feedSense: String = "13",  // 渠道标识（默认13）
    private val storageType: String = "feed"  // 存储类型（默认feed）
) : Dialog(context, R.style.TransparentDialog) {

    /**
     * Assigned in initViews; it starts the reward-video flow, so the lateinit views must not be
     * touched before onCreate has run.
     */
    private lateinit var ivLingqu: ImageView  // 可领取红包按钮
    private lateinit var tvCountdown: TextView
    private lateinit var ivClose: ImageView
    private lateinit var feedContainer: LinearLayout  // 信息流广告容器
    private lateinit var adManager: AdManager
    /**
     * Kept so both safeDismiss and dismiss can cancel it; otherwise onFinish could touch views
     * after the dialog is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set to true just before closing on paths that end with onTaskComplete, so dismiss skips
     * onCloseListener. Paths that end with onLingquClick, onShowRewardDialog or a failed task
     * query leave it false, so onCloseListener runs inside dismiss before those callbacks.
     */
    private var isClosedByCloseButton = false
    private var loadingDialog: KProgressHUD? = null  // 加载框（广告加载时显示，30秒后自动关闭）
    /**
     * Stays null until a pre-open succeeds with data. callOpenRedPacket treats null as a failure
     * and closes the dialog.
     */
    private var transId: String? = null  // pre-open 返回的 trans_id，用于后续调用 api/ad/open
    /**
     * Makes safeDismiss idempotent: several network callbacks may each try to close the dialog,
     * but only the first call reaches dismiss.
     */
    private var isDismissed = false  // 标志弹窗是否已关闭
    private var loadingTimeoutHandler: Handler? = null  // 加载超时定时器Handler
    private var loadingTimeoutRunnable: Runnable? = null  // 加载超时定时器Runnable
    /**
     * Milliseconds passed to postDelayed in startLoadingTimeout.
     */
    private val LOADING_TIMEOUT = 30000L  // 30秒加载超时

    // 任务数据显示相关
    private lateinit var tvAmount: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvProgress: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgressPercent: TextView
    
    // 信息流广告相关
    private var currentFeedLaquResponse: LaquResponse? = null
    /**
     * Read and set through the lambdas given to FeedAdRenderHelper.render, so the renderer can
     * report an exposure once per loaded ad. loadFeedWithAdManager resets it for each new ad.
     */
    private var isFeedAdReported = false  // 是否已上报信息流展示数据（仅上报一次）

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lucky_red_packet)
        
        // The cast needs the dialog to be built with an Activity context; any other Context throws
        // ClassCastException here.
        adManager = AdManager(context as Activity)

        // 设置窗口属性
        setupWindow()

        // 初始化控件
        initViews()
        
        // 启动倒计时
        startCountdown()
        
        // 加载信息流广告
        loadFeedAd()
    }

    /**
     * 设置窗口属性 - 卡片式弹窗（标准弹窗）
     */
    private fun setupWindow() {
        // The window is null only if the dialog has no window. In that case the size and animation
        // are skipped, but the cancel flags below are still set.
        window?.let { window ->
            val params = window.attributes
            // 卡片式弹窗（标准弹窗）- 居中显示
            params.gravity = Gravity.CENTER
            // Both dimensions use MATCH_PARENT, so the layout's own margins and the transparent
            // background create the centered-card look.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params

            // 设置背景透明
            window.setBackgroundDrawableResource(android.R.color.transparent)

            window.setWindowAnimations(R.style.LuckyRedPacketDialogAnimation)
        }

        // 设置点击外部不可关闭
        setCanceledOnTouchOutside(false)

        // 设置不可取消（只能通过关闭按钮关闭）
        setCancelable(false)
    }

    /** 初始化控件 */
    private fun initViews() {
        // These ids must exist in dialog_lucky_red_packet, or findViewById returns null and the
        // non-null lateinit assignment fails.
        ivLingqu = findViewById(R.id.ivLingqu)
        tvCountdown = findViewById(R.id.tvCountdown)
        ivClose = findViewById(R.id.ivClose)
        feedContainer = findViewById(R.id.llFeedContainer)
        
        // 初始化任务数据显示控件
        tvAmount = findViewById(R.id.tvAmount)
        tvTitle = findViewById(R.id.tvTitle)
        tvProgress = findViewById(R.id.tvProgress)
        progressBar = findViewById(R.id.progressBar)
        tvProgressPercent = findViewById(R.id.tvProgressPercent)

        // 显示任务数据
        displayTaskData()

        // 使用Glide加载GIF图标
        Glide.with(context)
            .asGif()
            .load(R.mipmap.icon_kai01)
            .into(ivLingqu)

        // 可领取红包按钮点击（需要触发广告）
        ivLingqu.setOnClickListener {
            // No guard against repeat taps: each tap shows another loader and starts another
            // hb-pre-report request.
            LogUtil.d("LuckyRedPacketDialog", "点击领取按钮")
            loadRewardVideo()  // 加载激励视频广告
        }


        // 关闭按钮点击
        ivClose.setOnClickListener {
            LogUtil.d("LuckyRedPacketDialog", "点击关闭按钮，关闭弹窗并恢复定时器")
            // Marks this as a close-button close, so dismiss skips onCloseListener and only
            // onTaskComplete reaches the host.
            isClosedByCloseButton = true
            safeDismiss()
            onTaskComplete()
        }
    }

    /**
     * 显示任务数据
     */
    private fun displayTaskData() {
        // 更新金额显示
        val amountText = "${taskQueryResponse.max_amount}"
        // The amount is only used in the log line below; the amount view always shows this fixed
        // label.
        tvAmount.text = "每日签到"

        // 更新标题
        tvTitle.text = taskQueryResponse.title

        // 更新进度描述
        if (taskQueryResponse.left_count==0){
            // A left_count of exactly 0 replaces the server subtitle with a fixed prompt; any
            // other value, including a negative one, shows sub_title.
            tvProgress.text = "-看激励视频,领神秘红包-"
        }else{
            tvProgress.text = taskQueryResponse.sub_title
        }

        // 更新进度条和百分比
        val progressPercent = (taskQueryResponse.process_percent * 100).toInt()
        progressBar.progress = progressPercent
        tvProgressPercent.text = "$progressPercent%"

        LogUtil.d("LuckyRedPacketDialog", "显示数据：金额=$amountText, 进度=${taskQueryResponse.sub_title}, 百分比=$progressPercent%")
    }

    /**
     * 加载激励视频广告
     */
    private fun loadRewardVideo() {
        LogUtil.d("LuckyRedPacketDialog", "开始加载激励视频")

        // 显示加载框
        showLoadingDialog()

        // Sense "90" matches the sense passed to loadRewardVideoAd. The loader shown above is
        // cleared by hideLoadingDialog on every failure branch.
        BizModel().hbPreReport("JL", "90")
            .subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {
                override fun onSuccess(response: GankBaseBean<LaquResponse>) {
                    val laquResponse = response.data

                    // Both a null payload and a false flag lead to the same fallback,
                    // handleAdFail, so pre-open is still called without a video.
                    if (laquResponse != null && laquResponse.isIs_allow == true) {
                        LogUtil.d("LuckyRedPacketDialog", "hb-pre-report 成功，开始加载激励视频")

                        // 开始加载激励视频
                        loadRewardVideoWithAdManager(laquResponse)
                    } else {
                        LogUtil.d("LuckyRedPacketDialog", "不允许加载广告")
                        // Hiding the loader also cancels the 30-second timeout, so
                        // handleLoadingTimeout cannot run handleAdFail a second time for this
                        // attempt.
                        hideLoadingDialog()
                        handleAdFail()
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.e("LuckyRedPacketDialog", "hb-pre-report 失败: ${e.message}")
                    hideLoadingDialog()
                    handleAdFail()
                }
            }
            )
    }

    /**
     * 使用AdManager加载激励视频（回调结构）
     */
    private fun loadRewardVideoWithAdManager(laquResponse: LaquResponse) {
        // getNewUser is read each time a video is requested, so the current user id is passed at
        // that moment.
        val userId = JsonUtils.getNewUser().user_id
        // The 30-second timeout covers only the load: once the video shows, onExposure hides the
        // loader and cancels it. A video closed without its reward then takes the close path.
        adManager.loadRewardVideoAd(
            laquResponse = laquResponse,
            userId = userId,
            onFail = {
                LogUtil.e("LuckyRedPacketDialog", "激励视频加载失败")
                hideLoadingDialog()
                handleAdFail()
            },
            onRewardVerify = {
                LogUtil.d("LuckyRedPacketDialog", "激励视频观看完成")
                // 隐藏加载框
                hideLoadingDialog()
                handleRewardVerified()
            },
            onClose = {
                // 视频关闭时不做处理
            },
            onExposure = { hideLoadingDialog() },
            onSkipped = { handleVideoClose() },
            storageType = "encourage",
            sense = "90"
        )
    }

    /**
     * 处理激励视频验证成功
     */
    private fun handleRewardVerified() {
        // Toast the sign-in success, then send the encourage reports stored while the video
        // played.
        ToastUtils.showLong("签到成功")
        // 获取上报数据
        val reports = AdReportStorage.getEncourageReportList()
        // The list is captured before it is cleared, so the same items are passed on to pre-open
        // and later to api/ad/open.
        LogUtil.d("LuckyRedPacketDialog", "看完视频，上报数据数量: ${reports.size}")
        // 立即清空上报数据（在调用接口之前清空，防止重复上报）
        AdReportStorage.clearEncourageReportList()
        
        // 直接调用 pre-open 接口
        callPreOpen(reports)
    }

    /**
     * 处理视频关闭
     */
    private fun handleVideoClose() {
        // 获取上报数据
        val reports = AdReportStorage.getEncourageReportList()
        // Same steps as handleRewardVerified but without the success toast; a skipped video still
        // sends its reports to pre-open.
        LogUtil.d("LuckyRedPacketDialog", "关闭视频，上报数据数量: ${reports.size}")
        
        // 立即清空上报数据（在调用接口之前清空，防止重复上报）
        AdReportStorage.clearEncourageReportList()
        
        // 直接调用 pre-open 接口
        callPreOpen(reports)
    }

    /**
     * 处理广告加载失败（直接调用 pre-open 接口）
     */
    private fun handleAdFail() {
        // 获取上报数据（在调用接口之前获取）
        val reports = AdReportStorage.getEncourageReportList()
        // Also reached from handleLoadingTimeout. Reports were cleared before the call, so a
        // second run passes whatever has been stored since then.
        LogUtil.d("LuckyRedPacketDialog", "广告加载失败，上报数据数量: ${reports.size}")
        
        // 立即清空上报数据（在调用接口之前清空，防止重复上报）
        AdReportStorage.clearEncourageReportList()
        
        // 直接调用 pre-open 接口
        callPreOpen(reports)
    }

    /**
     * 调用 pre-open 接口
     */
    private fun callPreOpen(reports: List<com.landavan.juhuang.bean.AdReportItem>) {
        // On success the task's status decides what follows (queryTaskStatus). An error closes the
        // dialog, skips onCloseListener and fires onTaskComplete, so a failed pre-open still ends
        // the task flow.
        BizModel().preOpen(reports)
            .subscribe(object : RxObserver<GankBaseBean<PreOpenResponse>>() {
                // Success runs even if data is null. transId then becomes null, and a later status
                // of 1 closes the dialog through onLingquClick.
                override fun onSuccess(response: GankBaseBean<PreOpenResponse>) {
                    LogUtil.d("LuckyRedPacketDialog", "pre-open 成功")
                    // 保存 trans_id，用于后续调用 api/ad/open
                    transId = response.data?.trans_id
                    LogUtil.d("LuckyRedPacketDialog", "保存 transId: $transId")
                    // The same reports list is passed on, so api/ad/open receives the items that
                    // pre-open received.
                    queryTaskStatus(reports)
                }

                override fun onError(e: Throwable) {
                    LogUtil.e("LuckyRedPacketDialog", "pre-open 失败: ${e.message}")
                    // 即使失败，也触发任务完成回调
                    isClosedByCloseButton = true
                    safeDismiss()
                    onTaskComplete()
                }
            }
            )
    }

    /**
     * 查询任务状态
     */
    private fun queryTaskStatus(reports: List<com.landavan.juhuang.bean.AdReportItem>) {
        // Fetches today's task again; only its status is used here, and the dialog's displayed
        // data is not refreshed.
        BizModel().todayTaskQuery()
            .subscribe(object : RxObserver<GankBaseBean<TaskQueryResponse>>() {
                override fun onSuccess(response: GankBaseBean<TaskQueryResponse>) {
                    LogUtil.d("LuckyRedPacketDialog", "任务查询成功，status=${response.data?.status}")
                    val taskData = response.data
                    if (taskData != null) {
                        // Status 0 and 2 end the task with onTaskComplete, 1 continues to
                        // api/ad/open, and any other value closes the dialog with onCloseListener
                        // and then onLingquClick.
                        when (taskData.status) {
                            0 -> {
                                // status=0，关闭弹窗，触发任务完成回调
                                isClosedByCloseButton = true
                                safeDismiss()
                                onTaskComplete()
                            }
                            1 -> {
                                // status=1，任务已完成，用 pre-open 的 trans_id 调用 api/ad/open 领取红包
                                callOpenRedPacket(reports)
                            }
                            2 -> {
                                // status=2，完成所有任务，关闭弹窗，触发任务完成回调
                                LogUtil.d(
                                    "LuckyRedPacketDialog",
                                    "status=2，完成所有任务，关闭弹窗并启动定时器"
                                )
                                isClosedByCloseButton = true
                                safeDismiss()
                                onTaskComplete()
                            }

                            else -> {
                                // 其他状态，直接关闭弹窗并调用 onLingquClick
                                LogUtil.d("LuckyRedPacketDialog", "status=${taskData.status}，关闭弹窗")
                                // isClosedByCloseButton is still false here, so dismiss calls
                                // onCloseListener before onLingquClick runs.
                                safeDismiss()
                                onLingquClick()
                            }
                        }
                    } else {
                        // 数据为空，关闭弹窗
                        safeDismiss()
                        onLingquClick()
                    }
                }

                // Only closes the dialog: onCloseListener fires from dismiss, and neither
                // onTaskComplete nor onLingquClick is called.
                override fun onError(e: Throwable) {
                    LogUtil.e("LuckyRedPacketDialog", "任务查询失败: ${e.message}")
                    // 查询失败也关闭弹窗
                    safeDismiss()
                }
            })
    }

    /**
     * 更新任务数据显示
     */
    private fun updateTaskData(taskData: TaskQueryResponse) {
        try {
            // 更新任务数据
            val amountText = "${taskData.max_amount}"
            tvAmount.text = amountText

            // 更新标题
            tvTitle.text = taskData.title

            // 更新进度描述
            if (taskData.left_count == 0) {
                tvProgress.text = "-看激励视频,领神秘红包-"
            } else {
                tvProgress.text = taskData.sub_title
            }

            // 更新进度条和百分比
            val progressPercent = (taskData.process_percent * 100).toInt()
            progressBar.progress = progressPercent
            tvProgressPercent.text = "$progressPercent%"

            LogUtil.d("LuckyRedPacketDialog", "更新任务数据：金额=$amountText, 进度=${taskData.sub_title}, 百分比=$progressPercent%")
        } catch (e: Exception) {
            LogUtil.e("LuckyRedPacketDialog", "更新任务数据异常: ${e.message}")
        }
    }

    /**
     * 调用 api/ad/open 接口
     * 使用 pre-open 返回的 transId
     */
    private fun callOpenRedPacket(reports: List<com.landavan.juhuang.bean.AdReportItem>) {
        // Copied into a local val so the null check smart-casts; the mutable field cannot be
        // smart-cast.
        val currentTransId = transId
        if (currentTransId == null) {
            LogUtil.e("LuckyRedPacketDialog", "transId 为空，无法调用 api/ad/open")
            safeDismiss()
            onLingquClick()
            return
        }

        LogUtil.d("LuckyRedPacketDialog", "调用 api/ad/open，transId: $currentTransId, reports数量: ${reports.size}")
        
        // Sends the saved trans_id together with the reports list that pre-open received.
        BizModel().openRedPacket(currentTransId, reports)
            .subscribe(object : RxObserver<GankBaseBean<PreOpenResponse>>() {
                override fun onSuccess(response: GankBaseBean<PreOpenResponse>) {
                    LogUtil.d("LuckyRedPacketDialog", "api/ad/open 成功，in_type=${response.data?.in_type}")
                    val openResponse = response.data
                    if (openResponse != null) {
                        // Only the exact string "hb_dialog" opens the reward dialog; null or any
                        // other in_type takes the else branch.
                        when (openResponse.in_type) {
                            "hb_dialog" -> {
                                // in_type=hb_dialog，显示红包奖励弹窗
                                LogUtil.d("LuckyRedPacketDialog", "in_type=hb_dialog，显示红包奖励弹窗")
                                // Closing first means onCloseListener fires inside dismiss before
                                // the host shows the reward dialog.
                                safeDismiss()
                                onShowRewardDialog(openResponse)
                            }

                            else -> {
                                // 其他类型，关闭弹窗并退出
                                LogUtil.d("LuckyRedPacketDialog", "in_type=${openResponse.in_type}，关闭弹窗")
                                safeDismiss()
                                onLingquClick()
                            }
                        }
                    } else {
                        // 数据为空，关闭弹窗
                        safeDismiss()
                        onLingquClick()
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.e("LuckyRedPacketDialog", "api/ad/open 失败: ${e.message}")
                    // 失败也关闭弹窗
                    safeDismiss()
                    onLingquClick()
                }
            })
    }

    /**
     * 启动倒计时（10秒）
     */
    private fun startCountdown() {
        // 10000 ms total with a 1000 ms step. onTick receives the remaining time, and its integer
        // division drops the remainder.
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Truncates toward zero: 9980 ms remaining gives 9, so the label reads "9S".
                val seconds = (millisUntilFinished / 1000).toInt()
                tvCountdown.text = "${seconds}S"
            }

            override fun onFinish() {
                // 倒计时结束，隐藏倒计时，显示关闭按钮
                tvCountdown.visibility = View.GONE
                ivClose.visibility = View.VISIBLE
                LogUtil.d("LuckyRedPacketDialog", "倒计时结束，显示关闭按钮")
            }
        }
        countDownTimer?.start()
    }

    /**
     * 加载信息流广告
     */
    private fun loadFeedAd() {
        // This ad runs alongside the countdown and the reward flow. Its failures are only logged
        // and never close the dialog.
        LogUtil.d("LuckyRedPacketDialog", "开始加载信息流广告，feedSense=$feedSense, storageType=$storageType")
        
        // 检查冷却状态
        if (!FeedAdThrottleManager.canRequest()) {
            LogUtil.d("LuckyRedPacketDialog", "信息流广告冷却中，跳过本次请求")
            return
        }
        
        // 记录请求时间
        FeedAdThrottleManager.recordRequest()
        
        // The request time was recorded before this call, so a failed or refused request still
        // starts the cooldown.
        BizModel().hbPreReport("XXL", feedSense)
            .subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {
                override fun onSuccess(response: GankBaseBean<LaquResponse>) {
                    val laquResponse = response.data

                    // A refusal is only logged: no ad is loaded and the container is not shown.
                    if (laquResponse != null && laquResponse.isIs_allow == true) {
                        LogUtil.d("LuckyRedPacketDialog", "hb-pre-report 成功，开始加载信息流")

                        // 开始加载信息流
                        loadFeedWithAdManager(laquResponse)
                    } else {
                        LogUtil.d("LuckyRedPacketDialog", "不允许加载广告，sense=$feedSense")
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.e("LuckyRedPacketDialog", "hb-pre-report接口调用失败: ${e.message}, sense=$feedSense")
                }
            }
            )
    }

    /**
     * 使用AdManager加载信息流（回调结构）
     */
    private fun loadFeedWithAdManager(laquResponse: LaquResponse) {
        // 保存当前的 laquResponse
        currentFeedLaquResponse = laquResponse
        
        // 重置上报标志（每次加载新广告时重置）
        isFeedAdReported = false
        
        // 363 by 180 is the requested ad size passed to AdManager. sense and storageType come from
        // the constructor, so the host can set where feed reports are stored.
        adManager.loadFeedAd(
            laquResponse = laquResponse,
            onSuccess = { wmFeedAd ->
                LogUtil.d("LuckyRedPacketDialog", "信息流广告加载成功，sense=$feedSense, storageType=$storageType")

                // 将广告视图添加到容器中
                val context = this.context
                
                // 显示容器
                feedContainer.visibility = View.VISIBLE
                
                // 清除之前的内容（如果有）
                feedContainer.removeAllViews()
                
                FeedAdRenderHelper.render(
                    context = context,
                    nativeAdData = wmFeedAd,
                    container = feedContainer,
                    laquResponse = laquResponse,
                    sense = feedSense,
                    storageType = storageType,
                    isReportedProvider = { isFeedAdReported },
                    markReported = { isFeedAdReported = true },
                    tag = "LuckyRedPacketDialog",
                    onExposureCompleted = {
                        LogUtil.d("新流程", "📢 运气爆棚弹窗信息流广告曝光，触发即时 preOpen")
                        onFeedAdExposureListener?.invoke()
                    }
                )
            },
            onError = { error ->
                LogUtil.e("LuckyRedPacketDialog", "信息流广告加载失败: $error, sense=$feedSense, storageType=$storageType")
            },
            storageType = storageType,  // 使用动态存储类型
            sense = feedSense,
            adWidth = 363,
            adHeight = 180
        )
    }

    /**
     * 安全关闭弹窗
     */
    private fun safeDismiss() {
        // Cancels the countdown before dismiss so no onTick or onFinish runs on the closing
        // dialog. dismiss cancels it again, which does nothing when it is already cancelled.
        if (!isDismissed) {
            isDismissed = true
            countDownTimer?.cancel()
            dismiss()
        }
    }

    /**
     * Also called directly by the framework, for example when the dialog's window goes away, and
     * in that case it bypasses the isDismissed guard.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()

        // Closing the dialog also removes the loader and its timeout, so the timeout cannot start
        // pre-open after the dialog is gone.
        hideLoadingDialog()

        // 只有在非通过关闭按钮关闭时才触发 onCloseListener
        if (!isClosedByCloseButton) {
            onCloseListener()
            LogUtil.d("LuckyRedPacketDialog", "弹窗已关闭，触发 onCloseListener")
        } else {
            LogUtil.d("LuckyRedPacketDialog", "弹窗通过关闭按钮关闭，不触发 onCloseListener")
        }
    }

    /**
     * 显示加载框
     * 广告加载时显示加载框
     * 30秒后自动关闭加载框，避免卡死
     */
    private fun showLoadingDialog() {
        try {
            // The loader and its timeout start only when the context is an Activity that is not
            // finishing; otherwise the reward flow continues without them.
            if (context is Activity && !context.isFinishing) {
                loadingDialog = KProgressHUD.create(this@LuckyRedPacketDialog.context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("加载中...")
                    .setDetailsLabel("正在准备广告内容")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()
                LogUtil.d("LuckyRedPacketDialog", "显示加载框")
                
                // 启动30秒加载超时定时器
                startLoadingTimeout()
            }
        } catch (e: Exception) {
            LogUtil.e("LuckyRedPacketDialog", "显示加载框失败: ${e.message}")
        }
    }

    /**
     * 隐藏加载框
     */
    private fun hideLoadingDialog() {
        try {
            // Safe to call when no loader is showing: the null-safe call skips the dismiss, but
            // the timeout is still cancelled.
            loadingDialog?.dismiss()
            loadingDialog = null
            LogUtil.d("LuckyRedPacketDialog", "隐藏加载框")
            // 取消30秒加载超时定时器
            cancelLoadingTimeout()
        } catch (e: Exception) {
            LogUtil.e("LuckyRedPacketDialog", "隐藏加载框失败: ${e.message}")
        }
    }
    
    /**
     * 启动加载超时定时器（30秒后自动关闭加载框）
     * 避免广告加载卡死
     */
    private fun startLoadingTimeout() {
        // Cancelling first leaves only one pending runnable, even if the loader was shown twice by
        // repeated taps.
        try {
            // 先取消之前的定时器
            cancelLoadingTimeout()
            
            // 创建新的定时器
            loadingTimeoutHandler = Handler(Looper.getMainLooper())
            // Runs on the main looper, so handleLoadingTimeout and its view work run on the UI
            // thread.
            loadingTimeoutRunnable = Runnable {
                LogUtil.w("LuckyRedPacketDialog", "加载广告超时（30秒），自动关闭加载框")
                // 超时后自动关闭加载框并触发失败逻辑
                handleLoadingTimeout()
            }
            
            // 延迟30秒执行
            loadingTimeoutHandler?.postDelayed(loadingTimeoutRunnable!!, LOADING_TIMEOUT)
            LogUtil.d("LuckyRedPacketDialog", "启动加载超时定时器，30秒后超时")
        } catch (e: Exception) {
            LogUtil.e("LuckyRedPacketDialog", "启动加载超时定时器失败: ${e.message}")
        }
    }
    
    /**
     * 取消加载超时定时器
     */
    private fun cancelLoadingTimeout() {
        try {
            // removeCallbacks only works with the same handler and runnable that were posted, so
            // both are cleared only after removal.
            loadingTimeoutRunnable?.let { runnable ->
                loadingTimeoutHandler?.removeCallbacks(runnable)
                LogUtil.d("LuckyRedPacketDialog", "取消加载超时定时器")
            }
            loadingTimeoutRunnable = null
            loadingTimeoutHandler = null
        } catch (e: Exception) {
            LogUtil.e("LuckyRedPacketDialog", "取消加载超时定时器失败: ${e.message}")
        }
    }
    
    /**
     * 处理加载超时（自动关闭加载框并触发失败逻辑）
     * 超时后自动触发 pre-open 接口
     */
    private fun handleLoadingTimeout() {
        // Reached only if no callback hid the loader within 30 seconds. handleAdFail then sends
        // pre-open even though the video request may still be pending.
        try {
            LogUtil.w("LuckyRedPacketDialog", "广告加载超时，处理失败逻辑")
            
            // 自动关闭加载框
            hideLoadingDialog()
            
            // 触发 handleAdFail 逻辑（会调用 pre-open 接口）
            handleAdFail()
        } catch (e: Exception) {
            LogUtil.e("LuckyRedPacketDialog", "处理加载超时异常: ${e.message}")
        }
    }
}
