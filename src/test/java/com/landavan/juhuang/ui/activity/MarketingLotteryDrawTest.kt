package com.landavan.juhuang.ui.activity

import android.view.View
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.dialog.MarketingCashRetainDialog
import com.landavan.juhuang.ui.dialog.MarketingCashRewardDialog
import com.landavan.juhuang.ui.dialog.MarketingCheckinSuccessDialog
import com.landavan.juhuang.ui.dialog.MarketingDailyLotteryDialog
import com.landavan.juhuang.ui.dialog.MarketingFlipLotteryDialog
import com.landavan.juhuang.ui.dialog.MarketingLotterySuccessDialog
import com.landavan.juhuang.ui.dialog.MarketingTaskDoneDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The draw offered after today's check-in, in the nine-grid and the flip-card lottery. */
@RunWith(RobolectricTestRunner::class)
class MarketingLotteryDrawTest {
    /**
     * Built anew before each test; its constructor takes the snapshot of the settings that restore
     * puts back.
     */
    private lateinit var standIn: LotteryStandIn

    @Before
    fun signIn() {
        standIn = LotteryStandIn()
    }

    @After
    fun restore() = standIn.restore()

    /** Checks in on the calendar and taps "draw" on the check-in success dialog. */
    private fun checkInAndDraw() {
        // setup() takes the activity through create, start and resume, so its first status call is
        // already on its way.
        val activity = Robolectric.buildActivity(SignInTaskActivity::class.java).setup().get()
        // The button shows the check-in label only once the sign status has loaded; tapping
        // earlier could act on a stale state.
        waitUntil("the sign status") { activity.binding.btnSignIn.text.toString() == "立即签到" }
        activity.binding.btnSignIn.tap()
        awaitDialog<MarketingCheckinSuccessDialog>()
            .findViewById<View>(R.id.btnMarketingCheckinSuccessDraw).tap()
    }

    @Test
    fun theNineGridSpinsToACashPrizeAndOffersItsClaim() {
        // onlyPrize gives prize 11 weight 1 and every other prize of activity 1 weight 0, so the
        // draw can only land on prize 11.
        standIn.onlyPrize(1, 11)
        checkInAndDraw()
        val grid = awaitDialog<MarketingDailyLotteryDialog>()
        assertEquals("每日签到抽奖", grid.findViewById<TextView>(R.id.tvMarketingDailyLotteryTitle).text.toString())
        grid.findViewById<View>(R.id.btnMarketingDailyLotteryDraw).tap()
        // Each round idles the looper for 100 ms of clock time, so the 500 rounds of waitUntil
        // allow up to 50 seconds for the spin to finish.
        val result = awaitDialog<MarketingCashRewardDialog>(stepMillis = 100)
        assertEquals("立即领取0.44元", result.findViewById<TextView>(R.id.tvMarketingCashRewardNormalTitle).text.toString())
        assertEquals("分享翻倍领0.88元", result.findViewById<TextView>(R.id.tvMarketingCashRewardDoubleTitle).text.toString())
        // The only chance was used by this draw, so the status call must report nothing left.
        assertEquals(0, standIn.data("api/marketing/lottery/status").asJsonArray[0].asJsonObject.get("remaining").asInt)
    }

    @Test
    fun closingTheNineGridMidSpinStillOffersTheDrawnPrize() {
        standIn.onlyPrize(1, 11)
        checkInAndDraw()
        val grid = awaitDialog<MarketingDailyLotteryDialog>()
        val draw = grid.findViewById<View>(R.id.btnMarketingDailyLotteryDraw)
        draw.tap()
        // Closing is only tapped once the draw has been made, so this test covers closing after
        // the draw and before the spin ends; closing must not lose the prize.
        waitUntil("the drawn prize") { draw.alpha < 1f } // the last chance is used
        grid.findViewById<View>(R.id.btnMarketingDailyLotteryClose).tap()
        val result = awaitDialog<MarketingCashRewardDialog>(stepMillis = 100)
        assertEquals("立即领取0.44元", result.findViewById<TextView>(R.id.tvMarketingCashRewardNormalTitle).text.toString())
    }

    @Test
    fun theFlipCardRevealsAGoodsPrizeAndOpensItsResult() {
        // Today's check-in qualifies for the flip-card activity alone.
        standIn.activity(1).addProperty("target_days", 0)
        // A daily cycle with one target day lets activity 2 qualify from this single check-in.
        standIn.activity(2).addProperty("cycle_type", "DAY")
        standIn.activity(2).addProperty("target_days", 1)
        // Prize 23 is the only drawable prize of activity 2, and the prize list is expected to
        // name it.
        standIn.onlyPrize(2, 23)
        checkInAndDraw()
        val cards = awaitDialog<MarketingFlipLotteryDialog>()
        cards.findViewById<View>(R.id.layoutMarketingFlipCard1).tap()
        val result = awaitDialog<MarketingLotterySuccessDialog>(stepMillis = 100)
        assertEquals("蓝牙耳机", standIn.data("api/marketing/lottery/prizes").asJsonObject
            .getAsJsonArray("list")[0].asJsonObject.get("prize_name").asString)
        // The flip-card dialog must close once the result dialog opens.
        assertEquals(false, cards.isShowing)
        assertEquals(true, result.isShowing)
    }

    @Test
    fun aPrizeClaimedAfterItExpiredIsRefused() {
        // An expiry of minus one day makes the prize already expired at the time it is won, so the
        // claim must be refused.
        standIn.activity(1).addProperty("prize_expire_days", -1)
        standIn.onlyPrize(1, 11)
        checkInAndDraw()
        awaitDialog<MarketingDailyLotteryDialog>().findViewById<View>(R.id.btnMarketingDailyLotteryDraw).tap()
        awaitDialog<MarketingCashRewardDialog>(stepMillis = 100)
            .findViewById<View>(R.id.btnMarketingCashRewardNormal).tap()
        // The normal button of the retain dialog goes on with the plain, unshared claim that the
        // backend then refuses.
        awaitDialog<MarketingCashRetainDialog>().findViewById<View>(R.id.btnMarketingCashRetainNormal).tap()
        waitUntil("the refusal") { lastToast() == "奖品已过期" }
        // A refused claim must not lead to the task-done dialog.
        assertNull(shownDialog<MarketingTaskDoneDialog>())
    }
}
