/*
 * Wraps the product-detail screen layout, exposing its toolbar, scroll view, cover image, WebView,
 * bottom layout and seven text views as typed final fields. Either inflate overload turns the
 * layout resource into a view tree and passes the root to bind. bind resolves the twelve children
 * by id and constructs the binding only when none is missing. Otherwise it throws with the missing
 * id's resource name. getRoot returns the ConstraintLayout the lookups started from.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityMarketingProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProductCover;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddressManage;

  @NonNull
  public final TextView tvBottomPoints;

  @NonNull
  public final TextView tvExchangeNow;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvProductMeta;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPoints;

  /**
   * The WebView is found like any other child; bind does not configure it, so its settings and
   * content are left to whoever holds this binding.
   */
  @NonNull
  public final WebView webDetail;

  /**
   * Private; only bind constructs instances, after checking all twelve views for null.
   */
  private ActivityMarketingProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProductCover, @NonNull LinearLayout layoutBottom,
      @NonNull Toolbar mToolbar, @NonNull ScrollView scrollView,
      @NonNull TextView tvAddressManage, @NonNull TextView tvBottomPoints,
      @NonNull TextView tvExchangeNow, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvProductMeta, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPoints, @NonNull WebView webDetail) {
    this.rootView = rootView;
    this.ivProductCover = ivProductCover;
    this.layoutBottom = layoutBottom;
    this.mToolbar = mToolbar;
    this.scrollView = scrollView;
    this.tvAddressManage = tvAddressManage;
    this.tvBottomPoints = tvBottomPoints;
    this.tvExchangeNow = tvExchangeNow;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvProductMeta = tvProductMeta;
    this.tvProductName = tvProductName;
    this.tvProductPoints = tvProductPoints;
    this.webDetail = webDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root lacks parent-derived layout params until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout's own root, which bind
    // needs. Attaching is then done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_marketing_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups proceed in declaration order. For example, if only tvExchangeNow is absent, the six
    // earlier lookups succeed, id ends as R.id.tvExchangeNow, and the five later lookups never
    // run.
    missingId: {
      id = R.id.ivProductCover;
      // findViewById searches the root and all its descendants, so how deep a view sits in the
      // layout does not matter here.
      ImageView ivProductCover = rootView.findViewById(id);
      if (ivProductCover == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAddressManage;
      TextView tvAddressManage = rootView.findViewById(id);
      if (tvAddressManage == null) {
        break missingId;
      }

      id = R.id.tvBottomPoints;
      TextView tvBottomPoints = rootView.findViewById(id);
      if (tvBottomPoints == null) {
        break missingId;
      }

      id = R.id.tvExchangeNow;
      TextView tvExchangeNow = rootView.findViewById(id);
      if (tvExchangeNow == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvProductMeta;
      TextView tvProductMeta = rootView.findViewById(id);
      if (tvProductMeta == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPoints;
      TextView tvProductPoints = rootView.findViewById(id);
      if (tvProductPoints == null) {
        break missingId;
      }

      id = R.id.webDetail;
      WebView webDetail = rootView.findViewById(id);
      if (webDetail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new ActivityMarketingProductDetailBinding((ConstraintLayout) rootView, ivProductCover,
          layoutBottom, mToolbar, scrollView, tvAddressManage, tvBottomPoints, tvExchangeNow,
          tvOriginalPrice, tvProductMeta, tvProductName, tvProductPoints, webDetail);
    }
    // The message names the id as package:type/entry, e.g. "com.landavan.juhuang:id/webDetail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
