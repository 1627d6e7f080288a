/*
 * Wraps a single mutable goodsId string as a BaseDto subclass.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class DealerMapBean(var goodsId: String) : BaseDto()
