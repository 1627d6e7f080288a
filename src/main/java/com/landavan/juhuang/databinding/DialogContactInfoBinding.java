/*
 * Binds the dialog_contact_info layout to a LinearLayout root and ten child views: image views,
 * text views used as buttons, and text fields. inflate builds the tree from the layout resource
 * and hands the root to bind. bind checks every required id in a fixed order and either constructs
 * the binding or throws, naming the first missing id. The views are stored once in final fields,
 * so callers read them directly for the life of the instance.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogContactInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to LinearLayout, so a root of any
   * other type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnCopyPhone;

  @NonNull
  public final TextView btnCopyWechat;

  @NonNull
  public final TextView btnSaveQrCode;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarOnQr;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWechat;

  /**
   * Only bind calls this, after confirming all ten child views exist.
   */
  private DialogContactInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnCopyPhone, @NonNull TextView btnCopyWechat,
      @NonNull TextView btnSaveQrCode, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarOnQr,
      @NonNull ImageView ivQrCode, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyPhone = btnCopyPhone;
    this.btnCopyWechat = btnCopyWechat;
    this.btnSaveQrCode = btnSaveQrCode;
    this.ivAvatar = ivAvatar;
    this.ivAvatarOnQr = ivAvatarOnQr;
    this.ivQrCode = ivQrCode;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. Layout params for the root are set only when
    // the caller later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done separately so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_contact_info, parent, false);
    // A true flag with a null parent would call addView on null, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView argument must be a LinearLayout whose subtree contains all ten ids. The lookups
   * check presence, and the final cast checks the root type.
   */
  @NonNull
  public static DialogContactInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a layout missing btnClose is reported under that id even if later views
      // are also absent.
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopyPhone;
      TextView btnCopyPhone = rootView.findViewById(id);
      if (btnCopyPhone == null) {
        break missingId;
      }

      id = R.id.btnCopyWechat;
      TextView btnCopyWechat = rootView.findViewById(id);
      if (btnCopyWechat == null) {
        break missingId;
      }

      id = R.id.btnSaveQrCode;
      TextView btnSaveQrCode = rootView.findViewById(id);
      if (btnSaveQrCode == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarOnQr;
      ImageView ivAvatarOnQr = rootView.findViewById(id);
      if (ivAvatarOnQr == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // Argument order matches the constructor parameters. Swapping two views of the same type,
      // such as tvPhone and tvWechat, would compile but bind the wrong views.
      return new DialogContactInfoBinding((LinearLayout) rootView, btnClose, btnCopyPhone,
          btnCopyWechat, btnSaveQrCode, ivAvatar, ivAvatarOnQr, ivQrCode, tvName, tvPhone, tvWechat);
    }
    // Converts the failed numeric id into its resource name so the exception message names the
    // layout entry, for example one ending in id/tvWechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
