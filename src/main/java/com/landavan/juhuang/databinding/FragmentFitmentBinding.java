/*
 * Gives typed access to the twenty child views of the fragment_fitment layout, among them a
 * lib_widget Toolbar, a ScrollView, a RecyclerView, a ProgressBar, several LinearLayout and
 * RelativeLayout containers and seven TextViews. The inflate overloads create the layout and pass
 * its root to bind, which resolves every id in a fixed order and builds the instance only once all
 * are found. The first missing id ends the search and is reported in a NullPointerException. The
 * root is a RelativeLayout, so getRoot and the cast in bind use that type.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class FragmentFitmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivViewBg;

  @NonNull
  public final LinearLayout lineaddd;

  @NonNull
  public final LinearLayout linearHuo;

  @NonNull
  public final LinearLayout linearLi;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout linearTuan;

  @NonNull
  public final LinearLayout linerWei;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ProgressBar pbDown;

  @NonNull
  public final RelativeLayout relative01;

  @NonNull
  public final RelativeLayout relativeDown;

  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final ScrollView scAll;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRen;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvgeng;

  @NonNull
  public final TextView tvuTuan;

  @NonNull
  public final TextView tvupdate;

  /**
   * Private, so the only way to get an instance is bind, after all twenty references were checked
   * non-null.
   */
  private FragmentFitmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivViewBg,
      @NonNull LinearLayout lineaddd, @NonNull LinearLayout linearHuo,
      @NonNull LinearLayout linearLi, @NonNull LinearLayout linearShare,
      @NonNull LinearLayout linearTuan, @NonNull LinearLayout linerWei, @NonNull Toolbar mToolbar,
      @NonNull ProgressBar pbDown, @NonNull RelativeLayout relative01,
      @NonNull RelativeLayout relativeDown, @NonNull RecyclerView rvInstrument,
      @NonNull ScrollView scAll, @NonNull TextView tvLook, @NonNull TextView tvMessage,
      @NonNull TextView tvRen, @NonNull TextView tvShare, @NonNull TextView tvgeng,
      @NonNull TextView tvuTuan, @NonNull TextView tvupdate) {
    this.rootView = rootView;
    this.ivViewBg = ivViewBg;
    this.lineaddd = lineaddd;
    this.linearHuo = linearHuo;
    this.linearLi = linearLi;
    this.linearShare = linearShare;
    this.linearTuan = linearTuan;
    this.linerWei = linerWei;
    this.mToolbar = mToolbar;
    this.pbDown = pbDown;
    this.relative01 = relative01;
    this.relativeDown = relativeDown;
    this.rvInstrument = rvInstrument;
    this.scAll = scAll;
    this.tvLook = tvLook;
    this.tvMessage = tvMessage;
    this.tvRen = tvRen;
    this.tvShare = tvShare;
    this.tvgeng = tvgeng;
    this.tvuTuan = tvuTuan;
    this.tvupdate = tvupdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout given to the constructor on every call.
    return rootView;
  }

  @NonNull
  public static FragmentFitmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, not by the inflater, so bind is given the
    // inflated RelativeLayout itself. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fitment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitmentBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when a null check breaks out, it names exactly the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.ivViewBg;
      ImageView ivViewBg = rootView.findViewById(id);
      if (ivViewBg == null) {
        break missingId;
      }

      id = R.id.lineaddd;
      LinearLayout lineaddd = rootView.findViewById(id);
      if (lineaddd == null) {
        break missingId;
      }

      // The id here is linear_huo while the field is linearHuo. Ids written with underscores map
      // to camelCase fields, and ids already in camelCase, such as linearLi, keep their spelling.
      id = R.id.linear_huo;
      LinearLayout linearHuo = rootView.findViewById(id);
      if (linearHuo == null) {
        break missingId;
      }

      id = R.id.linearLi;
      LinearLayout linearLi = rootView.findViewById(id);
      if (linearLi == null) {
        break missingId;
      }

      id = R.id.linearShare;
      LinearLayout linearShare = rootView.findViewById(id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.linearTuan;
      LinearLayout linearTuan = rootView.findViewById(id);
      if (linearTuan == null) {
        break missingId;
      }

      id = R.id.linerWei;
      LinearLayout linerWei = rootView.findViewById(id);
      if (linerWei == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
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

      id = R.id.relative_down;
      RelativeLayout relativeDown = rootView.findViewById(id);
      if (relativeDown == null) {
        break missingId;
      }

      // rvInstrument is only located; no adapter or layout manager is attached in this class.
      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      id = R.id.scAll;
      ScrollView scAll = rootView.findViewById(id);
      if (scAll == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRen;
      TextView tvRen = rootView.findViewById(id);
      if (tvRen == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvgeng;
      TextView tvgeng = rootView.findViewById(id);
      if (tvgeng == null) {
        break missingId;
      }

      id = R.id.tvuTuan;
      TextView tvuTuan = rootView.findViewById(id);
      if (tvuTuan == null) {
        break missingId;
      }

      id = R.id.tvupdate;
      TextView tvupdate = rootView.findViewById(id);
      if (tvupdate == null) {
        break missingId;
      }

      // Reached only after all twenty lookups return non-null; the cast throws ClassCastException
      // when the root passed to bind is not a RelativeLayout.
      return new FragmentFitmentBinding((RelativeLayout) rootView, ivViewBg, lineaddd, linearHuo,
          linearLi, linearShare, linearTuan, linerWei, mToolbar, pbDown, relative01, relativeDown,
          rvInstrument, scAll, tvLook, tvMessage, tvRen, tvShare, tvgeng, tvuTuan, tvupdate);
    }
    // Example: if tvupdate is the only id missing, nineteen checks pass and the last breaks with
    // id equal to R.id.tvupdate. The message reads Missing required view with ID: followed by a
    // name like package:id/tvupdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
