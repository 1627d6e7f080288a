/*
 * Sets up a short-drama red packet on the backend with the same two calls the app makes,
 * pre-report and then pre-open. The resulting trans_id is passed to the pre-open screen as a saved
 * packet, together with an empty saved_reports array. Tapping open must finish the screen with
 * RESULT_OPEN_CLICKED. It must also start RedPacketRewardActivity showing the packet's amount and
 * add exactly that amount to the user's coins.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
import android.view.View
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The short-drama red packet pre-open screen plays a reward video, then opens the saved packet. */
@RunWith(RobolectricTestRunner::class)
class DramaRedPacketTest {

    @Test
    fun rewardVideoOpensTheSavedPacketAndCreditsItsCoins() {
        Utils.init(AppHost.app)
        val user = StandInUser(StandInUser.newPhone())
        signIn(user)
        // pre-report issues the ad_id_sn that pre-open needs, so the two calls run in this order.
        // pre-open takes a JSON array of reports.
        val sn = user.data("api/ad/dj/hb-pre-report", """{"ad_type":"JL","sense":"11"}""").asJsonObject["ad_id_sn"].asString
        val packet = user.data("api/ad/dj/pre-open", """[{"ad_id_sn":"$sn","bs_ac":"3","sense":"11"}]""").asJsonObject
        // The balance is read after pre-open and before the tap, so the last check counts only the
        // credit that opening adds.
        val coins = user.coins()

        // The offer shows the packet's max_amount, while the reward shown and credited is the
        // packet's amount.
        val offer = PreOpenResponse().apply { in_type = "jl_dialog"; amount = packet["max_amount"].asString; message = "恭喜发财" }
        val preOpen = AppHost.start(Intent(AppHost.app, RedPacketPreOpenActivity::class.java).putExtra("pre_open_response", offer)
            .putExtra("saved_trans_id", packet["trans_id"].asString).putExtra("saved_reports", "[]")).get()
        preOpen.findViewById<View>(R.id.ivOpen).tap()
        runUntil { preOpen.isFinishing }
        // AppHost.next() gives the activity started after the pre-open screen finished.
        val reward = AppHost.next()!!.get()
        assertEquals(RedPacketRewardActivity::class.java, reward.javaClass)
        assertEquals(packet["amount"].asString, reward.text(R.id.tvCoinAmount))
        assertEquals(coins + packet["amount"].asLong, user.coins())
        assertEquals(RedPacketPreOpenActivity.RESULT_OPEN_CLICKED, shadowOf(preOpen).resultCode)
    }
}
