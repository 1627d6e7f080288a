/*
 * Binds the red-packet loading dialog layout, a FrameLayout root with an image, a LinearLayout
 * content block and a tip TextView, to final fields. bind resolves the three ids in turn and
 * builds the instance only when all are present; either inflate overload reaches bind through the
 * same inflate-then-optionally-attach path.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogRedPacketLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An ImageView reference only; whatever it shows is set by callers, since this class loads no
   * image.
   */
  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTip;

  private DialogRedPacketLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGif,
      @NonNull LinearLayout llContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.llContent = llContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // while keeping the returned view equal to the layout root that bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_red_packet_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketLoadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivGif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogRedPacketLoadingBinding((FrameLayout) rootView, ivGif, llContent, tvTip);
    }
    // Example: with ivGif present and llContent absent, id is R.id.llContent and tvTip is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
