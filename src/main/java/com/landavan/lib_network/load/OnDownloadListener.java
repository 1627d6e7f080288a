package com.landavan.lib_network.load;

import java.io.File;

/**
 * Download callbacks, all on the main thread.
 */
public interface OnDownloadListener {

    void onProgress(long readBytes, long totalBytes);

    void onSuccess(File file);

    void onFailure(Throwable e);
}
