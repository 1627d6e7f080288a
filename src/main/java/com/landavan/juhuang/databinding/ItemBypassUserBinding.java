/*
 * Binds the item_bypass_user layout, a ConstraintLayout row with an unbind button, a shaped avatar
 * and user id and name texts, to typed fields. inflate builds the row from
 * R.layout.item_bypass_user and passes it to bind. bind looks up each required child, then returns
 * the binding or throws with the resource name of the first id it could not find.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.landavan.juhuang.R;

public final class ItemBypassUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button is exposed so a caller can attach its own click handling; this class sets no
   * listeners.
   */
  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private ItemBypassUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUnbind,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBypassUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBypassUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding the view to it is left to
    // the attach step below.
    View root = inflater.inflate(R.layout.item_bypass_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBypassUserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Checks run in the order btnUnbind, ivUserAvatar, tvUserId, tvUserName. For example, a layout
    // lacking tvUserId reports that id after the first two pass.
    missingId: {
      id = R.id.btnUnbind;
      Button btnUnbind = rootView.findViewById(id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a different root type throws
      // ClassCastException after all lookups succeed.
      return new ItemBypassUserBinding((ConstraintLayout) rootView, btnUnbind, ivUserAvatar,
          tvUserId, tvUserName);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
