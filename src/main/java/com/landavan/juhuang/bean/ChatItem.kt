/*
 * Holds one row of a multi-type chat list; itemType, exposed through MultiItemEntity, chooses the
 * row layout, and optional text, image, red-packet or native-ad payloads default to null. The var
 * fields can change after creation to track expiry, reporting and a cached rendered ad view.
 */
package com.landavan.juhuang.bean

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.windmill.sdk.natives.WMNativeAdData

// 我的私信列表Adapter实体类
// =========================================================================
data class ChatItem(
    override val itemType: Int,
    val avatar: String,
    val username: String,
    val message: String? = null,
    val contentType: String? = null,
    val imageUrl: String? = null,
    val laquResponse: LaquResponse? = null,
    val redPacketReceivers: List<String>? = null,
    val feedPosition: WMNativeAdData? = null,   // 聊天广告对应的聊天广告位
    var isExpired: Boolean = false,// 是否过期
    val sense: String? = null,// 广告来源的场景
    val storageType: String? = null,// 场景对应的缓存策略
    var isAdReported: Boolean = false, // 上报标记
    var renderedFeedView: View? = null // 缓存已渲染的广告View
) : MultiItemEntity {

    /**
     * Values for itemType; a row's type should match one of these.
     */
    companion object {
        // 普通消息
        const val TYPE_MESSAGE = 0
        // 红包消息
        const val TYPE_RED_PACKET = 1
        const val TYPE_RED_MESSAGE = 2
    }
}
