package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

/**
 * Description:路由
 */
data class RouterBean(var page: String) : BaseDto()
