// Stand-in for the Umeng U-Link (deep link) SDK.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/** Reads the link the app was opened with; there is no server to match installs against. */
public class MobclickLink {

    /** Hands the link's path and query parameters (e.g. pid) to onLink; a missing link reports onError. */
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (uri == null) {
            main.post(() -> listener.onError("uri is null"));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                params.put(name, value == null ? "" : value);
            }
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        main.post(() -> listener.onLink(path, params));
    }

    /** No install was matched: onInstall gets empty parameters and an empty link. */
    public static void getInstallParams(Context context, UMLinkListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(new HashMap<>(), Uri.EMPTY));
    }
}
