/*
 * Turns a loaded feed ad into a system-message ChatItem and appends it to the fragment's chat.
 * chatList is changed inside a lock on itself, and chatAdapter gets the same removal and addition
 * so both keep matching indices; when the list is at MAX_CHAT_LIST_SIZE the oldest item is evicted
 * first. It then scrolls to the bottom, asks for a second scroll to the new last index once layout
 * is ready, and finally freezes the chat for the ad.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.bean.ChatItem
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.lib_util.LogUtil
import com.windmill.sdk.natives.WMNativeAdData
import kotlin.random.Random

/**
 * 信息流广告加载成功回调
 */
internal class FeedAdLoadedHandler(
    private val fragment: RedFragment,
    private val laquResponse: LaquResponse
) : (WMNativeAdData) -> Unit {

    override fun invoke(feedPosition: WMNativeAdData) {
        LogUtil.d("RedFragment", "📋 信息流广告：广告加载成功，feedPosition=${feedPosition.javaClass.simpleName}")
        
        // 随机选择一个头像用于系统消息，没有头像时使用空字符串
        val randomAvatar = fragment.mMediator?.avatars?.takeIf { it.isNotEmpty() }?.let { avatars ->
            avatars[Random.nextInt(avatars.size)]
        } ?: ""
        
        val feedMessage = ChatItem(
            itemType = 2, // 类型2：系统消息，信息流广告使用专用布局
            avatar = randomAvatar,
            username = "",
            message = "系统消息",
            laquResponse = laquResponse,
            feedPosition = feedPosition,
            sense = "13", // 信息流广告的 show_stage
            storageType = "feed" // 广告类型：feed
        )
        
        synchronized(fragment.chatList) {
            // 如果列表已满，移除第一个消息（最旧的消息）
            if (fragment.chatList.size >= fragment.MAX_CHAT_LIST_SIZE) {
                fragment.chatList.removeAt(0)
                fragment.chatAdapter.remove(0)
                LogUtil.d("RedFragment", "📋 列表已满，移除最旧消息")
            }
            // 添加到列表末尾
            fragment.chatList.add(feedMessage)
            LogUtil.d("RedFragment", "📋 信息流广告消息已加入chatList，当前位置=${fragment.chatList.size - 1}")
        }
        fragment.chatAdapter.addData(feedMessage)
        LogUtil.d("RedFragment", "📋 信息流广告消息已调用addData，chatAdapter.itemCount=${fragment.chatAdapter.itemCount}")
        
        // 滚动到底部显示广告
        fragment.scrollToBottom()
        
        // ✅ 关键：在广告加载完成后的合适时机执行滚动
        fragment.scrollFeedAdToBottomWhenLayoutReady(fragment.chatList.size - 1)
        
        LogUtil.d("RedFragment", "📋 信息流广告消息添加完成，chatList.size=${fragment.chatList.size}")

        LogUtil.d("RedFragment", "📋 信息流广告已加入列表，触发冻结")
        fragment.freezeChatForFeedAd()
    }
}
