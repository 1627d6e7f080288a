/*
 * Exercises the withdraw screen end to end against the app host's backend. Each test starts from a
 * user created in the @Before method and sets up coins, the payment binding, the real name and the
 * tax agreement directly through user.data, as far as its scenario needs. It then opens the screen
 * with open, which waits in ready until the amount list binds. Helpers poll with runUntil for the
 * next started screen, the latest shown dialog or a list row, because the screen's data arrives
 * asynchronously. The WeChat test registers a provider that records the business-view request and
 * feeds the reply back through answer.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.WeChatHost
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.dialog.AlipayBindDialog
import com.landavan.juhuang.ui.dialog.RealnameDialog
import com.landavan.juhuang.ui.dialog.TaxAgreementDialog
import com.landavan.juhuang.ui.fragment.RedFragment
import com.landavan.juhuang.wxapi.WXEntryActivity
import com.landavan.lib_util.utilcode.util.Utils
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.random.Random

/**
 * Withdrawal against the backend stand-in: a user signed in by phone code, coins from
 * opened red packets, the Alipay account bound by hand, real name and tax agreement on the way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WithdrawV2ActivityTest {
    /**
     * A getter, so every use reads the application Robolectric set up for the current test.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Rebuilt before each test; coins, bindings and withdrawals are set up on this user.
     */
    private lateinit var user: StandInUser

    @Before
    fun signIn() {
        Utils.init(app)
        user = StandInUser(StandInUser.newPhone())
    }

    @Test
    fun withdrawFromTheRedTabsCoinCard() {
        // The withdrawal below takes exactly these 300 coins. The three calls that follow bind
        // Alipay, record the real name and accept the tax agreement, so no dialog interrupts the
        // submit.
        user.earn(300)
        user.data("api/withdraw/pay-bind", """{"real_name":"张三","account_number":"13800138000"}""")
        user.data("api/realname", """{"payment_type":3,"info":{"realname":"张三","phone":"13800138000","card_number":"11010519491231002X"}}""")
        user.data("api/withdraw-tax-agreement", """{"withdrawal_type":1}""")
        // The backend balance before withdrawing is the base against which the 300-coin deduction
        // is measured.
        val before = user.coins()
        // From the launcher: the splash finds the stored login and opens the home screen on the red tab.
        AppHost.launch()
        val home = nextScreen<HomeActivity>()
        var card: View? = null
        // The card is looked up again on each poll because RedFragment may not be attached or
        // visible yet. The wait lasts until the card's click listener is set, so the tap has an
        // effect.
        runUntil {
            card = home.supportFragmentManager.fragments.filterIsInstance<RedFragment>().firstOrNull { it.isVisible }
                ?.view?.findViewById(R.id.layoutCoinWithdraw)
            card?.hasOnClickListeners() == true
        }
        card!!.tap()
        val activity = nextScreen<WithdrawV2Activity>()
        // This activity was started by the app rather than by open, so ready is called here to
        // wait for its amount list.
        ready(activity)

        // The first Alipay amount row is the 300-coin option: after submitting, the balance label
        // reads the earlier balance minus 300.
        pick(activity.binding.rvAlipayAmount, 0)
        activity.binding.btnWithdraw.tap()
        runUntil { activity.binding.tvCoinBalance.text.toString() == (before - 300).toString() }

        assertEquals((before - 300).toString(), activity.binding.tvCoinBalance.text.toString())
        assertEquals("提现申请成功", lastToast())
        // user.coins asks the backend, confirming that the deduction was stored and not only shown
        // on screen.
        assertEquals(before - 300, user.coins())
    }

    @Test
    fun bindAlipayByHandWhenTheAlipayAppIsAbsent() {
        // The new user has no Alipay binding, so the status reads the bind prompt. With
        // alipay_appid empty, tapping the status opens the manual AlipayBindDialog.
        val activity = open()
        assertEquals("立即绑定", activity.binding.tvAlipayBindStatus.text.toString())

        activity.binding.tvAlipayBindStatus.tap()
        val dialog = shown<AlipayBindDialog>()
        dialog.findViewById<EditText>(R.id.etRealName).setText("张三")
        dialog.findViewById<EditText>(R.id.etAccountNumber).setText("zhangsan@example.com")
        dialog.findViewById<View>(R.id.btnConfirm).tap()
        // Confirming sends the binding and closes the dialog; the label changes only once the
        // backend answers, hence the wait.
        runUntil { activity.binding.tvAlipayBindStatus.text.toString() == "已绑定" }

        assertFalse(dialog.isShowing)
        assertEquals("已绑定", activity.binding.tvAlipayBindStatus.text.toString())
    }

    @Test
    fun bindWechatThroughWechatAndItsTransferAuthorisation() {
        // WeChatHost.install makes WeChat appear installed; the package metadata set below
        // supplies the SDK version read for that package.
        WeChatHost.install()
        // The WeChat build the host plays supports the merchant-transfer authorisation.
        shadowOf(app.packageManager).getInternalMutablePackageInfo("com.tencent.mm").applicationInfo!!.metaData =
            Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 671_100_211) }
        val wechat = WeChatProvider()
        // Registering the provider under this authority routes the SDK's business-view request
        // into wechat.businessView.
        ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", wechat)
        val activity = open()

        activity.binding.tvWechatBindStatus.tap()
        var auth: SendAuth.Req? = null
        // The auth request is taken from WeChatHost once the app sends it, and answer replies with
        // a random code so each run uses a new one.
        runUntil { auth = WeChatHost.takeAuthRequest(); auth != null }
        WeChatHost.answer(auth!!, "withdraw-" + Random.nextInt(1_000_000))
        // After the code is accepted, the app sends the transfer-authorisation request through the
        // provider, so the test waits for it.
        runUntil { wechat.businessView != null }
        // appId, businessType, query, ...
        val transfer = wechat.businessView!!
        // Index 1 carries the business type, and index 2 is the query, which must begin with the
        // merchant id.
        assertEquals("requestMerchantTransfer", transfer[1])
        assertTrue(transfer[2]!!.startsWith("mchId="))
        // The reply reports success, errCode 0, for the same business type; the test then waits
        // for both the WeChat and the official-account labels to read bound.
        answer(WXOpenBusinessView.Resp().apply { errCode = 0; businessType = transfer[1] })
        runUntil {
            activity.binding.tvWechatBindStatus.text.toString() == "已绑定" && activity.binding.tvWechatOfficialBindStatus.text.toString() == "已绑定"
        }

        assertEquals("微信已绑定", lastToast())
        assertEquals("已绑定", activity.binding.tvWechatBindStatus.text.toString())
        assertEquals("已绑定", activity.binding.tvWechatOfficialBindStatus.text.toString())
    }

    @Test
    fun realNameAndTaxAgreementAreAskedOnTheWay() {
        // Alipay is bound, but neither the real name nor the tax agreement is recorded, so the
        // first withdraw tap asks for the real name.
        user.earn(300)
        user.data("api/withdraw/pay-bind", """{"real_name":"张三","account_number":"13800138000"}""")
        val before = user.coins()
        val activity = open()
        pick(activity.binding.rvAlipayAmount, 0)

        activity.binding.btnWithdraw.tap()
        val realname = shown<RealnameDialog>()
        realname.findViewById<EditText>(R.id.et_realname).setText("张三")
        realname.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        realname.findViewById<EditText>(R.id.et_idcard).setText("11010519491231002X")
        realname.findViewById<View>(R.id.btn_confirm).tap()
        // Confirming checks the identity and closes the dialog without withdrawing; the toast asks
        // the user to start the withdrawal again.
        runUntil { !realname.isShowing }
        assertFalse(realname.isShowing)
        assertEquals("认证成功，请重新发起提现", lastToast())

        activity.binding.btnWithdraw.tap()
        val tax = shown<TaxAgreementDialog>()
        // For the 300 coins, the dialog shows a 0.3 yuan withdrawal and a 0.01 yuan tax.
        assertEquals("0.3元", tax.findViewById<TextView>(R.id.tv_withdraw_amount).text.toString())
        assertEquals("0.01元", tax.findViewById<TextView>(R.id.tv_tax_amount).text.toString())
        // Accepting the agreement submits the withdrawal with no further tap on withdraw.
        tax.findViewById<View>(R.id.btn_confirm).tap()
        runUntil { lastToast() == "提现申请成功" }

        assertEquals("提现申请成功", lastToast())
        assertEquals(before - 300, user.coins())
    }

    @Test
    fun theRecordLinkListsTheWithdrawal() {
        user.earn(300)
        user.data("api/withdraw/pay-bind", """{"real_name":"张三","account_number":"13800138000"}""")
        user.data("api/realname", """{"payment_type":3,"info":{"realname":"张三","phone":"13800138000","card_number":"11010519491231002X"}}""")
        user.data("api/withdraw-tax-agreement", """{"withdrawal_type":1}""")
        // The withdrawal of 0.3 is made on the backend; the record list must show it with two
        // decimals, as 0.30.
        user.data("api/withdraw", """{"type":3,"amount":0.3,"withdrawal_type":1,"withdrawal_channel":1}""")
        val activity = open()

        activity.binding.tvWithdrawRecord.tap()
        val details = nextScreen<WithdrawDetailsActivity>()
        // AppHost.texts collects the list's texts, and the wait ends once a row shows the amount.
        runUntil { AppHost.texts(details.binding.mRecyclerView).any { it.contains("0.30") } }

        val texts = AppHost.texts(details.binding.mRecyclerView)
        assertTrue(texts.toString(), texts.any { it.contains("0.30") })
        // tvZanwu must be gone once a record is listed.
        assertEquals(View.GONE, details.binding.tvZanwu.visibility)
    }

    @Test
    fun withAnAlipayAppIdTheBindingGoesToTheAlipaySdk() {
        // rules is the backend's live settings object, so adding alipay_appid changes what the
        // screen loads; finally puts back an empty value for later tests.
        val rules = AppHost.backend.settings().getAsJsonObject("rules")
        rules.addProperty("alipay_appid", "2021000000000000")
        try {
            val activity = open()
            // The SDK turns down a second authorisation within 3 s, counted on the uptime clock,
            // which starts at 0 in a test: let the time a phone has been up pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            activity.binding.tvAlipayBindStatus.tap()
            var started: Intent? = null
            // The SDK starts its page as an activity, so polling nextStartedActivity catches it.
            runUntil { started = shadowOf(app).nextStartedActivity; started != null }

            // Without the Alipay app the SDK opens its own authorisation page with the app's URL.
            val intent = started!!
            assertEquals("com.alipay.sdk.app.H5OpenAuthActivity", intent.component!!.className)
            // The app id must appear in at least one of the intent's extras.
            assertTrue(intent.extras!!.keySet().any { intent.extras!!.get(it).toString().contains("2021000000000000") })
            // On this path the manual bind dialog must not be shown.
            assertFalse(ShadowDialog.getLatestDialog() is AlipayBindDialog)
        } finally {
            rules.addProperty("alipay_appid", "")
        }
    }

    @Test
    fun alipayDialogChecksNameAndAccount() {
        val activity = open()
        activity.binding.tvAlipayBindStatus.tap()
        val dialog = shown<AlipayBindDialog>()
        val name = dialog.findViewById<EditText>(R.id.etRealName)
        val account = dialog.findViewById<EditText>(R.id.etAccountNumber)
        val confirm = dialog.findViewById<View>(R.id.btnConfirm)

        // Each confirm validates in order, name then account then the account's format, and
        // reports only the first problem by toast, so the fields are filled in one at a time.
        confirm.tap()
        assertEquals("请输入真实姓名", lastToast())
        name.setText("张三")
        confirm.tap()
        assertEquals("请输入支付宝账号", lastToast())
        // An account in this form fails the format check, and the dialog stays open.
        account.setText("1380013800")
        confirm.tap()
        assertEquals("请输入正确的支付宝账号", lastToast())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun aBadIdNumberIsTurnedDownInTheDialog() {
        user.earn(300)
        user.data("api/withdraw/pay-bind", """{"real_name":"张三","account_number":"13800138000"}""")
        val activity = open()
        pick(activity.binding.rvAlipayAmount, 0)
        activity.binding.btnWithdraw.tap()
        val realname = shown<RealnameDialog>()
        realname.findViewById<EditText>(R.id.et_realname).setText("张三")
        realname.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        // The ID number has one character more than the 18 the valid one above has. It is refused
        // by a toast asserted straight after the tap with no wait, and the dialog stays open.
        realname.findViewById<EditText>(R.id.et_idcard).setText("110105194912310021X")
        realname.findViewById<View>(R.id.btn_confirm).tap()

        assertEquals("请输入正确的身份证号", lastToast())
        assertTrue(realname.isShowing)
    }

    @Test
    fun bankCardIsNotOpenAndLeavesNoMethodToSubmit() {
        val activity = open()
        // Picking a bank-card amount only shows the not-open toast and selects no method, so the
        // next submit asks for a method.
        pick(activity.binding.rvBankCardAmount, 0)
        assertEquals("暂未开通", lastToast())

        activity.binding.btnWithdraw.tap()
        assertEquals("请选择提现方式", lastToast())
    }

    /**
     * Builds the screen directly with Robolectric, passing withdrawal_type (1 unless given), and
     * waits in ready so that callers see the amounts bound.
     */
    private fun open(type: Int = 1): WithdrawV2Activity {
        val intent = Intent(app, WithdrawV2Activity::class.java).putExtra("withdrawal_type", type)
        return Robolectric.buildActivity(WithdrawV2Activity::class.java, intent).setup().get().also { ready(it) }
    }

    /** Waits for the withdraw dashboard: the method cards with their amounts and bind labels. */
    private fun ready(activity: WithdrawV2Activity) {
        // Only the Alipay amount list is waited on; an adapter that is not yet set counts as zero
        // rows.
        runUntil { (activity.binding.rvAlipayAmount.adapter?.itemCount ?: 0) > 0 }
    }

    /** Waits for the app to start its next screen of type [T] and returns it started. */
    private inline fun <reified T : Activity> nextScreen(): T {
        var screen: Activity? = null
        // Each poll takes the next started activity, if there is one, and the wait ends only when
        // it is a T; screens of other types started in between are passed over.
        runUntil { AppHost.next(100)?.let { screen = it.get() }; screen is T }
        return screen as T
    }

    /** Waits for a [T] dialog to show and returns it. */
    private inline fun <reified T : Dialog> shown(): T {
        // Both the type and isShowing are checked, so a dialog of that type that was already
        // dismissed is not returned.
        runUntil { ShadowDialog.getLatestDialog().let { it is T && it.isShowing } }
        return ShadowDialog.getLatestDialog() as T
    }

    /** Taps the amount row at [position] of an amount list, once the list shows it. */
    private fun pick(list: RecyclerView, position: Int) {
        // A view holder exists for the position only once the row has been laid out.
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.tap()
    }

    /** WeChat's provider, through which the SDK hands over a business-view request: keeps its arguments. */
    private class WeChatProvider : ContentProvider() {
        /**
         * The selection arguments of the last openBusinessView query, or null until one arrives.
         */
        var businessView: List<String?>? = null
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String?>?, sort: String?): Cursor? {
            // Any other path gets a null cursor.
            if (uri.path != "/openBusinessView") return null
            businessView = args?.toList()
            // Returns a cursor with a single retCode column and no rows.
            return MatrixCursor(arrayOf("retCode"))
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Delivers [resp] to the app's WXEntryActivity as WeChat does (see WeChatHost.answer). */
    private fun answer(resp: WXOpenBusinessView.Resp) {
        // Builds the launch WeChat would send: the response bundle plus the message extras, with
        // the checksum extra taken from a call on the same content, version and package. Building
        // WXEntryActivity from this intent delivers the response to the app's handler.
        val content = "weixin://sendresp"
        val version = 638058496
        val intent = Intent(app, WXEntryActivity::class.java)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"))
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }
}
