/*
 * Wraps the commission screen layout in one object with a typed, non-null reference to each of its
 * required views, including the nested empty-state binding. Either inflate method builds the
 * layout and hands its root to bind. bind finds each view by resource id, in a fixed order, and
 * stops at the first one it cannot find. If every lookup succeeds, the private constructor stores
 * the views in public final fields. Those fields never change afterwards, so callers read views
 * straight from the fields.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCommissionBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it receives to ConstraintLayout,
   * so a layout whose root is some other type fails with ClassCastException before any field is
   * set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnWithdraw;

  @NonNull
  public final ConstraintLayout cardCommission;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivWithdrawArrow;

  @NonNull
  public final LinearLayout layoutBottomStats;

  /**
   * Holds a nested binding rather than a view. bind passes the view found under R.id.layoutEmpty
   * to LayoutEmptyCommissionBinding.bind, and the inner views are reached through this object.
   */
  @NonNull
  public final LayoutEmptyCommissionBinding layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutListHeader;

  @NonNull
  public final ConstraintLayout layoutSearchFilter;

  @NonNull
  public final FrameLayout layoutTitleDecor;

  /**
   * Bound from R.id.linear_01. The field name drops the underscore, so search layouts for the id,
   * not for this name.
   */
  @NonNull
  public final LinearLayout linear01;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCommissionList;

  @NonNull
  public final RecyclerView rvDateTabs;

  @NonNull
  public final TextView tvDailyTotal;

  @NonNull
  public final TextView tvDirectEarnings;

  @NonNull
  public final TextView tvFilterType;

  @NonNull
  public final TextView tvTodayCommission;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvWithdrawLabel;

  @NonNull
  public final TextView tvYesterdayCommission;

  @NonNull
  public final View viewSearchDivider;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already checked for
   * null. Every public field is therefore non-null for as long as the object exists.
   */
  private ActivityCommissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnWithdraw, @NonNull ConstraintLayout cardCommission,
      @NonNull EditText etSearch, @NonNull ImageView ivClearSearch, @NonNull ImageView ivPageBg,
      @NonNull ImageView ivSearchIcon, @NonNull ImageView ivWithdrawArrow,
      @NonNull LinearLayout layoutBottomStats, @NonNull LayoutEmptyCommissionBinding layoutEmpty,
      @NonNull ConstraintLayout layoutListHeader, @NonNull ConstraintLayout layoutSearchFilter,
      @NonNull FrameLayout layoutTitleDecor, @NonNull LinearLayout linear01,
      @NonNull Toolbar mToolbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCommissionList, @NonNull RecyclerView rvDateTabs,
      @NonNull TextView tvDailyTotal, @NonNull TextView tvDirectEarnings,
      @NonNull TextView tvFilterType, @NonNull TextView tvTodayCommission,
      @NonNull TextView tvTotalEarnings, @NonNull TextView tvTotalLabel,
      @NonNull TextView tvWithdrawLabel, @NonNull TextView tvYesterdayCommission,
      @NonNull View viewSearchDivider) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cardCommission = cardCommission;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivPageBg = ivPageBg;
    this.ivSearchIcon = ivSearchIcon;
    this.ivWithdrawArrow = ivWithdrawArrow;
    this.layoutBottomStats = layoutBottomStats;
    this.layoutEmpty = layoutEmpty;
    this.layoutListHeader = layoutListHeader;
    this.layoutSearchFilter = layoutSearchFilter;
    this.layoutTitleDecor = layoutTitleDecor;
    this.linear01 = linear01;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvCommissionList = rvCommissionList;
    this.rvDateTabs = rvDateTabs;
    this.tvDailyTotal = tvDailyTotal;
    this.tvDirectEarnings = tvDirectEarnings;
    this.tvFilterType = tvFilterType;
    this.tvTodayCommission = tvTodayCommission;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalLabel = tvTotalLabel;
    this.tvWithdrawLabel = tvWithdrawLabel;
    this.tvYesterdayCommission = tvYesterdayCommission;
    this.viewSearchDivider = viewSearchDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching, so the call returns the layout's
    // own root and not the parent, which is what bind needs. The parent is still passed so the
    // root gets layout params generated by that parent.
    View root = inflater.inflate(R.layout.activity_commission, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException here, after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Each failed check breaks out of this block, leaving id set to the view that was not found.
    // The return inside the block runs only when every check passes, so the code after the block
    // is reached only on a missing view. For example, if tvDailyTotal is absent, every view
    // checked before it is found, id ends as R.id.tvDailyTotal, and no later lookups run.
    missingId: {
      id = R.id.btnWithdraw;
      // findViewById searches rootView and its descendants. If a layout repeats an id, only the
      // first match found is bound.
      FrameLayout btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardCommission;
      ConstraintLayout cardCommission = rootView.findViewById(id);
      if (cardCommission == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ivWithdrawArrow;
      ImageView ivWithdrawArrow = rootView.findViewById(id);
      if (ivWithdrawArrow == null) {
        break missingId;
      }

      id = R.id.layoutBottomStats;
      LinearLayout layoutBottomStats = rootView.findViewById(id);
      if (layoutBottomStats == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Binds the included layout's own views at this point. Anything that fails inside this call
      // stops bind before the remaining lookups run.
      LayoutEmptyCommissionBinding binding_layoutEmpty = LayoutEmptyCommissionBinding.bind(layoutEmpty);

      id = R.id.layoutListHeader;
      ConstraintLayout layoutListHeader = rootView.findViewById(id);
      if (layoutListHeader == null) {
        break missingId;
      }

      id = R.id.layoutSearchFilter;
      ConstraintLayout layoutSearchFilter = rootView.findViewById(id);
      if (layoutSearchFilter == null) {
        break missingId;
      }

      id = R.id.layoutTitleDecor;
      FrameLayout layoutTitleDecor = rootView.findViewById(id);
      if (layoutTitleDecor == null) {
        break missingId;
      }

      // The field is named linear01 but the id is linear_01; keep the two apart when renaming
      // either one.
      id = R.id.linear_01;
      LinearLayout linear01 = rootView.findViewById(id);
      if (linear01 == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCommissionList;
      RecyclerView rvCommissionList = rootView.findViewById(id);
      if (rvCommissionList == null) {
        break missingId;
      }

      id = R.id.rvDateTabs;
      RecyclerView rvDateTabs = rootView.findViewById(id);
      if (rvDateTabs == null) {
        break missingId;
      }

      id = R.id.tvDailyTotal;
      TextView tvDailyTotal = rootView.findViewById(id);
      if (tvDailyTotal == null) {
        break missingId;
      }

      id = R.id.tvDirectEarnings;
      TextView tvDirectEarnings = rootView.findViewById(id);
      if (tvDirectEarnings == null) {
        break missingId;
      }

      id = R.id.tvFilterType;
      TextView tvFilterType = rootView.findViewById(id);
      if (tvFilterType == null) {
        break missingId;
      }

      id = R.id.tvTodayCommission;
      TextView tvTodayCommission = rootView.findViewById(id);
      if (tvTodayCommission == null) {
        break missingId;
      }

      id = R.id.tvTotalEarnings;
      TextView tvTotalEarnings = rootView.findViewById(id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = rootView.findViewById(id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvWithdrawLabel;
      TextView tvWithdrawLabel = rootView.findViewById(id);
      if (tvWithdrawLabel == null) {
        break missingId;
      }

      id = R.id.tvYesterdayCommission;
      TextView tvYesterdayCommission = rootView.findViewById(id);
      if (tvYesterdayCommission == null) {
        break missingId;
      }

      id = R.id.viewSearchDivider;
      View viewSearchDivider = rootView.findViewById(id);
      if (viewSearchDivider == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type (eleven TextViews, four ImageViews), so a swap would still compile but bind the
      // wrong view.
      return new ActivityCommissionBinding((ConstraintLayout) rootView, btnWithdraw, cardCommission,
          etSearch, ivClearSearch, ivPageBg, ivSearchIcon, ivWithdrawArrow, layoutBottomStats,
          binding_layoutEmpty, layoutListHeader, layoutSearchFilter, layoutTitleDecor, linear01,
          mToolbar, refreshLayout, rvCommissionList, rvDateTabs, tvDailyTotal, tvDirectEarnings,
          tvFilterType, tvTodayCommission, tvTotalEarnings, tvTotalLabel, tvWithdrawLabel,
          tvYesterdayCommission, viewSearchDivider);
    }
    // getResourceName gives the full name, such as "<package>:id/tvDailyTotal", so the error
    // points at the exact layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it passes through both inflate methods without being declared and
    // ends the caller's setup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
