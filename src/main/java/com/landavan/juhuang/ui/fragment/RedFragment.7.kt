package com.landavan.juhuang.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.adapter.ChatAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.ChatItem
import com.landavan.juhuang.manager.FeedAdThrottleManager
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.LockableLinearLayoutManager
import com.landavan.juhuang.utils.ProfileGate
import com.landavan.juhuang.utils.UIUtils
import com.landavan.lib_util.LogUtil
import kotlin.math.max
import kotlin.random.Random

class RedFragment : BaseFragment<Questionsdiator>() {

    // ========================================
    // UI 组件
    // ========================================

    private lateinit var recyclerView: RecyclerView

    internal lateinit var chatAdapter: ChatAdapter

    internal val chatList = mutableListOf<ChatItem>()

    // ========================================
    // 广告管理器
    // ========================================

    private lateinit var adManager: AdManager

    // ========================================
    // 状态管理
    // ========================================

    /** 消息定时器是否已暂停（插屏/激励/红包/营销弹窗显示中） */
    private var isMessageTimerPaused = false

    /** 信息流广告收到 onADExposure 后需要暂停消息列表并禁止滚动 */
    private var isFeedAdScrollLocked = false

    /** 冻结结束时是否需要恢复消息定时器。 */
    private var feedAdResumePending = false

    /** 当前信息流广告保持可见的取消任务。 */
    private var feedAdUnlockRunnable: Runnable? = null

    /** 信息流广告保持可见时间。 */
    private val FEED_AD_HOLD_VISIBLE_TIME: Long
    private var feedAdFrozenPosition = 0

    /** 标记是否正在显示插屏广告 */
    internal var isInterstitialAdShowing = false

    /** 标记是否正在显示红包弹窗 */
    internal var isRedPacketDialogShowing = false

    /** 标记是否正在显示营销弹窗 */
    private var isMarketingDialogShowing = false

    /** 标记是否正在播放激励视频 */
    internal var isRewardVideoPlaying = false

    /** 页面是否暂停 */
    private var isPagePaused = false

    /** 消息计数器 */
    private var messageCount = 0

    // ========================================
    // 定时器管理
    // ========================================

    // 下次触发红包的消息序号
    private var nextRedPacketMessageCount = redPacketMessageInterval()

    private val messageHandler = MessageHandler(this)

    /** 最大消息展示数量 */
    internal val MAX_CHAT_LIST_SIZE: Int

    /**
     * 信息流广告曝光回调：立即触发预开，并冻结聊天列表。
     */
    private fun onFeedAdExposure() {
        LogUtil.d("新流程", "📢 信息流广告曝光完成，触发即时 preOpen")
        immediatePreOpen()
        freezeChatForFeedAd()
    }

    /** 信息流广告展示后，保持列表可见一段时间，期间暂停消息入列并禁止用户滚动。 */
    internal fun freezeChatForFeedAd() {
        // A second exposure while a freeze is active is ignored, so the unlock timer already
        // running is not restarted or extended.
        if (isFeedAdScrollLocked) {
            LogUtil.d("RedFragment", "信息流广告冻结已在进行中，跳过重复冻结")
            return
        }

        // Captured before pausing, so the unlock step resumes the timer only if this freeze paused
        // it and leaves pauses owned by dialogs or ads in place.
        val wasMessageTimerPaused = isMessageTimerPaused
        isFeedAdScrollLocked = true
        feedAdResumePending = false
        // Index of the last item when the freeze began, or -1 if the list is empty.
        feedAdFrozenPosition = chatList.size - 1

        if (!wasMessageTimerPaused) {
            pauseMessageTimer()
        }

        (recyclerView.layoutManager as? LockableLinearLayoutManager)?.setScrollEnabled(false)

        // Any stale unlock task is cancelled so only one is ever pending on messageHandler.
        feedAdUnlockRunnable?.let { messageHandler.removeCallbacks(it) }
        feedAdUnlockRunnable = Runnable {
            isFeedAdScrollLocked = false
            feedAdUnlockRunnable = null
            (recyclerView.layoutManager as? LockableLinearLayoutManager)?.setScrollEnabled(true)
            LogUtil.d("RedFragment", "信息流广告保持可见${FEED_AD_HOLD_VISIBLE_TIME / 1000}秒结束，恢复聊天流")

            // Resume when this freeze did the pausing, or when a resume was requested while the
            // freeze held the timer.
            if (!wasMessageTimerPaused || feedAdResumePending) {
                resumeMessageTimer()
            }
            feedAdResumePending = false
            scrollToBottom()
        }
        // The unlock runs after FEED_AD_HOLD_VISIBLE_TIME ms on messageHandler, which also owns
        // the message timer.
        messageHandler.postDelayed(feedAdUnlockRunnable!!, FEED_AD_HOLD_VISIBLE_TIME)
        LogUtil.d("RedFragment", "信息流广告已曝光，${FEED_AD_HOLD_VISIBLE_TIME / 1000}秒内暂停消息入列表并禁止滚动")
    }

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

        // The count only grows on ticks that get past every guard above, so skipped ticks don't
        // advance the red packet, interstitial or feed ad schedules.
        messageCount += 1

        // No return here, so a red packet, feed ad or normal message can still be added on the
        // same tick as an interstitial.
        if (messageCount % interstitialMessageStep() == 0) {
            tryShowInterstitialAdForMessage()
        }

        // A red packet takes priority, so a feed ad due on the same count is skipped rather than
        // deferred.
        if (messageCount >= nextRedPacketMessageCount) {
            LogUtil.d("RedFragment", "📋 第${messageCount}条消息，发送红包")
            nextRedPacketMessageCount = messageCount + redPacketMessageInterval()
            addRedPacketMessage()
            return
        }

