/*
 * Binds the item_exchange_history layout, rooted at a FrameLayout, to eleven typed child views:
 * two LinearLayout groups and nine TextViews. Both inflate overloads end in bind, which looks up
 * every child once and passes the results to the private constructor, so all fields are final and
 * non-null after construction. If a layout change removes or renames any of these ids, bind throws
 * instead of returning a partial binding.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * These two fields are typed LinearLayout, so the layout elements with these ids must be a
   * LinearLayout or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llProductMeta;

  @NonNull
  public final LinearLayout llTypeTime;

  @NonNull
  public final TextView tvAmountCredits;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExchangeNo;

  @NonNull
  public final TextView tvExchangeType;

  @NonNull
  public final TextView tvProductFrom;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvStatusTag;

  /**
   * bind must pass its arguments in this parameter order. All nine TextView parameters share a
   * type, so a swap would still compile but bind the wrong views.
   */
  private ItemExchangeHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llProductMeta, @NonNull LinearLayout llTypeTime,
      @NonNull TextView tvAmountCredits, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvDescription, @NonNull TextView tvExchangeNo,
      @NonNull TextView tvExchangeType, @NonNull TextView tvProductFrom,
      @NonNull TextView tvProductName, @NonNull TextView tvProductType,
      @NonNull TextView tvStatusTag) {
    this.rootView = rootView;
    this.llProductMeta = llProductMeta;
    this.llTypeTime = llTypeTime;
    this.tvAmountCredits = tvAmountCredits;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDescription = tvDescription;
    this.tvExchangeNo = tvExchangeNo;
    this.tvExchangeType = tvExchangeType;
    this.tvProductFrom = tvProductFrom;
    this.tvProductName = tvProductName;
    this.tvProductType = tvProductType;
    this.tvStatusTag = tvStatusTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from parent
    // while still returning the FrameLayout root, which bind needs as its search root.
    View root = inflater.inflate(R.layout.item_exchange_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the missing one.
    int id;
    missingId: {
      // The lookups run in alphabetical id order and stop at the first miss, so when several views
      // are absent, only the first one in this sequence appears in the message.
      id = R.id.llProductMeta;
      LinearLayout llProductMeta = rootView.findViewById(id);
      if (llProductMeta == null) {
        break missingId;
      }

      id = R.id.llTypeTime;
      LinearLayout llTypeTime = rootView.findViewById(id);
      if (llTypeTime == null) {
        break missingId;
      }

      id = R.id.tvAmountCredits;
      TextView tvAmountCredits = rootView.findViewById(id);
      if (tvAmountCredits == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = rootView.findViewById(id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExchangeNo;
      TextView tvExchangeNo = rootView.findViewById(id);
      if (tvExchangeNo == null) {
        break missingId;
      }

      id = R.id.tvExchangeType;
      TextView tvExchangeType = rootView.findViewById(id);
      if (tvExchangeType == null) {
        break missingId;
      }

      id = R.id.tvProductFrom;
      TextView tvProductFrom = rootView.findViewById(id);
      if (tvProductFrom == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductType;
      TextView tvProductType = rootView.findViewById(id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tvStatusTag;
      TextView tvStatusTag = rootView.findViewById(id);
      if (tvStatusTag == null) {
        break missingId;
      }

      // The lookups above do not check the root's type. A root of another type throws
      // ClassCastException at this FrameLayout cast, after all eleven views were found.
      return new ItemExchangeHistoryBinding((FrameLayout) rootView, llProductMeta, llTypeTime,
          tvAmountCredits, tvCreatedAt, tvDescription, tvExchangeNo, tvExchangeType, tvProductFrom,
          tvProductName, tvProductType, tvStatusTag);
    }
    // For example, if tvProductFrom and tvStatusTag are both absent, the break happens at
    // tvProductFrom. id still holds R.id.tvProductFrom, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
