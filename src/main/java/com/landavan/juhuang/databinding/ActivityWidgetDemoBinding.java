/*
 * Gives typed access to the views of the activity_widget_demo layout so callers need no lookups of
 * their own. Both inflate overloads build the layout and pass the new root to bind. bind can also
 * be called on a root inflated elsewhere; it finds each required child by id and hands them all to
 * the private constructor. Every reference is final and set once, so one binding describes one
 * view tree for its whole life. A missing child stops binding with a NullPointerException, so no
 * partly filled binding is ever returned.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.BoldTextView;

public final class ActivityWidgetDemoBinding implements ViewBinding {
  /**
   * Root of the bound tree; it has to be a NestedScrollView, because bind casts the root to that
   * type once every child has been found.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnBinding;

  @NonNull
  public final Button btnBottomList;

  @NonNull
  public final Button btnInput;

  @NonNull
  public final Button btnInterceptChain;

  @NonNull
  public final Button btnLoading;

  @NonNull
  public final Button btnPrompt;

  @NonNull
  public final Button btnPrompt2;

  @NonNull
  public final Button btnToastDark;

  @NonNull
  public final Button btnToastLight;

  @NonNull
  public final BoldTextView tvBold;

  @NonNull
  public final BoldTextView tvBoldDefault;

  @NonNull
  public final BoldTextView tvBoldMid;

  @NonNull
  public final TextView tvNormal;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found and is not null.
   */
  private ActivityWidgetDemoBinding(@NonNull NestedScrollView rootView, @NonNull Button btnBinding,
      @NonNull Button btnBottomList, @NonNull Button btnInput, @NonNull Button btnInterceptChain,
      @NonNull Button btnLoading, @NonNull Button btnPrompt, @NonNull Button btnPrompt2,
      @NonNull Button btnToastDark, @NonNull Button btnToastLight, @NonNull BoldTextView tvBold,
      @NonNull BoldTextView tvBoldDefault, @NonNull BoldTextView tvBoldMid,
      @NonNull TextView tvNormal) {
    this.rootView = rootView;
    this.btnBinding = btnBinding;
    this.btnBottomList = btnBottomList;
    this.btnInput = btnInput;
    this.btnInterceptChain = btnInterceptChain;
    this.btnLoading = btnLoading;
    this.btnPrompt = btnPrompt;
    this.btnPrompt2 = btnPrompt2;
    this.btnToastDark = btnToastDark;
    this.btnToastLight = btnToastLight;
    this.tvBold = tvBold;
    this.tvBoldDefault = tvBoldDefault;
    this.tvBoldMid = tvBoldMid;
    this.tvNormal = tvNormal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached; the
    // caller has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which makes it return the layout's own root rather
    // than the parent; a non-null parent still lets it build matching layout params. Attaching is
    // then done by hand below, so bind always receives the real root.
    View root = inflater.inflate(R.layout.activity_widget_demo, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetDemoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order. If btn_binding and btn_bottom_list exist but btn_input does
      // not, id is still R.id.btn_input when the break fires, so only that first gap is reported.
      id = R.id.btn_binding;
      Button btnBinding = rootView.findViewById(id);
      if (btnBinding == null) {
        break missingId;
      }

      id = R.id.btn_bottom_list;
      Button btnBottomList = rootView.findViewById(id);
      if (btnBottomList == null) {
        break missingId;
      }

      id = R.id.btn_input;
      Button btnInput = rootView.findViewById(id);
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.btn_intercept_chain;
      Button btnInterceptChain = rootView.findViewById(id);
      if (btnInterceptChain == null) {
        break missingId;
      }

      id = R.id.btn_loading;
      Button btnLoading = rootView.findViewById(id);
      if (btnLoading == null) {
        break missingId;
      }

      id = R.id.btn_prompt;
      Button btnPrompt = rootView.findViewById(id);
      if (btnPrompt == null) {
        break missingId;
      }

      id = R.id.btn_prompt2;
      Button btnPrompt2 = rootView.findViewById(id);
      if (btnPrompt2 == null) {
        break missingId;
      }

      id = R.id.btn_toast_dark;
      Button btnToastDark = rootView.findViewById(id);
      if (btnToastDark == null) {
        break missingId;
      }

      id = R.id.btn_toast_light;
      Button btnToastLight = rootView.findViewById(id);
      if (btnToastLight == null) {
        break missingId;
      }

      id = R.id.tv_bold;
      // findViewById's result is cast on assignment, so a view with this id that is not a
      // BoldTextView throws ClassCastException instead of reaching the break.
      BoldTextView tvBold = rootView.findViewById(id);
      if (tvBold == null) {
        break missingId;
      }

      id = R.id.tv_bold_default;
      BoldTextView tvBoldDefault = rootView.findViewById(id);
      if (tvBoldDefault == null) {
        break missingId;
      }

      id = R.id.tv_bold_mid;
      BoldTextView tvBoldMid = rootView.findViewById(id);
      if (tvBoldMid == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = rootView.findViewById(id);
      if (tvNormal == null) {
        break missingId;
      }

      // Reached only after all thirteen children are found; a root that is not a NestedScrollView
      // throws ClassCastException here.
      return new ActivityWidgetDemoBinding((NestedScrollView) rootView, btnBinding, btnBottomList,
          btnInput, btnInterceptChain, btnLoading, btnPrompt, btnPrompt2, btnToastDark,
          btnToastLight, tvBold, tvBoldDefault, tvBoldMid, tvNormal);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable form such
    // as package:id/btn_input for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
