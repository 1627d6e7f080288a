/*
 * Opens RegisterUserActivity with no stored token. It checks that the agreement link passes the
 * backend's agreement text to WebLocalActivity, and that the WeChat icon leads to
 * RegisterUserBindActivity, where a new phone registers and is signed in to HomeActivity.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.until
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older phone login screen: its agreement links, and its WeChat entry's register-and-bind screen. */
@RunWith(RobolectricTestRunner::class)
class RegisterUserTest {
    @Before
    fun init() {
        Utils.init(AppHost.app)
        // Evaluated and discarded, so whatever getting it sets up happens before any screen opens.
        AppHost.backend
        // With the token removed, the screen starts signed out.
        SPUtils.getInstance("TOKENData").remove("TOKEN")
    }

    private fun login() = AppHost.start(Intent(AppHost.app, RegisterUserActivity::class.java)).get()

    @Test
    fun agreementLinkOpensItsText() {
        val login = login()
        // Waits until the agreements have loaded, since until then the link has no text to pass
        // on.
        until { JsonUtils.getOtherManagement().secrecy != null }
        login.findViewById<View>(R.id.tv_xieyi).tap()
        val page = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(WebLocalActivity::class.java.name, page.component!!.className)
        val texts = AppHost.backend.settings().getAsJsonObject("agreements")
        // The title extra picks one of the three agreement keys; single() fails if the title
        // matches none of them.
        val (title, key) = listOf("用户隐私协议" to "privacy", "保密协议" to "secrecy", "服务协议" to "service").single { it.first == page.getStringExtra("title") }
        assertEquals(texts[key].asString, page.getStringExtra("content"))
        assertTrue(title.isNotEmpty())
    }

    @Test
    fun registerAndBindSignsANewPhoneIn() {
        login().findViewById<View>(R.id.iv_wechat).tap()
        val bind = AppHost.next()!!.get() as RegisterUserBindActivity
        val phone = StandInUser.newPhone()
        bind.findViewById<EditText>(R.id.ed_phone).setText(phone)
        // The same verification code the supervisor sign-in uses.
        bind.findViewById<EditText>(R.id.ed_code).setText("123456")
        bind.findViewById<View>(R.id.tv_login).tap()
        until { bind.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)
        // The stored user info must hold the phone that was just registered.
        assertEquals(phone, JsonUtils.getUserInfo().mobileAll)
    }
}
