/*
 * Binds the ten child views of dialog_marketing_exchange_confirm. These are a product image with
 * its name, type and points text, an address block with its name and detail text, and the cancel,
 * change-address and confirm text views. The layout root must be a LinearLayout, and layoutAddress
 * is itself a LinearLayout inside it. inflate delegates to bind, which fetches the children by id
 * one after another and builds the binding only once all ten are present. A caller therefore gets
 * either a binding whose every field is non-null or an exception, never a partly filled one.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogMarketingExchangeConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChangeAddress;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductType;

  private DialogMarketingExchangeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProduct, @NonNull LinearLayout layoutAddress,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressName,
      @NonNull TextView tvCancel, @NonNull TextView tvChangeAddress, @NonNull TextView tvConfirm,
      @NonNull TextView tvPoints, @NonNull TextView tvProductName,
      @NonNull TextView tvProductType) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.layoutAddress = layoutAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressName = tvAddressName;
    this.tvCancel = tvCancel;
    this.tvChangeAddress = tvChangeAddress;
    this.tvConfirm = tvConfirm;
    this.tvPoints = tvPoints;
    this.tvProductName = tvProductName;
    this.tvProductType = tvProductType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarketingExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // so they are dropped until the caller supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarketingExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root keep LayoutParams built from its layout_
    // attributes, while the call still returns the root itself.
    View root = inflater.inflate(R.layout.dialog_marketing_exchange_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarketingExchangeConfirmBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its id.
    int id;
    missingId: {
      id = R.id.ivProduct;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      // Looked up as a LinearLayout; a view of another class under this id fails with
      // ClassCastException at this assignment.
      LinearLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressDetail;
      TextView tvAddressDetail = rootView.findViewById(id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChangeAddress;
      TextView tvChangeAddress = rootView.findViewById(id);
      if (tvChangeAddress == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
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

      // The cast of rootView is checked only here, so a root that is not a LinearLayout throws
      // ClassCastException even after all ten lookups succeeded.
      return new DialogMarketingExchangeConfirmBinding((LinearLayout) rootView, ivProduct,
          layoutAddress, tvAddressDetail, tvAddressName, tvCancel, tvChangeAddress, tvConfirm,
          tvPoints, tvProductName, tvProductType);
    }
    // getResourceName turns the failed id into its full package:type/name form for the message; a
    // missing tvPoints, for example, is reported by that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
