package com.landavan.juhuang.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.activity.HomeActivity
import com.landavan.juhuang.ui.activity.LotteryStandIn
import com.landavan.juhuang.ui.activity.awaitDialog
import com.landavan.juhuang.ui.activity.shownDialog
import com.landavan.juhuang.ui.activity.waitUntil
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.dialog.MarketingCheckinSuccessDialog
import com.landavan.juhuang.utils.ProfileGate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With immediate_signin_reminder on, the red tab's start-up reminder offers today's check-in. */
@RunWith(RobolectricTestRunner::class)
class RedFragmentCheckInReminderTest {
    /**
     * Created in signIn and restored in restore, so it must exist before restore runs.
     */
    private lateinit var standIn: LotteryStandIn
    private val config get() = AppHost.backend.settings().getAsJsonObject("app_config")

    @Before
    fun signIn() {
        standIn = LotteryStandIn()
        config.addProperty("immediate_signin_reminder", 1)
    }

    @After
    fun restore() {
        config.addProperty("immediate_signin_reminder", 0)
        ProfileGate.saveImmediateSigninReminder(0) // as the next start-up fetch of the config would
        standIn.restore()
    }

    @Test
    fun theStartupReminderChecksInThroughTheRewardVideo() {
        AppHost.start(Intent(AppHost.app, HomeActivity::class.java))
        // The reminder waits for the start-up announcement to be closed.
        awaitDialog<AnnouncementDialog>().findViewById<View>(R.id.ivClose).tap()
        val reminder = awaitDialog<MarketingCheckinSuccessDialog>()
        // The reminder has to offer the consecutive-check-in flip card as its chance.
        assertEquals("连签翻牌", reminder.findViewById<TextView>(R.id.tvMarketingCheckinSuccessChanceName).text.toString())
        reminder.findViewById<View>(R.id.btnMarketingCheckinSuccessDraw).tap()
        waitUntil("today's check-in") { standIn.data("api/sign/status").asJsonObject["today_signed"].asBoolean }
        waitUntil("the check-in result") {
            // Identity comparison: the result dialog has the same class as the reminder, so only a
            // different instance counts.
            shownDialog<MarketingCheckinSuccessDialog>()?.let { it !== reminder } == true
        }
    }
}
