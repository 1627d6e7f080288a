package com.landavan.juhuang.ui.fragment

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.homeTab
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.activity.AnnouncementDetailActivity
import com.landavan.juhuang.ui.activity.shownDialog
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.dialog.RedPacketLoadingDialog
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The announcement popup on opening the red tab, then its ticker and the announcement list. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsTest {
    /**
     * Copied before any test changes the settings; restore puts this copy back, so the prepended
     * record in the failed-popup test does not leak into later tests.
     */
    private val saved = AppHost.backend.settings().getAsJsonArray("announcements").deepCopy()
    private val titles = listOf("新版上线", "提现到账说明", "系统维护通知")

    @Before
    fun signIn() {
        Utils.init(AppHost.app)
        StandInUser(StandInUser.newPhone())
    }

    /**
     * Gson's add replaces the existing "announcements" member with the saved copy.
     */
    @After
    fun restore() = AppHost.backend.settings().add("announcements", saved)

    private fun AnnouncementDialog.title() = findViewById<TextView>(R.id.tvAnnouncementTitle).text.toString()

    /** The announcement dialog that opens next, closed after [check] has read it. */
    private fun readDialog(check: (AnnouncementDialog) -> Unit) {
        // runUntil reports whether its condition came true, so a dialog that never opens fails
        // here instead of at the !! below.
        assertTrue(runUntil { shownDialog<AnnouncementDialog>() != null })
        val dialog = shownDialog<AnnouncementDialog>()!!
        check(dialog)
        // Closing through the close icon; the ticker in the first test fills only after this.
        dialog.findViewById<View>(R.id.ivClose).tap()
        assertFalse(dialog.isShowing)
    }

    private fun RedFragment.ticker(): ViewFlipper = requireView().findViewById(R.id.viewFlipperAnnouncement)

    @Test
    fun thePopupComesFirstThenTheTickerAndTheListOpenEachAnnouncement() {
        val red = homeTab<RedFragment>(R.id.navigation_red)
        readDialog {
            assertEquals("新版上线", it.title())
            // The Robolectric shadow records the HTML handed to loadDataWithBaseURL, so the
            // announcement body can be checked without rendering it.
            val page = shadowOf(it.findViewById<WebView>(R.id.webViewContent)).lastLoadDataWithBaseURL.data
            assertTrue(page, page.contains("<p>新版本已上线，红包领取更流畅。</p>"))
            assertEquals("the ticker waits for the popup", 0, red.ticker().childCount)
        }
        // One ticker child per title, e.g. three TextViews for the three titles.
        assertTrue(runUntil { red.ticker().childCount == titles.size })
        assertEquals(titles, (0 until titles.size).map { (red.ticker().getChildAt(it) as TextView).text.toString() })
        // The child the flipper shows at the moment of the tap decides which announcement opens;
        // if it shows child 1, the dialog must read "提现到账说明".
        val shown = red.ticker().displayedChild
        red.ticker().tap()
        readDialog { assertEquals(titles[shown], it.title()) }

        red.requireView().findViewById<View>(R.id.tvViewAnnouncement).tap()
        // AppHost.next() returns the activity the tap started.
        val page = AppHost.next()!!.get() as AnnouncementDetailActivity
        val list = page.findViewById<RecyclerView>(R.id.rvAnnouncementList)
        // Both counts are needed because the rows are read from laid-out children, not from the
        // adapter.
        assertTrue(runUntil { list.adapter!!.itemCount == titles.size && list.childCount == titles.size })
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(titles, rows.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        // The third row maps to the third title.
        rows[2].tap()
        readDialog { assertEquals("系统维护通知", it.title()) }
    }

    @Test
    fun aFailedPopupCallStillLetsTheRedTabGoOn() {
        // A record without an id makes the stand-in's popup call answer with a server error.
        AppHost.backend.settings().add("announcements", JsonArray().apply {
            add(JsonObject().apply { addProperty("title", "无编号公告"); addProperty("popup", true) })
            addAll(saved)
        })
        val red = homeTab<RedFragment>(R.id.navigation_red)
        // The id-less record still joins the ticker, so it holds one more child than the saved
        // list.
        assertTrue("the ticker loads", runUntil { red.ticker().childCount == titles.size + 1 })
        assertTrue("the lucky red packet check runs", runUntil { shownDialog<RedPacketLoadingDialog>() != null })
        assertNull(shownDialog<AnnouncementDialog>())
    }
}
