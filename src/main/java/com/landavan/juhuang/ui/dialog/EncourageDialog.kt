/*
 * Shows a full-screen dialog with an animated image, a 10-second countdown that reveals a close
 * button, and a continue button that starts a chain of network calls around a reward video. The
 * continue path runs hbPreReport, then an AdManager reward video load. On a refusal, a load
 * failure or the video closing, the stored encourage report list is read, cleared and passed
 * through preOpen, todayTaskQuery and, when needed, openRedPacket. Each end of that chain closes
 * the dialog through safeDismiss and calls at most one host callback. transId is shared between
 * the preOpen and openRedPacket steps, and isDismissed keeps the close from running twice.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.bean.TaskQueryResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.LogUtil

/**
 * 激励页面提示弹窗
 * 用于激励页面的广告加载和展示
 */
class EncourageDialog(
    private val hostContext: Context,
    private val onTaskComplete: (TaskQueryResponse) -> Unit,
    private val onTimeout: () -> Unit,
    private val onShowRewardDialog: (PreOpenResponse) -> Unit
) : Dialog(hostContext, R.style.TransparentDialog) {

    /**
     * Bound in initViews; reading them before onCreate has run throws because they are lateinit.
     */
    private lateinit var ivEncourageImage: ImageView
    private lateinit var btnContinue: TextView
    private lateinit var tvCountdown: TextView
    private lateinit var ivClose: ImageView

    /**
     * Built in onCreate from hostContext, so that context has to be an Activity or the cast there
     * throws.
     */
    private lateinit var adManager: AdManager

    /**
     * Created by startCountdown and cancelled by both safeDismiss and dismiss.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Only safeDismiss sets this; a direct dismiss() call leaves it false.
     */
    private var isDismissed = false
    /**
     * Written when preOpen succeeds (null if the response has no data) and read by
     * callOpenRedPacket; a failed preOpen leaves any earlier value in place.
     */
    private var transId: String? = null
    /**
     * Non-null only while the spinner shown before hbPreReport is up; every end of the ad flow and
     * dismiss clear it.
     */
    private var loadingDialog: com.kaopiz.kprogresshud.KProgressHUD? = null

    /**
     * The layout must be set before initViews looks up views, and startCountdown comes after
     * initViews because onTick writes to tvCountdown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_encourage)
        adManager = AdManager(hostContext as android.app.Activity)

        // 设置窗口属性
        setupWindow()

        // 初始化控件
        initViews()

        // 开始倒计时
        startCountdown()
    }

    /**
     * The window fills the screen with a transparent background, and back presses and outside
     * touches are ignored. The dialog therefore closes only through the close button or the end of
     * the network chain.
     */
    private fun setupWindow() {
        window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun initViews() {
        ivEncourageImage = findViewById(R.id.ivEncourageImage)
        btnContinue = findViewById(R.id.btnContinue)
        tvCountdown = findViewById(R.id.tvCountdown)
        ivClose = findViewById(R.id.ivClose)

        // 加载GIF图片
        Glide.with(hostContext)
            .asGif()
            .load(R.mipmap.icon_jiayou)
            .into(ivEncourageImage)

        // 继续开红包按钮点击事件
        btnContinue.setOnClickListener {
            // Each tap shows a loader and starts a new hbPreReport request.
            LogUtil.d("EncourageDialog", "点击继续开红包按钮")
            loadRewardVideo()
        }

        // 关闭按钮点击事件
        ivClose.setOnClickListener {
            // The close button is made visible by onFinish; it closes the dialog first and then
            // reports onTimeout to the host.
            LogUtil.d("EncourageDialog", "点击关闭按钮")
            safeDismiss()
            onTimeout()
        }
    }

    private fun startCountdown() {
        // Runs for 10000 ms and ticks every 1000 ms. Integer division floors the seconds, so 9980
        // ms left shows "9S".
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                tvCountdown.text = "${seconds}S"
            }

            override fun onFinish() {
                // Once time is up the countdown text is removed and the close button takes its
                // place.
                tvCountdown.visibility = View.GONE
                ivClose.visibility = View.VISIBLE
                LogUtil.d("EncourageDialog", "倒计时结束，显示关闭按钮")
            }
        }
        countDownTimer?.start()
    }

    /**
     * 加载激励视频广告
     */
    private fun loadRewardVideo() {
        // Starts the continue flow; every branch below ends in hideLoadingDialog and then the
        // pre-open chain.
        LogUtil.d("EncourageDialog", "开始加载激励视频")

        // 显示加载框
        showLoadingDialog()

        // 调用 hb-pre-report 接口获取广告加载请求
        BizModel()
            .hbPreReport("JL", "90")
            .subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {
                override fun onSuccess(t: GankBaseBean<LaquResponse>) {
                    val laquResponse = t.data
                    // Only an explicit true allows loading; null data or false falls through to
                    // handleAdFail, so a refusal still reaches preOpen.
                    if (laquResponse?.isIs_allow == true) {
                        LogUtil.d("EncourageDialog", "hb-pre-report 成功，开始加载激励视频")
                        loadRewardVideoWithAdManager(laquResponse)
                    } else {
                        LogUtil.d("EncourageDialog", "不允许加载广告")
                        hideLoadingDialog()
                        handleAdFail()
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.e("EncourageDialog", "hb-pre-report 失败: ${e.message}")
                    hideLoadingDialog()
                    handleAdFail()
                }
            })
    }

    /**
     * 使用 AdManager 加载激励视频
     */
    private fun loadRewardVideoWithAdManager(laquResponse: LaquResponse) {
        // The current user's id goes with the pre-report response to AdManager.
        val userInfo = JsonUtils.getNewUser()
        val userId = userInfo.user_id
        // The onFail and onClose paths both hide the loader and feed into callPreOpen; the dialog
        // stays open until that chain finishes.
        adManager.loadRewardVideoAd(
            laquResponse = laquResponse,
            userId = userId,
            onFail = {
                LogUtil.e("EncourageDialog", "激励视频加载失败")
                hideLoadingDialog()
                // 上报数据并调用 pre-open
                handleAdFail()
            },
            onClose = {
                LogUtil.d("EncourageDialog", "激励视频关闭")
                hideLoadingDialog()
                handleVideoClose()
            },
            storageType = "encourage",
            sense = "90"
        )
    }

    /**
     * 处理广告失败
     */
    private fun handleAdFail() {
        // 获取激励页面的上报数据列表
        val reportList = AdReportStorage.getEncourageReportList()
        // Reading and then clearing hands this snapshot to the chain and leaves the store empty
        // for the next round, whatever the requests return.
        LogUtil.d("EncourageDialog", "广告加载失败，上报数据数量: ${reportList.size}")

        // 清空上报数据
        AdReportStorage.clearEncourageReportList()

        // 调用 pre-open
        callPreOpen(reportList)
    }

    /**
     * 处理关闭视频
     */
    private fun handleVideoClose() {
        // 获取激励页面的上报数据列表
        val reportList = AdReportStorage.getEncourageReportList()
        // Same steps as handleAdFail; only the log text differs.
        LogUtil.d("EncourageDialog", "关闭视频，上报数据数量: ${reportList.size}")

        // 清空上报数据
        AdReportStorage.clearEncourageReportList()

        // 调用 pre-open
        callPreOpen(reportList)
    }

    /**
     * 处理看完视频验证成功
     */
    private fun handleRewardVerified() {
        // 获取激励页面的上报数据列表
        val reportList = AdReportStorage.getEncourageReportList()
        LogUtil.d("EncourageDialog", "看完视频，上报数据数量: ${reportList.size}")

        // 清空上报数据
        AdReportStorage.clearEncourageReportList()

        // 调用 pre-open
        callPreOpen(reportList)
    }


    /**
     * 调用 pre-open 接口
     * @param reports 上报数据列表
     */
    private fun callPreOpen(reports: List<AdReportItem>) {
        // The success and error paths both go on to queryTaskStatus with the same reports, so the
        // task check runs even without a new transId.
        BizModel()
            .preOpen(reports)
            .subscribe(object : RxObserver<GankBaseBean<PreOpenResponse>>() {
                override fun onSuccess(t: GankBaseBean<PreOpenResponse>) {
                    LogUtil.d("EncourageDialog", "pre-open 成功")
                    // 保存 trans_id 用于 api/ad/open
                    transId = t.data?.trans_id
                    LogUtil.d("EncourageDialog", "保存 transId: $transId")

                    // 调用 task-query 接口
                    queryTaskStatus(reports)
                }

                override fun onError(e: Throwable) {
                    LogUtil.e("EncourageDialog", "pre-open 失败: ${e.message}")
                    // 即使失败，也调用 task-query 接口
                    queryTaskStatus(reports)
                }
            })
    }

    /**
     * 查询任务状态
     * @param reports 上报数据列表
     */
    private fun queryTaskStatus(reports: List<AdReportItem>) {
        BizModel()
            .todayTaskQuery()
            .subscribe(object : RxObserver<GankBaseBean<TaskQueryResponse>>() {
                override fun onSuccess(t: GankBaseBean<TaskQueryResponse>) {
                    LogUtil.d("EncourageDialog", "任务查询成功，status=${t.data?.status}")

                    // Status 1 leads to the red packet call. Any other status closes the dialog
                    // and passes the data to onTaskComplete, and null data closes it with no
                    // callback.
                    t.data?.let { taskData ->
                        if (taskData.status == 1) {
                            // 状态为1，调用 api/ad/open
                            LogUtil.d("EncourageDialog", "status=1，需要调用 api/ad/open")
                            callOpenRedPacket(reports)
                        } else {
                            // 其他状态，关闭弹窗
                            safeDismiss()
                            onTaskComplete(taskData)
                        }
                    } ?: run {
                        safeDismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed task query closes the dialog without calling any host callback.
                    LogUtil.e("EncourageDialog", "任务查询失败: ${e.message}")
                    safeDismiss()
                }
            })
    }

    /**
     * 调用 api/ad/open 接口开启红包
     * @param reports 上报数据列表
     */
    private fun callOpenRedPacket(reports: List<AdReportItem>) {
        // With no transId from preOpen the chain stops here: the dialog closes and no open request
        // is sent.
        val savedTransId = transId ?: run {
            LogUtil.e("EncourageDialog", "transId 为空，无法调用 api/ad/open")
            safeDismiss()
            return
        }

        LogUtil.d("EncourageDialog", "调用 api/ad/open，transId: $savedTransId, reports数量: ${reports.size}")
        BizModel()
            .openRedPacket(savedTransId, reports)
            .subscribe(object : RxObserver<GankBaseBean<PreOpenResponse>>() {
                override fun onSuccess(t: GankBaseBean<PreOpenResponse>) {
                    LogUtil.d("EncourageDialog", "api/ad/open 成功，in_type=${t.data?.in_type}")
                    // Only an exact "hb_dialog" hands the data to onShowRewardDialog, after this
                    // dialog is closed. Other values and null data just close it.
                    t.data?.let { data ->
                        if (data.in_type == "hb_dialog") {
                            // in_type为hb_dialog，关闭当前弹窗并显示红包奖励弹窗页面
                            LogUtil.d("EncourageDialog", "in_type=hb_dialog，显示红包奖励弹窗")
                            safeDismiss()
                            onShowRewardDialog(data)
                        } else {
                            // 其他类型，关闭弹窗
                            LogUtil.d("EncourageDialog", "in_type=${data.in_type}，关闭弹窗")
                            safeDismiss()
                        }
                    } ?: run {
                        safeDismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed open request closes the dialog with no host callback.
                    LogUtil.e("EncourageDialog", "api/ad/open 失败: ${e.message}")
                    safeDismiss()
                }
            })
    }

    /**
     * Many ends of the chain plus the close button call this; the flag turns every call after the
     * first into a no-op.
     */
    private fun safeDismiss() {
        if (!isDismissed) {
            isDismissed = true
            countDownTimer?.cancel()
            dismiss()
        }
    }

    /**
     * Whichever path closes the dialog, this also stops the timer and removes any loader, so
     * neither outlives the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
        hideLoadingDialog()
        LogUtil.d("EncourageDialog", "弹窗已关闭")
    }

    /**
     * 显示加载框
     */
    private fun showLoadingDialog() {
        try {
            // The spinner is shown only over a live Activity; otherwise loadingDialog stays null
            // and hideLoadingDialog does nothing. Errors are logged and swallowed, so the flow
            // goes on without a spinner.
            if (hostContext is android.app.Activity && !(hostContext as android.app.Activity).isFinishing) {
                // The spinner cannot be cancelled by the user; only hideLoadingDialog removes it.
                loadingDialog = com.kaopiz.kprogresshud.KProgressHUD.create(hostContext)
                    .setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("加载中...")
                    .setDetailsLabel("正在准备广告内容")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()
                LogUtil.d("EncourageDialog", "显示加载框")
            }
        } catch (e: Exception) {
            LogUtil.e("EncourageDialog", "显示加载框失败: ${e.message}")
        }
    }

    /**
     * 隐藏加载框
     */
    private fun hideLoadingDialog() {
        try {
            // Null-safe, and clearing the reference makes repeated hides no-ops.
            loadingDialog?.dismiss()
            loadingDialog = null
            LogUtil.d("EncourageDialog", "隐藏加载框")
        } catch (e: Exception) {
            LogUtil.e("EncourageDialog", "隐藏加载框失败: ${e.message}")
        }
    }
}
