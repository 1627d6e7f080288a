package com.landavan.juhuang.ui.fragment

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.activity.HomeActivity
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The theater tab of the home screen, its feed and its watch-progress red packet, against
 * the backend stand-in.
 * The fragment's package is instrumented so its clock reads (System.currentTimeMillis) follow
 * Robolectric's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.landavan.juhuang.ui.fragment"])
class TheaterFragmentTest {
    private lateinit var user: StandInUser
    private lateinit var fragment: TheaterFragment

    @Before
    fun openTheaterTab() {
        Utils.init(AppHost.app)
        user = StandInUser("13900000015")
        val home = AppHost.start(Intent(AppHost.app, HomeActivity::class.java)).get() as FragmentActivity
        AppHost.run(1_000)
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_theate
        AppHost.run(1_000)
        // single() fails the setup unless exactly one TheaterFragment is attached.
        fragment = home.supportFragmentManager.fragments.filterIsInstance<TheaterFragment>().single()
    }

    /**
     * Advances Robolectric's clock and runs the main-looper tasks due in that span.
     */
    private fun clock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun fullRingTapPaysTheRedPacketAfterTheRewardVideo() {
        assertNotNull("the content feed is in place", fragment.childFragmentManager.findFragmentById(R.id.fl_container))
        val before = user.coins()
        // 121 s of app time fills the ring, while the other test's 60 s leaves it short.
        clock(121)
        fragment.binding.layoutRedPacketProgress.tap()
        runUntil { ShadowDialog.getLatestDialog() is RedPacketRewardDialog }
        val dialog = ShadowDialog.getLatestDialog() as RedPacketRewardDialog
        val amount = dialog.findViewById<TextView>(R.id.tvCoinAmount).text.toString().toLong()
        assertEquals(before + amount, user.coins())

        clock(3)
        dialog.findViewById<android.view.View>(R.id.btnCollect).tap()
        // Collecting is what the header balance is checked after, e.g. before 500 plus amount 30
        // must read "530".
        runUntil { fragment.binding.tvCoinAmount.text == (before + amount).toString() }
        assertEquals((before + amount).toString(), fragment.binding.tvCoinAmount.text)
    }

    @Test
    fun tapBeforeTheRingIsFullOnlySaysTheRedPacketIsOnItsWay() {
        val before = user.coins()
        clock(60)
        fragment.binding.layoutRedPacketProgress.tap()
        // The toast is read straight after the tap, with no waiting.
        assertEquals("红包正在来的路上", lastToast())
        // Two seconds of looper time give any reward dialog the chance to appear before checking
        // that none did.
        AppHost.run(2_000)
        assertTrue(ShadowDialog.getShownDialogs().none { it is RedPacketRewardDialog })
        assertEquals(before, user.coins())
    }
}
