/*
 * Drives the older sign-up screens with no stored token. The first test creates one activation
 * card for a promoter and removes TOKEN so that RegisterActivity shows its device-login dialog. It
 * follows the clickable link in that dialog's tip into ActivateDialog, whose checks fire in order:
 * the promotion code first, then the agreement. After activation it reads the token the app stored
 * and confirms on the backend that the new member's pid is the promoter and that the card's
 * activeUser is that member. A second activation with the same code must then be refused. The
 * second test signs in by phone and code and checks that the stored user info carries that phone.
 */
package com.landavan.juhuang.ui.activity

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.dialog.ActivateDialog
import com.landavan.juhuang.ui.dialog.DeviceLoginDialog
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A VIP activation code (a card key) and a promotion code register a member on the legacy entry screen. */
@RunWith(RobolectricTestRunner::class)
class VipActivationTest {

    @Test
    fun activationCodeRegistersAMemberUnderThePromoterOnce() {
        Utils.init(AppHost.app)
        val promoter = StandInUser(StandInUser.newPhone())
        promoter.data("v1/card/batchCreateCard", """{"count":1}""")
        // Re-reads the promoter's single card on each call, so a later call sees the activeUser
        // the backend set.
        fun card() = promoter.data("v1/card/apiList", "{}").asJsonObject["list"].asJsonArray.single().asJsonObject
        val code = card()["code"].asString
        // Removing the stored TOKEN leaves the app without a session, which this test needs in
        // order to reach the login dialog.
        SPUtils.getInstance("TOKENData").remove("TOKEN")

        AppHost.start(android.content.Intent(AppHost.app, RegisterActivity::class.java))
        runUntil { ShadowDialog.getShownDialogs().any { it is DeviceLoginDialog } }
        val tip = ShadowDialog.getShownDialogs().filterIsInstance<DeviceLoginDialog>().last().findViewById<TextView>(R.id.tvLoginTip)
        (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java).first().onClick(tip)
        // The link's click shows ActivateDialog at once, so the dialog is read without waiting.
        val activate = ShadowDialog.getShownDialogs().filterIsInstance<ActivateDialog>().single()
        activate.findViewById<View>(R.id.btnActivate).tap()
        assertEquals("请输入推广码", lastToast())
        activate.findViewById<EditText>(R.id.etPromotionCode).setText(promoter.info["invite_code"].asString)
        activate.findViewById<EditText>(R.id.etVipCode).setText(code)
        activate.findViewById<View>(R.id.btnActivate).tap()
        assertEquals("请先阅读并同意用户协议", lastToast())
        activate.findViewById<View>(R.id.ivCheck).tap()
        activate.findViewById<View>(R.id.btnActivate).tap()

        // Success is observed as HomeActivity being started, after which the app's stored TOKEN
        // belongs to the new member.
        runUntil { shadowOf(AppHost.app).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        val token = SPUtils.getInstance("TOKENData").getString("TOKEN")
        val member = StandInUser.call("api/user/info", "{}", token)["data"].asJsonObject
        assertEquals(promoter.info["user_id"].asLong, member["pid"].asLong)
        assertEquals(member["user_id"].asLong, card()["activeUser"].asJsonObject["ID"].asLong)

        // The same dialog is tapped again with the used code, and the backend's refusal arrives as
        // a toast.
        activate.findViewById<View>(R.id.btnActivate).tap()
        runUntil { lastToast() == "激活码已被使用" }
        assertEquals("激活码已被使用", lastToast())
    }

    @Test
    fun olderPhoneLoginSignsInWithTheTokenItGets() {
        Utils.init(AppHost.app)
        val phone = StandInUser.newPhone()
        SPUtils.getInstance("TOKENData").remove("TOKEN")
        val login = AppHost.start(android.content.Intent(AppHost.app, RegisterUserActivity::class.java)).get()
        login.findViewById<EditText>(R.id.ed_phone).setText(phone)
        login.findViewById<EditText>(R.id.ed_code).setText("123456")
        // iv_xieyi ticks the agreement before tv_login submits the phone and code.
        login.findViewById<View>(R.id.iv_xieyi).tap()
        login.findViewById<View>(R.id.tv_login).tap()
        // Login is complete once the screen finishes; HomeActivity must be the next start, and the
        // stored user info must hold the phone.
        runUntil { login.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)
        assertEquals(phone, com.landavan.juhuang.utils.JsonUtils.getUserInfo().mobileAll)
    }
}
