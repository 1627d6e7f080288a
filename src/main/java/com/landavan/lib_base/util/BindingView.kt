@file:JvmName("BindingView")

package com.landavan.lib_base.util

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Binds the fragment's view on first read (see FragmentBindingDelegate for the view lifetime).
 */
fun <VB : ViewBinding> Fragment.bindingView(bind: (View) -> VB): ReadOnlyProperty<Fragment, VB> =
    FragmentBindingDelegate(bind)

/**
 * Same as the extension form, for the given fragment, whatever object holds the property.
 */
@JvmName("bindingViewOf")
fun <VB : ViewBinding> bindingView(fragment: Fragment, bind: (View) -> VB): ReadOnlyProperty<Any?, VB> {
    val delegate = FragmentBindingDelegate(bind)
    return ReadOnlyProperty { _, property -> delegate.getValue(fragment, property) }
}

/**
 * The first read inflates the binding and makes its root the activity's content view.
 */
fun <VB : ViewBinding> Activity.bindingView(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater).also { setContentView(it.root) } }

/**
 * Like the form above, with VB's static inflate(LayoutInflater) found by reflection.
 */
inline fun <reified VB : ViewBinding> Activity.bindingView(): Lazy<VB> = bindingView { inflater ->
    VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
}

/**
 * The first read inflates the binding and makes its root the dialog's content view.
 */
fun <VB : ViewBinding> Dialog.bindingView(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater).also { setContentView(it.root) } }
