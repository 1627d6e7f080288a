/*
 * Maps the activity_instrument layout, whose root is a RelativeLayout, to typed references.
 * inflate builds the tree, and bind resolves ten required ids into fields. One of them,
 * includeView, goes through ItemEmptyv1Binding.bind, so its field holds a nested binding rather
 * than a raw view. Lookups run in a fixed order and stop at the first missing id, which bind
 * reports by resource name in a NullPointerException; otherwise the private constructor stores
 * every view.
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

public final class ActivityInstrumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Typed only as View, so any view class at view_01 passes the lookup.
   */
  @NonNull
  public final View view01;

  /**
   * Private, so bind, after all ten lookups succeed, is the only source of instances.
   */
  private ActivityInstrumentBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching happens afterwards, so bind gets this layout's
    // root rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstrumentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.includeView;
      // Looked up as a plain View because only its presence is checked here. It is then passed to
      // ItemEmptyv1Binding.bind, and anything that call throws leaves this method before the later
      // ids are checked.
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

      // Passes the nested binding, not the raw include view, so the includeView field has type
      // ItemEmptyv1Binding.
      return new ActivityInstrumentBinding((RelativeLayout) rootView, binding_includeView,
          ivSearch, linearSearch, mRefresh, mToolbar, recyClassify01, recyClassify2, relativeSearch,
          rvInstrument, view01);
    }
    // id still holds the id that failed. For example, if only recy_classify2 is absent, id is
    // R.id.recy_classify2 and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
