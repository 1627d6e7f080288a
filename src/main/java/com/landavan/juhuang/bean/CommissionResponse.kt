/*
 * Pairs one PageData page with its Dashboard totals in a single response.
 */
package com.landavan.juhuang.bean

data class CommissionResponse(
    val page_data: PageData,
    val dashboard: Dashboard
)
