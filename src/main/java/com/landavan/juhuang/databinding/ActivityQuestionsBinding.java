/*
 * Holds typed references to the views of the activity_questions layout, with a RelativeLayout
 * root, including a nested ItemEmptyBinding for an included layout. The inflate methods build the
 * tree and pass its root to bind, which can also be called on its own. bind looks up the views in
 * alphabetical order of field name and wraps the included one in its own binding as soon as it is
 * found. It builds an instance only when every lookup succeeds. A missing view stops the call with
 * a NullPointerException naming its resource.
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

public final class ActivityQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding made from the view at R.id.includeView, not that view itself.
   */
  @NonNull
  public final ItemEmptyBinding includeView;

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

  @NonNull
  public final TextView tvHuifu;

  /**
   * Typed as plain View, so any view class at view_01 passes the lookup, and callers get only View
   * methods on it; view02 works the same way.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  /**
   * Private and reached only from bind. It takes the already built nested binding rather than the
   * raw included view.
   */
  private ActivityQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemEmptyBinding includeView, @NonNull LinearLayout linearView,
      @NonNull SmartRefreshLayout mRefresh, @NonNull Toolbar mToolbar,
      @NonNull RelativeLayout relative01, @NonNull RelativeLayout relative02,
      @NonNull RecyclerView rvInstrument, @NonNull TextView tvChuliing01,
      @NonNull TextView tvChuliing02, @NonNull TextView tvHuifu, @NonNull View view01,
      @NonNull View view02) {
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
    this.tvHuifu = tvHuifu;
    this.view01 = view01;
    this.view02 = view02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own root; the optional attach
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.includeView;
      // The included view is first looked up as a plain View, so its class is not checked here.
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // ItemEmptyBinding.bind runs before the remaining lookups. The nested binding is therefore
      // built even when a later view turns out to be missing, and it is then dropped when the call
      // fails.
      ItemEmptyBinding binding_includeView = ItemEmptyBinding.bind(includeView);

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

      id = R.id.tv_huifu;
      TextView tvHuifu = rootView.findViewById(id);
      if (tvHuifu == null) {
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

      // binding_includeView, not the included View, goes into the includeView field. The cast to
      // RelativeLayout is the final check before an instance exists.
      return new ActivityQuestionsBinding((RelativeLayout) rootView, binding_includeView, linearView,
          mRefresh, mToolbar, relative01, relative02, rvInstrument, tvChuliing01, tvChuliing02,
          tvHuifu, view01, view02);
    }
    // id holds the first id whose lookup returned null. For example, it is R.id.tv_huifu if every
    // view before it was found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
