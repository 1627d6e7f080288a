package com.landavan.juhuang.ui.fragment

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.juhuang.ui.activity.ExchangeDetailsActivity
import com.landavan.juhuang.ui.activity.LogOffGroupActivity
import com.landavan.juhuang.ui.dialog.ParticipateConfirmDialog
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** The trading market buys shares of coins as tokens, and the orders list sells them back. */
@RunWith(RobolectricTestRunner::class)
class TradingMarketTest {

    /**
     * Parsed from the string form, so no binary rounding enters the comparison.
     */
    private fun price(user: StandInUser) =
        BigDecimal(user.data("api/trade/market-state", "{}").asJsonObject["market_state"].asJsonObject["current_price"].asString)

    @Test
    fun twoSharesBoughtAtTheMarketPriceAreSoldFromTheOrders() {
        Utils.init(AppHost.app)
        val user = StandInUser(StandInUser.newPhone())
        user.earn(20_000)
        val coins = user.coins()
        val before = price(user)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, StartFragment()).commitNow()
        val screen = host.window.decorView
        // The screen shows the price without trailing zeros, e.g. 1.50 is shown as "1.5".
        runUntil { screen.text(R.id.tvTokenPrice) == before.stripTrailingZeros().toPlainString() }

        // Each poll taps redeem and confirm again until the share dialog opens.
        runUntil { // the balance the share dialog offers arrives with the account dashboard
            screen.findViewById<View>(R.id.btnRedeemNow).tap()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).tap()
            ShadowDialog.getLatestDialog() is ParticipateConfirmDialog
        }
        val shares = ShadowDialog.getLatestDialog()
        shares.findViewById<View>(R.id.btnMax).tap()
        // The max button fills in 2 shares for the 20 000 earned coins.
        assertEquals("2", shares.findViewById<EditText>(R.id.etQuantity).text.toString())
        shares.findViewById<View>(R.id.btnInvest).tap()
        runUntil { screen.text(R.id.tvTotalOrders) == "1" }
        assertEquals(coins - 20_000, user.coins())
        // 20 000 coins shown in units of 万 (ten thousand) read "2.00万".
        assertEquals("2.00万", screen.text(R.id.tvTotalInvest))
        // Processing orders counts shares, so one order of 2 shares shows "2".
        assertEquals("2", screen.text(R.id.tvProcessingOrders))
        val after = price(user)
        // Buying raises the market price.
        assertTrue(after > before)
        runUntil { screen.text(R.id.tvTokenPrice) == after.stripTrailingZeros().toPlainString() }
        assertEquals(after.stripTrailingZeros().toPlainString(), screen.text(R.id.tvTokenPrice))

        val order = screen.findViewById<RecyclerView>(R.id.rvOrderList)
        runUntil { order.adapter!!.itemCount == 1 && order.findViewHolderForAdapterPosition(0) != null }
        order.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        val detail = AppHost.next()!!.get() as ExchangeDetailsActivity
        runUntil { detail.text(R.id.tvExchangeCount) == "2" }
        assertEquals("进行中", detail.text(R.id.tvStatus))

        screen.findViewById<View>(R.id.tvMore).tap()
        val records = AppHost.next()!!.get() as LogOffGroupActivity
        val list = records.findViewById<RecyclerView>(R.id.rvExchangeRecords)
        runUntil { list.adapter!!.itemCount == 1 }
        list.rows().single().findViewById<View>(R.id.btnSell).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirmSell).tap()
        runUntil { list.adapter!!.itemCount == 1 && list.rows().single().text(R.id.tvStatus) == "已卖出" }
        // The gain is measured from the balance right after the purchase, e.g. 21 500 after
        // selling from a 1 000 balance gives 20 500.
        val gain = user.coins() - (coins - 20_000)
        assertTrue(gain > 0)
        // The toast prints the gain with ".0", e.g. "卖出成果获得20500.0金币".
        assertEquals("卖出成果获得$gain.0金币", lastToast())
        assertEquals("已卖出", list.rows().single().text(R.id.tvStatus))
    }
}
