package com.landavan.lib_webview.callback;

/**
 * Told by BaseWebViewClient when a page starts, finishes or fails to load.
 */
public interface IWebViewCallBack {
    void pageStarted(String url);

    void pageFinished(String url);

    void onError(int errorCode, String description);
}
