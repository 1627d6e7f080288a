/*
 * Binds the activity_fitmentdetail layout, a RelativeLayout root whose sixteen referenced children
 * include a ConstraintLayout, image views, LinearLayouts, a toolbar, six TextViews, a
 * PickupProgressVideoPlayer and an untyped View. The inflate overloads inflate the layout,
 * optionally attach it to a parent and pass the tree to bind. bind looks the sixteen ids up one by
 * one and builds an instance only once all are present, so every public field is non-null and
 * fixed for the binding's lifetime. When any id is absent it raises a NullPointerException naming
 * the first missing one.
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

public final class ActivityFitmentdetailBinding implements ViewBinding {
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

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLiu;

  @NonNull
  public final TextView tvShoucang;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PickupProgressVideoPlayer videoPlayer;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries view_01; callers
   * needing subtype methods must cast it themselves.
   */
  @NonNull
  public final View view01;

  private ActivityFitmentdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView ivCollect, @NonNull ImageView ivLike,
      @NonNull LinearLayout linearCollect, @NonNull LinearLayout linearIntransit,
      @NonNull LinearLayout linearLike, @NonNull LinearLayout linearTop, @NonNull Toolbar mToolbar,
      @NonNull TextView tvContent, @NonNull TextView tvLike, @NonNull TextView tvLiu,
      @NonNull TextView tvShoucang, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull PickupProgressVideoPlayer videoPlayer, @NonNull View view01) {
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
    this.tvLiu = tvLiu;
    this.tvShoucang = tvShoucang;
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
  public static ActivityFitmentdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFitmentdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so inflate returns the layout root rather than the
    // parent; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_fitmentdetail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFitmentdetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing id is ever
      // reported even if several are absent.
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

      id = R.id.tv_liu;
      TextView tvLiu = rootView.findViewById(id);
      if (tvLiu == null) {
        break missingId;
      }

      id = R.id.tv_shoucang;
      TextView tvShoucang = rootView.findViewById(id);
      if (tvShoucang == null) {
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
      // findViewById infers its return type from this assignment, so a view with this id of
      // another class throws ClassCastException here instead of taking the null branch.
      PickupProgressVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // Seven of these arguments are TextViews or LinearLayouts of the same type, so their order
      // must match the constructor exactly; a swap would still compile but wire fields to the
      // wrong views.
      return new ActivityFitmentdetailBinding((RelativeLayout) rootView, constraint, ivCollect,
          ivLike, linearCollect, linearIntransit, linearLike, linearTop, mToolbar, tvContent,
          tvLike, tvLiu, tvShoucang, tvTime, tvTitle, videoPlayer, view01);
    }
    // id holds whichever lookup broke out of the block, and getResourceName renders it as
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
