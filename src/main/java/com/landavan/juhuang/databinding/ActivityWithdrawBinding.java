/*
 * Gives typed access to the views of the activity_withdraw layout. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up seventeen required children by id
 * in a fixed order and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. Views found before a failed lookup are dropped, so a caller either gets a binding
 * with every field set or an exception naming the first missing id. The fields are final and set
 * once, and nothing else in the class changes them.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind narrows the root to ConstraintLayout, so a layout with any other
   * root type cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final CardView cardAmount;

  @NonNull
  public final CardView cardWechat;

  @NonNull
  public final ImageView ivWechat;

  /**
   * The type is lib_widget's Toolbar, not a platform toolbar, and the id lookup has to match that
   * class.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RadioButton rbWechat;

  /**
   * bind only stores the view; it sets no adapter or layout manager, so the caller must supply
   * both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvWithdrawAmount;

  @NonNull
  public final TextView tvAmountTips;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvBindAccount;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWechatAccount;

  @NonNull
  public final TextView tvWechatLabel;

  @NonNull
  public final TextView tvWithdrawAmount;

  @NonNull
  public final TextView tvWithdrawRule;

  @NonNull
  public final TextView tvWithdrawTitle;

  @NonNull
  public final TextView tvWithdrawableLabel;

  /**
   * Only bind calls this, and it passes nothing until all seventeen lookups have succeeded.
   */
  private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWithdraw,
      @NonNull CardView cardAmount, @NonNull CardView cardWechat, @NonNull ImageView ivWechat,
      @NonNull Toolbar mToolbar, @NonNull RadioButton rbWechat,
      @NonNull RecyclerView rvWithdrawAmount, @NonNull TextView tvAmountTips,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvBindAccount, @NonNull TextView tvTips,
      @NonNull TextView tvWechatAccount, @NonNull TextView tvWechatLabel,
      @NonNull TextView tvWithdrawAmount, @NonNull TextView tvWithdrawRule,
      @NonNull TextView tvWithdrawTitle, @NonNull TextView tvWithdrawableLabel) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cardAmount = cardAmount;
    this.cardWechat = cardWechat;
    this.ivWechat = ivWechat;
    this.mToolbar = mToolbar;
    this.rbWechat = rbWechat;
    this.rvWithdrawAmount = rvWithdrawAmount;
    this.tvAmountTips = tvAmountTips;
    this.tvAmountTitle = tvAmountTitle;
    this.tvBindAccount = tvBindAccount;
    this.tvTips = tvTips;
    this.tvWechatAccount = tvWechatAccount;
    this.tvWechatLabel = tvWechatLabel;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawRule = tvWithdrawRule;
    this.tvWithdrawTitle = tvWithdrawTitle;
    this.tvWithdrawableLabel = tvWithdrawableLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it, so the root's own layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent, which is
    // the view bind expects; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids here match the field names. If btnWithdraw and cardAmount are found but cardWechat
      // is absent, id is left at R.id.cardWechat and the later lookups are skipped.
      id = R.id.btnWithdraw;
      Button btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardAmount;
      CardView cardAmount = rootView.findViewById(id);
      if (cardAmount == null) {
        break missingId;
      }

      id = R.id.cardWechat;
      CardView cardWechat = rootView.findViewById(id);
      if (cardWechat == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      // The result is cast to the lib_widget Toolbar on assignment; a view with this id of another
      // class fails with ClassCastException rather than being reported as missing.
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rbWechat;
      RadioButton rbWechat = rootView.findViewById(id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rvWithdrawAmount;
      RecyclerView rvWithdrawAmount = rootView.findViewById(id);
      if (rvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTips;
      TextView tvAmountTips = rootView.findViewById(id);
      if (tvAmountTips == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = rootView.findViewById(id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvBindAccount;
      TextView tvBindAccount = rootView.findViewById(id);
      if (tvBindAccount == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvWechatAccount;
      TextView tvWechatAccount = rootView.findViewById(id);
      if (tvWechatAccount == null) {
        break missingId;
      }

      id = R.id.tvWechatLabel;
      TextView tvWechatLabel = rootView.findViewById(id);
      if (tvWechatLabel == null) {
        break missingId;
      }

      id = R.id.tvWithdrawAmount;
      TextView tvWithdrawAmount = rootView.findViewById(id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tvWithdrawRule;
      TextView tvWithdrawRule = rootView.findViewById(id);
      if (tvWithdrawRule == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTitle;
      TextView tvWithdrawTitle = rootView.findViewById(id);
      if (tvWithdrawTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdrawableLabel;
      TextView tvWithdrawableLabel = rootView.findViewById(id);
      if (tvWithdrawableLabel == null) {
        break missingId;
      }

      // Built only when every lookup above succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityWithdrawBinding((ConstraintLayout) rootView, btnWithdraw, cardAmount,
          cardWechat, ivWechat, mToolbar, rbWechat, rvWithdrawAmount, tvAmountTips, tvAmountTitle,
          tvBindAccount, tvTips, tvWechatAccount, tvWechatLabel, tvWithdrawAmount, tvWithdrawRule,
          tvWithdrawTitle, tvWithdrawableLabel);
    }
    // Only a break reaches here. With cardWechat absent, the message ends in id/cardWechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
