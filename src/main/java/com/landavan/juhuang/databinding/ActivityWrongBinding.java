/*
 * Binds the activity_wrong layout, whose root is a RelativeLayout, to typed fields for its logout
 * button and its lib_widget Toolbar. inflate and bind follow the same pattern as the other
 * bindings here: look up each id in order, throw naming the first one missing, otherwise build the
 * binding.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityWrongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Toolbar mToolbar;

  private ActivityWrongBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogout,
      @NonNull Toolbar mToolbar) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.mToolbar = mToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added below if asked, so the returned root is always the
    // layout's own RelativeLayout, never the parent.
    View root = inflater.inflate(R.layout.activity_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // Checked only after btnLogout is found, so when both views are missing the error names
      // btnLogout.
      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; both child views are already known to
      // be non-null here.
      return new ActivityWrongBinding((RelativeLayout) rootView, btnLogout, mToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
