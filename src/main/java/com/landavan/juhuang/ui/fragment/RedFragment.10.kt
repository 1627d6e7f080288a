package com.landavan.juhuang.ui.fragment

import android.os.Handler
import android.os.Looper
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.ChatItem
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.ui.dialog.AdNotCompletedDialog
import com.landavan.juhuang.ui.dialog.RedPacketPreOpenDialog
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.ui.dialog.SimpleRedPacketDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

class RedFragment : BaseFragment<Questionsdiator>() {

    private val chatList = mutableListOf<ChatItem>()

    private val AD_LOAD_TIMEOUT = 15000L

    private var currentRequestReports: List<AdReportItem> = emptyList()
    private var currentTransId: String? = null

    private var currentRewardDialog: RedPacketRewardDialog? = null
    private var currentRedPacketDialog: RedPacketPreOpenDialog? = null

    private var isInterstitialAdShowing = false
    private var isRedPacketDialogShowing = false
    private var isRewardVideoPlaying = false
    private var isProcessingRedPacket = false

    private var pendingTransId: String? = null
    private var pendingReports: List<AdReportItem>? = null

    private var firstPreOpenTransId: String? = null
    private var firstPreOpenResponse: PreOpenResponse? = null

    private var isRewardVerified = false

    private var adLoadTimeoutRunnable: Runnable? = null
    private val adLoadTimeoutHandler = Handler(Looper.getMainLooper())

    /**
     * 显示广告未看完弹窗
     */
    private fun showAdNotCompletedDialog() {
        val ctx = context ?: return

        try {
            LogUtil.d("RedFragment", "显示广告未看完弹窗，暂停定时器")
            pauseMessageTimer()

            AdNotCompletedDialog(
                context = ctx,
                onConfirm = {
                    // 重新看广告
                    LogUtil.d("RedFragment", "用户选择重新看广告")
                    clearPendingData()
                    showLoadingDialog()
                    loadRewardVideoAd()
                },
                onCancel = {
                    LogUtil.d("RedFragment", "用户取消观看广告，恢复定时器")
                    clearPendingData()
                    isProcessingRedPacket = false
                    resumeMessageTimer()
                }
            ).show()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示广告未看完弹窗异常: ${e.message}")
            // This mirrors the cancel path, so a failed show never leaves the timer paused or the
            // processing flag set.
            clearPendingData()
            isProcessingRedPacket = false
            resumeMessageTimer()
        }
    }

    /**
     * 清理待处理数据
     */
    private fun clearPendingData() {
        LogUtil.d("RedFragment", "清理待处理数据: transId=${pendingTransId}, isRewardVerified=$isRewardVerified")
        pendingTransId = null
        // Reports become an empty list, not null, after clearing.
        pendingReports = emptyList()
        isRewardVerified = false
        firstPreOpenTransId = null
        firstPreOpenResponse = null
    }

    /**
     * 启动广告加载超时计时器
     */
    private fun startAdLoadTimeout() {
        // Cancelling first keeps at most one timeout pending. Overwriting the field without
        // removing the old runnable would leave a callback that can no longer be cancelled.
        cancelAdLoadTimeout()

        LogUtil.d("RedFragment", "启动广告加载超时计时器（15秒）")

        // The runnable resets every showing/processing flag, because any stage of the ad flow may
        // have been interrupted by the load stall.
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

        // The handler is on the main looper, so the timeout runs on the UI thread 15000 ms (15 s)
        // after posting.
        adLoadTimeoutHandler.postDelayed(adLoadTimeoutRunnable!!, AD_LOAD_TIMEOUT)
    }

    /**
     * 取消广告加载超时计时器
     */
    private fun cancelAdLoadTimeout() {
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
        val ctx = context ?: return
        LogUtil.d("RedFragment", "显示红包预开弹窗，暂停消息定时器")
        pauseMessageTimer()
        isRedPacketDialogShowing = true

        try {
            currentRedPacketDialog = RedPacketPreOpenDialog(
                context = ctx,
                preOpenResponse = response,
                onOpenNow = {
                    LogUtil.d("RedFragment", "红包预开弹窗关闭")
                    resumeMessageTimer()
                    isRedPacketDialogShowing = false
                    isProcessingRedPacket = false
                    clearCurrentRequestData()
                    currentRedPacketDialog = null
                    LogUtil.d("RedFragment", "红包预开弹窗关闭，尝试触发插屏")
                    tryTriggerInterstitialAd()
                },
                onReward1 = {
                    firstPreOpenResponse = response
                    firstPreOpenTransId = currentTransId
                    showLoadingDialog()
                    loadRewardVideoAd()
                },
                isAutoOpenEnabled = true,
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
        val ctx = context ?: return
        // 从原始列表获取头像和用户名
        var avatar: String? = null
        var username: String? = null

        // The position may be stale against chatList. When it is out of range, avatar and username
        // stay null and the dialog is still shown.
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
                onDismiss = {
                    firstPreOpenResponse = response
                    firstPreOpenTransId = currentTransId
                    showLoadingDialog()
                    loadRewardVideoAd()
                },
                onClose = {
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
        if (!isValidOpenAmount(openAmount)) {
            LogUtil.e("RedFragment", "open金额无效($openAmount)，不显示红包奖励弹窗")
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }
        // 检查 Fragment 是否已附加到 Activity
        val activity = activity
        // When activity is null both null-safe checks evaluate false, leaving isAdded to decide.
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
                // This has its own try, so a failure dismissing the old dialog does not stop the
                // new one from being shown.
                currentRewardDialog?.dismiss()
            } catch (e: Exception) {
                LogUtil.e("RedFragment", "关闭旧的红包奖励弹窗异常: ${e.message}")
            }

            // requireActivity throws when the fragment is detached. The outer catch then restores
            // the timer and flags.
            currentRewardDialog = RedPacketRewardDialog(
                context = requireActivity(),
                preOpenResponse = preOpenResponse,
                onDismiss = {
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
        // With no transId or no reports the open request is skipped. The animation still plays,
        // using "0" when coinAmount is null, and the flow ends as if it had completed.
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
                    // The cached pre-open response is cleared only on this path. The zero-amount
                    // and error paths leave it in storage.
                    AdReportStorage.clearCachedPreOpenResponse()
                    // The pre-open amount takes priority for the animation. The open response
                    // amount is used only when coinAmount is null. For example, coinAmount "50"
                    // with an open amount of "48" animates "50".
                    val finalCoinAmount = coinAmount ?: openResponse.amount
                    startCoinFlyAnimation(finalCoinAmount)
                    isProcessingRedPacket = false
                    LogUtil.d("RedFragment", "hb_dialog open 接口成功，尝试触发插屏")
                    tryTriggerInterstitialAd()
                } else {
                    LogUtil.e("RedFragment", "hb_dialog open 金额为0，视为失败")
                    // A failed open still plays the coin animation and releases the processing
                    // flag, so the screen looks the same as on success.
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

}
