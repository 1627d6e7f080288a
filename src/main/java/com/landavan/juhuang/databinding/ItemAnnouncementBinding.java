/*
 * Maps the item_announcement layout, a FrameLayout wrapping a ConstraintLayout card, to public
 * typed fields. inflate builds the tree from R.layout.item_announcement and hands it to bind. bind
 * searches the whole tree by id, so the card's nested children are found through the FrameLayout
 * root as well. A binding is returned only when every required view resolves; otherwise the first
 * missing id is named in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The inner card, a child of the FrameLayout root; getRoot returns the outer frame, so code that
   * styles the card itself should use this field.
   */
  @NonNull
  public final ConstraintLayout clAnnouncementCard;

  @NonNull
  public final ImageView ivAnnouncementCardBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutAnnouncementTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrgencyTag;

  /**
   * A plain View reference, so any widget type in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View vRedDot;

  private ItemAnnouncementBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clAnnouncementCard, @NonNull ImageView ivAnnouncementCardBg,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutAnnouncementTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUrgencyTag, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.clAnnouncementCard = clAnnouncementCard;
    this.ivAnnouncementCardBg = ivAnnouncementCardBg;
    this.ivIcon = ivIcon;
    this.layoutAnnouncementTitle = layoutAnnouncementTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUrgencyTag = tvUrgencyTag;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated frame carries only default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach fixed to false, the returned view is always the FrameLayout root, which the cast
    // in bind relies on.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Nine lookups come before the constructor. For example, if only tvUrgencyTag is missing, the
    // first seven succeed, id is set to R.id.tvUrgencyTag, and the block exits before vRedDot is
    // tried.
    missingId: {
      id = R.id.clAnnouncementCard;
      ConstraintLayout clAnnouncementCard = rootView.findViewById(id);
      if (clAnnouncementCard == null) {
        break missingId;
      }

      id = R.id.ivAnnouncementCardBg;
      ImageView ivAnnouncementCardBg = rootView.findViewById(id);
      if (ivAnnouncementCardBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutAnnouncementTitle;
      LinearLayout layoutAnnouncementTitle = rootView.findViewById(id);
      if (layoutAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrgencyTag;
      TextView tvUrgencyTag = rootView.findViewById(id);
      if (tvUrgencyTag == null) {
        break missingId;
      }

      id = R.id.vRedDot;
      View vRedDot = rootView.findViewById(id);
      if (vRedDot == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups and the constructor parameters. Reordering
      // one without the other would wire a view into the wrong field of the same type, such as
      // tvTime and tvTitle, with no error.
      return new ItemAnnouncementBinding((FrameLayout) rootView, clAnnouncementCard,
          ivAnnouncementCardBg, ivIcon, layoutAnnouncementTitle, tvSubtitle, tvTime, tvTitle,
          tvUrgencyTag, vRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that catch by type must expect it from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
