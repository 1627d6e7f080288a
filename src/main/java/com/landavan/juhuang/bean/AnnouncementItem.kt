package com.landavan.juhuang.bean

/**
 * 公告. content is HTML; urgency runs from 0 (normal) to 3 (urgent).
 */
data class AnnouncementItem(
    val id: Long = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val content: String? = null,
    val urgency: Int = 0,
    val created_at: String? = null
)
