/*
 * Checks that the poster screen fills in the user's promotion code when the stored login record
 * lacks it. It then checks that sharing to WeChat and saving the poster both report success, and
 * that exactly one non-empty image reaches Gallery.
 */
package com.landavan.juhuang.ui.activity

import android.view.View
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.Gallery
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.open
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The promotion poster: the user's promotion code, shared to WeChat and saved to the gallery. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyPosterTest {
    @Test
    fun posterShowsTheCodeAndIsSharedAndSaved() {
        Utils.init(AppHost.app)
        // Gallery is installed before the screen opens so the later save is captured in
        // Gallery.saved.
        Gallery.install()
        val user = StandInUser(StandInUser.newPhone())
        // signed in as the older phone login leaves the user: a record without the promotion code
        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", user.data("wechat/userInfo/current", "{}").toString())
        val poster = open(MyPosterActivity::class.java)
        // The code is not in the stored record, so it appears only after the screen fetches it;
        // the test polls for non-empty text.
        runUntil { poster.text(R.id.tvCode).isNotEmpty() }
        assertEquals(user.info["invite_code"].asString, poster.text(R.id.tvCode))

        poster.findViewById<View>(R.id.llWechat).tap()
        // Sharing ends asynchronously, so the test polls for its toast, while the save toast below
        // is read right after the tap.
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "分享成功！" })
        poster.findViewById<View>(R.id.llSavePoster).tap()
        assertEquals("保存成功", lastToast())
        // single() requires exactly one saved item, and size() > 0 requires it to hold data.
        assertTrue(Gallery.saved.single().size() > 0)
    }
}
