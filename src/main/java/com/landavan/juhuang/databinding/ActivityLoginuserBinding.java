/*
 * Holds typed references to the twelve required child views of the activity_loginuser layout,
 * under a RelativeLayout root. Both inflate overloads end in the three-argument one, which
 * inflates the layout and passes its root to bind; bind can also be given a root that was inflated
 * some other way. bind resolves each id in the order written and builds the holder only when every
 * view exists, so all public fields are non-null and fixed for the holder's lifetime; the first
 * missing id stops the whole bind with an exception.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivityLoginuserBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same view object that was given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHjjs;

  @NonNull
  public final RelativeLayout relativeCode;

  @NonNull
  public final RelativeLayout relativePhone;

  @NonNull
  public final RelativeLayout relativeTitle;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodes;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityLoginuserBinding(@NonNull RelativeLayout rootView, @NonNull EditText edCode,
      @NonNull EditText edPhone, @NonNull ImageView ivBack, @NonNull ImageView ivHjjs,
      @NonNull RelativeLayout relativeCode, @NonNull RelativeLayout relativePhone,
      @NonNull RelativeLayout relativeTitle, @NonNull TextView tvCode, @NonNull TextView tvCodes,
      @NonNull TextView tvLogin, @NonNull TextView tvPhone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.ivBack = ivBack;
    this.ivHjjs = ivHjjs;
    this.relativeCode = relativeCode;
    this.relativePhone = relativePhone;
    this.relativeTitle = relativeTitle;
    this.tvCode = tvCode;
    this.tvCodes = tvCodes;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; with attachToRoot true the
    // inflater would return parent instead, and bind would receive parent rather than the layout
    // root.
    View root = inflater.inflate(R.layout.activity_loginuser, parent, false);
    if (attachToParent) {
      // Because the view is added here, parent cannot be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginuserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.ed_code;
      EditText edCode = rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_hjjs;
      ImageView ivHjjs = rootView.findViewById(id);
      if (ivHjjs == null) {
        break missingId;
      }

      id = R.id.relative_code;
      RelativeLayout relativeCode = rootView.findViewById(id);
      if (relativeCode == null) {
        break missingId;
      }

      id = R.id.relative_phone;
      RelativeLayout relativePhone = rootView.findViewById(id);
      if (relativePhone == null) {
        break missingId;
      }

      id = R.id.relative_title;
      RelativeLayout relativeTitle = rootView.findViewById(id);
      if (relativeTitle == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      // tv_codes is a separate id from tv_code above, so both must be present for bind to succeed.
      id = R.id.tv_codes;
      TextView tvCodes = rootView.findViewById(id);
      if (tvCodes == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top-level element must be one or bind
      // fails with a ClassCastException.
      return new ActivityLoginuserBinding((RelativeLayout) rootView, edCode, edPhone, ivBack,
          ivHjjs, relativeCode, relativePhone, relativeTitle, tvCode, tvCodes, tvLogin, tvPhone,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a holder with some views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
