package com.landavan.juhuang.ui.fragment

import android.media.MediaPlayer
import com.kaopiz.kprogresshud.KProgressHUD
import com.landavan.bu_union.bean.ReportInfo
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.ui.dialog.AdLoadFailedDialog
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

public class RedFragment : BaseFragment<Questionsdiator>() {

    private lateinit var adManager: AdManager
    private var loadingDialog: KProgressHUD? = null
    
    // 金币到账音效管理
    private var coinSoundPlayer: MediaPlayer? = null
    
    
    // 新流程相关状态
    private var isRewardVideoPlaying = false
    private var isRewardVerified = false
    private var isRedPacketDialogShowing = false
    private var isInterstitialAdShowing = false
    /**
     * Guards against double taps while a claim is in progress. Every failure path and the reward
     * dialog's close callback set it back to false, so a path that forgets to would block further
     * claims.
     */
    private var isProcessingRedPacket = false  // 是否正在领取红包（防止重复点击）
    // 当前红包窗口的 transId（用于调用openRedPacket）
    private var currentTransId: String? = null
    private var currentRewardDialog: com.landavan.juhuang.ui.dialog.RedPacketRewardDialog? = null

    /**
     * 加载激励视频（新流程）
     */
    private fun loadRewardVideoAdForNewFlow() {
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
            // The BU reward video loads only after hb-pre-report succeeds, because its response is
            // passed into the load call.
            adManager.loadRewardVideoAd(
                laquResponse,
                user.user_id,
                { LogUtil.d("新流程", "🎬 激励视频加载成功") },  // 加载成功
                { LogUtil.d("新流程", "🎬 激励视频缓存成功") },  // 缓存成功
                {  // 加载失败，不弹Toast
                    LogUtil.e("新流程", "❌ 激励视频加载失败")
                    isRewardVideoPlaying = false
                    hideLoadingDialog()
                    // 恢复消息推送
                    resumeMessageTimer()
                    isProcessingRedPacket = false
                    // 确保不调用openRedPacket
                    LogUtil.e("新流程", "❌ 激励视频加载失败，不调用openRedPacket")
                },
                {
                    LogUtil.e("新流程", "❌ 激励视频投放超时")
                },
                {
                    LogUtil.d("新流程", "✅ 广告播放下载成功")
                    // Marked verified before the open call. The open is triggered only from this
                    // success callback, never from the load-failure or play-failure callbacks.
                    isRewardVerified = true
                    // 调用openRedPacket接口（不传reports）
                    callOpenThenPreOpenForNewFlow()
                },
                {
                    LogUtil.e("新流程", "❌ 广告播放下载失败")
                    isRewardVideoPlaying = false
                    hideLoadingDialog()
                    // 恢复消息推送
                    resumeMessageTimer()
                    isProcessingRedPacket = false
                    // 确保不调用openRedPacket
                    LogUtil.e("新流程", "❌ 广告播放下载失败，不调用openRedPacket")
                },
                "encourage",
                "11"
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
        // Reads the transId once into a local so a later change to the field cannot alter it
        // mid-call. With no transId, the claim ends here: the flag is reset, the message timer
        // resumes and openRedPacket is never called.
        val transId = currentTransId
        if (transId == null) {
            LogUtil.e("新流程", "❌ transId为空，无法调用openRedPacket")
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }
        LogUtil.d("新流程", "💰 先调用openRedPacket，transId=$transId（不带reports）")
        // 创建空的reports列表
        val emptyReports = emptyList<com.landavan.bu_union.bean.ReportInfo>()
        
        // openRedPacket is always sent an empty report list. The stored feed, encourage and
        // treasure-box reports go with the preOpen call made after a successful open.
        mMediator?.openRedPacket(transId, emptyReports, { openResponse ->
            LogUtil.d("新流程", "✅ openRedPacket成功，金额: ${openResponse.amount}")
            
            // open 返回金额无效时，不显示红包奖励弹窗，也不刷新账户余额
            if (!isValidOpenAmount(openResponse.amount)) {
                // A successful response with an unusable amount counts as a failure. The cached
                // pre-open response is kept, and no dialog or balance refresh happens.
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
        val feedList = AdReportStorage.getFeedAdReportList()
        val encourageList = AdReportStorage.getEncourageReportList()
        val treasureBoxList = AdReportStorage.getTreasureBoxReportList()
        
        val allReports = mutableListOf<ReportInfo>().apply {
            addAll(feedList)
            addAll(encourageList)
            addAll(treasureBoxList)
        }
        
        // preOpen runs even when all three lists are empty, because it also fetches the next
        // PreOpenResponse.
        if (allReports.isEmpty()) {
            LogUtil.d("新流程", "所有桶数据均为空，仍需调preOpen获取新的PreOpenResponse")
        } else {
            LogUtil.d("新流程", "📤 open后调preOpen上报数据，feed=${feedList.size}, encourage=${encourageList.size}, treasure_box=${treasureBoxList.size}, 合计=${allReports.size}")
        }
        
        // 带上三个 List 集合发给服务端，无论是否为空都必须调用
        mMediator?.preOpen(allReports, { newPreOpenResponse ->
            LogUtil.d("新流程", "✅ preOpen成功，已更新PreOpenResponse")
        }, { errorMsg ->
            LogUtil.e("新流程", "❌ preOpen失败: $errorMsg，保持原有PreOpenResponse")
        })
    }

    /** 校验 open 接口返回金额：非空、数值有效且大于 0 时认为有效 */
    private fun isValidOpenAmount(amount: String?): Boolean {
        // Null, blank or non-numeric text gives false, and so do zero and negative values. For
        // example " 1.50 " gives 1.5 and is valid, while "0.00" is not.
        val value = amount?.trim()?.toDoubleOrNull() ?: return false
        return value > 0.0
    }
    
    /**
     * 显示红包奖励弹窗（新流程）
     */
    private fun showRedPacketRewardDialogForNewFlow(openResponse: PreOpenResponse) {
        // Repeats the amount check so this dialog never opens with an invalid amount, whichever
        // caller reaches it.
        if (!isValidOpenAmount(openResponse.amount)) {
            LogUtil.e("新流程", "❌ open金额无效(${openResponse.amount})，不显示红包奖励弹窗")
            isProcessingRedPacket = false
            resumeMessageTimer()
            return
        }
        // Network callbacks can arrive after the fragment is detached or the activity is closing.
        // requireActivity() below would throw if the fragment were not added.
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
                // Dismisses any earlier reward dialog first so two never stack. A failure here is
                // logged and does not stop the new dialog.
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
                        // The close order matters: clear dialog state, refresh the balance, play
                        // the sound, allow new claims and resume messages. Only then does the
                        // interstitial start, which may pause messages again.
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
                {
                    LogUtil.d("新流程", "📺 插屏广告加载成功")
                },  // 加载成功
                {
                    LogUtil.e("新流程", "❌ 插屏广告加载失败")
                    // The load timeout is cancelled on both interstitial failure paths, before the
                    // failed-ad dialog is shown.
                    cancelAdLoadTimeout()
                    isInterstitialAdShowing = false
                    hideLoadingDialog()
                    // 恢复消息推送
                    resumeMessageTimer()
                    isProcessingRedPacket = false
                    showAdLoadFailedDialog()
                },  // 加载失败，弹AdLoadFailedDialog
                {
                    LogUtil.d("新流程", "📺 插屏广告显示成功")
                },
                {
                    LogUtil.d("新流程", "📺 插屏广告关闭")
                    isInterstitialAdShowing = false
                    // 恢复消息推送
                    resumeMessageTimer()
                    isProcessingRedPacket = false
                },
                "feed",
                "6"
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
        try {
            // 先释放之前的播放器
            releaseCoinSoundPlayer()
            
            // 创建并播放金币到账音效
            coinSoundPlayer = MediaPlayer.create(context, R.raw.coin_sound)
            // MediaPlayer.create returns null when it fails, and in that case nothing plays.
            coinSoundPlayer?.apply {
                setOnCompletionListener {
                    releaseCoinSoundPlayer()
                }
                setOnErrorListener { _, _, _ ->
                    releaseCoinSoundPlayer()
                    // Returning true marks the error as handled, so the completion listener does
                    // not fire a second release.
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
        try {
            coinSoundPlayer?.apply {
                // Only stops a player that is playing. The finally block clears the field even if
                // release() throws, so a dead player is never reused.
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
        try {
            val ctx = activity
            if (ctx != null && !ctx.isFinishing) {
                // The HUD is not cancellable, so only hideLoadingDialog removes it. When the
                // activity is null or finishing, no HUD is created.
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
            // Cleared after dismiss so a second hide call does nothing.
            loadingDialog = null
            LogUtil.d("RedFragment", "隐藏加载动画")
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "隐藏加载动画失败: ${e.message}")
        }
    }

    /**
     * 处理广告加载失败 - 显示弹窗
     */
    private fun showAdLoadFailedDialog() {
        context?.let { ctx ->
            try {
                val dialog = AdLoadFailedDialog(ctx) { }
                dialog.show()
            } catch (e: Exception) {
                LogUtil.e("RedFragment", "显示广告加载失败弹窗异常: ${e.message}")
            }
        }
    }

}
