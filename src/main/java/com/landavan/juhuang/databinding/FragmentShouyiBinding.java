/*
 * Gives typed access to the views of the fragment_shouyi layout: a LinearLayout, a Toolbar, a
 * SmartRefreshLayout, a RecyclerView, a TabLayout and six TextViews. Both inflate overloads build
 * the layout and hand its root to bind. bind looks up the eleven child views in a fixed order and
 * only then calls the private constructor. The first missing id ends binding with a
 * NullPointerException that names that resource.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 收益 Fragment 视图绑定类
 */
public final class FragmentShouyiBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class. A root of any other type
   * fails with ClassCastException at the constructor call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a plain LinearLayout found under R.id.btn_date_picker, not a button widget. Any
   * click handling must be attached by the caller.
   */
  @NonNull
  public final LinearLayout btnDatePicker;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvIncomeDetail;

  @NonNull
  public final TabLayout tabIncomeDetail;

  @NonNull
  public final TextView tvAvailableBound;

  @NonNull
  public final TextView tvBoundAccounts;

  @NonNull
  public final TextView tvDateText;

  @NonNull
  public final TextView tvTodayRevenue;

  @NonNull
  public final TextView tvTotalBound;

  @NonNull
  public final TextView tvTotalRevenue;

  /**
   * Because the constructor is private, only bind calls it, and only after every argument has been
   * checked for null.
   */
  private FragmentShouyiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDatePicker, @NonNull Toolbar mToolbar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvIncomeDetail,
      @NonNull TabLayout tabIncomeDetail, @NonNull TextView tvAvailableBound,
      @NonNull TextView tvBoundAccounts, @NonNull TextView tvDateText,
      @NonNull TextView tvTodayRevenue, @NonNull TextView tvTotalBound,
      @NonNull TextView tvTotalRevenue) {
    this.rootView = rootView;
    this.btnDatePicker = btnDatePicker;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvIncomeDetail = rvIncomeDetail;
    this.tabIncomeDetail = tabIncomeDetail;
    this.tvAvailableBound = tvAvailableBound;
    this.tvBoundAccounts = tvBoundAccounts;
    this.tvDateText = tvDateText;
    this.tvTodayRevenue = tvTodayRevenue;
    this.tvTotalBound = tvTotalBound;
    this.tvTotalRevenue = tvTotalRevenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShouyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShouyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. The inflater never
    // attaches the root itself.
    View root = inflater.inflate(R.layout.fragment_shouyi, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so if binding fails it stays inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShouyiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found breaks out with its id.
    int id;
    // Leaving this block skips the return, and id keeps the id that failed. For example, if
    // tab_income_detail is absent, the message names it even when later ids are also missing.
    missingId: {
      id = R.id.btn_date_picker;
      LinearLayout btnDatePicker = rootView.findViewById(id);
      if (btnDatePicker == null) {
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

      id = R.id.rv_income_detail;
      RecyclerView rvIncomeDetail = rootView.findViewById(id);
      if (rvIncomeDetail == null) {
        break missingId;
      }

      id = R.id.tab_income_detail;
      TabLayout tabIncomeDetail = rootView.findViewById(id);
      if (tabIncomeDetail == null) {
        break missingId;
      }

      id = R.id.tv_available_bound;
      TextView tvAvailableBound = rootView.findViewById(id);
      if (tvAvailableBound == null) {
        break missingId;
      }

      id = R.id.tv_bound_accounts;
      TextView tvBoundAccounts = rootView.findViewById(id);
      if (tvBoundAccounts == null) {
        break missingId;
      }

      id = R.id.tv_date_text;
      TextView tvDateText = rootView.findViewById(id);
      if (tvDateText == null) {
        break missingId;
      }

      id = R.id.tv_today_revenue;
      TextView tvTodayRevenue = rootView.findViewById(id);
      if (tvTodayRevenue == null) {
        break missingId;
      }

      id = R.id.tv_total_bound;
      TextView tvTotalBound = rootView.findViewById(id);
      if (tvTotalBound == null) {
        break missingId;
      }

      id = R.id.tv_total_revenue;
      TextView tvTotalRevenue = rootView.findViewById(id);
      if (tvTotalRevenue == null) {
        break missingId;
      }

      return new FragmentShouyiBinding((LinearLayout) rootView, btnDatePicker, mToolbar,
          refreshLayout, rvIncomeDetail, tabIncomeDetail, tvAvailableBound, tvBoundAccounts,
          tvDateText, tvTodayRevenue, tvTotalBound, tvTotalRevenue);
    }
    // Produces a name such as com.landavan.juhuang:id/tv_total_revenue for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
