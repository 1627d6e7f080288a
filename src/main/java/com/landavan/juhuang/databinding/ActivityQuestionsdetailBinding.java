/*
 * Binds the activity_questionsdetail layout to typed references for fourteen of its views plus its
 * RelativeLayout root. Callers either go through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks each required id up in a
 * fixed order and, at the first id findViewById cannot find, stops and throws with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor, which sets
 * each final field once, so a binding keeps the views found at bind time.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivityQuestionsdetailBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot; bind casts whatever root it is given to
   * RelativeLayout, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView iv01;

  /**
   * Declared as the Toolbar class from com.landavan.lib_widget, not the platform or androidx one,
   * so the element with this id in the layout must be that class for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final com.landavan.lib_widget.Toolbar mToolbar;

  @NonNull
  public final RecyclerView recyclerViewImg;

  @NonNull
  public final RelativeLayout relativeEdit;

  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvFandetail;

  @NonNull
  public final TextView tvHuifu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null; the
   * arguments map one to one onto the fields in declaration order.
   */
  private ActivityQuestionsdetailBinding(@NonNull RelativeLayout rootView, @NonNull EditText edSearch,
      @NonNull ImageView iv01, @NonNull com.landavan.lib_widget.Toolbar mToolbar,
      @NonNull RecyclerView recyclerViewImg, @NonNull RelativeLayout relativeEdit,
      @NonNull RecyclerView rvInstrument, @NonNull NestedScrollView scrollView, @NonNull TextView tvAd,
      @NonNull TextView tvAddress, @NonNull TextView tvFan, @NonNull TextView tvFandetail,
      @NonNull TextView tvHuifu, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.iv01 = iv01;
    this.mToolbar = mToolbar;
    this.recyclerViewImg = recyclerViewImg;
    this.relativeEdit = relativeEdit;
    this.rvInstrument = rvInstrument;
    this.scrollView = scrollView;
    this.tvAd = tvAd;
    this.tvAddress = tvAddress;
    this.tvFan = tvFan;
    this.tvFandetail = tvFandetail;
    this.tvHuifu = tvHuifu;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact view passed to bind; after inflate that is the inflated layout root, never
   * the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and with no parent the root's
   * layout_ attributes have no parent to build LayoutParams from.
   */
  @NonNull
  public static ActivityQuestionsdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout root instead of
    // parent; parent, if given, still supplies the LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_questionsdetail, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly;
    // the root is added before bind runs, so if a view is missing the exception comes after the
    // root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants, and each result is cast to the declared
   * type at assignment, so a view with the right id but the wrong class fails with
   * ClassCastException, not with the missing-view error below.
   */
  @NonNull
  public static ActivityQuestionsdetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the throw after it, skipping the return;
    // lookups run in field order, so only the first missing id is reported, e.g. with ed_search
    // present and iv_01 absent the error names iv_01 and nothing after it is checked.
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_01;
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      com.landavan.lib_widget.Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView_img;
      RecyclerView recyclerViewImg = rootView.findViewById(id);
      if (recyclerViewImg == null) {
        break missingId;
      }

      id = R.id.relative_edit;
      RelativeLayout relativeEdit = rootView.findViewById(id);
      if (relativeEdit == null) {
        break missingId;
      }

      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_fan;
      TextView tvFan = rootView.findViewById(id);
      if (tvFan == null) {
        break missingId;
      }

      id = R.id.tv_fandetail;
      TextView tvFandetail = rootView.findViewById(id);
      if (tvFandetail == null) {
        break missingId;
      }

      id = R.id.tv_huifu;
      TextView tvHuifu = rootView.findViewById(id);
      if (tvHuifu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root cast requires the
      // layout's top-level element to be a RelativeLayout.
      return new ActivityQuestionsdetailBinding((RelativeLayout) rootView, edSearch, iv01, mToolbar,
          recyclerViewImg, relativeEdit, rvInstrument, scrollView, tvAd, tvAddress, tvFan,
          tvFandetail, tvHuifu, tvName, tvTitle);
    }
    // getResourceName yields the full name in package:type/entry form, so the message shows the
    // id's name from the layout, such as one ending in id/tv_title, rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
