package com.landavan.juhuang.ui.fragment

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.homeTab
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.activity.SignInTaskActivity
import com.landavan.juhuang.ui.activity.shownDialog
import com.landavan.juhuang.ui.dialog.AdLoadFailedDialog
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.dialog.LuckyRedPacketDialog
import com.landavan.juhuang.ui.dialog.RedPacketPreOpenDialog
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.utilcode.util.Utils
import com.windmill.sdk.banner.WMBannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The home tabs with their banner, the red-packet chat and the daily lucky red packet,
 * against the backend stand-in. The fragment's package is instrumented so its clock reads
 * (System.currentTimeMillis, the 1 s tap guard) follow Robolectric's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.landavan.juhuang.ui.fragment"])
class RedFragmentTest {
    private lateinit var user: StandInUser
    private val settings get() = AppHost.backend.settings()
    private lateinit var saved: JsonObject

    @Before
    fun signIn() {
        saved = settings.deepCopy()
        Utils.init(AppHost.app)
        user = StandInUser(StandInUser.newPhone())
        // A red packet every 4th chat message (scene 11 at 12 s, 3 s a message); no interstitials between messages.
        settings.getAsJsonObject("app_config").getAsJsonArray("scene_intervals").forEach {
            it.asJsonObject.addProperty("interval_ms", mapOf(11 to 12_000, 12 to 600_000)[it.asJsonObject["ad_sense"].asInt] ?: 18_000)
        }
    }

    @After
    fun restore() = listOf("app_config", "rules").forEach { settings.add(it, saved[it]) }

