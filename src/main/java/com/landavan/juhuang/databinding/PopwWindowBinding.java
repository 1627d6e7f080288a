/*
 * Binds popw_window, a LinearLayout root with nine required children: the EditTexts edSearch and
 * edTui, the ImageViews iv01, ivClear and ivClear01, the LinearLayout linearaa, the RelativeLayout
 * relative01, and the TextViews tvLogin and tvxieyi. Inflation creates the tree detached,
 * optionally attaches it, then passes it to bind. bind looks up each child by id in field order
 * and throws at the first one missing, naming it by its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class PopwWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These are references only. The binding reads and writes no text in any view and leaves that to
   * its callers.
   */
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final EditText edTui;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClear01;

  @NonNull
  public final LinearLayout linearaa;

  @NonNull
  public final RelativeLayout relative01;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvxieyi;

  private PopwWindowBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
      @NonNull EditText edTui, @NonNull ImageView iv01, @NonNull ImageView ivClear,
      @NonNull ImageView ivClear01, @NonNull LinearLayout linearaa,
      @NonNull RelativeLayout relative01, @NonNull TextView tvLogin, @NonNull TextView tvxieyi) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.edTui = edTui;
    this.iv01 = iv01;
    this.ivClear = ivClear;
    this.ivClear01 = ivClear01;
    this.linearaa = linearaa;
    this.relative01 = relative01;
    this.tvLogin = tvLogin;
    this.tvxieyi = tvxieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters while false keeps the inflater from attaching. The addView
    // call attaches on request and throws if parent is null.
    View root = inflater.inflate(R.layout.popw_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups proceed in declaration order from ed_search to tvxieyi. The first null breaks out
      // with id still set to that view's id.
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.ed_tui;
      EditText edTui = rootView.findViewById(id);
      if (edTui == null) {
        break missingId;
      }

      id = R.id.iv01;
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_clear01;
      ImageView ivClear01 = rootView.findViewById(id);
      if (ivClear01 == null) {
        break missingId;
      }

      id = R.id.linearaa;
      LinearLayout linearaa = rootView.findViewById(id);
      if (linearaa == null) {
        break missingId;
      }

      // Layout ids here mix underscored and plain forms: relative_01 maps to the field relative01,
      // while tvLogin keeps its case. Renaming an id in the layout therefore means changing the
      // matching R.id constant here.
      id = R.id.relative_01;
      RelativeLayout relative01 = rootView.findViewById(id);
      if (relative01 == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvxieyi;
      TextView tvxieyi = rootView.findViewById(id);
      if (tvxieyi == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The root must be a LinearLayout or
      // the cast throws.
      return new PopwWindowBinding((LinearLayout) rootView, edSearch, edTui, iv01, ivClear,
          ivClear01, linearaa, relative01, tvLogin, tvxieyi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
