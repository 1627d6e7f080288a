/*
 * Binds rv_item_money_task, whose root is a CardView and whose required descendants are the
 * ConstraintLayout conLayoutItem, the ImageView ivIcon and four TextViews: tvMoney, tvNumber,
 * tvRemark and tvTitle. The inflate overloads build the tree unattached, add it to a parent when
 * asked, and call bind. bind finds each child by id in order and throws on the first one absent,
 * so a returned binding holds six non-null child references.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class RvItemMoneyTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by id under the CardView root. bind does not check whether the other five views sit
   * inside this layout or beside it.
   */
  @NonNull
  public final ConstraintLayout conLayoutItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTitle;

  private RvItemMoneyTaskBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout conLayoutItem, @NonNull ImageView ivIcon, @NonNull TextView tvMoney,
      @NonNull TextView tvNumber, @NonNull TextView tvRemark, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conLayoutItem = conLayoutItem;
    this.ivIcon = ivIcon;
    this.tvMoney = tvMoney;
    this.tvNumber = tvNumber;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMoneyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMoneyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attachment is left to addView. A true flag
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.rv_item_money_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMoneyTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for the error: with both iv_icon and tv_title absent, id ends as
      // R.id.iv_icon and that name is reported.
      id = R.id.con_layout_item;
      ConstraintLayout conLayoutItem = rootView.findViewById(id);
      if (conLayoutItem == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a CardView root, and any other root type throws ClassCastException.
      return new RvItemMoneyTaskBinding((CardView) rootView, conLayoutItem, ivIcon, tvMoney,
          tvNumber, tvRemark, tvTitle);
    }
    // getResourceName turns the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
