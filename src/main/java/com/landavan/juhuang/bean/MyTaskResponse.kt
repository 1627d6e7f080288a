/*
 * Pairs a dashboard with one page of task records; neither field has a default.
 */
package com.landavan.juhuang.bean

data class MyTaskResponse(
    val dashboard: MyTaskDashboard,
    val page_data: MyTaskPageData
)
