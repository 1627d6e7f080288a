/*
 * Binds the activity_register_bind layout to typed references for twelve of its views plus its
 * RelativeLayout root. The inflate overloads inflate the layout and delegate to bind, which looks
 * up each id in a fixed order and stops at the first one it cannot find. Only a complete set of
 * views reaches the private constructor, which assigns the final fields once. getRoot then returns
 * the root that bind was given.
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

public final class ActivityRegisterBindBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot; bind casts its argument to RelativeLayout, so a root of
   * another class throws ClassCastException.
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
   * Private, so only bind creates instances, after each of the twelve lookups has succeeded;
   * arguments match the fields in declaration order.
   */
  private ActivityRegisterBindBinding(@NonNull RelativeLayout rootView, @NonNull EditText edCode,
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

  /**
   * Returns the view bind received, which after inflate is the inflated layout root, not the
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no parent LayoutParams and is not
   * attached.
   */
  @NonNull
  public static ActivityRegisterBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the layout root rather than parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_register_bind, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it; the root
    // is attached before bind, so a missing view throws with the root already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants, and each result is cast to its declared
   * type on assignment, so a view of the wrong class fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static ActivityRegisterBindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the throw below and skips the return; because lookups run in field
    // order, only the first missing id is reported, e.g. if ed_code is absent the error names
    // ed_code and ed_phone is never looked up.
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

      // Reached only when all twelve views were found; the root must be a RelativeLayout for this
      // cast.
      return new ActivityRegisterBindBinding((RelativeLayout) rootView, edCode, edPhone, ivBack,
          ivHjjs, relativeCode, relativePhone, relativeTitle, tvCode, tvCodes, tvLogin, tvPhone,
          tvTitle);
    }
    // getResourceName returns the id's full package:type/entry name, so the message shows the
    // layout name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
