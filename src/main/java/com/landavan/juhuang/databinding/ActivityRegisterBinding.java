/*
 * Binds the activity_register layout to typed references for twenty of its views plus its
 * RelativeLayout root. Both inflate overloads inflate the layout and pass it to bind, and bind can
 * also take a root inflated elsewhere. bind finds nineteen views by id in a fixed order and takes
 * one more, relativeAll, directly from the root, so the root appears in the constructor twice. The
 * first id that cannot be found ends the lookups with an exception naming it; otherwise the
 * private constructor sets every final field once.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same object as relativeAll.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final TextView gengXin;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView ivClear;

  /**
   * Found by the id ivclose, distinct from ivClear, which bind finds by iv_clear.
   */
  @NonNull
  public final ImageView ivclose;

  @NonNull
  public final LinearLayout linearaa;

  @NonNull
  public final LinearLayout linerWei;

  @NonNull
  public final ProgressBar pbDown;

  @NonNull
  public final RelativeLayout relative01;

  /**
   * Found by the id relativeALL and therefore a view inside the layout, distinct from relativeAll
   * despite the similar name.
   */
  @NonNull
  public final RelativeLayout relativeALL;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout relativeAll;

  @NonNull
  public final RelativeLayout relativeDown;

  @NonNull
  public final RelativeLayout relativeWidow;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvjian;

  @NonNull
  public final TextView tvquxiao;

  @NonNull
  public final TextView tvupdate;

  @NonNull
  public final TextView tvxieyi;

  @NonNull
  public final TextView tvyao;

  /**
   * Private, so instances come only from bind once every lookup has succeeded; rootView and
   * relativeAll receive the same object, and the arguments otherwise map to the fields in
   * declaration order.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText edSearch,
      @NonNull TextView gengXin, @NonNull ImageView iv01, @NonNull ImageView ivClear,
      @NonNull ImageView ivclose, @NonNull LinearLayout linearaa, @NonNull LinearLayout linerWei,
      @NonNull ProgressBar pbDown, @NonNull RelativeLayout relative01,
      @NonNull RelativeLayout relativeALL, @NonNull RelativeLayout relativeAll,
      @NonNull RelativeLayout relativeDown, @NonNull RelativeLayout relativeWidow,
      @NonNull TextView tvLogin, @NonNull TextView tvMessage, @NonNull TextView tvjian,
      @NonNull TextView tvquxiao, @NonNull TextView tvupdate, @NonNull TextView tvxieyi,
      @NonNull TextView tvyao) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.gengXin = gengXin;
    this.iv01 = iv01;
    this.ivClear = ivClear;
    this.ivclose = ivclose;
    this.linearaa = linearaa;
    this.linerWei = linerWei;
    this.pbDown = pbDown;
    this.relative01 = relative01;
    this.relativeALL = relativeALL;
    this.relativeAll = relativeAll;
    this.relativeDown = relativeDown;
    this.relativeWidow = relativeWidow;
    this.tvLogin = tvLogin;
    this.tvMessage = tvMessage;
    this.tvjian = tvjian;
    this.tvquxiao = tvquxiao;
    this.tvupdate = tvupdate;
    this.tvxieyi = tvxieyi;
    this.tvyao = tvyao;
  }

  /**
   * Returns the view bind received; after inflate that is the layout root, not any parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent provides LayoutParams and nothing is
   * attached.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself rather than parent, which
    // bind needs; parent, when non-null, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly;
    // attaching happens before bind, so a missing view throws after the root has already been
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants, and every result is cast to its declared
   * type on assignment, so a view with a matching id but another class throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out to the throw, skipping the return; lookups follow field order, so
    // if ed_search, gengXin and iv01 are found but iv_clear is absent, the error names iv_clear
    // and the later ids are never checked.
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.gengXin;
      TextView gengXin = rootView.findViewById(id);
      if (gengXin == null) {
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

      id = R.id.ivclose;
      ImageView ivclose = rootView.findViewById(id);
      if (ivclose == null) {
        break missingId;
      }

      id = R.id.linearaa;
      LinearLayout linearaa = rootView.findViewById(id);
      if (linearaa == null) {
        break missingId;
      }

      id = R.id.linerWei;
      LinearLayout linerWei = rootView.findViewById(id);
      if (linerWei == null) {
        break missingId;
      }

      id = R.id.pb_down;
      ProgressBar pbDown = rootView.findViewById(id);
      if (pbDown == null) {
        break missingId;
      }

      id = R.id.relative_01;
      RelativeLayout relative01 = rootView.findViewById(id);
      if (relative01 == null) {
        break missingId;
      }

      id = R.id.relativeALL;
      RelativeLayout relativeALL = rootView.findViewById(id);
      if (relativeALL == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never be reported missing; it fails only if
      // the root is not a RelativeLayout, and id is left at relativeALL at this point.
      RelativeLayout relativeAll = (RelativeLayout) rootView;

      id = R.id.relative_down;
      RelativeLayout relativeDown = rootView.findViewById(id);
      if (relativeDown == null) {
        break missingId;
      }

      id = R.id.relative_widow;
      RelativeLayout relativeWidow = rootView.findViewById(id);
      if (relativeWidow == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvjian;
      TextView tvjian = rootView.findViewById(id);
      if (tvjian == null) {
        break missingId;
      }

      id = R.id.tvquxiao;
      TextView tvquxiao = rootView.findViewById(id);
      if (tvquxiao == null) {
        break missingId;
      }

      id = R.id.tvupdate;
      TextView tvupdate = rootView.findViewById(id);
      if (tvupdate == null) {
        break missingId;
      }

      id = R.id.tvxieyi;
      TextView tvxieyi = rootView.findViewById(id);
      if (tvxieyi == null) {
        break missingId;
      }

      id = R.id.tvyao;
      TextView tvyao = rootView.findViewById(id);
      if (tvyao == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; the root is passed twice, as
      // the root and as relativeAll, and must be a RelativeLayout for both casts.
      return new ActivityRegisterBinding((RelativeLayout) rootView, edSearch, gengXin, iv01,
          ivClear, ivclose, linearaa, linerWei, pbDown, relative01, relativeALL, relativeAll,
          relativeDown, relativeWidow, tvLogin, tvMessage, tvjian, tvquxiao, tvupdate, tvxieyi,
          tvyao);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry form so the message names that entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
