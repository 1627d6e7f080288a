/*
 * Connects the layout R.layout.activity_account_center to typed fields, so callers use its views
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind finds
 * all twenty-nine child views by id, stops at the first one that is absent, and otherwise passes
 * them with the root to the private constructor. The resulting object only holds references and
 * does no work after construction. A caller may skip inflate and call bind on a tree it already
 * has, as long as that tree's root is a ConstraintLayout and every listed id is present.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a held binding points at the same views for its whole life.
 */
public final class ActivityAccountCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete ConstraintLayout
   * type rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCard;

  @NonNull
  public final LinearLayout btnTransfer;

  @NonNull
  public final LinearLayout btnUserLevel;

  /**
   * The Guideline is looked up and held like any other child, so removing it from the layout makes
   * bind fail even if no caller reads this field.
   */
  @NonNull
  public final Guideline guidelineMetricCenter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivIncomeCardBg;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ConstraintLayout layoutDetailTitle;

  @NonNull
  public final ConstraintLayout layoutDetailTitleText;

  /**
   * Holds a LayoutEmptyAccountBinding built from the view with id layoutEmpty, not that View
   * itself.
   */
  @NonNull
  public final LayoutEmptyAccountBinding layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutIncomeCard;

  @NonNull
  public final ConstraintLayout layoutIncomeMetrics;

  @NonNull
  public final LinearLayout layoutTypeTabs;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDateTabs;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final TextView tvAvailableLabel;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvFrozenAmount;

  @NonNull
  public final TextView tvFrozenLabel;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountCny;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTransactionCount;

  /**
   * Stores each argument unchanged and does no checks of its own; the NonNull annotations hold
   * because bind has already rejected every null lookup.
   */
  private ActivityAccountCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCard, @NonNull LinearLayout btnTransfer,
      @NonNull LinearLayout btnUserLevel, @NonNull Guideline guidelineMetricCenter,
      @NonNull ImageView ivFilter, @NonNull ImageView ivIncomeCardBg, @NonNull ImageView ivPageBg,
      @NonNull ImageView ivWallet, @NonNull ConstraintLayout layoutDetailTitle,
      @NonNull ConstraintLayout layoutDetailTitleText, @NonNull LayoutEmptyAccountBinding layoutEmpty,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutIncomeCard,
      @NonNull ConstraintLayout layoutIncomeMetrics, @NonNull LinearLayout layoutTypeTabs,
      @NonNull Toolbar mToolbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDateTabs, @NonNull RecyclerView rvTransactions,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAvailableAmount,
      @NonNull TextView tvAvailableLabel, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvFrozenAmount, @NonNull TextView tvFrozenLabel,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalAmountCny,
      @NonNull TextView tvTotalLabel, @NonNull TextView tvTransactionCount) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnTransfer = btnTransfer;
    this.btnUserLevel = btnUserLevel;
    this.guidelineMetricCenter = guidelineMetricCenter;
    this.ivFilter = ivFilter;
    this.ivIncomeCardBg = ivIncomeCardBg;
    this.ivPageBg = ivPageBg;
    this.ivWallet = ivWallet;
    this.layoutDetailTitle = layoutDetailTitle;
    this.layoutDetailTitleText = layoutDetailTitleText;
    this.layoutEmpty = layoutEmpty;
    this.layoutHeader = layoutHeader;
    this.layoutIncomeCard = layoutIncomeCard;
    this.layoutIncomeMetrics = layoutIncomeMetrics;
    this.layoutTypeTabs = layoutTypeTabs;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvDateTabs = rvDateTabs;
    this.rvTransactions = rvTransactions;
    this.tabLayout = tabLayout;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvAvailableLabel = tvAvailableLabel;
    this.tvDetailTitle = tvDetailTitle;
    this.tvFrozenAmount = tvFrozenAmount;
    this.tvFrozenLabel = tvFrozenLabel;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountCny = tvTotalAmountCny;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTransactionCount = tvTransactionCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so the whole tree is reachable from one
    // reference.
    return rootView;
  }

  @NonNull
  public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from it.
    // Attachment is left false here and done by hand below, so the returned View is the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_account_center, parent, false);
    // When attachToParent is true, parent must not be null; with a null parent this addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that already exists, not just one from inflate. findViewById searches
   * rootView and its descendants, and the root itself must be a ConstraintLayout for the cast at
   * the end.
   */
  @NonNull
  public static ActivityAccountCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; reaching
    // the return inside it means every view was found.
    missingId: {
      // Lookups run in the same order as the fields. When several ids are missing, only the first
      // in this order is named in the exception, e.g. btnCard is reported before btnTransfer.
      id = R.id.btnCard;
      LinearLayout btnCard = rootView.findViewById(id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      LinearLayout btnTransfer = rootView.findViewById(id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btnUserLevel;
      LinearLayout btnUserLevel = rootView.findViewById(id);
      if (btnUserLevel == null) {
        break missingId;
      }

      id = R.id.guidelineMetricCenter;
      Guideline guidelineMetricCenter = rootView.findViewById(id);
      if (guidelineMetricCenter == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivIncomeCardBg;
      ImageView ivIncomeCardBg = rootView.findViewById(id);
      if (ivIncomeCardBg == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.layoutDetailTitle;
      ConstraintLayout layoutDetailTitle = rootView.findViewById(id);
      if (layoutDetailTitle == null) {
        break missingId;
      }

      id = R.id.layoutDetailTitleText;
      ConstraintLayout layoutDetailTitleText = rootView.findViewById(id);
      if (layoutDetailTitleText == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      // Looked up as a plain View because the field stores the included layout's binding, which
      // the next step builds from this view.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // LayoutEmptyAccountBinding.bind runs before the remaining lookups, so anything it throws
      // propagates before any later missing id here is checked.
      LayoutEmptyAccountBinding binding_layoutEmpty = LayoutEmptyAccountBinding.bind(layoutEmpty);

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutIncomeCard;
      ConstraintLayout layoutIncomeCard = rootView.findViewById(id);
      if (layoutIncomeCard == null) {
        break missingId;
      }

      id = R.id.layoutIncomeMetrics;
      ConstraintLayout layoutIncomeMetrics = rootView.findViewById(id);
      if (layoutIncomeMetrics == null) {
        break missingId;
      }

      id = R.id.layoutTypeTabs;
      LinearLayout layoutTypeTabs = rootView.findViewById(id);
      if (layoutTypeTabs == null) {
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

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = rootView.findViewById(id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAvailableAmount;
      TextView tvAvailableAmount = rootView.findViewById(id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tvAvailableLabel;
      TextView tvAvailableLabel = rootView.findViewById(id);
      if (tvAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = rootView.findViewById(id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvFrozenAmount;
      TextView tvFrozenAmount = rootView.findViewById(id);
      if (tvFrozenAmount == null) {
        break missingId;
      }

      id = R.id.tvFrozenLabel;
      TextView tvFrozenLabel = rootView.findViewById(id);
      if (tvFrozenLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountCny;
      TextView tvTotalAmountCny = rootView.findViewById(id);
      if (tvTotalAmountCny == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = rootView.findViewById(id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // Last lookup. Control reaches the constructor only after it succeeds, so a partly filled
      // binding is never returned.
      id = R.id.tvTransactionCount;
      TextView tvTransactionCount = rootView.findViewById(id);
      if (tvTransactionCount == null) {
        break missingId;
      }

      // The cast is not checked against the layout: if rootView is some other ViewGroup, this
      // throws ClassCastException even though every child was found.
      return new ActivityAccountCenterBinding((ConstraintLayout) rootView, btnCard, btnTransfer,
          btnUserLevel, guidelineMetricCenter, ivFilter, ivIncomeCardBg, ivPageBg, ivWallet,
          layoutDetailTitle, layoutDetailTitleText, binding_layoutEmpty, layoutHeader,
          layoutIncomeCard, layoutIncomeMetrics, layoutTypeTabs, mToolbar, refreshLayout,
          rvDateTabs, rvTransactions, tabLayout, tvAvailableAmount, tvAvailableLabel,
          tvDetailTitle, tvFrozenAmount, tvFrozenLabel, tvTotalAmount, tvTotalAmountCny,
          tvTotalLabel, tvTransactionCount);
    }
    // Only reached through a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
