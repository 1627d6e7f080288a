/*
 * Holds one income record and turns its numeric incomeType into a display label and a hex color
 * through the companion constants. Both are recomputed on each read, and values outside 1 to 4 get
 * a fallback.
 */
package com.landavan.juhuang.model

data class IncomeDetailBean(
    val id: String="",
    val date: String="",
    val incomeType: Int=0,  // 1: 直推广告, 2: 间推广告, 3: 激活奖励, 4: 团队收益
    val userId: String="",
    val triggerUserID: String = "",
    var createdAt: String="",
    val amount: String="",
    val source: String="",
    val tableID: String = "",
    val time: String = "",
    val showDate: Boolean = false,
    val changeType: String=""
) {
    /**
     * For example, incomeType 3 yields the activation-reward label, while the default 0 yields the
     * unknown-type label.
     */
    val incomeTypeName: String
        get() = when (incomeType) {
            TYPE_DIRECT_AD -> "直推广告"
            TYPE_INDIRECT_AD -> "间推广告"
            TYPE_ACTIVATION -> "激活奖励"
            TYPE_TEAM -> "团队收益"
            else -> "未知类型"
        }

    /**
     * Returns a #RRGGBB string, keyed by the same constants as incomeTypeName, so both stay in
     * step.
     */
    val incomeTypeColor: String
        get() = when (incomeType) {
            TYPE_DIRECT_AD -> "#4CAF50"
            TYPE_INDIRECT_AD -> "#FF9800"
            TYPE_ACTIVATION -> "#2196F3"
            TYPE_TEAM -> "#9C27B0"
            else -> "#757575"
        }

    companion object {
        const val TYPE_DIRECT_AD = 1     // 直推广告
        const val TYPE_INDIRECT_AD = 2   // 间推广告
        const val TYPE_ACTIVATION = 3    // 激活奖励
        const val TYPE_TEAM = 4          // 团队收益
    }
}
