/*
 * Holds direct references to the views of the activity_team layout, so callers read fields instead
 * of looking views up. A caller gets an instance from one of the inflate overloads, which inflate
 * the layout and pass its root to bind, or calls bind on a root it already has. bind looks up each
 * required child by id in a fixed order. It fails with a NullPointerException naming the first
 * absent one, so an instance exists only when every lookup found a view. All fields are final and
 * set once in the private constructor.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTeamBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of any other type
   * fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  /**
   * Holds the binding object built from the view found under R.id.includeView, not that raw View;
   * reach the included children through this object.
   */
  @NonNull
  public final ItemEmptyv1Binding includeView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RoundedImageView ivNumber01;

  @NonNull
  public final RoundedImageView ivNumber02;

  @NonNull
  public final RoundedImageView ivNumber03;

  @NonNull
  public final RoundedImageView ivNumber04;

  @NonNull
  public final RoundedImageView ivNumber05;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout linear02;

  @NonNull
  public final LinearLayout linear03;

  @NonNull
  public final LinearLayout linear04;

  @NonNull
  public final LinearLayout linear05;

  @NonNull
  public final LinearLayout linearAdd;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalDirect;

  @NonNull
  public final TextView totalInter;

  @NonNull
  public final TextView tvPai;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup returned a
   * view; it stores each argument without checking.
   */
  private ActivityTeamBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
      @NonNull ItemEmptyv1Binding includeView, @NonNull ImageView ivClear,
      @NonNull RoundedImageView ivNumber01, @NonNull RoundedImageView ivNumber02,
      @NonNull RoundedImageView ivNumber03, @NonNull RoundedImageView ivNumber04,
      @NonNull RoundedImageView ivNumber05, @NonNull ImageView ivSearch,
      @NonNull LinearLayout linear02, @NonNull LinearLayout linear03, @NonNull LinearLayout linear04,
      @NonNull LinearLayout linear05, @NonNull LinearLayout linearAdd,
      @NonNull SmartRefreshLayout mRefresh, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvInstrument, @NonNull TextView total, @NonNull TextView totalDirect,
      @NonNull TextView totalInter, @NonNull TextView tvPai) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.includeView = includeView;
    this.ivClear = ivClear;
    this.ivNumber01 = ivNumber01;
    this.ivNumber02 = ivNumber02;
    this.ivNumber03 = ivNumber03;
    this.ivNumber04 = ivNumber04;
    this.ivNumber05 = ivNumber05;
    this.ivSearch = ivSearch;
    this.linear02 = linear02;
    this.linear03 = linear03;
    this.linear04 = linear04;
    this.linear05 = linear05;
    this.linearAdd = linearAdd;
    this.mRefresh = mRefresh;
    this.mToolbar = mToolbar;
    this.rvInstrument = rvInstrument;
    this.total = total;
    this.totalDirect = totalDirect;
    this.totalInter = totalInter;
    this.tvPai = tvPai;
  }

  /**
   * Each call returns the same root instance passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root, the view bind must
    // search and cast; with true it would return parent instead, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_team, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each successful lookup falls through to the next, and success returns from inside, so the
    // statements after this block run only after a break.
    missingId: {
      // Lookup order decides which id is reported: with ed_search present and includeView absent,
      // id holds R.id.includeView at the break and the message names that resource.
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.includeView;
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the include root handed over is never null, and
      // it runs before the later lookups.
      ItemEmptyv1Binding includeViewBinding = ItemEmptyv1Binding.bind(includeView);

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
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

      id = R.id.iv_number04;
      RoundedImageView ivNumber04 = rootView.findViewById(id);
      if (ivNumber04 == null) {
        break missingId;
      }

      id = R.id.iv_number05;
      RoundedImageView ivNumber05 = rootView.findViewById(id);
      if (ivNumber05 == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // This id is R.id.linear_02 while the next three have no underscore, so match the layout ids
      // exactly when renaming.
      id = R.id.linear_02;
      LinearLayout linear02 = rootView.findViewById(id);
      if (linear02 == null) {
        break missingId;
      }

      id = R.id.linear03;
      LinearLayout linear03 = rootView.findViewById(id);
      if (linear03 == null) {
        break missingId;
      }

      id = R.id.linear04;
      LinearLayout linear04 = rootView.findViewById(id);
      if (linear04 == null) {
        break missingId;
      }

      id = R.id.linear05;
      LinearLayout linear05 = rootView.findViewById(id);
      if (linear05 == null) {
        break missingId;
      }

      id = R.id.linearAdd;
      LinearLayout linearAdd = rootView.findViewById(id);
      if (linearAdd == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SmartRefreshLayout mRefresh = rootView.findViewById(id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalDirect;
      TextView totalDirect = rootView.findViewById(id);
      if (totalDirect == null) {
        break missingId;
      }

      id = R.id.totalInter;
      TextView totalInter = rootView.findViewById(id);
      if (totalInter == null) {
        break missingId;
      }

      id = R.id.tvPai;
      TextView tvPai = rootView.findViewById(id);
      if (tvPai == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even though every lookup succeeded.
      return new ActivityTeamBinding((LinearLayout) rootView, edSearch, includeViewBinding, ivClear,
          ivNumber01, ivNumber02, ivNumber03, ivNumber04, ivNumber05, ivSearch, linear02, linear03,
          linear04, linear05, linearAdd, mRefresh, mToolbar, rvInstrument, total, totalDirect,
          totalInter, tvPai);
    }
    // Resolves whichever id was last assigned before the break into its package:type/entry name,
    // for example one ending in :id/tvPai when only tvPai was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this class disagree on a required id, not
    // that inflation itself failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
