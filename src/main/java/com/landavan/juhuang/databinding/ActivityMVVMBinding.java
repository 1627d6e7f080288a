/*
 * Gives typed access to the views of activity_m_v_v_m: a RecyclerView, a SmartRefreshLayout and a
 * lib_widget StateView beneath a ConstraintLayout root. inflate produces the view tree and hands
 * its root to bind. bind confirms the three ids in order and throws for the first one missing, so
 * every field of a returned holder is usable.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.stateview.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMVVMBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final StateView mStateView;

  /**
   * Reachable only from bind, after all three lookups have succeeded.
   */
  private ActivityMVVMBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefresh,
      @NonNull StateView mStateView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mRefresh = mRefresh;
    this.mStateView = mStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMVVMBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMVVMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which bind then
    // searches.
    View root = inflater.inflate(R.layout.activity_m_v_v_m, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMVVMBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // These ids keep the m prefix, matching the field names exactly.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SmartRefreshLayout mRefresh = rootView.findViewById(id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.mStateView;
      // findViewById's result is cast to StateView on assignment, so a view of another class under
      // this id throws ClassCastException.
      StateView mStateView = rootView.findViewById(id);
      if (mStateView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ActivityMVVMBinding((ConstraintLayout) rootView, mRecyclerView, mRefresh,
          mStateView);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
