package com.landavan.lib_screen;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.landavan.lib_screen.internal.CustomAdapt;
import com.landavan.lib_screen.internal.IAutoAdapt;

/**
 * Screen adaptation by density: the display metrics are set so that the design size in dp
 * spans the whole screen side, whatever the device's real density.
 */
public class AutoSizeManager {

    /**
     * Design width (dp) of screens that name no size of their own.
     */
    private static final float DESIGN_WIDTH_IN_DP = 375f;

    /**
     * Sets density, scaledDensity and densityDpi of resources for activity: an IAutoAdapt
     * activity is fitted to 375 dp of width, a CustomAdapt one to its own size along its chosen
     * side. Other activities are left alone. The user's font scale is kept.
     */
    public static void autoConvertActivity(Resources resources, Activity activity) {
        if (!(activity instanceof IAutoAdapt)) {
            return;
        }
        boolean baseOnWidth = true;
        float sizeInDp = DESIGN_WIDTH_IN_DP;
        if (activity instanceof CustomAdapt) {
            CustomAdapt custom = (CustomAdapt) activity;
            baseOnWidth = custom.isBaseOnWidth();
            sizeInDp = custom.getSizeInDp();
        }
        if (sizeInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int sidePx = baseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = sidePx / sizeInDp;
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
