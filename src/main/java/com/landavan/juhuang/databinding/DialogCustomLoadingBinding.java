/*
 * Binds the dialog_custom_loading layout: a LinearLayout root with two text views, one for the
 * loading message and one for details. inflate builds the tree and hands the root to bind, which
 * requires both ids and the LinearLayout root type before constructing the binding.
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

public final class DialogCustomLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadingDetails;

  @NonNull
  public final TextView tvLoadingText;

  private DialogCustomLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoadingDetails, @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.tvLoadingDetails = tvLoadingDetails;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. The one add to the parent happens below when
    // the flag is set, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomLoadingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // tvLoadingDetails is checked before tvLoadingText. If both are missing, the error names
      // tvLoadingDetails.
      id = R.id.tvLoadingDetails;
      TextView tvLoadingDetails = rootView.findViewById(id);
      if (tvLoadingDetails == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = rootView.findViewById(id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast throws ClassCastException for any
      // root that is not a LinearLayout.
      return new DialogCustomLoadingBinding((LinearLayout) rootView, tvLoadingDetails, tvLoadingText);
    }
    // The message uses the resource name of whichever lookup failed, for example one ending in
    // id/tvLoadingText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
