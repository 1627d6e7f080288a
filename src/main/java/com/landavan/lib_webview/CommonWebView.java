/*
 * Turns on JavaScript, DOM storage, wide viewport with overview zoom-out and compatibility mixed
 * content when constructed. Once registered as a lifecycle observer it passes resume and pause
 * straight to the WebView, and on destroy it unregisters itself, stops loading and tears the view
 * down.
 */
package com.landavan.lib_webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * WebView with the settings the app's pages need. Added as a lifecycle observer it pauses,
 * resumes and is destroyed with its screen.
 */
public class CommonWebView extends WebView implements LifecycleEventObserver {

    public CommonWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an https page load some http subresources, such as images, that
        // MIXED_CONTENT_NEVER_ALLOW would block.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregistering before destroy() keeps the lifecycle from holding a reference to the
            // destroyed view.
            owner.getLifecycle().removeObserver(this);
            stopLoading();
            destroy();
        }
    }
}
