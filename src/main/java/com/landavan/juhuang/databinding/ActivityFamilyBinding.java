/*
 * Binds the family screen layout to typed, final references under a RelativeLayout root. These are
 * two image views, three linear layouts, two relative layouts, a RecyclerView and eight text
 * views. Both inflate overloads end in bind, which looks up the sixteen ids in a fixed order and
 * builds the binding only when none is missing. Otherwise it names the first absent id in a
 * NullPointerException.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivityFamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout linearLidou;

  @NonNull
  public final LinearLayout linearQu;

  @NonNull
  public final LinearLayout linears;

  /**
   * Typed here as a RelativeLayout, while other bindings look up the same R.id.mToolbar as a
   * library Toolbar. Each layout decides the class, so code shared across screens cannot assume
   * one type for this id.
   */
  @NonNull
  public final RelativeLayout mToolbar;

  @NonNull
  public final RelativeLayout relativeM;

  @NonNull
  public final RecyclerView rvInstrument;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPai;

  @NonNull
  public final TextView tvQukan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTui;

  @NonNull
  public final TextView tvTuiall;

  @NonNull
  public final TextView tvYao;

  @NonNull
  public final TextView tvli;

  /**
   * Only bind calls this, after all sixteen lookups have returned views.
   */
  private ActivityFamilyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCover, @NonNull LinearLayout linearLidou, @NonNull LinearLayout linearQu,
      @NonNull LinearLayout linears, @NonNull RelativeLayout mToolbar,
      @NonNull RelativeLayout relativeM, @NonNull RecyclerView rvInstrument,
      @NonNull TextView tvName, @NonNull TextView tvPai, @NonNull TextView tvQukan,
      @NonNull TextView tvTitle, @NonNull TextView tvTui, @NonNull TextView tvTuiall,
      @NonNull TextView tvYao, @NonNull TextView tvli) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.linearLidou = linearLidou;
    this.linearQu = linearQu;
    this.linears = linears;
    this.mToolbar = mToolbar;
    this.relativeM = relativeM;
    this.rvInstrument = rvInstrument;
    this.tvName = tvName;
    this.tvPai = tvPai;
    this.tvQukan = tvQukan;
    this.tvTitle = tvTitle;
    this.tvTui = tvTui;
    this.tvTuiall = tvTuiall;
    this.tvYao = tvYao;
    this.tvli = tvli;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters, so the caller has to add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that the root, not the parent, comes back and
    // can be passed to bind.
    View root = inflater.inflate(R.layout.activity_family, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The ids mix spellings, such as iv_back, linearLidou and tvli. Each is used exactly as
    // declared in R.id, so renaming an id in the layout means changing its lookup here too.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.linearLidou;
      LinearLayout linearLidou = rootView.findViewById(id);
      if (linearLidou == null) {
        break missingId;
      }

      id = R.id.linear_qu;
      LinearLayout linearQu = rootView.findViewById(id);
      if (linearQu == null) {
        break missingId;
      }

      id = R.id.linears;
      LinearLayout linears = rootView.findViewById(id);
      if (linears == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      // A view of any class other than RelativeLayout under this id throws ClassCastException
      // instead of the missing-id error.
      RelativeLayout mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.relative_m;
      RelativeLayout relativeM = rootView.findViewById(id);
      if (relativeM == null) {
        break missingId;
      }

      id = R.id.rv_instrument;
      RecyclerView rvInstrument = rootView.findViewById(id);
      if (rvInstrument == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pai;
      TextView tvPai = rootView.findViewById(id);
      if (tvPai == null) {
        break missingId;
      }

      id = R.id.tvQukan;
      TextView tvQukan = rootView.findViewById(id);
      if (tvQukan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tui;
      TextView tvTui = rootView.findViewById(id);
      if (tvTui == null) {
        break missingId;
      }

      id = R.id.tvTuiall;
      TextView tvTuiall = rootView.findViewById(id);
      if (tvTuiall == null) {
        break missingId;
      }

      id = R.id.tvYao;
      TextView tvYao = rootView.findViewById(id);
      if (tvYao == null) {
        break missingId;
      }

      // Last of the sixteen lookups; reaching the return below means each earlier lookup found its
      // view.
      id = R.id.tvli;
      TextView tvli = rootView.findViewById(id);
      if (tvli == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout.
      return new ActivityFamilyBinding((RelativeLayout) rootView, ivBack, ivCover, linearLidou,
          linearQu, linears, mToolbar, relativeM, rvInstrument, tvName, tvPai, tvQukan, tvTitle,
          tvTui, tvTuiall, tvYao, tvli);
    }
    // Example: with tv_pai absent, id holds R.id.tv_pai and the message ends in id/tv_pai, while
    // tvQukan and the later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
