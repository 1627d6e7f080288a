/*
 * Gives typed access to the fragment_fitmentv1 layout: a RelativeLayout root holding a
 * SmartRefreshLayout, a RecyclerView and an included layout wrapped in its own ItemEmptyv1Binding.
 * bind finds the include's root view by id, hands it to ItemEmptyv1Binding.bind, then looks up the
 * other two views. The first missing id becomes a NullPointerException naming it.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFitmentv1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included layout rather than a View, so the included views are reached
   * through that binding.
   */
  @NonNull
  public final ItemEmptyv1Binding includeView;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final RecyclerView rvInstrument;

  private FragmentFitmentv1Binding(@NonNull RelativeLayout rootView,
      @NonNull ItemEmptyv1Binding includeView, @NonNull SmartRefreshLayout mRefresh,
      @NonNull RecyclerView rvInstrument) {
    this.rootView = rootView;
    this.includeView = includeView;
    this.mRefresh = mRefresh;
    this.rvInstrument = rvInstrument;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitmentv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitmentv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fitmentv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitmentv1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeView;
      // Fetched as a plain View because only its presence is checked here; the typed lookups are
      // left to ItemEmptyv1Binding.bind.
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // Runs before mRefresh and rvInstrument are looked up, and outside the break path. Any
      // exception it throws propagates unchanged and is reported ahead of a missing mRefresh or
      // rv_instrument.
      ItemEmptyv1Binding binding_includeView = ItemEmptyv1Binding.bind(includeView);

      id = R.id.mRefresh;
      SmartRefreshLayout mRefresh = rootView.findViewById(id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      return new FragmentFitmentv1Binding((RelativeLayout) rootView, binding_includeView, mRefresh,
          rvInstrument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
