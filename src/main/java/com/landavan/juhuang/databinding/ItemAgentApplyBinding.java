/*
 * Gives typed access to the views of the item_agent_apply layout, a CardView root with an avatar,
 * a process button and several text fields. inflate creates the card from
 * R.layout.item_agent_apply. bind then resolves each required child in a fixed order, so a binding
 * exists only when all of them are present. The inflate overload takes a parent but keeps attach
 * false, so a container can supply layout params and still decide itself when to add the view.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.landavan.juhuang.R;

public final class ItemAgentApplyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Every child reference is resolved once in bind; it points into the tree held by rootView and
   * is not looked up again.
   */
  @NonNull
  public final Button btnProcess;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWechat;

  private ItemAgentApplyBinding(@NonNull CardView rootView, @NonNull Button btnProcess,
      @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvQuantity, @NonNull TextView tvRemark,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.btnProcess = btnProcess;
    this.ivAvatar = ivAvatar;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvQuantity = tvQuantity;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attach false the call returns the CardView
    // itself, which bind expects.
    View root = inflater.inflate(R.layout.item_agent_apply, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root the card rather than the parent, so the cast in
      // bind still holds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentApplyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Checks run in constructor-argument order. With two views missing, only the earlier one is
    // reported, for example btnProcess before tvWechat.
    missingId: {
      id = R.id.btnProcess;
      Button btnProcess = rootView.findViewById(id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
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

      id = R.id.tvWechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // The CardView cast requires the card to be the root given to bind; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new ItemAgentApplyBinding((CardView) rootView, btnProcess, ivAvatar, tvId, tvName,
          tvPhone, tvQuantity, tvRemark, tvStatus, tvTime, tvWechat);
    }
    // If the id has no resource entry, getResourceName itself throws Resources.NotFoundException
    // instead of producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
