/*
 * Category tree node read by Gson: children holds nodes of the same type, parentId may be null,
 * and sort is an Int.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

data class MarketingCategory(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("parent_id")
    val parentId: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("children")
    val children: List<MarketingCategory> = emptyList()
)
