/*
 * Binds the activity_splash layout, keeping its RelativeLayout root and three children found by
 * id. Both inflate overloads route through bind, which checks the ids in a fixed order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivbg;

  @NonNull
  public final TextView mTimer;

  @NonNull
  public final FrameLayout relativeAlL;

  /**
   * Private, so every instance passes the null checks in bind first.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivbg,
      @NonNull TextView mTimer, @NonNull FrameLayout relativeAlL) {
    this.rootView = rootView;
    this.ivbg = ivbg;
    this.mTimer = mTimer;
    this.relativeAlL = relativeAlL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivbg;
      ImageView ivbg = rootView.findViewById(id);
      if (ivbg == null) {
        break missingId;
      }

      id = R.id.mTimer;
      TextView mTimer = rootView.findViewById(id);
      if (mTimer == null) {
        break missingId;
      }

      id = R.id.relativeAlL;
      FrameLayout relativeAlL = rootView.findViewById(id);
      if (relativeAlL == null) {
        break missingId;
      }

      // The cast to RelativeLayout is attempted only after all three lookups succeed. A root of
      // another type fails here with ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivbg, mTimer, relativeAlL);
    }
    // Names only the first missing view in lookup order, for example
    // "com.landavan.juhuang:id/mTimer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