        // Fires one count before each multiple. With the default step of 6, this is counts 5, 11,
        // 17 and so on.
        if (messageCount % feedAdMessageStep() == feedAdMessageStep() - 1) {
            LogUtil.d("RedFragment", "📋 第${messageCount}条消息，触发信息流广告")
            addFeedAdMessage()
            return
        }

        addNormalMessage()
    }

    /**
     * Converts a millisecond interval to a message count at 3000 ms per message, rounding up. The
     * default is 51000 to 69000 ms, which gives 17 to 23 messages. A new random value is drawn
     * each time.
     */
    private fun redPacketMessageInterval(): Int {
        val minDelay = (17 + Random.nextInt(0, 7)) * 3000L
        val intervalSeconds = ProfileGate.getSceneInterval(11, minDelay)
        // The floor of 1 keeps the step functions from returning 0, which the modulo checks in
        // addRandomMessage would divide by.
        return max(1, ((intervalSeconds + 2999) / 3000).toInt())
    }

    private fun interstitialMessageStep(): Int {
        val intervalSeconds = ProfileGate.getSceneInterval(12, 30000L)
        return max(1, ((intervalSeconds + 2999) / 3000).toInt())
    }

    private fun feedAdMessageStep(): Int {
        val intervalSeconds = ProfileGate.getSceneInterval(13, 18000L)
        return max(1, ((intervalSeconds + 2999) / 3000).toInt())
    }

    private fun addNormalMessage() {
        val profileMessages = ProfileGate.getChatMessages()
        val chatItem = if (profileMessages.isNotEmpty()) {
            val selectedMessage = profileMessages[Random.nextInt(profileMessages.size)]
            // A missing content type is treated as text. Image messages carry their content as the
            // media URL.
            val contentType = selectedMessage.content_type ?: "text"
            ChatItem(
                type = 0,
                userImage = selectedMessage.avatar ?: "",
                username = mMediator?.usernames?.get(Random.nextInt(mMediator?.usernames?.size ?: 0)) ?: "",
                message = selectedMessage.content ?: "",
                contentType = contentType,
                mediaUrl = if (contentType == "image") selectedMessage.content else null
            )
        } else {
            val messageIndex = Random.nextInt(mMediator?.messages?.size ?: 0)
            val usernameIndex = Random.nextInt(mMediator?.usernames?.size ?: 0)
            val avatarIndex = Random.nextInt(mMediator?.avatars?.size ?: 0)
            ChatItem(
                type = 0,
                userImage = mMediator?.avatars?.get(avatarIndex) ?: "",
                username = mMediator?.usernames?.get(usernameIndex) ?: "",
                message = mMediator?.messages?.get(messageIndex) ?: ""
            )
        }

        // Evicting before adding keeps chatList and the adapter aligned and never above
        // MAX_CHAT_LIST_SIZE.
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
        LogUtil.d("RedFragment", "添加普通消息，当前消息数量: ${chatList.size}")
    }

    private fun addRedPacketMessage() {
        val usernameIndex = Random.nextInt(mMediator?.usernames?.size ?: 0)
        val avatarIndex = Random.nextInt(mMediator?.avatars?.size ?: 0)
        // Runs before the new packet is added, so only the newest red packet stays unexpired.
        expireAllPreviousRedPackets()

        val chatItem = ChatItem(
            type = 1,
            userImage = mMediator?.avatars?.get(avatarIndex) ?: "",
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

    private fun expireAllPreviousRedPackets() {
        val positionsToRefresh = mutableListOf<Int>()

        // Positions are collected under the lock, and the adapter is notified after the lock is
        // released.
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
        // Width is 0 before layout, so the screen width is used instead.
        val rawWidthDp = if (recyclerView.width > 0) {
            UIUtils.px2dip(requireContext(), recyclerView.width)
        } else {
            UIUtils.getScreenWidthDp(requireContext()).toInt()
        }
        return rawWidthDp.coerceAtLeast(0)
    }

    private fun addFeedAdMessage() {
        if (!FeedAdThrottleManager.canRequest()) {
            LogUtil.d("RedFragment", "📋 信息流广告冷却中，跳过本次请求")
            return
        }
        // The request is recorded before the network call, so the cooldown applies even if the
        // pre-report or the ad load fails.
        FeedAdThrottleManager.recordRequest()
        LogUtil.d("RedFragment", "📋 信息流广告：开始请求hb-pre-report")

        mMediator?.hbPreReport(
            onSuccess = { laquResponse ->
                LogUtil.d("RedFragment", "📋 信息流广告：hb-pre-report成功，开始加载广告，isIs_allow=${laquResponse.isIs_allow}")
                adManager.loadFeedAd(
                    laquResponse = laquResponse,
                    callback = {
                        LogUtil.d("RedFragment", "📋 信息流广告加载成功，isIs_allow=${laquResponse.isIs_allow}")
                    },
                    failCallback = {
                        LogUtil.d("RedFragment", "📋 信息流广告加载失败: $it")
                    },
                    reportKey = "feed",
                    posId = "13",
                    widthDp = getFeedAdWidthDp()
                )
            },
            onFailure = {}
        )
    }


    internal fun scrollToBottom() {
        synchronized(chatList) {
            if (chatList.isNotEmpty()) {
                // Posted so the scroll runs after the adapter change. The target index is read
                // when the post runs.
                recyclerView.post {
                    recyclerView.scrollToPosition(chatList.size - 1)
                }
            } else {
                LogUtil.w("RedFragment", "📋 scrollToBottom: chatList为空，跳过滚动")
            }
        }
    }

}
