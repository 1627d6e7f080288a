/*
 * Buys two products through the exchange API, one without an address and one with a freshly saved
 * address. It then checks that the history screen lists both, with name, state, coin cost and
 * type, plus the address for the shipped one. Rows are compared in list order, newest first, so
 * the second exchange (product 3) is row 0. The 11,000 earned coins match the 3,000 and 8,000 the
 * two exchanges cost.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.text
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mall exchange history lists the exchange shop's orders, newest first, with their state. */
@RunWith(RobolectricTestRunner::class)
class ExchangeHistoryTest {

    @Test
    fun aShippingCupAndADeliveredCouponAreListed() {
        Utils.init(AppHost.app)
        val user = StandInUser(StandInUser.newPhone())
        user.earn(11_000)
        user.data("api/marketing/exchange", """{"product_id":1}""")
        // The saved address's id is what links the second exchange to a delivery address.
        val address = user.data("api/marketing/addresses/save", """{"name":"张三","phone":"13800000001","detail":"北京市朝阳区1号"}""")
        user.data("api/marketing/exchange", """{"product_id":3,"address_id":${address.asJsonObject["id"].asLong}}""")

        val history = AppHost.start(Intent(AppHost.app, ExchangeHistoryActivity::class.java)).get()
        // The count label reading 共2条记录 shows that both orders have loaded before the rows are
        // read.
        runUntil { history.text(R.id.tvRecordCount) == "共2条记录" }
        val rows = history.findViewById<RecyclerView>(R.id.rvExchangeRecords).rows()
        assertEquals(listOf("保温杯", "10元话费券"), rows.map { it.text(R.id.tvProductName) })
        assertEquals(listOf("兑换中", "兑换成功"), rows.map { it.text(R.id.tvStatusTag) })
        assertEquals(listOf("-3,000金币", "-8,000金币"), rows.map { it.text(R.id.tvAmountCredits) })
        // Only the row with an address shows it, as name, phone and detail joined by spaces.
        assertEquals("张三 13800000001 北京市朝阳区1号", rows[0].text(R.id.tvDescription))
        assertEquals(listOf("类型:实物商品", "类型:优惠券"), rows.map { it.text(R.id.tvProductType) })
    }
}
