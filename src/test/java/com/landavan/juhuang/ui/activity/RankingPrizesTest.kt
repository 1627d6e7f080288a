/*
 * Signs in a leader who has one member registered under the leader's invite code, then opens
 * FamilyActivity. There it checks the rank-1 prize row and the promotion count of 1, then follows
 * tvQukan to LikeActivity and switches its tab. The prize list is read after the ranking screen
 * has opened.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ranking plan shows the first prize of the seed's goods as the rank-1 prize, beside my promotions, and opens the team ranking. */
@RunWith(RobolectricTestRunner::class)
class RankingPrizesTest {

    @Test
    fun firstPrizeIsShownForRankOne() {
        Utils.init(AppHost.app)
        val leader = StandInUser(StandInUser.newPhone())
        // One member under the leader's code makes the expected promotion count 1.
        StandInUser(StandInUser.newPhone(), leader.info["invite_code"].asString)
        signIn(leader)

        val plan = AppHost.start(Intent(AppHost.app, FamilyActivity::class.java)).get()
        // The prize name and the count load asynchronously, so the test waits for both.
        runUntil { plan.text(R.id.tvName) == "10元话费券" && plan.text(R.id.tv_tui) == "1" }
        plan.findViewById<View>(R.id.tvQukan).tap()
        val ranking = AppHost.next()!!.get() as LikeActivity
        runUntil { ranking.text(R.id.tvName02).isNotEmpty() }
        assertTrue(ranking.text(R.id.tvName02).isNotEmpty())
        ranking.findViewById<View>(R.id.linear03).tap()
        assertEquals(View.VISIBLE, ranking.findViewById<View>(R.id.view03).visibility)
        // view01 is hidden as INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, ranking.findViewById<View>(R.id.view01).visibility)

        val prizes = plan.findViewById<RecyclerView>(R.id.rv_instrument).rows()
        // Exactly one prize row is expected, priced ¥10 for rank 1.
        assertEquals(1, prizes.size)
        assertEquals("团队排名第1名可得", prizes[0].text(R.id.tvpai))
        assertEquals("¥10", prizes[0].text(R.id.tvprive))
        assertEquals("1", plan.text(R.id.tv_tui))
    }
}
