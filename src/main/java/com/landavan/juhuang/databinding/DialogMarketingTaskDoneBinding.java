/*
 * Holds typed references to the views of the dialog_marketing_task_done layout so callers can
 * reach them without searching the tree again. Both inflate overloads build the view tree from
 * that layout and hand it to bind. bind looks up each required child by id, in a fixed order, and
 * then either builds the holder through the private constructor or throws an exception that names
 * the first id it could not find. The root must be a FrameLayout: it is cast rather than searched
 * for, and the same object backs both getRoot and layoutMarketingTaskDoneRoot. Every field is
 * final and set once, so an instance keeps pointing at the views of the tree it was bound to.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogMarketingTaskDoneBinding implements ViewBinding {
  /**
   * Top-level view of the inflated tree, returned by getRoot; bind stores the same object in
   * layoutMarketingTaskDoneRoot as well.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMarketingTaskDoneClose;

  /**
   * Declared as FrameLayout, so the layout must place a FrameLayout, or a subclass of it, at this
   * id; any other view class makes the assignment in bind throw ClassCastException instead of
   * reporting the id as missing.
   */
  @NonNull
  public final FrameLayout btnMarketingTaskDoneKnown;

  @NonNull
  public final FrameLayout btnMarketingTaskDoneShare;

  @NonNull
  public final ImageView ivMarketingTaskDoneBadge;

  @NonNull
  public final ImageView ivMarketingTaskDoneKnownBg;

  @NonNull
  public final ImageView ivMarketingTaskDonePanelBg;

  @NonNull
  public final ImageView ivMarketingTaskDoneShareBg;

  @NonNull
  public final ImageView ivMarketingTaskDoneWallet;

  @NonNull
  public final FrameLayout layoutMarketingTaskDoneBadge;

  @NonNull
  public final FrameLayout layoutMarketingTaskDoneContent;

  @NonNull
  public final LinearLayout layoutMarketingTaskDoneHeader;

  @NonNull
  public final FrameLayout layoutMarketingTaskDonePanel;

  @NonNull
  public final FrameLayout layoutMarketingTaskDoneRewardCard;

  /**
   * Same object as rootView: bind takes it straight from the root instead of searching for it, so
   * this field can never be the one named in a missing-view error.
   */
  @NonNull
  public final FrameLayout layoutMarketingTaskDoneRoot;

  @NonNull
  public final FrameLayout layoutMarketingTaskDoneWalletCard;

  @NonNull
  public final LinearLayout layoutMarketingTaskDoneWalletText;

  @NonNull
  public final TextView tvMarketingTaskDoneAmount;

  @NonNull
  public final TextView tvMarketingTaskDoneBadge;

  @NonNull
  public final TextView tvMarketingTaskDoneKnown;

  @NonNull
  public final TextView tvMarketingTaskDoneShare;

  @NonNull
  public final TextView tvMarketingTaskDoneSubtitle;

  @NonNull
  public final TextView tvMarketingTaskDoneTitle;

  @NonNull
  public final TextView tvMarketingTaskDoneWalletDesc;

  @NonNull
  public final TextView tvMarketingTaskDoneWalletTitle;

  private DialogMarketingTaskDoneBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnMarketingTaskDoneClose,
      @NonNull FrameLayout btnMarketingTaskDoneKnown, @NonNull FrameLayout btnMarketingTaskDoneShare,
      @NonNull ImageView ivMarketingTaskDoneBadge, @NonNull ImageView ivMarketingTaskDoneKnownBg,
      @NonNull ImageView ivMarketingTaskDonePanelBg, @NonNull ImageView ivMarketingTaskDoneShareBg,
      @NonNull ImageView ivMarketingTaskDoneWallet,
      @NonNull FrameLayout layoutMarketingTaskDoneBadge,
      @NonNull FrameLayout layoutMarketingTaskDoneContent,
      @NonNull LinearLayout layoutMarketingTaskDoneHeader,
      @NonNull FrameLayout layoutMarketingTaskDonePanel,
      @NonNull FrameLayout layoutMarketingTaskDoneRewardCard,
      @NonNull FrameLayout layoutMarketingTaskDoneRoot,
      @NonNull FrameLayout layoutMarketingTaskDoneWalletCard,
      @NonNull LinearLayout layoutMarketingTaskDoneWalletText,
      @NonNull TextView tvMarketingTaskDoneAmount, @NonNull TextView tvMarketingTaskDoneBadge,
      @NonNull TextView tvMarketingTaskDoneKnown, @NonNull TextView tvMarketingTaskDoneShare,
      @NonNull TextView tvMarketingTaskDoneSubtitle, @NonNull TextView tvMarketingTaskDoneTitle,
      @NonNull TextView tvMarketingTaskDoneWalletDesc,
      @NonNull TextView tvMarketingTaskDoneWalletTitle) {
    this.rootView = rootView;
    this.btnMarketingTaskDoneClose = btnMarketingTaskDoneClose;
    this.btnMarketingTaskDoneKnown = btnMarketingTaskDoneKnown;
    this.btnMarketingTaskDoneShare = btnMarketingTaskDoneShare;
    this.ivMarketingTaskDoneBadge = ivMarketingTaskDoneBadge;
    this.ivMarketingTaskDoneKnownBg = ivMarketingTaskDoneKnownBg;
    this.ivMarketingTaskDonePanelBg = ivMarketingTaskDonePanelBg;
    this.ivMarketingTaskDoneShareBg = ivMarketingTaskDoneShareBg;
    this.ivMarketingTaskDoneWallet = ivMarketingTaskDoneWallet;
    this.layoutMarketingTaskDoneBadge = layoutMarketingTaskDoneBadge;
    this.layoutMarketingTaskDoneContent = layoutMarketingTaskDoneContent;
    this.layoutMarketingTaskDoneHeader = layoutMarketingTaskDoneHeader;
    this.layoutMarketingTaskDonePanel = layoutMarketingTaskDonePanel;
    this.layoutMarketingTaskDoneRewardCard = layoutMarketingTaskDoneRewardCard;
    this.layoutMarketingTaskDoneRoot = layoutMarketingTaskDoneRoot;
    this.layoutMarketingTaskDoneWalletCard = layoutMarketingTaskDoneWalletCard;
    this.layoutMarketingTaskDoneWalletText = layoutMarketingTaskDoneWalletText;
    this.tvMarketingTaskDoneAmount = tvMarketingTaskDoneAmount;
    this.tvMarketingTaskDoneBadge = tvMarketingTaskDoneBadge;
    this.tvMarketingTaskDoneKnown = tvMarketingTaskDoneKnown;
    this.tvMarketingTaskDoneShare = tvMarketingTaskDoneShare;
    this.tvMarketingTaskDoneSubtitle = tvMarketingTaskDoneSubtitle;
    this.tvMarketingTaskDoneTitle = tvMarketingTaskDoneTitle;
    this.tvMarketingTaskDoneWalletDesc = tvMarketingTaskDoneWalletDesc;
    this.tvMarketingTaskDoneWalletTitle = tvMarketingTaskDoneWalletTitle;
  }

  /**
   * Returns the FrameLayout that bind cast from its argument; callers attach or display this view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater builds no parent-based layout
   * params for the root and the root's layout_ attributes take effect only once it is added to a
   * parent.
   */
  @NonNull
  public static DialogMarketingTaskDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater with attachToRoot always false, so it only supplies
   * layout params for the root; attaching is done separately with addView, which needs a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogMarketingTaskDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_marketing_task_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a lookup fails the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id, in field order, and stops at the
   * first failure. Example: if ivMarketingTaskDoneWallet and tvMarketingTaskDoneTitle are both
   * absent, the search stops at the wallet id, and only that id appears in the message.
   */
  @NonNull
  public static DialogMarketingTaskDoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so after a break the code below the block can name
    // the failed lookup without knowing which step it was.
    missingId: {
      id = R.id.btnMarketingTaskDoneClose;
      // findViewById returns a generic view type that is cast on assignment, so a view of the
      // wrong class at this id throws ClassCastException here rather than falling through to the
      // missing-id message.
      ImageView btnMarketingTaskDoneClose = rootView.findViewById(id);
      if (btnMarketingTaskDoneClose == null) {
        break missingId;
      }

      id = R.id.btnMarketingTaskDoneKnown;
      FrameLayout btnMarketingTaskDoneKnown = rootView.findViewById(id);
      if (btnMarketingTaskDoneKnown == null) {
        break missingId;
      }

      id = R.id.btnMarketingTaskDoneShare;
      FrameLayout btnMarketingTaskDoneShare = rootView.findViewById(id);
      if (btnMarketingTaskDoneShare == null) {
        break missingId;
      }

      id = R.id.ivMarketingTaskDoneBadge;
      ImageView ivMarketingTaskDoneBadge = rootView.findViewById(id);
      if (ivMarketingTaskDoneBadge == null) {
        break missingId;
      }

      id = R.id.ivMarketingTaskDoneKnownBg;
      ImageView ivMarketingTaskDoneKnownBg = rootView.findViewById(id);
      if (ivMarketingTaskDoneKnownBg == null) {
        break missingId;
      }

      id = R.id.ivMarketingTaskDonePanelBg;
      ImageView ivMarketingTaskDonePanelBg = rootView.findViewById(id);
      if (ivMarketingTaskDonePanelBg == null) {
        break missingId;
      }

      id = R.id.ivMarketingTaskDoneShareBg;
      ImageView ivMarketingTaskDoneShareBg = rootView.findViewById(id);
      if (ivMarketingTaskDoneShareBg == null) {
        break missingId;
      }

      id = R.id.ivMarketingTaskDoneWallet;
      ImageView ivMarketingTaskDoneWallet = rootView.findViewById(id);
      if (ivMarketingTaskDoneWallet == null) {
        break missingId;
      }

      id = R.id.layoutMarketingTaskDoneBadge;
      FrameLayout layoutMarketingTaskDoneBadge = rootView.findViewById(id);
      if (layoutMarketingTaskDoneBadge == null) {
        break missingId;
      }

      id = R.id.layoutMarketingTaskDoneContent;
      FrameLayout layoutMarketingTaskDoneContent = rootView.findViewById(id);
      if (layoutMarketingTaskDoneContent == null) {
        break missingId;
      }

      id = R.id.layoutMarketingTaskDoneHeader;
      LinearLayout layoutMarketingTaskDoneHeader = rootView.findViewById(id);
      if (layoutMarketingTaskDoneHeader == null) {
        break missingId;
      }

      id = R.id.layoutMarketingTaskDonePanel;
      FrameLayout layoutMarketingTaskDonePanel = rootView.findViewById(id);
      if (layoutMarketingTaskDonePanel == null) {
        break missingId;
      }

      id = R.id.layoutMarketingTaskDoneRewardCard;
      FrameLayout layoutMarketingTaskDoneRewardCard = rootView.findViewById(id);
      if (layoutMarketingTaskDoneRewardCard == null) {
        break missingId;
      }

      // Taken as it is rather than searched for, so no null check applies; a root that is not a
      // FrameLayout throws ClassCastException here, before the wallet card and the later ids are
      // checked.
      FrameLayout layoutMarketingTaskDoneRoot = (FrameLayout) rootView;

      id = R.id.layoutMarketingTaskDoneWalletCard;
      FrameLayout layoutMarketingTaskDoneWalletCard = rootView.findViewById(id);
      if (layoutMarketingTaskDoneWalletCard == null) {
        break missingId;
      }

      id = R.id.layoutMarketingTaskDoneWalletText;
      LinearLayout layoutMarketingTaskDoneWalletText = rootView.findViewById(id);
      if (layoutMarketingTaskDoneWalletText == null) {
        break missingId;
      }

      id = R.id.tvMarketingTaskDoneAmount;
      TextView tvMarketingTaskDoneAmount = rootView.findViewById(id);
      if (tvMarketingTaskDoneAmount == null) {
        break missingId;
      }

      id = R.id.tvMarketingTaskDoneBadge;
      TextView tvMarketingTaskDoneBadge = rootView.findViewById(id);
      if (tvMarketingTaskDoneBadge == null) {
        break missingId;
      }

      id = R.id.tvMarketingTaskDoneKnown;
      TextView tvMarketingTaskDoneKnown = rootView.findViewById(id);
      if (tvMarketingTaskDoneKnown == null) {
        break missingId;
      }

      id = R.id.tvMarketingTaskDoneShare;
      TextView tvMarketingTaskDoneShare = rootView.findViewById(id);
      if (tvMarketingTaskDoneShare == null) {
        break missingId;
      }

      id = R.id.tvMarketingTaskDoneSubtitle;
      TextView tvMarketingTaskDoneSubtitle = rootView.findViewById(id);
      if (tvMarketingTaskDoneSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingTaskDoneTitle;
      TextView tvMarketingTaskDoneTitle = rootView.findViewById(id);
      if (tvMarketingTaskDoneTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingTaskDoneWalletDesc;
      TextView tvMarketingTaskDoneWalletDesc = rootView.findViewById(id);
      if (tvMarketingTaskDoneWalletDesc == null) {
        break missingId;
      }

      id = R.id.tvMarketingTaskDoneWalletTitle;
      TextView tvMarketingTaskDoneWalletTitle = rootView.findViewById(id);
      if (tvMarketingTaskDoneWalletTitle == null) {
        break missingId;
      }

      // Reached only when every lookup in the block has succeeded; the root is cast again here,
      // giving the same object held by layoutMarketingTaskDoneRoot.
      return new DialogMarketingTaskDoneBinding((FrameLayout) rootView, btnMarketingTaskDoneClose,
          btnMarketingTaskDoneKnown, btnMarketingTaskDoneShare, ivMarketingTaskDoneBadge,
          ivMarketingTaskDoneKnownBg, ivMarketingTaskDonePanelBg, ivMarketingTaskDoneShareBg,
          ivMarketingTaskDoneWallet, layoutMarketingTaskDoneBadge, layoutMarketingTaskDoneContent,
          layoutMarketingTaskDoneHeader, layoutMarketingTaskDonePanel,
          layoutMarketingTaskDoneRewardCard, layoutMarketingTaskDoneRoot,
          layoutMarketingTaskDoneWalletCard, layoutMarketingTaskDoneWalletText,
          tvMarketingTaskDoneAmount, tvMarketingTaskDoneBadge, tvMarketingTaskDoneKnown,
          tvMarketingTaskDoneShare, tvMarketingTaskDoneSubtitle, tvMarketingTaskDoneTitle,
          tvMarketingTaskDoneWalletDesc, tvMarketingTaskDoneWalletTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the layout id
    // by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the @NonNull contract of the fields; code that wants
    // to recover from a layout without one of these views must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
