/*
 * Binds the dialog_coin_reward_fullscreen layout to typed references: its root ConstraintLayout
 * and fifteen child views, so callers reach each view as a field rather than by looking it up.
 * Both inflate overloads build the view tree from the layout resource and pass its root to bind.
 * bind looks up every required id once and constructs the instance. It can also be called directly
 * on a root inflated some other way. All fields are final and set once in the private constructor,
 * so an instance keeps pointing at the same views for its whole life.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogCoinRewardFullscreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires. It is
   * the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCollect;

  @NonNull
  public final TextView btnCollectText;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollectBg;

  @NonNull
  public final ImageView ivTitlePillBg;

  @NonNull
  public final ConstraintLayout rewardCard;

  @NonNull
  public final ConstraintLayout rewardTitlePill;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvCoinLabel;

  @NonNull
  public final TextView tvImmediateClaim1;

  @NonNull
  public final TextView tvSubsidy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserTitle;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null before they are stored.
   */
  private DialogCoinRewardFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCollect, @NonNull TextView btnCollectText,
      @NonNull ConstraintLayout cardView, @NonNull ImageView img1, @NonNull ImageView ivClose,
      @NonNull ImageView ivCollectBg, @NonNull ImageView ivTitlePillBg,
      @NonNull ConstraintLayout rewardCard, @NonNull ConstraintLayout rewardTitlePill,
      @NonNull TextView tvCoinAmount, @NonNull TextView tvCoinLabel,
      @NonNull TextView tvImmediateClaim1, @NonNull TextView tvSubsidy, @NonNull TextView tvTitle,
      @NonNull TextView tvUserTitle) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnCollectText = btnCollectText;
    this.cardView = cardView;
    this.img1 = img1;
    this.ivClose = ivClose;
    this.ivCollectBg = ivCollectBg;
    this.ivTitlePillBg = ivTitlePillBg;
    this.rewardCard = rewardCard;
    this.rewardTitlePill = rewardTitlePill;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinLabel = tvCoinLabel;
    this.tvImmediateClaim1 = tvImmediateClaim1;
    this.tvSubsidy = tvSubsidy;
    this.tvTitle = tvTitle;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinRewardFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build layout params for the root from the
    // layout's attributes. The root gets them only when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinRewardFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params matching
    // the parent type without adding the view. The add then happens at most once, just below.
    View root = inflater.inflate(R.layout.dialog_coin_reward_fullscreen, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so any root whose subtree holds these
   * ids passes the lookups. The root must still be a ConstraintLayout, or the cast at the end
   * throws ClassCastException.
   */
  @NonNull
  public static DialogCoinRewardFullscreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. If both btnCollect and tvTitle are absent,
      // the error names btnCollect, because it is checked first.
      id = R.id.btnCollect;
      ConstraintLayout btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btnCollectText;
      TextView btnCollectText = rootView.findViewById(id);
      if (btnCollectText == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCollectBg;
      ImageView ivCollectBg = rootView.findViewById(id);
      if (ivCollectBg == null) {
        break missingId;
      }

      id = R.id.ivTitlePillBg;
      ImageView ivTitlePillBg = rootView.findViewById(id);
      if (ivTitlePillBg == null) {
        break missingId;
      }

      id = R.id.rewardCard;
      ConstraintLayout rewardCard = rootView.findViewById(id);
      if (rewardCard == null) {
        break missingId;
      }

      id = R.id.rewardTitlePill;
      ConstraintLayout rewardTitlePill = rootView.findViewById(id);
      if (rewardTitlePill == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      TextView tvCoinAmount = rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvCoinLabel;
      TextView tvCoinLabel = rootView.findViewById(id);
      if (tvCoinLabel == null) {
        break missingId;
      }

      // This layout id is written in snake case while the field is camel case. Renaming the id in
      // the layout means changing this constant too.
      id = R.id.tv_immediate_claim1;
      TextView tvImmediateClaim1 = rootView.findViewById(id);
      if (tvImmediateClaim1 == null) {
        break missingId;
      }

      id = R.id.tv_subsidy;
      TextView tvSubsidy = rootView.findViewById(id);
      if (tvSubsidy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = rootView.findViewById(id);
      if (tvUserTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The labeled block is left either by
      // this return or by one of the breaks above.
      return new DialogCoinRewardFullscreenBinding((ConstraintLayout) rootView, btnCollect,
          btnCollectText, cardView, img1, ivClose, ivCollectBg, ivTitlePillBg, rewardCard,
          rewardTitlePill, tvCoinAmount, tvCoinLabel, tvImmediateClaim1, tvSubsidy, tvTitle,
          tvUserTitle);
    }
    // id still holds the constant whose lookup failed. getResourceName turns it into the full
    // package:type/entry name, so a missing tvCoinLabel shows up with an entry ending in
    // id/tvCoinLabel.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view fail at bind time, rather than later
    // when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
