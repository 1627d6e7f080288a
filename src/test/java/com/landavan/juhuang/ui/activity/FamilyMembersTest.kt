/*
 * Takes the family list through adding, editing and deleting members. After each step it compares
 * what the list shows with what the backend's userFamily endpoint returns, both as "name mobile"
 * strings in the same order. members() reads the backend and shown() reads the rows, so each step
 * checks both the screen and the stored data. The add and edit forms are reached from the list.
 * The list is expected to show the change once a form finishes, without any tap from the test.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.juhuang.host.withText
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Family members are added, edited and deleted from the family list screen. */
@RunWith(RobolectricTestRunner::class)
class FamilyMembersTest {

    @Test
    fun memberIsAddedEditedAndDeleted() {
        Utils.init(AppHost.app)
        val user = StandInUser(StandInUser.newPhone())
        signIn(user)
        fun members() = user.data("wechat/userFamily/${user.info["user_id"].asString}", "{}").asJsonArray
            .map { it.asJsonObject["name"].asString + " " + it.asJsonObject["mobile"].asString }
        val list = AppHost.start(Intent(AppHost.app, FamilyListActivity::class.java)).get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_instrument)
        fun shown() = rv.rows().map { it.text(R.id.tv_name) + " " + it.text(R.id.tv_phone) }
        // single() fails the test if no row, or more than one row, has that name.
        fun row(name: String) = rv.rows().single { it.text(R.id.tv_name) == name }

        list.window.decorView.withText("添加").tap()
        val add = AppHost.next()!!.get()
        val form = add.findViewById<RecyclerView>(R.id.rv_instrument)
        form.rows().single().findViewById<EditText>(R.id.tv_name).setText("张奶奶")
        // A seven-digit number fails the phone check, and the toast names the member it belongs
        // to.
        form.rows().single().findViewById<EditText>(R.id.tv_phone).setText("1380000")
        add.findViewById<View>(R.id.tv_submit).tap()
        assertEquals("张奶奶的手机号格式不正确", lastToast())
        form.rows().single().findViewById<EditText>(R.id.tv_phone).setText("13800000001")
        // tv_add adds a second blank row to the same form, so rows()[1] is the new member.
        add.findViewById<View>(R.id.tv_add).tap()
        form.rows()[1].findViewById<EditText>(R.id.tv_name).setText("李爷爷")
        form.rows()[1].findViewById<EditText>(R.id.tv_phone).setText("13800000002")
        add.findViewById<View>(R.id.tv_submit).tap()
        // The wait covers both the form closing and the list reloading to two rows.
        runUntil { add.isFinishing && shown().size == 2 }
        val both = listOf("张奶奶 13800000001", "李爷爷 13800000002")
        assertEquals(both, shown())
        assertEquals(both, members())

        row("张奶奶").findViewById<View>(R.id.tv_edit).tap()
        val edit = AppHost.next()!!.get()
        // The edit form holds only the chosen member's row, and only its phone is changed.
        edit.findViewById<RecyclerView>(R.id.rv_instrument).rows().single().findViewById<EditText>(R.id.tv_phone).setText("13900000003")
        edit.findViewById<View>(R.id.tv_submit).tap()
        runUntil { edit.isFinishing && "张奶奶 13900000003" in shown() }
        val edited = listOf("张奶奶 13900000003", "李爷爷 13800000002")
        assertEquals(edited, shown())
        assertEquals(edited, members())

        // The delete button opens a confirm dialog, and the test waits for it before it taps the
        // positive button.
        row("李爷爷").findViewById<View>(R.id.tv_delect).tap()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPromptPositive).tap()
        // The row leaves the screen as soon as the delete is confirmed, while the backend list is
        // polled because the delete may land later.
        assertEquals(listOf("张奶奶 13900000003"), shown())
        assertTrue(runUntil { members() == listOf("张奶奶 13900000003") })
    }
}
