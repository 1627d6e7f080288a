/*
 * start() enqueues a single request on a shared OkHttp client and returns at once with an id from
 * a process-wide counter. OkHttp's callback thread then checks the status, and writeBody streams
 * the body to the file in 8 KB chunks. Every outcome is handed to mainHandler. Each posted
 * callback reads listener only when it runs, so a listener set or cleared after start() still
 * takes effect, and events are dropped when none is set.
 */
package com.landavan.lib_network.load;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file with OkHttp:
 * {@code Downloader.create(url).setFilePath(path).setOnProgressListener(l).start()}.
 * Progress is reported at most every 100 ms and once at the end; the listener runs on the main
 * thread.
 */
public class Downloader {

    /**
     * One client serves every download, so all downloads share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Ids start at 1 and go up by one for each start() call, across all instances; getAndIncrement
     * keeps them distinct across threads.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private String filePath;
    private OnDownloadListener listener;

    private Downloader(String url) {
        this.url = url;
    }

    public static Downloader create(String url) {
        return new Downloader(url);
    }

    /**
     * Where the file is written; missing parent folders are created.
     */
    public Downloader setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public Downloader setOnProgressListener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the download in the background and returns its id. A bad URL or a missing file path
     * is reported through onFailure.
     */
    public long start() {
        // The id is taken before validation, so a start() that fails at once still uses up and
        // returns an id.
        long id = NEXT_ID.getAndIncrement();
        Request request;
        try {
            // A missing path is turned into an exception here so that it takes the same failure
            // route as a malformed URL.
            if (filePath == null) {
                throw new IllegalStateException("No file path set");
            }
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-HTTP URL,
            // which the catch below passes to onFailure.
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            // The failure is posted, not thrown, so even an immediate error reaches the caller
            // through the listener on the main thread.
            postFailure(e);
            return id;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the body stream, on success
                // and on every caught exception.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A status outside 200 to 299, e.g. 404, becomes IOException "HTTP 404"
                        // and reaches onFailure like a network error, before any file is opened.
                        throw new IOException("HTTP " + r.code());
                    }
                    // writeBody runs on OkHttp's callback thread, so disk writes stay off the main
                    // thread. Its final progress post is queued before this success post on the
                    // same handler, so the last onProgress arrives before onSuccess.
                    File file = writeBody(r.body());
                    mainHandler.post(() -> {
                        if (listener != null) {
                            listener.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // Also catches write errors thrown by writeBody; the partly written file is
                    // not deleted.
                    postFailure(e);
                }
            }
        });
        return id;
    }

    private File writeBody(ResponseBody body) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Fails before any byte is read when the parent folder is missing and mkdirs cannot create
        // it.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        // contentLength is -1 when the server sends no length, for example with a chunked body,
        // and that -1 is passed on as total in the interim progress calls.
        long total = body.contentLength();
        long read = 0;
        // Starting at 0 while elapsedRealtime counts from boot means the first chunk in practice
        // always triggers a report.
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        // FileOutputStream truncates any existing file at the path, and both streams are closed
        // before the final progress post.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                long now = SystemClock.elapsedRealtime();
                // Time-based throttle: if 8 KB chunks arrive every 10 ms, roughly one chunk in ten
                // posts progress, at about 0, 100 and 200 ms.
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(read, total);
                }
            }
        }
        // Final report: an unknown length is replaced by the bytes read, so the last call shows
        // 5000 of 5000 instead of 5000 of -1. It can repeat a throttled report that already
        // covered every byte.
        postProgress(read, total < 0 ? read : total);
        return file;
    }

    private void postProgress(long read, long total) {
        // read and total are copied into the lambda when it is posted, so later chunks do not
        // change what this callback shows.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onProgress(read, total);
            }
        });
    }

    private void postFailure(Throwable e) {
        mainHandler.post(() -> {
            // The listener is read when the message runs, not when it was posted.
            if (listener != null) {
                listener.onFailure(e);
            }
        });
    }
}
