package com.landavan.juhuang.model

/**
 * 兑换详情页记录数据实体
 */
data class ExchangeRecordBean(
    val orderNumber: String,     // 订单号
    val status: String,          // 状态
    val buyProgress: String,     // 买入进度
    val sellProgress: String,    // 卖出进度
    val buyAvgPrice: String,     // 买入均价
    val sellAvgPrice: String,    // 卖出均价
    val estimatedProfit: String, // 预计利润
    val avgExitMultiplier: String, // 平均退出乘数
    val timestamp: String,       // 时间戳
    val actionType: String = "买入" // 动作类型
)
