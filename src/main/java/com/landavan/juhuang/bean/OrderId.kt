/*
 * Carries one nullable url as a BaseDto, so callers must handle null.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class OrderId(
        val url: String?
) : BaseDto()
