/*
 * Covers the invite home tab and the screens it leads to. Each test builds a team by registering
 * users with invite codes, then checks the screens against the backend's own answers. Making a
 * StandInUser again with an earlier phone number returns the app to that user, which is how each
 * test gets back to "me" after creating downlines. open() starts a screen and waits until a
 * caller-given check on its view tree holds, so assertions read loaded data. Gallery.install runs
 * before each test, and native graphics lets QR bitmaps be drawn and decoded.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.king.zxing.util.CodeUtils
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.Gallery
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.find
import com.landavan.juhuang.host.homeTab
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.pull
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.juhuang.host.withText
import com.landavan.juhuang.ui.dialog.ContactServiceDialog
import com.landavan.juhuang.ui.fragment.InviteFriendsFragment
import com.landavan.lib_util.utilcode.util.Utils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The invite tab and the poster, team, commission and income screens it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InviteTabTest {
    private fun phone() = StandInUser.newPhone()

    @Before
    fun init() {
        Utils.init(AppHost.app)
        Gallery.install()
    }

    /**
     * ready receives the decor view, so the check can look at any view on the screen.
     */
    private fun open(cls: Class<out Activity>, ready: (View) -> Boolean): Activity =
        AppHost.start(Intent(AppHost.app, cls)).get().also { screen -> runUntil { ready(screen.window.decorView) } }

    private fun StandInUser.code() = info["invite_code"].asString

    @Test
    fun inviteTabShowsTheTeamAfterAFriendRegistersWithTheInviteCode() {
        val phone = phone()
        val me = StandInUser(phone)
        val friend = StandInUser(phone(), me.code())
        // The friend earns before the switch back, so the dashboard read below already includes
        // it.
        friend.earn(2_000)
        // Making the first phone's user again returns the app to "me".
        StandInUser(phone)
        val tab = homeTab<InviteFriendsFragment>(R.id.navigation_data)
        val view = tab.requireView()
        // Waits for both the member ID and the first recent user's name. The ?. chain tolerates a
        // first row that has no name view or text yet.
        runUntil { view.text(R.id.tvUserId).isNotEmpty() && tab.binding.rvRecentUsers.rows()[0].findViewById<TextView>(R.id.tvUserName)?.text?.isNotEmpty() == true }
        val dashboard = me.data("api/team/dashboard", "{}").asJsonObject
        // One friend registered today, so both today's and the total invite counts read 1人.
        assertEquals("1人", view.text(R.id.tvTodayInvites))
        assertEquals("1人", view.text(R.id.tvTotalInvites))
        // Both income labels must show the dashboard's amount strings exactly as the backend
        // returns them.
        assertEquals(dashboard["today_amount"].asString, view.text(R.id.tvTodayIncome))
        assertEquals(dashboard["total_amount"].asString, view.text(R.id.tvTotalIncome))
        assertEquals("会员ID: ${me.info["user_id"].asString}", view.text(R.id.tvUserId))
        val recent = tab.binding.rvRecentUsers.rows()
        assertEquals(friend.info["nick_name"].asString, recent[0].text(R.id.tvUserName))

        recent[1].tap() // an empty seat invites
        assertEquals(TuiGuangActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)
        tab.binding.rvRecentUsers.requestLayout() // rows() laid the list out for reading; back to the phone's layout
        // Waits for that layout pass before the buttons below are tapped.
        runUntil { !tab.binding.rvRecentUsers.isLayoutRequested }
        // Each entry taps a button and checks the next started activity. Robolectric's
        // nextStartedActivity also takes the intent off its queue, so each check sees only the
        // start from that tap.
        mapOf<Int, Class<*>>(R.id.btnyaoqing to TuiGuangActivity::class.java, R.id.btnInvite to MySupervisorActivity::class.java,
            R.id.btnJoinGroup to ServiceActivity::class.java, R.id.layoutWithdraw to WithdrawV2Activity::class.java,
            R.id.layoutIncomeDetail to ShouYiActivity::class.java, R.id.layoutMyInvitations to AllTeamActivity::class.java,
            R.id.layoutMyTeam to CommissionActivity::class.java, R.id.linear_edit to ContactInfoActivity::class.java,
            R.id.tvSeeMore to AllTeamActivity::class.java,
        ).forEach { (id, screen) ->
            view.findViewById<View>(id).tap()
            // With ?., a tap that starts nothing fails as a mismatch and not with a null pointer.
            assertEquals(screen.name, shadowOf(AppHost.app).nextStartedActivity?.component?.className)
        }
        view.findViewById<View>(R.id.tvRule).tap()
        assertTrue(runUntil { ShadowDialog.getLatestDialog() is ContactServiceDialog })
        // The rule link opens a ContactServiceDialog titled 邀请规则.
        assertEquals("邀请规则", ShadowDialog.getLatestDialog().window!!.decorView.text(R.id.tv_title))
    }


    @Test
    fun posterCarriesTheShareLinkAsQrAndIsSharedSavedAndCopied() {
        val user = StandInUser(phone())
        // The expected link comes straight from api/share.
        val link = user.data("api/share", """{"share_sense":0}""").asJsonObject["shortUrl"].asString
        // Only an ivcode image that is shown counts. Its bitmap is decoded as a QR code, and a
        // missing view, drawable or bitmap gives null.
        fun qr(page: View) = ((page.find { it.id == R.id.ivcode && it.isShown } as ImageView?)?.drawable as BitmapDrawable?)?.bitmap?.let { CodeUtils.parseQRCode(it) }
        // The poster is ready only when the decoded QR equals the link, which needs the bitmap to
        // be really drawn.
        val poster = open(TuiGuangActivity::class.java) { qr(it) == link }
        assertEquals(link, qr(poster.window.decorView))
        assertEquals("邀请码:${user.code()}", (poster.window.decorView.find { it.id == R.id.tvcode && it.isShown } as TextView).text.toString())

        poster.findViewById<View>(R.id.ll_wechat).tap()
        // The share toast is waited for because it comes after the tap has returned.
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "分享成功！" })
        poster.findViewById<View>(R.id.ll_save_image).tap()
        assertEquals("保存成功", lastToast())
        // single() shows that the save wrote exactly one image, and size() > 0 shows that it is
        // not empty.
        assertTrue(Gallery.saved.single().size() > 0)
        poster.findViewById<View>(R.id.ll_copy_link).tap()
        runUntil { lastToast() == "链接已复制到剪贴板" }
        assertEquals("链接已复制到剪贴板", lastToast())
        // The clipboard must hold the same link that the QR encodes.
        assertEquals(link, (AppHost.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun invitePageOpensItsShareSheetAndCopiesTheLink() {
        StandInUser(phone())
        // The page counts as loaded once tvYao has text.
        val page = open(CollectActivity::class.java) { it.text(R.id.tvYao).isNotEmpty() }
        val sheet = page.findViewById<View>(R.id.relativeShare)
        page.findViewById<View>(R.id.linerZhuan).tap()
        // linerZhuan opens the share sheet, and copying closes it again.
        assertTrue(sheet.isShown)
        page.findViewById<View>(R.id.linearCopy).tap()
        assertFalse(sheet.isShown)
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
        // The copied text must be CollectActivity.shareUrl.
        assertEquals(CollectActivity.shareUrl, (AppHost.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun teamListsDirectAndIndirectMembersAndFindsOneBySearch() {
        val leaderPhone = phone()
        val leader = StandInUser(leaderPhone)
        val first = StandInUser(phone(), leader.code())
        val second = StandInUser(phone(), leader.code())
        // indirect joins under first, so the leader has 2 direct and 1 indirect member, 3 in all.
        val indirect = StandInUser(phone(), first.code())
        StandInUser(leaderPhone)
        // The list starts on direct members only, hence 2 items against a total of 3.
        val team = open(AllTeamActivity::class.java) { it.text(R.id.tvTotalCount) == "3" && it.findViewById<RecyclerView>(R.id.rvMembers).adapter!!.itemCount == 2 }
        val decor = team.window.decorView
        assertEquals(listOf("3", "2", "1"), listOf(R.id.tvTotalCount, R.id.tvDirectCount, R.id.tvIndirectCount).map { decor.text(it) })
        val list = team.findViewById<RecyclerView>(R.id.rvMembers)
        // The names are compared as sets, so row order does not matter.
        assertEquals(setOf(first, second).map { it.info["nick_name"].asString }.toSet(), list.rows().map { it.text(R.id.tvMemberName) }.toSet())

        val third = StandInUser(phone(), leader.code()) // joins while the list is open: a pull down shows them
        // Switch back to the leader before pulling.
        StandInUser(leaderPhone)
        val refresh = team.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.pull()
        // The refresh state returning to None shows that the pull has ended, not only that the
        // data arrived.
        assertTrue(runUntil { list.adapter!!.itemCount == 3 && refresh.state == RefreshState.None })
        assertTrue(list.rows().any { it.text(R.id.tvMemberName) == third.info["nick_name"].asString })

        val search = team.findViewById<EditText>(R.id.etSearch)
        search.setText(second.info["user_id"].asString)
        // The search is run through onEditorAction with IME_ACTION_SEARCH, not by a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        runUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("ID: ${second.info["user_id"].asString}"), list.rows().map { it.text(R.id.tvMemberId) })
        refresh.pull() // a pull down keeps the search
        assertTrue(runUntil { refresh.state == RefreshState.None })
        assertEquals(listOf("ID: ${second.info["user_id"].asString}"), list.rows().map { it.text(R.id.tvMemberId) })

        team.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Tab 1 lists indirect members, so the only row is the member invited by first.
        runUntil { list.rows().map { it.text(R.id.tvMemberName) } == listOf(indirect.info["nick_name"].asString) }
        assertEquals(listOf(indirect.info["nick_name"].asString), list.rows().map { it.text(R.id.tvMemberName) })
    }

    @Test
    fun commissionListFiltersByLevelSearchesAndFollowsTheDay() {
        val phone = phone()
        val me = StandInUser(phone)
        val direct = StandInUser(phone(), me.code())
        direct.earn(1) // one red packet each: one commission of each level, the indirect one newest
        val indirect = StandInUser(phone(), direct.code())
        indirect.earn(1)
        // Back to me before the screen opens.
        StandInUser(phone)
        val total = me.data("api/commission/all", """{"date":"","page":1,"limit":10}""").asJsonObject["dashboard"].asJsonObject["total_amount"]
        val screen = open(CommissionActivity::class.java) { it.text(R.id.tvTotalEarnings).isNotEmpty() }
        // The totals are compared as doubles with zero tolerance, so a format difference such as
        // 1.0 against 1.00 still passes.
        assertEquals(total.asString.toDouble(), screen.window.decorView.text(R.id.tvTotalEarnings).toDouble(), 0.0)
        val list = screen.findViewById<RecyclerView>(R.id.rvCommissionList)
        // Each step's list differs from the one before it, so a wait for it sees that step's answer.
        fun shows(vararg rows: Pair<String, StandInUser>) = runUntil {
            // Each row is matched by its title and a 贡献 line with the contributor's nickname and
            // UID, in list order.
            list.rows().map { it.text(R.id.tvTitle) to it.text(R.id.tvFromUser) } ==
                rows.map { (title, user) -> title to "贡献: ${user.info["nick_name"].asString} UID:${user.info["user_id"].asString}" }
        }
        // Unfiltered, the indirect commission comes first because it is the newest.
        assertTrue(shows("间推佣金" to indirect, "直推佣金" to direct))
        // Each pass opens the level filter, taps the option by its text and checks the label. 全部
        // comes with a null user and expects both rows again.
        for ((level, user) in listOf("直推" to direct, "间推" to indirect, "全部" to null)) {
            screen.findViewById<View>(R.id.linear_01).tap()
            ShadowDialog.getLatestDialog().window!!.decorView.withText(level).tap()
            assertEquals(level, screen.window.decorView.text(R.id.tvFilterType))
            assertTrue(if (user == null) shows("间推佣金" to indirect, "直推佣金" to direct) else shows("${level}佣金" to user))
        }

        val search = screen.findViewById<EditText>(R.id.etSearch)
        search.setText(direct.info["user_id"].asString)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search runs on top of the 全部 filter left by the loop and finds only the direct
        // member's commission.
        assertTrue(shows("直推佣金" to direct))

        screen.findViewById<RecyclerView>(R.id.rvDateTabs).rows()[1].tap() // 昨日
        // Both commissions are from today, so yesterday's list is empty.
        assertTrue(runUntil { screen.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE })
        screen.findViewById<View>(R.id.btnWithdraw).tap()
        // The withdraw button opens WithdrawV2Activity.
        assertEquals(WithdrawV2Activity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun incomeStatisticsSumTheDayAndSplitOffAdIncome() {
        val phone = phone()
        val me = StandInUser(phone)
        me.earn(500)
        // A direct member's 3,000 coins give me a direct commission, while my own 500 show under
        // tab 1 as red packet rows.
        StandInUser(phone(), me.code()).earn(3_000)
        StandInUser(phone)
        val today = me.data("api/income-dashboard", """{"range_type":"TODAY","limit":50}""").asJsonObject
        val income = open(ShouYiActivity::class.java) { it.text(R.id.tv_total_revenue).isNotEmpty() }
        // The header is the TODAY dashboard total with 元 appended.
        assertEquals("${today["dashboard"].asJsonObject["total_amount"].asString}元", income.window.decorView.text(R.id.tv_total_revenue))
        val list = income.findViewById<RecyclerView>(R.id.rv_income_detail)
        // The default tab includes the direct commission row.
        assertTrue(list.rows().any { it.text(R.id.tvDesc) == "收益来源: 直推佣金" })

        income.findViewById<TabLayout>(R.id.tab_income_detail).getTabAt(1)!!.select()
        // The wait needs tab 1 to be non-empty and to hold only 红包奖励 rows, so an empty list cannot
        // pass.
        assertTrue(runUntil { list.rows().let { ads -> ads.isNotEmpty() && ads.all { it.text(R.id.tvDesc) == "收益来源: 红包奖励" } } })

        income.findViewById<View>(R.id.btn_date_picker).tap()
        val ranges = ShadowDialog.getLatestDialog() as AlertDialog
        // The range dialog's list is waited on until it has laid out more than one item, since the
        // second one is tapped.
        runUntil { ranges.listView.childCount > 1 }
        ranges.listView.getChildAt(1).tap() // 昨日
        assertTrue(runUntil { list.adapter!!.itemCount == 0 })
        assertEquals("昨日", income.window.decorView.text(R.id.tv_date_text))
        // With nothing earned yesterday, the total prints as 0.00元, with two decimals.
        assertEquals("0.00元", income.window.decorView.text(R.id.tv_total_revenue))
        assertEquals(0, list.adapter!!.itemCount)
    }
}
