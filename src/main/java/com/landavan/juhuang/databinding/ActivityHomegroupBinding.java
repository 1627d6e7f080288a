/*
 * Binds the activity_homegroup layout, a RelativeLayout root holding a FrameLayout content area
 * and a BottomNavigationView. The inflate overloads hand the inflated root to bind. bind returns
 * an instance only when both views are found, and otherwise throws naming the first missing id.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landavan.juhuang.R;

public final class ActivityHomegroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityHomegroupBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.navView = navView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomegroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, so the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomegroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root; the parent, when given, only supplies layout
    // params until addView attaches it.
    View root = inflater.inflate(R.layout.activity_homegroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomegroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flContent is checked before nav_view, so if both are absent the error names flContent.
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // The id name nav_view also appears in another layout with a different view class; each
      // binding checks only its own layout, so the types need not agree.
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ActivityHomegroupBinding((RelativeLayout) rootView, flContent, navView);
    }
    // Reached only on a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
