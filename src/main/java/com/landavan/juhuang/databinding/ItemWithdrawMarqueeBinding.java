/*
 * Binds the item_withdraw_marquee layout, a LinearLayout root with a RoundedImageView and one
 * TextView, to final fields. inflate builds the tree and bind resolves both children once,
 * throwing with the name of whichever is found missing first.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;

public final class ItemWithdrawMarqueeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvWithdrawInfo;

  private ItemWithdrawMarqueeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvWithdrawInfo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvWithdrawInfo = tvWithdrawInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root rather than parent, so bind casts the right
    // view. The optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.item_withdraw_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawMarqueeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // ivAvatar is looked up before tvWithdrawInfo, so when both are absent only ivAvatar is named.
    // A root that is not a LinearLayout fails the cast below with ClassCastException.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvWithdrawInfo;
      TextView tvWithdrawInfo = rootView.findViewById(id);
      if (tvWithdrawInfo == null) {
        break missingId;
      }

      return new ItemWithdrawMarqueeBinding((LinearLayout) rootView, ivAvatar, tvWithdrawInfo);
    }
    // Converts the failed id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
