/*
 * Maps the activity_income_detail layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind looks up fourteen required child ids in a fixed order and
 * hands the found views to the private constructor; callers then reach them through the public
 * final fields and reach the root through getRoot. bind is the only path to an instance, so every
 * field of a returned binding refers to a found view. If any id is absent, bind throws instead of
 * returning a partial binding.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityIncomeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final CardView cardIncome;

  @NonNull
  public final CardView cardWithdraw;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvIncomeDetail;

  @NonNull
  public final TabLayout tabIncomeType;

  @NonNull
  public final TextView tvExchangeRule;

  @NonNull
  public final TextView tvIncomeAmount;

  @NonNull
  public final TextView tvIncomeCount;

  @NonNull
  public final TextView tvIncomeDetailTitle;

  @NonNull
  public final TextView tvIncomeLabel;

  @NonNull
  public final TextView tvIncomeYuan;

  @NonNull
  public final TextView tvMonth;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each stored argument is
   * non-null.
   */
  private ActivityIncomeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnWithdraw, @NonNull CardView cardIncome, @NonNull CardView cardWithdraw,
      @NonNull FrameLayout flContainer, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvIncomeDetail, @NonNull TabLayout tabIncomeType,
      @NonNull TextView tvExchangeRule, @NonNull TextView tvIncomeAmount,
      @NonNull TextView tvIncomeCount, @NonNull TextView tvIncomeDetailTitle,
      @NonNull TextView tvIncomeLabel, @NonNull TextView tvIncomeYuan, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cardIncome = cardIncome;
    this.cardWithdraw = cardWithdraw;
    this.flContainer = flContainer;
    this.mToolbar = mToolbar;
    this.rvIncomeDetail = rvIncomeDetail;
    this.tabIncomeType = tabIncomeType;
    this.tvExchangeRule = tvExchangeRule;
    this.tvIncomeAmount = tvIncomeAmount;
    this.tvIncomeCount = tvIncomeCount;
    this.tvIncomeDetailTitle = tvIncomeDetailTitle;
    this.tvIncomeLabel = tvIncomeLabel;
    this.tvIncomeYuan = tvIncomeYuan;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the inflater
    // returns this layout's root rather than parent; attaching is done separately below so bind
    // gets the right view.
    View root = inflater.inflate(R.layout.activity_income_detail, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed; the normal exit is the return inside the block.
    missingId: {
      id = R.id.btnWithdraw;
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardIncome;
      CardView cardIncome = rootView.findViewById(id);
      if (cardIncome == null) {
        break missingId;
      }

      id = R.id.cardWithdraw;
      CardView cardWithdraw = rootView.findViewById(id);
      if (cardWithdraw == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rvIncomeDetail;
      RecyclerView rvIncomeDetail = rootView.findViewById(id);
      if (rvIncomeDetail == null) {
        break missingId;
      }

      id = R.id.tabIncomeType;
      TabLayout tabIncomeType = rootView.findViewById(id);
      if (tabIncomeType == null) {
        break missingId;
      }

      id = R.id.tvExchangeRule;
      TextView tvExchangeRule = rootView.findViewById(id);
      if (tvExchangeRule == null) {
        break missingId;
      }

      id = R.id.tvIncomeAmount;
      TextView tvIncomeAmount = rootView.findViewById(id);
      if (tvIncomeAmount == null) {
        break missingId;
      }

      id = R.id.tvIncomeCount;
      TextView tvIncomeCount = rootView.findViewById(id);
      if (tvIncomeCount == null) {
        break missingId;
      }

      id = R.id.tvIncomeDetailTitle;
      TextView tvIncomeDetailTitle = rootView.findViewById(id);
      if (tvIncomeDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvIncomeLabel;
      TextView tvIncomeLabel = rootView.findViewById(id);
      if (tvIncomeLabel == null) {
        break missingId;
      }

      id = R.id.tvIncomeYuan;
      TextView tvIncomeYuan = rootView.findViewById(id);
      if (tvIncomeYuan == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast is the last point where a
      // wrongly typed root can fail.
      return new ActivityIncomeDetailBinding((ConstraintLayout) rootView, btnWithdraw, cardIncome,
          cardWithdraw, flContainer, mToolbar, rvIncomeDetail, tabIncomeType, tvExchangeRule,
          tvIncomeAmount, tvIncomeCount, tvIncomeDetailTitle, tvIncomeLabel, tvIncomeYuan, tvMonth);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // missing tvMonth is reported with the entry tvMonth. Only the first missing view in lookup
    // order is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
