/*
 * Gives typed access to the nineteen required views of the dialog_tax_agreement layout: a
 * LinearLayout, a ScrollView, a plain View, an ImageView and fifteen TextViews. Some of the
 * TextViews come in value and label pairs for withdraw amount, tax amount, received amount, is-tax
 * and remark. inflate builds the tree and passes its root to bind. bind resolves every child once
 * in declaration order and throws at the first id it cannot find. getRoot returns the
 * ConstraintLayout root, and every field refers into that same tree.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogTaxAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, as is btnConfirm, so the views with these ids must be TextViews or
   * subclasses. A Button also satisfies this, since Button extends TextView.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivTaxDialogBg;

  /**
   * Typed as LinearLayout, so a different view class under ll_tax_detail makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llTaxDetail;

  /**
   * The ScrollView and tvAgreementContent are bound separately. bind finds each by its own id
   * anywhere under the root, however they are nested.
   */
  @NonNull
  public final ScrollView svAgreementContent;

  @NonNull
  public final TextView tvAgreementContent;

  @NonNull
  public final TextView tvIsTax;

  @NonNull
  public final TextView tvIsTaxLabel;

  @NonNull
  public final TextView tvReceivedAmount;

  @NonNull
  public final TextView tvReceivedAmountLabel;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvTaxAmount;

  @NonNull
  public final TextView tvTaxAmountLabel;

  @NonNull
  public final TextView tvTaxReportTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawAmount;

  @NonNull
  public final TextView tvWithdrawAmountLabel;

  /**
   * Plain View type, so any view class with id view_tax_detail_bottom is accepted.
   */
  @NonNull
  public final View viewTaxDetailBottom;

  private DialogTaxAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ImageView ivTaxDialogBg, @NonNull LinearLayout llTaxDetail,
      @NonNull ScrollView svAgreementContent, @NonNull TextView tvAgreementContent,
      @NonNull TextView tvIsTax, @NonNull TextView tvIsTaxLabel,
      @NonNull TextView tvReceivedAmount, @NonNull TextView tvReceivedAmountLabel,
      @NonNull TextView tvRemark, @NonNull TextView tvRemarkLabel,
      @NonNull TextView tvTaxAmount, @NonNull TextView tvTaxAmountLabel,
      @NonNull TextView tvTaxReportTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvWithdrawAmount, @NonNull TextView tvWithdrawAmountLabel,
      @NonNull View viewTaxDetailBottom) {
    // The constructor only stores references. All null checks happen in bind, its only caller,
    // since the constructor is private.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivTaxDialogBg = ivTaxDialogBg;
    this.llTaxDetail = llTaxDetail;
    this.svAgreementContent = svAgreementContent;
    this.tvAgreementContent = tvAgreementContent;
    this.tvIsTax = tvIsTax;
    this.tvIsTaxLabel = tvIsTaxLabel;
    this.tvReceivedAmount = tvReceivedAmount;
    this.tvReceivedAmountLabel = tvReceivedAmountLabel;
    this.tvRemark = tvRemark;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvTaxAmount = tvTaxAmount;
    this.tvTaxAmountLabel = tvTaxAmountLabel;
    this.tvTaxReportTitle = tvTaxReportTitle;
    this.tvTitle = tvTitle;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawAmountLabel = tvWithdrawAmountLabel;
    this.viewTaxDetailBottom = viewTaxDetailBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaxAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaxAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root itself for bind. The parent
    // only supplies layout params. Attaching happens through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tax_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaxAgreementBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Nineteen lookups run in declaration order, and the first null breaks out with id still set
    // to it. For example, if tv_remark is missing, the ten views found before it are discarded and
    // the message names tv_remark, even when later views are missing too.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_tax_dialog_bg;
      ImageView ivTaxDialogBg = rootView.findViewById(id);
      if (ivTaxDialogBg == null) {
        break missingId;
      }

      id = R.id.ll_tax_detail;
      LinearLayout llTaxDetail = rootView.findViewById(id);
      if (llTaxDetail == null) {
        break missingId;
      }

      id = R.id.sv_agreement_content;
      ScrollView svAgreementContent = rootView.findViewById(id);
      if (svAgreementContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement_content;
      TextView tvAgreementContent = rootView.findViewById(id);
      if (tvAgreementContent == null) {
        break missingId;
      }

      id = R.id.tv_is_tax;
      TextView tvIsTax = rootView.findViewById(id);
      if (tvIsTax == null) {
        break missingId;
      }

      id = R.id.tv_is_tax_label;
      TextView tvIsTaxLabel = rootView.findViewById(id);
      if (tvIsTaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_received_amount;
      TextView tvReceivedAmount = rootView.findViewById(id);
      if (tvReceivedAmount == null) {
        break missingId;
      }

      id = R.id.tv_received_amount_label;
      TextView tvReceivedAmountLabel = rootView.findViewById(id);
      if (tvReceivedAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = rootView.findViewById(id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_amount;
      TextView tvTaxAmount = rootView.findViewById(id);
      if (tvTaxAmount == null) {
        break missingId;
      }

      id = R.id.tv_tax_amount_label;
      TextView tvTaxAmountLabel = rootView.findViewById(id);
      if (tvTaxAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_report_title;
      TextView tvTaxReportTitle = rootView.findViewById(id);
      if (tvTaxReportTitle == null) {
        break missingId;
      }

      // This id is tv_title in snake_case, unlike the tvTitle ids in the other dialog layouts. The
      // lookup must match the name declared in this layout.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount;
      TextView tvWithdrawAmount = rootView.findViewById(id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount_label;
      TextView tvWithdrawAmountLabel = rootView.findViewById(id);
      if (tvWithdrawAmountLabel == null) {
        break missingId;
      }

      id = R.id.view_tax_detail_bottom;
      View viewTaxDetailBottom = rootView.findViewById(id);
      if (viewTaxDetailBottom == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogTaxAgreementBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          ivTaxDialogBg, llTaxDetail, svAgreementContent, tvAgreementContent, tvIsTax,
          tvIsTaxLabel, tvReceivedAmount, tvReceivedAmountLabel, tvRemark, tvRemarkLabel,
          tvTaxAmount, tvTaxAmountLabel, tvTaxReportTitle, tvTitle, tvWithdrawAmount,
          tvWithdrawAmountLabel, viewTaxDetailBottom);
    }
    // Converts the failed numeric id to its package:type/entry name, so the NullPointerException
    // names the missing view. In the case above, the name ends in id/tv_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
