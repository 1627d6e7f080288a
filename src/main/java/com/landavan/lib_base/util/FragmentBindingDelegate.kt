/*
 * Lazily creates a ViewBinding for a fragment's current view and caches it while that view lives.
 * The first read calls bind on requireView, stores the result and registers an observer on the
 * view lifecycle that clears the cache at ON_DESTROY. The next view therefore gets a fresh
 * binding, not one tied to a destroyed view.
 */
package com.landavan.lib_base.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(
    private val bind: (View) -> VB
) : ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            // requireView throws if this is read before the view is created or after it is gone.
            val viewBinding = bind(thisRef.requireView())
            // A view whose lifecycle is already destroyed gets a binding that is not kept.
            if (thisRef.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return viewBinding
            }
            binding = viewBinding
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    binding = null
                }
            })
        }
        return binding!!
    }

}
