package com.landavan.juhuang.model

/**
 * 卡密信息
 */
data class CardBean(
    val cardNo: String,               // 卡密编号
    val status: Int,                  // 0=未激活 1=已激活
    val type: String,                 // 卡密类型
    val activator: String? = null,    // 激活人
    val phone: String? = null,        // 激活人手机号
    val time: String? = null          // 激活时间
) {
    /**
     * Codes for status. Activator, phone and time default to null when not given.
     */
    companion object {
        const val STATUS_UNACTIVATED = 0   // 未激活
        const val STATUS_ACTIVATED = 1     // 已激活
    }
}
