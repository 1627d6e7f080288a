/*
 * Binds the views of the fragment_theater layout to typed fields under a RelativeLayout root, so
 * callers use these fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * checks nine ids in order and either builds the binding or throws with the name of the first id
 * it could not find.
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
import com.landavan.juhuang.widget.CircularProgressView;
import com.landavan.lib_widget.Toolbar;
import com.robinhood.ticker.TickerView;

/**
 * Created only through bind; after that, every field refers to a view that exists under the bound
 * root.
 */
public final class FragmentTheaterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  /**
   * The widget class comes from the app's own widget package; this binding only holds the
   * reference.
   */
  @NonNull
  public final CircularProgressView circularProgress;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivRedPacketCenter;

  @NonNull
  public final LinearLayout layoutCoinWithdraw;

  @NonNull
  public final FrameLayout layoutRedPacketProgress;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * Typed as TickerView rather than TextView despite the tv prefix, so text must be set through
   * that class's own methods.
   */
  @NonNull
  public final TickerView tvCoinAmount;

  /**
   * Private because bind has already checked every argument for null; the order of the parameters
   * must match the call in bind.
   */
  private FragmentTheaterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnWithdraw, @NonNull CircularProgressView circularProgress,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivCoin,
      @NonNull ImageView ivRedPacketCenter, @NonNull LinearLayout layoutCoinWithdraw,
      @NonNull FrameLayout layoutRedPacketProgress, @NonNull Toolbar mToolbar,
      @NonNull TickerView tvCoinAmount) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.circularProgress = circularProgress;
    this.flContainer = flContainer;
    this.ivCoin = ivCoin;
    this.ivRedPacketCenter = ivRedPacketCenter;
    this.layoutCoinWithdraw = layoutCoinWithdraw;
    this.layoutRedPacketProgress = layoutRedPacketProgress;
    this.mToolbar = mToolbar;
    this.tvCoinAmount = tvCoinAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent, and passing parent still
    // gives that root layout params. Attaching only happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the first missing view; views
    // after that one are never looked up.
    missingId: {
      id = R.id.btnWithdraw;
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgressView circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      // The only snake_case id in this layout; the field is named flContainer.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivRedPacketCenter;
      ImageView ivRedPacketCenter = rootView.findViewById(id);
      if (ivRedPacketCenter == null) {
        break missingId;
      }

      id = R.id.layoutCoinWithdraw;
      LinearLayout layoutCoinWithdraw = rootView.findViewById(id);
      if (layoutCoinWithdraw == null) {
        break missingId;
      }

      id = R.id.layoutRedPacketProgress;
      FrameLayout layoutRedPacketProgress = rootView.findViewById(id);
      if (layoutRedPacketProgress == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      // A view under tvCoinAmount of any other class fails with ClassCastException here rather
      // than reporting a missing id.
      TickerView tvCoinAmount = rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      // The cast requires rootView to be the RelativeLayout root of fragment_theater.
      return new FragmentTheaterBinding((RelativeLayout) rootView, btnWithdraw, circularProgress,
          flContainer, ivCoin, ivRedPacketCenter, layoutCoinWithdraw, layoutRedPacketProgress,
          mToolbar, tvCoinAmount);
    }
    // For example, a missing ivCoin leaves id at R.id.ivCoin, and the exception message ends with
    // a name of the form package:id/ivCoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
