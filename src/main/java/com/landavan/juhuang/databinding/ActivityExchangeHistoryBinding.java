/*
 * Binds the exchange history layout: a page background image, a section header, a library Toolbar,
 * a SmartRefreshLayout, a records RecyclerView and a record count text. It also exposes an
 * included empty-state layout as its own nested binding. bind looks up each id in order and
 * constructs the binding only after all lookups succeed. The first missing id ends the search with
 * a NullPointerException that names it.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPageBg;

  /**
   * Holds a nested binding rather than a View. The binding is built by passing the view found
   * under R.id.layoutEmpty to LayoutEmptyAccountBinding.bind.
   */
  @NonNull
  public final LayoutEmptyAccountBinding layoutEmpty;

  @NonNull
  public final LinearLayout layoutSectionHeader;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvExchangeRecords;

  @NonNull
  public final TextView tvRecordCount;

  private ActivityExchangeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPageBg, @NonNull LayoutEmptyAccountBinding layoutEmpty,
      @NonNull LinearLayout layoutSectionHeader, @NonNull Toolbar mToolbar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvExchangeRecords,
      @NonNull TextView tvRecordCount) {
    this.rootView = rootView;
    this.ivPageBg = ivPageBg;
    this.layoutEmpty = layoutEmpty;
    this.layoutSectionHeader = layoutSectionHeader;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvExchangeRecords = rvExchangeRecords;
    this.tvRecordCount = tvRecordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exchange_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeHistoryBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      // Looked up as a plain View, so no class is required of the include's root here; only its
      // presence is checked.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups, so anything it throws
      // surfaces ahead of the checks on the views that follow.
      LayoutEmptyAccountBinding binding_layoutEmpty = LayoutEmptyAccountBinding.bind(layoutEmpty);

      id = R.id.layoutSectionHeader;
      LinearLayout layoutSectionHeader = rootView.findViewById(id);
      if (layoutSectionHeader == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under this id must be a com.scwang.smart.refresh.layout.SmartRefreshLayout; a
      // view of another class throws ClassCastException.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvExchangeRecords;
      RecyclerView rvExchangeRecords = rootView.findViewById(id);
      if (rvExchangeRecords == null) {
        break missingId;
      }

      id = R.id.tvRecordCount;
      TextView tvRecordCount = rootView.findViewById(id);
      if (tvRecordCount == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. The stored layoutEmpty value is the nested binding, not
      // the raw include view.
      return new ActivityExchangeHistoryBinding((ConstraintLayout) rootView, ivPageBg,
          binding_layoutEmpty, layoutSectionHeader, mToolbar, refreshLayout, rvExchangeRecords,
          tvRecordCount);
    }
    // Example: a layout without rvExchangeRecords fails after the first five lookups succeed, with
    // a message ending in id/rvExchangeRecords.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
