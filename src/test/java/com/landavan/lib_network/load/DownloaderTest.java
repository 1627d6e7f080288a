/*
 * Runs Downloader against a JDK HttpServer on a free loopback port. The server has /app.apk, a
 * 100,000-byte file filled with 7s, and /missing.apk, a 404 with no body. Result collects the
 * listener callbacks. await polls until success or failure arrives, idling the main looper so
 * callbacks posted there can run. One test checks that the file lands in a folder that does not
 * exist yet, with matching bytes and full progress. The other checks that an HTTP error comes back
 * as a failure.
 */
package com.landavan.lib_network.load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * The fixed size lets the success test compare the final progress against apk.length.
     */
    private final byte[] apk = new byte[100_000];

    @Before
    public void startServer() throws Exception {
        Arrays.fill(apk, (byte) 7);
        // Port 0 lets the system choose a free port; url() reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            // Announces the exact length, so the client has a total that progress can reach.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.createContext("/missing.apk", exchange -> {
            // A length of -1 tells HttpServer there is no response body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static class Result implements OnDownloadListener {
        /**
         * Set to -1 until the first progress callback, so a test can tell whether progress was
         * ever reported.
         */
        long lastRead = -1;
        long lastTotal = -1;
        File file;
        Throwable failure;

        @Override
        public void onProgress(long readBytes, long totalBytes) {
            lastRead = readBytes;
            lastTotal = totalBytes;
        }

        @Override
        public void onSuccess(File file) {
            this.file = file;
        }

        @Override
        public void onFailure(Throwable e) {
            failure = e;
        }

        /**
         * Either callback ends the download, so await stops on whichever comes first.
         */
        boolean done() {
            return file != null || failure != null;
        }
    }

    private void await(Result result) throws InterruptedException {
        // The ten-second cap ends the wait if no callback ever arrives, and the assertions that
        // follow then fail instead of the test hanging.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!result.done() && System.nanoTime() < deadline) {
            Thread.sleep(20);
            // Callbacks posted to the main thread run only when Robolectric's main looper is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void writesFileIntoNewFolderAndReportsFullProgress() throws Exception {
        // The test folder does not exist yet, so the download has to create the parent directory
        // itself.
        File target = new File(folder.getRoot(), "test/IMG_YYY1.APK");
        Result result = new Result();

        Downloader.create(url("/app.apk")).setFilePath(target.getPath()).setOnProgressListener(result).start();
        await(result);

        assertNotNull(result.file);
        assertArrayEquals(apk, Files.readAllBytes(result.file.toPath()));
        // Final progress reports all 100,000 bytes, both as read and as total.
        assertEquals(apk.length, result.lastRead);
        assertEquals(apk.length, result.lastTotal);
    }

    @Test
    public void httpErrorIsReportedAsFailure() throws Exception {
        Result result = new Result();

        Downloader.create(url("/missing.apk")).setFilePath(new File(folder.getRoot(), "x.apk").getPath())
                .setOnProgressListener(result).start();
        await(result);

        // Only a failure is expected; no file is delivered for a 404.
        assertTrue(result.failure != null && result.file == null);
    }
}
