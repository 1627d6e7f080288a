/*
 * Gives typed access to the activity_weblocal layout: a LinearLayout root holding a toolbar and a
 * CommonWebView. inflate produces the root and passes it to bind. bind looks up mToolbar, then
 * mWebView, and throws a NullPointerException naming the first that is absent.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_webview.CommonWebView;
import com.landavan.lib_widget.Toolbar;

public final class ActivityWeblocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * Because this field is typed as CommonWebView, the view under R.id.mWebView must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonWebView mWebView;

  private ActivityWeblocalBinding(@NonNull LinearLayout rootView, @NonNull Toolbar mToolbar,
      @NonNull CommonWebView mWebView) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeblocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeblocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts; attaching,
    // if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_weblocal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeblocalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Success returns from inside this block, so the lines after it run only after a break.
    missingId: {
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

      return new ActivityWeblocalBinding((LinearLayout) rootView, mToolbar, mWebView);
    }
    // If mToolbar is found but mWebView is not, id is R.id.mWebView here and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
