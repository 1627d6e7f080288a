/*
 * Binds the red-packet dialog layout, a ConstraintLayout root with image, text and container
 * children, to sixteen public final fields. bind looks up fifteen of them by id and fills the
 * remaining one, layoutRedPacketRoot, from the root view itself, then passes everything together
 * with the root to the private constructor. The inflate overloads inflate the layout without
 * attaching, optionally add it to a parent, and hand the result to bind.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout; bind assigns the findViewById result directly, so the element
   * carrying R.id.cardView must be a ConstraintLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoinIcon;

  /**
   * Declared as a TextView, so the view carrying R.id.ivOpen must be a TextView or a subclass,
   * otherwise bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivOpen;

  @NonNull
  public final ImageView ivRedPacketBg;

  /**
   * Same object as rootView and getRoot(); it is not looked up by id, so it is filled even if the
   * root carries no id.
   */
  @NonNull
  public final ConstraintLayout layoutRedPacketRoot;

  @NonNull
  public final LinearLayout llFeedContainer;

  /**
   * Held as a plain View, so only View methods are available without a cast; bind accepts any view
   * type at R.id.redPacketContentContainer.
   */
  @NonNull
  public final View redPacketContentContainer;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCoinText;

  @NonNull
  public final TextView tvMaxLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  private DialogRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView img1, @NonNull ImageView imgIcon,
      @NonNull ImageView ivClose, @NonNull ImageView ivCoinIcon, @NonNull TextView ivOpen,
      @NonNull ImageView ivRedPacketBg, @NonNull ConstraintLayout layoutRedPacketRoot,
      @NonNull LinearLayout llFeedContainer, @NonNull View redPacketContentContainer,
      @NonNull TextView tvAmount, @NonNull TextView tvBottom, @NonNull TextView tvCoinText,
      @NonNull TextView tvMaxLabel, @NonNull TextView tvTitle, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.img1 = img1;
    this.imgIcon = imgIcon;
    this.ivClose = ivClose;
    this.ivCoinIcon = ivCoinIcon;
    this.ivOpen = ivOpen;
    this.ivRedPacketBg = ivRedPacketBg;
    this.layoutRedPacketRoot = layoutRedPacketRoot;
    this.llFeedContainer = llFeedContainer;
    this.redPacketContentContainer = redPacketContentContainer;
    this.tvAmount = tvAmount;
    this.tvBottom = tvBottom;
    this.tvCoinText = tvCoinText;
    this.tvMaxLabel = tvMaxLabel;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Fifteen lookups follow, one per id-backed field; a break leaves this block with id naming
    // the first one that returned null.
    missingId: {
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

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCoinIcon;
      ImageView ivCoinIcon = rootView.findViewById(id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      TextView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.ivRedPacketBg;
      ImageView ivRedPacketBg = rootView.findViewById(id);
      if (ivRedPacketBg == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes layoutRedPacketRoot, and id is left unchanged
      // because this step can only fail by ClassCastException when the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutRedPacketRoot = (ConstraintLayout) rootView;

      id = R.id.llFeedContainer;
      LinearLayout llFeedContainer = rootView.findViewById(id);
      if (llFeedContainer == null) {
        break missingId;
      }

      id = R.id.redPacketContentContainer;
      View redPacketContentContainer = rootView.findViewById(id);
      if (redPacketContentContainer == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvCoinText;
      TextView tvCoinText = rootView.findViewById(id);
      if (tvCoinText == null) {
        break missingId;
      }

      id = R.id.tvMaxLabel;
      TextView tvMaxLabel = rootView.findViewById(id);
      if (tvMaxLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and layoutRedPacketRoot reference the same
      // ConstraintLayout instance.
      return new DialogRedPacketBinding((ConstraintLayout) rootView, cardView, img1, imgIcon,
          ivClose, ivCoinIcon, ivOpen, ivRedPacketBg, layoutRedPacketRoot, llFeedContainer,
          redPacketContentContainer, tvAmount, tvBottom, tvCoinText, tvMaxLabel, tvTitle, tvUser);
    }
    // Example: if the first seven lookups succeed and llFeedContainer is missing, id equals
    // R.id.llFeedContainer and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
