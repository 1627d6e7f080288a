/*
 * Binds the risk-control dialog layout, a ConstraintLayout root with a confirm TextView, a
 * background ImageView, an inner ConstraintLayout card, a title TextView and a WebView, to final
 * fields. bind checks all five ids in that order and constructs the binding only when each is
 * found, and the inflate overloads route every inflation through bind.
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

public final class DialogRiskControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivRiskBg;

  /**
   * Looked up by R.id.risk_dialog_card and typed as ConstraintLayout; the root returned by
   * getRoot() is held separately in rootView.
   */
  @NonNull
  public final ConstraintLayout riskDialogCard;

  @NonNull
  public final TextView tvTitle;

  /**
   * The WebView is created when the layout is inflated; this binding only exposes it and applies
   * no settings or content to it.
   */
  @NonNull
  public final WebView webView;

  private DialogRiskControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivRiskBg,
      @NonNull ConstraintLayout riskDialogCard, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivRiskBg = ivRiskBg;
    this.riskDialogCard = riskDialogCard;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRiskControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRiskControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view stays detached; when it is true, parent.addView below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_risk_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRiskControlBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_risk_bg;
      ImageView ivRiskBg = rootView.findViewById(id);
      if (ivRiskBg == null) {
        break missingId;
      }

      id = R.id.risk_dialog_card;
      ConstraintLayout riskDialogCard = rootView.findViewById(id);
      if (riskDialogCard == null) {
        break missingId;
      }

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

      return new DialogRiskControlBinding((ConstraintLayout) rootView, btnConfirm, ivRiskBg,
          riskDialogCard, tvTitle, webView);
    }
    // Example: if only webView is missing, the four earlier checks pass and id holds R.id.webView
    // when the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
