package com.landavan.juhuang.ui.fragment

import android.view.View
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.bean.GetPreTasksRep
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.dialog.EncourageDialog
import com.landavan.juhuang.ui.dialog.LuckyRedPacketDialog
import com.landavan.juhuang.ui.dialog.RedPacketPreOpenDialog
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil

/**
 * State below is kept in plain flags and dialog references. A dialog reference can stay set after
 * the dialog closes, which is why there are two blocking checks.
 */
class RedFragment : BaseFragment<Questionsdiator>() {

    // 广告管理器
    private lateinit var adManager: AdManager

    // ========== 公告系统 ==========
    private var announcementLabelRunnable: Runnable? = null
    // 缓存的公告列表（用于获取 label）
    private var cachedAnnouncementList: List<AnnouncementItem> = emptyList()

    private var isFeedAdScrollLocked = false
    private var isPagePaused = false
    private var isMessageTimerPaused = false
    private var isRedPacketDialogShowing = false
    private var isInterstitialAdShowing = false
    private var isRewardVideoPlaying = false
    private var isFirstInterstitialShown = false
    private var messageCount = 0
    private val messageHandler = MessageHandler(this)
    private var currentRedPacketDialog: RedPacketPreOpenDialog? = null
    private var currentRewardDialog: RedPacketRewardDialog? = null
    private var currentLuckyRedPacketDialog: LuckyRedPacketDialog? = null // 运营位弹窗
    private var currentEncourageDialog: EncourageDialog? = null // 激励视频弹窗
    private var currentAnnouncementDialog: AnnouncementDialog? = null // 公告弹窗
    private var isMarketingDialogShowing = false // 营销位弹窗是否正在显示

    /**
     * 恢复页面
     */
    private fun resumePage() {
        // The flag is cleared before the visibility check, so a hidden or finishing page still
        // leaves the paused state. A later call then returns here without restarting anything.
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
            LogUtil.d(TAG, "resumePage: 有阻塞弹窗/广告显示中，仅复位 isPagePaused，不启动自动组件")
            return
        }

        // 没有阻塞，重启轮播
        startMessageTimer()
        startAnnouncementView()

