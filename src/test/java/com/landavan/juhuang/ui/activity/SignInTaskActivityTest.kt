/*
 * Runs SignInTaskActivity against a LotteryStandIn that is created before each test and restored
 * after it. One test checks today's check-in and a make-up of yesterday; the other checks a
 * check-in whose draw is refused. openCalendar waits until the sign button reads 立即签到, and
 * checkInToday taps it and returns the success dialog that awaitDialog waits for.
 */
package com.landavan.juhuang.ui.activity

import android.view.View
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.ui.dialog.MarketingCheckinSuccessDialog
import com.landavan.juhuang.ui.dialog.MarketingDailyLotteryDialog
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The check-in calendar, today's check-in after the reward video and a made-up day. */
@RunWith(RobolectricTestRunner::class)
class SignInTaskActivityTest {
    /**
     * A new LotteryStandIn is made for each test, so changes to its activities do not carry over.
     */
    private lateinit var standIn: LotteryStandIn

    @Before
    fun signIn() {
        standIn = LotteryStandIn()
    }

    @After
    fun restore() = standIn.restore()

    private fun openCalendar(): SignInTaskActivity {
        // setup() takes the activity through create, start and resume before the status is
        // awaited.
        val activity = Robolectric.buildActivity(SignInTaskActivity::class.java).setup().get()
        waitUntil("the sign status") { activity.binding.btnSignIn.text.toString() == "立即签到" }
        return activity
    }

    private fun checkInToday(activity: SignInTaskActivity): MarketingCheckinSuccessDialog {
        activity.binding.btnSignIn.tap()
        return awaitDialog()
    }

    @Test
    fun checkInAfterTheVideoMarksTodayAndAMissedDayCanBeMadeUp() {
        val activity = openCalendar()
        val success = checkInToday(activity)
        assertEquals("签到成功，获得1次抽奖机会", success.findViewById<TextView>(R.id.tvMarketingCheckinSuccessPrompt).text.toString())
        waitUntil("today marked") { activity.binding.tvTodayReward.text.toString() == "今日已签到" }
        // One check-in so far makes the total 1.
        assertEquals("1", activity.binding.tvTotalDays.text.toString())
        success.findViewById<View>(R.id.btnMarketingCheckinSuccessLater).tap()
        // The later button must dismiss the dialog before the calendar is used again.
        assertFalse(success.isShowing)

        // Yesterday was missed and lies in the make-up window: pick it in the calendar (on the 1st
        // it is in the previous month, which selects its latest make-up day on opening).
        val yesterday = LocalDate.now().minusDays(1)
        if (yesterday.month == LocalDate.now().month) {
            // Only enabled cells are considered, and the cell is matched by its day-of-month text.
            activity.binding.rvCalendar.rows()
                .first { it.isEnabled && it.findViewById<TextView>(R.id.tvDate).text == yesterday.dayOfMonth.toString() }
                .tap()
        } else {
            activity.binding.ivMonthPrev.tap()
        }
        // Choosing a missed day turns the button into the make-up action.
        assertEquals("立即补签", activity.binding.btnSignIn.text.toString())
        activity.binding.btnSignIn.tap()
        waitUntil("the make-up") { lastToast() == "补签成功，获得50金币" }
        // Today plus the made-up day makes the total 2.
        waitUntil("two days signed") { activity.binding.tvTotalDays.text.toString() == "2" }
        // LocalDate.toString gives yyyy-MM-dd, the form sign_date is compared in.
        val madeUp = standIn.data("api/sign/status").asJsonObject.getAsJsonArray("signed_days")
            .map { it.asJsonObject }.first { it["sign_date"].asString == yesterday.toString() }
        assertTrue(madeUp["is_makeup"].asBoolean)
    }

    @Test
    fun aCheckInThatEarnsNoChanceOnlyShowsTheServersPromptOnDraw() {
        // The daily activity now needs two days in its one-day cycle, so no check-in qualifies.
        standIn.activity(1).addProperty("target_days", 2)
        standIn.activity(2).addProperty("target_days", 0)
        val success = checkInToday(openCalendar())
        success.findViewById<View>(R.id.btnMarketingCheckinSuccessDraw).tap()
        // Today's single check-in against a target of 2 days leaves 2 − 1 = 1 day, which the
        // server's prompt states.
        waitUntil("the prompt") { lastToast() == "再签到1天可获得抽奖机会" }
        // No lottery dialog may open when the draw is refused.
        assertNull(shownDialog<MarketingDailyLotteryDialog>())
    }
}
