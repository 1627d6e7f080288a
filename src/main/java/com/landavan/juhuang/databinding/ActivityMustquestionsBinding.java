/*
 * Binds the views of the activity_mustquestions layout to typed fields so callers need no lookups
 * of their own. The root is a RelativeLayout holding text fields, a toolbar, an image list and a
 * nested questions block. Each inflate overload creates the view tree and hands it to bind. bind
 * finds every required view by id, wraps the included block in a second binding, and builds the
 * instance through the private constructor. Every field is final and set once there, so an object
 * always matches the one tree it was bound from.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityMustquestionsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as RelativeLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final TextView edDescription;

  @NonNull
  public final EditText edNumber;

  @NonNull
  public final EditText edQuestions;

  @NonNull
  public final EditText edTitle;

  /**
   * A binding of its own for the included sub-layout rather than a plain view, so that
   * sub-layout's views are reached through it.
   */
  @NonNull
  public final IncludeQuestionstvBinding includeView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout linearTrue;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RelativeLayout relativeDescription;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null
   * there.
   */
  private ActivityMustquestionsBinding(@NonNull RelativeLayout rootView, @NonNull EditText edAddress,
      @NonNull TextView edDescription, @NonNull EditText edNumber, @NonNull EditText edQuestions,
      @NonNull EditText edTitle, @NonNull IncludeQuestionstvBinding includeView,
      @NonNull ImageView ivLeft, @NonNull LinearLayout linearTrue, @NonNull Toolbar mToolbar,
      @NonNull RelativeLayout relativeDescription, @NonNull RecyclerView rvImg,
      @NonNull TextView tvCancel, @NonNull TextView tvLength, @NonNull TextView tvNumber,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edAddress = edAddress;
    this.edDescription = edDescription;
    this.edNumber = edNumber;
    this.edQuestions = edQuestions;
    this.edTitle = edTitle;
    this.includeView = includeView;
    this.ivLeft = ivLeft;
    this.linearTrue = linearTrue;
    this.mToolbar = mToolbar;
    this.relativeDescription = relativeDescription;
    this.rvImg = rvImg;
    this.tvCancel = tvCancel;
    this.tvLength = tvLength;
    this.tvNumber = tvNumber;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached. The caller attaches it, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityMustquestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added to it after
   * inflation.
   */
  @NonNull
  public static ActivityMustquestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for that container, but always passes
    // false for attaching. Adding then happens in one place below, and the inflater returns the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_mustquestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the listed ids. The view passed in must itself be a
   * RelativeLayout, or the cast at the end fails with ClassCastException.
   */
  @NonNull
  public static ActivityMustquestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the code after the block can name it. The checks run in this order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.ed_address;
      EditText edAddress = rootView.findViewById(id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.ed_description;
      TextView edDescription = rootView.findViewById(id);
      if (edDescription == null) {
        break missingId;
      }

      id = R.id.ed_number;
      EditText edNumber = rootView.findViewById(id);
      if (edNumber == null) {
        break missingId;
      }

      id = R.id.ed_questions;
      EditText edQuestions = rootView.findViewById(id);
      if (edQuestions == null) {
        break missingId;
      }

      id = R.id.ed_title;
      EditText edTitle = rootView.findViewById(id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.includeView;
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // Built as soon as the included root is found, before the remaining ids are looked up.
      IncludeQuestionstvBinding binding_includeView = IncludeQuestionstvBinding.bind(includeView);

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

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

      id = R.id.relative_description;
      RelativeLayout relativeDescription = rootView.findViewById(id);
      if (relativeDescription == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = rootView.findViewById(id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityMustquestionsBinding((RelativeLayout) rootView, edAddress, edDescription,
          edNumber, edQuestions, edTitle, binding_includeView, ivLeft, linearTrue, mToolbar,
          relativeDescription, rvImg, tvCancel, tvLength, tvNumber, tvSubmit);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. For
    // example, if tv_cancel is absent while every earlier id is found, the message ends in
    // :id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so no field can ever hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
