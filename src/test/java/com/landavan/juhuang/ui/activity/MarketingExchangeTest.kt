package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.fragment.MarketingExchangeFragment
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The exchange shop, shipping addresses and exchange records, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MarketingExchangeTest {
    /**
     * Replaced before each test, so backend state from one test never reaches another through this
     * field.
     */
    private lateinit var user: StandInUser

    @Before
    fun signIn() {
        Utils.init(AppHost.app)
        // An 11-digit number: the fixed three-digit prefix plus the nanosecond clock modulo 10^8,
        // zero-padded to eight digits; a clock of 123456789012 gives 56789012 and so the phone
        // 13856789012.
        user = StandInUser("138%08d".format(System.nanoTime() % 100_000_000))
    }

    /**
     * Read from the backend rather than the screen, so tests can compare stock before and after an
     * exchange, or check that it stayed the same.
     */
    private fun stock(id: Int) = user.data("api/marketing/products/$id", "{}").asJsonObject["stock"].asInt

    /**
     * The addresses call answers with a bare array, and the cast fails at once if that shape
     * changes.
     */
    private fun addresses() = user.data("api/marketing/addresses", "{}") as JsonArray

    /**
     * A non-empty product name is taken as the sign that the detail call has returned and bound
     * its data; the exchange button is only tapped after that.
     */
    private fun detail(productId: Long): Activity {
        val intent = Intent(AppHost.app, MarketingProductDetailActivity::class.java).putExtra("product_id", productId)
        return AppHost.start(intent).get().also { runUntil { it.findViewById<TextView>(R.id.tvProductName).text.isNotEmpty() } }
    }

    /**
     * Callers tap something first and then call this, because the dialog may only appear after a
     * later pass of the looper.
     */
    private fun dialog(): Dialog {
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Waits for the adapter count rather than the views, so asking for position 1 blocks until at
     * least two items are loaded.
     */
    private fun RecyclerView.row(position: Int): View {
        runUntil { (adapter?.itemCount ?: 0) > position }
        return rows()[position]
    }

    /**
     * With saved false, validation is expected to keep the dialog open, so waiting for it to close
     * is skipped.
     */
    private fun fillAddress(dialog: Dialog, name: String, phone: String, detail: String, saved: Boolean = true) {
        dialog.findViewById<EditText>(R.id.etName).setText(name)
        dialog.findViewById<EditText>(R.id.etPhone).setText(phone)
        dialog.findViewById<EditText>(R.id.etDetail).setText(detail)
        dialog.findViewById<View>(R.id.tvSave).tap()
        if (saved) runUntil { !dialog.isShowing }
    }

    @Test
    fun productListedOpenedAndExchangedForCoinsShowsInTheRecords() {
        // The coins are read after earning, and the exchange must take exactly 8 000 of them, as
        // the later balance check shows.
        user.earn(8_000)
        val coins = user.coins()
        val stock = stock(1)
        val home = AppHost.start(Intent(AppHost.app, HomeActivity::class.java)).get() as FragmentActivity
        AppHost.run(1_000)
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_exchange
        AppHost.run(1_000)
        // single() fails if the exchange tab's fragment is missing or attached twice, so a broken
        // tab switch shows up here rather than later.
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<MarketingExchangeFragment>().single()
        val first = fragment.binding.rvProducts.row(0)
        assertEquals("10元话费券", first.findViewById<TextView>(R.id.tvProductName).text.toString())

        first.tap()
        // The activity that tapping the product row started; the non-null assertion fails the test
        // if the tap started nothing.
        val detail = AppHost.next()!!.get()
        runUntil { detail.findViewById<TextView>(R.id.tvProductName).text.isNotEmpty() }
        assertTrue(AppHost.texts(detail.window.decorView).contains("10元话费券"))
        detail.findViewById<View>(R.id.tvExchangeNow).tap()
        dialog().findViewById<View>(R.id.tvConfirm).tap()
        runUntil { lastToast() != null }
        assertEquals("兑换成功", lastToast())
        // The product costs 8 000 coins, so 8 000 earned and 8 000 spent must bring the balance
        // back to where it was before earning.
        assertEquals(coins - 8_000, user.coins())
        assertEquals(stock - 1, stock(1))

        // The records screen is opened from the shop fragment, and its first row must be the
        // exchange just made, since this user has no other orders.
        fragment.binding.tvRecords.tap()
        val records = AppHost.next()!!.get()
        val order = records.findViewById<RecyclerView>(R.id.rvRecords).row(0)
        assertEquals("10元话费券", order.findViewById<TextView>(R.id.tvProductName).text.toString())
    }

    @Test
    fun addressesAreAddedEditedAndDeleted() {
        val list = AppHost.start(Intent(AppHost.app, MarketingAddressListActivity::class.java)).get()
        AppHost.run(1_000)
        list.findViewById<View>(R.id.tvAddAddress).tap()
        fillAddress(dialog(), "张三", "13800000001", "北京市朝阳区1号")
        list.findViewById<View>(R.id.tvAddAddress).tap()
        fillAddress(dialog(), "李四", "13800000002", "上海市浦东新区2号")
        assertEquals(2, addresses().size())

        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Editing row 0 must change addresses()[0], so the list order on screen must match the
        // order the backend returns.
        rows.row(0).findViewById<View>(R.id.tvEdit).tap()
        fillAddress(dialog(), "张三", "13800000001", "北京市海淀区3号")
        assertEquals("北京市海淀区3号", addresses()[0].asJsonObject["detail"].asString)

        // Deleting asks for confirmation first; only the positive button of the AlertDialog
        // actually removes the address.
        rows.row(1).findViewById<View>(R.id.tvDelete).tap()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        runUntil { rows.adapter!!.itemCount == 1 }
        assertEquals(1, addresses().size())
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun physicalProductShipsToTheAddressPickedFromTheList() {
        // The first address is saved as the default, and the confirm dialog must preselect it
        // before the picker is used.
        user.data("api/marketing/addresses/save", """{"name":"张三","phone":"13800000001","detail":"北京市朝阳区1号","is_default":true}""")
        user.data("api/marketing/addresses/save", """{"name":"李四","phone":"13800000002","detail":"上海市浦东新区2号"}""")
        user.earn(3_000)
        val detail = detail(3)
        detail.findViewById<View>(R.id.tvExchangeNow).tap()
        assertEquals("北京市朝阳区1号", dialog().findViewById<TextView>(R.id.tvAddressDetail).text.toString())

        dialog().findViewById<View>(R.id.tvChangeAddress).tap()
        val picker = AppHost.next()!!.get()
        // Row 1 is the second, non-default address, so a changed address text proves the picker's
        // choice replaced the default.
        picker.findViewById<RecyclerView>(R.id.recyclerView).row(1).findViewById<View>(R.id.tvUse).tap()
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Robolectric does not pass a result from one activity back to another, so the picker's
        // result code and intent are handed to the detail screen by hand, paired with the request
        // the detail screen started.
        shadowOf(detail).receiveResult(shadowOf(detail).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
        assertEquals("上海市浦东新区2号", dialog().findViewById<TextView>(R.id.tvAddressDetail).text.toString())
        dialog().findViewById<View>(R.id.tvConfirm).tap()
        runUntil { lastToast() != null }

        // A fresh user has only this one order, so the first record is the one just placed.
        val order = (user.data("api/marketing/exchange-records", "{}").asJsonObject["list"] as JsonArray)[0].asJsonObject
        assertTrue(order["address_snapshot"].asString.contains("上海市浦东新区2号"))
    }

    @Test
    fun soldOutProductCannotBeExchanged() {
        // The fourth product in the shared settings, opened below as product 4; its stock is
        // changed in place, so the finally block must restore it or later tests would see it sold
        // out.
        val product = AppHost.backend.settings().getAsJsonArray("products")[3].asJsonObject
        val stock = product["stock"].asInt
        product.addProperty("stock", 0)
        try {
            val button = detail(4).findViewById<TextView>(R.id.tvExchangeNow)
            assertEquals("已售罄", button.text.toString())
            assertFalse(button.isEnabled)
            // The button is disabled, so the tap must produce neither a toast nor a dialog.
            button.tap()
            assertNull(lastToast())
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            product.addProperty("stock", stock)
        }
    }

    @Test
    fun exchangeWithoutEnoughCoinsTakesNothing() {
        // No coins are earned, so the balance is zero, and the stock must stay the same after the
        // refused exchange.
        val stock = stock(1)
        val detail = detail(1)
        detail.findViewById<View>(R.id.tvExchangeNow).tap()
        dialog().findViewById<View>(R.id.tvConfirm).tap()
        runUntil { lastToast() != null }
        assertEquals("金币不足", lastToast())
        assertEquals(0L, user.coins())
        assertEquals(stock, stock(1))
    }

    @Test
    fun incompleteAddressIsNotSaved() {
        // This user has no saved address, so tapping exchange on product 3 opens the address
        // dialog instead of a confirmation; a detail of a single space is rejected like an empty
        // one.
        detail(3).findViewById<View>(R.id.tvExchangeNow).tap()
        fillAddress(dialog(), "张三", "13800000001", " ", saved = false)
        assertEquals("请补全收货地址", lastToast())
        assertEquals(0, addresses().size())
    }

    @Test
    fun addressWithABadPhoneIsNotSaved() {
        // The phone has only seven digits, so saving is refused and nothing reaches the backend.
        val list = AppHost.start(Intent(AppHost.app, MarketingAddressListActivity::class.java)).get()
        list.findViewById<View>(R.id.tvAddAddress).tap()
        fillAddress(dialog(), "张三", "1380000", "北京市朝阳区1号", saved = false)
        assertEquals("请输入正确的手机号", lastToast())
        assertEquals(0, addresses().size())
    }
}
