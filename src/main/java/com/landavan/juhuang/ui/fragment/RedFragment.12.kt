package com.landavan.juhuang.ui.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.ui.dialog.SimpleMessageDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.lang.ref.WeakReference

class RedFragment : BaseFragment<Questionsdiator>() {
    /**
     * The handler is bound to the main looper, so handleMessage and addRandomMessage run on the UI
     * thread.
     */
    private val messageHandler = MessageHandler(this)
    private var isMessageTimerPaused = false  // 定时器是否暂停（弹窗显示时暂停）
    private var isPagePaused = false  // 页面是否暂停
    private var currentRewardDialog: RedPacketRewardDialog? = null  // 当前显示的红包奖励弹窗
    private var currentRequestReports: List<com.landavan.juhuang.bean.AdReportItem> = emptyList()  // 当前请求的report列表
    internal var currentTransId: String? = null  // 当前请求的transId

    // 广告管理器
    private lateinit var adManager: AdManager

    // 处理标志，防止重复触发
    internal var isProcessingRedPacket = false

    // 【第一次 preOpen】存储第一次 preOpen 的响应
    private var firstPreOpenResponse: PreOpenResponse? = null
    internal var firstPreOpenTransId: String? = null  // 第一次 preOpen 的 transId

    // 红包奖励弹窗是否显示中
    internal var isRedPacketDialogShowing = false

    // 插屏广告是否正在显示
    internal var isInterstitialAdShowing = false

    /**
     * 加载并显示插屏广告
     */
    internal fun loadInterstitialAd() {
        LogUtil.d("RedFragment", "开始加载红包插屏广告")

        // Messages are paused before the request starts. Every outcome (ad closed, ad failed,
        // pre-report error) resumes the timer and clears both flags.
        pauseMessageTimer()

        isInterstitialAdShowing = true

        // 清理旧的汇总列表和保存的数据，避免累积
        AdReportStorage.clearFeedAdReportList()
        // Reports from the previous round are dropped first, so each round starts from an empty
        // list.
        this.currentRequestReports = emptyList()

        // 调用 hb-pre-report 接口
        mMediator?.hbPreReport(
            apm = "CP",
            adType = "12",  // 插屏广告的adType
            onSuccess = { laquResponse ->
                LogUtil.d("RedFragment", "红包插屏广告hb-pre-report成功")
                adManager.loadInterstitialAd(
                    laquResponse = laquResponse,
                    onAdClose = {
                        LogUtil.d("RedFragment", "红包插屏广告关闭")
                        cancelAdLoadTimeout()  // 取消超时
                        isInterstitialAdShowing = false
                        hideLoadingDialog()
                        resumeMessageTimer()
                        isProcessingRedPacket = false  // 重置处理标志
                        addRandomMessage()
                    },
                    onAdFailed = {
                        LogUtil.e("RedFragment", "红包插屏广告加载失败")
                        isInterstitialAdShowing = false
                        hideLoadingDialog()
                        resumeMessageTimer()
                        isProcessingRedPacket = false  // 重置处理标志
                        addRandomMessage()
                        ToastUtils.showShort("广告加载失败")
                    },
                    adType = "feed",
                    bizScene = "6"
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
        // Both a transId and at least one report are required. Every exit, including this one,
        // clears isProcessingRedPacket and resumes the timer, so the next red packet can start and
        // messages keep flowing.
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
                    // The check compares text: null, blank or exactly "0" counts as failure, and
                    // any other string counts as a paid amount.
                    LogUtil.e("RedFragment", "红包开启金额为0，视为失败")
                    ToastUtils.showShort("红包领取失败，请稍后再试")
                    isProcessingRedPacket = false
                    resumeMessageTimer()
                    // This returns from the onSuccess lambda only, skipping the in_type handling.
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
                        // Unlike the toast and unknown branches, the timer is not resumed here.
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
        LogUtil.d("RedFragment", "清理当前请求数据")
        // 清理当前请求数据
        currentRequestReports = emptyList()
        // isProcessingRedPacket is left unchanged, so each caller resets it itself.
        currentTransId = null
        // 【第一次 preOpen】清理第一次 preOpen 数据
        firstPreOpenTransId = null
        firstPreOpenResponse = null
    }

    /**
     * 【第二次 preOpen 后】显示红包奖励弹窗
     */
    private fun showRedPacketRewardDialogAfterSecondPreOpen(response: PreOpenResponse) {
        // A finishing or destroyed activity cannot host a dialog. The state is reset so
        // isProcessingRedPacket and the paused timer are not left stuck.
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
                    // This has its own try so that a failure dismissing the old dialog does not
                    // stop the new one from showing.
                    currentRewardDialog?.dismiss()
                } catch (e: Exception) {
                    LogUtil.e("RedFragment", "关闭旧的红包奖励弹窗异常: ${e.message}")
                }

                val dialog = RedPacketRewardDialog(requireActivity(), response, {
                    // 弹窗关闭后播放金币飞行动画
                    LogUtil.d("RedFragment", "【第二次 preOpen 后】红包奖励弹窗已关闭，播放金币飞行动画")
                    // State is cleared before tryTriggerInterstitialAd, so that call sees no
                    // dialog showing and no packet in progress.
                    currentRewardDialog = null
                    isRedPacketDialogShowing = false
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
        context?.let { ctx ->
            LogUtil.d("RedFragment", "【第二次 preOpen 后】显示普通消息弹窗")
            pauseMessageTimer()

            try {
                // If the constructor or show() throws, the catch below resumes the timer and
                // clears state, just as the close callback does.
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
        // Only transId is required here, and an empty reports list is still sent.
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
         * This is held weakly because the companion lives as long as the class. A null or cleared
         * reference makes stopTimerForRiskControl do nothing.
         */
        private var instanceRef: java.lang.ref.WeakReference<RedFragment>? = null

        /**
         * 停止定时器（静态方法，供外部调用）
         */
        @JvmStatic
        fun stopTimerForRiskControl() {
            val fragment = instanceRef?.get()
            // The timer is stopped only for a fragment that is still attached. Otherwise the call
            // just logs.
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
         * The queue holds delayed messages that point at this handler, so a strong reference would
         * keep the fragment alive after it is gone.
         */
        private val fragmentRef = WeakReference(fragment)

        companion object {
            const val MSG_ADD_MESSAGE = 1
        }

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            // A collected, detached or hidden fragment ends the chain here without rescheduling.
            // No further messages run against a fragment that is not on screen.
            if (fragment == null || !fragment.isAdded || fragment.isDetached || fragment.isHidden) {
                return
            }

            if (!fragment.isMessageTimerPaused && !fragment.isPagePaused) {
                fragment.addRandomMessage()
                // Rescheduling happens only on the active path, so the 3000 ms chain ends as soon
                // as a tick finds the timer or page paused. This method posts nothing to start it
                // again.
                sendEmptyMessageDelayed(MSG_ADD_MESSAGE, 3000)
            } else {
                LogUtil.d("RedFragment", "定时器/页面已暂停，跳过消息发送")
            }
        }
    }
}
