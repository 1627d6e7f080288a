/*
 * Holds the views of the dialog_code_login layout: a title, cancel and login buttons, and three
 * EditText inputs, etPhone, etCode and etRecommenderId. inflate creates the tree, optionally adds
 * it to a parent, and then calls bind, which resolves all six ids and returns the binding or
 * throws naming the missing one.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogCodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * Like the other inputs, required by bind: a layout without etRecommenderId fails to bind even
   * if the other five views exist.
   */
  @NonNull
  public final EditText etRecommenderId;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order matches the lookup order in bind, which runs alphabetically by id.
   */
  private DialogCodeLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnLogin, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull EditText etRecommenderId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etRecommenderId = etRecommenderId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even with attaching off, lets the inflater build layout params of the
    // parent's type for the root.
    View root = inflater.inflate(R.layout.dialog_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // A labeled block stands in for nested ifs: any null lookup breaks straight to the exception
    // after it, skipping construction.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etRecommenderId;
      EditText etRecommenderId = rootView.findViewById(id);
      if (etRecommenderId == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCodeLoginBinding((LinearLayout) rootView, btnCancel, btnLogin, etCode,
          etPhone, etRecommenderId, tvTitle);
    }
    // With btnCancel, btnLogin and etCode present but etPhone missing, id is R.id.etPhone here and
    // the message ends in id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
