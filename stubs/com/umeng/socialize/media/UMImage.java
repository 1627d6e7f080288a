// Stand-in for the Umeng share SDK's share image (a drawable resource here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public enum CompressStyle {
        SCALE
    }
}
