/*
 * Binds the real-name dialog layout, a LinearLayout root with cancel and confirm TextViews, three
 * EditText fields and an agreement TextView, to final fields. A caller gets an instance through
 * inflate or bind; bind resolves all six children before constructing, so any field read
 * afterwards is non-null and refers to a view inside the tree of getRoot().
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogRealnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The three input fields are EditText, so their current text is read through getText() on these
   * references; the binding stores view references only, not their text.
   */
  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRealname;

  @NonNull
  public final TextView tvViewAgreement;

  private DialogRealnameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull EditText etIdcard, @NonNull EditText etPhone,
      @NonNull EditText etRealname, @NonNull TextView tvViewAgreement) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etIdcard = etIdcard;
    this.etPhone = etPhone;
    this.etRealname = etRealname;
    this.tvViewAgreement = tvViewAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attach, so the caller must add getRoot() to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealnameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order btn_cancel, btn_confirm, et_idcard, et_phone, et_realname,
    // tv_view_agreement; that order decides which id is reported when several are missing.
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

      id = R.id.et_idcard;
      EditText etIdcard = rootView.findViewById(id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_realname;
      EditText etRealname = rootView.findViewById(id);
      if (etRealname == null) {
        break missingId;
      }

      id = R.id.tv_view_agreement;
      TextView tvViewAgreement = rootView.findViewById(id);
      if (tvViewAgreement == null) {
        break missingId;
      }

      return new DialogRealnameBinding((LinearLayout) rootView, btnCancel, btnConfirm, etIdcard,
          etPhone, etRealname, tvViewAgreement);
    }
    // Example: if both et_phone and tv_view_agreement are absent, the break at et_phone fires
    // first, so only et_phone is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
