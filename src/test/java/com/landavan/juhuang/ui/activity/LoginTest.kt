/*
 * Starts each test on the login screen with WeChatHost installed before it. A WeChat tap then
 * produces an auth request that the test answers itself with a fresh code. Tests that need an
 * inviter create one and then clear the TOKENData and LOGINUSER preferences, so that the app is
 * signed out again. Sign-in counts as a success when HomeActivity is the next started activity.
 * The last two tests start signed in and check that a rejected token or a risk-flagged device
 * empties TOKEN and leads back to RegisterGroupActivity.
 */
package com.landavan.juhuang.ui.activity

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.WeChatHost
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.dialog.ContactServiceDialog
import com.landavan.juhuang.ui.dialog.RiskControlDialog
import com.landavan.lib_network.RiskControlDialogManager
import com.landavan.lib_util.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** On the login screen: WeChat and phone sign-in, the agreement texts; and the way back on an expired token. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun phone() = StandInUser.newPhone()

    /** An existing user to invite with; the app starts signed out. */
    private fun inviter(): String {
        val code = StandInUser(phone()).info["invite_code"].asString
        // Creating the user leaves it signed in, so both preference stores are cleared.
        SPUtils.getInstance("TOKENData").clear()
        SPUtils.getInstance("LOGINUSER").clear()
        return code
    }

    /** Taps the WeChat button once the screen has set it up and answers the authorisation as WeChat does. */
    private fun signInWithWeChat(login: RegisterGroupActivity) {
        val button = login.findViewById<View>(R.id.btnWechatLogin)
        // Waits until the screen has set a click listener on the button and enabled it, because a
        // tap before that would not start the authorisation.
        assertTrue(runUntil { button.hasOnClickListeners() && button.isEnabled })
        button.tap()
        // takeAuthRequest must return the request that the tap made. The nanoTime suffix means no
        // two sign-ins send the same code.
        WeChatHost.answer(WeChatHost.takeAuthRequest()!!, "user-" + System.nanoTime())
    }

    @Before
    fun weChat() = WeChatHost.install()

    @Test
    fun weChatSignInThroughAnInviteLinkOpensHome() {
        // The pid query parameter carries the invite code, so this new user is not asked for one.
        val login = AppHost.loginScreen(Uri.parse("https://link.example/app?pid=" + inviter()))
        signInWithWeChat(login)
        assertEquals(HomeActivity::class.java, AppHost.next()!!.get().javaClass)
        assertTrue(SPUtils.getInstance("TOKENData").getString("TOKEN").isNotEmpty())
    }

    @Test
    fun newWeChatUserWithoutInviterIsAskedForAnInviteCode() {
        val code = inviter()
        val login = AppHost.loginScreen()
        signInWithWeChat(login)
        // With no inviter, the dialog with etInviteCode appears after the WeChat answer.
        assertTrue(runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.etInviteCode) != null })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnInviteCodeConfirm).tap()
        // An empty invite code is refused with a toast.
        assertEquals("邀请码不能为空", lastToast())

        dialog.findViewById<EditText>(R.id.etInviteCode).setText(code)
        dialog.findViewById<View>(R.id.btnInviteCodeConfirm).tap()
        // Confirming a code starts a second WeChat authorisation, which is answered with another
        // fresh code.
        WeChatHost.answer(WeChatHost.takeAuthRequest()!!, "invited-" + System.nanoTime())
        assertEquals(HomeActivity::class.java, AppHost.next()!!.get().javaClass)
    }

    @Test
    fun phoneSignInChecksTheNumberThenOpensHome() {
        val login = AppHost.loginScreen()
        // The phone dialog is opened by calling the activity method directly, not by a tap.
        login.showCodeLoginDialog()
        val dialog = ShadowDialog.getLatestDialog()
        // An empty phone number is refused before anything else is checked.
        dialog.findViewById<View>(R.id.btnLogin).tap()
        assertEquals("请输入手机号", lastToast())

        dialog.findViewById<EditText>(R.id.etPhone).setText(phone())
        // The code 123456 is accepted for a fresh number here.
        dialog.findViewById<EditText>(R.id.etCode).setText("123456")
        dialog.findViewById<View>(R.id.btnLogin).tap()
        assertEquals(HomeActivity::class.java, AppHost.next()!!.get().javaClass)
    }

    @Test
    fun userAgreementOpensInATextDialog() {
        val login = AppHost.loginScreen()
        login.findViewById<View>(R.id.tvUserAgreement).tap()
        assertTrue(runUntil { ShadowDialog.getLatestDialog() is ContactServiceDialog })
        val dialog = ShadowDialog.getLatestDialog() as ContactServiceDialog
        assertEquals("用户协议", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun rejectedTokenSendsTheUserBackToLogin() {
        // Starts from a reset risk-dialog state.
        RiskControlDialogManager.resetDialogState()
        StandInUser(phone())
        // Replaces the valid token with one the backend rejects.
        SPUtils.getInstance("TOKENData").put("TOKEN", "expired")
        AppHost.launch()
        // Home opens first. The rejected request then sends the app to login and empties TOKEN.
        assertEquals(HomeActivity::class.java, AppHost.next()!!.get().javaClass)
        assertEquals(RegisterGroupActivity::class.java, AppHost.next()!!.get().javaClass)
        assertEquals("", SPUtils.getInstance("TOKENData").getString("TOKEN"))
    }

    @Test
    fun riskCode1516ClearsTheSignInAndItsDialogLeadsBackToLogin() {
        RiskControlDialogManager.resetDialogState()
        StandInUser(phone())
        val device = "risk-" + phone()
        // The backend matches the device id stored under deviceID against its risk_devices rule.
        SPUtils.getInstance("deviceID").put("deviceIDName", device)
        val risky = AppHost.backend.settings().getAsJsonObject("rules").getAsJsonObject("risk_devices")
        // The backend's settings object is changed in place, so the entry is removed in finally
        // whatever the outcome.
        risky.addProperty(device, 1516)
        try {
            AppHost.launch()
            assertEquals(HomeActivity::class.java, AppHost.next()!!.get().javaClass)
            assertTrue(runUntil { ShadowDialog.getLatestDialog() is RiskControlDialog })
            // TOKEN is already empty before the dialog is confirmed.
            assertEquals("", SPUtils.getInstance("TOKENData").getString("TOKEN"))
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).tap()
            // Confirming the risk dialog opens the login screen.
            assertEquals(RegisterGroupActivity::class.java, AppHost.next()!!.get().javaClass)
        } finally {
            risky.remove(device)
        }
    }
}