    private fun clock(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Watches today's lucky-task videos through the stand-in (all five: the red tab starts with the chat, not the lucky dialog). */
    private fun finishLuckyTask(videos: Int = 5) = repeat(videos) {
        val sn = user.data("api/ad/hb-pre-report", """{"ad_type":"JL","sense":"90"}""").asJsonObject["ad_id_sn"].asString
        user.data("api/ad/pre-open", """[{"ad_id_sn":"$sn","bs_ac":"3","sense":"90"}]""")
    }

    /** The red tab past its start-up announcement (shown once to each user). */
    private fun redTab(announcement: Boolean = true): RedFragment {
        val red = homeTab<RedFragment>(R.id.navigation_red)
        if (announcement) dialog<AnnouncementDialog>().findViewById<View>(R.id.ivClose).tap()
        return red
    }

    private inline fun <reified D : Dialog> dialog(): D {
        assertTrue(D::class.java.simpleName, runUntil { shownDialog<D>() != null })
        return shownDialog<D>()!!
    }

    /** Waits (in real time) for [done] with the app's clock standing still. */
    private fun settle(done: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000L
        while (!done()) {
            assertTrue(System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun RedFragment.chat() = requireView().findViewById<RecyclerView>(R.id.rvChatList)

    /** The rows the chat has laid out on the screen. */
    private fun RecyclerView.shownRows() = (0 until childCount).map(::getChildAt)

    /** Waits for a red packet not yet taken on the shown chat below position [after] and returns its row. */
    private fun RedFragment.nextRedPacket(after: Int = -1): View {
        val list = chat()
        var row: View? = null
        assertTrue("a red packet in the chat", runUntil {
            row = list.shownRows().lastOrNull { it.findViewById<View>(R.id.ivRedPacket) != null && it.isEnabled && list.getChildAdapterPosition(it) > after }
            row != null
        })
        return row!!
    }

    @Test
    fun homeTabsSwitchUnderTheBanner() {
        val red = homeTab<RedFragment>(R.id.navigation_red)
        val home = red.requireActivity()
        val banner = home.findViewById<FrameLayout>(R.id.bannerAdContainer)
        assertTrue("the banner loads", runUntil { banner.childCount == 1 && banner.getChildAt(0) is WMBannerView })
        val me = homeTab<MeFragment>(R.id.navigation_me)
        assertTrue(me.isVisible)
        val theater = homeTab<TheaterFragment>(R.id.navigation_theate)
        assertTrue(theater.isVisible)
    }

    @Test
    fun aRedPacketInTheChatPaysItsAmountAfterTheRewardVideo() {
        finishLuckyTask()
        val red = redTab()
        // The chat takes the tab's height below its header and shows its first messages there.
        val list = red.chat()
        assertTrue("the first messages", runUntil { list.shownRows().size >= 2 })
        assertTrue(list.height > list.paddingTop + list.paddingBottom)
        list.shownRows().take(2).forEach {
            assertTrue(it.isShown && it.height > 0 && it.top >= 0 && it.bottom <= list.height - list.paddingBottom)
        }
        assertTrue(list.findViewHolderForAdapterPosition(0)?.itemView in list.shownRows())
        val before = user.coins()
        red.nextRedPacket().tap()
        val preOpen = dialog<RedPacketPreOpenDialog>()
        preOpen.findViewById<View>(R.id.img1).tap()
        val reward = dialog<RedPacketRewardDialog>()
        val amount = reward.findViewById<TextView>(R.id.tvCoinAmount).text.toString().toLong()
        assertTrue(amount > 0)
        assertEquals(before + amount, user.coins())
        clock(3_000)
        reward.findViewById<View>(R.id.btnCollect).tap()
        assertTrue("the balance shown", runUntil { red.binding.tvCoinAmount.text == (before + amount).toString() })
    }

    @Test
    fun aRedPacketClosedWithItsCloseButtonPaysNothingAndTheChatGoesOn() {
        finishLuckyTask()
        val red = redTab()
        val before = user.coins()
        val row = red.nextRedPacket()
        row.tap()
        val preOpen = dialog<RedPacketPreOpenDialog>()
        preOpen.findViewById<View>(R.id.ivClose).tap()
        assertFalse(preOpen.isShowing)
        red.nextRedPacket(after = red.chat().getChildAdapterPosition(row))
        assertEquals(before, user.coins())
    }

    @Test
    fun theCheckInEntryFloatingOverTheChatOpensTheCheckInScreen() {
        finishLuckyTask()
        val red = redTab()
        red.requireView().findViewById<View>(R.id.layoutSignInEntry).tap()
        assertTrue(AppHost.next()!!.get() is SignInTaskActivity)
    }

    @Test
    fun theLuckyRedPacketTaskAdvancesWithAWatchedVideo() {
        redTab()
        val lucky = dialog<LuckyRedPacketDialog>()
        assertEquals("0%", lucky.findViewById<TextView>(R.id.tvProgressPercent).text.toString())
        lucky.findViewById<View>(R.id.ivLingqu).tap()
        assertTrue(runUntil { !lucky.isShowing })
        assertEquals("签到成功", lastToast())
        // The next start shows the task one video further.
        val home = redTab(announcement = false).requireActivity()
        var again: LuckyRedPacketDialog? = null
        assertTrue("the next start's lucky dialog", runUntil {
            again = ShadowDialog.getShownDialogs().filterIsInstance<LuckyRedPacketDialog>().lastOrNull { it.isShowing && (it.context as android.content.ContextWrapper).baseContext === home }
            again != null
        })
        assertEquals("20%", again!!.findViewById<TextView>(R.id.tvProgressPercent).text.toString())
    }

    @Test
    fun theFifthLuckyVideoOpensTheLuckyRedPacketIntoTheWallet() {
        finishLuckyTask(videos = 4)
        redTab()
        val lucky = dialog<LuckyRedPacketDialog>()
        assertEquals("80%", lucky.findViewById<TextView>(R.id.tvProgressPercent).text.toString())
        val before = user.coins()
        lucky.findViewById<View>(R.id.ivLingqu).tap()
        val reward = dialog<RedPacketRewardDialog>()
        val amount = settings.getAsJsonObject("rules").getAsJsonObject("lucky_task")["amount"].asLong
        assertEquals(amount.toString(), reward.findViewById<TextView>(R.id.tvCoinAmount).text.toString())
        assertEquals(before + amount, user.coins())
        assertEquals(2, user.data("api/ad/task/today-query", "{}").asJsonObject["status"].asInt)
    }

    @Test
    fun aSecondTapWithinASecondIsIgnoredAndATakenPacketSaysSo() {
        finishLuckyTask()
        settings.getAsJsonObject("rules").getAsJsonObject("red_packet").addProperty("daily_limit", 0)
        val red = redTab()
        val row = red.nextRedPacket()
        val position = red.chat().getChildAdapterPosition(row)
        val before = user.coins()
        row.tap()
        // in_type toast: the server has no packet left today.
        settle { lastToast() == "今日红包已领完，明天再来吧" }
        // Taps on the row before the list redraws it as taken, on the app's clock.
        val tap = red.chatAdapter.onRedPacketClickListener!!
        tap(position)
        assertEquals("今日红包已领完，明天再来吧", lastToast())
        clock(1_000)
        tap(position)
        assertEquals("红包已经被抢完了", lastToast())
        assertEquals(before, user.coins())
    }

    @Test
    fun adsThatFailToLoadOpenNothingAndTheChatGoesOn() {
        finishLuckyTask()
        settings.getAsJsonObject("rules").getAsJsonObject("ad_slots").run {
            addProperty("JL", "")
            addProperty("CP", "")
        }
        val red = redTab()
        val before = user.coins()
        // in_type jl_dialog (no ad seen yet): the reward video fails to load, quietly.
        val first = red.nextRedPacket()
        first.tap()
        val preOpen = dialog<RedPacketPreOpenDialog>()
        preOpen.findViewById<View>(R.id.img1).tap()
        // The chat goes on. The next packet's pre-open, fetched once the dialog's feed ad showed,
        // asks for an interstitial (cp_dialog), which fails to load with a dialog.
        assertTrue(runUntil { AdReportStorage.getCachedPreOpenResponse()?.in_type == "cp_dialog" })
        red.nextRedPacket(after = red.chat().getChildAdapterPosition(first)).tap()
        var second: RedPacketPreOpenDialog? = null
        assertTrue(runUntil { second = shownDialog<RedPacketPreOpenDialog>()?.takeIf { it !== preOpen }; second != null })
        second!!.findViewById<View>(R.id.img1).tap()
        val failed = dialog<AdLoadFailedDialog>()
        failed.findViewById<View>(R.id.btnConfirm).tap()
        assertFalse(failed.isShowing)
        assertTrue(ShadowDialog.getShownDialogs().none { it is RedPacketRewardDialog })
        assertEquals(before, user.coins())
    }
}
