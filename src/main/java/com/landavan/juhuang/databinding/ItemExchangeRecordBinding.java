/*
 * Binds the item_exchange_record layout, whose root is a CardView, to thirteen typed children: a
 * copy control, a sell button, two LinearLayout groups and nine TextViews. Either inflate overload
 * builds the tree and calls bind. bind finds each id once in a fixed sequence and builds the
 * binding only when every one is present. Holders can keep the instance and read its final fields
 * directly on each rebind, with no further lookups.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemExchangeRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as TextView, so the element with this id may be a TextView or any subclass, and
   * callers reach only TextView methods through this field.
   */
  @NonNull
  public final TextView btnCopyOrder;

  /**
   * This field is narrower than btnCopyOrder: the element must be a Button or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnSell;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutMultiplier;

  @NonNull
  public final TextView tvAvgMultiplier;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvBuyProgress;

  @NonNull
  public final TextView tvEstimatedProfit;

  @NonNull
  public final TextView tvMultiplierValue;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvSellProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Ten parameters share the TextView type, so the argument order in bind must match this list
   * exactly. A swap compiles but binds views to the wrong fields.
   */
  private ItemExchangeRecordBinding(@NonNull CardView rootView, @NonNull TextView btnCopyOrder,
      @NonNull Button btnSell, @NonNull LinearLayout layoutDetails,
      @NonNull LinearLayout layoutMultiplier, @NonNull TextView tvAvgMultiplier,
      @NonNull TextView tvAvgPrice, @NonNull TextView tvBuyProgress,
      @NonNull TextView tvEstimatedProfit, @NonNull TextView tvMultiplierValue,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvSellProgress, @NonNull TextView tvStatus,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.btnCopyOrder = btnCopyOrder;
    this.btnSell = btnSell;
    this.layoutDetails = layoutDetails;
    this.layoutMultiplier = layoutMultiplier;
    this.tvAvgMultiplier = tvAvgMultiplier;
    this.tvAvgPrice = tvAvgPrice;
    this.tvBuyProgress = tvBuyProgress;
    this.tvEstimatedProfit = tvEstimatedProfit;
    this.tvMultiplierValue = tvMultiplierValue;
    this.tvOrderNumber = tvOrderNumber;
    this.tvSellProgress = tvSellProgress;
    this.tvStatus = tvStatus;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflation returns the card root itself. The parent still
    // supplies layout params, and attaching happens afterwards only if requested.
    View root = inflater.inflate(R.layout.item_exchange_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the missing one.
    int id;
    missingId: {
      // The sequence starts with btnCopyOrder and ends with tvTimestamp. The exception names the
      // first absent id in this order, even if later ones are missing too.
      id = R.id.btnCopyOrder;
      TextView btnCopyOrder = rootView.findViewById(id);
      if (btnCopyOrder == null) {
        break missingId;
      }

      id = R.id.btnSell;
      Button btnSell = rootView.findViewById(id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = rootView.findViewById(id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutMultiplier;
      LinearLayout layoutMultiplier = rootView.findViewById(id);
      if (layoutMultiplier == null) {
        break missingId;
      }

      id = R.id.tvAvgMultiplier;
      TextView tvAvgMultiplier = rootView.findViewById(id);
      if (tvAvgMultiplier == null) {
        break missingId;
      }

      id = R.id.tvAvgPrice;
      TextView tvAvgPrice = rootView.findViewById(id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tvBuyProgress;
      TextView tvBuyProgress = rootView.findViewById(id);
      if (tvBuyProgress == null) {
        break missingId;
      }

      id = R.id.tvEstimatedProfit;
      TextView tvEstimatedProfit = rootView.findViewById(id);
      if (tvEstimatedProfit == null) {
        break missingId;
      }

      id = R.id.tvMultiplierValue;
      TextView tvMultiplierValue = rootView.findViewById(id);
      if (tvMultiplierValue == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvSellProgress;
      TextView tvSellProgress = rootView.findViewById(id);
      if (tvSellProgress == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = rootView.findViewById(id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The CardView cast happens only after all thirteen lookups succeed, so a wrong root type
      // shows up as ClassCastException, not as a missing-id message.
      return new ItemExchangeRecordBinding((CardView) rootView, btnCopyOrder, btnSell, layoutDetails,
          layoutMultiplier, tvAvgMultiplier, tvAvgPrice, tvBuyProgress, tvEstimatedProfit,
          tvMultiplierValue, tvOrderNumber, tvSellProgress, tvStatus, tvTimestamp);
    }
    // For example, if layoutMultiplier is absent, id was last set to R.id.layoutMultiplier before
    // the break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
