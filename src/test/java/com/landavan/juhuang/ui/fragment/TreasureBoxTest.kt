package com.landavan.juhuang.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.homeTab
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.activity.shownDialog
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.ui.dialog.TreasureBoxDialog
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The treasure box floating on the red tab opens once its countdown has run out. */
@RunWith(RobolectricTestRunner::class)
class TreasureBoxTest {
    private lateinit var user: StandInUser
    private lateinit var red: RedFragment

    private val settings = AppHost.backend.settings()
    /**
     * Saved before any test lowers it, so restore can write back the original limit.
     */
    private val adLimit = settings.getAsJsonObject("rules")["ad_daily_limit"].asInt

    @Before
    fun signIn() {
        Utils.init(AppHost.app)
        user = StandInUser(StandInUser.newPhone())
    }

    @After
    fun restore() {
        settings.getAsJsonObject("rules").addProperty("ad_daily_limit", adLimit)
        // Set back to 1 after every test, since the third test turns it off.
        settings.getAsJsonObject("app_config").addProperty("show_treasure_box", 1)
    }

    /** The red tab with its start-up announcement closed. */
    private fun openRedTab() {
        red = homeTab(R.id.navigation_red)
        assertTrue(runUntil { shownDialog<AnnouncementDialog>() != null })
        // The announcement has to be closed before the box can be tapped.
        shownDialog<AnnouncementDialog>()!!.findViewById<View>(R.id.ivClose).tap()
    }

    private fun view(id: Int): View = red.requireView().findViewById(id)

    private fun openBox(): TreasureBoxDialog {
        view(R.id.layoutFloatingTreasureBox).tap()
        assertTrue(runUntil { shownDialog<TreasureBoxDialog>() != null })
        return shownDialog()!!
    }

    @Test
    fun theBoxPaysThroughOpenAfterItsCountdownAndStartsAnother() {
        openRedTab()
        val countdown = view(R.id.tvTreasureCountdown) as TextView
        assertTrue(countdown.isShown)
        val box = openBox()
        val claim = box.findViewById<Button>(R.id.btnWatchVideo)
        // While the countdown runs, the claim button is disabled and its label starts with "倒计时".
        assertFalse("locked while the countdown runs", claim.isEnabled)
        assertTrue(claim.text.toString(), claim.text.startsWith("倒计时"))

        // 151 s of app time is enough for the first countdown to run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151))
        assertFalse(countdown.isShown)
        assertEquals("立即领取", claim.text.toString())
        val before = user.coins()
        claim.tap()
        // A latch: it turns true if the claim button is enabled in any poll between the tap and
        // the reward dialog.
        var tappableAgain = false
        assertTrue(runUntil {
            tappableAgain = tappableAgain || claim.isEnabled
            shownDialog<RedPacketRewardDialog>() != null
        })
        assertFalse("no second claim while the first one runs", tappableAgain)
        val amount = shownDialog<RedPacketRewardDialog>()!!.findViewById<TextView>(R.id.tvCoinAmount).text.toString()
        assertEquals(before + amount.toLong(), user.coins())

        assertFalse(box.isShowing)
        assertTrue("a new countdown runs", runUntil { countdown.isShown })
        val next = openBox()
        // The next box shows the paid amount in its first slot, with the first slot's countdown
        // hidden and the second slot's countdown running.
        assertEquals(amount, next.findViewById<TextView>(R.id.tvTreasureAmount1).text.toString())
        assertFalse(next.findViewById<View>(R.id.tvCountdown1).isShown)
        assertTrue(next.findViewById<View>(R.id.tvCountdown2).isShown)
    }

    @Test
    fun whenNoAdIsLeftTheOpenBoxStaysClaimable() {
        // With no ads left, the claim can only answer "暂无广告".
        settings.getAsJsonObject("rules").addProperty("ad_daily_limit", 0)
        openRedTab()
        val box = openBox()
        val claim = box.findViewById<Button>(R.id.btnWatchVideo)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151))
        val before = user.coins()
        claim.tap()
        assertTrue(runUntil { lastToast() == "暂无广告" })
        // The button stays enabled with its "立即领取" label, so the box can still be claimed later.
        assertTrue(claim.isEnabled)
        assertEquals("立即领取", claim.text.toString())
        assertEquals(before, user.coins())
        box.findViewById<View>(R.id.ivClose).tap()
        assertFalse(box.isShowing)
    }

    @Test
    fun theConfigCanTakeTheBoxOffTheRedTab() {
        settings.getAsJsonObject("app_config").addProperty("show_treasure_box", 0)
        red = homeTab(R.id.navigation_red)
        // With show_treasure_box at 0, the floating box is GONE on the red tab.
        assertEquals(View.GONE, view(R.id.layoutFloatingTreasureBox).visibility)
    }
}
