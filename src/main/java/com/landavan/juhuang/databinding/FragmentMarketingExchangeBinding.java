/*
 * Binds the views of the fragment_marketing_exchange layout to typed final fields so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up all fifteen child ids in a fixed order and builds an instance only when
 * every one is found; otherwise it throws, naming the first id that was missing. The root is kept
 * privately and returned by getRoot, and every field is set once in the constructor, so an
 * instance stays tied to one view tree for its whole life.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMarketingExchangeBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout layoutCoinInfo;

  @NonNull
  public final ConstraintLayout layoutPageContent;

  @NonNull
  public final LinearLayout layoutProductCard;

  @NonNull
  public final LinearLayout layoutSectionHeader;

  @NonNull
  public final LinearLayout layoutState;

  /**
   * Typed as the Toolbar class from lib_widget rather than the platform or AndroidX toolbar, so
   * callers get that class's API.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvCoinLabel;

  @NonNull
  public final TextView tvProductCount;

  /**
   * Despite its prefix this is a LinearLayout, so it offers container methods, not TextView ones.
   */
  @NonNull
  public final LinearLayout tvRecords;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind, which passes values here only after each lookup has
   * returned non-null.
   */
  private FragmentMarketingExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoin, @NonNull LinearLayout layoutCoinInfo,
      @NonNull ConstraintLayout layoutPageContent, @NonNull LinearLayout layoutProductCard,
      @NonNull LinearLayout layoutSectionHeader, @NonNull LinearLayout layoutState,
      @NonNull Toolbar mToolbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvProducts, @NonNull TextView tvCoinAmount,
      @NonNull TextView tvCoinLabel, @NonNull TextView tvProductCount,
      @NonNull LinearLayout tvRecords, @NonNull TextView tvRetry, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.layoutCoinInfo = layoutCoinInfo;
    this.layoutPageContent = layoutPageContent;
    this.layoutProductCard = layoutProductCard;
    this.layoutSectionHeader = layoutSectionHeader;
    this.layoutState = layoutState;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvProducts = rvProducts;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinLabel = tvCoinLabel;
    this.tvProductCount = tvProductCount;
    this.tvRecords = tvRecords;
    this.tvRetry = tvRetry;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a parent, and the
    // returned tree is attached to nothing; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself, which bind needs as its
    // starting view; a non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_marketing_exchange, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingExchangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in this order and stop at the first miss, e.g. if layoutState is absent the
    // first five views are found, id ends as R.id.layoutState and the remaining nine lookups never
    // run.
    missingId: {
      id = R.id.ivCoin;
      // findViewById searches rootView and all its descendants, so a view nested at any depth
      // under the root satisfies the lookup.
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.layoutCoinInfo;
      LinearLayout layoutCoinInfo = rootView.findViewById(id);
      if (layoutCoinInfo == null) {
        break missingId;
      }

      id = R.id.layoutPageContent;
      ConstraintLayout layoutPageContent = rootView.findViewById(id);
      if (layoutPageContent == null) {
        break missingId;
      }

      id = R.id.layoutProductCard;
      LinearLayout layoutProductCard = rootView.findViewById(id);
      if (layoutProductCard == null) {
        break missingId;
      }

      id = R.id.layoutSectionHeader;
      LinearLayout layoutSectionHeader = rootView.findViewById(id);
      if (layoutSectionHeader == null) {
        break missingId;
      }

      id = R.id.layoutState;
      LinearLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      TextView tvCoinAmount = rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvCoinLabel;
      TextView tvCoinLabel = rootView.findViewById(id);
      if (tvCoinLabel == null) {
        break missingId;
      }

      id = R.id.tvProductCount;
      TextView tvProductCount = rootView.findViewById(id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tvRecords;
      LinearLayout tvRecords = rootView.findViewById(id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field of the new instance is
      // non-null.
      return new FragmentMarketingExchangeBinding((ConstraintLayout) rootView, ivCoin,
          layoutCoinInfo, layoutPageContent, layoutProductCard, layoutSectionHeader, layoutState,
          mToolbar, refreshLayout, rvProducts, tvCoinAmount, tvCoinLabel, tvProductCount, tvRecords,
          tvRetry, tvState);
    }
    // getResourceName gives the "package:type/entry" form, so with layoutState absent the message
    // ends in id/layoutState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