        LogUtil.d(TAG, "resumePage: 页面自动组件已恢复")
    }

    /**
     * True if any flag is set or any dialog reference is non-null. A closed dialog whose reference
     * was kept still counts.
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
        // Looks at flags and at dialogs that are actually showing. A retained but closed dialog
        // does not count, so this can spot stale flags.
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
            // The shown child may not match the cached list, for example when the list shrank, so
            // a label is only updated for a valid index.
            if (currentIndex in 0 until cachedAnnouncementList.size) {
                updateAnnouncementLabel(currentIndex, cachedAnnouncementList)
            }

            LogUtil.d(TAG, "startAnnouncementView: 启动公告栏翻页")
        } catch (e: Exception) {
            // Any failure here, such as a view that is not ready, is only logged. Announcements
            // stay stopped.
            LogUtil.e(TAG, "startAnnouncementView: 异常: ${e.message}")
        }
    }

    /**
     * 停止公告栏翻页
     */
    private fun stopAnnouncementView() {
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


    private var lastInterstitialAdTime = 0L

    // 检查是否可以显示插屏广告
    private fun canShowInterstitialAd(): Boolean {
        // 1. 检查是否正在显示
        if (isInterstitialAdShowing) {
            LogUtil.d(TAG, "插屏广告正在显示，跳过本次请求")
            return false
        }

        // 2. 检查最小间隔
        val now = System.currentTimeMillis()
        // lastInterstitialAdTime starts at 0, so the first check passes. The log assumes a 30 s
        // interval: with 30_000 ms and 12_500 ms elapsed, it prints 17, because integer division
        // drops 0.5 s.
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
        LogUtil.d(TAG, "显示第一个插屏广告")

        // ⚠️ 关键检查：如果Fragment不可见或已暂停，不显示广告
        if (!isAdded || isHidden || isPagePaused) {
            LogUtil.d(TAG, "Fragment 不可见/暂停，跳过第一个插屏")
            return
        }

        // ⚠️ 检查定时器是否已暂停
        if (isMessageTimerPaused) {
            LogUtil.d(TAG, "定时器已暂停，延迟5秒后重试第一个插屏")
            // Retries every 5 s while blocked. The retry checks again, because the page may have
            // been paused or hidden in the meantime, or the first ad already shown.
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
        LogUtil.d(TAG, "开始加载消息插屏广告，当前消息数: $messageCount")

        // The timer is paused before the async report. Every ending callback resumes it, so no
        // message is sent while an ad is pending.
        pauseMessageTimer()

        // 先上报
        mMediator?.hbPreReport(
            preStage = "CP",
            adLoc = "12",
            onReportSuccess = { laquRep ->
                LogUtil.d(TAG, "消息插屏广告 hb-pre-report 成功")
                adManager.loadInterstitialAd(
                    laquRep,
                    onAdShowFail = {
                        LogUtil.e(TAG, "消息插屏广告展示失败")
                        isInterstitialAdShowing = false
                        messageCount = 0  // 重置计数
                        AdReportStorage.clearFeedAdReportList()  // ⚠️ 清除储存，确保红包消息不带 feed 广告数据
                        lastInterstitialAdTime = System.currentTimeMillis()
                        resumeMessageTimer()
                    },
                    onAdShow = {
                        LogUtil.d(TAG, "消息插屏广告开始展示")
                    },
                    onAdDismiss = {
                        LogUtil.d(TAG, "消息插屏广告关闭，重置计数，完成息屏逻辑")
                        isInterstitialAdShowing = false
                        lastInterstitialAdTime = System.currentTimeMillis()
                        messageCount = 0  // 关键点：广告关闭后重置计数
                        resumeMessageTimer()
                        // 广告成功上报后，更新储存机制（清除），后续再加入新的消息
                        AdReportStorage.clearFeedAdReportList()
                    },
                    onAdClicked = {
                        LogUtil.d(TAG, "消息插屏广告被点击")
                    },
                    "feed",
                    "12"
                )
            },
            onReportError = { error ->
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
            LogUtil.d(TAG, "开始加载第一个插屏广告")

            // 先暂停定时器
            pauseMessageTimer()

            // The same report and ad slot as the message interstitial, but the close path holds
            // the blocking state for 20 s.
            mMediator?.hbPreReport(
                preStage = "CP",
                adLoc = "12",
                onReportSuccess = { laquRep ->
                    LogUtil.d(TAG, "第一个插屏广告 hb-pre-report 成功")
                    adManager.loadInterstitialAd(
                        laquRep,
                        onAdShowFail = {
                            LogUtil.e(TAG, "第一个插屏广告展示失败")
                            isInterstitialAdShowing = false
                            lastInterstitialAdTime = System.currentTimeMillis()
                            isFirstInterstitialShown = false // 重置标志，允许重试
                            resumeMessageTimer()
                        },
                        onAdShow = {
                            LogUtil.d(TAG, "第一个插屏广告开始展示")
                            // 广告已显示，状态已经在开始加载时设置为true
                        },
                        onAdDismiss = {
                            LogUtil.d(TAG, "第一个插屏广告关闭，开始强制20秒倒计时")
                            isFirstInterstitialShown = true

                            // 第一个插屏必须停留20秒才能发送红包消息
                            // 延迟20秒后再恢复定时器
                            messageHandler.postDelayed({
                                // isInterstitialAdShowing stays true for the full 20 s. During
                                // that time, canShowInterstitialAd and the blocking checks keep
                                // both the timer and other interstitials off. The interval only
                                // starts counting when the 20 s ends.
                                isInterstitialAdShowing = false
                                lastInterstitialAdTime = System.currentTimeMillis()
                                resumeMessageTimer()
                                LogUtil.d(TAG, "20秒倒计时结束，已恢复红包消息发送")
                            }, 20000)

                        },
                        onAdClicked = {
                            LogUtil.d(TAG, "第一个插屏广告被点击")
                        },
                        "feed",
                        "12"
                    )
                },
                onReportError = { error ->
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
     */
    private var isPreOpenInProgress = false  // 防止重复调用

    /**
     * The request list is feed, then encourage, then treasure box. For example, 2 feed, 1
     * encourage and 0 treasure gives 3 items. On success all three stores are cleared and the
     * response is cached. On error nothing is cleared, so the same data is sent again next time.
     */
    fun immediatePreOpen() {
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

        val preOpenList = mutableListOf<GetPreTasksRep.PreTasks>()
        preOpenList.addAll(hasFeedAdData)
        preOpenList.addAll(hasEncourageData)
        preOpenList.addAll(hasTreasureData)

        if (preOpenList.isEmpty()) {
            LogUtil.d("新流程", "immediatePreOpen: 没有待上报数据，跳过")
            return
        }

        // 2. 立即上报preOpen
        LogUtil.d("新流程", "immediatePreOpen: 开始即时上报，feed=${hasFeedAdData.size}, encourage=${hasEncourageData.size}, treasure_box=${hasTreasureData.size}, 合计=${preOpenList.size}")

        // Cleared in both callbacks. While it is set, further calls return at the guard above.
        isPreOpenInProgress = true

        mMediator?.preOpen(
            preOpenList = preOpenList,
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


}
