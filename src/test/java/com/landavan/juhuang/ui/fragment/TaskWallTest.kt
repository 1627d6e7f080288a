package com.landavan.juhuang.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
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
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The task centre lists the task wall's tasks in the chosen order; a full task can't be joined, an open one shows its detail. */
@RunWith(RobolectricTestRunner::class)
class TaskWallTest {

    @Test
    fun tasksAreReorderedByRewardAndOnlyOpenOnesCanBeJoined() {
        Utils.init(AppHost.app)
        val user = StandInUser(StandInUser.newPhone())
        signIn(user)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TaskFragment()).commitNow()
        val tasks = host.findViewById<RecyclerView>(R.id.rv_money_task)
        // Returns an empty list while the adapter is not yet attached, so the polls can start
        // before the data arrives.
        fun titles() = tasks.adapter?.let { tasks.rows().map { it.text(R.id.tv_remark) } }.orEmpty()
        runUntil { titles() == listOf("下载并注册", "完成首笔实名认证", "关注公众号") }

        val orders = host.findViewById<RecyclerView>(R.id.rv_order_type)
        runUntil { orders.adapter?.itemCount == 3 }
        // The third order option moves "完成首笔实名认证" ahead of "下载并注册".
        orders.rows()[2].tap()
        runUntil { titles() == listOf("完成首笔实名认证", "下载并注册", "关注公众号") }
        // runUntil's result is not checked, so the order is asserted here.
        assertEquals(listOf("完成首笔实名认证", "下载并注册", "关注公众号"), titles())

        // After the reorder, row 0 is the full task, which only shows a toast.
        tasks.rows()[0].findViewById<View>(R.id.con_layout_item).tap()
        runUntil { lastToast() == "不可参与" }
        assertEquals("不可参与", lastToast())
        tasks.rows()[1].findViewById<View>(R.id.con_layout_item).tap()
        runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val detail = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("任务详情", detail.title)
        // The message puts the member id and the task id on two lines, e.g. "会员ID <id>\n任务ID 501".
        assertEquals("会员ID ${user.info["user_id"].asString}\n任务ID 501", detail.message)
    }
}
