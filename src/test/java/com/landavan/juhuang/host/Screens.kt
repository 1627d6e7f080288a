package com.landavan.juhuang.host

import android.app.Activity
import android.content.Intent
import com.landavan.lib_util.utilcode.util.SPUtils

/** Signs in as [user] with the full user record (ids, card counts) that the older screens read. */
fun signIn(user: StandInUser) {
    SPUtils.getInstance("TOKENData").put("TOKEN", user.token)
    SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", user.data("api/user/info", "{}").toString())
}

/** Starts [cls] (with [extras]) as an intent would and lets its first requests answer. */
fun open(cls: Class<out Activity>, extras: Intent.() -> Unit = {}): Activity =
    AppHost.start(Intent(AppHost.app, cls).apply(extras)).get().also { AppHost.run(1_000) }

fun Activity.text(id: Int) = window.decorView.text(id)

/** Lets app time pass until [done] holds (the server answers in real time), for at most [millis]. */
fun until(millis: Long = 10_000, done: () -> Boolean) {
    var left = millis
    while (!done() && left > 0) {
        AppHost.run(100)
        left -= 100
    }
}
