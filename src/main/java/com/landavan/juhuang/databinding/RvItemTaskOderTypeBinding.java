/*
 * Binds the rv_item_task_oder_type layout, whose root is itself the card, and exposes that card
 * and its title text. The inflate overloads build the view tree and bind resolves the title once
 * by ID.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class RvItemTaskOderTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvItem;

  @NonNull
  public final TextView tvTitle;

  private RvItemTaskOderTypeBinding(@NonNull CardView rootView, @NonNull CardView cvItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTaskOderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTaskOderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_task_oder_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTaskOderTypeBinding bind(@NonNull View rootView) {
    // The root doubles as cvItem, so rootView and cvItem hold the same object; a root that is not
    // a CardView throws ClassCastException here, before any ID is checked.
    CardView cvItem = (CardView) rootView;

    int id;
    // Only the title needs a lookup; if it is absent, id still holds R.id.tv_title and the
    // exception names it.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RvItemTaskOderTypeBinding((CardView) rootView, cvItem, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
