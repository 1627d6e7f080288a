/*
 * Binds the activity_questionsgroupdetail layout to typed references for sixteen of its views plus
 * its RelativeLayout root. Both inflate overloads inflate the layout and pass the result to bind,
 * and bind can also take a root inflated elsewhere. bind finds each required id in turn, breaks
 * out to a single throw at the first one that is absent, and otherwise hands all the views to the
 * private constructor. The fields are final and set only there, and getRoot returns the same root
 * that bind received.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivityQuestionsgroupdetailBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot; bind casts its argument to RelativeLayout, so any
   * other root class fails with ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edSearch;

  /**
   * Toolbar from com.landavan.lib_widget rather than the platform or androidx class; the view with
   * this id must be of that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final com.landavan.lib_widget.Toolbar mToolbar;

  /**
   * Found by the id name, separate from tvName; the two refer to whichever views carry those two
   * different ids.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerViewImg;

  @NonNull
  public final RelativeLayout relativeEdit;

  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found by the id title, separate from tvTitle, which is found by tv_title.
   */
  @NonNull
  public final TextView title;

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
   * Typed as plain View, so any element with the id view_01 satisfies bind whatever its class.
   */
  @NonNull
  public final View view01;

  /**
   * Private, so a binding exists only after bind has found every view; arguments are stored one to
   * one in declaration order.
   */
  private ActivityQuestionsgroupdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edSearch, @NonNull com.landavan.lib_widget.Toolbar mToolbar,
      @NonNull TextView name, @NonNull RecyclerView recyclerViewImg,
      @NonNull RelativeLayout relativeEdit, @NonNull RecyclerView rvInstrument,
      @NonNull NestedScrollView scrollView, @NonNull TextView title, @NonNull TextView tvAd,
      @NonNull TextView tvAddress, @NonNull TextView tvFan, @NonNull TextView tvFandetail,
      @NonNull TextView tvHuifu, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull View view01) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.mToolbar = mToolbar;
    this.name = name;
    this.recyclerViewImg = recyclerViewImg;
    this.relativeEdit = relativeEdit;
    this.rvInstrument = rvInstrument;
    this.scrollView = scrollView;
    this.title = title;
    this.tvAd = tvAd;
    this.tvAddress = tvAddress;
    this.tvFan = tvFan;
    this.tvFandetail = tvFandetail;
    this.tvHuifu = tvHuifu;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.view01 = view01;
  }

  /**
   * Returns the root passed to bind, which after inflate is the inflated layout root rather than
   * any parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
   * attached.
   */
  @NonNull
  public static ActivityQuestionsgroupdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsgroupdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root, not parent, so bind
    // gets the right view; parent still supplies LayoutParams when it is non-null.
    View root = inflater.inflate(R.layout.activity_questionsgroupdetail, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly;
    // attaching happens before bind, so a missing view still throws with the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root containing these ids; findViewById also matches the root itself, and each
   * result is cast to its declared type on assignment, so a wrongly typed view throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityQuestionsgroupdetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null result breaks out of this block, past the return, to the throw; lookups follow field
    // order, so if ed_search and mToolbar are found but name is absent, the error names name and
    // the remaining thirteen ids are never checked.
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      com.landavan.lib_widget.Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      id = R.id.view_01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the root must be a
      // RelativeLayout for this cast to pass.
      return new ActivityQuestionsgroupdetailBinding((RelativeLayout) rootView, edSearch, mToolbar,
          name, recyclerViewImg, relativeEdit, rvInstrument, scrollView, title, tvAd, tvAddress,
          tvFan, tvFandetail, tvHuifu, tvName, tvTitle, view01);
    }
    // getResourceName gives the package:type/entry form of the id that failed, so the message
    // names the entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
