/*
 * Bridges a page's file request to an activity result. onShowFileChooser stores the page's
 * callback and starts the chooser intent, and the host activity must forward its onActivityResult
 * here so that the stored callback gets the parsed URIs and is cleared. At most one request is
 * pending at a time.
 */
package com.landavan.lib_webview.callback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Answers a page's file input: opens the system chooser the page asks for and hands the chosen
 * files back to the page.
 */
public class DefaultWebViewFileChooser {
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x3F1;
    private final Activity mActivity;
    private ValueCallback<Uri[]> mFilePathCallback;

    public DefaultWebViewFileChooser(Activity activity) {
        mActivity = activity;
    }

    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        // An earlier request that is still waiting is answered with null first, so it is not left
        // unanswered when a new one replaces it.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        try {
            mActivity.startActivityForResult(params.createIntent(), REQUEST_CODE_FILE_CHOOSER);
            return true;
        } catch (ActivityNotFoundException e) {
            mFilePathCallback = null;
            // Returning false tells WebView that this callback will not be invoked.
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || mFilePathCallback == null) {
            return;
        }
        // parseResult gives null for a result that is not RESULT_OK, which the page reads as no
        // file chosen.
        mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        mFilePathCallback = null;
    }
}
