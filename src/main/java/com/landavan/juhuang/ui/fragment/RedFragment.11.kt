package com.landavan.juhuang.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.dialog.SimpleMessageDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.CoinFlyAnimationHelper
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.LogUtil

class RedFragment : BaseFragment<Questionsdiator>() {

    private lateinit var adManager: AdManager

    private var currentAnnouncementDialog: AnnouncementDialog? = null

    private var currentTransId: String? = null

    private var firstPreOpenTransId: String? = null

    private var isCoinAnimationPlaying = false

    /**
     * This is the click gate. Each path that ends a red packet request sets it back to false.
     */
    private var isProcessingRedPacket = false

    /**
     * Reset before every ad request and set to true only by the reward callback.
     */
    private var isRewardVerified = false

    /**
     * Set to true when the reward video starts loading and cleared by the ad's close callback.
     */
    private var isRewardVideoPlaying = false

    /**
     * Holds a non-null value while a reward video request is in progress. A non-null value on
     * entry to loadRewardVideoAd marks the call as a retry.
     */
    private var pendingTransId: String? = null

    private var currentRequestReports: List<AdReportItem> = emptyList()

    private var pendingReports: List<AdReportItem> = emptyList()

    /**
     * 启动金币飞行动画
     * 从屏幕中心飞到金币图标
     */
    private fun startCoinFlyAnimation(coinAmount: String) {
        // 防止重复调用
        if (isCoinAnimationPlaying) {
            LogUtil.d(TAG, "金币飞行动画正在播放，跳过本次请求")
            // The gate is left as is here, because the running animation's end callback resets it.
            return
        }
        
        // 检查 Fragment 是否已附加且 Activity 有效
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            // No animation will run, so the request data and click gate are reset here. Without
            // this the next tap would be blocked.
            LogUtil.e(TAG, "Activity 无效，无法播放金币飞行动画")
            // Activity 无效，清理数据并恢复状态
            clearCurrentRequestData()
            isProcessingRedPacket = false
            return
        }
        
