/*
 * Checks the profile gate that Home applies when the backend's app_config has
 * force_profile_complete set to 1. Before each test the flag is set and Gallery is installed, and
 * afterwards the flag is set back to 0. profileScreen creates a new user and launches the app. It
 * expects Home, waits for ForceProfileDialog, checks the missing-fields text and confirms, which
 * leads to ProfileCompleteActivity. One test fills the WeChat id, picks a QR photo and saves, then
 * checks that Home returns and the backend records. The other checks that saving is refused with a
 * toast while fields are missing or the phone is malformed.
 */
package com.landavan.juhuang.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.Gallery
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.activity.HomeActivity
import com.landavan.juhuang.ui.activity.ProfileCompleteActivity
import com.landavan.juhuang.ui.dialog.ForceProfileDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** With the profile gate on, Home sends a user with an incomplete profile to complete it first. */
@RunWith(RobolectricTestRunner::class)
class ProfileGateTest {
    /**
     * Looked up on each access rather than stored, so every read goes through
     * AppHost.backend.settings() afresh.
     */
    private val config get() = AppHost.backend.settings().getAsJsonObject("app_config")

    @Before
    fun gateOn() {
        // Set before each test body runs, ahead of the AppHost.launch() call in profileScreen.
        config.addProperty("force_profile_complete", 1)
        Gallery.install()
    }

    /**
     * Puts the flag back to 0 so the gate is off again once the test ends.
     */
    @After
    fun gateOff() = config.addProperty("force_profile_complete", 0)

    /**
     * Assigned in profileScreen; the first test reads the saved profile back through this user
     * after saving.
     */
    private lateinit var user: StandInUser

    /** Home, stopped by the gate, and the profile screen its dialog leads to. */
    private fun profileScreen(): ProfileCompleteActivity {
        // A new phone number on each call gives a user whose profile still lacks the fields that
        // the dialog lists below.
        user = StandInUser(StandInUser.newPhone())
        AppHost.launch()
        // Home opens first; the gate acts through a dialog on top of it rather than by skipping
        // Home.
        assertEquals(HomeActivity::class.java, AppHost.next()!!.get().javaClass)
        // The dialog is awaited, so runUntil polls until the latest dialog is a
        // ForceProfileDialog, and the assert fails if that never happens.
        assertTrue(runUntil { ShadowDialog.getLatestDialog() is ForceProfileDialog })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("缺少：微信号、微信二维码", dialog.findViewById<TextView>(R.id.tvMissingFields).text.toString())
        // Confirming is what starts ProfileCompleteActivity, which AppHost.next() then returns.
        dialog.findViewById<View>(R.id.btnConfirm).tap()
        return AppHost.next()!!.get() as ProfileCompleteActivity
    }

    /** Picks a QR photo from the media store in the app's image picker. */
    private fun pickQrPhoto() {
        val bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        // Writes a 60x60 green PNG into the cache directory and registers its path with Gallery,
        // so the pick that follows returns that file.
        Gallery.photos.add(File(AppHost.app.cacheDir, "qr.png").also { f -> FileOutputStream(f).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path)
        Gallery.pick()
    }

    @Test
    fun completedProfileWithUploadedQrOpensHome() {
        val profile = profileScreen()
        profile.findViewById<EditText>(R.id.etWechat).setText("wx_juhuang")
        // Tapping the code frame opens the app's image picker, which pickQrPhoto then answers.
        profile.findViewById<View>(R.id.flCode).tap()
        pickQrPhoto()
        // The preview is awaited, so the save below runs only after the picked image is in place.
        assertTrue(runUntil { profile.findViewById<View>(R.id.ivCode).visibility == View.VISIBLE })
        profile.findViewById<View>(R.id.btnSave).tap()
        assertEquals(HomeActivity::class.java, AppHost.next()!!.get().javaClass)
        assertEquals("保存成功", lastToast())
        // Both backend records are checked: the profile status reads as completed, and the stored
        // QR code is a URL under the backend's files path rather than the local cache path.
        assertTrue(user.data("api/auth/profile/status", "{}").asJsonObject["profile_completed"].asBoolean)
        assertTrue(user.data("api/user/info", "{}").asJsonObject["wechat_qrcode"].asString.startsWith(AppHost.backend.baseUrl + "files/"))
    }

    @Test
    fun profileWithoutTheMissingFieldsIsNotSaved() {
        val profile = profileScreen()
        // Saving with nothing entered stops at the WeChat id and reports it by toast.
        profile.findViewById<View>(R.id.btnSave).tap()
        assertEquals("请填写微信号", lastToast())
        profile.findViewById<EditText>(R.id.etWechat).setText("wx_juhuang")
        // With the WeChat id filled, this 11-digit number starting with 128 is still refused by
        // the phone format check on save.
        profile.findViewById<EditText>(R.id.etPhone).setText("12812345678")
        profile.findViewById<View>(R.id.btnSave).tap()
        assertEquals("手机号格式不正确", lastToast())
    }
}
