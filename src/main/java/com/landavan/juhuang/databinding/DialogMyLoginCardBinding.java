/*
 * Gives typed access to the views of the dialog_my_login_card layout, whose root is a
 * LinearLayout. Either inflate overload builds the tree and passes it to bind. bind looks up
 * twelve children by id in a fixed order, then either builds the holder or throws an exception
 * that names the first id that is absent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogMyLoginCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite the btn prefix, so the layout may put any TextView or subclass at
   * this id.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CardView cardTip;

  @NonNull
  public final CardView cardUser;

  /**
   * Must be the androidx ConstraintLayout named in the imports, or a subclass of it; any other
   * layout class at this id fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout conview;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQRCodeTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after all twelve lookups have returned non-null
   * views.
   */
  private DialogMyLoginCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull CardView cardTip, @NonNull CardView cardUser, @NonNull ConstraintLayout conview,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivQRCode,
      @NonNull LinearLayout llButtons, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvQRCodeTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cardTip = cardTip;
    this.cardUser = cardUser;
    this.conview = conview;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivQRCode = ivQRCode;
    this.llButtons = llButtons;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvQRCodeTip = tvQRCodeTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyLoginCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching is a separate addView call,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogMyLoginCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_login_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the marketing dialog holder, the root is not one of the searched fields; it is only
   * cast to LinearLayout when the holder is built, so a wrong root type shows up only after all
   * twelve lookups pass.
   */
  @NonNull
  public static DialogMyLoginCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardTip;
      CardView cardTip = rootView.findViewById(id);
      if (cardTip == null) {
        break missingId;
      }

      id = R.id.cardUser;
      CardView cardUser = rootView.findViewById(id);
      if (cardUser == null) {
        break missingId;
      }

      id = R.id.conview;
      ConstraintLayout conview = rootView.findViewById(id);
      if (conview == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = rootView.findViewById(id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQRCodeTip;
      TextView tvQRCodeTip = rootView.findViewById(id);
      if (tvQRCodeTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMyLoginCardBinding((LinearLayout) rootView, btnSave, cardTip, cardUser,
          conview, ivAvatar, ivClose, ivQRCode, llButtons, tvId, tvName, tvQRCodeTip, tvTitle);
    }
    // Example: if tvQRCodeTip is absent, the message names that entry, and tvTitle, which comes
    // after it, is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
