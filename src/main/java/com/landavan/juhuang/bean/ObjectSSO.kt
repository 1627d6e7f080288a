/*
 * Holds a single sign-on reply for Gson: an untyped tsp value plus an optional SSOBean read from
 * the JSON key "sso". Every field is nullable, so callers must handle any part being absent.
 */
package com.landavan.juhuang.bean

import com.google.gson.annotations.SerializedName
import com.landavan.lib_base.model.BaseDto

/**
 * 单点登录信息
 */
data class ObjectSSO(
    var tsp: Any?,
    @SerializedName("sso")
    var SSO: SSOBean?
) : BaseDto() {
    /**
     * Nested user record; the expiry times stay strings, so callers parse them themselves.
     */
    data class SSOBean(
        var suserId: String?,
        var phone: String?,
        var nick: String?,
        var avatar: String?,
        var birth: String?,
        var gender: String?,
        var ptToken: String?,
        var ptExpireTime: String?,
        var ptRefreshExpireTime: String?,
        var isHavPwd: Boolean?,
        var isExists: Int?,
        var isCarOwner: Boolean?,
        var isStaff: Boolean?,
        var staffNo: String?,
        var dealer: String?,
        var dealerCode: String?,
        var official: String?,
        var mallToken: String?
    ) : BaseDto()
}
