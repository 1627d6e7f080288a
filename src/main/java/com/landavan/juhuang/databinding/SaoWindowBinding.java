/*
 * Binds the sao_window layout: a search field, two images, two nested linear layouts and two text
 * views, all under a LinearLayout root. The inflate overloads build the view tree and hand it to
 * bind. bind looks up all seven children by ID in a fixed order and either returns a binding
 * holding all of them or throws, naming the first one that is missing. Each field is final and set
 * once in the private constructor, so a binding only exists when every required view was found.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class SaoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView ivClear01;

  @NonNull
  public final LinearLayout linearaa;

  @NonNull
  public final LinearLayout saoCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvxieyi;

  private SaoWindowBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
      @NonNull ImageView iv01, @NonNull ImageView ivClear01, @NonNull LinearLayout linearaa,
      @NonNull LinearLayout saoCode, @NonNull TextView tvLogin, @NonNull TextView tvxieyi) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.iv01 = iv01;
    this.ivClear01 = ivClear01;
    this.linearaa = linearaa;
    this.saoCode = saoCode;
    this.tvLogin = tvLogin;
    this.tvxieyi = tvxieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root rather than the
    // parent; attaching, when asked for, happens through addView on the next lines.
    View root = inflater.inflate(R.layout.sao_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaoWindowBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it identifies exactly the view that
    // was not found; a layout missing both iv01 and tvLogin reports only iv01, because the search
    // stops at the first gap.
    int id;
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv01;
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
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

      id = R.id.saoCode;
      LinearLayout saoCode = rootView.findViewById(id);
      if (saoCode == null) {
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

      return new SaoWindowBinding((LinearLayout) rootView, edSearch, iv01, ivClear01, linearaa,
          saoCode, tvLogin, tvxieyi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
