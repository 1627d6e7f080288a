/*
 * Loads the native-crypto library once, during class initialization, and exposes two native
 * methods returning a device id and a key. isLibraryLoaded reports whether loading succeeded; if
 * it did not, calling either native method throws UnsatisfiedLinkError.
 */
package com.landavan.lib_network;

import android.util.Log;

public class NativeCrypto {
    private static final String TAG = "NativeCrypto";
    private static boolean isLoaded = false;


    static {
        try {
            System.loadLibrary("native-crypto");
            isLoaded = true;
            Log.d(TAG, "✅ Native crypto library loaded successfully");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "❌ Failed to load native crypto library", e);
        }
    }

    /**
     * 检查so库是否加载成功
     */
    public static boolean isLibraryLoaded() {
        return isLoaded;
    }

    /**
     * 获取设备ID字符串（Native层生成）
     */
    public static native String getDeviceId(String secretKey, String uuid);

    /**
     * 获取密钥（Native层）
     */
    public static native String getSecretKey();

}
