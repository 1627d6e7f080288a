/*
 * Binds the dialog_device_login layout: a LinearLayout root holding a login button, a code input
 * field, a check image, a nested LinearLayout for scan login and four text views. inflate builds
 * the tree from the layout and passes the root to bind. bind resolves the eight required ids in
 * order and constructs the binding, or throws naming the first missing id. The root and the nested
 * LinearLayout are separate fields, so callers can reach the scan-login group directly.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogDeviceLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  /**
   * The one editable field in this binding. bind requires the view under this id to be assignable
   * to EditText.
   */
  @NonNull
  public final EditText etVipCode;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout layoutScanLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementLink;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvScanLogin;

  /**
   * Called only from bind, after all eight lookups have returned views.
   */
  private DialogDeviceLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull EditText etVipCode, @NonNull ImageView ivCheck,
      @NonNull LinearLayout layoutScanLogin, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreementLink, @NonNull TextView tvLoginTip, @NonNull TextView tvScanLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etVipCode = etVipCode;
    this.ivCheck = ivCheck;
    this.layoutScanLogin = layoutScanLogin;
    this.tvAgreement = tvAgreement;
    this.tvAgreementLink = tvAgreementLink;
    this.tvLoginTip = tvLoginTip;
    this.tvScanLogin = tvScanLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent supplies only layout params. The view is added below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_device_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order follows the field order, from btnLogin to tvScanLogin. A layout missing both
      // etVipCode and tvLoginTip is reported under etVipCode.
      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etVipCode;
      EditText etVipCode = rootView.findViewById(id);
      if (etVipCode == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.layoutScanLogin;
      // This child is itself a LinearLayout. It is found by its own id, separately from the root,
      // which is also a LinearLayout.
      LinearLayout layoutScanLogin = rootView.findViewById(id);
      if (layoutScanLogin == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreementLink;
      TextView tvAgreementLink = rootView.findViewById(id);
      if (tvAgreementLink == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView tvLoginTip = rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tvScanLogin;
      TextView tvScanLogin = rootView.findViewById(id);
      if (tvScanLogin == null) {
        break missingId;
      }

      // The root cast needs the inflated root to be a LinearLayout. A different root type throws
      // ClassCastException even if every id was found.
      return new DialogDeviceLoginBinding((LinearLayout) rootView, btnLogin, etVipCode, ivCheck,
          layoutScanLogin, tvAgreement, tvAgreementLink, tvLoginTip, tvScanLogin);
    }
    // id is the constant of the first failed lookup. Its full resource name becomes the suffix of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
