/*
 * View binding for the activity_account layout: a LinearLayout root plus fourteen child views
 * covering a toolbar, three tabs, amount texts and labels. inflate creates the view tree, and bind
 * looks up every child by id in a fixed order. Only when all fourteen are found does bind call the
 * private constructor, so every public field on a built instance is non-null; the first missing
 * child ends the lookup with a NullPointerException naming its id.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gradientBackground;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabIncome;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tabWithdraw;

  @NonNull
  public final LinearLayout topNav;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvConversion;

  @NonNull
  public final TextView tvPendingAmount;

  @NonNull
  public final TextView tvPendingLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawableAmount;

  @NonNull
  public final TextView tvWithdrawableLabel;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gradientBackground, @NonNull Toolbar mToolbar, @NonNull TextView tabAll,
      @NonNull TextView tabIncome, @NonNull LinearLayout tabLayout, @NonNull TextView tabWithdraw,
      @NonNull LinearLayout topNav, @NonNull TextView tvAmount, @NonNull TextView tvConversion,
      @NonNull TextView tvPendingAmount, @NonNull TextView tvPendingLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvWithdrawableAmount,
      @NonNull TextView tvWithdrawableLabel) {
    this.rootView = rootView;
    this.gradientBackground = gradientBackground;
    this.mToolbar = mToolbar;
    this.tabAll = tabAll;
    this.tabIncome = tabIncome;
    this.tabLayout = tabLayout;
    this.tabWithdraw = tabWithdraw;
    this.topNav = topNav;
    this.tvAmount = tvAmount;
    this.tvConversion = tvConversion;
    this.tvPendingAmount = tvPendingAmount;
    this.tvPendingLabel = tvPendingLabel;
    this.tvTitle = tvTitle;
    this.tvWithdrawableAmount = tvWithdrawableAmount;
    this.tvWithdrawableLabel = tvWithdrawableLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; inflating against parent first
    // still lets it supply LayoutParams.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run top to bottom. If, say, tvConversion is missing, the first eight views are
    // found, id ends at R.id.tvConversion, and the six views after it are never looked up.
    missingId: {
      id = R.id.gradientBackground;
      LinearLayout gradientBackground = rootView.findViewById(id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      // The R.id names here must match the layout ids exactly; renaming an id in the layout
      // changes the constant this line needs.
      id = R.id.tab_all;
      TextView tabAll = rootView.findViewById(id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_income;
      TextView tabIncome = rootView.findViewById(id);
      if (tabIncome == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_withdraw;
      TextView tabWithdraw = rootView.findViewById(id);
      if (tabWithdraw == null) {
        break missingId;
      }

      id = R.id.topNav;
      LinearLayout topNav = rootView.findViewById(id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvConversion;
      TextView tvConversion = rootView.findViewById(id);
      if (tvConversion == null) {
        break missingId;
      }

      id = R.id.tvPendingAmount;
      TextView tvPendingAmount = rootView.findViewById(id);
      if (tvPendingAmount == null) {
        break missingId;
      }

      id = R.id.tvPendingLabel;
      TextView tvPendingLabel = rootView.findViewById(id);
      if (tvPendingLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdrawableAmount;
      TextView tvWithdrawableAmount = rootView.findViewById(id);
      if (tvWithdrawableAmount == null) {
        break missingId;
      }

      id = R.id.tvWithdrawableLabel;
      TextView tvWithdrawableLabel = rootView.findViewById(id);
      if (tvWithdrawableLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two adjacent TextViews
      // would still compile but bind the wrong views. The root must be a LinearLayout or the cast
      // throws.
      return new ActivityAccountBinding((LinearLayout) rootView, gradientBackground, mToolbar,
          tabAll, tabIncome, tabLayout, tabWithdraw, topNav, tvAmount, tvConversion,
          tvPendingAmount, tvPendingLabel, tvTitle, tvWithdrawableAmount, tvWithdrawableLabel);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
