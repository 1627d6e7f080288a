/*
 * Gives typed access to the item_task_card layout: a CardView root with a Button, an ImageView,
 * two plain Views and two TextViews. Callers obtain an instance through inflate or bind. bind is
 * the single point where children are resolved, so a layout edit that removes or renames one of
 * these ids fails at bind time with the id's name.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemTaskCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnTaskAction;

  @NonNull
  public final ImageView ivTaskIcon;

  /**
   * Typed only as View, so bind accepts any view type under this id; the same holds for
   * progressFill below.
   */
  @NonNull
  public final View progressBg;

  @NonNull
  public final View progressFill;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTaskDescription;

  private ItemTaskCardBinding(@NonNull CardView rootView, @NonNull Button btnTaskAction,
      @NonNull ImageView ivTaskIcon, @NonNull View progressBg, @NonNull View progressFill,
      @NonNull TextView tvProgress, @NonNull TextView tvTaskDescription) {
    this.rootView = rootView;
    this.btnTaskAction = btnTaskAction;
    this.ivTaskIcon = ivTaskIcon;
    this.progressBg = progressBg;
    this.progressFill = progressFill;
    this.tvProgress = tvProgress;
    this.tvTaskDescription = tvTaskDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the CardView root itself. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each view id is stored in id before its lookup, so after a break id identifies the missing
    // view. If progressBg is found and progressFill is not, the exception names progressFill.
    missingId: {
      id = R.id.btnTaskAction;
      Button btnTaskAction = rootView.findViewById(id);
      if (btnTaskAction == null) {
        break missingId;
      }

      id = R.id.ivTaskIcon;
      ImageView ivTaskIcon = rootView.findViewById(id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.progressBg;
      View progressBg = rootView.findViewById(id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.progressFill;
      View progressFill = rootView.findViewById(id);
      if (progressFill == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTaskDescription;
      TextView tvTaskDescription = rootView.findViewById(id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      // All six children were found. The root is cast to CardView, which fails with
      // ClassCastException for any other root type.
      return new ItemTaskCardBinding((CardView) rootView, btnTaskAction, ivTaskIcon, progressBg,
          progressFill, tvProgress, tvTaskDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
