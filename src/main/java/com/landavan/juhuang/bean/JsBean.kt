/*
 * Mutable BaseDto subclass holding four non-null strings and a hiddenNav flag.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class JsBean(
    var title: String,
    var method: String,
    var page: String,
    var hiddenNav: Boolean,//是否隐藏标题栏
    var beanId: String,
) : BaseDto()
