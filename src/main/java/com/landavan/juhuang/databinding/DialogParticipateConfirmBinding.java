/*
 * Typed view holder for the dialog_participate_confirm layout, which has a RelativeLayout root.
 * Both inflate overloads end in bind, which resolves ten child ids in a fixed order. bind either
 * passes them, with the cast root, to the private constructor or throws an exception that names
 * the first id not found.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogParticipateConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDecrease;

  @NonNull
  public final Button btnIncrease;

  @NonNull
  public final Button btnInvest;

  /**
   * Declared as TextView, while the other three controls are Button, so the layout only has to
   * supply a TextView or a subclass at this id.
   */
  @NonNull
  public final TextView btnMax;

  /**
   * Typed as EditText so callers can read and edit the entered text; nothing in this holder parses
   * or limits the quantity.
   */
  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvQuantityLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, after all ten lookups have returned
   * non-null views.
   */
  private DialogParticipateConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDecrease, @NonNull Button btnIncrease, @NonNull Button btnInvest,
      @NonNull TextView btnMax, @NonNull EditText etQuantity, @NonNull TextView tvBack,
      @NonNull TextView tvBalance, @NonNull TextView tvHint, @NonNull TextView tvQuantityLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.btnInvest = btnInvest;
    this.btnMax = btnMax;
    this.etQuantity = etQuantity;
    this.tvBack = tvBack;
    this.tvBalance = tvBalance;
    this.tvHint = tvHint;
    this.tvQuantityLabel = tvQuantityLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParticipateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true, the root is added with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static DialogParticipateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_participate_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows any attaching, so a failed lookup throws after the root has already joined
    // the parent.
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants; a view of the wrong class at an id throws
   * ClassCastException on assignment instead of the missing-id exception.
   */
  @NonNull
  public static DialogParticipateConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDecrease;
      Button btnDecrease = rootView.findViewById(id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btnIncrease;
      Button btnIncrease = rootView.findViewById(id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btnInvest;
      Button btnInvest = rootView.findViewById(id);
      if (btnInvest == null) {
        break missingId;
      }

      id = R.id.btnMax;
      TextView btnMax = rootView.findViewById(id);
      if (btnMax == null) {
        break missingId;
      }

      id = R.id.etQuantity;
      EditText etQuantity = rootView.findViewById(id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvQuantityLabel;
      TextView tvQuantityLabel = rootView.findViewById(id);
      if (tvQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast to RelativeLayout here, so a
      // root of another type throws ClassCastException at this point.
      return new DialogParticipateConfirmBinding((RelativeLayout) rootView, btnDecrease, btnIncrease,
          btnInvest, btnMax, etQuantity, tvBack, tvBalance, tvHint, tvQuantityLabel, tvTitle);
    }
    // Example: if both tvHint and tvTitle are absent, the search stops at tvHint, and only its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