        // These are declared outside the try so the catch block can still remove a view that was
        // already attached.
        var coinFlyView: View? = null
        var rootView: ViewGroup? = null
        try {
            // 标记动画开始播放
            isCoinAnimationPlaying = true
            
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
            // Integer halves of the screen size set the top-left of the 1x1 view. For example,
            // 1080x2340 gives x=540 and y=1170.
            coinFlyView.x = (screenWidth / 2).toFloat()  // 屏幕中心 X
            coinFlyView.y = (screenHeight / 2).toFloat() // 屏幕中心 Y
            
            // The view sits on the activity's content root. It is removed in the animation end
            // callback or in the catch block.
            rootView.addView(coinFlyView)
            
            val targetView = binding.ivCoin
            
            LogUtil.d(TAG, "开始金币飞行动画，金额: $coinAmount，从屏幕中心飞出")
            
            // 使用公共工具类开始动画（传入Activity而不是Context）
            CoinFlyAnimationHelper.startCoinFlyAnimation(
                context = requireActivity(),
                flyingView = coinFlyView,
                targetView = targetView,
                coinAmount = coinAmount
            ) {
                LogUtil.d(TAG, "金币飞行动画结束")

                // 动画结束，清理 View
                if (coinFlyView?.parent != null && rootView != null) {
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
        if (context == null) return
        
        LogUtil.d(TAG, "显示普通消息弹窗，暂停消息定时器")
        // The timer stays paused while the dialog is open. It resumes in the close callback or in
        // the catch, and both also reset the click gate.
        pauseMessageTimer()

        try {
            val activity = requireActivity()
            val dialog = SimpleMessageDialog(
                activity = activity,
                preOpenResponse = firstResponse,
                onCloseCallback = {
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
        // A null title falls back to the same default as the overload below, and a null content
        // becomes an empty string.
        val title = announcement.title ?: "系统公告"
        val content = announcement.content ?: ""
        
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
            LogUtil.e(TAG, "Activity 无效，无法显示公告弹窗")
            // The callback still runs when no dialog can be shown, so the caller's follow-up steps
            // are not skipped.
            onCloseCallback?.invoke()
            return
        }
        
        if (context == null) return
        
        LogUtil.d(TAG, "显示公告弹窗，暂停页面自动组件")
        // Every pausePage here is matched by resumePage, either in the dialog's close callback or
        // in the catch.
        pausePage()

        try {
            // 关闭旧的弹窗对象
            try {
                // A failed dismiss of the old dialog is only logged. The new dialog is still
                // created.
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
                onCloseCallback = {
                    LogUtil.d(TAG, "公告弹窗关闭")
                    currentAnnouncementDialog = null
                    // 执行自定义关闭回调
                    onCloseCallback?.invoke()
                    // 恢复页面自动组件
                    resumePage()
                }
            )
            // The reference is stored before showing, so the next call can dismiss this dialog.
            currentAnnouncementDialog = dialog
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
            // Only the first attempt copies the current trans id and reports into pending. A retry
            // keeps the saved copy, because currentRequestReports was emptied right after that
            // first copy.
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
        
        // The ad is loaded only after hbPreReport succeeds. Its failure cancels the timeout,
        // resumes the timer, drops pending data and reopens the click gate.
        mMediator?.apply {
            hbPreReport(adPositionId = "JL", rtaFcode = "11",
                success = { response ->
                    LogUtil.d(TAG, "激励视频hb-pre-report成功")

                    // 获取用户ID
                    val user = JsonUtils.getNewUser()

                    LogUtil.d(TAG, "开始播放激励视频，userId: ${user.user_id}")

                    // 调用激励视频广告
                    adManager.loadRewardVideoAd(
                        response,
                        user.user_id,
                        rewardVideoLoadSuccess = {
                            LogUtil.d(TAG, "激励视频加载成功")
                            // 激励视频加载成功，取消超时定时器
                            cancelAdLoadTimeout()
                            // 关闭加载弹窗
                            hideLoadingDialog()
                        },
                        rewardVideoClick = {
                            LogUtil.d(TAG, "激励视频广告被点击")
                        },
                        rewardVideoClose = {
                            LogUtil.d(TAG, "激励视频广告被关闭")
                            isRewardVideoPlaying = false
                        },
                        rewardVideoIsReward = {
                            LogUtil.d(TAG, "激励视频完成所有流程 - 可再次请求")

                            isRewardVerified = true
                            
                            // ⚠️ 关键：立即隐藏加载弹窗
                            hideLoadingDialog()

                            // 第二次调用preOpen进行结算
                            performSecondPreOpenForRewardVideo()
                        },
                        reportType = "feed",
                        rtaFcode = "11"
                    )
                },
                error = { errorMessage ->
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
        LogUtil.d(TAG, "========== 【第二次 preOpen】激励视频完成 ==========");

        // ✅ 获取当前的 jlAdReports 数据(从缓存中获取最新数据)
        val updatedJlAdReports = AdReportStorage.getFeedAdReportList()
        LogUtil.d(TAG, "jlAdReports(feed) 数据数量: ${updatedJlAdReports.size}")

        // ✅ 如果 jlAdReports 为空，仍然调用第二次 preOpen，上传空数组
        if (updatedJlAdReports.isEmpty()) {
            // An empty report list is still sent. The second preOpen is never skipped.
            LogUtil.d(TAG, "⚠️ jlAdReports 为空，但仍然调用第二次 preOpen（传空数组）");
        } else {
            LogUtil.d(TAG, "jlAdReports 不为空，准备调用第二次 preOpen");
        }

        // 调用第二次preOpen接口
        LogUtil.d(TAG, "开始调用第二次 preOpen...");

        // The feed report cache is read once, before this request. It is then cleared on both
        // success and error, so the next reward video starts from an empty list.
        mMediator?.preOpen( // 传入最新的 jlAdReports 数据
            feedAdReports = updatedJlAdReports,
            success = { response ->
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
            error = { errorMessage ->
                LogUtil.e(TAG, "【第二次 preOpen】失败: $errorMessage，使用第一次的 trans_id")

                // ✅ 第二次preOpen失败时，也清空 jlAdReports 缓存
                AdReportStorage.clearFeedAdReportList()

                // 关闭加载弹窗
                hideLoadingDialog()
                
                // 使用第一次的 trans_id
                val firstTransId = firstPreOpenTransId
                if (firstTransId != null) {
                    LogUtil.d(TAG, "使用第一次的 trans_id: $firstTransId")
                    // The cache is already cleared here, so the open call reuses the snapshot
                    // taken before the second preOpen.
                    callOpenRedPacketApiAfterSecondPreOpen(firstTransId, updatedJlAdReports)
                } else {
                    // With no trans id from either preOpen, nothing is opened. Pending data, the
                    // click gate and the message timer are all reset here instead.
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

    companion object {
        private const val TAG = "RedFragment"
    }
}
