/*
 * Maps the activity_instumentdetail layout to typed references. Its RelativeLayout root holds
 * seventeen required views, including a BannerView, a PickupProgressVideoPlayer and several plain
 * View fields. inflate creates the tree and passes its root to bind. bind finds each id in turn
 * and either builds the binding through the private constructor or, at the first missing id,
 * throws a NullPointerException with that id's resource name. Every field of a returned instance
 * refers to a found view.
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
import com.landavan.lib_base.view.BannerView;

public final class ActivityInstumentdetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerView banner;

  /**
   * constraint and constraint01 are two distinct ConstraintLayout views, told apart only by the
   * ids constraint and constraint_01.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout constraint01;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final LinearLayout linearViews;

  @NonNull
  public final RelativeLayout relative01;

  @NonNull
  public final RelativeLayout relative02;

  @NonNull
  public final TextView tvCasus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view at video_player must be a PickupProgressVideoPlayer or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final PickupProgressVideoPlayer videoPlayer;

  /**
   * viewCasus and viewDetail are typed only as View, so any view class at view_casus and
   * view_detail passes.
   */
  @NonNull
  public final View viewCasus;

  @NonNull
  public final View viewDetail;

  /**
   * Private, so instances come only from bind, after all seventeen views were found.
   */
  private ActivityInstumentdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerView banner, @NonNull ConstraintLayout constraint,
      @NonNull ConstraintLayout constraint01, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull LinearLayout linearTitle,
      @NonNull LinearLayout linearViews, @NonNull RelativeLayout relative01,
      @NonNull RelativeLayout relative02, @NonNull TextView tvCasus, @NonNull TextView tvContent,
      @NonNull TextView tvDetail, @NonNull TextView tvPage, @NonNull TextView tvTitle,
      @NonNull PickupProgressVideoPlayer videoPlayer, @NonNull View viewCasus,
      @NonNull View viewDetail) {
    this.rootView = rootView;
    this.banner = banner;
    this.constraint = constraint;
    this.constraint01 = constraint01;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.linearTitle = linearTitle;
    this.linearViews = linearViews;
    this.relative01 = relative01;
    this.relative02 = relative02;
    this.tvCasus = tvCasus;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.viewCasus = viewCasus;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityInstumentdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; nothing is attached, and the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstumentdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root even when parent is
    // given. Attaching is done below instead, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_instumentdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstumentdetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups go in field order, and the first null ends them. For example, if both tv_page and
    // tv_title are missing, tv_page is checked first and is the only one reported.
    missingId: {
      id = R.id.banner;
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.constraint_01;
      ConstraintLayout constraint01 = rootView.findViewById(id);
      if (constraint01 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = rootView.findViewById(id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.linear_views;
      LinearLayout linearViews = rootView.findViewById(id);
      if (linearViews == null) {
        break missingId;
      }

      id = R.id.relative_01;
      RelativeLayout relative01 = rootView.findViewById(id);
      if (relative01 == null) {
        break missingId;
      }

      id = R.id.relative_02;
      RelativeLayout relative02 = rootView.findViewById(id);
      if (relative02 == null) {
        break missingId;
      }

      id = R.id.tv_casus;
      TextView tvCasus = rootView.findViewById(id);
      if (tvCasus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      // A view with this id but another class fails on this assignment with ClassCastException,
      // not with the missing-view message.
      PickupProgressVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_casus;
      View viewCasus = rootView.findViewById(id);
      if (viewCasus == null) {
        break missingId;
      }

      id = R.id.view_detail;
      View viewDetail = rootView.findViewById(id);
      if (viewDetail == null) {
        break missingId;
      }

      // All seventeen lookups succeeded; the cast can still fail if the root is not a
      // RelativeLayout.
      return new ActivityInstumentdetailBinding((RelativeLayout) rootView, banner, constraint,
          constraint01, ivBack, ivShare, linearTitle, linearViews, relative01, relative02, tvCasus,
          tvContent, tvDetail, tvPage, tvTitle, videoPlayer, viewCasus, viewDetail);
    }
    // getResourceName gives the package:id/entry form of the id left by the last attempted lookup,
    // e.g. an entry of view_detail if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
