package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.king.zxing.util.CodeUtils
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.find
import com.landavan.juhuang.host.homeTab
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.juhuang.host.withText
import com.landavan.juhuang.ui.fragment.MeFragment
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.juhuang.utils.NumberFormatUtils
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.math.RoundingMode

/** The Me tab's screens (coin ledger, sub-accounts, settings) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeTabTest {
    private fun phone() = StandInUser.newPhone()

    @Before
    fun init() {
        Utils.init(AppHost.app)
    }

    /**
     * The ready check runs until it holds, so callers read views only after their data has loaded;
     * the default accepts the screen at once.
     */
    private fun open(cls: Class<out Activity>, ready: (Activity) -> Boolean = { true }): Activity =
        AppHost.start(Intent(AppHost.app, cls)).get().also { screen -> runUntil { ready(screen) } }

    /** Picks [title] in the popup menu the app shows last. */
    private fun pickInPopup(title: String) {
        // The popup's list is found by type in its content view, so the helper does not depend on
        // the popup's layout ids.
        val menu = shadowOf(AppHost.app).latestPopupWindow.contentView.find { it is ListView } as ListView
        // first() throws if no item has the title, so a renamed filter fails here rather than by
        // filtering nothing.
        val position = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == title }
        menu.performItemClick(null, position, menu.adapter.getItemId(position))
    }

    @Test
    fun coinLedgerShowsBalancesAndFiltersBySourceAndDay() {
        val phone = phone()
        val me = StandInUser(phone)
        // The invitee joins with me's invite code, and its 2 000 earned coins give me the
        // commission rows checked after the filter.
        StandInUser(phone(), me.info["invite_code"].asString).earn(2_000)
        // Builds me again so the ledger opened next belongs to me and not to the invitee built
        // just before.
        StandInUser(phone).earn(500)
        val ledger = open(AccountCenterActivity::class.java) {
            // Ready once the amount carries the currency suffix and the count is filled, that is,
            // once both the dashboard and the record calls have been applied.
            it.window.decorView.text(R.id.tvAvailableAmount).endsWith("元") && it.window.decorView.text(R.id.tvTransactionCount).isNotEmpty()
        }
        val balances = me.data("api/account-dashboard", "{}").asJsonObject
        assertEquals("${balances["balance_cny"].asString}元", ledger.findViewById<TextView>(R.id.tvAvailableAmount).text.toString())
        val rows = ledger.findViewById<RecyclerView>(R.id.rvTransactions)
        // LocalDate.toString gives the ISO form, for example 2-digit month and day, which the
        // record call takes as its date filter.
        val today = java.time.LocalDate.now().toString()
        val count = me.data("api/account-record", """{"page":1,"limit":10,"date":"$today"}""").asJsonObject["count"].asInt
        assertEquals("共${count}笔交易", ledger.findViewById<TextView>(R.id.tvTransactionCount).text.toString())
        val own = rows.rows().filter { it.text(R.id.tvTitle) == "红包奖励" }
        // Every red-packet row must name me as its source, using the nick name and user id from
        // the backend.
        assertTrue(own.isNotEmpty() && own.all { it.text(R.id.tvUserId) == "来自：${me.info["nick_name"].asString} UID:${me.info["user_id"].asString}" })

        ledger.findViewById<View>(R.id.ivFilter).tap()
        pickInPopup("佣金")
        // After choosing the commission filter, every row must be a direct commission, and every
        // amount must be an income.
        assertTrue(runUntil { rows.rows().let { it.isNotEmpty() && it.all { row -> row.text(R.id.tvTitle) == "直推佣金" } } })
        assertTrue(rows.rows().all { it.text(R.id.tvAmount).startsWith("+") })

        ledger.findViewById<RecyclerView>(R.id.rvDateTabs).findViewHolderForAdapterPosition(1)!!.itemView.tap() // 昨日
        // Every record was made today, so the second date tab must leave the list empty and show
        // the empty layout.
        assertTrue(runUntil { rows.adapter!!.itemCount == 0 })
        assertEquals(View.VISIBLE, ledger.findViewById<View>(R.id.layoutEmpty).visibility)
    }

    /** The member-ID QR that AccountCenter's transfer button shows, saved as an album image. */
    private fun memberIdQr(): File {
        // The QR is taken from the user built last, so callers build the account they want before
        // calling this.
        open(AccountCenterActivity::class.java).findViewById<View>(R.id.btnTransfer).tap()
        val dialog = ShadowDialog.getLatestDialog()
        val qr = (dialog.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        dialog.findViewById<View>(R.id.btnClose).tap()
        assertFalse(dialog.isShowing)
        // The nanosecond name keeps two QR images from one test apart in the cache directory; PNG
        // ignores the quality of 100.
        return File(AppHost.app.cacheDir, "member-id-${System.nanoTime()}.png").also { file ->
            FileOutputStream(file).use { qr.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun scanFromAlbum(image: File) {
        // The scan screen is the activity started by the scan button; its album button asks for an
        // image, and the file uri is returned as that result.
        val scan = AppHost.next()!!.get()
        scan.window.decorView.withText("相册").tap()
        shadowOf(scan).receiveResult(shadowOf(scan).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    @Test
    fun subAccountIsBoundByScanningItsMemberIdQrListedAndUnbound() {
        val sub = StandInUser(phone())
        // Taken while sub is the latest user, so this QR holds sub's member id.
        val subQr = memberIdQr()
        val mainPhone = phone()
        StandInUser(mainPhone)
        val ownQr = memberIdQr()
        // main is built again after its own QR was saved, so the sub-account screen opened next
        // belongs to main.
        val main = StandInUser(mainPhone)
        open(AccountCenterActivity::class.java).findViewById<View>(R.id.btnUserLevel).tap()
        val accounts = AppHost.next()!!.get()
        runUntil { accounts.window.decorView.text(R.id.tvTotalCount) == "5" }
        assertEquals(listOf("5", "0", "5"), listOf(R.id.tvTotalCount, R.id.tvBoundCount, R.id.tvAvailableCount).map { accounts.window.decorView.text(it) })

        accounts.findViewById<View>(R.id.btnscan).tap()
        // Scanning one's own member id must be refused with a toast and bind nothing.
        scanFromAlbum(ownQr)
        runUntil { lastToast() == "不能绑定自己" }
        assertEquals("不能绑定自己", lastToast())

        accounts.findViewById<View>(R.id.btnscan).tap()
        scanFromAlbum(subQr)
        val list = accounts.findViewById<RecyclerView>(R.id.rv_instrument)
        runUntil { list.adapter!!.itemCount == 1 }
        assertEquals("绑定子账号成功", lastToast())
        val rows = list.rows()
        assertEquals(1, rows.size)
        // The row starts with the sub-account's id followed by a space, so a longer id with the
        // same prefix would not match.
        assertTrue(rows[0].text(R.id.tvUserId).startsWith("ID: ${sub.info["user_id"].asString} "))

        rows[0].findViewById<View>(R.id.btnUnbind).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        runUntil { list.adapter!!.itemCount == 0 }
        assertEquals("解绑成功", lastToast())
        assertEquals(0, list.adapter!!.itemCount)
        // Unbinding must also clear the binding in the backend, not only the row.
        assertEquals(0, main.data("api/bind-record", "{}").asJsonObject["count"].asInt)
    }

    @Test
    fun settingsFromTheMeTabShowTheAccountOpenAboutAndTheOnlineServicePageAndLogOutToLogin() {
        val user = StandInUser(phone())
        // The question icon on the Me tab opens SettingsActivity; the cast fails if a different
        // screen opens.
        meTab().requireView().findViewById<View>(R.id.ivQuestion).tap()
        val settings = AppHost.next()!!.get() as SettingsActivity
        assertEquals(user.info["nick_name"].asString, settings.window.decorView.text(R.id.tvAccount))

        settings.findViewById<View>(R.id.layoutAboutUs).tap()
        val about = AppHost.next()!!.get()
        assertEquals(AppHost.app.getString(R.string.app_name), about.window.decorView.text(R.id.tvAppName))
        assertTrue(about.window.decorView.text(R.id.tvVersion).startsWith("版本号："))

        // This row opens the online service web page, whatever its id says.
        settings.findViewById<View>(R.id.layoutClearCache).tap()
        val web = AppHost.next()!!.get()
        assertTrue(AppHost.texts(web.window.decorView).contains("在线客服"))
        val page = web.findViewById<android.webkit.WebView>(R.id.mWebView)
        assertEquals("http://help.example/archives/online-support", shadowOf(page).lastLoadedUrl)
        // The spinner goes once the page has loaded.
        assertTrue(web.findViewById<View>(R.id.mProgressBar).isShown)
        // Robolectric's WebView loads no page, so onPageFinished is called by hand with the last
        // URL to end the spinner.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        assertFalse(web.findViewById<View>(R.id.mProgressBar).isShown)

        settings.findViewById<View>(R.id.btnLogout).tap()
        // singleOrNull gives null while the prompt is not attached, and also if two dialog
        // fragments are present, so the wait only passes for exactly one.
        fun prompt() = settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()
        assertTrue(runUntil { prompt()?.dialog?.isShowing == true })
        prompt()!!.requireDialog().findViewById<View>(R.id.tvPromptPositive).tap()
        // Logging out must clear the login flag and the stored token, then start the register
        // screen.
        assertFalse(JsonUtils.isLogin())
        assertEquals("", SPUtils.getInstance("TOKENData").getString("TOKEN"))
        assertEquals(RegisterGroupActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)

        settings.findViewById<View>(R.id.btnLogout).tap()
        // A second logout, without a session, only shows the not-logged-in toast.
        assertEquals("您尚未登录", lastToast())
    }

    private fun meTab(): MeFragment {
        return homeTab<MeFragment>(R.id.navigation_me).also {
            // The yuan estimate text is filled only once the balances have loaded, so the tab is
            // returned only after that.
            runUntil { it.requireView().text(R.id.tvCoinAmount02).startsWith("(≈") }
        }
    }

    /** The coins the user's ledger lists under [title]. */
    private fun StandInUser.ledgerCoins(title: String) = data("api/account-record", """{"page":1,"limit":100,"date":""}""").asJsonObject
        .getAsJsonArray("list").map { it.asJsonObject }.filter { it["title"].asString == title }.sumOf { it["amount"].asBigDecimal }

    @Test
    fun meTabShowsTheBalancesAndCopiesTheMemberIdAndShowsItsQr() {
        // A cash prize (the reward wallet) and a member's red packets (the commission wallet).
        val lottery = LotteryStandIn()
        // Wins prize 11 and claims it without sharing, which feeds the reward wallet; the settings
        // are restored even if the claim fails.
        try { lottery.data("api/marketing/lottery/claim", """{"record_id":${lottery.winPrize(1, 11)},"is_shared":false}""") } finally { lottery.restore() }
        // An invitee of the lottery user earns 1 000 coins, which feeds the commission wallet.
        StandInUser(phone(), lottery.user.info["invite_code"].asString).earn(1_000)
        // Builds the lottery user again by phone, so the Me tab opened next belongs to it.
        val user = StandInUser(lottery.user.info["phone"].asString)
        user.earn(1_500)
        val me = meTab().requireView()
        val balances = user.data("api/account-dashboard", "{}").asJsonObject
        assertEquals(NumberFormatUtils.formatNumber(balances["balance"].asLong), me.text(R.id.tvCoinAmount))
        // One decimal place, so a yuan balance of 1.23 is shown as (≈1.2元).
        assertEquals("(≈%.1f元)".format(balances["balance_cny"].asDouble), me.text(R.id.tvCoinAmount02))
        // Commission and reward in coins as the ledger lists them: their yuan is the dashboard's *_cny.
        val rate = AppHost.backend.settings().getAsJsonObject("rules")["coin_rate"].asBigDecimal
        for ((shown, wallet, title) in listOf(Triple(R.id.tvCommissionBalance, "commission", "直推佣金"), Triple(R.id.tvRewardBalance, "reward", "抽奖现金"))) {
            val coins = user.ledgerCoins(title)
            // Coins are turned into yuan by the coin rate, cut down to two decimals: with a rate
            // of 1 000, 1 234 coins give 1.234 and so 1.23.
            assertEquals(balances["${wallet}_balance_cny"].asString, coins.divide(rate, 2, RoundingMode.DOWN).toPlainString())
            assertEquals(NumberFormatUtils.formatNumber(coins.toPlainString()), me.text(shown))
        }
        val id = user.info["user_id"].asString
        assertEquals("会员ID:$id", me.text(R.id.tvMemberId))

        me.findViewById<View>(R.id.ivCopyId).tap()
        assertEquals("复制成功", lastToast())
        // The copied text must be exactly the member id, without the label shown on screen.
        assertEquals(id, (AppHost.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        me.findViewById<View>(R.id.llTopActions).tap()
        val dialog = ShadowDialog.getLatestDialog()
        val qr = dialog.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable
        // The QR is decoded back and must contain the member id.
        assertEquals(id, CodeUtils.parseQRCode(qr.bitmap))
        dialog.findViewById<View>(R.id.btnClose).tap()
        assertFalse(dialog.isShowing)
        me.findViewById<View>(R.id.btnUpgrade).tap()
        assertEquals("暂无权限", lastToast())
    }

    @Test
    fun meTabRowsOpenTheWithdrawalsTheirRecordsTheLedgerAndTheExchangeRecords() {
        StandInUser(phone())
        val me = meTab().requireView()
        // nextStartedActivity takes each start off the list in turn, so each entry is the activity
        // started by that one tap, in row order.
        val opened = listOf(R.id.llCoin, R.id.llCommissionRow, R.id.llRewardRow, R.id.llWithdrawalDetails, R.id.llPromotionData, R.id.llSignIn).map {
            me.findViewById<View>(it).tap()
            shadowOf(AppHost.app).nextStartedActivity
        }
        assertEquals(listOf(WithdrawV2Activity::class.java, WithdrawV2Activity::class.java, WithdrawV2Activity::class.java, WithdrawDetailsActivity::class.java,
            AccountCenterActivity::class.java, MarketingExchangeRecordsActivity::class.java).map { it.name }, opened.map { it.component!!.className })
        // The three withdrawal rows differ only in withdrawal_type; 0 would mean the extra is
        // missing.
        assertEquals(listOf(1, 2, 3), opened.take(3).map { it.getIntExtra("withdrawal_type", 0) })
    }

    @Test
    fun memberIdIsNotCopiedWithoutOne() {
        StandInUser(phone())
        val me = meTab().requireView()
        // Stored user info without a user_id is written over the login data, and updateUser makes
        // the tab read it again, so the label shows the literal null.
        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", """{"nick_name":"无ID用户"}""")
        LiveDataBus.send("updateUser", "")
        assertTrue(runUntil { me.text(R.id.tvMemberId) == "会员ID:null" })
        me.findViewById<View>(R.id.tvMemberId).tap()
        // With no member id, tapping the label shows the failure toast instead of copying.
        assertEquals("获取会员ID失败", lastToast())
    }
}
