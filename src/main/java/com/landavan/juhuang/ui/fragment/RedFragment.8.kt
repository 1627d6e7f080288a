package com.landavan.juhuang.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.adapter.ChatAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.ChatItem
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.ui.dialog.RedPacketPreOpenDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

class RedFragment : BaseFragment<Questionsdiator>() {

    private lateinit var recyclerView: RecyclerView
    val chatList = mutableListOf<ChatItem>()
    private var isFeedAdScrollLocked = false


    lateinit var chatAdapter: ChatAdapter


    // 红包新流程缓存和数据管理
    var currentTransId: String? = null

    // 简化的状态管理
    var isProcessingRedPacket = false
    var isRedPacketDialogShowing = false
    private var currentRedPacketDialog: RedPacketPreOpenDialog? = null


    // 红包点击防抖
    private var lastRedPacketClickTime = 0L
    private val RED_PACKET_CLICK_INTERVAL = 0L

    /** Feed 广告锁定滚动时的目标位置 */
    private var feedAdFrozenPosition = -1

    fun scrollToBottom() {
        // This is posted so the target is computed after adapter changes have been applied. An
        // empty list gives -1 here.
        recyclerView.post {
            // feed 广告锁定时：滚到固定的 feedAdFrozenPosition，广告位不动
            val targetPosition = if (isFeedAdScrollLocked && feedAdFrozenPosition >= 0) {
                // While the feed ad is locked, the scroll stays on the ad position instead of
                // following new messages.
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
        // This is posted so the view holder lookup happens after the pending layout pass.
        recyclerView.post {
            val vh = recyclerView.findViewHolderForAdapterPosition(position)
            // If the item is not laid out yet, a single scroll is tried after 300 ms.
            if (vh == null) {
                recyclerView.postDelayed({ scrollToBottom() }, 300)
                return@post
            }
            // Each layout change of the ad item, such as content loading in and changing its
            // height, scrolls to the bottom again.
            val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                scrollToBottom()
            }
            vh.itemView.addOnLayoutChangeListener(listener)
            scrollToBottom()
            // The listener is removed after 1200 ms, and one last scroll catches the final size.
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
            if (position < 0 || position >= chatList.size) {
                LogUtil.e("RedFragment", "红包位置无效: $position, 列表大小: ${chatList.size}")
                // Because synchronized is inline, this return leaves onRedPacketClicked itself,
                // not just the block, and the lock is released on the way out.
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
            // Bounds are checked again because the list may have changed between the two locked
            // sections.
            if (position >= 0 && position < chatList.size) {
                // The item is marked expired before the request's outcome is known, and no path
                // here clears the mark, so after a failed preOpen any later click on this item
                // only shows the "已抢完" toast.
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
        // A cached response is used only if it carries a trans_id. It is cleared before processing
        // so the next click cannot reuse the same trans_id.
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

            // Reports are sent in the order feed ad, encourage, treasure box. All three stores are
            // cleared only on success, so after a failure they are sent again on the next click.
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

                // 用新的数据处理红包流程
                processRedPacketWithResponse(freshResponse)
            }, { error ->
                LogUtil.e("新流程", "🧧 主动preOpen失败: $error，红包抢完了")
                ToastUtils.showShort("红包已经被抢完了")
                // 关闭加载状态
                chatAdapter.setRedPacketLoading(-1)
                // The failure path resets only the loading state and the processing flag, because
                // no dialog was shown and no timer was paused.
                isProcessingRedPacket = false
            })
        }
    }

    /**
     * 处理红包的主要逻辑（独立出来供复用）
     */
    private fun processRedPacketWithResponse(cachedResponse: PreOpenResponse) {
        // The toast, dialog and unknown types finish here and reset isProcessingRedPacket at once.
        // hb_dialog, jl_dialog and cp_dialog leave it set until their dialog or openRedPacket
        // callbacks reset it.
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
        context?.let { ctx ->
            LogUtil.d("新流程", "🎁 显示红包预开弹窗，in_type=${response.in_type}")

            // 暂停消息显示
            pauseMessageTimer()

            // 设置标志位
            isRedPacketDialogShowing = true

            // If the dialog cannot be built or shown, the same flags and timer are restored as in
            // onDismiss, but no interstitial is tried.
            try {
                // 创建红包预开弹窗
                val dialog = RedPacketPreOpenDialog(
                    ctx, response,
                    onDismiss = {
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
                    dialogActions = {
                        showHbDialogForNewFlow(response)
                    },
                    onRedPacketInfoFlowExposure = {
                        // 信息流广告曝光时触发 immediatePreOpen
                        LogUtil.d("新流程", "📢 红包弹窗信息流广告曝光，触发即时 preOpen")
                        immediatePreOpen()
                    },
                    autoShowVideoAd = true,  // 开启自动弹视频
                    animationType = RedPacketPreOpenDialog.AnimationType.FLIP_HORIZONTAL // 翻转效果
                )

                // The reference is kept while the dialog is open and set back to null in
                // onDismiss.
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
        LogUtil.d("新流程", "💰 hb_dialog 直接开红包，trans_id=${response.trans_id}")

        // 暂停消息显示
        pauseMessageTimer()

        // 设置标志位
        isRedPacketDialogShowing = true

        // 直接调用openRedPacket并显示奖励弹窗
        mMediator?.openRedPacket(response.trans_id ?: "", emptyList(), { openResponse ->
            LogUtil.d("新流程", "✅ openRedPacket成功，金额: ${openResponse.amount}")
            // A call that succeeds but returns an invalid amount is handled like a failure, and
            // the cached response is kept in that case. It is cleared only once the amount passes.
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

}
