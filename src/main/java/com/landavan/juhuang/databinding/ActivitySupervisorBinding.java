/*
 * Holds typed references to the views of the activity_supervisor layout so callers reach them
 * without repeated lookups. Either inflate overload builds the layout tree and passes its root to
 * bind. bind finds each required view by id, wraps the included view in its own
 * ItemEmptyv1Binding, and hands everything to the private constructor. Because instances come only
 * from bind, every field is non-null once one exists; otherwise bind throws a NullPointerException
 * naming the first absent id.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Immutable: every field is final and assigned once, and the referenced views belong to the
 * inflated tree, so they stay meaningful only as long as that tree is in use.
 */
public final class ActivitySupervisorBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot; typed RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout category;

  @NonNull
  public final TextView edSearch;

  /**
   * A nested binding rather than a view, built by ItemEmptyv1Binding.bind from the view with id
   * includeView, so the included layout's children are reached through it.
   */
  @NonNull
  public final ItemEmptyv1Binding includeView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout linearScreen;

  @NonNull
  public final LinearLayout linearTrue;

  @NonNull
  public final LinearLayout linearView;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RecyclerView recyclerViewCategory02;

  @NonNull
  public final RecyclerView recyclerViewStar;

  @NonNull
  public final RelativeLayout relativeSearch;

  @NonNull
  public final RelativeLayout relativeStar;

  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so that instances come only from bind, which has already null-checked each argument;
   * argument order must match the call at the end of bind.
   */
  private ActivitySupervisorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout category, @NonNull TextView edSearch,
      @NonNull ItemEmptyv1Binding includeView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSearch, @NonNull LinearLayout linearScreen,
      @NonNull LinearLayout linearTrue, @NonNull LinearLayout linearView,
      @NonNull SmartRefreshLayout mRefresh, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView recyclerViewCategory, @NonNull RecyclerView recyclerViewCategory02,
      @NonNull RecyclerView recyclerViewStar, @NonNull RelativeLayout relativeSearch,
      @NonNull RelativeLayout relativeStar, @NonNull RecyclerView rvInstrument,
      @NonNull TextView tvCancel, @NonNull TextView tvStart, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.category = category;
    this.edSearch = edSearch;
    this.includeView = includeView;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.linearScreen = linearScreen;
    this.linearTrue = linearTrue;
    this.linearView = linearView;
    this.mRefresh = mRefresh;
    this.mToolbar = mToolbar;
    this.recyclerViewCategory = recyclerViewCategory;
    this.recyclerViewCategory02 = recyclerViewCategory02;
    this.recyclerViewStar = recyclerViewStar;
    this.relativeSearch = relativeSearch;
    this.relativeStar = relativeStar;
    this.rvInstrument = rvInstrument;
    this.tvCancel = tvCancel;
    this.tvStart = tvStart;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against until
   * the root is added somewhere.
   */
  @NonNull
  public static ActivitySupervisorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupervisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters suited to that container, while attachToRoot
    // stays false so the call returns the inflated root rather than the parent; attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.activity_supervisor, parent, false);
    // attachToParent true requires a non-null parent, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupervisorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break skips the return at the block's end and falls to the throw below, with id still
    // holding the failed lookup: if category is found but ed_search is not, id equals
    // R.id.ed_search on exit.
    missingId: {
      id = R.id.category;
      // findViewById searches rootView and its descendants and yields null when no view has the
      // id; assigning to LinearLayout casts the result, so a view of another type throws
      // ClassCastException instead of breaking out.
      LinearLayout category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.ed_search;
      TextView edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.includeView;
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if ItemEmptyv1Binding.bind throws, no later view is
      // looked up.
      ItemEmptyv1Binding binding_includeView = ItemEmptyv1Binding.bind(includeView);

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.linear_screen;
      LinearLayout linearScreen = rootView.findViewById(id);
      if (linearScreen == null) {
        break missingId;
      }

      id = R.id.linear_true;
      LinearLayout linearTrue = rootView.findViewById(id);
      if (linearTrue == null) {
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

      id = R.id.recyclerView_category;
      RecyclerView recyclerViewCategory = rootView.findViewById(id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.recyclerView_category02;
      RecyclerView recyclerViewCategory02 = rootView.findViewById(id);
      if (recyclerViewCategory02 == null) {
        break missingId;
      }

      id = R.id.recyclerView_star;
      RecyclerView recyclerViewStar = rootView.findViewById(id);
      if (recyclerViewStar == null) {
        break missingId;
      }

      id = R.id.relative_search;
      RelativeLayout relativeSearch = rootView.findViewById(id);
      if (relativeSearch == null) {
        break missingId;
      }

      id = R.id.relative_star;
      RelativeLayout relativeStar = rootView.findViewById(id);
      if (relativeStar == null) {
        break missingId;
      }

      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other type throws ClassCastException even
      // when every child was found.
      return new ActivitySupervisorBinding((RelativeLayout) rootView, category, edSearch,
          binding_includeView, ivClose, ivSearch, linearScreen, linearTrue, linearView, mRefresh,
          mToolbar, recyclerViewCategory, recyclerViewCategory02, recyclerViewStar, relativeSearch,
          relativeStar, rvInstrument, tvCancel, tvStart, tvSubmit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
