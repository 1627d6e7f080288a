/*
 * Holds a list of RightBar entries under right, as a BaseDto.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class TitleBar(val right: ArrayList<RightBar>) : BaseDto()
