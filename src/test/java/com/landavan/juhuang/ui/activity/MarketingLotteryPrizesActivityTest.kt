/*
 * Exercises the prizes screen on prizes won beforehand with LotteryStandIn.winPrize (check-in,
 * report of a watched video, draw), then claims them through the dialog chain and checks the
 * backend's prize record. Goods claims open the address list for a result, which the tests answer
 * by hand through the activity's shadow. As with the draw tests, the lottery settings changed by
 * onlyPrize and by direct edits are put back after each test.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.ui.dialog.MarketingCashRetainDialog
import com.landavan.juhuang.ui.dialog.MarketingCashRewardDialog
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog
import com.landavan.juhuang.ui.dialog.MarketingLotterySuccessDialog
import com.landavan.juhuang.ui.dialog.MarketingShareOptionsDialog
import com.landavan.juhuang.ui.dialog.MarketingTaskDoneDialog
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My prizes — claim cash (shared to double), goods with an address, a condition prize's progress. */
@RunWith(RobolectricTestRunner::class)
class MarketingLotteryPrizesActivityTest {
    private lateinit var standIn: LotteryStandIn

    @Before
    fun signIn() {
        standIn = LotteryStandIn()
    }

    @After
    fun restore() = standIn.restore()

    /**
     * Waits until at least one prize row is laid out, so callers can index row 0 without their own
     * wait.
     */
    private fun openPrizes(): MarketingLotteryPrizesActivity {
        val activity = Robolectric.buildActivity(MarketingLotteryPrizesActivity::class.java).setup().get()
        waitUntil("the prize list") { activity.binding.rvPrizes.rows().isNotEmpty() }
        return activity
    }

    /**
     * Each test wins exactly one prize, so the top row is that prize.
     */
    private fun MarketingLotteryPrizesActivity.tapFirstPrize() = binding.rvPrizes.rows()[0].tap()

    @Test
    fun aCashPrizeSharedToWechatIsClaimedInFull() {
        val recordId = standIn.winPrize(1, 11)
        openPrizes().tapFirstPrize()
        awaitDialog<MarketingCashRewardDialog>().findViewById<View>(R.id.btnMarketingCashRewardDouble).tap()
        awaitDialog<MarketingShareOptionsDialog>().findViewById<View>(R.id.btnMarketingShareWechat).tap()
        awaitDialog<MarketingTaskDoneDialog>()
        // A shared claim records 88, twice the 44 of the plain claim in
        // aPrizeClaimedElsewhereIsNotPaidTwice.
        assertEquals(88, standIn.record(recordId).get("claim_amount").asInt)
        assertEquals(true, standIn.record(recordId).get("is_shared").asBoolean)
    }

    /** Claims the goods prize on top of the list; the address list is then opened for a result. */
    private fun claimGoods(): Pair<MarketingLotteryPrizesActivity, Intent> {
        val activity = openPrizes()
        activity.tapFirstPrize()
        awaitDialog<MarketingLotterySuccessDialog>().findViewById<View>(R.id.btnMarketingLotterySuccessInvite).tap()
        // The address list is started for a result once the claim call returns, so it is polled
        // rather than read straight away.
        waitUntil("the address list") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        // Consumes the same start from the plain list too, so that
        // aGoodsPrizeIsBoundToTheChosenAddress later peeks only the exchange records screen and
        // not this one.
        shadowOf(activity).nextStartedActivity // the same start, in the plain list
        assertEquals(MarketingAddressListActivity::class.java.name, request.intent.component!!.className)
        return activity to request.intent
    }

    @Test
    fun aGoodsPrizeIsBoundToTheChosenAddress() {
        // The address is saved before the win, and its id is what the address list would send
        // back.
        val addressId = standIn.data("api/marketing/addresses/save",
            """{"name":"张三","phone":"13800000002","detail":"北京市朝阳区1号"}""").asJsonObject.get("id").asLong
        val recordId = standIn.winPrize(1, 13)
        val (activity, request) = claimGoods()
        // Hands back the chosen address_id as the address list would; binding it must then open
        // the exchange records.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("address_id", addressId))
        waitUntil("the exchange records") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MarketingExchangeRecordsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // After binding, the record moves to status 1 and an exchange record is created for the
        // goods.
        assertEquals(1, standIn.record(recordId).get("claim_status").asInt)
        assertEquals("保温杯", standIn.data("api/marketing/exchange-records").asJsonObject.getAsJsonArray("list")[0]
            .asJsonObject.get("product_name").asString)
    }

    @Test
    fun aGoodsPrizeReturnedWithoutAnAddressStaysUnbound() {
        val recordId = standIn.winPrize(1, 13)
        val (activity, request) = claimGoods()
        // An intent without address_id, so the claim must stop and leave the record at status 3.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        assertEquals("请选择收货地址", lastToast())
        assertEquals(3, standIn.record(recordId).get("claim_status").asInt)
    }

    @Test
    fun aConditionPrizeShowsHowFarItsConditionIs() {
        // A daily cycle with one target day lets this user win from activity 2 with a single
        // check-in.
        standIn.activity(2).addProperty("cycle_type", "DAY")
        standIn.activity(2).addProperty("target_days", 1)
        standIn.winPrize(2, 22)
        val activity = openPrizes()
        waitUntil("the progress") {
            // The row and the dialog both report the streak against the prize's condition, one day
            // done out of seven.
            activity.binding.rvPrizes.rows()[0].findViewById<TextView>(R.id.tvPrizeProgress).text.toString() == "已连续签到1/7天"
        }
        activity.tapFirstPrize()
        val dialog = awaitDialog<MarketingLotteryMysteryPrizeDialog>()
        waitUntil("the dialog's progress") {
            dialog.findViewById<TextView>(R.id.tvMarketingMysteryPrizeProgressCount).text.toString() == "1/7"
        }
    }

    @Test
    fun aPrizeClaimedElsewhereIsNotPaidTwice() {
        val recordId = standIn.winPrize(1, 11)
        val activity = openPrizes()
        // The claim is made straight through the backend after the list has loaded, so the screen
        // still offers the prize as unclaimed.
        standIn.data("api/marketing/lottery/claim", """{"record_id":$recordId,"is_shared":false}""")
        activity.tapFirstPrize()
        awaitDialog<MarketingCashRewardDialog>().findViewById<View>(R.id.btnMarketingCashRewardNormal).tap()
        awaitDialog<MarketingCashRetainDialog>().findViewById<View>(R.id.btnMarketingCashRetainNormal).tap()
        waitUntil("the refusal") { lastToast() == "奖品已领取" }
        // The refused second claim must leave the first plain claim's amount unchanged.
        assertEquals(44, standIn.record(recordId).get("claim_amount").asInt)
    }
}
