package com.landavan.juhuang.model

/**
 * 提现金额档位实体
 * @param id 档位ID
 * @param amount 提现金额
 * @param isPopular 是否为热门档位
 * @param isSelected 是否被选中（用于UI高亮）
 * @param tagType 标签类型：0-无标签，1-新手模式，2-每日限次
 */
data class WithdrawAmountBean(
    val id: Int = 0,
    val amount: Float = 0f,
    val isPopular: Boolean = false,
    var isSelected: Boolean = false,
    val tagType: Int = 0, // 0: none, 1: 新手模式, 2: 每日限次
    val limitTimes: Int = 0 // 次数限制
) {
    /**
     * Values for tagType; TAG_NONE equals the field's default, so beans built without a tag carry
     * none.
     */
    companion object {
        const val TAG_NONE = 0
        const val TAG_NEW_USER = 1
        const val TAG_DAILY_LIMIT = 2
    }
}
