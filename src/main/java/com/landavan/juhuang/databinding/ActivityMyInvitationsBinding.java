/*
 * Binds the views of the activity_my_invitations layout to public final fields. The root is a
 * LinearLayout with an invite button area, a toolbar, a SmartRefreshLayout around a RecyclerView
 * and three count labels. inflate creates the tree, and bind resolves the eight required ids in
 * order. bind either returns a full binding or throws on the first id it cannot find.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyInvitationsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnInvite;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvRecordCount;

  private ActivityMyInvitationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnInvite, @NonNull FrameLayout flContainer, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCoinCount, @NonNull TextView tvInviteCount,
      @NonNull TextView tvRecordCount) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.flContainer = flContainer;
    this.mToolbar = mToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCoinCount = tvCoinCount;
    this.tvInviteCount = tvInviteCount;
    this.tvRecordCount = tvRecordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params, so the caller must add getRoot() to a
   * window or container.
   */
  @NonNull
  public static ActivityMyInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so the value returned is the layout root
    // whether or not it was attached. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups cover rootView and its descendants, so the view passed in may be the root of a
   * tree inflated elsewhere from this layout.
   */
  @NonNull
  public static ActivityMyInvitationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out with id left on that view's id, skipping the remaining checks and
    // the constructor.
    missingId: {
      id = R.id.btnInvite;
      LinearLayout btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCoinCount;
      TextView tvCoinCount = rootView.findViewById(id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tvInviteCount;
      TextView tvInviteCount = rootView.findViewById(id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tvRecordCount;
      TextView tvRecordCount = rootView.findViewById(id);
      if (tvRecordCount == null) {
        break missingId;
      }

      return new ActivityMyInvitationsBinding((LinearLayout) rootView, btnInvite, flContainer,
          mToolbar, recyclerView, refreshLayout, tvCoinCount, tvInviteCount, tvRecordCount);
    }
    // getResourceName gives the package:type/entry form. For example, with tvCoinCount absent
    // after five found ids, the exception message ends in :id/tvCoinCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
