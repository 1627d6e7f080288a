package com.landavan.juhuang.host

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.landavan.lib_util.utilcode.util.SPUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A user of the backend stand-in for tests that start past the login: signs in with the stand-in's
 * test code and keeps the token and user where the app's phone login stores them.
 */
class StandInUser(phone: String, inviteCode: String = "") {
    val token: String
    /** The user as the login returned it (user_id, invite_code, nick_name, ...). */
    val info: JsonObject

    init {
        val data = call("api/auth/sms-testlogin", """{"phone":"$phone","code":"123456","pid":"$inviteCode"}""").getAsJsonObject("data")
        info = data
        token = data["token"].asString
        SPUtils.getInstance("TOKENData").put("TOKEN", token)
        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", data.toString())
    }

    /** The coin balance the server holds. */
    fun coins(): Long = data("api/account-dashboard", "{}").asJsonObject["balance"].asLong

    /** Opens red packets through the stand-in's ad calls (a watched reward video each) until [min] coins. */
    fun earn(min: Long) {
        while (coins() < min) {
            val sn = data("api/ad/hb-pre-report", """{"ad_type":"JL","sense":"11"}""").asJsonObject["ad_id_sn"].asString
            val trans = data("api/ad/pre-open", """[{"ad_id_sn":"$sn","bs_ac":"3","sense":"11"}]""").asJsonObject
            data("api/ad/open", """{"trans_id":"${trans["trans_id"].asString}","reports":[]}""")
        }
    }

    /** The data of a call made as this user. */
    fun data(path: String, body: String) = call(path, body, token)["data"]

    companion object {
        private val http = OkHttpClient()
        private var phones = 0

        /** A phone number nobody has signed in with yet: the stand-in lives as long as this count. */
        fun newPhone() = "170%08d".format(++phones)

        fun call(path: String, body: String, token: String? = null): JsonObject {
            val request = Request.Builder().url(AppHost.backend.baseUrl + path)
                .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            token?.let { request.header("Authorization", "Bearer $it") }
            http.newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
        }
    }
}
