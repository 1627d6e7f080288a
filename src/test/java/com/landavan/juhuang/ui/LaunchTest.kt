package com.landavan.juhuang.ui

import android.content.Context
import android.net.Uri
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.ui.activity.HomeActivity
import com.landavan.juhuang.ui.activity.RegisterGroupActivity
import com.landavan.lib_network.RiskControlDialogManager
import com.landavan.lib_util.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash runs out and leads to the login screen, or to Home once signed in. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun splashKeepsTheInviteLinksCodeAndOpensLoginWhenSignedOut() {
        // The link's pid parameter is the invite code that the splash must keep under INCODE in
        // INCODEDATA.
        AppHost.launch(Uri.parse("https://link.example/app?pid=INV42"))
        assertEquals(RegisterGroupActivity::class.java, AppHost.next()!!.get().javaClass)
        assertEquals("INV42", SPUtils.getInstance("INCODEDATA").getString("INCODE"))
    }

    @Test
    fun splashOpensHomeWhenSignedIn() {
        // Creating the user stores its token, so the splash finds a signed-in session.
        StandInUser(StandInUser.newPhone())
        AppHost.launch()
        assertEquals(HomeActivity::class.java, AppHost.next()!!.get().javaClass)
    }

    @Test
    fun aRelaunchRightAfterARiskExitClosesTheSplashAndOpensNothing() {
        AppHost.app.getSharedPreferences("risk_control_state", Context.MODE_PRIVATE).edit().putBoolean("risk_exiting", true).commit()
        val splash = AppHost.launch().get()
        assertTrue(splash.isFinishing)
        // No screen may follow within 7_000 ms, and the risk flag set above must read as cleared
        // afterwards.
        assertNull(AppHost.next(7_000))
        assertFalse(RiskControlDialogManager.isRiskExiting())
    }
}
