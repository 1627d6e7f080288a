/*
 * Wraps the activity_fitment_search layout so callers reach its search field, two image views,
 * inner LinearLayout, refresh layout, toolbar and RecyclerView through typed final fields instead
 * of repeated lookups. Both inflate methods end in bind, and a caller holding an already inflated
 * tree can call bind directly. bind resolves every view before the private constructor runs, so a
 * returned instance never holds a null field. getRoot then hands back the same outer LinearLayout
 * the tree was bound from.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFitmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout linearView;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvInstrument;

  private ActivityFitmentSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch, @NonNull LinearLayout linearView,
      @NonNull SmartRefreshLayout mRefresh, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvInstrument) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.linearView = linearView;
    this.mRefresh = mRefresh;
    this.mToolbar = mToolbar;
    this.rvInstrument = rvInstrument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFitmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached anywhere,
    // so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFitmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type, but false
    // stops it attaching; attaching here would make inflate return the parent instead of the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_fitment_search, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since the view is added directly to it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFitmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id before searching, so after a break id still holds the one that
      // failed; with iv_clear and mRefresh both absent, iv_clear is reported because it is checked
      // first.
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.linear_view;
      LinearLayout linearView = rootView.findViewById(id);
      if (linearView == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SmartRefreshLayout mRefresh = rootView.findViewById(id);
      if (mRefresh == null) {
        break missingId;
      }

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

      // The root must itself be a LinearLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new ActivityFitmentSearchBinding((LinearLayout) rootView, edSearch, ivClear, ivSearch,
          linearView, mRefresh, mToolbar, rvInstrument);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name
    // form, e.g. a missing list gives a name ending in id/rv_instrument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
