/*
 * Binds the dialog_ad layout, a RelativeLayout root with an ad image, a close image and a label,
 * into one object with a field for each. inflate builds the views and hands the root to bind. bind
 * looks up the three ids in order and throws naming the first one missing.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAdLabel;

  private DialogAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdImage,
      @NonNull ImageView ivClose, @NonNull TextView tvAdLabel) {
    this.rootView = rootView;
    this.ivAdImage = ivAdImage;
    this.ivClose = ivClose;
    this.tvAdLabel = tvAdLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivAdImage;
      ImageView ivAdImage = rootView.findViewById(id);
      if (ivAdImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAdLabel;
      TextView tvAdLabel = rootView.findViewById(id);
      if (tvAdLabel == null) {
        break missingId;
      }

      // Reached only after all three views are found; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new DialogAdBinding((RelativeLayout) rootView, ivAdImage, ivClose, tvAdLabel);
    }
    // Only a break reaches here, so id is the first of ivAdImage, ivClose, tvAdLabel that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
