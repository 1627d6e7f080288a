/*
 * Holds references to the image views in the item_bannerview layout under a RelativeLayout root.
 * inflate builds the layout and bind looks up each image id in turn. A binding comes back only
 * when every view is found; otherwise bind throws naming the first missing id.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemBannerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final ImageView ivView02;

  @NonNull
  public final ImageView ivView03;

  private ItemBannerviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv01,
      @NonNull ImageView ivView, @NonNull ImageView ivView02, @NonNull ImageView ivView03) {
    this.rootView = rootView;
    this.iv01 = iv01;
    this.ivView = ivView;
    this.ivView02 = ivView02;
    this.ivView03 = ivView03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.item_bannerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run iv01, ivView, ivView02, then ivView03. If ivView02 is absent, id ends as
    // R.id.ivView02 and ivView03 is never searched.
    missingId: {
      id = R.id.iv01;
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.ivView;
      ImageView ivView = rootView.findViewById(id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.ivView02;
      ImageView ivView02 = rootView.findViewById(id);
      if (ivView02 == null) {
        break missingId;
      }

      id = R.id.ivView03;
      ImageView ivView03 = rootView.findViewById(id);
      if (ivView03 == null) {
        break missingId;
      }

      // All four image arguments are ImageViews, so their order must match the constructor
      // parameters exactly, or the fields swap without any error.
      return new ItemBannerviewBinding((RelativeLayout) rootView, iv01, ivView, ivView02, ivView03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
