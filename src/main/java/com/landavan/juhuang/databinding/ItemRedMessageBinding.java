/*
 * Binds the item_red_message layout to a ConstraintLayout root, a ShapeableImageView, a
 * LinearLayout and a TextView. inflate creates the view tree and delegates to bind. bind resolves
 * ivAvatar, ivRedMEssage and tvUsername in that order and throws NullPointerException with the
 * resource name of the first one not found. The fields are final, so a binding always refers to
 * the tree it was built from.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.landavan.juhuang.R;

public final class ItemRedMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Typed LinearLayout; the lookup in bind assigns to that class, so the layout's ivRedMEssage
   * view must be one.
   */
  @NonNull
  public final LinearLayout ivRedMEssage;

  @NonNull
  public final TextView tvUsername;

  private ItemRedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout ivRedMEssage,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRedMEssage = ivRedMEssage;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the root as the returned view while still
    // using parent for layout params.
    View root = inflater.inflate(R.layout.item_red_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRedMEssage;
      LinearLayout ivRedMEssage = rootView.findViewById(id);
      if (ivRedMEssage == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemRedMessageBinding((ConstraintLayout) rootView, ivAvatar, ivRedMEssage,
          tvUsername);
    }
    // Only a break gets here, with id still holding the failed lookup, for example R.id.tvUsername
    // if the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
