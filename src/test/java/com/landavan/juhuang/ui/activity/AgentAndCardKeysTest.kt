package com.landavan.juhuang.ui.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.StandInUser
import com.landavan.juhuang.host.lastToast
import com.landavan.juhuang.host.open
import com.landavan.juhuang.host.rows
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.signIn
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.host.text
import com.landavan.juhuang.host.until
import com.landavan.lib_util.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** An agent application approved with card keys, which the new agent makes and hands on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgentAndCardKeysTest {
    /**
     * Eleven digits built from the clock's last eight, unlike newPhone's counter, so each user
     * here gets its own number as long as the clock moves between calls.
     */
    private fun phone() = "137%08d".format(System.nanoTime() % 100_000_000)

    @Before
    fun init() {
        Utils.init(AppHost.app)
    }

    /**
     * The card counts sit under more in the user info reply, and the test reads canCardCount from
     * them.
     */
    private fun cardCounts(user: StandInUser) = user.data("api/user/info", "{}").asJsonObject["more"].asJsonObject

    @Test
    fun agentIsApprovedWithCardKeysAndHandsOneToADownline() {
        val upline = StandInUser(phone())
        val agent = StandInUser(phone(), upline.info["invite_code"].asString)
        val member = StandInUser(phone(), agent.info["invite_code"].asString)
        // The agent invites both member and other, which is why the agent's authorization list
        // later shows two users.
        val other = StandInUser(phone(), agent.info["invite_code"].asString)

        signIn(upline) // no one above to review it: the form stays open with what was typed
        val refused = open(AgentApplyFormActivity::class.java)
        refused.findViewById<EditText>(R.id.etName).setText("李四")
        refused.findViewById<EditText>(R.id.etPhone).setText("13800138001")
        refused.findViewById<EditText>(R.id.etWechat).setText("ls001")
        refused.findViewById<EditText>(R.id.etDescription).setText("想做代理")
        refused.findViewById<View>(R.id.btnSubmit).tap()
        until { lastToast() == "没有可处理申请的上级" }
        assertEquals("没有可处理申请的上级", lastToast())
        assertFalse(refused.isFinishing)

        signIn(agent)
        val form = open(AgentApplyFormActivity::class.java)
        form.findViewById<EditText>(R.id.etName).setText("张三")
        // A ten-digit phone is refused on the spot: the toast is asserted with no wait.
        form.findViewById<EditText>(R.id.etPhone).setText("1380013800")
        form.findViewById<View>(R.id.btnSubmit).tap()
        assertEquals("请输入正确的手机号码", lastToast())
        form.findViewById<EditText>(R.id.etPhone).setText("13800138000")
        form.findViewById<EditText>(R.id.etWechat).setText("zs001")
        form.findViewById<EditText>(R.id.etDescription).setText("想做代理")
        form.findViewById<View>(R.id.btnSubmit).tap()
        // until returns quietly when its time runs out, so the asserts after it are what fail.
        until { form.isFinishing }
        assertEquals("申请成功", lastToast())
        assertTrue(form.isFinishing)

        signIn(upline)
        val applications = open(AgentApplyActivity::class.java).findViewById<RecyclerView>(R.id.rvApplyList)
        until { applications.adapter!!.itemCount > 0 }
        val application = applications.rows().first()
        assertEquals("处理中", application.text(R.id.tvStatus))
        assertEquals("微信号:zs001", application.text(R.id.tvWechat))
        application.findViewById<View>(R.id.btnProcess).tap()
        val process = AppHost.next()!!.get()
        AppHost.run(500)
        // The process screen offers 5 by default, and after two taps of minus the backend reports
        // 7 for the upline and 13 for the agent.
        assertEquals("5", process.text(R.id.tvQuantity))
        process.findViewById<View>(R.id.btnMinus).tap()
        process.findViewById<View>(R.id.btnMinus).tap()
        process.findViewById<View>(R.id.btnConfirm).tap()
        until { process.isFinishing }
        assertEquals("授权成功", lastToast())
        assertEquals(7, cardCounts(upline)["canCardCount"].asInt)
        assertEquals(13, cardCounts(agent)["canCardCount"].asInt)

        signIn(agent)
        val cards = open(MyCardsActivity::class.java)
        // 13 cards wait for activation, the same number as the agent's canCardCount above.
        until { cards.text(R.id.tvPendingActivate) == "13" }
        assertEquals("13", cards.text(R.id.tvPendingActivate))
        cards.findViewById<View>(R.id.tvSheng).tap()
        val list = cards.findViewById<RecyclerView>(R.id.rvCards)
        until { list.adapter!!.itemCount > 0 }
        // Tapping tvSheng makes the cards, and the list filling is the sign that its request was
        // answered, so its toast is read only then.
        assertEquals("批量创建卡片成功", lastToast())
        val card = list.rows().first()
        assertEquals("未激活", card.text(R.id.tvStatus))
        val code = card.text(R.id.tvCardNo)
        card.tap()
        val auth = AppHost.next()!!.get()
        val users = auth.findViewById<RecyclerView>(R.id.rvUsers)
        // The list holds the agent's two downlines, with member first.
        until { users.adapter!!.itemCount == 2 }
        auth.findViewById<View>(R.id.btnConfirm).tap()
        // Confirming before anyone is picked is refused with a toast, which is checked at once.
        assertEquals("请选择要授权的用户", lastToast())
        val downline = users.rows().first()
        assertEquals("ID: ${member.info["user_id"].asString}", downline.text(R.id.tvId))
        downline.tap()
        // A search that no longer lists the picked downline leaves nobody picked.
        val search = auth.findViewById<EditText>(R.id.etSearch)
        search.setText(other.info["user_id"].asString)
        until { users.adapter!!.itemCount == 1 }
        auth.findViewById<View>(R.id.btnConfirm).tap()
        // runUntil returns false when its 3 seconds run out, so this proves the screen stayed
        // open.
        assertFalse(runUntil(3) { auth.isFinishing })
        search.setText("")
        // Clearing the search lists both downlines again, and the first row, member, is picked
        // anew.
        until { users.adapter!!.itemCount == 2 }
        users.rows().first().tap()
        auth.findViewById<View>(R.id.btnConfirm).tap()
        until { auth.isFinishing }
        assertEquals("授权成功", lastToast())
        // Member's own card list must hold just the one card, with the code read from the agent's
        // row.
        val held = member.data("v1/card/apiList?currentUserID=0", "{}").asJsonObject["list"].asJsonArray
        assertEquals(code, held.single().asJsonObject["code"].asString)
        // Handing one card on takes the agent from 13 to 12.
        assertEquals(12, cardCounts(agent)["canCardCount"].asInt)
    }
}
