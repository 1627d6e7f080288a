/*
 * Wraps the activity_video layout, a LinearLayout root holding a toolbar and a frame container, in
 * an object with direct field access. Callers inflate or bind it once. bind finds
 * fragment_playlet_container first, then mToolbar, and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only requires this view to exist and be a FrameLayout; it puts nothing into it.
   */
  @NonNull
  public final FrameLayout fragmentPlayletContainer;

  @NonNull
  public final Toolbar mToolbar;

  private ActivityVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentPlayletContainer, @NonNull Toolbar mToolbar) {
    this.rootView = rootView;
    this.fragmentPlayletContainer = fragmentPlayletContainer;
    this.mToolbar = mToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params while
    // still returning the root itself.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fragment_playlet_container;
      FrameLayout fragmentPlayletContainer = rootView.findViewById(id);
      if (fragmentPlayletContainer == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new ActivityVideoBinding((LinearLayout) rootView, fragmentPlayletContainer, mToolbar);
    }
    // If both views are missing, only fragment_playlet_container is reported, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
