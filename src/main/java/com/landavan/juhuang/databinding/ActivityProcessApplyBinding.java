/*
 * Holds typed references to the twenty-two views of the activity_process_apply layout, with a
 * ConstraintLayout as the root. The inflate overloads build the tree and pass its root to bind,
 * and bind can also be used alone on a tree inflated elsewhere. bind looks up the views one by one
 * in alphabetical order of their field names. Only when all are found does it call the private
 * constructor, so a returned binding holds no null field. The first failed lookup stops the
 * process and raises a NullPointerException whose message carries the missing view's resource
 * name.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

/**
 * 处理申请界面布局绑定类
 */
public final class ActivityProcessApplyBinding implements ViewBinding {
  /**
   * Kept for getRoot. bind casts the view it was given to ConstraintLayout, so the root element of
   * the layout must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout llAuthTips;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llQuantityControl;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityLabel;

  @NonNull
  public final TextView tvQuantityLimit;

  @NonNull
  public final TextView tvRemarkHint;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root plus one argument per field, in the same order as the lookups in bind. Since
   * many arguments share a type such as TextView or LinearLayout, a swapped pair would still
   * compile but put views into the wrong fields.
   */
  private ActivityProcessApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageButton btnMinus, @NonNull ImageButton btnPlus,
      @NonNull Button btnReject, @NonNull EditText etRemark, @NonNull ShapeableImageView ivAvatar,
      @NonNull LinearLayout llAuthTips, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llQuantityControl, @NonNull LinearLayout llUserInfo,
      @NonNull Toolbar mToolbar, @NonNull ScrollView scrollView, @NonNull TextView tvContact,
      @NonNull TextView tvHeader, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvQuantity, @NonNull TextView tvQuantityLabel,
      @NonNull TextView tvQuantityLimit, @NonNull TextView tvRemarkHint,
      @NonNull TextView tvRemarkLabel, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnReject = btnReject;
    this.etRemark = etRemark;
    this.ivAvatar = ivAvatar;
    this.llAuthTips = llAuthTips;
    this.llButtons = llButtons;
    this.llQuantityControl = llQuantityControl;
    this.llUserInfo = llUserInfo;
    this.mToolbar = mToolbar;
    this.scrollView = scrollView;
    this.tvContact = tvContact;
    this.tvHeader = tvHeader;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvQuantityLabel = tvQuantityLabel;
    this.tvQuantityLimit = tvQuantityLimit;
    this.tvRemarkHint = tvRemarkHint;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build params from, and the
    // caller must attach getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives back the layout's own root, with
    // layout params made by that parent, rather than the parent itself; that root is what bind
    // needs as its starting point.
    View root = inflater.inflate(R.layout.activity_process_apply, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation. parent is used without a null check on
      // this path, so a caller passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessApplyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Every break in this labeled block skips the return and lands on the error lines after it, so
    // leaving the block without returning means one lookup came back null.
    missingId: {
      // Assigning id before the lookup keeps it pointing at the view being searched. If btnConfirm
      // is missing, id is still R.id.btnConfirm when control reaches getResourceName.
      id = R.id.btnConfirm;
      // findViewById searches rootView and its descendants, and its result type is taken from the
      // variable. A view of another class at this id therefore causes a ClassCastException rather
      // than a null.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      ImageButton btnMinus = rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageButton btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llAuthTips;
      LinearLayout llAuthTips = rootView.findViewById(id);
      if (llAuthTips == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llQuantityControl;
      LinearLayout llQuantityControl = rootView.findViewById(id);
      if (llQuantityControl == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvQuantityLabel;
      TextView tvQuantityLabel = rootView.findViewById(id);
      if (tvQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tvQuantityLimit;
      TextView tvQuantityLimit = rootView.findViewById(id);
      if (tvQuantityLimit == null) {
        break missingId;
      }

      id = R.id.tvRemarkHint;
      TextView tvRemarkHint = rootView.findViewById(id);
      if (tvRemarkHint == null) {
        break missingId;
      }

      id = R.id.tvRemarkLabel;
      TextView tvRemarkLabel = rootView.findViewById(id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have succeeded. The cast of rootView is the last
      // check, so a wrong root type shows up only once every child has been located.
      return new ActivityProcessApplyBinding((ConstraintLayout) rootView, btnConfirm, btnMinus,
          btnPlus, btnReject, etRemark, ivAvatar, llAuthTips, llButtons, llQuantityControl,
          llUserInfo, mToolbar, scrollView, tvContact, tvHeader, tvId, tvName, tvQuantity,
          tvQuantityLabel, tvQuantityLimit, tvRemarkHint, tvRemarkLabel, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException. The resource name, in
    // package:type/entry form, is appended through concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
