package com.landavan.lib_base.util;

import android.graphics.Bitmap;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.king.zxing.util.CodeUtils;

import java.util.HashMap;
import java.util.Map;

public class ZXingUtil {

    /**
     * A square QR code bitmap of size x size pixels, with zxing-lite's default quiet zone.
     */
    public static Bitmap createQRCode(String content, int size) {
        return CodeUtils.createQRCode(content, size);
    }

    /**
     * With noMargin the quiet zone around the code is dropped, so small codes use the whole
     * bitmap.
     */
    public static Bitmap createQRCode(String content, int size, boolean noMargin) {
        if (!noMargin) {
            return createQRCode(content, size);
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        return CodeUtils.createQRCode(content, size, null, 0f, hints);
    }
}
