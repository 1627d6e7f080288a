/*
 * Shop product mapped from snake_case JSON by Gson, with two derived flags computed on each read
 * from the type and stock fields.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class MarketingProduct(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("product_no") val productNo: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("original_price") val originalPrice: BigDecimal? = null,
    @SerializedName("type") val type: Int = 2, // 1=实物商品
    @SerializedName("category_id") val categoryId: Long? = null,
    @SerializedName("points_required") val pointsRequired: Int = 0,
    @SerializedName("stock") val stock: Int = 0,
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("cover_images") val coverImages: List<String>? = null,
    @SerializedName("detail") val detail: String? = null
) {
    val isPhysical: Boolean get() = type == 1
    /**
     * Zero or negative stock counts as sold out, for example stock 0 or -1.
     */
    val isSoldOut: Boolean get() = stock <= 0
}
