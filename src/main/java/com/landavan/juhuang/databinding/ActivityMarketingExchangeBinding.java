/*
 * Wraps a layout whose root is itself a FrameLayout container, exposing it both as the binding
 * root and as flMarketingExchangeContainer. The inflate methods create the view tree and pass its
 * root to bind, which needs no child lookups.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivityMarketingExchangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMarketingExchangeContainer;

  private ActivityMarketingExchangeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMarketingExchangeContainer) {
    this.rootView = rootView;
    this.flMarketingExchangeContainer = flMarketingExchangeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_marketing_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingExchangeBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into an exception named "rootView" before the cast,
    // even though the parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field and rootView refer to the same FrameLayout; a root of another type
    // throws ClassCastException here.
    FrameLayout flMarketingExchangeContainer = (FrameLayout) rootView;

    return new ActivityMarketingExchangeBinding((FrameLayout) rootView,
        flMarketingExchangeContainer);
  }
}
