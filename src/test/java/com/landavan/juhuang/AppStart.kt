package com.landavan.juhuang

import android.view.View
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.WeChatHost
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import com.landavan.juhuang.ui.activity.RegisterGroupActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start (README "Run the app"): boots the app with the backend stand-in, launches the
 * launcher activity, lets the splash run out and prints each screen reached. Options:
 * -Dstart.png=true saves each screen as target/screenshots/NN-Activity.png (and a dialog shown over
 * it as NN-Activity-dialog.png);
 * -Dstart.login=wechat taps the WeChat button on the login screen and plays WeChat's part.
 * The last screen is shown again after each dialog over it is closed with its close button.
 * Not part of the normal test run (pom.xml excludes it); run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val png = System.getProperty("start.png") == "true"
    private var shown = 0
    private var last = ""

    @Test
    fun start() {
        println("backend stand-in: " + AppHost.backend.baseUrl)
        WeChatHost.install()
        var screen = AppHost.launch()
        while (true) {
            AppHost.run(1_000)
            show(screen.get())
            val activity = screen.get()
            if (System.getProperty("start.login") == "wechat" && activity is RegisterGroupActivity) {
                val button = activity.findViewById<View>(R.id.btnWechatLogin)
                runUntil { button.hasOnClickListeners() && button.isEnabled }
                button.tap()
                WeChatHost.takeAuthRequest()?.let { WeChatHost.answer(it, "host-code-1") }
            }
            screen = AppHost.next(15_000) ?: break
        }
        // What the last screen shows once the app has settled (e.g. a dialog it opened).
        show(screen.get())
        // Then the user closes each dialog it opens with its close button, once that shows.
        while (true) {
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: break
            val close = dialog.findViewById<View>(R.id.ivClose) ?: break
            if (!runUntil { close.isShown }) break
            close.tap()
            AppHost.run(1_000)
            if (dialog.isShowing) break
            show(screen.get())
        }
    }

    private fun show(activity: android.app.Activity) {
        val text = AppHost.describe(activity)
        if (text == last) return
        last = text
        println(text)
        if (!png) return
        val name = "%02d-%s".format(++shown, activity.javaClass.simpleName)
        println("   png: " + AppHost.savePng(activity.window.decorView, name))
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("   png: " + AppHost.savePng(it.window!!.decorView, "$name-dialog"))
        }
    }
}
