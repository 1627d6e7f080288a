package com.landavan.juhuang.model

/**
 * 兑换订单数据实体
 */
data class ExchangeOrderBean(
    val orderNumber: String,       // 订单号
    val exchangeQuantity: String,  // 兑换数量
    val purchasePrice: String,     // 采购价格
    val status: OrderStatus        // 订单状态
) {
    /**
     * A new constant must be handled wherever a when over OrderStatus is exhaustive.
     */
    enum class OrderStatus {
        PROCESSING, // 处理中
        SOLD        // 已售出
    }
}
