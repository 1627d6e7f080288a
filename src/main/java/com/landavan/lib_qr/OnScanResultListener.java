package com.landavan.lib_qr;

/**
 * Receives the text of the QR code the scan screen decoded.
 */
public interface OnScanResultListener {
    void onSuccess(String content);
}
