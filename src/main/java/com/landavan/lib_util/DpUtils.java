package com.landavan.lib_util;

import android.content.Context;

public class DpUtils {

    /**
     * dp to whole pixels for the context's screen density, rounded to nearest.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The count as HTML in the accent colour, for Html.fromHtml (e.g. the "12/500" length
     * counters).
     */
    public static String setImgText(int count) {
        return "<font color=\"#B50007\">" + count + "</font>";
    }
}
