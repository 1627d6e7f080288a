/*
 * Wraps the item_recent_user layout, whose root is a FrameLayout, and exposes a RoundedImageView
 * and four TextViews as final fields. The two inflate overloads differ only in whether a parent is
 * supplied, and both end in bind. bind resolves the children in declaration order and throws on
 * the first absent id. Construction is private and follows a full set of lookups, so a caller
 * holding an instance can use every field without null checks.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;

public final class ItemRecentUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final TextView tvActiveStatus;

  @NonNull
  public final TextView tvActiveTag;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipLevel;

  private ItemRecentUserBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivUserAvatar, @NonNull TextView tvActiveStatus,
      @NonNull TextView tvActiveTag, @NonNull TextView tvUserName, @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvActiveStatus = tvActiveStatus;
    this.tvActiveTag = tvActiveTag;
    this.tvUserName = tvUserName;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attachment, if requested, happens on the next
    // lines, so the root itself is what bind receives.
    View root = inflater.inflate(R.layout.item_recent_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivUserAvatar;
      // findViewById is generic, so the result is cast to RoundedImageView at assignment; a view
      // with this id but of another class throws ClassCastException rather than taking the
      // missing-id path.
      RoundedImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvActiveStatus;
      TextView tvActiveStatus = rootView.findViewById(id);
      if (tvActiveStatus == null) {
        break missingId;
      }

      id = R.id.tvActiveTag;
      TextView tvActiveTag = rootView.findViewById(id);
      if (tvActiveTag == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = rootView.findViewById(id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout requires the layout's root element to be one.
      return new ItemRecentUserBinding((FrameLayout) rootView, ivUserAvatar, tvActiveStatus,
          tvActiveTag, tvUserName, tvVipLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
