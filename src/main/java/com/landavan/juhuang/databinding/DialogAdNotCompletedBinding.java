/*
 * Binds the dialog_ad_not_completed layout, whose ConstraintLayout root holds a card, a background
 * image, a button row and cancel, retry, title and message views. Inflating and binding run in
 * that order: inflate builds the tree and optionally adds it to a parent, then bind looks up seven
 * ids and builds the instance only when every one resolves. The fields are assigned once and never
 * change, so a binding stays tied to the tree it was built from.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogAdNotCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the snake_case id ad_not_completed_card; the field name is its camelCase form, as
   * with iv_ad_bg and ll_buttons below.
   */
  @NonNull
  public final ConstraintLayout adNotCompletedCard;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivAdBg;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogAdNotCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adNotCompletedCard, @NonNull TextView btnCancel,
      @NonNull TextView btnRetry, @NonNull ImageView ivAdBg, @NonNull LinearLayout llButtons,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adNotCompletedCard = adNotCompletedCard;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.ivAdBg = ivAdBg;
    this.llButtons = llButtons;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdNotCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater creates no layout params for the root and its layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdNotCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_not_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdNotCompletedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step stores the id before the lookup; breaking out skips the constructor and lands on
    // the error path with that id still set.
    missingId: {
      id = R.id.ad_not_completed_card;
      ConstraintLayout adNotCompletedCard = rootView.findViewById(id);
      if (adNotCompletedCard == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_ad_bg;
      ImageView ivAdBg = rootView.findViewById(id);
      if (ivAdBg == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the inflated root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here even when all seven children were found.
      return new DialogAdNotCompletedBinding((ConstraintLayout) rootView, adNotCompletedCard,
          btnCancel, btnRetry, ivAdBg, llButtons, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
