/*
 * Holds a dealer entry as a BaseDto; every field is a nullable String with a default, so it can be
 * built without arguments.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class DearMapInformation(
    val dealerNo:String?="",
    val telephone:String?="",//联系方式
    val dealerName:String?="",//经销商名称
    val distance:String?="",//距离  多少千米
):BaseDto()
