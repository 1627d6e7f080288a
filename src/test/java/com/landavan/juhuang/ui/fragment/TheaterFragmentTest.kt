package com.landavan.juhuang.ui.fragment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 15: the theater tab's feed and its watch-progress red packet, against the backend stand-in.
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
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = TheaterFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppHost.run(1_000)
    }

    private fun clock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun fullRingTapPaysTheRedPacketAfterTheRewardVideo() {
        assertNotNull("the content feed is in place", fragment.childFragmentManager.findFragmentById(R.id.fl_container))
        val before = user.coins()
        clock(121)
        fragment.binding.layoutRedPacketProgress.performClick()
        var dialog: RedPacketRewardDialog? = null
        for (i in 0 until 100) {
            dialog = ShadowDialog.getLatestDialog() as? RedPacketRewardDialog
            if (dialog != null) break
            AppHost.run(100)
        }
        val amount = dialog!!.findViewById<TextView>(R.id.tvCoinAmount).text.toString().toLong()
        assertEquals(before + amount, user.coins())

        clock(3)
        dialog.findViewById<android.view.View>(R.id.btnCollect).performClick()
        AppHost.run(1_000)
        assertEquals((before + amount).toString(), fragment.binding.tvCoinAmount.text)
    }

    @Test
    fun tapBeforeTheRingIsFullOnlySaysTheRedPacketIsOnItsWay() {
        val before = user.coins()
        clock(60)
        fragment.binding.layoutRedPacketProgress.performClick()
        AppHost.run(2_000)
        assertEquals("红包正在来的路上", lastToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(before, user.coins())
    }
}
