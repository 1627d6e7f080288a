/*
 * Binds the item_video layout: a RelativeLayout root holding a ConstraintLayout, two TextViews and
 * a PickupProgressThumbVideoPlayer. inflate creates the view tree and bind resolves the four
 * children once by id, throwing with the name of the first one that is absent. Holders can then
 * reach the player and labels through fields.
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
import com.landavan.juhuang.ui.imagepicker.PickupProgressThumbVideoPlayer;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as PickupProgressThumbVideoPlayer, so the layout element with id video_player must be
   * that class, or the implicit cast of the findViewById result in bind throws ClassCastException.
   */
  @NonNull
  public final PickupProgressThumbVideoPlayer videoPlayer;

  private ItemVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull PickupProgressThumbVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself, which keeps the RelativeLayout cast in bind
    // valid. Attaching happens below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      // These ids are snake_case (tv_name, tv_title, video_player) while the fields are camelCase;
      // exception messages use the id names.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      PickupProgressThumbVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ItemVideoBinding((RelativeLayout) rootView, constraint, tvName, tvTitle,
          videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
