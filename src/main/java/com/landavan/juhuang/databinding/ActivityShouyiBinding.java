/*
 * Binds the activity_shouyi layout, which has a LinearLayout root. It covers seven child views,
 * including a TabLayout, a SmartRefreshLayout and a RecyclerView. Both inflate overloads inflate
 * the layout and pass its root to bind. bind checks each id in a fixed order and only then builds
 * the binding. A missing view stops construction with a NullPointerException naming its id.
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

public final class ActivityShouyiBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDatePicker;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * Bound from refreshLayout, unlike the mRefresh id the other screens use.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvIncomeDetail;

  @NonNull
  public final TabLayout tabIncomeDetail;

  @NonNull
  public final TextView tvDateText;

  @NonNull
  public final TextView tvTotalRevenue;

  /**
   * Only bind constructs instances, after confirming each reference is non-null.
   */
  private ActivityShouyiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDatePicker, @NonNull Toolbar mToolbar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvIncomeDetail,
      @NonNull TabLayout tabIncomeDetail, @NonNull TextView tvDateText,
      @NonNull TextView tvTotalRevenue) {
    this.rootView = rootView;
    this.btnDatePicker = btnDatePicker;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvIncomeDetail = rvIncomeDetail;
    this.tabIncomeDetail = tabIncomeDetail;
    this.tvDateText = tvDateText;
    this.tvTotalRevenue = tvTotalRevenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShouyiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes produce no layout params; whatever container
    // adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShouyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root instead of the parent; the parent, if
    // given, still fixes the root's layout params.
    View root = inflater.inflate(R.layout.activity_shouyi, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShouyiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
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

      id = R.id.tv_date_text;
      TextView tvDateText = rootView.findViewById(id);
      if (tvDateText == null) {
        break missingId;
      }

      id = R.id.tv_total_revenue;
      TextView tvTotalRevenue = rootView.findViewById(id);
      if (tvTotalRevenue == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException here, after
      // all seven lookups succeed.
      return new ActivityShouyiBinding((LinearLayout) rootView, btnDatePicker, mToolbar,
          refreshLayout, rvIncomeDetail, tabIncomeDetail, tvDateText, tvTotalRevenue);
    }
    // id is the first id that was not found. If btn_date_picker is missing, it is reported even
    // when later views are also absent, in getResourceName's package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
