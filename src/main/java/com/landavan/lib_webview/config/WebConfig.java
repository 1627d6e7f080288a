package com.landavan.lib_webview.config;

import com.landavan.lib_webview.callback.IWebViewCallBack;

/**
 * Options of a web screen: the callback told about page loading.
 */
public class WebConfig {
    private IWebViewCallBack webViewCallBack;

    public IWebViewCallBack getWebViewCallBack() {
        return webViewCallBack;
    }

    public void setWebViewCallBack(IWebViewCallBack webViewCallBack) {
        this.webViewCallBack = webViewCallBack;
    }
}
