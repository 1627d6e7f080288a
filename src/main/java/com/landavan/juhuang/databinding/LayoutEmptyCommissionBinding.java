/*
 * Wraps the layout_empty_commission layout around its FrameLayout root and keeps no references to
 * child views. The no-parent inflate delegates with a null parent and false, and both inflate
 * overloads end in bind's null check and cast.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class LayoutEmptyCommissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutEmptyCommissionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, so the optional addView below controls attachment. Asking for
    // attachment with a null parent throws.
    View root = inflater.inflate(R.layout.layout_empty_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCommissionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a FrameLayout.
    return new LayoutEmptyCommissionBinding((FrameLayout) rootView);
  }
}
