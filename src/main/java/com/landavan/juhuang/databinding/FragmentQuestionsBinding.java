/*
 * Binds the views of the fragment_questions layout to typed final fields, and exposes the included
 * layout as its own nested ItemEmptyv1Binding rather than as a plain view. Either inflate overload
 * feeds bind, which looks up thirteen ids in a fixed order. It wraps the include first and
 * constructs the instance only if every lookup succeeds; a miss throws with the name of that id.
 * Fields are final and getRoot returns the stored root, so one instance is tied to one view tree.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentQuestionsBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view given to bind, which therefore must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built from the included view, not the view itself, so callers go
   * through that binding to reach the included layout.
   */
  @NonNull
  public final ItemEmptyv1Binding includeView;

  @NonNull
  public final LinearLayout linearView;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RelativeLayout relative01;

  @NonNull
  public final RelativeLayout relative02;

  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final TextView tvChuliing01;

  @NonNull
  public final TextView tvChuliing02;

  /**
   * view01, view02, viewDai and viewYi are typed as plain View, so only base View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View viewDai;

  @NonNull
  public final View viewYi;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemEmptyv1Binding includeView, @NonNull LinearLayout linearView,
      @NonNull SmartRefreshLayout mRefresh, @NonNull Toolbar mToolbar,
      @NonNull RelativeLayout relative01, @NonNull RelativeLayout relative02,
      @NonNull RecyclerView rvInstrument, @NonNull TextView tvChuliing01,
      @NonNull TextView tvChuliing02, @NonNull View view01, @NonNull View view02,
      @NonNull View viewDai, @NonNull View viewYi) {
    this.rootView = rootView;
    this.includeView = includeView;
    this.linearView = linearView;
    this.mRefresh = mRefresh;
    this.mToolbar = mToolbar;
    this.relative01 = relative01;
    this.relative02 = relative02;
    this.rvInstrument = rvInstrument;
    this.tvChuliing01 = tvChuliing01;
    this.tvChuliing02 = tvChuliing02;
    this.view01 = view01;
    this.view02 = view02;
    this.viewDai = viewDai;
    this.viewYi = viewYi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes get no parent LayoutParams and the
    // returned tree is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs; a non-null
    // parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in this fixed order and stop at the first miss; several XML ids keep underscores
    // (linear_view, rv_instrument) while the fields are camel case, so renaming an id in the
    // layout means changing the matching R.id reference here.
    missingId: {
      id = R.id.includeView;
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // The include is wrapped right away, before the later lookups; any exception thrown by this
      // call leaves the method directly, without the missing-id report below.
      ItemEmptyv1Binding binding_includeView = ItemEmptyv1Binding.bind(includeView);

      id = R.id.linear_view;
      LinearLayout linearView = rootView.findViewById(id);
      if (linearView == null) {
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

      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      id = R.id.tv_chuliing01;
      TextView tvChuliing01 = rootView.findViewById(id);
      if (tvChuliing01 == null) {
        break missingId;
      }

      id = R.id.tv_chuliing02;
      TextView tvChuliing02 = rootView.findViewById(id);
      if (tvChuliing02 == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view_02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.viewDai;
      View viewDai = rootView.findViewById(id);
      if (viewDai == null) {
        break missingId;
      }

      id = R.id.viewYi;
      View viewYi = rootView.findViewById(id);
      if (viewYi == null) {
        break missingId;
      }

      // All thirteen lookups succeeded here, and the nested binding, not the raw include view, is
      // what the constructor receives.
      return new FragmentQuestionsBinding((RelativeLayout) rootView, binding_includeView, linearView,
          mRefresh, mToolbar, relative01, relative02, rvInstrument, tvChuliing01, tvChuliing02,
          view01, view02, viewDai, viewYi);
    }
    // id still holds the last value assigned, e.g. with view_02 absent the message ends in
    // id/view_02, and viewDai and viewYi were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
