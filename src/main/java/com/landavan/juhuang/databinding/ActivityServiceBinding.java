/*
 * Binds the views of the activity_service layout to final fields, including a toolbar from the
 * lib_widget package. inflate builds the layout and passes its root to bind, and bind finds each
 * required child by id before the private constructor stores them. If any child is missing, bind
 * throws a NullPointerException naming the first absent id, so a returned binding has no null
 * fields.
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
import com.landavan.lib_widget.Toolbar;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ImageView ivTopService;

  /**
   * Typed as com.landavan.lib_widget.Toolbar, not the platform or AndroidX toolbar. The view with
   * id mToolbar must be that class, or the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tvServiceTime;

  /**
   * Declared as ConstraintLayout, so the view with id txt_customer_service must be one, or the
   * cast from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout txtCustomerService;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final ConstraintLayout txtJoinPlayer;

  private ActivityServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPageBg,
      @NonNull ImageView ivTopService, @NonNull Toolbar mToolbar, @NonNull TextView tvServiceTime,
      @NonNull ConstraintLayout txtCustomerService, @NonNull TextView txtError,
      @NonNull ConstraintLayout txtJoinPlayer) {
    this.rootView = rootView;
    this.ivPageBg = ivPageBg;
    this.ivTopService = ivTopService;
    this.mToolbar = mToolbar;
    this.tvServiceTime = tvServiceTime;
    this.txtCustomerService = txtCustomerService;
    this.txtError = txtError;
    this.txtJoinPlayer = txtJoinPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the root's layout parameters here. Attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.ivTopService;
      ImageView ivTopService = rootView.findViewById(id);
      if (ivTopService == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tvServiceTime;
      TextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.txt_customer_service;
      ConstraintLayout txtCustomerService = rootView.findViewById(id);
      if (txtCustomerService == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      // The id keeps its capital J, so a missing txtJoinPlayer is reported as txt_Join_player in
      // the message.
      id = R.id.txt_Join_player;
      ConstraintLayout txtJoinPlayer = rootView.findViewById(id);
      if (txtJoinPlayer == null) {
        break missingId;
      }

      // rootView is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityServiceBinding((ConstraintLayout) rootView, ivPageBg, ivTopService,
          mToolbar, tvServiceTime, txtCustomerService, txtError, txtJoinPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
