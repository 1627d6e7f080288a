/*
 * Binds the activity_shortnesssdetail layout, which has a RelativeLayout root. It exposes a
 * ConstraintLayout, a Toolbar, four TextViews, a PickupProgressVideoPlayer and a plain View. Both
 * inflate overloads lead to bind, which finds the eight views in fixed order and creates the
 * binding only when none is missing. The failure message names the first absent id.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.juhuang.ui.imagepicker.PickupProgressVideoPlayer;
import com.landavan.lib_widget.Toolbar;

public final class ActivityShortnesssdetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ConstraintLayout child of the RelativeLayout root, so the two must not be confused when
   * adding views.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLiu;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds whatever view carries video_player. Assigning findViewById's result to this type means a
   * view of another class there fails with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final PickupProgressVideoPlayer videoPlayer;

  @NonNull
  public final View view01;

  /**
   * Private; bind is the only caller and passes only non-null references.
   */
  private ActivityShortnesssdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull Toolbar mToolbar,
      @NonNull TextView tvContent, @NonNull TextView tvLiu, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull PickupProgressVideoPlayer videoPlayer,
      @NonNull View view01) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.mToolbar = mToolbar;
    this.tvContent = tvContent;
    this.tvLiu = tvLiu;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortnesssdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortnesssdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is told not to attach so it returns the layout root for bind; a supplied parent
    // still yields proper layout params for that root.
    View root = inflater.inflate(R.layout.activity_shortnesssdetail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortnesssdetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_liu;
      TextView tvLiu = rootView.findViewById(id);
      if (tvLiu == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      PickupProgressVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout or this cast throws ClassCastException, after all
      // eight lookups have passed.
      return new ActivityShortnesssdetailBinding((RelativeLayout) rootView, constraint, mToolbar,
          tvContent, tvLiu, tvTime, tvTitle, videoPlayer, view01);
    }
    // The message names the resource entry of the first missing view. If tv_time and view_01 are
    // both absent, tv_time is named, since it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
