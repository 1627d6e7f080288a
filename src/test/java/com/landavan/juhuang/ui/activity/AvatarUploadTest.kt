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
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileOutputStream

/** A new avatar is posted to the OSS form upload the server names and saved as the user's head image. */
@RunWith(RobolectricTestRunner::class)
class AvatarUploadTest {

    private val rules = AppHost.backend.settings().getAsJsonObject("rules")
    private val maxBytes = rules["upload_max_bytes"].asLong
    private lateinit var user: StandInUser
    private lateinit var person: PersonActivity
    private lateinit var photo: File

    private fun profile() = user.data("wechat/userInfo/current", "{}").asJsonObject

    @After
    fun restore() {
        rules.addProperty("upload_max_bytes", maxBytes)
    }

    /** A signed-in user picks a red photo for the avatar on the personal info screen. */
    private fun pickPhoto() {
        Utils.init(AppHost.app)
        Gallery.install()
        user = StandInUser(StandInUser.newPhone())
        // Replaces the login reply that StandInUser stored with the current profile from the
        // server.
        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", profile().toString())
        photo = File(AppHost.app.cacheDir, "avatar.png")
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // install cleared photos, so this is the only photo and the one that pick taps.
        Gallery.photos.add(photo.path)

        person = AppHost.start(Intent(AppHost.app, PersonActivity::class.java)).get() as PersonActivity
        person.findViewById<View>(R.id.relative_01).tap()
        Gallery.pick()
    }

    @Test
    fun pickedPhotoIsUploadedAndBecomesTheHeadImage() {
        pickPhoto()

        // headImage may be absent, JSON null or empty before the upload lands, and all three count
        // as not yet.
        runUntil { profile()["headImage"]?.takeIf { !it.isJsonNull }?.asString.orEmpty().isNotEmpty() }
        val head = profile()["headImage"].asString
        assertTrue(head, head.startsWith(AppHost.backend.baseUrl + "files/avatar/"))
        val served = OkHttpClient().newCall(Request.Builder().url(head).build()).execute().use { it.body!!.bytes() }
        // The file served at headImage must hold exactly the bytes written to disk.
        assertArrayEquals(photo.readBytes(), served)
    }

    @Test
    fun aPhotoTheBucketRefusesLeavesTheHeadImageAsItWas() {
        // Any PNG is longer than 10 bytes, since its signature and header chunk alone take 33, so
        // the upload is refused.
        rules.addProperty("upload_max_bytes", 10)
        pickPhoto()
        assertTrue(runUntil { person.mMediator.imgHead.value != null })
        assertFalse(person.mMediator.imgHead.value!!.isSuccess)
        AppHost.run(1_000)
        // The new user had no head image, and after another second of app time it still has none.
        assertTrue(profile()["headImage"]?.takeIf { !it.isJsonNull }?.asString.orEmpty().isEmpty())
    }
}
