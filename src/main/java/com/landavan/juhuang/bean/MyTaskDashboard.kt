package com.landavan.juhuang.bean

/**
 * 任务仪表盘
 */
data class MyTaskDashboard(
    val daily_ads_required: Int = 0,
    val daily_ads_completed: Int = 0,
    val direct_count_required: Int = 0,
    val direct_count_completed: Int = 0,
    val commission_task_total: Int = 0,
    val commission_task_completed: Int = 0,
    val sub_ad_count_required: Int = 0,
    val direct_task_completed: Int = 0
)
