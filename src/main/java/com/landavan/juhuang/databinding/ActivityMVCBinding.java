/*
 * Gives typed access to the RecyclerView and TextView of the activity_m_v_c layout, whose root
 * must be a ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind,
 * which checks both ids in order and throws for the first one missing.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivityMVCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMvc;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; instances come only from bind, after both views are confirmed present.
   */
  private ActivityMVCBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMvc,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rvMvc = rvMvc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMVCBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMVCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes the inflater return the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_m_v_c, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMVCBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.rv_mvc;
      RecyclerView rvMvc = rootView.findViewById(id);
      if (rvMvc == null) {
        break missingId;
      }

      // The id here is tvTime in camelCase, unlike rv_mvc above.
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ActivityMVCBinding((ConstraintLayout) rootView, rvMvc, tvTime);
    }
    // id is the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
