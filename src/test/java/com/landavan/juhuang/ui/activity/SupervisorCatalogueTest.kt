package com.landavan.juhuang.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.open
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.text
import com.landavan.juhuang.host.until
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 38: the supervisor catalogue, a supervisor's page, its like and collect, and the like ranking. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupervisorCatalogueTest {
    @Before
    fun init() {
        Utils.init(AppHost.app)
    }

    private fun mark(user: StandInUser, behavior: Int) =
        user.data("wechat/likeOrCollect/find?behavior=$behavior&checkId=503&target=2", "{}")

    @Test
    fun supervisorIsLikedCollectedAndLeadsTheRanking() {
        val user = StandInUser("136%08d".format(System.nanoTime() % 100_000_000))
        signIn(user)
        val catalogue = open(StarActivity::class.java)
        val list = catalogue.findViewById<RecyclerView>(R.id.recyclerView)
        until { list.adapter!!.itemCount == 3 }
        val rows = list.rows()
        assertEquals(listOf("王监理", "李监理", "赵监理"), rows.map { it.text(R.id.tv_name) })
        rows[2].performClick()
        val page = AppHost.next()!!.get()
        until { page.text(R.id.tv_name) == "赵监理" }
        assertEquals("赵监理", page.text(R.id.tv_name))
        assertEquals("工号JL503", page.text(R.id.tv_gonghao))

        page.findViewById<android.view.View>(R.id.linear_like).performClick()
        page.findViewById<android.view.View>(R.id.linear_collect).performClick()
        val red = AppHost.app.getColor(R.color.color_b50007)
        until { page.findViewById<TextView>(R.id.tv_shoucang).currentTextColor == red && page.findViewById<TextView>(R.id.tv_like).currentTextColor == red }
        assertEquals(red, page.findViewById<TextView>(R.id.tv_like).currentTextColor)
        assertEquals(red, page.findViewById<TextView>(R.id.tv_shoucang).currentTextColor)
        assertTrue(mark(user, 1) != null && mark(user, 2) != null)

        val ranking = open(StarActivity::class.java)
        until { ranking.text(R.id.tv_like) == "1" }
        assertEquals("赵监理", ranking.text(R.id.tv_name))
        assertEquals("1", ranking.text(R.id.tv_like))

        val again = open(SupervisorDetailActivity::class.java) { putExtra("id", "503") }
        until { again.findViewById<TextView>(R.id.tv_like).currentTextColor == red }
        assertEquals(red, again.findViewById<TextView>(R.id.tv_like).currentTextColor)
        again.findViewById<android.view.View>(R.id.linear_like).performClick()
        until { again.findViewById<TextView>(R.id.tv_like).currentTextColor != red }
        assertEquals(AppHost.app.getColor(R.color.color_333333), again.findViewById<TextView>(R.id.tv_like).currentTextColor)
        assertEquals(null, mark(user, 1))
    }
}
