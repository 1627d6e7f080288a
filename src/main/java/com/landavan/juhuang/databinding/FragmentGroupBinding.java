/*
 * Exposes three ImageViews, a RecyclerView and two TextViews of fragment_group, rooted in a
 * LinearLayout. The one-argument inflate simply forwards with parent null and attach false. The
 * three-argument inflate inflates the layout and, if asked, adds the root to the parent before
 * binding. bind resolves the six ids in the order ivMessge, ivName, ivNumber01, recyclerView,
 * tvMessage, tvName, and stops at the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessge;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ImageView ivNumber01;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  private FragmentGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMessge,
      @NonNull ImageView ivName, @NonNull ImageView ivNumber01, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvMessage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMessge = ivMessge;
    this.ivName = ivName;
    this.ivNumber01 = ivNumber01;
    this.recyclerView = recyclerView;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      // Added only after inflation, so bind still receives the layout root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its id.
    int id;
    // The labelled block stands in for a chain of nested ifs: any break skips the constructor and
    // falls through to the throw below.
    missingId: {
      id = R.id.ivMessge;
      ImageView ivMessge = rootView.findViewById(id);
      if (ivMessge == null) {
        break missingId;
      }

      id = R.id.ivName;
      ImageView ivName = rootView.findViewById(id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.ivNumber01;
      ImageView ivNumber01 = rootView.findViewById(id);
      if (ivNumber01 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentGroupBinding((LinearLayout) rootView, ivMessge, ivName, ivNumber01,
          recyclerView, tvMessage, tvName);
    }
    // Reachable only through a break, so id is always one of the six ids above at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
