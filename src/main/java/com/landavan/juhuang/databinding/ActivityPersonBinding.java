/*
 * Holds typed references to the views of the activity_person layout: an avatar image, the toolbar,
 * six row containers and six text views. bind looks up each one by id in order and builds the
 * object only when all fourteen exist. The inflate overloads are conveniences that inflate the
 * layout and then defer to bind.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityPersonBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so bind's final cast expects that type, and getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivNumber01;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RelativeLayout relative01;

  @NonNull
  public final RelativeLayout relative02;

  @NonNull
  public final RelativeLayout relative03;

  @NonNull
  public final RelativeLayout relative04;

  @NonNull
  public final RelativeLayout relative05;

  @NonNull
  public final RelativeLayout relative06;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvZhuxiao;

  /**
   * Private. bind is its only caller and has already rejected any null view before calling it.
   */
  private ActivityPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivNumber01, @NonNull Toolbar mToolbar,
      @NonNull RelativeLayout relative01, @NonNull RelativeLayout relative02,
      @NonNull RelativeLayout relative03, @NonNull RelativeLayout relative04,
      @NonNull RelativeLayout relative05, @NonNull RelativeLayout relative06,
      @NonNull TextView tvBirthday, @NonNull TextView tvLoginOut, @NonNull TextView tvNikeName,
      @NonNull TextView tvPhone, @NonNull TextView tvSex, @NonNull TextView tvZhuxiao) {
    this.rootView = rootView;
    this.ivNumber01 = ivNumber01;
    this.mToolbar = mToolbar;
    this.relative01 = relative01;
    this.relative02 = relative02;
    this.relative03 = relative03;
    this.relative04 = relative04;
    this.relative05 = relative05;
    this.relative06 = relative06;
    this.tvBirthday = tvBirthday;
    this.tvLoginOut = tvLoginOut;
    this.tvNikeName = tvNikeName;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.tvZhuxiao = tvZhuxiao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root stays detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind
    // requires. parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root RelativeLayout and must contain every id below. Otherwise a
   * NullPointerException names the first missing one, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The XML ids are snake_case, such as iv_number01, while the fields use camelCase, such as
      // ivNumber01. Search the layout for the underscore form when tracing a field.
      id = R.id.iv_number01;
      RoundedImageView ivNumber01 = rootView.findViewById(id);
      if (ivNumber01 == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      // The six row containers are checked one by one, from relative_01 to relative_06, so a
      // missing row is reported by its own id.
      id = R.id.relative_01;
      RelativeLayout relative01 = rootView.findViewById(id);
      if (relative01 == null) {
        break missingId;
      }

      id = R.id.relative_02;
      RelativeLayout relative02 = rootView.findViewById(id);
      if (relative02 == null) {
        break missingId;
      }

      id = R.id.relative_03;
      RelativeLayout relative03 = rootView.findViewById(id);
      if (relative03 == null) {
        break missingId;
      }

      id = R.id.relative_04;
      RelativeLayout relative04 = rootView.findViewById(id);
      if (relative04 == null) {
        break missingId;
      }

      id = R.id.relative_05;
      RelativeLayout relative05 = rootView.findViewById(id);
      if (relative05 == null) {
        break missingId;
      }

      id = R.id.relative_06;
      RelativeLayout relative06 = rootView.findViewById(id);
      if (relative06 == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_loginOut;
      TextView tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_nikeName;
      TextView tvNikeName = rootView.findViewById(id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_zhuxiao;
      TextView tvZhuxiao = rootView.findViewById(id);
      if (tvZhuxiao == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The RelativeLayout cast is the last step
      // that can fail.
      return new ActivityPersonBinding((RelativeLayout) rootView, ivNumber01, mToolbar,
          relative01, relative02, relative03, relative04, relative05, relative06, tvBirthday,
          tvLoginOut, tvNikeName, tvPhone, tvSex, tvZhuxiao);
    }
    // The message uses the XML id, not the field name. For example, if tv_phone is absent, the
    // eleven lookups before it pass, and the name ends in id/tv_phone rather than tvPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
