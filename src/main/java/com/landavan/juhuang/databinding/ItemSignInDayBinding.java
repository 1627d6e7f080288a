/*
 * Binds the item_sign_in_day layout, a LinearLayout root holding one ImageView and two TextViews.
 * inflate builds the tree and passes its root to bind. bind resolves ivDayIcon, tvDayLabel and
 * tvDayReward in turn and throws NullPointerException naming the first id it cannot find. An
 * instance is created only once all three are found, and its fields never change after
 * construction.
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

public final class ItemSignInDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDayIcon;

  @NonNull
  public final TextView tvDayLabel;

  @NonNull
  public final TextView tvDayReward;

  private ItemSignInDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDayIcon,
      @NonNull TextView tvDayLabel, @NonNull TextView tvDayReward) {
    this.rootView = rootView;
    this.ivDayIcon = ivDayIcon;
    this.tvDayLabel = tvDayLabel;
    this.tvDayReward = tvDayReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back for bind; when asked, it is then added to
    // parent by hand.
    View root = inflater.inflate(R.layout.item_sign_in_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivDayIcon;
      ImageView ivDayIcon = rootView.findViewById(id);
      if (ivDayIcon == null) {
        break missingId;
      }

      id = R.id.tvDayLabel;
      TextView tvDayLabel = rootView.findViewById(id);
      if (tvDayLabel == null) {
        break missingId;
      }

      id = R.id.tvDayReward;
      TextView tvDayReward = rootView.findViewById(id);
      if (tvDayReward == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemSignInDayBinding((LinearLayout) rootView, ivDayIcon, tvDayLabel, tvDayReward);
    }
    // Reached only via a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
