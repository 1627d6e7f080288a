/*
 * Drives BizModel's announcement request against a MockWebServer that HostUrl.HOST is pointed at,
 * then checks both the parsed reply and the raw request the server recorded. Each test queues
 * canned replies first and waits on the app's own RxObserver through await, which pumps the main
 * looper.
 */
package com.landavan.juhuang.network

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.Utils
import io.reactivex.rxjava3.core.Observable
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Every screen's request goes through GankClient: envelope, session headers, and a failure as ErrorBean. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GankClientTest {
    /**
     * As a JUnit rule the server is started before each test and shut down after it, so each test
     * gets a fresh port and an empty queue.
     */
    @get:Rule
    val server = MockWebServer()

    /** Tests of one sandbox share HostUrl.HOST; the others expect it back. */
    private val host = HostUrl.HOST

    @After
    fun restoreHost() {
        // HOST outlives the test, so without this the next test in the sandbox would send to a
        // server that is already shut down.
        HostUrl.HOST = host
    }

    @Test
    fun announcementRequestCarriesTheSessionAndAServerErrorReachesTheObserver() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        // Points the client at this test's server, and the path assert below shows requests land
        // as /api/announcement/list.
        HostUrl.HOST = server.url("/").toString()
        SPUtils.getInstance("TOKENData").put("TOKEN", "tok-1")
        // Token and device id are stored where the client reads them, and they come back as the
        // Authorization and device-id headers checked below.
        SPUtils.getInstance("deviceID").put("deviceIDName", "dev-9")
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":[{"id":7,"title":"维护通知","urgency":3}]}"""))
        // Replies are served in queue order: the first call gets the 200 envelope, and the second
        // gets the 500.
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":500,"msg":"服务维护中"}"""))

        @Suppress("UNCHECKED_CAST")
        val envelope = await(BizModel().announcementList) as GankBaseBean<List<AnnouncementItem>>
        assertTrue(envelope.isSuccess)
        assertEquals(AnnouncementItem(id = 7, title = "维护通知", urgency = 3), envelope.data.single())

        val sent = server.takeRequest()
        assertEquals("/api/announcement/list", sent.path)
        assertEquals("Bearer tok-1", sent.getHeader("Authorization"))
        assertEquals("dev-9", sent.getHeader("device-id"))
        assertEquals("0", sent.getHeader("os"))
        // Without the native key library the body goes out as plain JSON.
        assertEquals("{}", sent.body.readUtf8())

        // A second read of announcementList draws the queued 500, and its JSON code and msg reach
        // onFailure inside an ErrorBean flagged as a network error.
        val error = await(BizModel().announcementList) as ErrorBean
        assertEquals(500, error.code())
        assertEquals("服务维护中", error.msg())
        assertTrue(error.isNetError())
    }

    @Test
    fun aReplyTheServerCompressesIsReadAsJson() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        HostUrl.HOST = server.url("/").toString()
        val zipped = Buffer()
        GzipSink(zipped).buffer().use { it.writeUtf8("""{"code":200,"msg":"ok","data":[{"id":8,"title":"升级"}]}""") }
        // The body is gzip bytes with a matching Content-Encoding header, so the assert below
        // holds only if the reply is inflated before it is parsed.
        server.enqueue(MockResponse().setBody(zipped).addHeader("Content-Encoding", "gzip"))

        @Suppress("UNCHECKED_CAST")
        val envelope = await(BizModel().announcementList) as GankBaseBean<List<AnnouncementItem>>
        assertEquals("升级", envelope.data.single().title)
    }

    /** Subscribes the app's RxObserver and runs the main looper until it has a result. */
    private fun <T : Any> await(call: Observable<T>): Any {
        var result: Any? = null
        call.subscribe(object : RxObserver<T>() {
            override fun onSuccess(data: T) {
                result = data
            }

            override fun onFailure(error: ErrorBean) {
                result = error
            }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            // Idling runs whatever is posted to the main looper, where the observer's callbacks
            // are awaited, and the 10 ms sleep gives the network time between idles, for up to 10
            // seconds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If neither callback fired within 10 seconds, result is still null and this throws.
        return result!!
    }
}
