/*
 * Checks QRScanner's album path end to end. A real QR PNG is written with ZXing, and the scan
 * screen is built from the Intent that QRScanner launched. The album entry is tapped, and the
 * resulting pick request is answered with the file's Uri. The decoded text must reach the listener
 * exactly once, and the scan activity must be finishing. NATIVE graphics mode makes the bitmap
 * pixel writes and PNG encoding real, so the image holds an actual code to decode.
 */
package com.landavan.lib_qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.landavan.juhuang.host.ViewsKt.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScannerTest {

    @Test
    public void albumImageIsDecodedAndHandedToTheListener() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File image = writeQrPng(app, "member:10086");
        List<String> results = new ArrayList<>();
        // setShowAlbumPick is the option this test relies on, because the album entry is tapped
        // below.
        QRScanner.getInstance()
                .setScanConfig(new ScanConfig().setShowFlashlight(true).setShowAlbumPick(true).setCameraAutoZoom(true))
                .setOnScanResultListener(results::add)
                .start(app);

        // start() only issues an Intent; Robolectric records it, and the activity is built from it
        // by hand.
        Intent scanIntent = shadowOf(app).getNextStartedActivity();
        Activity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        tap(findText((ViewGroup) scan.getWindow().getDecorView(), "相册"));
        // Tapping the entry starts an activity for a result; its Intent is captured so the reply
        // below is matched to that request.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // Answers as a gallery app would, with the PNG's file Uri as the data.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        assertEquals(List.of("member:10086"), results);
        // The scan screen closes itself after a successful decode.
        assertTrue(scan.isFinishing());
    }

    private static File writeQrPng(Application app, String text) throws Exception {
        // Encoding at 240x240 yields a matrix of that size, so each matrix cell maps to one bitmap
        // pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Set cells become black on a white background, the contrast a QR decoder reads.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(app.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            // Each subtree is searched once and its first match is returned; null comes back when
            // nothing matches.
            if (child instanceof ViewGroup) {
                View found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
