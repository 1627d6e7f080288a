/*
 * Wraps the activity_m_v_p layout: a ConstraintLayout root holding a Button, a lib_widget Toolbar
 * and a TextView. Inflation runs through inflate into bind, which resolves the three ids in order
 * and builds the holder only when each one is present; if one is missing, it throws naming the
 * first missing id.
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

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityMVPBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStatusbar2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only by bind, with views already checked for null.
   */
  private ActivityMVPBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStatusbar2,
      @NonNull Toolbar toolbar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnStatusbar2 = btnStatusbar2;
    this.toolbar = toolbar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMVPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMVPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_m_v_p, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMVPBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // The resource name is btn_statusbar_2 while the field drops the underscores, so search the
      // layout for the snake_case id.
      id = R.id.btn_statusbar_2;
      Button btnStatusbar2 = rootView.findViewById(id);
      if (btnStatusbar2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning to the lib_widget Toolbar type means the view with this id must be of that
      // class, otherwise bind throws ClassCastException here.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMVPBinding((ConstraintLayout) rootView, btnStatusbar2, toolbar, tvTime);
    }
    // Builds the message from the id whose lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
