/*
 * Binds the activity_logoffgroup layout, exposing a Toolbar, a SmartRefreshLayout and a
 * RecyclerView under a RelativeLayout root. inflate builds the tree and forwards the root to bind,
 * which looks up the three ids in turn. It either returns a fully populated holder or throws for
 * the first id it cannot find.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLogoffgroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvExchangeRecords;

  /**
   * Called only from bind, so none of these arguments can be null.
   */
  private ActivityLogoffgroupBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar mToolbar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvExchangeRecords) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvExchangeRecords = rvExchangeRecords;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_logoffgroup, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffgroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // findViewById searches every descendant of the root, so how deeply the RecyclerView is
      // nested in the layout does not matter.
      id = R.id.rvExchangeRecords;
      RecyclerView rvExchangeRecords = rootView.findViewById(id);
      if (rvExchangeRecords == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ActivityLogoffgroupBinding((RelativeLayout) rootView, mToolbar, refreshLayout,
          rvExchangeRecords);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
