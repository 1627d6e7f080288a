/*
 * Checks the screen fitting that BaseActivity applies. A plain activity gets a density that makes
 * the screen width 375 dp, with densityDpi set to density times 160. An activity implementing
 * CustomAdapt, with isBaseOnWidth false and a size of 640, is fitted so that its height spans 640
 * dp instead. metricsOf starts each activity under an AppCompat theme and reads its resources'
 * display metrics after setup.
 */
package com.landavan.lib_screen;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;

import com.landavan.juhuang.base.BaseActivity;
import com.landavan.lib_base.mediator.EmptyMediator;
import com.landavan.lib_screen.internal.CustomAdapt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AutoSizeManagerTest {

    public static class PlainActivity extends BaseActivity<EmptyMediator> {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void initialize() {
        }
    }

    public static class TallDesignActivity extends PlainActivity implements CustomAdapt {
        @Override
        public boolean isBaseOnWidth() {
            return false;
        }

        @Override
        public float getSizeInDp() {
            return 640f;
        }
    }

    private static DisplayMetrics metricsOf(Class<? extends BaseActivity<?>> cls) {
        ActivityController<? extends BaseActivity<?>> controller = Robolectric.buildActivity(cls);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get().getResources().getDisplayMetrics();
    }

    @Test
    public void screenIsFittedTo375dpOfWidth() {
        DisplayMetrics metrics = metricsOf(PlainActivity.class);

        // For example, a screen 1080 pixels wide gives a density of 2.88; the tolerance absorbs
        // float rounding.
        assertEquals(metrics.widthPixels / 375f, metrics.density, 1e-4f);
        // The int cast truncates, so a density of 2.88 gives a densityDpi of 460 rather than 461.
        assertEquals((int) (metrics.density * 160), metrics.densityDpi);
    }

    @Test
    public void customScreenIsFittedToItsOwnSizeAlongItsSide() {
        DisplayMetrics metrics = metricsOf(TallDesignActivity.class);

        assertEquals(metrics.heightPixels / 640f, metrics.density, 1e-4f);
    }
}
