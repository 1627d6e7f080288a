/*
 * Binds the redeem confirmation dialog layout, a RelativeLayout root with a confirm Button and
 * three TextViews, to final fields. The inflate overloads produce the view and delegate to bind,
 * which checks every id before construction, so callers get either a fully populated binding or a
 * NullPointerException naming the missing view.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogRedeemConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Button extends TextView, so code shared with bindings that type their confirm control as
   * TextView can treat all of them as TextView.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewRules;

  private DialogRedeemConfirmBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull TextView tvViewRules) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvViewRules = tvViewRules;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root of the returned binding has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_redeem_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemConfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Checked in the order btnConfirm, tvDescription, tvTitle, tvViewRules; the first null one
    // ends the block through break.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewRules;
      TextView tvViewRules = rootView.findViewById(id);
      if (tvViewRules == null) {
        break missingId;
      }

      return new DialogRedeemConfirmBinding((RelativeLayout) rootView, btnConfirm, tvDescription,
          tvTitle, tvViewRules);
    }
    // getResourceName turns the numeric id into its full resource name for the message; when all
    // four ids are present this line is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
