/*
 * Holds typed references to the ten views of the activity_profile_complete layout under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind, which can also be
 * called directly. bind finds each view in alphabetical order of field name and only then builds
 * an instance, so every field of a returned binding is set. A missing view ends the call with a
 * NullPointerException that names its resource.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

/**
 * 个人信息完善页面布局绑定类
 */
public final class ActivityProfileCompleteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout rather than a button class, so the view with this id must be a
   * ConstraintLayout or the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnSave;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etWechat;

  @NonNull
  public final FrameLayout flCode;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ImageView ivTopDecor;

  @NonNull
  public final LinearLayout llCodeEmpty;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tvTip;

  /**
   * Private and reached only from bind once all ten references exist; it stores them without
   * checks.
   */
  private ActivityProfileCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnSave, @NonNull EditText etPhone, @NonNull EditText etWechat,
      @NonNull FrameLayout flCode, @NonNull ImageView ivCode, @NonNull ImageView ivPageBg,
      @NonNull ImageView ivTopDecor, @NonNull LinearLayout llCodeEmpty, @NonNull Toolbar mToolbar,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etPhone = etPhone;
    this.etWechat = etWechat;
    this.flCode = flCode;
    this.ivCode = ivCode;
    this.ivPageBg = ivPageBg;
    this.ivTopDecor = ivTopDecor;
    this.llCodeEmpty = llCodeEmpty;
    this.mToolbar = mToolbar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the view returned is this layout's root, with layout
    // params taken from parent when one is given.
    View root = inflater.inflate(R.layout.activity_profile_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileCompleteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Any null lookup breaks to the lines after this block, where id names the view that failed.
    missingId: {
      id = R.id.btnSave;
      ConstraintLayout btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etWechat;
      EditText etWechat = rootView.findViewById(id);
      if (etWechat == null) {
        break missingId;
      }

      id = R.id.flCode;
      FrameLayout flCode = rootView.findViewById(id);
      if (flCode == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.ivTopDecor;
      ImageView ivTopDecor = rootView.findViewById(id);
      if (ivTopDecor == null) {
        break missingId;
      }

      id = R.id.llCodeEmpty;
      LinearLayout llCodeEmpty = rootView.findViewById(id);
      if (llCodeEmpty == null) {
        break missingId;
      }

      // R.id.mToolbar is also looked up by the other bindings in this package. The search runs
      // only under rootView, so a view with the same id elsewhere is not found.
      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups, so a root of another
      // type is reported as a ClassCastException, not as a missing view.
      return new ActivityProfileCompleteBinding((ConstraintLayout) rootView, btnSave, etPhone,
          etWechat, flCode, ivCode, ivPageBg, ivTopDecor, llCodeEmpty, mToolbar, tvTip);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
