/*
 * title and img are nullable, but func is non-null, so every instance needs one.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class RightBar(
    val title: String?,
    val img: String?,
    val func: String
) : BaseDto()
