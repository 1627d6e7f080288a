package com.landavan.lib_qr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the scan screen with the given options; the decoded text goes to the listener and the
 * screen closes.
 */
public class QRScanner {
    private static final QRScanner INSTANCE = new QRScanner();
    private ScanConfig mScanConfig = new ScanConfig();
    private OnScanResultListener mOnScanResultListener;

    private QRScanner() {
    }

    public static QRScanner getInstance() {
        return INSTANCE;
    }

    public QRScanner setScanConfig(ScanConfig scanConfig) {
        mScanConfig = scanConfig == null ? new ScanConfig() : scanConfig;
        return this;
    }

    public QRScanner setOnScanResultListener(OnScanResultListener listener) {
        mOnScanResultListener = listener;
        return this;
    }

    public void start(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    ScanConfig getScanConfig() {
        return mScanConfig;
    }

    void dispatchResult(String content) {
        OnScanResultListener listener = mOnScanResultListener;
        mOnScanResultListener = null;
        if (listener != null) {
            listener.onSuccess(content);
        }
    }
}
