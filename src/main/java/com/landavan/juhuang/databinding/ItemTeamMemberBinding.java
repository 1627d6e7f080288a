/*
 * Binds the item_team_member layout, a LinearLayout root with one RoundedImageView and four
 * TextViews, to public final fields. inflate creates the tree and passes its root to bind. bind
 * resolves the five children in a fixed order and either returns the binding or throws naming the
 * first absent id.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;

public final class ItemTeamMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivMemberAvatar;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvShou;

  private ItemTeamMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivMemberAvatar, @NonNull TextView tvJoinDate,
      @NonNull TextView tvMemberId, @NonNull TextView tvMemberName, @NonNull TextView tvShou) {
    this.rootView = rootView;
    this.ivMemberAvatar = ivMemberAvatar;
    this.tvJoinDate = tvJoinDate;
    this.tvMemberId = tvMemberId;
    this.tvMemberName = tvMemberName;
    this.tvShou = tvShou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape layout params, while the call still
    // returns the inflated root that bind expects.
    View root = inflater.inflate(R.layout.item_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order is ivMemberAvatar, tvJoinDate, tvMemberId, tvMemberName, tvShou. A null at any step
    // exits the block with id pointing at that view, so if tvMemberId is missing the message names
    // it and the last two are not searched.
    missingId: {
      id = R.id.ivMemberAvatar;
      RoundedImageView ivMemberAvatar = rootView.findViewById(id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tvJoinDate;
      TextView tvJoinDate = rootView.findViewById(id);
      if (tvJoinDate == null) {
        break missingId;
      }

      id = R.id.tvMemberId;
      TextView tvMemberId = rootView.findViewById(id);
      if (tvMemberId == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvShou;
      TextView tvShou = rootView.findViewById(id);
      if (tvShou == null) {
        break missingId;
      }

      // Reached only when all five children are found; the root is cast to LinearLayout.
      return new ItemTeamMemberBinding((LinearLayout) rootView, ivMemberAvatar, tvJoinDate,
          tvMemberId, tvMemberName, tvShou);
    }
    // Resolves the stored id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
