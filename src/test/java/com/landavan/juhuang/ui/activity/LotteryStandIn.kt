package com.landavan.juhuang.ui.activity

import android.app.Dialog
import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The lottery side of the backend stand-in for the check-in and prize tests: a new signed-in user,
 * the lottery activities' settings (put back by [restore]) and prizes won through the stand-in's
 * own check-in and draw calls.
 */
class LotteryStandIn {
    private val saved = AppHost.backend.settings().getAsJsonArray("lottery_activities").deepCopy()
    val user: StandInUser

    init {
        Utils.init(AppHost.app)
        user = StandInUser("139%08d".format(System.nanoTime() % 100_000_000))
    }

    fun restore() = AppHost.backend.settings().add("lottery_activities", saved)

    /** The data of a call as the user; the call must succeed. */
    fun data(path: String, body: String = "{}"): JsonElement {
        val envelope = StandInUser.call(path, body, user.token)
        assertEquals("$path: $envelope", 200, envelope["code"].asInt)
        return envelope["data"]
    }

    fun activity(id: Long): JsonObject = AppHost.backend.settings().getAsJsonArray("lottery_activities")
        .map { it.asJsonObject }.first { it["activity_id"].asLong == id }

    /** Leaves only the given prize drawable in its activity. */
    fun onlyPrize(activityId: Long, prizeId: Long) = activity(activityId).getAsJsonArray("prizes").forEach {
        it.asJsonObject.addProperty("weight", if (it.asJsonObject["id"].asLong == prizeId) 1 else 0)
    }

    /** Checks in today after a watched video and draws the given prize; returns its record id. */
    fun winPrize(activityId: Long, prizeId: Long): Long {
        onlyPrize(activityId, prizeId)
        val sn = data("api/sign/pre-report", """{"sense":"101"}""").asJsonObject["ad_id_sn"].asString
        data("api/sign/report", """[{"ad_id_sn":"$sn","sense":"101","bs_ac":"3"}]""")
        return data("api/marketing/lottery/draw", """{"activity_id":$activityId}""").asJsonObject["record_id"].asLong
    }

    fun record(id: Long): JsonObject = data("api/marketing/lottery/prizes").asJsonObject.getAsJsonArray("list")
        .map { it.asJsonObject }.first { it["id"].asLong == id }
}

/** Runs the main looper (its clock moving [stepMillis] a round) until [done] holds. */
fun waitUntil(what: String, stepMillis: Long = 0, done: () -> Boolean) {
    repeat(500) {
        if (stepMillis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        else shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

inline fun <reified D : Dialog> shownDialog(): D? =
    ShadowDialog.getShownDialogs().filterIsInstance<D>().lastOrNull { it.isShowing }

inline fun <reified D : Dialog> awaitDialog(stepMillis: Long = 0): D {
    waitUntil(D::class.java.simpleName, stepMillis) { shownDialog<D>() != null }
    return shownDialog<D>()!!
}
