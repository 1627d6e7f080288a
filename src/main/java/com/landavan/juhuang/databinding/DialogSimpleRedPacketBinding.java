/*
 * Gives typed access to the ten required views of the dialog_simple_red_packet layout: three
 * ImageViews and seven TextViews, one of them ivOpen. inflate builds the tree and hands its root
 * to bind. bind resolves the children in declaration order and stops with an exception at the
 * first absent id. getRoot returns the ConstraintLayout root.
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

public final class DialogSimpleRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a TextView, so the view with id ivOpen must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivOpen;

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

  private DialogSimpleRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgIcon, @NonNull ImageView ivClose, @NonNull TextView ivOpen,
      @NonNull TextView tvAmount, @NonNull TextView tvBottom, @NonNull TextView tvCoinText,
      @NonNull TextView tvMaxLabel, @NonNull TextView tvTitle, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgIcon = imgIcon;
    this.ivClose = ivClose;
    this.ivOpen = ivOpen;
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
  public static DialogSimpleRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root that bind expects. A
    // non-null parent still provides layout params, and attachToParent set to true needs one.
    View root = inflater.inflate(R.layout.dialog_simple_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleRedPacketBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Order matters only for the error. The ten lookups run in sequence, so if tvAmount and tvUser
    // are both missing, the message names tvAmount, the earlier one.
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      // The ids here mix snake_case and camelCase names (img_icon, tv_bottom and tv_user beside
      // tvAmount). Each lookup must use the id exactly as declared in the layout.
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

      id = R.id.ivOpen;
      TextView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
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

      // All ten references are non-null here. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogSimpleRedPacketBinding((ConstraintLayout) rootView, img1, imgIcon, ivClose,
          ivOpen, tvAmount, tvBottom, tvCoinText, tvMaxLabel, tvTitle, tvUser);
    }
    // Turns the numeric id of the failed lookup into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
