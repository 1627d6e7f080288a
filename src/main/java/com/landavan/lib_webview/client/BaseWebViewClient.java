/*
 * Decides for each navigation whether the WebView loads the URL itself or sends it out as an
 * ACTION_VIEW intent from the WebView's context. Start, finish and main-frame error events are
 * forwarded to an optional IWebViewCallBack, which may be null.
 */
package com.landavan.lib_webview.client;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landavan.lib_webview.callback.IWebViewCallBack;

/**
 * Keeps http(s) pages in the WebView and hands other schemes (weixin://, alipays://, tel: ...)
 * to the app that handles them. Reports page progress to the callback, if there is one.
 */
public class BaseWebViewClient extends WebViewClient {
    private final WebView mWebView;
    private final IWebViewCallBack mCallBack;

    public BaseWebViewClient(WebView webView, IWebViewCallBack callBack) {
        mWebView = webView;
        mCallBack = callBack;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            // NEW_TASK is added because the WebView's context need not be an activity; a scheme
            // that no app handles throws ActivityNotFoundException, which is caught below.
            mWebView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // no app for this scheme: the page stays where it is
        }
        // true in both cases: the WebView never loads a non-http(s) URL itself, even when no app
        // took it.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mCallBack != null) {
            mCallBack.pageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mCallBack != null) {
            mCallBack.pageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Subresource errors such as failed images or scripts are ignored; only a failed main page
        // reaches the callback, with its description turned into a String.
        if (mCallBack != null && request.isForMainFrame()) {
            mCallBack.onError(error.getErrorCode(), String.valueOf(error.getDescription()));
        }
    }
}
