/*
 * Binds the activity_image_picker layout, a LinearLayout root holding a select button, a toolbar
 * and an ImagePickerRecyclerView. Unlike the other children, mRootView is not looked up but taken
 * from the root itself, so it and getRoot return the same view. The inflate overloads pass the
 * inflated tree to bind, which checks the three looked-up views in order and throws naming the
 * first missing one.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_photo.view.ImagePickerRecyclerView;
import com.landavan.lib_widget.Toolbar;

public final class ActivityImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelect;

  /**
   * Same object as rootView, exposed publicly under its layout id.
   */
  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ImagePickerRecyclerView rvPick;

  private ActivityImagePickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnSelect,
      @NonNull LinearLayout mRootView, @NonNull Toolbar mToolbar,
      @NonNull ImagePickerRecyclerView rvPick) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.mRootView = mRootView;
    this.mToolbar = mToolbar;
    this.rvPick = rvPick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; addView attaches it next,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_select;
      Button btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      // Taken from the root rather than searched, so it has no null check and leaves id unchanged;
      // a root that is not a LinearLayout throws ClassCastException here, before the toolbar is
      // looked up.
      LinearLayout mRootView = (LinearLayout) rootView;

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rv_pick;
      ImagePickerRecyclerView rvPick = rootView.findViewById(id);
      if (rvPick == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView field and mRootView hold one and the same
      // view.
      return new ActivityImagePickerBinding((LinearLayout) rootView, btnSelect, mRootView, mToolbar,
          rvPick);
    }
    // Only the button, toolbar or picker list can be named here, since the root itself is never
    // looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
