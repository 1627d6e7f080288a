/*
 * Gives typed, non-null access to the dialog_marketing_cash_reward layout: 30 views found by id
 * under the root, plus the root itself. The one-argument inflate forwards to the three-argument
 * form, which inflates the layout, may add it to a parent, and passes the root to bind; bind can
 * also be called directly on a tree that is already inflated. bind looks up every id in a fixed
 * order and either builds an instance with all 31 public fields set or throws on the first absent
 * view, so a caller never holds a binding with a null field. The root must be a FrameLayout.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogMarketingCashRewardBinding implements ViewBinding {
  /**
   * Holds the inflated root. layoutMarketingCashRewardRoot points at the same FrameLayout, because
   * bind passes that one object for both constructor parameters; changing the root's type means
   * changing both casts in bind and getRoot's return type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMarketingCashRewardClose;

  @NonNull
  public final FrameLayout btnMarketingCashRewardDouble;

  @NonNull
  public final FrameLayout btnMarketingCashRewardNormal;

  @NonNull
  public final ImageView ivMarketingCashRewardDialogBg;

  @NonNull
  public final ImageView ivMarketingCashRewardDoubleBadge;

  @NonNull
  public final ImageView ivMarketingCashRewardDoubleButton;

  @NonNull
  public final ImageView ivMarketingCashRewardDoubleCard;

  @NonNull
  public final ImageView ivMarketingCashRewardNormalBadge;

  @NonNull
  public final ImageView ivMarketingCashRewardNormalButton;

  @NonNull
  public final ImageView ivMarketingCashRewardNormalCard;

  @NonNull
  public final ImageView ivRewardShuffle;

  @NonNull
  public final FrameLayout layoutDoubleReward;

  @NonNull
  public final FrameLayout layoutMarketingCashRewardDoubleBadge;

  @NonNull
  public final FrameLayout layoutMarketingCashRewardNormalBadge;

  /**
   * Not looked up by id: it is the root view cast to FrameLayout, identical to what getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout layoutMarketingCashRewardRoot;

  @NonNull
  public final FrameLayout layoutNormalReward;

  @NonNull
  public final TextView tvCollectSubTitle;

  @NonNull
  public final TextView tvDoubleHint;

  @NonNull
  public final TextView tvDoubleRewardLabel;

  @NonNull
  public final TextView tvMarketingCashRewardAmount;

  @NonNull
  public final TextView tvMarketingCashRewardCompatTitle;

  @NonNull
  public final TextView tvMarketingCashRewardDoubleTitle;

  @NonNull
  public final TextView tvMarketingCashRewardFooter;

  @NonNull
  public final TextView tvMarketingCashRewardHeaderSubtitle;

  @NonNull
  public final TextView tvMarketingCashRewardHeaderTitle;

  @NonNull
  public final TextView tvMarketingCashRewardNormalSubtitle;

  @NonNull
  public final TextView tvMarketingCashRewardNormalTitle;

  @NonNull
  public final TextView tvMarketingCashRewardTitle;

  @NonNull
  public final TextView tvNormalAmount;

  @NonNull
  public final TextView tvNormalHint;

  @NonNull
  public final TextView tvNormalRewardLabel;

  /**
   * Reached only from bind, after each argument has been checked for null. All 32 arguments are
   * positional and long runs share a type (eight ImageViews in a row, then fifteen TextViews at
   * the end), so passing two of them in the wrong order compiles yet ties a field to the wrong
   * view; keep the fields, these parameters and the call in bind in the same order.
   */
  private DialogMarketingCashRewardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnMarketingCashRewardClose,
      @NonNull FrameLayout btnMarketingCashRewardDouble,
      @NonNull FrameLayout btnMarketingCashRewardNormal,
      @NonNull ImageView ivMarketingCashRewardDialogBg,
      @NonNull ImageView ivMarketingCashRewardDoubleBadge,
      @NonNull ImageView ivMarketingCashRewardDoubleButton,
      @NonNull ImageView ivMarketingCashRewardDoubleCard,
      @NonNull ImageView ivMarketingCashRewardNormalBadge,
      @NonNull ImageView ivMarketingCashRewardNormalButton,
      @NonNull ImageView ivMarketingCashRewardNormalCard, @NonNull ImageView ivRewardShuffle,
      @NonNull FrameLayout layoutDoubleReward,
      @NonNull FrameLayout layoutMarketingCashRewardDoubleBadge,
      @NonNull FrameLayout layoutMarketingCashRewardNormalBadge,
      @NonNull FrameLayout layoutMarketingCashRewardRoot, @NonNull FrameLayout layoutNormalReward,
      @NonNull TextView tvCollectSubTitle, @NonNull TextView tvDoubleHint,
      @NonNull TextView tvDoubleRewardLabel, @NonNull TextView tvMarketingCashRewardAmount,
      @NonNull TextView tvMarketingCashRewardCompatTitle,
      @NonNull TextView tvMarketingCashRewardDoubleTitle,
      @NonNull TextView tvMarketingCashRewardFooter,
      @NonNull TextView tvMarketingCashRewardHeaderSubtitle,
      @NonNull TextView tvMarketingCashRewardHeaderTitle,
      @NonNull TextView tvMarketingCashRewardNormalSubtitle,
      @NonNull TextView tvMarketingCashRewardNormalTitle,
      @NonNull TextView tvMarketingCashRewardTitle, @NonNull TextView tvNormalAmount,
      @NonNull TextView tvNormalHint, @NonNull TextView tvNormalRewardLabel) {
    this.rootView = rootView;
    this.btnMarketingCashRewardClose = btnMarketingCashRewardClose;
    this.btnMarketingCashRewardDouble = btnMarketingCashRewardDouble;
    this.btnMarketingCashRewardNormal = btnMarketingCashRewardNormal;
    this.ivMarketingCashRewardDialogBg = ivMarketingCashRewardDialogBg;
    this.ivMarketingCashRewardDoubleBadge = ivMarketingCashRewardDoubleBadge;
    this.ivMarketingCashRewardDoubleButton = ivMarketingCashRewardDoubleButton;
    this.ivMarketingCashRewardDoubleCard = ivMarketingCashRewardDoubleCard;
    this.ivMarketingCashRewardNormalBadge = ivMarketingCashRewardNormalBadge;
    this.ivMarketingCashRewardNormalButton = ivMarketingCashRewardNormalButton;
    this.ivMarketingCashRewardNormalCard = ivMarketingCashRewardNormalCard;
    this.ivRewardShuffle = ivRewardShuffle;
    this.layoutDoubleReward = layoutDoubleReward;
    this.layoutMarketingCashRewardDoubleBadge = layoutMarketingCashRewardDoubleBadge;
    this.layoutMarketingCashRewardNormalBadge = layoutMarketingCashRewardNormalBadge;
    this.layoutMarketingCashRewardRoot = layoutMarketingCashRewardRoot;
    this.layoutNormalReward = layoutNormalReward;
    this.tvCollectSubTitle = tvCollectSubTitle;
    this.tvDoubleHint = tvDoubleHint;
    this.tvDoubleRewardLabel = tvDoubleRewardLabel;
    this.tvMarketingCashRewardAmount = tvMarketingCashRewardAmount;
    this.tvMarketingCashRewardCompatTitle = tvMarketingCashRewardCompatTitle;
    this.tvMarketingCashRewardDoubleTitle = tvMarketingCashRewardDoubleTitle;
    this.tvMarketingCashRewardFooter = tvMarketingCashRewardFooter;
    this.tvMarketingCashRewardHeaderSubtitle = tvMarketingCashRewardHeaderSubtitle;
    this.tvMarketingCashRewardHeaderTitle = tvMarketingCashRewardHeaderTitle;
    this.tvMarketingCashRewardNormalSubtitle = tvMarketingCashRewardNormalSubtitle;
    this.tvMarketingCashRewardNormalTitle = tvMarketingCashRewardNormalTitle;
    this.tvMarketingCashRewardTitle = tvMarketingCashRewardTitle;
    this.tvNormalAmount = tvNormalAmount;
    this.tvNormalHint = tvNormalHint;
    this.tvNormalRewardLabel = tvNormalRewardLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, the same object as
    // layoutMarketingCashRewardRoot.
    return rootView;
  }

  @NonNull
  public static DialogMarketingCashRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams for the root, so the root's layout_
    // width, height and margin attributes are dropped; whoever adds the view later supplies them.
    // The result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarketingCashRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the addView below is the only attach step; a non-null
    // parent still lets the inflater build the root's LayoutParams from its layout_ attributes,
    // which addView then keeps.
    View root = inflater.inflate(R.layout.dialog_marketing_cash_reward, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // If bind throws here, the root stays added to parent, since addView has already run.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a FrameLayout and that holds all 30 ids; other
   * views in the tree are ignored.
   */
  @NonNull
  public static DialogMarketingCashRewardBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The block ends in a return, so the code after it runs only through a break, never by falling
    // out of the block.
    missingId: {
      // Lookups follow the fields' alphabetical order and stop at the first null. If tvDoubleHint
      // and tvNormalHint are both absent, the check for tvDoubleHint breaks first and tvNormalHint
      // is never searched for, so the error names tvDoubleHint.
      id = R.id.btnMarketingCashRewardClose;
      // findViewById searches rootView and its descendants; a view that has the right id but
      // another class fails this assignment with ClassCastException rather than reaching the null
      // check.
      ImageView btnMarketingCashRewardClose = rootView.findViewById(id);
      if (btnMarketingCashRewardClose == null) {
        break missingId;
      }

      id = R.id.btnMarketingCashRewardDouble;
      FrameLayout btnMarketingCashRewardDouble = rootView.findViewById(id);
      if (btnMarketingCashRewardDouble == null) {
        break missingId;
      }

      id = R.id.btnMarketingCashRewardNormal;
      FrameLayout btnMarketingCashRewardNormal = rootView.findViewById(id);
      if (btnMarketingCashRewardNormal == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRewardDialogBg;
      ImageView ivMarketingCashRewardDialogBg = rootView.findViewById(id);
      if (ivMarketingCashRewardDialogBg == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRewardDoubleBadge;
      ImageView ivMarketingCashRewardDoubleBadge = rootView.findViewById(id);
      if (ivMarketingCashRewardDoubleBadge == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRewardDoubleButton;
      ImageView ivMarketingCashRewardDoubleButton = rootView.findViewById(id);
      if (ivMarketingCashRewardDoubleButton == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRewardDoubleCard;
      ImageView ivMarketingCashRewardDoubleCard = rootView.findViewById(id);
      if (ivMarketingCashRewardDoubleCard == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRewardNormalBadge;
      ImageView ivMarketingCashRewardNormalBadge = rootView.findViewById(id);
      if (ivMarketingCashRewardNormalBadge == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRewardNormalButton;
      ImageView ivMarketingCashRewardNormalButton = rootView.findViewById(id);
      if (ivMarketingCashRewardNormalButton == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRewardNormalCard;
      ImageView ivMarketingCashRewardNormalCard = rootView.findViewById(id);
      if (ivMarketingCashRewardNormalCard == null) {
        break missingId;
      }

      id = R.id.ivRewardShuffle;
      ImageView ivRewardShuffle = rootView.findViewById(id);
      if (ivRewardShuffle == null) {
        break missingId;
      }

      id = R.id.layoutDoubleReward;
      FrameLayout layoutDoubleReward = rootView.findViewById(id);
      if (layoutDoubleReward == null) {
        break missingId;
      }

      id = R.id.layoutMarketingCashRewardDoubleBadge;
      FrameLayout layoutMarketingCashRewardDoubleBadge = rootView.findViewById(id);
      if (layoutMarketingCashRewardDoubleBadge == null) {
        break missingId;
      }

      id = R.id.layoutMarketingCashRewardNormalBadge;
      FrameLayout layoutMarketingCashRewardNormalBadge = rootView.findViewById(id);
      if (layoutMarketingCashRewardNormalBadge == null) {
        break missingId;
      }

      // No id is assigned here, since this step does no lookup. If all fourteen earlier views were
      // found but the root is not a FrameLayout, this cast throws ClassCastException instead of
      // the missing-view error.
      FrameLayout layoutMarketingCashRewardRoot = (FrameLayout) rootView;

      id = R.id.layoutNormalReward;
      FrameLayout layoutNormalReward = rootView.findViewById(id);
      if (layoutNormalReward == null) {
        break missingId;
      }

      id = R.id.tvCollectSubTitle;
      TextView tvCollectSubTitle = rootView.findViewById(id);
      if (tvCollectSubTitle == null) {
        break missingId;
      }

      id = R.id.tvDoubleHint;
      TextView tvDoubleHint = rootView.findViewById(id);
      if (tvDoubleHint == null) {
        break missingId;
      }

      id = R.id.tvDoubleRewardLabel;
      TextView tvDoubleRewardLabel = rootView.findViewById(id);
      if (tvDoubleRewardLabel == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRewardAmount;
      TextView tvMarketingCashRewardAmount = rootView.findViewById(id);
      if (tvMarketingCashRewardAmount == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRewardCompatTitle;
      TextView tvMarketingCashRewardCompatTitle = rootView.findViewById(id);
      if (tvMarketingCashRewardCompatTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRewardDoubleTitle;
      TextView tvMarketingCashRewardDoubleTitle = rootView.findViewById(id);
      if (tvMarketingCashRewardDoubleTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRewardFooter;
      TextView tvMarketingCashRewardFooter = rootView.findViewById(id);
      if (tvMarketingCashRewardFooter == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRewardHeaderSubtitle;
      TextView tvMarketingCashRewardHeaderSubtitle = rootView.findViewById(id);
      if (tvMarketingCashRewardHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRewardHeaderTitle;
      TextView tvMarketingCashRewardHeaderTitle = rootView.findViewById(id);
      if (tvMarketingCashRewardHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRewardNormalSubtitle;
      TextView tvMarketingCashRewardNormalSubtitle = rootView.findViewById(id);
      if (tvMarketingCashRewardNormalSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRewardNormalTitle;
      TextView tvMarketingCashRewardNormalTitle = rootView.findViewById(id);
      if (tvMarketingCashRewardNormalTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRewardTitle;
      TextView tvMarketingCashRewardTitle = rootView.findViewById(id);
      if (tvMarketingCashRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvNormalAmount;
      TextView tvNormalAmount = rootView.findViewById(id);
      if (tvNormalAmount == null) {
        break missingId;
      }

      id = R.id.tvNormalHint;
      TextView tvNormalHint = rootView.findViewById(id);
      if (tvNormalHint == null) {
        break missingId;
      }

      id = R.id.tvNormalRewardLabel;
      TextView tvNormalRewardLabel = rootView.findViewById(id);
      if (tvNormalRewardLabel == null) {
        break missingId;
      }

      // This cast repeats the one made earlier and cannot fail here; the same FrameLayout goes in
      // as both the first and the sixteenth argument, layoutMarketingCashRewardRoot.
      return new DialogMarketingCashRewardBinding((FrameLayout) rootView,
          btnMarketingCashRewardClose, btnMarketingCashRewardDouble, btnMarketingCashRewardNormal,
          ivMarketingCashRewardDialogBg, ivMarketingCashRewardDoubleBadge,
          ivMarketingCashRewardDoubleButton, ivMarketingCashRewardDoubleCard,
          ivMarketingCashRewardNormalBadge, ivMarketingCashRewardNormalButton,
          ivMarketingCashRewardNormalCard, ivRewardShuffle, layoutDoubleReward,
          layoutMarketingCashRewardDoubleBadge, layoutMarketingCashRewardNormalBadge,
          layoutMarketingCashRewardRoot, layoutNormalReward, tvCollectSubTitle, tvDoubleHint,
          tvDoubleRewardLabel, tvMarketingCashRewardAmount, tvMarketingCashRewardCompatTitle,
          tvMarketingCashRewardDoubleTitle, tvMarketingCashRewardFooter,
          tvMarketingCashRewardHeaderSubtitle, tvMarketingCashRewardHeaderTitle,
          tvMarketingCashRewardNormalSubtitle, tvMarketingCashRewardNormalTitle,
          tvMarketingCashRewardTitle, tvNormalAmount, tvNormalHint, tvNormalRewardLabel);
    }
    // The name has the form package:type/entry, for example
    // com.landavan.juhuang:id/tvNormalRewardLabel. Only the first missing id appears, even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name from the line above; the
    // exception is unchecked and neither inflate overload catches it, so it reaches their caller
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
