/*
 * Immutable record of string fields for a web share, extending BaseDto; only shareImage may be
 * null.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class WebShareNew(
    val desc: String,
    val description: String,
    val imgUrl: String,
    val url: String,
    val img: String,
    val shareImage: String?,
    val title: String,
    val contentType: String
) : BaseDto()
