/*
 * Gives typed access to the five required children of the activity_withdraw_details layout and its
 * ConstraintLayout root. The inflate overloads inflate the layout and hand the root to bind. bind
 * checks the children in order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityWithdrawDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * bind only finds and stores this view; it sets no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tvZanwu;

  private ActivityWithdrawDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPageBg, @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeRefreshLayout mRefreshLayout, @NonNull Toolbar mToolbar,
      @NonNull TextView tvZanwu) {
    this.rootView = rootView;
    this.ivPageBg = ivPageBg;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mToolbar = mToolbar;
    this.tvZanwu = tvZanwu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated root is returned and bound; attaching to parent
    // is done manually afterwards, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_withdraw_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If ivPageBg, mRecyclerView and mRefreshLayout exist but mToolbar does not, id stays
      // R.id.mToolbar and tvZanwu is never looked up.
      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SwipeRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      // The result is cast to lib_widget's Toolbar on assignment, so a view of another class with
      // this id throws ClassCastException.
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tvZanwu;
      TextView tvZanwu = rootView.findViewById(id);
      if (tvZanwu == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a root of another type throws
      // ClassCastException.
      return new ActivityWithdrawDetailsBinding((ConstraintLayout) rootView, ivPageBg,
          mRecyclerView, mRefreshLayout, mToolbar, tvZanwu);
    }
    // getResourceName gives a readable id such as package:id/mToolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
