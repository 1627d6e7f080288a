/*
 * Exercises the contact-card screens, with photos passed in and saved through Gallery. The first
 * test saves the user's own card with a picked QR image and a remark. The second test looks at the
 * mentor screen and the service screen, first for a user with no inviter and then for a downline
 * of a mentor whose card was set through the API. Gallery.install runs before each test, ahead of
 * any pick or save. photo() writes a real PNG, and Robolectric's native graphics mode is on so
 * that the bitmap is really drawn and encoded.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.Gallery
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.find
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.juhuang.ui.dialog.ContactServiceDialog
import com.landavan.juhuang.ui.dialog.JoinPlayerDialog
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** The contact card a user leaves for the downlines, and the mentor and player group they find. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactCardTest {
    private fun phone() = StandInUser.newPhone()

    @Before
    fun init() {
        Utils.init(AppHost.app)
        Gallery.install()
    }

    /**
     * Starts the activity and returns it. Callers wait for its loaded data themselves.
     */
    private fun open(cls: Class<out Activity>) = AppHost.start(Intent(AppHost.app, cls)).get()

    private fun photo(): String {
        // A 60×60 solid blue bitmap is written as PNG to wechat-qr.png in the cache dir. PNG is
        // lossless, so the quality of 100 has no effect. Each call truncates and rewrites the same
        // file.
        val bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        return File(AppHost.app.cacheDir, "wechat-qr.png").also { f -> FileOutputStream(f).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
    }

    /** Picks the media store's photo in the app's image picker. */
    private fun pickPhoto() {
        // The photo is added before pick so that the picker has something to return.
        Gallery.photos.add(photo())
        Gallery.pick()
    }

    @Test
    fun contactCardIsSavedWithAnUploadedQrAndARemark() {
        val user = StandInUser(phone())
        val card = open(ContactInfoActivity::class.java)
        // The remark label is filled once the card has loaded. Its placeholder is the text shown
        // when no remark exists yet.
        runUntil { card.window.decorView.text(R.id.tvWechatRemark).isNotEmpty() }
        assertEquals("点击添加微信备注", card.window.decorView.text(R.id.tvWechatRemark))
        // Saving with nothing changed is refused with a toast.
        card.findViewById<View>(R.id.btnSave).tap()
        assertEquals("没有修改内容", lastToast())

        card.findViewById<View>(R.id.flCode).tap()
        pickPhoto()
        // The empty-code placeholder hides once the picked photo has been taken in, and the QR
        // image shows in its place.
        runUntil { card.findViewById<View>(R.id.llCodeEmpty).visibility == View.GONE }
        assertEquals(View.VISIBLE, card.findViewById<ImageView>(R.id.ivCode).visibility)
        card.findViewById<View>(R.id.rlWechatRemark).tap()
        // Tapping the remark row opens an edit dialog, which is the latest dialog.
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.etContent).setText("备注：聚光")
        edit.findViewById<View>(R.id.tvConfirm).tap()
        assertEquals("备注：聚光", card.window.decorView.text(R.id.tvWechatRemark))
        card.findViewById<View>(R.id.btnSave).tap()
        runUntil { card.isFinishing }

        assertEquals("保存成功", lastToast())
        assertTrue(card.isFinishing)
        // The card is read back from the backend. The image must be a URL under the backend's
        // files/ path, which shows that the picked photo was uploaded and not stored as a local
        // path.
        val saved = user.data("api/team/contact/my", "{}").asJsonObject
        assertEquals("备注：聚光", saved["wechat_remark"].asString)
        assertTrue(saved["wechat_img"].asString.startsWith(AppHost.backend.baseUrl + "files/"))
    }

    @Test
    fun mentorCardAndPlayerGroupComeFromTheInvitersCardAndTheirQrsAreSaved() {
        // This user has no inviter, so the mentor screen shows its empty state and the service
        // screen has no group QR.
        StandInUser(phone())
        val none = open(MySupervisorActivity::class.java)
        assertTrue(runUntil { none.findViewById<View>(R.id.layoutEmptyState).visibility == View.VISIBLE })
        assertFalse(none.findViewById<View>(R.id.btnSaveQrCode).isShown) // no mentor: nothing to save
        open(ServiceActivity::class.java).findViewById<View>(R.id.txt_Join_player).tap()
        assertEquals("暂无二维码", lastToast())

        val mentor = StandInUser(phone())
        val qr = Uri.fromFile(File(photo()))
        mentor.data("api/team/contact/edit", """{"wechat_img":"$qr","qun_img":"$qr"}""")
        // The user constructed last is the one the screens below load for, and this one registers
        // with the mentor's invite code.
        StandInUser(phone(), mentor.info["invite_code"].asString)
        val card = open(MySupervisorActivity::class.java)
        // runUntil's result is asserted, so a card that never loads fails at this line.
        assertTrue(runUntil { card.window.decorView.text(R.id.tvMentorName).isNotEmpty() })
        assertEquals(mentor.info["nick_name"].asString, card.window.decorView.text(R.id.tvMentorName))
        assertEquals("ID:${mentor.info["user_id"].asString}", card.window.decorView.text(R.id.tvMentorRemark))
        card.findViewById<View>(R.id.btnSaveQrCode).tap()
        // One save adds exactly one image to Gallery.saved. Waiting on the toast as well means the
        // check waits for the save's outcome.
        assertTrue(runUntil { Gallery.saved.size == 1 && lastToast() == "保存成功" })

        val service = open(ServiceActivity::class.java)
        runUntil { // the group QR is there once the mentor's card has loaded
            // The tap is repeated inside the wait. Until the card has loaded, a tap only gives the
            // no-QR toast. The loop ends at the first tap that opens JoinPlayerDialog.
            service.findViewById<View>(R.id.txt_Join_player).tap()
            ShadowDialog.getLatestDialog() is JoinPlayerDialog
        }
        val group = ShadowDialog.getLatestDialog()
        assertEquals("玩家群", group.window!!.decorView.text(R.id.txt_title))
        group.findViewById<View>(R.id.txt_save_image).tap()
        // The group QR is the second saved image, after the mentor's QR.
        assertTrue(runUntil { Gallery.saved.size == 2 })
        assertEquals("保存成功", lastToast())
        group.findViewById<View>(R.id.img_close).tap()
        assertFalse(group.isShowing)
        // Every saved image has content, so neither save wrote an empty file.
        assertTrue(Gallery.saved.all { it.size() > 0 })

        service.findViewById<View>(R.id.txt_customer_service).tap()
        assertTrue(runUntil { ShadowDialog.getLatestDialog() is ContactServiceDialog })
        val kefu = ShadowDialog.getLatestDialog()
        assertEquals("在线客服", kefu.window!!.decorView.text(R.id.tv_title))
        // The service dialog's WebView got its HTML through loadDataWithBaseURL, and the shadow
        // keeps the data of that last call.
        assertTrue(shadowOf(kefu.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("在线客服时间"))
        service.findViewById<View>(R.id.txt_error).tap()
        // txt_error only shows a hint toast.
        assertEquals("请尝试保存二维码后使用微信扫一扫", lastToast())
    }
}
