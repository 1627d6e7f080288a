package com.landavan.lib_util;

import android.content.Context;

import com.landavan.lib_util.utilcode.util.Utils;

import java.io.File;

public class FileUtils {

    /**
     * The app's folder of the given type on external storage (internal storage when there is
     * none), created if missing, as an absolute path.
     */
    public static String getDiskExternalPath(String type) {
        Context context = Utils.getApp();
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
