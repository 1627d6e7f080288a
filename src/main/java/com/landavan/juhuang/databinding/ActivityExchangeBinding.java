/*
 * Binds the exchange screen layout to typed, final references: a sell button, a custom Toolbar and
 * twenty-one text views under a RelativeLayout root. Both inflate overloads end in bind, which
 * checks every id in a fixed order and only then calls the private constructor, so a returned
 * binding never holds a null view. The first id that cannot be found is reported by resource name
 * in a NullPointerException, and the ids after it are not checked.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityExchangeBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, whose override narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSell;

  /**
   * Typed as the Toolbar from com.landavan.lib_widget rather than the platform or AndroidX
   * toolbar, so callers get that class's methods without a cast.
   */
  @NonNull
  public final Toolbar mToolbar;

  /**
   * bind fills each text view field from here on by looking up the id with exactly the same
   * spelling, such as R.id.tvAvgBuyPrice for this one.
   */
  @NonNull
  public final TextView tvAvgBuyPrice;

  @NonNull
  public final TextView tvAvgSellPrice;

  @NonNull
  public final TextView tvBuyFee;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvExchangeCount;

  @NonNull
  public final TextView tvExchangeQuantity;

  @NonNull
  public final TextView tvExecutedCount;

  @NonNull
  public final TextView tvManualSoldCount;

  @NonNull
  public final TextView tvQueueDetails;

  @NonNull
  public final TextView tvQueuedCount;

  @NonNull
  public final TextView tvSellFee;

  @NonNull
  public final TextView tvSellQuantity;

  @NonNull
  public final TextView tvSellTong;

  @NonNull
  public final TextView tvShiJi;

  @NonNull
  public final TextView tvSingleAmount;

  @NonNull
  public final TextView tvSoldCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeAll;

  @NonNull
  public final TextView tvTotalExchange;

  @NonNull
  public final TextView tvTotalSellRevenue;

  private ActivityExchangeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSell,
      @NonNull Toolbar mToolbar, @NonNull TextView tvAvgBuyPrice, @NonNull TextView tvAvgSellPrice,
      @NonNull TextView tvBuyFee, @NonNull TextView tvBuyPrice, @NonNull TextView tvBuyTime,
      @NonNull TextView tvExchangeCount, @NonNull TextView tvExchangeQuantity,
      @NonNull TextView tvExecutedCount, @NonNull TextView tvManualSoldCount,
      @NonNull TextView tvQueueDetails, @NonNull TextView tvQueuedCount,
      @NonNull TextView tvSellFee, @NonNull TextView tvSellQuantity, @NonNull TextView tvSellTong,
      @NonNull TextView tvShiJi, @NonNull TextView tvSingleAmount, @NonNull TextView tvSoldCount,
      @NonNull TextView tvStatus, @NonNull TextView tvTimeAll, @NonNull TextView tvTotalExchange,
      @NonNull TextView tvTotalSellRevenue) {
    this.rootView = rootView;
    this.btnSell = btnSell;
    this.mToolbar = mToolbar;
    this.tvAvgBuyPrice = tvAvgBuyPrice;
    this.tvAvgSellPrice = tvAvgSellPrice;
    this.tvBuyFee = tvBuyFee;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyTime = tvBuyTime;
    this.tvExchangeCount = tvExchangeCount;
    this.tvExchangeQuantity = tvExchangeQuantity;
    this.tvExecutedCount = tvExecutedCount;
    this.tvManualSoldCount = tvManualSoldCount;
    this.tvQueueDetails = tvQueueDetails;
    this.tvQueuedCount = tvQueuedCount;
    this.tvSellFee = tvSellFee;
    this.tvSellQuantity = tvSellQuantity;
    this.tvSellTong = tvSellTong;
    this.tvShiJi = tvShiJi;
    this.tvSingleAmount = tvSingleAmount;
    this.tvSoldCount = tvSoldCount;
    this.tvStatus = tvStatus;
    this.tvTimeAll = tvTimeAll;
    this.tvTotalExchange = tvTotalExchange;
    this.tvTotalSellRevenue = tvTotalSellRevenue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Passing false keeps the return value the
    // inflated root, while the parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup records its id first, and a null result breaks straight to the error code below
    // the block. Only the return at the end of the block can produce a binding.
    missingId: {
      // Lookups run in the same order as the constructor's parameters, and that order decides
      // which id is reported when several are absent.
      id = R.id.btnSell;
      Button btnSell = rootView.findViewById(id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      // The view with this id must be a com.landavan.lib_widget.Toolbar. A view of another class
      // makes the assignment throw ClassCastException instead of taking the missing-view path.
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tvAvgBuyPrice;
      TextView tvAvgBuyPrice = rootView.findViewById(id);
      if (tvAvgBuyPrice == null) {
        break missingId;
      }

      id = R.id.tvAvgSellPrice;
      TextView tvAvgSellPrice = rootView.findViewById(id);
      if (tvAvgSellPrice == null) {
        break missingId;
      }

      id = R.id.tvBuyFee;
      TextView tvBuyFee = rootView.findViewById(id);
      if (tvBuyFee == null) {
        break missingId;
      }

      id = R.id.tvBuyPrice;
      TextView tvBuyPrice = rootView.findViewById(id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tvBuyTime;
      TextView tvBuyTime = rootView.findViewById(id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tvExchangeCount;
      TextView tvExchangeCount = rootView.findViewById(id);
      if (tvExchangeCount == null) {
        break missingId;
      }

      id = R.id.tvExchangeQuantity;
      TextView tvExchangeQuantity = rootView.findViewById(id);
      if (tvExchangeQuantity == null) {
        break missingId;
      }

      id = R.id.tvExecutedCount;
      TextView tvExecutedCount = rootView.findViewById(id);
      if (tvExecutedCount == null) {
        break missingId;
      }

      id = R.id.tvManualSoldCount;
      TextView tvManualSoldCount = rootView.findViewById(id);
      if (tvManualSoldCount == null) {
        break missingId;
      }

      id = R.id.tvQueueDetails;
      TextView tvQueueDetails = rootView.findViewById(id);
      if (tvQueueDetails == null) {
        break missingId;
      }

      id = R.id.tvQueuedCount;
      TextView tvQueuedCount = rootView.findViewById(id);
      if (tvQueuedCount == null) {
        break missingId;
      }

      id = R.id.tvSellFee;
      TextView tvSellFee = rootView.findViewById(id);
      if (tvSellFee == null) {
        break missingId;
      }

      id = R.id.tvSellQuantity;
      TextView tvSellQuantity = rootView.findViewById(id);
      if (tvSellQuantity == null) {
        break missingId;
      }

      id = R.id.tvSellTong;
      TextView tvSellTong = rootView.findViewById(id);
      if (tvSellTong == null) {
        break missingId;
      }

      id = R.id.tvShiJi;
      TextView tvShiJi = rootView.findViewById(id);
      if (tvShiJi == null) {
        break missingId;
      }

      id = R.id.tvSingleAmount;
      TextView tvSingleAmount = rootView.findViewById(id);
      if (tvSingleAmount == null) {
        break missingId;
      }

      id = R.id.tvSoldCount;
      TextView tvSoldCount = rootView.findViewById(id);
      if (tvSoldCount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeAll;
      TextView tvTimeAll = rootView.findViewById(id);
      if (tvTimeAll == null) {
        break missingId;
      }

      id = R.id.tvTotalExchange;
      TextView tvTotalExchange = rootView.findViewById(id);
      if (tvTotalExchange == null) {
        break missingId;
      }

      // Example: if tvBuyFee and tvStatus are both absent, the break happens at tvBuyFee, the
      // message names only that id, and tvStatus is never looked up. This last lookup runs only
      // when the previous twenty-two succeeded.
      id = R.id.tvTotalSellRevenue;
      TextView tvTotalSellRevenue = rootView.findViewById(id);
      if (tvTotalSellRevenue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root class throws
      // ClassCastException rather than the missing-view error.
      return new ActivityExchangeBinding((RelativeLayout) rootView, btnSell, mToolbar,
          tvAvgBuyPrice, tvAvgSellPrice, tvBuyFee, tvBuyPrice, tvBuyTime, tvExchangeCount,
          tvExchangeQuantity, tvExecutedCount, tvManualSoldCount, tvQueueDetails, tvQueuedCount,
          tvSellFee, tvSellQuantity, tvSellTong, tvShiJi, tvSingleAmount, tvSoldCount, tvStatus,
          tvTimeAll, tvTotalExchange, tvTotalSellRevenue);
    }
    // getResourceName gives the id's package:type/entry name, so a missing tvQueueDetails yields a
    // message ending in id/tvQueueDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
