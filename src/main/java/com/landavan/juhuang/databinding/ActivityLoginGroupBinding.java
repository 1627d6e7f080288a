/*
 * Gives typed access to the nine required child views of the activity_login_group layout, which
 * sit under a RelativeLayout root. The inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind checks every id in
 * a fixed order and builds the holder only when all of them are found, so a returned instance
 * never holds a null field; otherwise it throws, naming the first id it could not find.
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

public final class ActivityLoginGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view that was passed to bind, narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView ivHjjs;

  @NonNull
  public final RelativeLayout relativeCode;

  @NonNull
  public final RelativeLayout relativePhone;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to create an instance, which means every argument has
   * already been null-checked.
   */
  private ActivityLoginGroupBinding(@NonNull RelativeLayout rootView, @NonNull EditText edPassword,
      @NonNull EditText edPhone, @NonNull ImageView ivHjjs,
      @NonNull RelativeLayout relativeCode, @NonNull RelativeLayout relativePhone,
      @NonNull TextView tvCode, @NonNull TextView tvLogin, @NonNull TextView tvPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edPassword = edPassword;
    this.edPhone = edPhone;
    this.ivHjjs = ivHjjs;
    this.relativeCode = relativeCode;
    this.relativePhone = relativePhone;
    this.tvCode = tvCode;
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
  public static ActivityLoginGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, which is
    // the view bind expects; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_login_group, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because the attach happens here
      // by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.ed_password;
      EditText edPassword = rootView.findViewById(id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = rootView.findViewById(id);
      if (edPhone == null) {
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

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException even when every child was found.
      return new ActivityLoginGroupBinding((RelativeLayout) rootView, edPassword, edPhone, ivHjjs,
          relativeCode, relativePhone, tvCode, tvLogin, tvPhone, tvTitle);
    }
    // Reached only through a break, so id holds the first lookup that returned null; if both
    // ed_password and ed_phone were absent, only ed_password is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
