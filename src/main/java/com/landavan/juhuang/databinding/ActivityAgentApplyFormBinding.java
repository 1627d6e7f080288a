/*
 * Binds R.layout.activity_agent_apply_form, a ConstraintLayout root, to its form views: four
 * EditText inputs, a TextView with id btnSubmit, an image, a card and a toolbar. inflate creates
 * the tree and hands the root to bind, which resolves each id in order. The binding is constructed
 * only when all eight views are found. Input text is read through the EditText fields; the binding
 * itself stores no values.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityAgentApplyFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the element with id btnSubmit may be any TextView subclass, such as a
   * Button, and still bind.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CardView cardTitle;

  /**
   * The four inputs are held as EditText references, so their current text comes from these views
   * each time and is not cached in the binding.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etWechat;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final Toolbar mToolbar;

  private ActivityAgentApplyFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull CardView cardTitle, @NonNull EditText etDescription,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull EditText etWechat,
      @NonNull ImageView ivImg, @NonNull Toolbar mToolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardTitle = cardTitle;
    this.etDescription = etDescription;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etWechat = etWechat;
    this.ivImg = ivImg;
    this.mToolbar = mToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentApplyFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentApplyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the form's root while
    // still letting parent shape its layout params.
    View root = inflater.inflate(R.layout.activity_agent_apply_form, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAgentApplyFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // First of eight lookups; their order decides which id is reported when more than one is
      // missing.
      id = R.id.btnSubmit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      CardView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etWechat;
      EditText etWechat = rootView.findViewById(id);
      if (etWechat == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      // All eight views were found, but the cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityAgentApplyFormBinding((ConstraintLayout) rootView, btnSubmit, cardTitle,
          etDescription, etName, etPhone, etWechat, ivImg, mToolbar);
    }
    // id holds the lookup that returned null, since every break happens right after a failed
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
