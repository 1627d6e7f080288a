/*
 * Binds the activity_short layout, which has a RelativeLayout root. It holds nine direct view
 * references plus a nested ItemEmptyv1Binding for the block found under R.id.includeView. Either
 * inflate overload inflates the layout and hands the root to bind. bind resolves every id in a
 * fixed order and constructs the binding only when all are present, so a caller that gets an
 * instance can use every field without null checks. Children of the included block are reached
 * through includeView, not through fields here.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityShortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the view found under R.id.includeView; the included layout's own children
   * are read through this object.
   */
  @NonNull
  public final ItemEmptyv1Binding includeView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView recyClassify01;

  @NonNull
  public final RecyclerView recyClassify2;

  @NonNull
  public final RelativeLayout relativeSearch;

  @NonNull
  public final RecyclerView rvInstrument;

  /**
   * Typed as plain View, so bind accepts any view class that carries view_01 without needing a
   * narrower type.
   */
  @NonNull
  public final View view01;

  /**
   * Private so the only way in is bind, which has already checked every argument for null.
   */
  private ActivityShortBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemEmptyv1Binding includeView, @NonNull ImageView ivSearch,
      @NonNull LinearLayout linearSearch, @NonNull SmartRefreshLayout mRefresh,
      @NonNull Toolbar mToolbar, @NonNull RecyclerView recyClassify01,
      @NonNull RecyclerView recyClassify2, @NonNull RelativeLayout relativeSearch,
      @NonNull RecyclerView rvInstrument, @NonNull View view01) {
    this.rootView = rootView;
    this.includeView = includeView;
    this.ivSearch = ivSearch;
    this.linearSearch = linearSearch;
    this.mRefresh = mRefresh;
    this.mToolbar = mToolbar;
    this.recyClassify01 = recyClassify01;
    this.recyClassify2 = recyClassify2;
    this.relativeSearch = relativeSearch;
    this.rvInstrument = rvInstrument;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller is then responsible for adding getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself, which bind needs as
    // its starting point; the optional parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_short, parent, false);
    // attachToParent must only be true with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.includeView;
      // The include is first found as a plain View and only wrapped after the null check. Any
      // exception thrown inside ItemEmptyv1Binding.bind propagates directly instead of reaching
      // the missing-id message below.
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      ItemEmptyv1Binding binding_includeView = ItemEmptyv1Binding.bind(includeView);

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.linear_search;
      LinearLayout linearSearch = rootView.findViewById(id);
      if (linearSearch == null) {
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

      id = R.id.recy_classify01;
      RecyclerView recyClassify01 = rootView.findViewById(id);
      if (recyClassify01 == null) {
        break missingId;
      }

      id = R.id.recy_classify2;
      RecyclerView recyClassify2 = rootView.findViewById(id);
      if (recyClassify2 == null) {
        break missingId;
      }

      id = R.id.relative_search;
      RelativeLayout relativeSearch = rootView.findViewById(id);
      if (relativeSearch == null) {
        break missingId;
      }

      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; the cast fails with ClassCastException otherwise, even
      // when every lookup succeeded.
      return new ActivityShortBinding((RelativeLayout) rootView, binding_includeView, ivSearch,
          linearSearch, mRefresh, mToolbar, recyClassify01, recyClassify2, relativeSearch,
          rvInstrument, view01);
    }
    // The reported name comes from the resource entry, not the field. A missing search icon shows
    // up as iv_search rather than ivSearch, and only the first gap in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
