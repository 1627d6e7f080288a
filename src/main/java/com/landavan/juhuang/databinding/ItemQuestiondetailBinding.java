/*
 * Binds the item_questiondetail layout: a LinearLayout root with two required TextViews, tvFan and
 * tvFandetail. inflate builds the tree, adds it to the parent on request, and passes the root to
 * bind. bind finds both views and returns the binding, or throws for the first missing one.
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

import com.landavan.juhuang.R;

public final class ItemQuestiondetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvFandetail;

  private ItemQuestiondetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFan,
      @NonNull TextView tvFandetail) {
    this.rootView = rootView;
    this.tvFan = tvFan;
    this.tvFandetail = tvFandetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestiondetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestiondetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is deferred to the addView call
    // below.
    View root = inflater.inflate(R.layout.item_questiondetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestiondetailBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its id.
    int id;
    missingId: {
      id = R.id.tvFan;
      TextView tvFan = rootView.findViewById(id);
      if (tvFan == null) {
        break missingId;
      }

      // If tvFan was found but tvFandetail is absent, id now holds R.id.tvFandetail, and the
      // exception names it.
      id = R.id.tvFandetail;
      TextView tvFandetail = rootView.findViewById(id);
      if (tvFandetail == null) {
        break missingId;
      }

      // Both views are TextViews, so swapping the two arguments would still compile but bind each
      // field to the other view.
      return new ItemQuestiondetailBinding((LinearLayout) rootView, tvFan, tvFandetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
