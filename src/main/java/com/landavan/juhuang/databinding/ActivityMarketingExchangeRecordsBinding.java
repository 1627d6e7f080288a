/*
 * Wraps the exchange-records screen layout: toolbar, background image, section header, a
 * SmartRefreshLayout, the records RecyclerView, an empty-state text and a record-count text.
 * inflate reads the layout resource, optionally attaches the root to a parent, then calls bind,
 * which finds each of the seven child views under the root. Construction succeeds only when all of
 * them are found, so a binding never holds a null field. The first missing view aborts with an
 * exception naming its id.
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

public final class ActivityMarketingExchangeRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final LinearLayout layoutSectionHeader;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRecordCount;

  /**
   * Private; bind is the only caller and passes views it has checked for null, in declaration
   * order.
   */
  private ActivityMarketingExchangeRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPageBg, @NonNull LinearLayout layoutSectionHeader,
      @NonNull Toolbar mToolbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecords, @NonNull TextView tvEmpty, @NonNull TextView tvRecordCount) {
    this.rootView = rootView;
    this.ivPageBg = ivPageBg;
    this.layoutSectionHeader = layoutSectionHeader;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvRecords = rvRecords;
    this.tvEmpty = tvEmpty;
    this.tvRecordCount = tvRecordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root carries no parent-derived layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so bind always runs on the
    // layout's own root rather than on the parent. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_marketing_exchange_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingExchangeRecordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block with id still holding that lookup's id,
    // skipping the constructor call.
    missingId: {
      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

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
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvRecords;
      RecyclerView rvRecords = rootView.findViewById(id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvRecordCount;
      TextView tvRecordCount = rootView.findViewById(id);
      if (tvRecordCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, the type getRoot returns.
      return new ActivityMarketingExchangeRecordsBinding((ConstraintLayout) rootView, ivPageBg,
          layoutSectionHeader, mToolbar, refreshLayout, rvRecords, tvEmpty, tvRecordCount);
    }
    // The resource name has the form package:type/entry, e.g. "com.landavan.juhuang:id/rvRecords",
    // which identifies the view in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
