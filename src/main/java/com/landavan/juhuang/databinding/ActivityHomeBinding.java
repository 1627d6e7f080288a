/*
 * Binds the activity_home layout, a RelativeLayout root with ten referenced children: two
 * FrameLayouts, a RatioBottomNavigationView, a ProgressBar, two inner RelativeLayouts and four
 * TextViews. The inflate overloads inflate the layout, optionally attach it to a parent and pass
 * the root to bind. bind finds each child by id in a fixed order and constructs the binding only
 * when all ten exist, so its final fields are all non-null. Otherwise the id of the first absent
 * view is turned into a resource name and thrown as a NullPointerException.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.juhuang.widget.RatioBottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView gengXin;

  @NonNull
  public final RatioBottomNavigationView navView;

  @NonNull
  public final ProgressBar pbDown;

  /**
   * Found by id like the others; since findViewById also matches the view it is called on, this is
   * a separate object from rootView only when the id sits on a descendant.
   */
  @NonNull
  public final RelativeLayout relativeALL;

  @NonNull
  public final RelativeLayout relativeDown;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvquxiao;

  @NonNull
  public final TextView tvupdate;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull FrameLayout flContent,
      @NonNull TextView gengXin, @NonNull RatioBottomNavigationView navView,
      @NonNull ProgressBar pbDown, @NonNull RelativeLayout relativeALL,
      @NonNull RelativeLayout relativeDown, @NonNull TextView tvMessage,
      @NonNull TextView tvquxiao, @NonNull TextView tvupdate) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.flContent = flContent;
    this.gengXin = gengXin;
    this.navView = navView;
    this.pbDown = pbDown;
    this.relativeALL = relativeALL;
    this.relativeDown = relativeDown;
    this.tvMessage = tvMessage;
    this.tvquxiao = tvquxiao;
    this.tvupdate = tvupdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root; attaching is done by
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so a break leaves the failing id behind; the first missing
      // view in this order is the one reported.
      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = rootView.findViewById(id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.gengXin;
      TextView gengXin = rootView.findViewById(id);
      if (gengXin == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // The assignment fixes the expected class, so a view under nav_view that is not a
      // RatioBottomNavigationView throws ClassCastException rather than being treated as missing.
      RatioBottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pb_down;
      ProgressBar pbDown = rootView.findViewById(id);
      if (pbDown == null) {
        break missingId;
      }

      id = R.id.relativeALL;
      RelativeLayout relativeALL = rootView.findViewById(id);
      if (relativeALL == null) {
        break missingId;
      }

      id = R.id.relative_down;
      RelativeLayout relativeDown = rootView.findViewById(id);
      if (relativeDown == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvquxiao;
      TextView tvquxiao = rootView.findViewById(id);
      if (tvquxiao == null) {
        break missingId;
      }

      id = R.id.tvupdate;
      TextView tvupdate = rootView.findViewById(id);
      if (tvupdate == null) {
        break missingId;
      }

      // Four TextViews and two RelativeLayouts are passed by position, so the order must match the
      // constructor parameters or fields bind to the wrong views without a compile error.
      return new ActivityHomeBinding((RelativeLayout) rootView, bannerAdContainer, flContent,
          gengXin, navView, pbDown, relativeALL, relativeDown, tvMessage, tvquxiao, tvupdate);
    }
    // getResourceName gives the package:id/name string of the failing lookup for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
