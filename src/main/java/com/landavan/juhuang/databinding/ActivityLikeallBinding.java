/*
 * Binds the activity_likeall layout to typed fields: a RelativeLayout root, a nested
 * ItemEmptyv1Binding for the included view, and thirty-two more child views. Each inflate overload
 * builds the tree and passes its root to bind. bind finds every child by id in declaration order,
 * wraps the included view in its own binding first, and throws NullPointerException naming the
 * first id that is absent. Only after all thirty-three lookups succeed does the private
 * constructor run, so every field of an existing instance is non-null and final.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLikeallBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to RelativeLayout only after every lookup
   * succeeds, so a wrong root type surfaces as ClassCastException at the end rather than before.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the result of ItemEmptyv1Binding.bind on the view with id includeView, not that view
   * itself.
   */
  @NonNull
  public final ItemEmptyv1Binding includeView;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  /**
   * RoundedImageView comes from the com.itheima.roundedimageview library, so the ids iv_number01
   * to iv_number03 must name views of that type.
   */
  @NonNull
  public final RoundedImageView ivNumber01;

  @NonNull
  public final RoundedImageView ivNumber02;

  @NonNull
  public final RoundedImageView ivNumber03;

  @NonNull
  public final LinearLayout linear01;

  @NonNull
  public final LinearLayout linear02;

  @NonNull
  public final LinearLayout linear03;

  @NonNull
  public final LinearLayout linearPai;

  /**
   * linearPai and lnearPai are separate ids, each looked up on its own and each required; a view
   * carrying one of them does not satisfy the other.
   */
  @NonNull
  public final LinearLayout lnearPai;

  /**
   * SmartRefreshLayout from the scwang refresh library, found under id mRefresh.
   */
  @NonNull
  public final SmartRefreshLayout mRefresh;

  /**
   * Toolbar is the com.landavan.lib_widget class, not the framework one, and the view under
   * mToolbar must match it.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ProgressBar pbDown;

  /**
   * relativeAll, relativeDown and relativePai are RelativeLayout children found by id. They are
   * distinct from rootView, which is the view passed in rather than looked up.
   */
  @NonNull
  public final RelativeLayout relativeAll;

  @NonNull
  public final RelativeLayout relativeDown;

  @NonNull
  public final RelativeLayout relativePai;

  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final TextView tvInCount01;

  @NonNull
  public final TextView tvInCount02;

  @NonNull
  public final TextView tvInCount03;

  @NonNull
  public final TextView tvLevel01;

  @NonNull
  public final TextView tvLevel02;

  @NonNull
  public final TextView tvLevel03;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName01;

  @NonNull
  public final TextView tvName02;

  @NonNull
  public final TextView tvName03;

  @NonNull
  public final TextView tvupdate;

  /**
   * view01 to view03 are typed as plain View, so any view class under those ids passes bind, and
   * callers must cast to use subclass methods.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * Private, and reached only from bind once all lookups have passed, so no argument is null; it
   * only stores references.
   */
  private ActivityLikeallBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemEmptyv1Binding includeView, @NonNull ImageView iv01, @NonNull ImageView iv02,
      @NonNull ImageView iv03, @NonNull RoundedImageView ivNumber01,
      @NonNull RoundedImageView ivNumber02, @NonNull RoundedImageView ivNumber03,
      @NonNull LinearLayout linear01, @NonNull LinearLayout linear02,
      @NonNull LinearLayout linear03, @NonNull LinearLayout linearPai,
      @NonNull LinearLayout lnearPai, @NonNull SmartRefreshLayout mRefresh,
      @NonNull Toolbar mToolbar, @NonNull ProgressBar pbDown, @NonNull RelativeLayout relativeAll,
      @NonNull RelativeLayout relativeDown, @NonNull RelativeLayout relativePai,
      @NonNull RecyclerView rvInstrument, @NonNull TextView tvInCount01,
      @NonNull TextView tvInCount02, @NonNull TextView tvInCount03, @NonNull TextView tvLevel01,
      @NonNull TextView tvLevel02, @NonNull TextView tvLevel03, @NonNull TextView tvMessage,
      @NonNull TextView tvName01, @NonNull TextView tvName02, @NonNull TextView tvName03,
      @NonNull TextView tvupdate, @NonNull View view01, @NonNull View view02, @NonNull View view03) {
    this.rootView = rootView;
    this.includeView = includeView;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.ivNumber01 = ivNumber01;
    this.ivNumber02 = ivNumber02;
    this.ivNumber03 = ivNumber03;
    this.linear01 = linear01;
    this.linear02 = linear02;
    this.linear03 = linear03;
    this.linearPai = linearPai;
    this.lnearPai = lnearPai;
    this.mRefresh = mRefresh;
    this.mToolbar = mToolbar;
    this.pbDown = pbDown;
    this.relativeAll = relativeAll;
    this.relativeDown = relativeDown;
    this.relativePai = relativePai;
    this.rvInstrument = rvInstrument;
    this.tvInCount01 = tvInCount01;
    this.tvInCount02 = tvInCount02;
    this.tvInCount03 = tvInCount03;
    this.tvLevel01 = tvLevel01;
    this.tvLevel02 = tvLevel02;
    this.tvLevel03 = tvLevel03;
    this.tvMessage = tvMessage;
    this.tvName01 = tvName01;
    this.tvName02 = tvName02;
    this.tvName03 = tvName03;
    this.tvupdate = tvupdate;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent; attaching happens below.
    View root = inflater.inflate(R.layout.activity_likeall, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after attachment, so if a required view is missing the exception comes with the
    // root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLikeallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for the message. For example, with iv02 and view03 both missing, the
    // break at iv02 leaves id equal to R.id.iv02, and view03 is never looked up.
    missingId: {
      id = R.id.includeView;
      // Fetched as a plain View and checked for null here; its own contents are resolved by
      // ItemEmptyv1Binding.bind below, not by this method.
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if one of those later fails, this nested binding is
      // built and then dropped along with the exception.
      ItemEmptyv1Binding binding_includeView = ItemEmptyv1Binding.bind(includeView);

      id = R.id.iv01;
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

      id = R.id.linear01;
      LinearLayout linear01 = rootView.findViewById(id);
      if (linear01 == null) {
        break missingId;
      }

      id = R.id.linear02;
      LinearLayout linear02 = rootView.findViewById(id);
      if (linear02 == null) {
        break missingId;
      }

      id = R.id.linear03;
      LinearLayout linear03 = rootView.findViewById(id);
      if (linear03 == null) {
        break missingId;
      }

      id = R.id.linearPai;
      LinearLayout linearPai = rootView.findViewById(id);
      if (linearPai == null) {
        break missingId;
      }

      id = R.id.lnearPai;
      LinearLayout lnearPai = rootView.findViewById(id);
      if (lnearPai == null) {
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

      id = R.id.pb_down;
      ProgressBar pbDown = rootView.findViewById(id);
      if (pbDown == null) {
        break missingId;
      }

      id = R.id.relative_all;
      RelativeLayout relativeAll = rootView.findViewById(id);
      if (relativeAll == null) {
        break missingId;
      }

      id = R.id.relative_down;
      RelativeLayout relativeDown = rootView.findViewById(id);
      if (relativeDown == null) {
        break missingId;
      }

      id = R.id.relative_pai;
      RelativeLayout relativePai = rootView.findViewById(id);
      if (relativePai == null) {
        break missingId;
      }

      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      id = R.id.tvInCount01;
      TextView tvInCount01 = rootView.findViewById(id);
      if (tvInCount01 == null) {
        break missingId;
      }

      id = R.id.tvInCount02;
      TextView tvInCount02 = rootView.findViewById(id);
      if (tvInCount02 == null) {
        break missingId;
      }

      id = R.id.tvInCount03;
      TextView tvInCount03 = rootView.findViewById(id);
      if (tvInCount03 == null) {
        break missingId;
      }

      id = R.id.tvLevel01;
      TextView tvLevel01 = rootView.findViewById(id);
      if (tvLevel01 == null) {
        break missingId;
      }

      id = R.id.tvLevel02;
      TextView tvLevel02 = rootView.findViewById(id);
      if (tvLevel02 == null) {
        break missingId;
      }

      id = R.id.tvLevel03;
      TextView tvLevel03 = rootView.findViewById(id);
      if (tvLevel03 == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName01;
      TextView tvName01 = rootView.findViewById(id);
      if (tvName01 == null) {
        break missingId;
      }

      id = R.id.tvName02;
      TextView tvName02 = rootView.findViewById(id);
      if (tvName02 == null) {
        break missingId;
      }

      id = R.id.tvName03;
      TextView tvName03 = rootView.findViewById(id);
      if (tvName03 == null) {
        break missingId;
      }

      id = R.id.tvupdate;
      TextView tvupdate = rootView.findViewById(id);
      if (tvupdate == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view03;
      View view03 = rootView.findViewById(id);
      if (view03 == null) {
        break missingId;
      }

      // Reached only with every local non-null. Argument order must match the constructor's
      // parameter list, because many neighbours share a type and a swap would still compile.
      return new ActivityLikeallBinding((RelativeLayout) rootView, binding_includeView, iv01, iv02,
          iv03, ivNumber01, ivNumber02, ivNumber03, linear01, linear02, linear03, linearPai,
          lnearPai, mRefresh, mToolbar, pbDown, relativeAll, relativeDown, relativePai, rvInstrument,
          tvInCount01, tvInCount02, tvInCount03, tvLevel01, tvLevel02, tvLevel03, tvMessage,
          tvName01, tvName02, tvName03, tvupdate, view01, view02, view03);
    }
    // Only reached through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
