/*
 * Wraps the count screen layout, a button, stats row, refresh layout, toolbar, list and three
 * count labels, in an object of non-null view references. Both inflate methods hand the new root
 * to bind. bind checks each required view in order and either builds the binding through the
 * private constructor or throws for the first id it cannot find.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.btnscan, all lowercase, unlike the camel-case ids around it.
   */
  @NonNull
  public final Button btnscan;

  @NonNull
  public final LinearLayout layoutAccountStats;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * Bound from R.id.rv_instrument; the field name drops the underscore, so search layouts for the
   * id.
   */
  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final TextView tvAvailableCount;

  @NonNull
  public final TextView tvBoundCount;

  @NonNull
  public final TextView tvTotalCount;

  private ActivityCountBinding(@NonNull RelativeLayout rootView, @NonNull Button btnscan,
      @NonNull LinearLayout layoutAccountStats, @NonNull SmartRefreshLayout mRefresh,
      @NonNull Toolbar mToolbar, @NonNull RecyclerView rvInstrument,
      @NonNull TextView tvAvailableCount, @NonNull TextView tvBoundCount,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.btnscan = btnscan;
    this.layoutAccountStats = layoutAccountStats;
    this.mRefresh = mRefresh;
    this.mToolbar = mToolbar;
    this.rvInstrument = rvInstrument;
    this.tvAvailableCount = tvAvailableCount;
    this.tvBoundCount = tvBoundCount;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Each null result breaks out with id holding the failed lookup; the code after the block runs
    // only on failure. For example, if mRefresh is missing, btnscan and layoutAccountStats are
    // found, id ends as R.id.mRefresh, and the remaining five views are never looked up.
    missingId: {
      id = R.id.btnscan;
      Button btnscan = rootView.findViewById(id);
      if (btnscan == null) {
        break missingId;
      }

      id = R.id.layoutAccountStats;
      LinearLayout layoutAccountStats = rootView.findViewById(id);
      if (layoutAccountStats == null) {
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

      id = R.id.tvAvailableCount;
      TextView tvAvailableCount = rootView.findViewById(id);
      if (tvAvailableCount == null) {
        break missingId;
      }

      id = R.id.tvBoundCount;
      TextView tvBoundCount = rootView.findViewById(id);
      if (tvBoundCount == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The three count TextViews are adjacent parameters
      // of the same type, so their order must match the constructor exactly.
      return new ActivityCountBinding((RelativeLayout) rootView, btnscan, layoutAccountStats,
          mRefresh, mToolbar, rvInstrument, tvAvailableCount, tvBoundCount, tvTotalCount);
    }
    // The name comes back in a form like "<package>:id/mRefresh", so the exception message
    // identifies the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
