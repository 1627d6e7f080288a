/*
 * Generic paged list that Gson fills per element type; when keys are absent it defaults to page 1,
 * size 10 and an empty list.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

data class MarketingPageResponse<T>(
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 10,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("list") val list: List<T> = emptyList()
)
