/*
 * Gives typed, final references to the views of the activity_tuiguang layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass its root to bind. bind
 * resolves its child ids one after another and stops at the first absent one with a
 * NullPointerException that names it. Callers read the public fields after receiving an instance;
 * nothing changes after construction.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_base.view.BannerView;
import com.landavan.lib_widget.Toolbar;

public final class ActivityTuiguangBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Because this field is typed as BannerView, the view under R.id.bannerView must be that class
   * or a subclass, or the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ImageView ivCopyLink;

  @NonNull
  public final ImageView ivMoments;

  @NonNull
  public final ImageView ivPageBackground;

  @NonNull
  public final ImageView ivSaveImage;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout llCopyLink;

  @NonNull
  public final LinearLayout llMoments;

  @NonNull
  public final LinearLayout llSaveImage;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final TextView tvInviteHeadline;

  @NonNull
  public final TextView tvInviteSubtitle;

  /**
   * Reachable only through bind, which calls it after every lookup returned a view.
   */
  private ActivityTuiguangBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView bannerView, @NonNull ImageView ivCopyLink, @NonNull ImageView ivMoments,
      @NonNull ImageView ivPageBackground, @NonNull ImageView ivSaveImage,
      @NonNull ImageView ivWechat, @NonNull LinearLayout linearShare,
      @NonNull LinearLayout llCopyLink, @NonNull LinearLayout llMoments,
      @NonNull LinearLayout llSaveImage, @NonNull LinearLayout llWechat,
      @NonNull Toolbar mToolbar, @NonNull LinearLayout shareContainer,
      @NonNull TextView tvInviteHeadline, @NonNull TextView tvInviteSubtitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ivCopyLink = ivCopyLink;
    this.ivMoments = ivMoments;
    this.ivPageBackground = ivPageBackground;
    this.ivSaveImage = ivSaveImage;
    this.ivWechat = ivWechat;
    this.linearShare = linearShare;
    this.llCopyLink = llCopyLink;
    this.llMoments = llMoments;
    this.llSaveImage = llSaveImage;
    this.llWechat = llWechat;
    this.mToolbar = mToolbar;
    this.shareContainer = shareContainer;
    this.tvInviteHeadline = tvInviteHeadline;
    this.tvInviteSubtitle = tvInviteSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuiguangBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuiguangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, the view bind searches and
    // casts, rather than parent.
    View root = inflater.inflate(R.layout.activity_tuiguang, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuiguangBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Falling through every check reaches the return inside; control reaches the lines after the
    // block only by a break.
    missingId: {
      // Lookup order sets which id is reported: if bannerView and iv_copy_link exist but
      // iv_moments does not, id equals R.id.iv_moments at the break.
      id = R.id.bannerView;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_copy_link;
      ImageView ivCopyLink = rootView.findViewById(id);
      if (ivCopyLink == null) {
        break missingId;
      }

      id = R.id.iv_moments;
      ImageView ivMoments = rootView.findViewById(id);
      if (ivMoments == null) {
        break missingId;
      }

      id = R.id.ivPageBackground;
      ImageView ivPageBackground = rootView.findViewById(id);
      if (ivPageBackground == null) {
        break missingId;
      }

      id = R.id.iv_save_image;
      ImageView ivSaveImage = rootView.findViewById(id);
      if (ivSaveImage == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.linearShare;
      LinearLayout linearShare = rootView.findViewById(id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.ll_copy_link;
      LinearLayout llCopyLink = rootView.findViewById(id);
      if (llCopyLink == null) {
        break missingId;
      }

      id = R.id.ll_moments;
      LinearLayout llMoments = rootView.findViewById(id);
      if (llMoments == null) {
        break missingId;
      }

      id = R.id.ll_save_image;
      LinearLayout llSaveImage = rootView.findViewById(id);
      if (llSaveImage == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = rootView.findViewById(id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tvInviteHeadline;
      TextView tvInviteHeadline = rootView.findViewById(id);
      if (tvInviteHeadline == null) {
        break missingId;
      }

      id = R.id.tvInviteSubtitle;
      TextView tvInviteSubtitle = rootView.findViewById(id);
      if (tvInviteSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityTuiguangBinding((ConstraintLayout) rootView, bannerView, ivCopyLink,
          ivMoments, ivPageBackground, ivSaveImage, ivWechat, linearShare, llCopyLink, llMoments,
          llSaveImage, llWechat, mToolbar, shareContainer, tvInviteHeadline, tvInviteSubtitle);
    }
    // Reads the name of whichever id was last assigned before the break, in package:type/entry
    // form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
