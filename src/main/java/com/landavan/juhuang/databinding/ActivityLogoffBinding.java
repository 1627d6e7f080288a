/*
 * Binds the activity_logoff layout, whose RelativeLayout root must contain an image, a
 * LinearLayout, a Toolbar from the lib_widget module and four text views. Either inflate overload
 * ends in bind, which resolves the seven ids in the order written and returns a holder only if
 * none is missing. A missing view stops the bind with an exception naming that id, so code reading
 * the fields can rely on each being non-null.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityLogoffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLofo;

  @NonNull
  public final LinearLayout linearTrue;

  /**
   * Typed as the lib_widget Toolbar, so the view with id mToolbar must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessage01;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Reachable only from bind, once all seven lookups have succeeded.
   */
  private ActivityLogoffBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLofo,
      @NonNull LinearLayout linearTrue, @NonNull Toolbar mToolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvMessage, @NonNull TextView tvMessage01, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivLofo = ivLofo;
    this.linearTrue = linearTrue;
    this.mToolbar = mToolbar;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvMessage01 = tvMessage01;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root itself while letting parent
    // supply its layout params.
    View root = inflater.inflate(R.layout.activity_logoff, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.iv_lofo;
      ImageView ivLofo = rootView.findViewById(id);
      if (ivLofo == null) {
        break missingId;
      }

      id = R.id.linear_true;
      LinearLayout linearTrue = rootView.findViewById(id);
      if (linearTrue == null) {
        break missingId;
      }

      // The resource id is literally mToolbar, not a snake_case name like the ids around it.
      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message01;
      TextView tvMessage01 = rootView.findViewById(id);
      if (tvMessage01 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a layout with a different top-level element fails
      // here.
      return new ActivityLogoffBinding((RelativeLayout) rootView, ivLofo, linearTrue, mToolbar,
          tvCancel, tvMessage, tvMessage01, tvSubmit);
    }
    // id is the last value assigned before the break, which is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
