/*
 * Binds the item_jianli layout, whose LinearLayout root holds seven required ImageViews and five
 * required TextViews. inflate builds the view tree, adds it to the parent on request, and passes
 * the root to bind. bind checks the twelve ids one after another with findViewById. It builds the
 * binding only if every one is found, and otherwise throws a NullPointerException naming the first
 * id that is missing.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemJianliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  @NonNull
  public final ImageView iv05;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGonghao;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStatev1;

  /**
   * The twelve view parameters come in the same order as the lookups in bind. Several share a
   * type, so the compiler cannot catch a misordered argument.
   */
  private ItemJianliBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv01,
      @NonNull ImageView iv02, @NonNull ImageView iv03, @NonNull ImageView iv04,
      @NonNull ImageView iv05, @NonNull ImageView ivCover, @NonNull ImageView ivSelect,
      @NonNull TextView tvContent, @NonNull TextView tvGonghao, @NonNull TextView tvName,
      @NonNull TextView tvState, @NonNull TextView tvStatev1) {
    this.rootView = rootView;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.iv05 = iv05;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.tvContent = tvContent;
    this.tvGonghao = tvGonghao;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvStatev1 = tvStatev1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJianliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJianliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout root itself, not the parent, because attachToParent is false at
    // this call.
    View root = inflater.inflate(R.layout.item_jianli, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJianliBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its id.
    int id;
    missingId: {
      // Each id is set just before its lookup, so a break leaves id on the view that failed. For
      // example, if iv03 is absent, iv01 and iv02 are found, and the exception then names iv03
      // even if later views are missing too.
      id = R.id.iv01;
      // findViewById searches the root and all of its descendants, so a view with the same id
      // anywhere in the item would be returned; the first match found is used.
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv02;
      ImageView iv02 = rootView.findViewById(id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv03;
      ImageView iv03 = rootView.findViewById(id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv04;
      ImageView iv04 = rootView.findViewById(id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.iv05;
      ImageView iv05 = rootView.findViewById(id);
      if (iv05 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGonghao;
      TextView tvGonghao = rootView.findViewById(id);
      if (tvGonghao == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStatev1;
      TextView tvStatev1 = rootView.findViewById(id);
      if (tvStatev1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here. The arguments must stay in the constructor's order: iv01 to iv05,
      // ivCover, ivSelect, then the five TextViews.
      return new ItemJianliBinding((LinearLayout) rootView, iv01, iv02, iv03, iv04, iv05, ivCover,
          ivSelect, tvContent, tvGonghao, tvName, tvState, tvStatev1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
