/*
 * Drives the catalogue screens through the app host against its backend, polling with until
 * because each list loads asynchronously. Each test opens a screen, waits until the adapter holds
 * its seed rows, taps a filter or a row, and reads the detail from the next activity AppHost.next
 * reports as started. The supervisor and credit tests also check the backend itself through mark
 * after tapping like or collect. Before every test, init signs in a user made from
 * StandInUser.newPhone(). The last test makes the backend refuse the device and requires the empty
 * screens to raise nothing through RxJava's error handler.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.open
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.juhuang.host.until
import com.landavan.juhuang.host.withText
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.Utils
import com.landavan.lib_widget.dialog.BottomIntransitDialog
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The catalogues (supervisors, instruments, knowledge, self-inspection plans, credit
 * standing) list their seed items and open a detail; a supervisor's like and collect lead the ranking.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupervisorCatalogueTest {
    /**
     * Rebuilt before each test by init; mark queries the backend as this user.
     */
    private lateinit var user: StandInUser

    @Before
    fun init() {
        Utils.init(AppHost.app)
        user = StandInUser(StandInUser.newPhone())
        signIn(user)
    }

    /**
     * Asks the backend, as the signed-in user, for the like or collect record with this behavior,
     * target and id; a non-null answer means the mark is stored and null means it is absent. In
     * the supervisor test, behavior 1 is the record that disappears when like is tapped again, and
     * target 2 goes with supervisor id 503; the credit test uses target 1 with id 602.
     */
    private fun mark(behavior: Int, target: Int, id: Int) =
        user.data("wechat/likeOrCollect/find?behavior=$behavior&checkId=$id&target=$target", "{}")

    /**
     * Defaults to the list id that the instrument, knowledge, self-inspection and credit screens
     * and their search screens use; the supervisor screen passes its own id.
     */
    private fun Activity.list(id: Int = R.id.rv_instrument) = findViewById<RecyclerView>(id)

    /** The texts of [id] in the rows the list shows. */
    private fun RecyclerView.shown(id: Int) = (0 until childCount).map { getChildAt(it).text(id) }

    /**
     * Searches the whole window's view tree for the label and taps it, so filters and rows are
     * picked by their text rather than by id.
     */
    private fun Activity.tapText(text: String) = window.decorView.withText(text).tap()

    private fun Activity.tapView(id: Int) = findViewById<View>(id).tap()

    @Test
    fun supervisorIsLikedCollectedAndLeadsTheRanking() {
        val catalogue = open(StarActivity::class.java)
        val list = catalogue.list(R.id.recyclerView)
        // All three seed supervisors must be bound before their order is read; reading earlier
        // would see a partly filled list.
        until { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("王监理", "李监理", "赵监理"), list.shown(R.id.tv_name))
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.text(R.id.tv_name) == "赵监理" }.tap()
        // Tapping the row starts the detail screen, which AppHost.next returns; its fields fill in
        // later, so the name is polled before the job number is checked.
        val page = AppHost.next()!!.get()
        until { page.text(R.id.tv_name) == "赵监理" }
        assertEquals("工号JL503", page.text(R.id.tv_gonghao))

        page.tapView(R.id.linear_like)
        page.tapView(R.id.linear_collect)
        // The colour a like or collect label takes once it is marked.
        val red = AppHost.app.getColor(R.color.color_b50007)
        val color = { id: Int -> page.findViewById<TextView>(id).currentTextColor }
        // Both taps go to the backend before the labels turn red, so the test waits for both
        // colours instead of asserting right after the taps.
        until { color(R.id.tv_shoucang) == red && color(R.id.tv_like) == red }
        assertEquals(red, color(R.id.tv_like))
        assertEquals(red, color(R.id.tv_shoucang))
        // Looks the records up directly on the backend, confirming that the taps were stored and
        // not only drawn.
        assertTrue(mark(1, 2, 503) != null && mark(2, 2, 503) != null)

        // A new StarActivity reloads the ranking. findViewById returns the first tv_name in the
        // tree, so the liked supervisor shows in the top row with a like count of 1.
        val ranking = open(StarActivity::class.java)
        until { ranking.text(R.id.tv_like) == "1" }
        assertEquals("赵监理", ranking.text(R.id.tv_name))
        ranking.tapView(R.id.relative_02)
        val again = AppHost.next()!!.get()
        // The reopened detail must show the like still set; a second tap on like removes it, the
        // label falls back to color_333333, and mark returns null.
        until { again.findViewById<TextView>(R.id.tv_like).currentTextColor == red }
        again.tapView(R.id.linear_like)
        until { again.findViewById<TextView>(R.id.tv_like).currentTextColor != red }
        assertEquals(AppHost.app.getColor(R.color.color_333333), again.findViewById<TextView>(R.id.tv_like).currentTextColor)
        assertEquals(null, mark(1, 2, 503))
    }

    @Test
    fun instrumentsAreFilteredByTypeSearchedAndOpen() {
        val screen = open(InstrumentActivity::class.java)
        // Three seed instruments load first; tapping a type tab narrows the list to the single
        // instrument of that type.
        until { screen.list().adapter!!.itemCount == 3 }
        screen.tapText("测量工具")
        until { screen.list().adapter!!.itemCount == 1 }
        assertEquals(listOf("激光水平仪"), screen.list().shown(R.id.tv_name))
        screen.tapText("激光水平仪")
        val detail = AppHost.next()!!.get()
        until { detail.text(R.id.tv_title) == "激光水平仪" }
        assertEquals("五线激光，检查墙地面平整与垂直", detail.text(R.id.tv_content))
        // relative_02 swaps the content text in place on the same screen, so the new text is
        // asserted straight after the tap without a wait.
        detail.tapView(R.id.relative_02)
        assertEquals("计量检定合格", detail.text(R.id.tv_content))

        // The search box opens a separate search screen, which starts with all three items listed.
        screen.tapView(R.id.relative_search)
        val search = AppHost.next()!!.get()
        until { search.list().adapter!!.itemCount == 3 }
        // The query is submitted through the search editor action, as the keyboard's search key
        // would, and narrows the list to one match.
        search.findViewById<EditText>(R.id.ed_search).apply { setText("甲醛") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { search.list().adapter!!.itemCount == 1 }
        assertEquals(listOf("甲醛检测仪"), search.list().shown(R.id.tv_name))
    }

    @Test
    fun knowledgeIsListedAndOpens() {
        // The knowledge detail is opened by its title, and its time and content fields are checked
        // against the seed item.
        val screen = open(FitmentSearchActivity::class.java)
        until { screen.list().adapter!!.itemCount == 3 }
        screen.tapText("瓷砖空鼓怎么查")
        val detail = AppHost.next()!!.get()
        until { detail.text(R.id.tv_title) == "瓷砖空鼓怎么查" }
        assertEquals("2026-10-20", detail.text(R.id.tv_time))
        assertEquals("用空鼓锤轻敲，声音发空处面积不超过5%", detail.text(R.id.tv_content))
    }

    @Test
    fun selfInspectionPlansAreFilteredAndOpen() {
        val screen = open(ShortnessActivity::class.java)
        until { screen.list().adapter!!.itemCount == 3 }
        // The type filter keeps one of the three plans, and that plan's row is then tapped by its
        // title.
        screen.tapText("电路")
        until { screen.list().adapter!!.itemCount == 1 }
        screen.tapText("电路绝缘自检")
        val detail = AppHost.next()!!.get()
        until { detail.text(R.id.tv_title) == "电路绝缘自检" }
        assertEquals("摇表测绝缘电阻不小于0.5兆欧", detail.text(R.id.tv_content))

        screen.tapView(R.id.relative_search)
        val search = AppHost.next()!!.get()
        until { search.list().adapter!!.itemCount == 3 }
        search.findViewById<EditText>(R.id.ed_search).apply { setText("墙面") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { search.list().adapter!!.itemCount == 1 }
        // Rows on this search screen carry the name in tv_title, not tv_name.
        assertEquals(listOf("墙面平整自检"), search.list().shown(R.id.tv_title))
    }

    @Test
    fun creditStandingIsListedOpensAndIsLiked() {
        val screen = open(IntroductionActivity::class.java)
        until { screen.list().adapter!!.itemCount == 3 }
        screen.tapText("监理资质证书")
        val detail = AppHost.next()!!.get()
        until { detail.text(R.id.tv_title) == "监理资质证书" }
        assertEquals("住建部门核发的工程监理资质", detail.text(R.id.tv_content))
        detail.tapView(R.id.linear_like)
        // The like is checked only on the backend, polling mark for target 1 and id 602 until the
        // record exists.
        until { mark(1, 1, 602) != null }
        assertTrue(mark(1, 1, 602) != null)

        detail.tapView(R.id.linear_intransit)
        // The share sheet is a BottomIntransitDialog fragment, so it is found through the fragment
        // manager rather than ShadowDialog, and exactly one must be present.
        val share = (detail as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BottomIntransitDialog>().single()
        share.dialog!!.window!!.decorView.findViewById<View>(R.id.iv_close).tap()
        // != true also passes when the dialog object is already null after dismissal.
        assertTrue(share.dialog?.isShowing != true)
    }

    @Test
    fun aRefusedListLeavesTheScreenEmpty() {
        // A device id built from a new phone number keeps this refusal from reaching devices used
        // by other tests.
        val device = "refused-" + StandInUser.newPhone()
        // Stores the device id in the deviceID preferences under deviceIDName; the same string is
        // then added as a key of the backend's risk_devices rule.
        SPUtils.getInstance("deviceID").put("deviceIDName", device)
        val refused = AppHost.backend.settings().getAsJsonObject("rules").getAsJsonObject("risk_devices")
        refused.addProperty(device, 503)
        // What a device's main thread would die of: RxJava hands an observer's exception here.
        val thrown = mutableListOf<Throwable>()
        // Errors that RxJava cannot deliver to an observer are collected here instead of thrown,
        // so the final assertion can require that there were none.
        RxJavaPlugins.setErrorHandler { thrown += it }
        try {
            // With the list refused, each screen must finish setting up with an empty adapter
            // rather than crashing.
            assertEquals(0, open(InstrumentActivity::class.java).list().adapter!!.itemCount)
            assertEquals(0, open(FitmentSearchActivity::class.java).list().adapter!!.itemCount)
            assertEquals(listOf<Throwable>(), thrown)
        } finally {
            // The RxJava handler and the backend rule are both global, so they are restored in
            // finally even when an assertion fails.
            RxJavaPlugins.reset()
            refused.remove(device)
        }
    }
}
