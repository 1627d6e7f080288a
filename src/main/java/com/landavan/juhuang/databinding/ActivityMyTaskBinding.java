/*
 * Holds typed references to the views of the activity_my_task layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind finds the seventeen required views by id and wraps the included empty-state view in its own
 * LayoutEmptyTaskBinding. Only then does it call the private constructor, so every public field of
 * a returned instance is non-null. The object keeps no state beyond these references.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMyTaskBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final ConstraintLayout cardTaskIncome;

  @NonNull
  public final ImageView ivIncomeBg;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final LinearLayout layoutBottomStats;

  /**
   * Holds a binding for the included empty-state layout rather than a raw View, so its inner views
   * are reached through layoutEmpty's own fields.
   */
  @NonNull
  public final LayoutEmptyTaskBinding layoutEmpty;

  @NonNull
  public final LinearLayout layoutListHeader;

  /**
   * Typed as the toolbar class from lib_widget. The layout element with this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDateTabs;

  @NonNull
  public final RecyclerView rvTaskRecordList;

  @NonNull
  public final TextView tvDirectProgress;

  @NonNull
  public final TextView tvRequireTip;

  @NonNull
  public final TextView tvTodayProgress;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvYesterdayProgress;

  /**
   * Private, so its only caller is bind, which has already null-checked each argument.
   */
  private ActivityMyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnWithdraw,
      @NonNull ConstraintLayout cardTaskIncome, @NonNull ImageView ivIncomeBg,
      @NonNull ImageView ivPageBg, @NonNull LinearLayout layoutBottomStats,
      @NonNull LayoutEmptyTaskBinding layoutEmpty, @NonNull LinearLayout layoutListHeader,
      @NonNull Toolbar mToolbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDateTabs, @NonNull RecyclerView rvTaskRecordList,
      @NonNull TextView tvDirectProgress, @NonNull TextView tvRequireTip,
      @NonNull TextView tvTodayProgress, @NonNull TextView tvTotalEarnings,
      @NonNull TextView tvTotalLabel, @NonNull TextView tvYesterdayProgress) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cardTaskIncome = cardTaskIncome;
    this.ivIncomeBg = ivIncomeBg;
    this.ivPageBg = ivPageBg;
    this.layoutBottomStats = layoutBottomStats;
    this.layoutEmpty = layoutEmpty;
    this.layoutListHeader = layoutListHeader;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvDateTabs = rvDateTabs;
    this.rvTaskRecordList = rvTaskRecordList;
    this.tvDirectProgress = tvDirectProgress;
    this.tvRequireTip = tvRequireTip;
    this.tvTodayProgress = tvTodayProgress;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalLabel = tvTotalLabel;
    this.tvYesterdayProgress = tvYesterdayProgress;
  }

  /**
   * Returns the narrower ConstraintLayout type, which a covariant override of ViewBinding's
   * View-returning method allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and attaching is done by hand below, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_my_task, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnWithdraw;
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardTaskIncome;
      ConstraintLayout cardTaskIncome = rootView.findViewById(id);
      if (cardTaskIncome == null) {
        break missingId;
      }

      id = R.id.ivIncomeBg;
      ImageView ivIncomeBg = rootView.findViewById(id);
      if (ivIncomeBg == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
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
      // Runs only after the null check, so LayoutEmptyTaskBinding.bind always gets a real view.
      // The raw view itself is not stored.
      LayoutEmptyTaskBinding binding_layoutEmpty = LayoutEmptyTaskBinding.bind(layoutEmpty);

      id = R.id.layoutListHeader;
      LinearLayout layoutListHeader = rootView.findViewById(id);
      if (layoutListHeader == null) {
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

      id = R.id.rvDateTabs;
      RecyclerView rvDateTabs = rootView.findViewById(id);
      if (rvDateTabs == null) {
        break missingId;
      }

      id = R.id.rvTaskRecordList;
      RecyclerView rvTaskRecordList = rootView.findViewById(id);
      if (rvTaskRecordList == null) {
        break missingId;
      }

      id = R.id.tvDirectProgress;
      TextView tvDirectProgress = rootView.findViewById(id);
      if (tvDirectProgress == null) {
        break missingId;
      }

      id = R.id.tvRequireTip;
      TextView tvRequireTip = rootView.findViewById(id);
      if (tvRequireTip == null) {
        break missingId;
      }

      id = R.id.tvTodayProgress;
      TextView tvTodayProgress = rootView.findViewById(id);
      if (tvTodayProgress == null) {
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

      id = R.id.tvYesterdayProgress;
      TextView tvYesterdayProgress = rootView.findViewById(id);
      if (tvYesterdayProgress == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The ConstraintLayout cast comes last,
      // so a wrong root type raises ClassCastException only after every id was found.
      return new ActivityMyTaskBinding((ConstraintLayout) rootView, btnWithdraw, cardTaskIncome,
          ivIncomeBg, ivPageBg, layoutBottomStats, binding_layoutEmpty, layoutListHeader, mToolbar,
          refreshLayout, rvDateTabs, rvTaskRecordList, tvDirectProgress, tvRequireTip,
          tvTodayProgress, tvTotalEarnings, tvTotalLabel, tvYesterdayProgress);
    }
    // Turns the int id into its resource name for the message. For example, if rvDateTabs is
    // absent, the nine lookups before it pass, id holds R.id.rvDateTabs, and the message ends in
    // id/rvDateTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
