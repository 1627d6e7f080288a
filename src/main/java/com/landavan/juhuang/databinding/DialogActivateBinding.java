/*
 * Binds the dialog_activate layout, a LinearLayout root holding two text inputs, two images, a
 * nested LinearLayout and several text views, so dialog code can read and wire them without its
 * own lookups. inflate turns the layout into views and hands the root to bind. bind finds all ten
 * views in a fixed order and either returns a binding with every field set or throws naming the
 * first id it could not find.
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

public final class DialogActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnActivate;

  /**
   * An EditText, so its current input is read with getText at the time of use; the binding holds
   * only the view, never a copy of the text.
   */
  @NonNull
  public final EditText etPromotionCode;

  @NonNull
  public final EditText etVipCode;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSao;

  /**
   * Bound from the resource id linear_sao, while the field is named linearSao, so a search for the
   * field name in the layout will not find the id.
   */
  @NonNull
  public final LinearLayout linearSao;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementLink;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvLoginTip;

  /**
   * Private and reached only from bind, after every argument has been found non-null; argument
   * order there must match these parameters.
   */
  private DialogActivateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnActivate,
      @NonNull EditText etPromotionCode, @NonNull EditText etVipCode, @NonNull ImageView ivCheck,
      @NonNull ImageView ivSao, @NonNull LinearLayout linearSao, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreementLink, @NonNull TextView tvContactService,
      @NonNull TextView tvLoginTip) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.etPromotionCode = etPromotionCode;
    this.etVipCode = etVipCode;
    this.ivCheck = ivCheck;
    this.ivSao = ivSao;
    this.linearSao = linearSao;
    this.tvAgreement = tvAgreement;
    this.tvAgreementLink = tvAgreementLink;
    this.tvContactService = tvContactService;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params suited to that
    // parent, while inflate still returns the LinearLayout root itself.
    View root = inflater.inflate(R.layout.dialog_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the dialog's LinearLayout root; each of the ten ids must exist under it with
   * a class compatible with its declared field type.
   */
  @NonNull
  public static DialogActivateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnActivate;
      TextView btnActivate = rootView.findViewById(id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.etPromotionCode;
      // The cast to EditText happens when assigned, so a plain TextView under this id throws
      // ClassCastException instead of the missing-view message.
      EditText etPromotionCode = rootView.findViewById(id);
      if (etPromotionCode == null) {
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

      id = R.id.ivSao;
      ImageView ivSao = rootView.findViewById(id);
      if (ivSao == null) {
        break missingId;
      }

      // Uses the snake-case id linear_sao, the one id in this method whose spelling differs from
      // its field name.
      id = R.id.linear_sao;
      LinearLayout linearSao = rootView.findViewById(id);
      if (linearSao == null) {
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

      id = R.id.tvContactService;
      TextView tvContactService = rootView.findViewById(id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView tvLoginTip = rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast to LinearLayout fails for any other
      // root class.
      return new DialogActivateBinding((LinearLayout) rootView, btnActivate, etPromotionCode,
          etVipCode, ivCheck, ivSao, linearSao, tvAgreement, tvAgreementLink, tvContactService,
          tvLoginTip);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
