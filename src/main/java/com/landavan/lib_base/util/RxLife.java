package com.landavan.lib_base.util;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.landavan.lib_base.view.IBaseView;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * AutoDispose converters for {@code observable.to(...)}, so a request stops delivering once its
 * screen is gone.
 */
public class RxLife {

    /**
     * The subscription lives until the view is destroyed, so a request started before the screen
     * pauses (e.g. while an ad page is on top) still delivers its result.
     */
    public static <T> AutoDisposeConverter<T> bindLifecycle(IBaseView view) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * The subscription ends at the event matching the one it started in (started while resumed,
     * disposed on pause; started in onCreate, disposed on destroy). An activity without a
     * lifecycle gives an unbound subscription.
     */
    public static <T> AutoDisposeConverter<T> bindLifecycleAuto(Activity activity) {
        if (activity instanceof LifecycleOwner) {
            return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) activity));
        }
        return AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
    }
}
