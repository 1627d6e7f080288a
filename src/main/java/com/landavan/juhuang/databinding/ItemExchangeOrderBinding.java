/*
 * Binds the item_exchange_order layout, a LinearLayout root with four TextViews for quantity,
 * order number, purchase price and status. The static inflate methods build the view tree and pass
 * it to bind, which collects each text view by id and constructs the binding. Once an instance
 * exists, its fields are never reassigned and never null.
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

public final class ItemExchangeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExchangeQuantity;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPurchasePrice;

  @NonNull
  public final TextView tvStatus;

  /**
   * All four views share the TextView type, so bind must pass them in this exact order. Swapping
   * two would still compile but fill the wrong fields.
   */
  private ItemExchangeOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExchangeQuantity, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvPurchasePrice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvExchangeQuantity = tvExchangeQuantity;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchange_order, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the missing one.
    int id;
    missingId: {
      id = R.id.tvExchangeQuantity;
      TextView tvExchangeQuantity = rootView.findViewById(id);
      if (tvExchangeQuantity == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPurchasePrice;
      TextView tvPurchasePrice = rootView.findViewById(id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemExchangeOrderBinding((LinearLayout) rootView, tvExchangeQuantity, tvOrderNumber,
          tvPurchasePrice, tvStatus);
    }
    // If the id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
