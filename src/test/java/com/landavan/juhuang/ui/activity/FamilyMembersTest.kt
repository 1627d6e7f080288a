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
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 39: family members are added, edited and deleted on the legacy family screens. */
@RunWith(RobolectricTestRunner::class)
class FamilyMembersTest {

    @Test
    fun memberIsAddedEditedAndDeleted() {
        Utils.init(AppHost.app)
        val user = StandInUser(StandInUser.newPhone())
        signIn(user)
        fun members() = user.data("wechat/userFamily/${user.info["user_id"].asString}", "{}").asJsonArray

        val add = AppHost.start(Intent(AppHost.app, FamilyAddActivity::class.java)).get()
        val row = add.findViewById<RecyclerView>(R.id.rv_instrument).rows().single()
        row.findViewById<EditText>(R.id.tv_name).setText("张奶奶")
        row.findViewById<EditText>(R.id.tv_phone).setText("1380000")
        add.findViewById<View>(R.id.tv_submit).tap()
        assertEquals("张奶奶的手机号格式不正确", lastToast())
        row.findViewById<EditText>(R.id.tv_phone).setText("13800000001")
        add.findViewById<View>(R.id.tv_submit).tap()
        runUntil { add.isFinishing }
        val added = members().single().asJsonObject
        assertEquals("张奶奶", added["name"].asString)

        val edit = AppHost.start(Intent(AppHost.app, FamilyEditActivity::class.java).putExtra("id", added["id"].asString)
            .putExtra("name", "张奶奶").putExtra("mobile", "13800000001")).get()
        edit.findViewById<RecyclerView>(R.id.rv_instrument).rows().single().findViewById<EditText>(R.id.tv_phone).setText("13900000002")
        edit.findViewById<View>(R.id.tv_submit).tap()
        runUntil { edit.isFinishing }
        assertEquals("13900000002", members().single().asJsonObject["mobile"].asString)

        val delete = AppHost.start(Intent(AppHost.app, FamilyEditActivity::class.java).putExtra("id", added["id"].asString)
            .putExtra("name", "张奶奶").putExtra("mobile", "13900000002")).get()
        delete.findViewById<RecyclerView>(R.id.rv_instrument).rows().single().findViewById<View>(R.id.tv_delect).tap()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPromptPositive).tap()
        runUntil { members().size() == 0 }
        assertEquals(0, members().size())
    }
}
