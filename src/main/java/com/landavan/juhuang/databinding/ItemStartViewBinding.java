/*
 * Binds the item_start_view layout to twelve public final fields: a RelativeLayout root holding a
 * nested RelativeLayout, seven ImageViews and four TextViews. Callers get an instance from
 * inflate, which inflates and then calls bind, or from bind directly on an already inflated view.
 * bind checks all twelve ids in order and fails on the first absent one.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemStartViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraint01;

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
  public final ImageView ivLike;

  @NonNull
  public final TextView tvGong;

  @NonNull
  public final TextView tvGonghao;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvName;

  private ItemStartViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraint01, @NonNull ImageView iv01, @NonNull ImageView iv02,
      @NonNull ImageView iv03, @NonNull ImageView iv04, @NonNull ImageView iv05,
      @NonNull ImageView ivCover, @NonNull ImageView ivLike, @NonNull TextView tvGong,
      @NonNull TextView tvGonghao, @NonNull TextView tvGood, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.constraint01 = constraint01;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.iv05 = iv05;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.tvGong = tvGong;
    this.tvGonghao = tvGonghao;
    this.tvGood = tvGood;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand means bind always receives the
    // layout's own root view. With attachToRoot true, inflate would return parent instead, and
    // bind would get the parent as its root.
    View root = inflater.inflate(R.layout.item_start_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a null result breaks here with id unchanged. For example, if
    // iv_01 through iv_04 are found but iv_05 is not, id stays R.id.iv_05 and the later views are
    // never searched.
    missingId: {
      id = R.id.constraint_01;
      RelativeLayout constraint01 = rootView.findViewById(id);
      if (constraint01 == null) {
        break missingId;
      }

      id = R.id.iv_01;
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = rootView.findViewById(id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ImageView iv03 = rootView.findViewById(id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv_04;
      ImageView iv04 = rootView.findViewById(id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.iv_05;
      ImageView iv05 = rootView.findViewById(id);
      if (iv05 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_gong;
      TextView tvGong = rootView.findViewById(id);
      if (tvGong == null) {
        break missingId;
      }

      id = R.id.tv_gonghao;
      TextView tvGonghao = rootView.findViewById(id);
      if (tvGonghao == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All twelve views were found. The root itself is only cast, not looked up, so a root that
      // is not a RelativeLayout fails here with ClassCastException.
      return new ItemStartViewBinding((RelativeLayout) rootView, constraint01, iv01, iv02, iv03,
          iv04, iv05, ivCover, ivLike, tvGong, tvGonghao, tvGood, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the thrown message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
