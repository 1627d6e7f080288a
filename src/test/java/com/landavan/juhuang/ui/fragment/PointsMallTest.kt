package com.landavan.juhuang.ui.fragment

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.runUntil
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The points mall asks the server for the user's login link and opens it in its web view. */
@RunWith(RobolectricTestRunner::class)
class PointsMallTest {

    @Test
    fun theMallLoginLinkOpensInTheWebView() {
        Utils.init(AppHost.app)
        val user = StandInUser(StandInUser.newPhone())
        val url = "${AppHost.backend.baseUrl}files/mall/index.html?uid=${user.info["user_id"].asString}"
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ExchangeFragment()).commitNow()
        val web = host.findViewById<WebView>(R.id.webView)
        // The runUntil result is not checked; if nothing loads, the equality below fails on null.
        runUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(View.GONE, host.findViewById<View>(R.id.placeholderLayout).visibility)
    }
}
