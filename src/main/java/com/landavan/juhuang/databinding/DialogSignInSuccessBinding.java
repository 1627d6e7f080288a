/*
 * Gives typed access to the seven required views of the dialog_sign_in_success layout, among them
 * a reward text, a continue-days text and a plain View divider. inflate produces the tree and
 * passes it to bind. bind looks up each child once, in a fixed order, and throws on the first
 * missing id. getRoot returns the ConstraintLayout root.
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

public final class DialogSignInSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCongrats;

  @NonNull
  public final TextView tvContinueDays;

  @NonNull
  public final TextView tvRewardText;

  @NonNull
  public final TextView tvTitle;

  private DialogSignInSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGotIt, @NonNull View divider, @NonNull ImageView ivClose,
      @NonNull ImageView ivCongrats, @NonNull TextView tvContinueDays,
      @NonNull TextView tvRewardText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivCongrats = ivCongrats;
    this.tvContinueDays = tvContinueDays;
    this.tvRewardText = tvRewardText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself. The optional addView
    // below does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInSuccessBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // id is reassigned before every lookup. For example, if only tvRewardText is absent, five
    // lookups succeed, the sixth breaks out, and the exception names tvRewardText.
    missingId: {
      id = R.id.btnGotIt;
      TextView btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCongrats;
      ImageView ivCongrats = rootView.findViewById(id);
      if (ivCongrats == null) {
        break missingId;
      }

      id = R.id.tvContinueDays;
      TextView tvContinueDays = rootView.findViewById(id);
      if (tvContinueDays == null) {
        break missingId;
      }

      id = R.id.tvRewardText;
      TextView tvRewardText = rootView.findViewById(id);
      if (tvRewardText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogSignInSuccessBinding((ConstraintLayout) rootView, btnGotIt, divider, ivClose,
          ivCongrats, tvContinueDays, tvRewardText, tvTitle);
    }
    // Converts the numeric id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
