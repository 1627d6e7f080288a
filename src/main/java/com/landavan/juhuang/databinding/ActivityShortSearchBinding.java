/*
 * Binds the activity_short_search layout, which has a RelativeLayout root. bind finds an EditText,
 * the included block under R.id.includeView (wrapped as ItemEmptyBinding), and six more views in a
 * fixed order, then builds the binding. Both inflate overloads funnel into bind. If any id is
 * absent, no binding is made and a NullPointerException names the first missing id.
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

public final class ActivityShortSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from ed_search, the first id bind tries, so a layout lacking it fails before anything
   * else is examined.
   */
  @NonNull
  public final EditText edSearch;

  /**
   * Nested binding created from the included view; reach the included layout's children through
   * it.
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
   * Reachable only from bind, so every field here is known to be non-null.
   */
  private ActivityShortSearchBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityShortSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from its layout_ attributes until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root, not the parent; adding
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_short_search, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.includeView;
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // ItemEmptyBinding.bind runs only after includeView is known non-null. An exception from
      // inside it escapes directly rather than through the missingId path.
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

      // The root must be a RelativeLayout for this cast; another root type throws
      // ClassCastException after all lookups succeed.
      return new ActivityShortSearchBinding((RelativeLayout) rootView, edSearch, binding_includeView,
          ivClear, ivSearch, linearView, mRefresh, mToolbar, rvInstrument);
    }
    // id still holds the failed lookup. If both ed_search and rv_instrument are missing, only
    // ed_search is reported, as the full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
