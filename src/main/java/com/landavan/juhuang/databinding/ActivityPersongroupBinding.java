/*
 * Keeps typed references to the views of the activity_persongroup layout so callers can reach them
 * without their own lookups. Both inflate methods build the view tree and then call bind, and bind
 * can also be called directly on a tree that is already inflated. bind looks up each required view
 * under the root and passes them all to the private constructor. If one lookup returns null, no
 * instance is made and a NullPointerException naming that view's resource is thrown, so each
 * public field of a returned binding is non-null.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityPersongroupBinding implements ViewBinding {
  /**
   * The view that bind was called with, returned by getRoot. bind casts it to RelativeLayout, so
   * the layout's root element has to be that class, or a ClassCastException is thrown before any
   * instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivNumber01;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RelativeLayout relative01;

  @NonNull
  public final RelativeLayout relative02;

  @NonNull
  public final RelativeLayout relative03;

  @NonNull
  public final RelativeLayout relative04;

  @NonNull
  public final RelativeLayout relative06;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvZhuxiao;

  /**
   * Private, so the only way in is through bind after all twelve lookups have succeeded; it just
   * stores the references and checks nothing.
   */
  private ActivityPersongroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivNumber01, @NonNull Toolbar mToolbar,
      @NonNull RelativeLayout relative01, @NonNull RelativeLayout relative02,
      @NonNull RelativeLayout relative03, @NonNull RelativeLayout relative04,
      @NonNull RelativeLayout relative06, @NonNull TextView tvLoginOut,
      @NonNull TextView tvNikeName, @NonNull TextView tvPhone, @NonNull TextView tvSex,
      @NonNull TextView tvZhuxiao) {
    this.rootView = rootView;
    this.ivNumber01 = ivNumber01;
    this.mToolbar = mToolbar;
    this.relative01 = relative01;
    this.relative02 = relative02;
    this.relative03 = relative03;
    this.relative04 = relative04;
    this.relative06 = relative06;
    this.tvLoginOut = tvLoginOut;
    this.tvNikeName = tvNikeName;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.tvZhuxiao = tvZhuxiao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersongroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build params from, and
    // the caller has to attach getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersongroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that the root's layout params can be built from
    // it. Because attachToRoot stays false, the returned view is the layout's own root, and
    // attaching is decided just below.
    View root = inflater.inflate(R.layout.activity_persongroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersongroupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the id that was not
      // found. For example, if only tv_sex is absent, id equals R.id.tv_sex when the block is
      // left.
      id = R.id.iv_number01;
      RoundedImageView ivNumber01 = rootView.findViewById(id);
      if (ivNumber01 == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.relative_01;
      RelativeLayout relative01 = rootView.findViewById(id);
      if (relative01 == null) {
        break missingId;
      }

      id = R.id.relative_02;
      RelativeLayout relative02 = rootView.findViewById(id);
      if (relative02 == null) {
        break missingId;
      }

      id = R.id.relative_03;
      RelativeLayout relative03 = rootView.findViewById(id);
      if (relative03 == null) {
        break missingId;
      }

      id = R.id.relative_04;
      RelativeLayout relative04 = rootView.findViewById(id);
      if (relative04 == null) {
        break missingId;
      }

      id = R.id.relative_06;
      RelativeLayout relative06 = rootView.findViewById(id);
      if (relative06 == null) {
        break missingId;
      }

      id = R.id.tv_loginOut;
      TextView tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_nikeName;
      TextView tvNikeName = rootView.findViewById(id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_zhuxiao;
      TextView tvZhuxiao = rootView.findViewById(id);
      if (tvZhuxiao == null) {
        break missingId;
      }

      return new ActivityPersongroupBinding((RelativeLayout) rootView, ivNumber01, mToolbar,
          relative01, relative02, relative03, relative04, relative06, tvLoginOut, tvNikeName,
          tvPhone, tvSex, tvZhuxiao);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
