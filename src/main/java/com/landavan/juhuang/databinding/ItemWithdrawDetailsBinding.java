/*
 * Binds the item_withdraw_details layout, a FrameLayout root with one ImageView and six TextViews,
 * to final fields. Both inflate overloads end in bind, which resolves the seven children in a
 * fixed order. It stops at the first absent child and reports it by resource name; otherwise it
 * passes them all to the private constructor. Fields are set once, so a new view needs a new bind
 * call.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemWithdrawDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvChannelDesc;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private; reached only from bind, after each argument has passed its null check.
   */
  private ItemWithdrawDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivChannelIcon, @NonNull TextView tvAmount,
      @NonNull TextView tvChannelDesc, @NonNull TextView tvRemark, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivChannelIcon = ivChannelIcon;
    this.tvAmount = tvAmount;
    this.tvChannelDesc = tvChannelDesc;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot apply the root's layout_ attributes, so the returned
    // view has no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the FrameLayout root. parent, when given, only
    // supplies layout params, and the addView below needs it non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_withdraw_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Trace: with ivChannelIcon and tvAmount present but tvChannelDesc absent, the third lookup
    // returns null. The break leaves id as R.id.tvChannelDesc, and the message names that id.
    missingId: {
      id = R.id.ivChannelIcon;
      ImageView ivChannelIcon = rootView.findViewById(id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvChannelDesc;
      TextView tvChannelDesc = rootView.findViewById(id);
      if (tvChannelDesc == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemWithdrawDetailsBinding((FrameLayout) rootView, ivChannelIcon, tvAmount,
          tvChannelDesc, tvRemark, tvStatus, tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
