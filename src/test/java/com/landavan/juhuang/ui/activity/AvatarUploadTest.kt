package com.landavan.juhuang.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.Gallery
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.Utils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileOutputStream

/** A new avatar is posted to the OSS form upload the server names and saved as the user's head image. */
@RunWith(RobolectricTestRunner::class)
class AvatarUploadTest {

    @Test
    fun pickedPhotoIsUploadedAndBecomesTheHeadImage() {
        Utils.init(AppHost.app)
        Gallery.install()
        val user = StandInUser(StandInUser.newPhone())
        fun profile() = user.data("wechat/userInfo/current", "{}").asJsonObject
        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", profile().toString())
        val photo = File(AppHost.app.cacheDir, "avatar.png")
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Gallery.photos.add(photo.path)

        val person = AppHost.start(Intent(AppHost.app, PersonActivity::class.java)).get()
        person.findViewById<View>(R.id.relative_01).tap()
        Gallery.pick()

        runUntil { profile()["headImage"]?.takeIf { !it.isJsonNull }?.asString.orEmpty().isNotEmpty() }
        val head = profile()["headImage"].asString
        assertTrue(head, head.startsWith(AppHost.backend.baseUrl + "files/avatar/"))
        val served = OkHttpClient().newCall(Request.Builder().url(head).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(photo.readBytes(), served)
    }
}
