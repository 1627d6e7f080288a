/*
 * Binds the activity_invite_friends layout: a ConstraintLayout root holding the flInviteContainer
 * FrameLayout and the lib_widget Toolbar. inflate builds the tree and calls bind. bind looks both
 * children up by id and throws NullPointerException naming the first one that is absent. Only when
 * both are found does the private constructor run.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fetched by id in bind, which fails unless the view with id flInviteContainer is a FrameLayout
   * or a subclass.
   */
  @NonNull
  public final FrameLayout flInviteContainer;

  @NonNull
  public final Toolbar mToolbar;

  private ActivityInviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flInviteContainer, @NonNull Toolbar mToolbar) {
    this.rootView = rootView;
    this.flInviteContainer = flInviteContainer;
    this.mToolbar = mToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. attachToParent adds it afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // flInviteContainer is checked before mToolbar, so if both are missing the message names
    // flInviteContainer.
    missingId: {
      id = R.id.flInviteContainer;
      FrameLayout flInviteContainer = rootView.findViewById(id);
      if (flInviteContainer == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      return new ActivityInviteFriendsBinding((ConstraintLayout) rootView, flInviteContainer,
          mToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
