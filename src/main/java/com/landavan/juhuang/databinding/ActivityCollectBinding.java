/*
 * Binds the activity_collect layout, rooted in a RelativeLayout, into final fields. These cover
 * two banner widgets, a ScrollView, a ConstraintLayout, several LinearLayout and RelativeLayout
 * containers, the toolbar and three TextViews. Both inflate methods finish in bind, which resolves
 * seventeen ids in declaration order and builds the object only when none is missing. The first
 * absent id breaks out of the lookup block and becomes a NullPointerException carrying its
 * resource name; no partial binding is ever returned.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_base.view.BannerView;
import com.landavan.lib_widget.Toolbar;

import wowo.kjt.library.GalleryBanner;

public final class ActivityCollectBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout, so the layout's root
   * element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * banner and bannerView are separate widgets of different types, GalleryBanner and BannerView,
   * each resolved by its own id.
   */
  @NonNull
  public final GalleryBanner banner;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout linear01;

  @NonNull
  public final LinearLayout linearCopy;

  /**
   * Several ids use underscores where the fields use camel case: linearPy, linearSave,
   * linearWechat and relativeAll are found under linear_py, linear_save, linear_wechat and
   * relative_All. linearCopy and linearWeact use ids spelled like the fields.
   */
  @NonNull
  public final LinearLayout linearPy;

  @NonNull
  public final LinearLayout linearSave;

  @NonNull
  public final LinearLayout linearWeact;

  @NonNull
  public final LinearLayout linearWechat;

  @NonNull
  public final LinearLayout linerZhuan;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RelativeLayout relativeAll;

  @NonNull
  public final RelativeLayout relativeShare;

  @NonNull
  public final ScrollView scl;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFuzhi;

  @NonNull
  public final TextView tvYao;

  private ActivityCollectBinding(@NonNull RelativeLayout rootView, @NonNull GalleryBanner banner,
      @NonNull BannerView bannerView, @NonNull ConstraintLayout constraint,
      @NonNull LinearLayout linear01, @NonNull LinearLayout linearCopy,
      @NonNull LinearLayout linearPy, @NonNull LinearLayout linearSave,
      @NonNull LinearLayout linearWeact, @NonNull LinearLayout linearWechat,
      @NonNull LinearLayout linerZhuan, @NonNull Toolbar mToolbar,
      @NonNull RelativeLayout relativeAll, @NonNull RelativeLayout relativeShare,
      @NonNull ScrollView scl, @NonNull TextView tvCancel, @NonNull TextView tvFuzhi,
      @NonNull TextView tvYao) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerView = bannerView;
    this.constraint = constraint;
    this.linear01 = linear01;
    this.linearCopy = linearCopy;
    this.linearPy = linearPy;
    this.linearSave = linearSave;
    this.linearWeact = linearWeact;
    this.linearWechat = linearWechat;
    this.linerZhuan = linerZhuan;
    this.mToolbar = mToolbar;
    this.relativeAll = relativeAll;
    this.relativeShare = relativeShare;
    this.scl = scl;
    this.tvCancel = tvCancel;
    this.tvFuzhi = tvFuzhi;
    this.tvYao = tvYao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller adds getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; only the branch below adds the view, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      GalleryBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.linear01;
      LinearLayout linear01 = rootView.findViewById(id);
      if (linear01 == null) {
        break missingId;
      }

      id = R.id.linearCopy;
      LinearLayout linearCopy = rootView.findViewById(id);
      if (linearCopy == null) {
        break missingId;
      }

      id = R.id.linear_py;
      LinearLayout linearPy = rootView.findViewById(id);
      if (linearPy == null) {
        break missingId;
      }

      id = R.id.linear_save;
      LinearLayout linearSave = rootView.findViewById(id);
      if (linearSave == null) {
        break missingId;
      }

      id = R.id.linearWeact;
      LinearLayout linearWeact = rootView.findViewById(id);
      if (linearWeact == null) {
        break missingId;
      }

      id = R.id.linear_wechat;
      LinearLayout linearWechat = rootView.findViewById(id);
      if (linearWechat == null) {
        break missingId;
      }

      id = R.id.linerZhuan;
      LinearLayout linerZhuan = rootView.findViewById(id);
      if (linerZhuan == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      // The id is relative_All with a capital A; resource names are case-sensitive, so the layout
      // entry must match exactly.
      id = R.id.relative_All;
      RelativeLayout relativeAll = rootView.findViewById(id);
      if (relativeAll == null) {
        break missingId;
      }

      id = R.id.relativeShare;
      RelativeLayout relativeShare = rootView.findViewById(id);
      if (relativeShare == null) {
        break missingId;
      }

      id = R.id.scl;
      ScrollView scl = rootView.findViewById(id);
      if (scl == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFuzhi;
      TextView tvFuzhi = rootView.findViewById(id);
      if (tvFuzhi == null) {
        break missingId;
      }

      id = R.id.tvYao;
      TextView tvYao = rootView.findViewById(id);
      if (tvYao == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast still throws
      // ClassCastException if the supplied root is not a RelativeLayout.
      return new ActivityCollectBinding((RelativeLayout) rootView, banner, bannerView, constraint,
          linear01, linearCopy, linearPy, linearSave, linearWeact, linearWechat, linerZhuan,
          mToolbar, relativeAll, relativeShare, scl, tvCancel, tvFuzhi, tvYao);
    }
    // Example: if both linear_save and tvYao are absent, the block exits at linear_save, so only a
    // name of the form package:id/linear_save is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
