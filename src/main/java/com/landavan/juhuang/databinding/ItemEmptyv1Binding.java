/*
 * Wraps the item_emptyv1 layout and exposes no child views, so the binding carries only its
 * LinearLayout root. Inflation follows the same inflate-then-bind path as the other item bindings.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemEmptyv1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemEmptyv1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emptyv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyv1Binding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at run time. A null argument is therefore
    // rejected here explicitly rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyv1Binding((LinearLayout) rootView);
  }
}
