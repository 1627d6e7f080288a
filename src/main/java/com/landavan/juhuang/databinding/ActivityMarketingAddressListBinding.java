/*
 * Wraps the address-list screen layout so callers reach its toolbar, list, add-address text and
 * empty-state text as typed final fields instead of repeated lookups. Either inflate method builds
 * the view tree from the layout resource and hands the root to bind. bind resolves each child once
 * and throws if any is absent. The fields never change after construction, so one instance stays
 * tied to the root it was bound from.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityMarketingAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMarketingAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar mToolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddAddress, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.recyclerView = recyclerView;
    this.tvAddAddress = tvAddAddress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with false lets the inflater build layout params for the root
    // without adding it. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_marketing_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingAddressListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAddAddress;
      TextView tvAddAddress = rootView.findViewById(id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMarketingAddressListBinding((ConstraintLayout) rootView, mToolbar,
          recyclerView, tvAddAddress, tvEmpty);
    }
    // Only the first absent id in lookup order is reported, e.g. "com.landavan.juhuang:id/tvEmpty"
    // when just that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
