/*
 * Gives typed access to the six required views of the dialog_sign_in_done_today layout, including
 * a plain View divider and two ImageViews. Either inflate overload builds the tree and passes it
 * to bind. bind resolves every child in a fixed order and fails on the first one that is absent.
 * getRoot returns the ConstraintLayout root.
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

public final class DialogSignInDoneTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnComebackTomorrow;

  /**
   * Typed as a plain View, so any view class with this id satisfies it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAlreadySigned;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContinueDays;

  @NonNull
  public final TextView tvTitle;

  private DialogSignInDoneTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnComebackTomorrow, @NonNull View divider,
      @NonNull ImageView ivAlreadySigned, @NonNull ImageView ivClose,
      @NonNull TextView tvContinueDays, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnComebackTomorrow = btnComebackTomorrow;
    this.divider = divider;
    this.ivAlreadySigned = ivAlreadySigned;
    this.ivClose = ivClose;
    this.tvContinueDays = tvContinueDays;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInDoneTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInDoneTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root for bind. The parent, when given,
    // only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.dialog_sign_in_done_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInDoneTodayBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run in field order and stop at the first null. If ivClose is missing, the three
    // views already found are discarded and the message names ivClose.
    missingId: {
      id = R.id.btnComebackTomorrow;
      TextView btnComebackTomorrow = rootView.findViewById(id);
      if (btnComebackTomorrow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAlreadySigned;
      ImageView ivAlreadySigned = rootView.findViewById(id);
      if (ivAlreadySigned == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContinueDays;
      TextView tvContinueDays = rootView.findViewById(id);
      if (tvContinueDays == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSignInDoneTodayBinding((ConstraintLayout) rootView, btnComebackTomorrow,
          divider, ivAlreadySigned, ivClose, tvContinueDays, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
