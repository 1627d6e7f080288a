/*
 * Covers both sides of the question flow. In one test a supervisor signs in, answers a waiting
 * question and signs out; in the other a user asks two supervisors with a photo and replies to an
 * answer. Questions are seeded and answered over HTTP through StandInUser, while the screens are
 * driven through AppHost, and until polls while loads settle. The helpers hold steps both tests
 * repeat: posting a reply, reading the visible rows, scrolling to a row, and accepting the latest
 * prompt dialog.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.Gallery
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.open
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.juhuang.host.until
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A supervisor signs in and answers in the supervisors' app; a user picks a supervisor and asks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuestionsTest {
    @Before
    fun init() {
        Utils.init(AppHost.app)
    }

    /**
     * Works on any page that has ed_search and tv_huifu: it waits for the success toast, then
     * asserts it so a timeout fails showing the actual toast.
     */
    private fun replyIn(page: Activity, words: String) {
        page.findViewById<EditText>(R.id.ed_search).setText(words)
        page.findViewById<View>(R.id.tv_huifu).tap()
        until { lastToast() == "回复成功" }
        assertEquals("回复成功", lastToast())
    }

    /** The rows of a list as it lies on the screen. */
    private fun RecyclerView.shown() = (0 until childCount).map { getChildAt(it) }

    /** The row that [match] accepts, scrolled to as a user scrolls a list down to it. */
    private fun RecyclerView.row(match: (View) -> Boolean): View {
        // Only laid-out children can be matched, so each position is scrolled to in turn and given
        // 100 ms to bind. The first match found is returned, and error is raised if no position
        // brings one into view.
        for (i in 0 until adapter!!.itemCount) {
            scrollToPosition(i)
            AppHost.run(100)
            shown().firstOrNull(match)?.let { return it }
        }
        error("no such row")
    }

    private fun confirm() {
        // Gives the prompt dialog 300 ms to appear before the latest dialog is read and accepted.
        AppHost.run(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPromptPositive).tap()
    }

    @Test
    fun supervisorSignsInAnswersAndSignsOut() {
        val asker = StandInUser(StandInUser.newPhone())
        // The question is addressed to supervisor 501, which is expected to be the supervisor who
        // signs in below with 13900000501 and shows as JL501.
        asker.data("wechat/selfCheckFeedback", """{"supervisorId":"501","title":"卫生间渗水","content":"墙角返潮怎么处理","username":"张先生","projectAddress":"幸福小区3栋","image":[]}""")

        val login = AppHost.start(Intent(AppHost.app, LoginUserActivity::class.java)).get()
        login.findViewById<EditText>(R.id.ed_phone).setText("13900000501")
        // The same verification code that RegisterUserTest uses for sign-in.
        login.findViewById<EditText>(R.id.ed_code).setText("123456")
        login.findViewById<View>(R.id.tv_login).tap()
        // The cast fails unless signing in opens HomeGroupActivity.
        val app = AppHost.next()!!.get() as HomeGroupActivity
        assertTrue(login.isFinishing)
        val waitingList = app.findViewById<RecyclerView>(R.id.rv_instrument)
        until { waitingList.adapter!!.itemCount > 0 && app.findViewById<View>(R.id.viewYi).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.viewYi).visibility)
        // The fixed supervisor's list can hold other questions, so the seeded one is found by
        // title, scrolling if needed.
        waitingList.row { it.text(R.id.tv_title) == "卫生间渗水" }.tap()
        val thread = AppHost.next()!!.get()
        until { thread.text(R.id.tv_fandetail) == "墙角返潮怎么处理" }
        assertEquals("墙角返潮怎么处理", thread.text(R.id.tv_fandetail))
        replyIn(thread, "先做闭水试验")

        app.findViewById<View>(R.id.navigation_me).tap()
        // tvName exists only once the me page is attached, so it is looked up null-safely through
        // the decor view before its text is compared.
        until { app.window.decorView.findViewById<View>(R.id.tvName)?.isShown == true && app.text(R.id.tvName) == "王监理" }
        assertEquals("王监理", app.text(R.id.tvName))
        assertEquals("工号:JL501", app.text(R.id.tvMessage))
        app.findViewById<View>(R.id.tvName).tap()
        val profile = AppHost.next()!!.get()
        assertEquals("13900000501", profile.text(R.id.tv_phone))
        assertEquals("JL501", profile.text(R.id.tv_sex))
        // The token is read before signing out so it can be tried again afterwards.
        val token = com.landavan.lib_util.utilcode.util.SPUtils.getInstance("TOKENData").getString("TOKEN")
        profile.findViewById<View>(R.id.tv_loginOut).tap()
        confirm()
        until { profile.isFinishing }
        assertEquals("退出登录成功", lastToast())
        // This start is recorded on the profile activity, so its own shadow is asked.
        assertEquals(LoginUserActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        // The token from before sign-out must now be refused with code 401.
        assertEquals(401, StandInUser.call("jianli/wechat/supervisorMessage/current", "{}", token)["code"].asInt)
    }

    /** In the question form, the supervisor list, the photo and the two confirmations, as a user asks. */
    private fun ask(mine: Activity, supervisor: String, title: String) {
        mine.findViewById<View>(R.id.tv_huifu).tap()
        val form = AppHost.next()!!.get()
        form.findViewById<View>(R.id.relative_description).tap()
        // The controller is kept, and get() is called on it again after the picker finishes.
        val select = AppHost.next()!!
        val list = select.get().findViewById<RecyclerView>(R.id.rv_instrument)
        // Exactly three supervisors are expected in the picker.
        until { list.adapter!!.itemCount == 3 }
        list.row { it.text(R.id.tvName) == supervisor }.findViewById<View>(R.id.ivSelect).tap()
        assertTrue(select.get().isFinishing)
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // result is passed to the form here; ed_description then shows the chosen name.
        shadowOf(form).receiveResult(select.get().intent, shadowOf(select.get()).resultCode, shadowOf(select.get()).resultIntent)
        assertEquals(supervisor, form.text(R.id.ed_description))
        form.findViewById<EditText>(R.id.ed_title).setText(title)
        form.findViewById<EditText>(R.id.ed_number).setText("张先生")
        form.findViewById<EditText>(R.id.ed_address).setText("幸福小区3栋")
        form.findViewById<EditText>(R.id.ed_questions).setText("$title 怎么处理")
        val photos = form.findViewById<RecyclerView>(R.id.rv_img)
        // The photo list starts with one child, which the test taps to open the picker that
        // Gallery.pick answers.
        until { photos.childCount == 1 }
        photos.getChildAt(0).tap()
        Gallery.pick(max = 9)
        form.findViewById<View>(R.id.tv_submit).tap()
        // Submitting asks for confirmation through the prompt dialog before the form finishes.
        confirm()
        until { form.isFinishing }
        assertEquals("提问成功", lastToast())
    }

    @Test
    fun userPicksSupervisorsAndAsksTwoQuestionsTheyAnswer() {
        Gallery.install()
        val photo = File(AppHost.app.cacheDir, "leak.png")
        // Writes a 40×40 PNG whose byte length is compared later with the uploaded image.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Gallery.photos.add(photo.path)
        val asker = StandInUser(StandInUser.newPhone())
        signIn(asker)
        val mine = open(QuestionsActivity::class.java)
        // The counter reads (0/30) before any question, and (2/30) once both questions were asked
        // and answered.
        until { mine.text(R.id.tv_huifu) == "有问必答(0/30)" }
        ask(mine, "李监理", "瓷砖空鼓")
        ask(mine, "赵监理", "柜门不平")

        // Each supervisor finds its question by title among up to 50 waiting ones. It checks that
        // the single image downloads with the same byte count as the local PNG, then answers over
        // HTTP.
        for ((phone, title) in listOf("13900000502" to "瓷砖空鼓", "13900000503" to "柜门不平")) {
            val supervisor = StandInUser(phone)
            val waiting = supervisor.data("jianli/wechat/selfCheckFeedback/selectAll?pageNum=1&pageSize=50", "{}").asJsonObject["list"].asJsonArray
            val question = waiting.map { it.asJsonObject }.single { it["title"].asString == title }
            assertEquals(photo.length(), question.let { supervisor.data("jianli/wechat/selfCheckFeedback/${it["id"].asString}", "{}") }
                .asJsonObject["images"].asJsonArray.single().asString.let { okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(it).build()).execute().use { r -> r.body!!.bytes().size.toLong() } })
            supervisor.data("jianli/wechat/selfCheckContent", """{"selfCheckId":"${question["id"].asString}","content":"$title 已看，明天上门"}""")
        }

        signIn(asker) // the supervisors above signed in over HTTP as StandInUser does
        val again = open(QuestionsActivity::class.java)
        until { again.text(R.id.tv_huifu) == "有问必答(2/30)" }
        // relative_02 switches the list to answered questions.
        again.findViewById<View>(R.id.relative_02).tap()
        val answeredList = again.findViewById<RecyclerView>(R.id.rv_instrument)
        until { answeredList.shown().size == 2 }
        val answered = answeredList.shown()
        // The answered rows are expected newest first, so 柜门不平 comes before 瓷砖空鼓.
        assertEquals(listOf("柜门不平", "瓷砖空鼓"), answered.map { it.text(R.id.tv_title) })
        assertEquals(listOf("已处理", "已处理"), answered.map { it.text(R.id.tv_state) })
        answeredList.shown()[1].tap()
        val detail = AppHost.next()!!.get()
        // Each detail row is read as tvFan:tvFandetail, for example 监理回复:瓷砖空鼓 已看，明天上门.
        val said = { detail.findViewById<RecyclerView>(R.id.rv_instrument).shown().map { it.text(R.id.tvFan) + ":" + it.text(R.id.tvFandetail) } }
        until { said().isNotEmpty() }
        assertEquals(listOf("监理回复:瓷砖空鼓 已看，明天上门"), said())
        replyIn(detail, "好的谢谢")
        // The user's reply must appear as a second row after the supervisor's.
        until { said().size == 2 }
        assertEquals(listOf("监理回复:瓷砖空鼓 已看，明天上门", "我回复:好的谢谢"), said())
    }
}
