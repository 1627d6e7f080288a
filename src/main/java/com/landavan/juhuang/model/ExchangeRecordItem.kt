package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

/**
 * 交易记录项实体类
 */
data class ExchangeRecordItem(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("exchange_no")
    val exchangeNo: String = "",

    @SerializedName("exchange_type")
    val exchangeType: Int = 0,

    @SerializedName("exchange_type_name")
    val exchangeTypeName: String = "",

    @SerializedName("status")
    val status: String = "",

    @SerializedName("status_name")
    val statusName: String = "",

    @SerializedName("amount_fen")
    val amountFen: Int = 0,

    @SerializedName("amount_credits")
    val amountCredits: Int = 0,

    @SerializedName("description")
    val description: String = "",

    @SerializedName("product_name")
    val productName: String = "",

    @SerializedName("product_type")
    val productType: String = "",

    @SerializedName("product_from")
    val productFrom: String = "",

    @SerializedName("created_at")
    val createdAt: String = ""
)
