/*
 * Binds the dialog_coin_reward layout, a LinearLayout with a collect button, a close image and two
 * text views, tvCoinAmount and tvValue. bind finds the four views under a given root, and the
 * inflate overloads reach it after inflating that layout.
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

public final class DialogCoinRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCollect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvValue;

  /**
   * Only reachable from bind, so every instance holds views already confirmed present.
   */
  private DialogCoinRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCollect,
      @NonNull ImageView ivClose, @NonNull TextView tvCoinAmount, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.ivClose = ivClose;
    this.tvCoinAmount = tvCoinAmount;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinRewardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Four required lookups; the first one that returns null stops the block and sends its id to
    // the error below.
    missingId: {
      id = R.id.btnCollect;
      TextView btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      TextView tvCoinAmount = rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the inflated root to be one; a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new DialogCoinRewardBinding((LinearLayout) rootView, btnCollect, ivClose,
          tvCoinAmount, tvValue);
    }
    // The id is turned back into its resource name, so when tvValue is absent the
    // NullPointerException message reads "Missing required view with ID: " followed by the package
    // and id/tvValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
