/*
 * Opens red packets through the backend's ad calls for a leader and one invited member, then
 * checks two task screens while signed in as the leader. openRedPacket chains three calls in
 * order: the pre-report returns an ad_id_sn, pre-open takes that and returns a trans_id, and open
 * completes the packet with the trans_id. The member opens three packets and the leader opens one.
 * So the leader's own task shows one opened against a minimum of three, while the member's row
 * shows three of three.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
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
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily team task counts the red packets the user and each direct member opened today. */
@RunWith(RobolectricTestRunner::class)
class TeamTaskTest {

    private fun openRedPacket(user: StandInUser) {
        val sn = user.data("api/ad/hb-pre-report", """{"ad_type":"JL","sense":"11"}""").asJsonObject["ad_id_sn"].asString
        val trans = user.data("api/ad/pre-open", """[{"ad_id_sn":"$sn","bs_ac":"3","sense":"11"}]""").asJsonObject
        user.data("api/ad/open", """{"trans_id":"${trans["trans_id"].asString}","reports":[]}""")
    }

    @Test
    fun myTaskAndMembersTaskShowTodaysRedPackets() {
        Utils.init(AppHost.app)
        val leader = StandInUser(StandInUser.newPhone())
        val member = StandInUser(StandInUser.newPhone(), leader.info["invite_code"].asString)
        // All packets are opened before signIn, so both screens load with these counts already in
        // place.
        repeat(3) { openRedPacket(member) }
        openRedPacket(leader)
        signIn(leader)

        val mine = AppHost.start(Intent(AppHost.app, MyTaskActivity::class.java)).get()
        // The text joins the required minimum of 3 with the single packet the leader opened.
        runUntil { mine.text(R.id.tvTotalEarnings) == "最少3个 已开1个" }
        assertEquals("最少3个 已开1个", mine.text(R.id.tvTotalEarnings))
        // One member in total, and that member has met the daily count of three.
        assertEquals("共1人达标1人", mine.text(R.id.tvYesterdayProgress))
        assertEquals("至少满足总直推2人,每人每天成功开3个红包", mine.text(R.id.tvRequireTip))
        assertEquals(1, mine.findViewById<RecyclerView>(R.id.rvTaskRecordList).adapter!!.itemCount)

        val team = AppHost.start(Intent(AppHost.app, SubTaskActivity::class.java)).get()
        val members = team.findViewById<RecyclerView>(R.id.rvTaskList)
        runUntil { members.adapter!!.itemCount == 1 }
        assertEquals("1人", team.text(R.id.tvTeamQualified))
        // Asserts only that the team earned some coins, not the amount.
        assertNotEquals("0金币", team.text(R.id.tvTotalEarnings))
        val row = members.rows().single()
        assertEquals(member.info["nick_name"].asString, row.text(R.id.tvName))
        assertEquals("3/3 还差0个任务", row.text(R.id.tvProgress))
        // Tapping the member's row opens that member's record list, which holds one entry for each
        // of the three packets.
        row.tap()
        val records = AppHost.next()!!.get().findViewById<RecyclerView>(R.id.rvRecordList)
        runUntil { records.adapter!!.itemCount == 3 }
        assertEquals(3, records.adapter!!.itemCount)
    }
}
