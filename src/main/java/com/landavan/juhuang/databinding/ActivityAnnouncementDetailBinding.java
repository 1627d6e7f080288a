/*
 * Binds the activity_announcement_detail layout, whose ConstraintLayout root holds a background
 * image, the toolbar and a RecyclerView, to final fields. Both inflate methods end in bind. bind
 * looks up the three views in field order and stops at the first missing one, throwing a
 * NullPointerException that names its resource. The private constructor runs only after all three
 * lookups succeed.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityAnnouncementDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnnouncementPageBg;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvAnnouncementList;

  private ActivityAnnouncementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnnouncementPageBg, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvAnnouncementList) {
    this.rootView = rootView;
    this.ivAnnouncementPageBg = ivAnnouncementPageBg;
    this.mToolbar = mToolbar;
    this.rvAnnouncementList = rvAnnouncementList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the view is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_announcement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAnnouncementPageBg;
      ImageView ivAnnouncementPageBg = rootView.findViewById(id);
      if (ivAnnouncementPageBg == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rvAnnouncementList;
      RecyclerView rvAnnouncementList = rootView.findViewById(id);
      if (rvAnnouncementList == null) {
        break missingId;
      }

      // rootView must contain all three ids and also be a ConstraintLayout itself, or this cast
      // throws ClassCastException.
      return new ActivityAnnouncementDetailBinding((ConstraintLayout) rootView,
          ivAnnouncementPageBg, mToolbar, rvAnnouncementList);
    }
    // id holds the last id tried. For example, when only the list is missing it is
    // R.id.rvAnnouncementList, and the message ends with a name of the form
    // package:id/rvAnnouncementList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
