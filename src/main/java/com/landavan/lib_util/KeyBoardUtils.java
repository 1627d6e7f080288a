/*
 * Fetches the clipboard system service and sets a one-item plain-text clip, labelled "text", as
 * the primary clip.
 */
package com.landavan.lib_util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class KeyBoardUtils {

    /**
     * Puts text on the system clipboard as plain text.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and then nothing is copied and no error is raised.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
