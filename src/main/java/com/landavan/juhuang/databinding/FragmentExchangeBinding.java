/*
 * Gives typed access to the views of the fragment_exchange layout: a LinearLayout root with a
 * lib_widget Toolbar, a SwipeRefreshLayout, a WebView, a placeholder LinearLayout and TextView, a
 * ProgressBar and a retry TextView. The inflate overloads create the layout and hand its root to
 * bind. bind looks up the seven ids in order and throws, naming the first missing one, before any
 * instance exists.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class FragmentExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A TextView, not a Button, so only TextView methods are available through this field without a
   * cast.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Declared as android.webkit.WebView; a subclass of it under this id still fits, but an
   * unrelated view type fails the assignment with ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private FragmentExchangeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar mToolbar,
      @NonNull LinearLayout placeholderLayout, @NonNull TextView placeholderText,
      @NonNull ProgressBar progressBar, @NonNull TextView retryButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.placeholderLayout = placeholderLayout;
    this.placeholderText = placeholderText;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually below, so bind always gets the inflated root. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the failing one survives the break.
    int id;
    missingId: {
      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.placeholderLayout;
      LinearLayout placeholderLayout = rootView.findViewById(id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.placeholderText;
      TextView placeholderText = rootView.findViewById(id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentExchangeBinding((LinearLayout) rootView, mToolbar, placeholderLayout,
          placeholderText, progressBar, retryButton, swipeRefreshLayout, webView);
    }
    // Example: without a webView id, the first six checks pass, id remains R.id.webView and the
    // message ends with a name such as package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
