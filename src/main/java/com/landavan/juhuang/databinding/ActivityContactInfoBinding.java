/*
 * Wraps the contact-info screen layout, its buttons, image frames, empty-state rows, toolbar,
 * scroll view and remark text, in an object of non-null view references. inflate creates the
 * layout and passes its root to bind. bind looks up each required view in a fixed order and either
 * returns a fully populated binding or throws NullPointerException naming the first missing id.
 * The fields are final and set once by the private constructor, so the views stay fixed for the
 * life of the object.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityContactInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming view to ConstraintLayout, so the layout root
   * must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final FrameLayout flCode;

  @NonNull
  public final FrameLayout flQunImg;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivEditRemark;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ImageView ivQunImg;

  @NonNull
  public final LinearLayout llCodeEmpty;

  @NonNull
  public final LinearLayout llQunEmpty;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RelativeLayout rlWechatRemark;

  @NonNull
  public final NestedScrollView scrollContactInfo;

  @NonNull
  public final TextView tvWechatRemark;

  /**
   * Reached only from bind after every view has passed its null check, so no field here can be
   * null.
   */
  private ActivityContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnSave, @NonNull FrameLayout flCode, @NonNull FrameLayout flQunImg,
      @NonNull ImageView ivCode, @NonNull ImageView ivEditRemark, @NonNull ImageView ivPageBg,
      @NonNull ImageView ivQunImg, @NonNull LinearLayout llCodeEmpty,
      @NonNull LinearLayout llQunEmpty, @NonNull Toolbar mToolbar,
      @NonNull RelativeLayout rlWechatRemark, @NonNull NestedScrollView scrollContactInfo,
      @NonNull TextView tvWechatRemark) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.flCode = flCode;
    this.flQunImg = flQunImg;
    this.ivCode = ivCode;
    this.ivEditRemark = ivEditRemark;
    this.ivPageBg = ivPageBg;
    this.ivQunImg = ivQunImg;
    this.llCodeEmpty = llCodeEmpty;
    this.llQunEmpty = llQunEmpty;
    this.mToolbar = mToolbar;
    this.rlWechatRemark = rlWechatRemark;
    this.scrollContactInfo = scrollContactInfo;
    this.tvWechatRemark = tvWechatRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params; the caller decides where getRoot()
    // is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind expects. The
    // parent, if given, only supplies layout params until addView runs below.
    View root = inflater.inflate(R.layout.activity_contact_info, parent, false);
    // parent is @Nullable but is dereferenced here, so attachToParent true requires a non-null
    // parent or this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The labeled block acts as an early exit. The first null lookup breaks out with id still
    // naming that view, and only the full success path returns from inside. For example, if
    // llCodeEmpty is absent, the seven views before it are found, id stays R.id.llCodeEmpty, and
    // the lookups from llQunEmpty onward never run.
    missingId: {
      id = R.id.btnSave;
      FrameLayout btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.flCode;
      FrameLayout flCode = rootView.findViewById(id);
      if (flCode == null) {
        break missingId;
      }

      id = R.id.flQunImg;
      FrameLayout flQunImg = rootView.findViewById(id);
      if (flQunImg == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ivEditRemark;
      ImageView ivEditRemark = rootView.findViewById(id);
      if (ivEditRemark == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.ivQunImg;
      ImageView ivQunImg = rootView.findViewById(id);
      if (ivQunImg == null) {
        break missingId;
      }

      id = R.id.llCodeEmpty;
      LinearLayout llCodeEmpty = rootView.findViewById(id);
      if (llCodeEmpty == null) {
        break missingId;
      }

      id = R.id.llQunEmpty;
      LinearLayout llQunEmpty = rootView.findViewById(id);
      if (llQunEmpty == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      // mToolbar is the com.landavan.lib_widget Toolbar. If the layout declares another Toolbar
      // class under this id, the unchecked cast in findViewById throws ClassCastException here.
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rlWechatRemark;
      RelativeLayout rlWechatRemark = rootView.findViewById(id);
      if (rlWechatRemark == null) {
        break missingId;
      }

      id = R.id.scrollContactInfo;
      NestedScrollView scrollContactInfo = rootView.findViewById(id);
      if (scrollContactInfo == null) {
        break missingId;
      }

      id = R.id.tvWechatRemark;
      TextView tvWechatRemark = rootView.findViewById(id);
      if (tvWechatRemark == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Adjacent parameters share types (three
      // FrameLayouts, four ImageViews, two LinearLayouts), so a swapped pair compiles but binds
      // the wrong view.
      return new ActivityContactInfoBinding((ConstraintLayout) rootView, btnSave, flCode, flQunImg,
          ivCode, ivEditRemark, ivPageBg, ivQunImg, llCodeEmpty, llQunEmpty, mToolbar,
          rlWechatRemark, scrollContactInfo, tvWechatRemark);
    }
    // Converts the failing id to a name like "<package>:id/llCodeEmpty", so the message names the
    // layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
