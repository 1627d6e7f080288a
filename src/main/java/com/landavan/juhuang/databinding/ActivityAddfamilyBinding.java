/*
 * Binds the layout R.layout.activity_addfamily, whose root must be a RelativeLayout, to five typed
 * child views. inflate builds the tree and passes its root to bind. bind finds each id in turn and
 * constructs the binding only if all are present; otherwise it throws with the missing view's
 * resource name.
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

public final class ActivityAddfamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearTrue;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSubmit;

  private ActivityAddfamilyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearTrue, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvInstrument, @NonNull TextView tvAdd, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.linearTrue = linearTrue;
    this.mToolbar = mToolbar;
    this.rvInstrument = rvInstrument;
    this.tvAdd = tvAdd;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddfamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddfamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done separately, so the root and not
    // the parent is what gets bound.
    View root = inflater.inflate(R.layout.activity_addfamily, parent, false);
    // A true attachToParent with a null parent fails at this addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddfamilyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids here use underscores, e.g. R.id.linear_true, while the fields use camel case. A rename
      // of a layout id must be mirrored on these lines, while the field names can stay as they
      // are.
      id = R.id.linear_true;
      LinearLayout linearTrue = rootView.findViewById(id);
      if (linearTrue == null) {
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

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityAddfamilyBinding((RelativeLayout) rootView, linearTrue, mToolbar,
          rvInstrument, tvAdd, tvSubmit);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
