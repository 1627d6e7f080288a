/*
 * Builds an invite tree on the backend before signing in the leader. Two users join with the
 * leader's invite code and one with the direct member's code, so the leader has two direct members
 * and one indirect member. The team screen is polled until its totals load and is then searched by
 * the direct member's nickname. MyRank is read straight from the backend.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.text
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legacy team page counts direct and indirect members and searches them by nickname; my rank counts my invites. */
@RunWith(RobolectricTestRunner::class)
class TeamRankingTest {

    @Test
    fun teamPageCountsAndSearchesMembers() {
        Utils.init(AppHost.app)
        val leader = StandInUser(StandInUser.newPhone())
        val direct = StandInUser(StandInUser.newPhone(), leader.info["invite_code"].asString)
        StandInUser(StandInUser.newPhone(), leader.info["invite_code"].asString)
        StandInUser(StandInUser.newPhone(), direct.info["invite_code"].asString)
        signIn(leader)

        val team = AppHost.start(Intent(AppHost.app, TeamActivity::class.java)).get()
        val members = team.findViewById<RecyclerView>(R.id.rv_instrument)
        // The total of 3 is the two direct members plus the one indirect member.
        runUntil { team.text(R.id.total) == "3" }
        assertEquals("2", team.text(R.id.totalDirect))
        assertEquals("1", team.text(R.id.totalInter))
        assertEquals(3, members.adapter!!.itemCount)

        val search = team.findViewById<EditText>(R.id.ed_search)
        search.setText(direct.info["nick_name"].asString)
        // The nickname search is submitted through the editor action and keeps only the direct
        // member's row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        runUntil { members.adapter!!.itemCount == 1 }
        assertEquals(1, members.adapter!!.itemCount)
        // Promotion is 2: only the two users who joined with the leader's own code count, not the
        // indirect member.
        assertEquals(2, leader.data("api/SysUserInvite/MyRank", "{}").asJsonObject["Promotion"].asInt)
    }
}
