/*
 * Builds an invitation tree over HTTP before any screen opens. A leader creates one card key, one
 * member registers with the leader's code and that key, and a second member registers with only
 * the code and earns. The test then reads the leader's reward from the invite list, signs the
 * leader in, and checks the invitations screen against that data. Last, it checks where the invite
 * button leads.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My invitations list the direct members, activated once one used a card key, with the coins their commission came to, summed in the header. */
@RunWith(RobolectricTestRunner::class)
class MyInvitationsTest {

    @Test
    fun invitedMembersShowActivationAndReward() {
        Utils.init(AppHost.app)
        // A fresh phone gives a leader with no earlier invitees, so the screen should show exactly
        // the two members made here.
        val leader = StandInUser(StandInUser.newPhone())
        val code = leader.info["invite_code"].asString
        leader.data("v1/card/batchCreateCard", """{"count":1}""")
        // single() fails unless the leader's card list holds exactly the one key just created.
        val card = leader.data("v1/card/apiList", "{}").asJsonObject["list"].asJsonArray.single().asJsonObject["code"].asString
        // This member registers with a card key, so it is the row expected to read 已激活.
        StandInUser.call("v1/register", """{"inCode":"$code","cardCode":"$card","channel":"yuanxiang"}""")
        // This member has no card key, so its row should read 未激活 and be the newest.
        val member = StandInUser(StandInUser.newPhone(), code)
        member.earn(1)
        // Takes the first entry of the leader's invite list, which the row checks below expect to
        // be the member who earned.
        val reward = leader.data("v1/SysUserInvite/List", "{}").asJsonObject["list"].asJsonArray[0].asJsonObject["reward"].asInt
        signIn(leader)

        val screen = AppHost.start(Intent(AppHost.app, MyInvitationsActivity::class.java)).get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The list loads asynchronously, so the test polls until both rows are bound.
        runUntil { list.adapter!!.itemCount >= 2 }
        assertEquals("共2条记录", screen.text(R.id.tvRecordCount))
        // The rows are expected newest first: the earning member, then the one activated by the
        // card.
        val (newest, activated) = list.rows().take(2)
        assertEquals(member.info["nick_name"].asString, newest.text(R.id.tvName))
        assertEquals("未激活", newest.text(R.id.tvStatus))
        assertEquals("+${reward}金币", newest.text(R.id.tvReward))
        assertEquals("已激活", activated.text(R.id.tvStatus))
        assertEquals("$reward", screen.text(R.id.tvCoinCount)) // the header adds up the rows

        screen.findViewById<View>(R.id.btnInvite).tap()
        // The tap is checked through the next activity the application recorded as started.
        assertEquals(ContactInfoActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)
    }
}
