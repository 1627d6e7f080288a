/*
 * Gives a leader one direct member, whose single coin of earnings brings one commission entry. The
 * test then opens the income detail screen and checks the header total and that entry's row.
 * Expected values come from the backend: the total from api/user/info and the commission from the
 * type=2 coin log. The type tabs are then switched to show that the entry is absent under index 2
 * and back under index 1.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.text
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promotion income detail heads with the user's total income and lists the commission a direct member's red packets brought, by type. */
@RunWith(RobolectricTestRunner::class)
class IncomeDetailTest {

    @Test
    fun directCommissionIsListedUnderAllAndDirectButNotIndirect() {
        Utils.init(AppHost.app)
        val leader = StandInUser(StandInUser.newPhone())
        val member = StandInUser(StandInUser.newPhone(), leader.info["invite_code"].asString)
        member.earn(1)
        leader.earn(5_000)
        signIn(leader)
        val total = leader.data("api/user/info", "{}").asJsonObject["more"].asJsonObject["totalPrice"].asInt
        // single() fails unless the member's earning produced exactly one commission entry.
        val commission = leader.data("v1/sysUserCoinLog/list?type=2", "{}").asJsonObject["list"].asJsonArray.single().asJsonObject

        val income = AppHost.start(Intent(AppHost.app, IncomeDetailActivity::class.java)).get()
        val list = income.findViewById<RecyclerView>(R.id.rvIncomeDetail)
        fun entries() = (list.adapter as BaseQuickAdapter<*, *>).data.size // the list ends in a load-more footer
        // Counting adapter data, not item views, leaves out the load-more footer, so one entry
        // means the commission has loaded.
        runUntil { entries() == 1 }
        assertTrue(total >= 500) // the 5000 coins are 5 元, in fen
        // The header shows the total times 100. For example, a totalPrice of 500 is shown as
        // 50000.
        assertEquals("${total * 100}", income.window.decorView.text(R.id.tvIncomeAmount))
        val row = list.rows().first()
        // The row shows the log's chage field unchanged, after a plus sign.
        assertEquals("+${commission["chage"].asString}", row.text(R.id.tvAmount))
        assertEquals("用户ID: ${member.info["user_id"].asString}", row.text(R.id.tvUserId))
        assertEquals(commission["createdAt"].asString.take(10), row.text(R.id.tvDate)) // the day heads its rows

        val tabs = income.findViewById<TabLayout>(R.id.tabIncomeType)
        // Tab index 2 lists nothing for a direct commission, and index 1 brings the entry back.
        tabs.getTabAt(2)!!.select()
        runUntil { entries() == 0 }
        assertEquals(0, entries())
        tabs.getTabAt(1)!!.select()
        runUntil { entries() == 1 }
        assertEquals(1, entries())
    }
}
