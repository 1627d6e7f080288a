/*
 * Binds the small QR-code card dialog, whose root is a CardView, to its close ImageView and QR
 * ImageView. Inflation and binding follow one path: inflate without attaching, optionally add the
 * view to the parent, then bind, which stops at the first missing id.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogQrcodeBindingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivQrCode;

  private DialogQrcodeBindingBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull ImageView ivQrCode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivQrCode = ivQrCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received, typed as CardView rather than View so callers can
    // use card properties without a cast.
    return rootView;
  }

  @NonNull
  public static DialogQrcodeBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrcodeBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qrcode_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrcodeBindingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CardView; both lookups have succeeded
      // by this point.
      return new DialogQrcodeBindingBinding((CardView) rootView, btnClose, ivQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
