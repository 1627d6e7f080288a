package com.landavan.juhuang.host

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.landavan.backend.BackendServer
import com.landavan.juhuang.network.HostUrl
import com.landavan.juhuang.ui.activity.RegisterGroupActivity
import com.landavan.lib_util.utilcode.util.SPUtils
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The device's part of a run in Robolectric: the backend stand-in on 127.0.0.1 with the app's base
 * URL pointed at it, the launcher start, the clock, the screens the app starts, and what they show.
 */
object AppHost {
    /**
     * One server per Robolectric sandbox: the app's Retrofit clients are singletons that keep the
     * first base URL they see.
     */
    private val server: BackendServer by lazy {
        BackendServer.start(0).also {
            HostUrl.HOST = it.baseUrl
            HostUrl.UPLOAD_HOST = it.baseUrl.removePrefix("http://").trimEnd('/')
        }
    }

    val backend: BackendServer get() = server.also { app }

    private var process: Application? = null

    /** This test's application; the first use in a test starts a fresh process (see [freshProcess]). */
    val app: Application
        get() = ApplicationProvider.getApplicationContext<Application>().also {
            if (it !== process) {
                process = it
                freshProcess(it)
            }
        }

    /**
     * Robolectric keeps the libraries' static state from test to test, where a device starts a
     * new process: utilcode's SPUtils would keep the last test's preferences and ARouter,
     * initialised once, would navigate from the first test's application.
     */
    private fun freshProcess(app: Application) {
        val prefs = SPUtils::class.java.getDeclaredField("SP_UTILS_MAP")
        prefs.isAccessible = true
        (prefs.get(null) as MutableMap<*, *>).clear()
        val context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        context.isAccessible = true
        context.set(null, app)
    }

    /**
     * Starts the activity the manifest names as launcher, as tapping the app icon (or opening an
     * invite link, [data]) does.
     */
    fun launch(data: Uri? = null): ActivityController<Activity> {
        backend
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        return start(intent.setData(data))
    }

    /** The login screen the splash leads to when nobody is signed in. */
    fun loginScreen(data: Uri? = null): RegisterGroupActivity {
        launch(data)
        return next()!!.get() as RegisterGroupActivity
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<Activity> {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Lets [millis] of app time pass in steps of [stepMillis], giving background requests real
     * time to answer between steps.
     */
    fun run(millis: Long, stepMillis: Long = 100) {
        var left = millis
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            left -= stepMillis
        }
    }

    /**
     * Runs until the app starts one of its own activities and starts it; gives up once [millis] of
     * app time and 10 s of real time (for the stand-in to answer on a loaded machine) have passed.
     */
    fun next(millis: Long = 10_000): ActivityController<Activity>? {
        var left = millis
        val end = System.nanoTime() + 10_000_000_000L
        while (left > 0 || System.nanoTime() < end) {
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                if (intent.component?.packageName == app.packageName) return start(intent)
            }
            run(100)
            left -= 100
        }
        return null
    }

    /**
     * Runs FileDownloader's download service as Android would in its own process, so that a
     * download the app starts reaches the stand-in.
     */
    fun bindFileDownloaderService() {
        val cls = FileDownloadService.SeparateProcessService::class.java
        val service = Robolectric.buildService(cls).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, cls), service.onBind(Intent(app, cls)))
    }

    /** The texts a user sees: every shown TextView's text (or hint when empty), in layout order. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) (v.text?.takeIf { it.isNotBlank() } ?: v.hint)?.let { out.add(it.toString().trim()) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out.filter { it.isNotEmpty() }
    }

    /** The screen as one block: activity class, its texts and those of a dialog shown over it. */
    fun describe(activity: Activity): String {
        val sb = StringBuilder("== ${activity.javaClass.name}\n")
        texts(activity.window.decorView).forEach { sb.append("   ").append(it).append('\n') }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            sb.append("   [dialog ${dialog.javaClass.simpleName}]\n")
            texts(dialog.window!!.decorView).forEach { sb.append("   ").append(it).append('\n') }
        }
        return sb.toString()
    }

    /** Saves [view] as target/screenshots/[name].png (needs native graphics). */
    fun savePng(view: View, name: String): File {
        val bmp = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
