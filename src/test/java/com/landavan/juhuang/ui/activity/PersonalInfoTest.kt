/*
 * Drives the profile screen through a nickname edit, a birthday pick and account deletion. Each
 * step is checked against the backend profile returned by the local profile() helper. Every step
 * opens a follow-up activity or dialog, taps through it and waits with runUntil, because saving
 * and refreshing are asynchronous. Deletion is checked from four sides: the toast, the next
 * activity, a 401 for the old token, and the removed login record.
 */
package com.landavan.juhuang.ui.activity

import android.view.View
import android.widget.EditText
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.open
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** Personal info edits (nickname, birthday) and deleting the account. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {

    @Test
    fun nicknameAndBirthdayAreSavedThenTheAccountIsDeleted() {
        Utils.init(AppHost.app)
        val phone = StandInUser.newPhone()
        val user = StandInUser(phone)
        // Re-reads the server profile on every call, so each assertion sees the state after the
        // step before it.
        fun profile() = user.data("wechat/userInfo/current", "{}").asJsonObject
        // Stores the login record the screen reads, so it shows this user.
        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", profile().toString())

        val person = open(PersonActivity::class.java)
        // The phone is masked as its first three digits, four stars and its last four, so
        // 13812345678 shows as 138****5678.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), person.text(R.id.tv_phone))
        person.findViewById<View>(R.id.relative_02).tap()
        val name = AppHost.next()!!.get()
        name.findViewById<EditText>(R.id.ed_search).setText("新昵称")
        name.findViewById<View>(R.id.tv_confirm).tap()
        // The server is read only after the edit screen finishes, so the save has completed.
        runUntil { name.isFinishing }
        assertEquals("新昵称", profile()["nickName"].asString)
        // The profile screen updates only after the edit screen closes, so its text is polled.
        runUntil { person.text(R.id.tv_nikeName) == "新昵称" }
        assertEquals("新昵称", person.text(R.id.tv_nikeName))

        person.findViewById<View>(R.id.relative_05).tap()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Tapping tvNegative in the date dialog is expected to store today's date, which the next
        // lines check in the format yyyy-MM-dd.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNegative).tap()
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        runUntil { profile()["birthday"].asString == today }
        assertEquals(today, profile()["birthday"].asString)

        person.findViewById<View>(R.id.relative_06).tap()
        val logoff = AppHost.next()!!.get()
        // Unlike the profile screen, the deletion message shows the full, unmasked phone.
        assertEquals("将${phone}所绑定的账号注销", logoff.text(R.id.tv_message))
        logoff.findViewById<View>(R.id.tv_submit).tap()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPromptPositive).tap()
        runUntil { logoff.isFinishing }
        assertEquals("注销成功", lastToast())
        assertEquals(RegisterActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)
        // The token from before deletion must now be refused with code 401.
        assertEquals(401, StandInUser.call("api/user/info", "{}", user.token)["code"].asInt)
        assertEquals(false, SPUtils.getInstance("LOGINUSER").contains("LOGINUSERINFO"))
    }
}
