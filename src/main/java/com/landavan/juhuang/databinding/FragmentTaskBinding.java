/*
 * Binds the views of the fragment_task layout, whose root is a LinearLayout, to typed non-null
 * fields. Both inflate overloads lead into bind. bind resolves 18 ids in a fixed order and builds
 * the binding only when every one is present; otherwise it throws with the name of the first
 * absent id. Most layout ids are snake_case, such as iv_my_order, while the fields use camelCase,
 * so a field name is not always the id to search for in the layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_base.view.BannerView;
import com.landavan.lib_widget.Toolbar;

/**
 * Only bind creates instances, so every field below has been checked for null and lies under the
 * same root.
 */
public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final ImageView ivBeginnerCourse;

  @NonNull
  public final ImageView ivLeaderboard;

  @NonNull
  public final ImageView ivMyOrder;

  @NonNull
  public final ImageView ivSettlementNotice;

  @NonNull
  public final LinearLayout linar02;

  @NonNull
  public final LinearLayout linar03;

  @NonNull
  public final LinearLayout linar04;

  @NonNull
  public final LinearLayout linear01;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * A SwipeRefreshLayout found under refresh_layout; it is only referenced here, and no listener
   * is attached.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * rvMoneyTask and rvOrderType are two separate lists with ids rv_money_task and rv_order_type; a
   * view swapped between those ids would still bind, because both fields are RecyclerView.
   */
  @NonNull
  public final RecyclerView rvMoneyTask;

  @NonNull
  public final RecyclerView rvOrderType;

  @NonNull
  public final TextView tvBeginnerCourse;

  @NonNull
  public final TextView tvLeaderboard;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSettlementNotice;

  /**
   * Private and unchecked; bind passes the arguments in this order, and the many same-typed
   * parameters would accept a wrong order silently.
   */
  private FragmentTaskBinding(@NonNull LinearLayout rootView, @NonNull BannerView banner,
      @NonNull ImageView ivBeginnerCourse, @NonNull ImageView ivLeaderboard,
      @NonNull ImageView ivMyOrder, @NonNull ImageView ivSettlementNotice,
      @NonNull LinearLayout linar02, @NonNull LinearLayout linar03, @NonNull LinearLayout linar04,
      @NonNull LinearLayout linear01, @NonNull Toolbar mToolbar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvMoneyTask,
      @NonNull RecyclerView rvOrderType, @NonNull TextView tvBeginnerCourse,
      @NonNull TextView tvLeaderboard, @NonNull TextView tvMyOrder, @NonNull TextView tvSearch,
      @NonNull TextView tvSettlementNotice) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivBeginnerCourse = ivBeginnerCourse;
    this.ivLeaderboard = ivLeaderboard;
    this.ivMyOrder = ivMyOrder;
    this.ivSettlementNotice = ivSettlementNotice;
    this.linar02 = linar02;
    this.linar03 = linar03;
    this.linar04 = linar04;
    this.linear01 = linear01;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvMoneyTask = rvMoneyTask;
    this.rvOrderType = rvOrderType;
    this.tvBeginnerCourse = tvBeginnerCourse;
    this.tvLeaderboard = tvLeaderboard;
    this.tvMyOrder = tvMyOrder;
    this.tvSearch = tvSearch;
    this.tvSettlementNotice = tvSettlementNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach getRoot() and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, which bind needs.
    // parent is still passed so the root's layout params are built from it.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run in this fixed order, and the first null breaks out of the block, skipping all
    // later ids.
    missingId: {
      id = R.id.banner;
      // findViewById checks rootView itself and then its descendants. A view of another class
      // under banner throws ClassCastException here rather than taking the missing-id path.
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_beginner_course;
      ImageView ivBeginnerCourse = rootView.findViewById(id);
      if (ivBeginnerCourse == null) {
        break missingId;
      }

      id = R.id.iv_leaderboard;
      ImageView ivLeaderboard = rootView.findViewById(id);
      if (ivLeaderboard == null) {
        break missingId;
      }

      id = R.id.iv_my_order;
      ImageView ivMyOrder = rootView.findViewById(id);
      if (ivMyOrder == null) {
        break missingId;
      }

      id = R.id.iv_settlement_notice;
      ImageView ivSettlementNotice = rootView.findViewById(id);
      if (ivSettlementNotice == null) {
        break missingId;
      }

      // These ids match their field names exactly, unlike the snake_case ids around them.
      id = R.id.linar02;
      LinearLayout linar02 = rootView.findViewById(id);
      if (linar02 == null) {
        break missingId;
      }

      id = R.id.linar03;
      LinearLayout linar03 = rootView.findViewById(id);
      if (linar03 == null) {
        break missingId;
      }

      id = R.id.linar04;
      LinearLayout linar04 = rootView.findViewById(id);
      if (linar04 == null) {
        break missingId;
      }

      id = R.id.linear01;
      LinearLayout linear01 = rootView.findViewById(id);
      if (linear01 == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_money_task;
      RecyclerView rvMoneyTask = rootView.findViewById(id);
      if (rvMoneyTask == null) {
        break missingId;
      }

      id = R.id.rv_order_type;
      RecyclerView rvOrderType = rootView.findViewById(id);
      if (rvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_beginner_course;
      TextView tvBeginnerCourse = rootView.findViewById(id);
      if (tvBeginnerCourse == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard;
      TextView tvLeaderboard = rootView.findViewById(id);
      if (tvLeaderboard == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      TextView tvMyOrder = rootView.findViewById(id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_settlement_notice;
      TextView tvSettlementNotice = rootView.findViewById(id);
      if (tvSettlementNotice == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root of fragment_task, and it can fail
      // only after all 18 lookups have succeeded.
      return new FragmentTaskBinding((LinearLayout) rootView, banner, ivBeginnerCourse,
          ivLeaderboard, ivMyOrder, ivSettlementNotice, linar02, linar03, linar04, linear01,
          mToolbar, refreshLayout, rvMoneyTask, rvOrderType, tvBeginnerCourse, tvLeaderboard,
          tvMyOrder, tvSearch, tvSettlementNotice);
    }
    // For example, a layout without tv_search leaves id at R.id.tv_search, and the message ends
    // with a name of the form package:id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
