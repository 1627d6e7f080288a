/*
 * Gives typed, null-checked references to the views of the activity_settings layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up nine required child views by id and builds the binding only once all are found;
 * otherwise it throws with the missing id's resource name. The references are final, so a binding
 * stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object passed to bind; it is exposed only through getRoot,
   * which also meets the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnLogout;

  @NonNull
  public final LinearLayout cardAccount;

  @NonNull
  public final LinearLayout cardBasic;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutClearCache;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnLogout, @NonNull LinearLayout cardAccount,
      @NonNull LinearLayout cardBasic, @NonNull ImageView ivPageBg,
      @NonNull LinearLayout layoutAboutUs, @NonNull LinearLayout layoutClearCache,
      @NonNull Toolbar mToolbar, @NonNull TextView tvAccount, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cardAccount = cardAccount;
    this.cardBasic = cardBasic;
    this.ivPageBg = ivPageBg;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutClearCache = layoutClearCache;
    this.mToolbar = mToolbar;
    this.tvAccount = tvAccount;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no layout params here, so the
    // container it is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so inflate returns the layout's own root rather than the parent,
    // which bind needs; a given parent still lets the root's layout_ attributes apply.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnLogout;
      ConstraintLayout btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardAccount;
      LinearLayout cardAccount = rootView.findViewById(id);
      if (cardAccount == null) {
        break missingId;
      }

      id = R.id.cardBasic;
      LinearLayout cardBasic = rootView.findViewById(id);
      if (cardBasic == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      LinearLayout layoutAboutUs = rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutClearCache;
      LinearLayout layoutClearCache = rootView.findViewById(id);
      if (layoutClearCache == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all nine lookups have passed.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnLogout, cardAccount,
          cardBasic, ivPageBg, layoutAboutUs, layoutClearCache, mToolbar, tvAccount, tvVersion);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. With both cardBasic and tvVersion absent, cardBasic is reported, in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
