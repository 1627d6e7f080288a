/*
 * Holds typed references to the views of the activity_mysurper layout. These cover the toolbar,
 * the scroll area, the mentor card, a feature card, a QR card with its save control, and an
 * empty-state block. Both inflate overloads produce the tree and pass it to bind, which finds the
 * twenty-six required views by id in a fixed order. bind calls the private constructor only when
 * all of them exist, so a returned instance never has a null field. A missing id instead ends in a
 * NullPointerException that names the resource.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityMysurperBinding implements ViewBinding {
  /**
   * Private root of the tree. It is exposed only through getRoot, and bind casts the view it is
   * given to this ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The save control is a FrameLayout, not a Button. Whatever click handling callers add is
   * attached to this container, and ivSaveQrCodeBg is a separate view of its own.
   */
  @NonNull
  public final FrameLayout btnSaveQrCode;

  @NonNull
  public final ImageView ivDecor;

  @NonNull
  public final ImageView ivFeatureCardBg;

  /**
   * Typed as RoundedImageView from an outside library. The layout element with this id must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivMentorAvatar;

  @NonNull
  public final ImageView ivMentorCardBg;

  @NonNull
  public final ImageView ivMentorCoinDecor;

  @NonNull
  public final ImageView ivMentorRemarkTagBg;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ImageView ivQrBodyBg;

  @NonNull
  public final ImageView ivQrHeaderBg;

  @NonNull
  public final ImageView ivSaveQrCodeBg;

  @NonNull
  public final ImageView ivWechatQrCode;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final ConstraintLayout layoutFeatureCard;

  @NonNull
  public final LinearLayout layoutFeatureContent;

  @NonNull
  public final ConstraintLayout layoutMentorCard;

  @NonNull
  public final FrameLayout layoutMentorRemarkTag;

  @NonNull
  public final ConstraintLayout layoutQrCard;

  /**
   * Typed as the lib_widget Toolbar, not a platform or androidx toolbar, so the XML element must
   * match that class.
   */
  @NonNull
  public final Toolbar mToolbar;

  /**
   * Views placed inside this scroll view are still found by bind, because every lookup searches
   * the whole tree from the root.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvMentorName;

  @NonNull
  public final TextView tvMentorRemark;

  @NonNull
  public final TextView tvMySupervisorHeroSubtitle;

  @NonNull
  public final TextView tvMySupervisorHeroTitle;

  @NonNull
  public final TextView tvQrRecommend;

  @NonNull
  public final TextView tvQrTip;

  /**
   * Private, so the only way to get an instance is through bind, after all twenty-six arguments
   * have passed their null checks.
   */
  private ActivityMysurperBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnSaveQrCode, @NonNull ImageView ivDecor,
      @NonNull ImageView ivFeatureCardBg, @NonNull RoundedImageView ivMentorAvatar,
      @NonNull ImageView ivMentorCardBg, @NonNull ImageView ivMentorCoinDecor,
      @NonNull ImageView ivMentorRemarkTagBg, @NonNull ImageView ivPageBg,
      @NonNull ImageView ivQrBodyBg, @NonNull ImageView ivQrHeaderBg,
      @NonNull ImageView ivSaveQrCodeBg, @NonNull ImageView ivWechatQrCode,
      @NonNull LinearLayout layoutEmptyState, @NonNull ConstraintLayout layoutFeatureCard,
      @NonNull LinearLayout layoutFeatureContent, @NonNull ConstraintLayout layoutMentorCard,
      @NonNull FrameLayout layoutMentorRemarkTag, @NonNull ConstraintLayout layoutQrCard,
      @NonNull Toolbar mToolbar, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvMentorName, @NonNull TextView tvMentorRemark,
      @NonNull TextView tvMySupervisorHeroSubtitle, @NonNull TextView tvMySupervisorHeroTitle,
      @NonNull TextView tvQrRecommend, @NonNull TextView tvQrTip) {
    this.rootView = rootView;
    this.btnSaveQrCode = btnSaveQrCode;
    this.ivDecor = ivDecor;
    this.ivFeatureCardBg = ivFeatureCardBg;
    this.ivMentorAvatar = ivMentorAvatar;
    this.ivMentorCardBg = ivMentorCardBg;
    this.ivMentorCoinDecor = ivMentorCoinDecor;
    this.ivMentorRemarkTagBg = ivMentorRemarkTagBg;
    this.ivPageBg = ivPageBg;
    this.ivQrBodyBg = ivQrBodyBg;
    this.ivQrHeaderBg = ivQrHeaderBg;
    this.ivSaveQrCodeBg = ivSaveQrCodeBg;
    this.ivWechatQrCode = ivWechatQrCode;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutFeatureCard = layoutFeatureCard;
    this.layoutFeatureContent = layoutFeatureContent;
    this.layoutMentorCard = layoutMentorCard;
    this.layoutMentorRemarkTag = layoutMentorRemarkTag;
    this.layoutQrCard = layoutQrCard;
    this.mToolbar = mToolbar;
    this.scrollContent = scrollContent;
    this.tvMentorName = tvMentorName;
    this.tvMentorRemark = tvMentorRemark;
    this.tvMySupervisorHeroSubtitle = tvMySupervisorHeroSubtitle;
    this.tvMySupervisorHeroTitle = tvMySupervisorHeroTitle;
    this.tvQrRecommend = tvQrRecommend;
    this.tvQrTip = tvQrTip;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMysurperBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root gets no container layout params and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMysurperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params fitting
    // that parent, while still returning the layout's own root. Inflating with true would return
    // the parent instead, and bind would then be searching from the wrong view.
    View root = inflater.inflate(R.layout.activity_mysurper, parent, false);
    // Attaching is done here by hand. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout containing all required
   * ids. Lookups go from rootView, so nesting depth does not matter. If an id occurs twice,
   * findViewById returns whichever match its search reaches first.
   */
  @NonNull
  public static ActivityMysurperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnSaveQrCode;
      // findViewById's generic return is cast to the declared type on assignment, so a view with
      // the right id but a different class throws ClassCastException here rather than being
      // reported as missing.
      FrameLayout btnSaveQrCode = rootView.findViewById(id);
      if (btnSaveQrCode == null) {
        break missingId;
      }

      id = R.id.ivDecor;
      ImageView ivDecor = rootView.findViewById(id);
      if (ivDecor == null) {
        break missingId;
      }

      id = R.id.ivFeatureCardBg;
      ImageView ivFeatureCardBg = rootView.findViewById(id);
      if (ivFeatureCardBg == null) {
        break missingId;
      }

      id = R.id.ivMentorAvatar;
      // Same check as the other lookups. The library image type changes nothing about how a
      // missing view is detected.
      RoundedImageView ivMentorAvatar = rootView.findViewById(id);
      if (ivMentorAvatar == null) {
        break missingId;
      }

      id = R.id.ivMentorCardBg;
      ImageView ivMentorCardBg = rootView.findViewById(id);
      if (ivMentorCardBg == null) {
        break missingId;
      }

      id = R.id.ivMentorCoinDecor;
      ImageView ivMentorCoinDecor = rootView.findViewById(id);
      if (ivMentorCoinDecor == null) {
        break missingId;
      }

      id = R.id.ivMentorRemarkTagBg;
      ImageView ivMentorRemarkTagBg = rootView.findViewById(id);
      if (ivMentorRemarkTagBg == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.ivQrBodyBg;
      ImageView ivQrBodyBg = rootView.findViewById(id);
      if (ivQrBodyBg == null) {
        break missingId;
      }

      id = R.id.ivQrHeaderBg;
      ImageView ivQrHeaderBg = rootView.findViewById(id);
      if (ivQrHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivSaveQrCodeBg;
      ImageView ivSaveQrCodeBg = rootView.findViewById(id);
      if (ivSaveQrCodeBg == null) {
        break missingId;
      }

      id = R.id.ivWechatQrCode;
      ImageView ivWechatQrCode = rootView.findViewById(id);
      if (ivWechatQrCode == null) {
        break missingId;
      }

      id = R.id.layoutEmptyState;
      LinearLayout layoutEmptyState = rootView.findViewById(id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layoutFeatureCard;
      ConstraintLayout layoutFeatureCard = rootView.findViewById(id);
      if (layoutFeatureCard == null) {
        break missingId;
      }

      id = R.id.layoutFeatureContent;
      LinearLayout layoutFeatureContent = rootView.findViewById(id);
      if (layoutFeatureContent == null) {
        break missingId;
      }

      id = R.id.layoutMentorCard;
      ConstraintLayout layoutMentorCard = rootView.findViewById(id);
      if (layoutMentorCard == null) {
        break missingId;
      }

      id = R.id.layoutMentorRemarkTag;
      FrameLayout layoutMentorRemarkTag = rootView.findViewById(id);
      if (layoutMentorRemarkTag == null) {
        break missingId;
      }

      id = R.id.layoutQrCard;
      ConstraintLayout layoutQrCard = rootView.findViewById(id);
      if (layoutQrCard == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      // Each id is checked on its own, so the error names the single view that is missing, not
      // just the first failing section of the screen.
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvMentorName;
      TextView tvMentorName = rootView.findViewById(id);
      if (tvMentorName == null) {
        break missingId;
      }

      id = R.id.tvMentorRemark;
      TextView tvMentorRemark = rootView.findViewById(id);
      if (tvMentorRemark == null) {
        break missingId;
      }

      id = R.id.tvMySupervisorHeroSubtitle;
      TextView tvMySupervisorHeroSubtitle = rootView.findViewById(id);
      if (tvMySupervisorHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMySupervisorHeroTitle;
      TextView tvMySupervisorHeroTitle = rootView.findViewById(id);
      if (tvMySupervisorHeroTitle == null) {
        break missingId;
      }

      id = R.id.tvQrRecommend;
      TextView tvQrRecommend = rootView.findViewById(id);
      if (tvQrRecommend == null) {
        break missingId;
      }

      id = R.id.tvQrTip;
      TextView tvQrTip = rootView.findViewById(id);
      if (tvQrTip == null) {
        break missingId;
      }

      // Runs only when every lookup above found a view. The root cast comes after them, so a
      // layout with missing ids reports the id before any root-type mismatch can surface.
      return new ActivityMysurperBinding((ConstraintLayout) rootView, btnSaveQrCode, ivDecor,
          ivFeatureCardBg, ivMentorAvatar, ivMentorCardBg, ivMentorCoinDecor, ivMentorRemarkTagBg,
          ivPageBg, ivQrBodyBg, ivQrHeaderBg, ivSaveQrCodeBg, ivWechatQrCode, layoutEmptyState,
          layoutFeatureCard, layoutFeatureContent, layoutMentorCard, layoutMentorRemarkTag,
          layoutQrCard, mToolbar, scrollContent, tvMentorName, tvMentorRemark,
          tvMySupervisorHeroSubtitle, tvMySupervisorHeroTitle, tvQrRecommend, tvQrTip);
    }
    // For example, if ivWechatQrCode is absent, the eleven lookups before it succeed and id still
    // holds R.id.ivWechatQrCode. getResourceName then yields a name ending in id/ivWechatQrCode,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
