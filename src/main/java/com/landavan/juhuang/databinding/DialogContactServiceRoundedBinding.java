/*
 * Binds the dialog_contact_service_rounded layout: a ConstraintLayout root holding a card
 * container, a close icon, a background image, a title text and a WebView. inflate creates the
 * view tree from the layout and passes its root to bind. bind looks up the five required ids in
 * order and builds the binding, or throws naming the first id it could not find. Fields are final,
 * so each instance keeps the views found at bind time.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogContactServiceRoundedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDialogBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private DialogContactServiceRoundedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDialogBg, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactServiceRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactServiceRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies only layout params. The caller's flag then
    // decides whether the view is added, and adding needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_contact_service_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactServiceRoundedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order is cardView, iv_close, ivDialogBg, tv_title, webView. The first null in that
      // order decides which id the error reports.
      id = R.id.cardView;
      ConstraintLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogBg;
      ImageView ivDialogBg = rootView.findViewById(id);
      if (ivDialogBg == null) {
        break missingId;
      }

      // The title uses the snake-case id tv_title. DialogCoinRewardFullscreenBinding looks up the
      // camel-case tvTitle, so the two layouts' titles are different id constants despite sharing
      // a field name.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all five lookups have passed.
      return new DialogContactServiceRoundedBinding((ConstraintLayout) rootView, cardView, ivClose,
          ivDialogBg, tvTitle, webView);
    }
    // Produces the full resource name, package, type and entry, of the failed id so the message
    // points to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
