/*
 * Maps the activity_instrument_search layout, under a RelativeLayout root, to typed references.
 * bind resolves eight required ids in field order and wraps the view with id includeView in an
 * ItemEmptyBinding; inflate feeds each freshly inflated root into bind. A returned instance always
 * has every field set, and a missing id ends in a NullPointerException that names it.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInstrumentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edSearch;

  /**
   * Typed as ItemEmptyBinding, a different binding type from the one ActivityInstrumentBinding
   * uses for its own includeView.
   */
  @NonNull
  public final ItemEmptyBinding includeView;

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

  /**
   * Called only from bind once every lookup has returned a view.
   */
  private ActivityInstrumentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edSearch, @NonNull ItemEmptyBinding includeView,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch, @NonNull LinearLayout linearView,
      @NonNull SmartRefreshLayout mRefresh, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvInstrument) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.includeView = includeView;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.linearView = linearView;
    this.mRefresh = mRefresh;
    this.mToolbar = mToolbar;
    this.rvInstrument = rvInstrument;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstrumentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstrumentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root; attaching,
    // if requested, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_instrument_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstrumentSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.includeView;
      // The presence check comes before ItemEmptyBinding.bind, which takes the view itself; a
      // missing include stops here with R.id.includeView as the reported id.
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      ItemEmptyBinding binding_includeView = ItemEmptyBinding.bind(includeView);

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

      // Reached only when none of the eight lookups broke out of the block.
      return new ActivityInstrumentSearchBinding((RelativeLayout) rootView, edSearch,
          binding_includeView, ivClear, ivSearch, linearView, mRefresh, mToolbar, rvInstrument);
    }
    // Converts the failed id to its package:id/entry name, for example an entry of iv_clear when
    // that view is absent, and reports only that first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
