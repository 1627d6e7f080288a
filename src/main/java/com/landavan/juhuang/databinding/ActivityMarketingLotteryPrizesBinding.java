/*
 * Wraps the lottery-prizes screen layout: header image, toolbar, refresh layout, prize list,
 * empty-state text, and a tab row with claimed and pending tabs, their labels, indicator views and
 * a pending badge. Callers either inflate the layout or pass an existing root to bind. bind looks
 * up thirteen children under that root and builds the binding only when every lookup succeeds. The
 * fields are final and public, so callers read and change these views directly, while getRoot
 * supplies the root they belong to.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMarketingLotteryPrizesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; only its id is
   * checked.
   */
  @NonNull
  public final View indicatorClaimed;

  @NonNull
  public final View indicatorPending;

  @NonNull
  public final ImageView ivMarketingLotteryPrizesHeader;

  @NonNull
  public final LinearLayout layoutPrizeTabs;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPrizes;

  @NonNull
  public final FrameLayout tabClaimed;

  @NonNull
  public final FrameLayout tabPending;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPendingBadge;

  @NonNull
  public final TextView tvTabClaimed;

  @NonNull
  public final TextView tvTabPending;

  /**
   * Private; bind passes the thirteen checked children in the same order as the fields are
   * declared.
   */
  private ActivityMarketingLotteryPrizesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorClaimed, @NonNull View indicatorPending,
      @NonNull ImageView ivMarketingLotteryPrizesHeader, @NonNull LinearLayout layoutPrizeTabs,
      @NonNull Toolbar mToolbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPrizes, @NonNull FrameLayout tabClaimed,
      @NonNull FrameLayout tabPending, @NonNull TextView tvEmpty, @NonNull TextView tvPendingBadge,
      @NonNull TextView tvTabClaimed, @NonNull TextView tvTabPending) {
    this.rootView = rootView;
    this.indicatorClaimed = indicatorClaimed;
    this.indicatorPending = indicatorPending;
    this.ivMarketingLotteryPrizesHeader = ivMarketingLotteryPrizesHeader;
    this.layoutPrizeTabs = layoutPrizeTabs;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvPrizes = rvPrizes;
    this.tabClaimed = tabClaimed;
    this.tabPending = tabPending;
    this.tvEmpty = tvEmpty;
    this.tvPendingBadge = tvPendingBadge;
    this.tvTabClaimed = tvTabClaimed;
    this.tvTabPending = tvTabPending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingLotteryPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingLotteryPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens in the next step so
    // bind receives the inflated root, not the parent. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_marketing_lottery_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingLotteryPrizesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so with both tabClaimed and
    // tvEmpty absent only tabClaimed is reported.
    missingId: {
      id = R.id.indicatorClaimed;
      // findViewById searches rootView and its descendants, so a child nested at any depth under
      // the root is found.
      View indicatorClaimed = rootView.findViewById(id);
      if (indicatorClaimed == null) {
        break missingId;
      }

      id = R.id.indicatorPending;
      View indicatorPending = rootView.findViewById(id);
      if (indicatorPending == null) {
        break missingId;
      }

      id = R.id.ivMarketingLotteryPrizesHeader;
      ImageView ivMarketingLotteryPrizesHeader = rootView.findViewById(id);
      if (ivMarketingLotteryPrizesHeader == null) {
        break missingId;
      }

      id = R.id.layoutPrizeTabs;
      LinearLayout layoutPrizeTabs = rootView.findViewById(id);
      if (layoutPrizeTabs == null) {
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

      id = R.id.rvPrizes;
      RecyclerView rvPrizes = rootView.findViewById(id);
      if (rvPrizes == null) {
        break missingId;
      }

      id = R.id.tabClaimed;
      FrameLayout tabClaimed = rootView.findViewById(id);
      if (tabClaimed == null) {
        break missingId;
      }

      id = R.id.tabPending;
      FrameLayout tabPending = rootView.findViewById(id);
      if (tabPending == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvPendingBadge;
      TextView tvPendingBadge = rootView.findViewById(id);
      if (tvPendingBadge == null) {
        break missingId;
      }

      id = R.id.tvTabClaimed;
      TextView tvTabClaimed = rootView.findViewById(id);
      if (tvTabClaimed == null) {
        break missingId;
      }

      id = R.id.tvTabPending;
      TextView tvTabPending = rootView.findViewById(id);
      if (tvTabPending == null) {
        break missingId;
      }

      // Reaching this return means all thirteen lookups were non-null. The cast also requires the
      // layout root to be a ConstraintLayout.
      return new ActivityMarketingLotteryPrizesBinding((ConstraintLayout) rootView,
          indicatorClaimed, indicatorPending, ivMarketingLotteryPrizesHeader, layoutPrizeTabs,
          mToolbar, refreshLayout, rvPrizes, tabClaimed, tabPending, tvEmpty, tvPendingBadge,
          tvTabClaimed, tvTabPending);
    }
    // The message names the id as package:type/entry, e.g. "com.landavan.juhuang:id/tabPending".
    // This exception is thrown only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
