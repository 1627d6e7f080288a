package com.landavan.juhuang.ui.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.open
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.juhuang.host.until
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Jobs 35 and 37: a supervisor answers a question in the supervisors' app and signs out; the asker replies. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuestionsTest {
    @Before
    fun init() {
        Utils.init(AppHost.app)
    }

    private fun replyIn(page: android.app.Activity, words: String) {
        page.findViewById<EditText>(R.id.ed_search).setText(words)
        page.findViewById<View>(R.id.tv_huifu).performClick()
        until { lastToast() == "回复成功" }
        assertEquals("回复成功", lastToast())
    }

    @Test
    fun supervisorAnswersAndTheAskerReplies() {
        val asker = StandInUser("135%08d".format(System.nanoTime() % 100_000_000))
        asker.data("wechat/selfCheckFeedback", """{"supervisorId":"501","title":"卫生间渗水","content":"墙角返潮怎么处理","username":"张先生","projectAddress":"幸福小区3栋","image":[]}""")

        val supervisor = StandInUser("13900000501")
        SPUtils.getInstance("TOKENData").put("TOKEN", supervisor.token)
        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", supervisor.data("jianli/wechat/supervisorMessage/current", "{}").toString())
        val app = open(HomeGroupActivity::class.java)
        val waitingList = app.findViewById<RecyclerView>(R.id.rv_instrument)
        until { waitingList.adapter!!.itemCount > 0 && app.findViewById<View>(R.id.viewYi).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.viewYi).visibility)
        val waiting = waitingList.rows().first { it.text(R.id.tv_title) == "卫生间渗水" }
        waiting.performClick()
        val thread = AppHost.next()!!.get()
        until { thread.text(R.id.tv_fandetail) == "墙角返潮怎么处理" }
        assertEquals("墙角返潮怎么处理", thread.text(R.id.tv_fandetail))
        replyIn(thread, "先做闭水试验")
        app.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_me
        AppHost.run(500)
        assertEquals("王监理", app.text(R.id.tvName))
        app.findViewById<View>(R.id.tvName).performClick()
        val profile = AppHost.next()!!.get()
        profile.findViewById<View>(R.id.tv_loginOut).performClick()
        AppHost.run(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPromptPositive).tap()
        until { profile.isFinishing }
        assertEquals("退出登录成功", lastToast())
        assertEquals(LoginUserActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        assertEquals(401, StandInUser.call("jianli/wechat/supervisorMessage/current", "{}", supervisor.token)["code"].asInt)

        signIn(asker)
        val mine = open(QuestionsActivity::class.java)
        until { mine.text(R.id.tv_huifu) == "有问必答(1/30)" }
        assertEquals("有问必答(1/30)", mine.text(R.id.tv_huifu))
        mine.findViewById<View>(R.id.relative_02).performClick()
        val mineList = mine.findViewById<RecyclerView>(R.id.rv_instrument)
        until { mineList.adapter!!.itemCount == 1 }
        val answered = mineList.rows().single()
        assertEquals("已处理", answered.text(R.id.tv_state))
        answered.performClick()
        val detail = AppHost.next()!!.get()
        val said = { detail.findViewById<RecyclerView>(R.id.rv_instrument).rows().map { it.text(R.id.tvFan) + ":" + it.text(R.id.tvFandetail) } }
        until { said().isNotEmpty() }
        assertEquals(listOf("监理回复:先做闭水试验"), said())
        replyIn(detail, "好的谢谢")
        until { said().size == 2 }
        assertEquals(listOf("监理回复:先做闭水试验", "我回复:好的谢谢"), said())
    }
}
