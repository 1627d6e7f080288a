/*
 * Holds typed references to the seven child views of the dialog_open_result layout, under a
 * ConstraintLayout root. Inflation always goes through bind, which resolves each id in turn and
 * throws on the first one absent; otherwise it passes all seven views and the cast root to the
 * private constructor.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogOpenResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conLayout1;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView tvImmediateClaim;

  @NonNull
  public final TextView tvImmediateClaim1;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSubsidy;

  /**
   * Private, so only bind creates instances, and only after every one of the seven lookups has
   * succeeded.
   */
  private DialogOpenResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conLayout1, @NonNull FrameLayout flAd, @NonNull ImageView img1,
      @NonNull TextView tvImmediateClaim, @NonNull TextView tvImmediateClaim1,
      @NonNull TextView tvMoney, @NonNull TextView tvSubsidy) {
    this.rootView = rootView;
    this.conLayout1 = conLayout1;
    this.flAd = flAd;
    this.img1 = img1;
    this.tvImmediateClaim = tvImmediateClaim;
    this.tvImmediateClaim1 = tvImmediateClaim1;
    this.tvMoney = tvMoney;
    this.tvSubsidy = tvSubsidy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params without attaching, then calls addView only when
   * asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogOpenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The R.id names use underscores, as in con_layout1, while the fields use camel case; the
      // R.id names, not the field names, are what must match the layout.
      id = R.id.con_layout1;
      ConstraintLayout conLayout1 = rootView.findViewById(id);
      if (conLayout1 == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;}

      id = R.id.tv_immediate_claim;
      TextView tvImmediateClaim = rootView.findViewById(id);
      if (tvImmediateClaim == null) {
        break missingId;
      }

      id = R.id.tv_immediate_claim1;
      TextView tvImmediateClaim1 = rootView.findViewById(id);
      if (tvImmediateClaim1 == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_subsidy;
      TextView tvSubsidy = rootView.findViewById(id);
      if (tvSubsidy == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups pass, so a root of
      // another type throws ClassCastException here rather than the missing-view exception.
      return new DialogOpenResultBinding((ConstraintLayout) rootView, conLayout1, flAd, img1,
          tvImmediateClaim, tvImmediateClaim1, tvMoney, tvSubsidy);
    }
    // Turns the id left by the failed step into its resource name, so the message names the
    // missing layout entry, for example tv_money, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
