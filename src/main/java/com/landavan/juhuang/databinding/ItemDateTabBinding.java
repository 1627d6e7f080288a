/*
 * Holds the views of the item_date_tab layout: a ConstraintLayout root, the date text and an
 * indicator image. Callers get an instance from either inflate overload or, for a view that is
 * already inflated, from bind. The constructor is private, so bind is the one place where the
 * fields get their values.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemDateTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView viewIndicator;

  private ItemDateTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull ImageView viewIndicator) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the missing one.
    int id;
    missingId: {
      // The lookups run in order, so if both views are missing, only tvDate is named in the
      // exception.
      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      ImageView viewIndicator = rootView.findViewById(id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new ItemDateTabBinding((ConstraintLayout) rootView, tvDate, viewIndicator);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view as the layout does. If the id is unknown to these resources, getResourceName itself
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
