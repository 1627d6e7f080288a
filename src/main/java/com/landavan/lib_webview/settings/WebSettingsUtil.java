package com.landavan.lib_webview.settings;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebSettingsUtil {

    /**
     * Adds the text to the end of the WebView's user agent, once.
     */
    public static void appendUserAgent(WebView webView, String userAgent) {
        WebSettings settings = webView.getSettings();
        String current = settings.getUserAgentString();
        if (current == null) {
            settings.setUserAgentString(userAgent);
        } else if (!current.contains(userAgent)) {
            settings.setUserAgentString(current + " " + userAgent);
        }
    }
}
