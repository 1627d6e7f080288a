/*
 * Wraps the web-view screen layout, a progress bar, toolbar and web view under a RelativeLayout
 * root, in an object whose fields are each guaranteed non-null. Both inflate methods lead to bind.
 * bind checks the three views in order and throws, naming the first id it cannot find.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_webview.CommonWebView;
import com.landavan.lib_widget.Toolbar;

public final class ActivityCommonWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final CommonWebView mWebView;

  private ActivityCommonWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar mProgressBar, @NonNull Toolbar mToolbar,
      @NonNull CommonWebView mWebView) {
    this.rootView = rootView;
    this.mProgressBar = mProgressBar;
    this.mToolbar = mToolbar;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches manually below, so the returned view is the layout root and
    // not the parent. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_common_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // If any lookup is null, control leaves the block with id set to that view, skipping the
    // constructor. If mToolbar is missing, for example, mWebView is never looked up.
    missingId: {
      id = R.id.mProgressBar;
      ProgressBar mProgressBar = rootView.findViewById(id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.mWebView;
      CommonWebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCommonWebViewBinding((RelativeLayout) rootView, mProgressBar, mToolbar,
          mWebView);
    }
    // Turns the numeric id into its resource name, such as "<package>:id/mWebView", for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
