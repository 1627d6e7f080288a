/*
 * Binds the views of the activity_my_poster layout to public final fields. The root is a
 * LinearLayout with a BannerView, a copy button, two LinearLayout rows, a toolbar and a code
 * label. inflate builds the tree, then bind finds the six required ids in order and either returns
 * the binding or throws naming the first one missing.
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
import com.landavan.lib_base.view.BannerView;
import com.landavan.lib_widget.Toolbar;

public final class ActivityMyPosterBinding implements ViewBinding {
  /**
   * Exposed only via getRoot. bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final LinearLayout llSavePoster;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tvCode;

  private ActivityMyPosterBinding(@NonNull LinearLayout rootView, @NonNull BannerView bannerView,
      @NonNull TextView btnCopy, @NonNull LinearLayout llSavePoster,
      @NonNull LinearLayout llWechat, @NonNull Toolbar mToolbar, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnCopy = btnCopy;
    this.llSavePoster = llSavePoster;
    this.llWechat = llWechat;
    this.mToolbar = mToolbar;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attaching, which leaves the root detached.
   */
  @NonNull
  public static ActivityMyPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the root's layout params for that container while the add
    // below stays optional. That add needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id last looked up, so after a break it identifies the missing view.
    missingId: {
      id = R.id.bannerView;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.llSavePoster;
      LinearLayout llSavePoster = rootView.findViewById(id);
      if (llSavePoster == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      return new ActivityMyPosterBinding((LinearLayout) rootView, bannerView, btnCopy,
          llSavePoster, llWechat, mToolbar, tvCode);
    }
    // If llWechat is missing while bannerView, btnCopy and llSavePoster are found, id stays
    // R.id.llWechat and the message ends in :id/llWechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
