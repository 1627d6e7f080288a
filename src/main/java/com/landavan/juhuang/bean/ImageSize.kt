/*
 * Mutable data class carrying an Int quality, extending BaseDto.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class ImageSize(var quality: Int) : BaseDto()
