/*
 * Joins the dashboard totals with one page of sub-user data; neither value may be null.
 */
package com.landavan.juhuang.bean

data class SubTaskResponse(
    val dashboard: SubTaskDashboard,
    val page_data: SubTaskPageData
)
