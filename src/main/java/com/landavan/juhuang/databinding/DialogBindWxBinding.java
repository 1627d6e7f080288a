/*
 * Binds the dialog_bind_wx layout, a ConstraintLayout root with two ConstraintLayout sections,
 * con_layout_wx_bind and con_layout_wx_verify, plus a close image and confirm, content, title and
 * verify text views. inflate produces the view tree and hands it to bind, which fills each field
 * from a snake_case id whose camelCase form gives the field name. Nothing is cached or shared
 * between instances, so each inflate call yields a separate tree and binding.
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

public final class DialogBindWxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Mapped from con_layout_wx_bind; bind checks it first, so its absence is reported before any
   * other missing view.
   */
  @NonNull
  public final ConstraintLayout conLayoutWxBind;

  @NonNull
  public final ConstraintLayout conLayoutWxVerify;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerify;

  private DialogBindWxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conLayoutWxBind, @NonNull ConstraintLayout conLayoutWxVerify,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.conLayoutWxBind = conLayoutWxBind;
    this.conLayoutWxVerify = conLayoutWxVerify;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout the binding was built on; it is the view to place in a
    // dialog or container.
    return rootView;
  }

  @NonNull
  public static DialogBindWxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater creates no layout params for the root, so its layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindWxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Seven lookups in a fixed sequence; reaching the constructor call below means every id
    // resolved to a non-null view.
    missingId: {
      id = R.id.con_layout_wx_bind;
      ConstraintLayout conLayoutWxBind = rootView.findViewById(id);
      if (conLayoutWxBind == null) {
        break missingId;
      }

      id = R.id.con_layout_wx_verify;
      ConstraintLayout conLayoutWxVerify = rootView.findViewById(id);
      if (conLayoutWxVerify == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = rootView.findViewById(id);
      if (tvVerify == null) {
        break missingId;
      }

      return new DialogBindWxBinding((ConstraintLayout) rootView, conLayoutWxBind, conLayoutWxVerify,
          ivClose, tvConfirm, tvContent, tvTitle, tvVerify);
    }
    // Example: if tv_confirm and everything before it exist but tv_content does not, id is
    // R.id.tv_content and the exception names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
