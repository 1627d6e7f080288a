/*
 * Binds the item_tuiguang_banner layout, whose ConstraintLayout root holds a RoundedImageView, two
 * ImageViews, a LinearLayout and four TextViews. Both inflate overloads pass through bind, which
 * finds each required child in order, reports the first missing one by resource name, and
 * otherwise builds the holder. The root itself also serves as the relativeBg field, so that field
 * and getRoot return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;

public final class ItemTuiguangBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBannerBg;

  @NonNull
  public final ImageView ivcode;

  @NonNull
  public final LinearLayout linearAll;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout relativeBg;

  @NonNull
  public final TextView tvBannerTip;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvcode;

  private ItemTuiguangBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivBannerBg, @NonNull ImageView ivcode,
      @NonNull LinearLayout linearAll, @NonNull ConstraintLayout relativeBg,
      @NonNull TextView tvBannerTip, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvcode) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBannerBg = ivBannerBg;
    this.ivcode = ivcode;
    this.linearAll = linearAll;
    this.relativeBg = relativeBg;
    this.tvBannerTip = tvBannerTip;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvcode = tvcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuiguangBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuiguangBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root, so the cast in bind sees the
    // ConstraintLayout rather than parent. addView attaches it afterwards when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tuiguang_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuiguangBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The id resource is iv_banner_bg although the field is ivBannerBg, so a missing view is
      // reported under the snake_case name.
      id = R.id.iv_banner_bg;
      ImageView ivBannerBg = rootView.findViewById(id);
      if (ivBannerBg == null) {
        break missingId;
      }

      id = R.id.ivcode;
      ImageView ivcode = rootView.findViewById(id);
      if (ivcode == null) {
        break missingId;
      }

      id = R.id.linearAll;
      LinearLayout linearAll = rootView.findViewById(id);
      if (linearAll == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup or null check, so id is not updated here. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout relativeBg = (ConstraintLayout) rootView;

      id = R.id.tv_banner_tip;
      TextView tvBannerTip = rootView.findViewById(id);
      if (tvBannerTip == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This is the last lookup. For example, if only tvcode is absent, every earlier view is
      // found and the message names R.id.tvcode.
      id = R.id.tvcode;
      TextView tvcode = rootView.findViewById(id);
      if (tvcode == null) {
        break missingId;
      }

      return new ItemTuiguangBannerBinding((ConstraintLayout) rootView, ivAvatar, ivBannerBg, ivcode,
          linearAll, relativeBg, tvBannerTip, tvId, tvName, tvcode);
    }
    // Turns the last attempted id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
