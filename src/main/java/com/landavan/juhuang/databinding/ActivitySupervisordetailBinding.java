/*
 * Holds typed references to the views of the activity_supervisordetail layout so callers reach
 * them without repeated lookups. Either inflate overload builds the layout tree and passes its
 * root to bind. bind looks up thirty child views by id in a fixed order and hands them, with the
 * root, to the private constructor. Every field is therefore non-null once an instance exists. If
 * any lookup fails, bind ends with a NullPointerException naming the first id it could not find.
 * Unlike a binding with an included layout, each field here is a direct view.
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

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

/**
 * Immutable: all fields are final and set once by the constructor; the referenced views belong to
 * the inflated tree and are meaningful only while that tree is in use.
 */
public final class ActivitySupervisordetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot; typed RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five numbered image views are looked up individually by ids iv01 to iv05, so adding or
   * removing one means changing the field, the constructor and bind together.
   */
  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  @NonNull
  public final ImageView iv05;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout linearCollect;

  @NonNull
  public final LinearLayout linearIntransit;

  @NonNull
  public final LinearLayout linearLike;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LinearLayout linearViews;

  /**
   * The Toolbar class imported from com.landavan.lib_widget, not the platform or AndroidX one; the
   * view under id mToolbar must be of that class or the cast in bind fails.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewVideo;

  @NonNull
  public final RelativeLayout relative01;

  @NonNull
  public final RelativeLayout relative02;

  @NonNull
  public final TextView tvCasus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGonghao;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShoucang;

  @NonNull
  public final TextView tvState;

  /**
   * Typed only as View, so bind accepts any kind of view under this id without a cast failure; the
   * same holds for view02, viewCasus and viewDetail.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View viewCasus;

  @NonNull
  public final View viewDetail;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the argument order must match the call at the end of bind exactly, since many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivitySupervisordetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv01,
      @NonNull ImageView iv02, @NonNull ImageView iv03, @NonNull ImageView iv04,
      @NonNull ImageView iv05, @NonNull ImageView ivCollect, @NonNull ImageView ivCover,
      @NonNull ImageView ivLike, @NonNull LinearLayout linearCollect,
      @NonNull LinearLayout linearIntransit, @NonNull LinearLayout linearLike,
      @NonNull LinearLayout linearTop, @NonNull LinearLayout linearViews, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewVideo,
      @NonNull RelativeLayout relative01, @NonNull RelativeLayout relative02,
      @NonNull TextView tvCasus, @NonNull TextView tvContent, @NonNull TextView tvDetail,
      @NonNull TextView tvGonghao, @NonNull TextView tvLike, @NonNull TextView tvName,
      @NonNull TextView tvShoucang, @NonNull TextView tvState, @NonNull View view01,
      @NonNull View view02, @NonNull View viewCasus, @NonNull View viewDetail) {
    this.rootView = rootView;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.iv05 = iv05;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.linearCollect = linearCollect;
    this.linearIntransit = linearIntransit;
    this.linearLike = linearLike;
    this.linearTop = linearTop;
    this.linearViews = linearViews;
    this.mToolbar = mToolbar;
    this.recyclerView = recyclerView;
    this.recyclerViewVideo = recyclerViewVideo;
    this.relative01 = relative01;
    this.relative02 = relative02;
    this.tvCasus = tvCasus;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
    this.tvGonghao = tvGonghao;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvShoucang = tvShoucang;
    this.tvState = tvState;
    this.view01 = view01;
    this.view02 = view02;
    this.viewCasus = viewCasus;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against until
   * the root is added somewhere.
   */
  @NonNull
  public static ActivitySupervisordetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupervisordetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters suited to that container, while attachToRoot
    // stays false so the call returns the inflated root rather than the parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_supervisordetail, parent, false);
    // attachToParent true requires a non-null parent, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupervisordetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break skips the return at the block's end and falls to the throw, with id still naming
    // the failed lookup. For example, if iv01 through tv_shoucang are all found but tv_state is
    // missing, id equals R.id.tv_state on exit and later ids are never checked.
    missingId: {
      id = R.id.iv01;
      // findViewById searches rootView and its descendants and yields null when no view has the
      // id; assigning to ImageView casts the result, so a view of another type throws
      // ClassCastException rather than breaking out.
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv02;
      ImageView iv02 = rootView.findViewById(id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv03;
      ImageView iv03 = rootView.findViewById(id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv04;
      ImageView iv04 = rootView.findViewById(id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.iv05;
      ImageView iv05 = rootView.findViewById(id);
      if (iv05 == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.linear_collect;
      LinearLayout linearCollect = rootView.findViewById(id);
      if (linearCollect == null) {
        break missingId;
      }

      id = R.id.linear_intransit;
      LinearLayout linearIntransit = rootView.findViewById(id);
      if (linearIntransit == null) {
        break missingId;
      }

      id = R.id.linear_like;
      LinearLayout linearLike = rootView.findViewById(id);
      if (linearLike == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = rootView.findViewById(id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.linear_views;
      LinearLayout linearViews = rootView.findViewById(id);
      if (linearViews == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      // The assignment casts to the library Toolbar, so a differently typed view with this id
      // throws ClassCastException rather than reaching the missing-view path.
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewVideo;
      RecyclerView recyclerViewVideo = rootView.findViewById(id);
      if (recyclerViewVideo == null) {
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

      id = R.id.tv_casus;
      TextView tvCasus = rootView.findViewById(id);
      if (tvCasus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_gonghao;
      TextView tvGonghao = rootView.findViewById(id);
      if (tvGonghao == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_shoucang;
      TextView tvShoucang = rootView.findViewById(id);
      if (tvShoucang == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.view_01;
      // Only absence can fail here, since any view type satisfies the View declaration.
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view_02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view_casus;
      View viewCasus = rootView.findViewById(id);
      if (viewCasus == null) {
        break missingId;
      }

      id = R.id.view_detail;
      View viewDetail = rootView.findViewById(id);
      if (viewDetail == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other type throws ClassCastException even
      // after all thirty children were found.
      return new ActivitySupervisordetailBinding((RelativeLayout) rootView, iv01, iv02, iv03, iv04,
          iv05, ivCollect, ivCover, ivLike, linearCollect, linearIntransit, linearLike, linearTop,
          linearViews, mToolbar, recyclerView, recyclerViewVideo, relative01, relative02, tvCasus,
          tvContent, tvDetail, tvGonghao, tvLike, tvName, tvShoucang, tvState, view01, view02,
          viewCasus, viewDetail);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
