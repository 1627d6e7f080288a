/*
 * Holds typed references to the child views of the fragment_video layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree from R.layout.fragment_video and hand
 * it to bind. bind looks up every required child by id and returns a filled instance, or throws an
 * exception naming the first id it could not find. Instances hold no other state, so a binding
 * stays tied to the one view tree it was made from.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.robinhood.ticker.TickerView;

public final class FragmentVideoBinding implements ViewBinding {
  /**
   * The layout root, either inflated here or passed to bind; getRoot returns it so callers can
   * attach or show it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final FrameLayout flContainervideo;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout layoutCoinWithdraw;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TickerView tvCoinAmount;

  @NonNull
  public final View viewBottomMask;

  private FragmentVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnWithdraw,
      @NonNull FrameLayout flContainervideo, @NonNull ImageView ivCoin,
      @NonNull LinearLayout layoutCoinWithdraw, @NonNull Toolbar mToolbar,
      @NonNull TickerView tvCoinAmount, @NonNull View viewBottomMask) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.flContainervideo = flContainervideo;
    this.ivCoin = ivCoin;
    this.layoutCoinWithdraw = layoutCoinWithdraw;
    this.mToolbar = mToolbar;
    this.tvCoinAmount = tvCoinAmount;
    this.viewBottomMask = viewBottomMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by hand below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup writes id first, so after a break id holds exactly the view that was missing.
    // For example, if fl_containervideo is absent, btnWithdraw has passed and id is
    // R.id.fl_containervideo when the block exits.
    missingId: {
      id = R.id.btnWithdraw;
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.fl_containervideo;
      FrameLayout flContainervideo = rootView.findViewById(id);
      if (flContainervideo == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.layoutCoinWithdraw;
      LinearLayout layoutCoinWithdraw = rootView.findViewById(id);
      if (layoutCoinWithdraw == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      TickerView tvCoinAmount = rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.viewBottomMask;
      View viewBottomMask = rootView.findViewById(id);
      if (viewBottomMask == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentVideoBinding((RelativeLayout) rootView, btnWithdraw, flContainervideo,
          ivCoin, layoutCoinWithdraw, mToolbar, tvCoinAmount, viewBottomMask);
    }
    // getResourceName turns the int id back into its full package:id/name form, such as one ending
    // in id/tvCoinAmount, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
