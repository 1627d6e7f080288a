/*
 * Runs the legacy withdraw screen against the backend from start to end. The user gets 1,000 coins
 * and a WeChat binding through pre-login and bind, then signs in. The test checks that a withdraw
 * is refused before the screen's own bind step, taps bind, picks the first amount and withdraws.
 * The balance read before the screen opens is the baseline for the last check, so it has to be
 * read after earn and sign-in.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legacy withdraw screen authorises WeChat transfers, then withdraws an amount of coins. */
@RunWith(RobolectricTestRunner::class)
class CoinWithdrawTest {

    @Test
    fun weChatIsAuthorisedAndTheFirstAmountIsWithdrawn() {
        Utils.init(AppHost.app)
        val user = StandInUser(StandInUser.newPhone())
        user.earn(1_000)
        // weixin-bind is sent the state that pre-weixin-login has just issued, so these two calls
        // must stay in this order.
        val state = StandInUser.call("api/auth/pre-weixin-login", "{}")["data"].asJsonObject["state"].asString
        user.data("api/auth/weixin-bind", """{"code":"legacy-${user.info["user_id"].asString}","state":"$state"}""")
        signIn(user)
        val coins = user.coins()

        val withdraw = AppHost.start(Intent(AppHost.app, WithdrawActivity::class.java)).get()
        assertEquals("立即绑定", withdraw.text(R.id.tvBindAccount))
        // Before the screen's bind tap, withdrawing only gives a toast asking for WeChat to be
        // bound.
        withdraw.findViewById<View>(R.id.btnWithdraw).tap()
        assertEquals("请先绑定微信", lastToast())
        withdraw.findViewById<View>(R.id.tvBindAccount).tap()
        // Binding finishes later, so the test waits for the label to change before it goes on.
        runUntil { withdraw.text(R.id.tvBindAccount) == "已绑定" }
        assertEquals("已绑定", withdraw.text(R.id.tvBindAccount))

        val amounts = withdraw.findViewById<RecyclerView>(R.id.rvWithdrawAmount)
        // The amount list fills in later, and rows() needs at least one item.
        runUntil { amounts.adapter!!.itemCount > 0 }
        amounts.rows().first().tap()
        // The first amount reads 0.3 元 on the button and takes 300 coins, so here 1,000 coins make
        // 1 元.
        assertEquals("提现0.3元", withdraw.text(R.id.btnWithdraw))
        withdraw.findViewById<View>(R.id.btnWithdraw).tap()
        runUntil { withdraw.isFinishing }
        assertEquals("提现申请已提交，请等待处理", lastToast())
        assertEquals(coins - 300, user.coins())
    }
}
