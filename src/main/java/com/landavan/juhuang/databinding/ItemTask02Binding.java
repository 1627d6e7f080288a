/*
 * Binds the item_task02 layout, a LinearLayout root with four LinearLayout children, to final
 * fields. inflate creates the view tree and hands its root to bind, which resolves the four
 * children by id and rejects a tree missing any of them.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemTask02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearJie;

  @NonNull
  public final LinearLayout linearMy;

  @NonNull
  public final LinearLayout linearNew;

  @NonNull
  public final LinearLayout linearPai;

  private ItemTask02Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearJie,
      @NonNull LinearLayout linearMy, @NonNull LinearLayout linearNew,
      @NonNull LinearLayout linearPai) {
    this.rootView = rootView;
    this.linearJie = linearJie;
    this.linearMy = linearMy;
    this.linearNew = linearNew;
    this.linearPai = linearPai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTask02Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTask02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so inflation can build layout params for it. The root is attached
    // separately so the binding's root stays the inflated view.
    View root = inflater.inflate(R.layout.item_task02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTask02Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Children are resolved in the order linear_jie, linear_my, linear_new, linear_pai. If
    // linear_my is absent, the block exits with id equal to R.id.linear_my and the last two are
    // skipped.
    missingId: {
      id = R.id.linear_jie;
      LinearLayout linearJie = rootView.findViewById(id);
      if (linearJie == null) {
        break missingId;
      }

      id = R.id.linear_my;
      LinearLayout linearMy = rootView.findViewById(id);
      if (linearMy == null) {
        break missingId;
      }

      id = R.id.linear_new;
      LinearLayout linearNew = rootView.findViewById(id);
      if (linearNew == null) {
        break missingId;
      }

      id = R.id.linear_pai;
      LinearLayout linearPai = rootView.findViewById(id);
      if (linearPai == null) {
        break missingId;
      }

      // Only reached when all four children are non-null, which backs the @NonNull on each field.
      return new ItemTask02Binding((LinearLayout) rootView, linearJie, linearMy, linearNew,
          linearPai);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
