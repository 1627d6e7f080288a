/*
 * Binds the activity_star layout, exposing its RelativeLayout root and twenty-six child views as
 * final, non-null fields. Both inflate overloads end in bind, which resolves each child by its
 * layout id, stops at the first id it cannot find, and throws a NullPointerException naming it. If
 * every lookup succeeds, bind hands all views to the private constructor. Field names differ from
 * most layout ids, for example iv_back is stored as ivBack, so searching the layout for a field
 * needs the underscore form.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityStarBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * RoundedImageView comes from a library, as do ivNumber02 and ivNumber03. The view behind
   * R.id.iv_number01 must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivNumber01;

  @NonNull
  public final RoundedImageView ivNumber02;

  @NonNull
  public final RoundedImageView ivNumber03;

  @NonNull
  public final LinearLayout liearLike;

  @NonNull
  public final LinearLayout liearLike02;

  @NonNull
  public final LinearLayout liearLike03;

  @NonNull
  public final LinearLayout linearGold;

  @NonNull
  public final LinearLayout linearNo1;

  @NonNull
  public final LinearLayout linearNo2;

  @NonNull
  public final LinearLayout linearNo3;

  /**
   * recyclerView and refreshLayout are the only two ids in bind written without underscores, so
   * their field names match the layout ids exactly.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the library SmartRefreshLayout. Since lookups are by id, it may be nested at any
   * depth under the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relative01;

  @NonNull
  public final RelativeLayout relative02;

  @NonNull
  public final RelativeLayout relative03;

  /**
   * A child found inside the root, distinct from rootView even though both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLike2;

  @NonNull
  public final TextView tvLike3;

  @NonNull
  public final TextView tvMoth;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName02;

  @NonNull
  public final TextView tvName03;

  /**
   * Backed by R.id.tv_Ranking, the only id here with a capital after the underscore. Resource ids
   * are case-sensitive, so tv_ranking would not resolve.
   */
  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has checked all twenty-six views for null.
   */
  private ActivityStarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivNumber01, @NonNull RoundedImageView ivNumber02,
      @NonNull RoundedImageView ivNumber03, @NonNull LinearLayout liearLike,
      @NonNull LinearLayout liearLike02, @NonNull LinearLayout liearLike03,
      @NonNull LinearLayout linearGold, @NonNull LinearLayout linearNo1,
      @NonNull LinearLayout linearNo2, @NonNull LinearLayout linearNo3,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relative01, @NonNull RelativeLayout relative02,
      @NonNull RelativeLayout relative03, @NonNull RelativeLayout relativeTitle,
      @NonNull TextView tvLike, @NonNull TextView tvLike2, @NonNull TextView tvLike3,
      @NonNull TextView tvMoth, @NonNull TextView tvName, @NonNull TextView tvName02,
      @NonNull TextView tvName03, @NonNull TextView tvRanking, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNumber01 = ivNumber01;
    this.ivNumber02 = ivNumber02;
    this.ivNumber03 = ivNumber03;
    this.liearLike = liearLike;
    this.liearLike02 = liearLike02;
    this.liearLike03 = liearLike03;
    this.linearGold = linearGold;
    this.linearNo1 = linearNo1;
    this.linearNo2 = linearNo2;
    this.linearNo3 = linearNo3;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relative01 = relative01;
    this.relative02 = relative02;
    this.relative03 = relative03;
    this.relativeTitle = relativeTitle;
    this.tvLike = tvLike;
    this.tvLike2 = tvLike2;
    this.tvLike3 = tvLike3;
    this.tvMoth = tvMoth;
    this.tvName = tvName;
    this.tvName02 = tvName02;
    this.tvName03 = tvName03;
    this.tvRanking = tvRanking;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from activity_star. findViewById checks rootView and all its
   * descendants, so nesting depth does not matter.
   */
  @NonNull
  public static ActivityStarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The lookups follow the field order. If several views are absent, only the first in this
      // sequence is reported.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_number01;
      RoundedImageView ivNumber01 = rootView.findViewById(id);
      if (ivNumber01 == null) {
        break missingId;
      }

      id = R.id.iv_number02;
      RoundedImageView ivNumber02 = rootView.findViewById(id);
      if (ivNumber02 == null) {
        break missingId;
      }

      id = R.id.iv_number03;
      RoundedImageView ivNumber03 = rootView.findViewById(id);
      if (ivNumber03 == null) {
        break missingId;
      }

      id = R.id.liear_like;
      LinearLayout liearLike = rootView.findViewById(id);
      if (liearLike == null) {
        break missingId;
      }

      id = R.id.liear_like02;
      LinearLayout liearLike02 = rootView.findViewById(id);
      if (liearLike02 == null) {
        break missingId;
      }

      id = R.id.liear_like03;
      LinearLayout liearLike03 = rootView.findViewById(id);
      if (liearLike03 == null) {
        break missingId;
      }

      id = R.id.linear_gold;
      LinearLayout linearGold = rootView.findViewById(id);
      if (linearGold == null) {
        break missingId;
      }

      id = R.id.linear_no1;
      LinearLayout linearNo1 = rootView.findViewById(id);
      if (linearNo1 == null) {
        break missingId;
      }

      id = R.id.linear_no2;
      LinearLayout linearNo2 = rootView.findViewById(id);
      if (linearNo2 == null) {
        break missingId;
      }

      id = R.id.linear_no3;
      LinearLayout linearNo3 = rootView.findViewById(id);
      if (linearNo3 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relative_01;
      RelativeLayout relative01 = rootView.findViewById(id);
      if (relative01 == null) {
        break missingId;
      }

      id = R.id.relative_02;
      RelativeLayout relative02 = rootView.findViewById(id);
      if (relative02 == null) {
        break missingId;
      }

      id = R.id.relative_03;
      RelativeLayout relative03 = rootView.findViewById(id);
      if (relative03 == null) {
        break missingId;
      }

      id = R.id.relative_title;
      RelativeLayout relativeTitle = rootView.findViewById(id);
      if (relativeTitle == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like2;
      TextView tvLike2 = rootView.findViewById(id);
      if (tvLike2 == null) {
        break missingId;
      }

      id = R.id.tv_like3;
      TextView tvLike3 = rootView.findViewById(id);
      if (tvLike3 == null) {
        break missingId;
      }

      id = R.id.tv_moth;
      TextView tvMoth = rootView.findViewById(id);
      if (tvMoth == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name02;
      TextView tvName02 = rootView.findViewById(id);
      if (tvName02 == null) {
        break missingId;
      }

      id = R.id.tv_name03;
      TextView tvName03 = rootView.findViewById(id);
      if (tvName03 == null) {
        break missingId;
      }

      id = R.id.tv_Ranking;
      TextView tvRanking = rootView.findViewById(id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null views. A root that is not a
      // RelativeLayout fails here, after every child was found.
      return new ActivityStarBinding((RelativeLayout) rootView, ivBack, ivNumber01, ivNumber02,
          ivNumber03, liearLike, liearLike02, liearLike03, linearGold, linearNo1, linearNo2,
          linearNo3, recyclerView, refreshLayout, relative01, relative02, relative03, relativeTitle,
          tvLike, tvLike2, tvLike3, tvMoth, tvName, tvName02, tvName03, tvRanking, tvTitle);
    }
    // Gives a readable name such as "com.landavan.juhuang:id/tv_moth" instead of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // If getResourceName cannot resolve id, it throws Resources.NotFoundException instead of
    // reaching this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
