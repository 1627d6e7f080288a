/*
 * Binds the download screen layout to typed, final references: seven buttons, three progress bars
 * and two text views under a LinearLayout root. Both inflate overloads end in bind. bind looks up
 * each view by id in a fixed order and passes the results to the private constructor, so a
 * returned binding always holds all twelve views. If the layout lacks any of them, bind throws a
 * NullPointerException that names the first absent id instead of returning a partly filled
 * binding.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCancel2;

  @NonNull
  public final Button btnCancel3;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final Button btnDown2;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final Button btnUpload2;

  @NonNull
  public final ProgressBar pbDown;

  @NonNull
  public final ProgressBar pbDown2;

  @NonNull
  public final ProgressBar pbUpload;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgress2;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every lookup
   * has returned a view.
   */
  private ActivityDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCancel2, @NonNull Button btnCancel3, @NonNull Button btnDown,
      @NonNull Button btnDown2, @NonNull Button btnUpload, @NonNull Button btnUpload2,
      @NonNull ProgressBar pbDown, @NonNull ProgressBar pbDown2, @NonNull ProgressBar pbUpload,
      @NonNull TextView tvProgress, @NonNull TextView tvProgress2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancel2 = btnCancel2;
    this.btnCancel3 = btnCancel3;
    this.btnDown = btnDown;
    this.btnDown2 = btnDown2;
    this.btnUpload = btnUpload;
    this.btnUpload2 = btnUpload2;
    this.pbDown = pbDown;
    this.pbDown2 = pbDown2;
    this.pbUpload = pbUpload;
    this.tvProgress = tvProgress;
    this.tvProgress2 = tvProgress2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive the root's layout parameters from it.
    // Attaching is left false here and done below, so inflate returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, and the first null result breaks out of this block and
    // skips the return. findViewById searches rootView itself and all its descendants.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel2;
      Button btnCancel2 = rootView.findViewById(id);
      if (btnCancel2 == null) {
        break missingId;
      }

      id = R.id.btn_cancel3;
      Button btnCancel3 = rootView.findViewById(id);
      if (btnCancel3 == null) {
        break missingId;
      }

      id = R.id.btn_down;
      Button btnDown = rootView.findViewById(id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_down2;
      Button btnDown2 = rootView.findViewById(id);
      if (btnDown2 == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btn_upload2;
      Button btnUpload2 = rootView.findViewById(id);
      if (btnUpload2 == null) {
        break missingId;
      }

      id = R.id.pb_down;
      ProgressBar pbDown = rootView.findViewById(id);
      if (pbDown == null) {
        break missingId;
      }

      id = R.id.pb_down2;
      ProgressBar pbDown2 = rootView.findViewById(id);
      if (pbDown2 == null) {
        break missingId;
      }

      id = R.id.pb_upload;
      ProgressBar pbUpload = rootView.findViewById(id);
      if (pbUpload == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress2;
      TextView tvProgress2 = rootView.findViewById(id);
      if (tvProgress2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root class throws
      // ClassCastException here, even when every child was found.
      return new ActivityDownloadBinding((LinearLayout) rootView, btnCancel, btnCancel2, btnCancel3,
          btnDown, btnDown2, btnUpload, btnUpload2, pbDown, pbDown2, pbUpload, tvProgress,
          tvProgress2);
    }
    // Example: if btn_cancel and btn_cancel2 are found but btn_cancel3 is not, id still holds
    // R.id.btn_cancel3. getResourceName turns it into its package:type/entry name, so the message
    // ends in id/btn_cancel3, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
