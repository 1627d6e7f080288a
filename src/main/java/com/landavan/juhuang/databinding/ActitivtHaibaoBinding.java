/*
 * View binding for the actitivt_haibao layout. It holds a RelativeLayout root with a BannerView
 * and a ConstraintLayout. Both inflate overloads end in bind, which looks up each child by id and
 * builds the binding only when all are present.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_base.view.BannerView;

public final class ActitivtHaibaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ConstraintLayout constraint;

  private ActitivtHaibaoBinding(@NonNull RelativeLayout rootView, @NonNull BannerView bannerView,
      @NonNull ConstraintLayout constraint) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.constraint = constraint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActitivtHaibaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's own layout_ attributes have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActitivtHaibaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build LayoutParams from parent
    // while the add is done in the next step; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.actitivt_haibao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActitivtHaibaoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed.
    missingId: {
      id = R.id.bannerView;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new ActitivtHaibaoBinding((RelativeLayout) rootView, bannerView, constraint);
    }
    // For example, if bannerView is found but constraint is not, id is R.id.constraint and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
