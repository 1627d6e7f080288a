/*
 * Gives typed access to the toolbar and the RecyclerView of the activity_family_list layout, whose
 * root must be a LinearLayout. Both inflate overloads end in bind. bind looks each child up by id
 * in a fixed order and builds the holder only when every lookup succeeds, and throws otherwise.
 * The fields are final and set once in the private constructor, so a binding always points at one
 * inflated view tree.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityFamilyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvInstrument;

  private ActivityFamilyListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvInstrument) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.rvInstrument = rvInstrument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the root by hand keeps the parent's layout
    // params on the root, while the call still returns the root and not the parent. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyListBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its id.
    int id;
    missingId: {
      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      return new ActivityFamilyListBinding((LinearLayout) rootView, mToolbar, rvInstrument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
