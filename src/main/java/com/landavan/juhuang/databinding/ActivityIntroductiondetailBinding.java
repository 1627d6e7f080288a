/*
 * Binds the views of the activity_introductiondetail layout to typed, final fields, so callers
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child by id in a fixed order and only then runs
 * the private constructor. A child that is absent stops construction with a NullPointerException
 * naming its id. Every field is final, so the references never change after bind, and getRoot
 * returns the same RelativeLayout each time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.juhuang.ui.imagepicker.PickupProgressVideoPlayer;
import com.landavan.lib_widget.Toolbar;

public final class ActivityIntroductiondetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to RelativeLayout only after all
   * child lookups succeed, so a root of another type fails with ClassCastException at the end of
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout linearCollect;

  @NonNull
  public final LinearLayout linearIntransit;

  @NonNull
  public final LinearLayout linearLike;

  @NonNull
  public final LinearLayout linearTop;

  /**
   * Toolbar here is the class from com.landavan.lib_widget, not android.widget.Toolbar, so the
   * view under id mToolbar must be that class or a subclass.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShoucang;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the project's PickupProgressVideoPlayer. The generic findViewById result is cast at
   * the assignment in bind, so a view of another class under video_player throws
   * ClassCastException there.
   */
  @NonNull
  public final PickupProgressVideoPlayer videoPlayer;

  /**
   * Private, so the only way in is through bind, which has already rejected every null before this
   * runs; the constructor only stores references.
   */
  private ActivityIntroductiondetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView ivCollect, @NonNull ImageView ivLike,
      @NonNull LinearLayout linearCollect, @NonNull LinearLayout linearIntransit,
      @NonNull LinearLayout linearLike, @NonNull LinearLayout linearTop, @NonNull Toolbar mToolbar,
      @NonNull TextView tvContent, @NonNull TextView tvLike, @NonNull TextView tvShoucang,
      @NonNull TextView tvTitle, @NonNull PickupProgressVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.linearCollect = linearCollect;
    this.linearIntransit = linearIntransit;
    this.linearLike = linearLike;
    this.linearTop = linearTop;
    this.mToolbar = mToolbar;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvShoucang = tvShoucang;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductiondetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductiondetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. A given parent still lets
    // the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_introductiondetail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductiondetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order. For example, if both iv_like and tv_title are absent, the
    // break at iv_like skips the rest, and only iv_like is reported.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.linear_collect;
      LinearLayout linearCollect = rootView.findViewById(id);
      if (linearCollect == null) {
        break missingId;
      }

      id = R.id.linear_intransit;
      LinearLayout linearIntransit = rootView.findViewById(id);
      if (linearIntransit == null) {
        break missingId;
      }

      id = R.id.linear_like;
      LinearLayout linearLike = rootView.findViewById(id);
      if (linearLike == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = rootView.findViewById(id);
      if (linearTop == null) {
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

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_shoucang;
      TextView tvShoucang = rootView.findViewById(id);
      if (tvShoucang == null) {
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

      // Reached only when all thirteen lookups returned non-null. The RelativeLayout cast happens
      // here, after the lookups.
      return new ActivityIntroductiondetailBinding((RelativeLayout) rootView, constraint, ivCollect,
          ivLike, linearCollect, linearIntransit, linearLike, linearTop, mToolbar, tvContent,
          tvLike, tvShoucang, tvTitle, videoPlayer);
    }
    // Turns the numeric id into its package:type/name form so the message names the view, e.g.
    // "Missing required view with ID: com.landavan.juhuang:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need not declare or catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
