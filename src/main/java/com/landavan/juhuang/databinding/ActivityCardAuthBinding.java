/*
 * Binds the activity_card_auth layout, rooted in a LinearLayout, into final fields: an EditText, a
 * Spinner, a RecyclerView, two ImageViews, a CardView, a nested LinearLayout, the toolbar and
 * several TextViews. Both inflate methods defer to bind, which checks fifteen views in a fixed
 * order, so only a fully resolved tree produces an instance. A lookup that returns null ends the
 * search at once. It becomes a NullPointerException naming that view's resource, which is why id
 * is updated before each lookup.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityCardAuthBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind casts the supplied view to that type, so the
   * layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, not a Button, so anything applied to it must go through TextView
   * methods.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etSearch;

  /**
   * Looked up under the id liear_add; the field name drops the underscore, so a search of the
   * layout for liearAdd finds nothing.
   */
  @NonNull
  public final LinearLayout liearAdd;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCurrentLimit;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvnumer;

  private ActivityCardAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView btnMinus, @NonNull ImageView btnPlus, @NonNull CardView cardView,
      @NonNull EditText etSearch, @NonNull LinearLayout liearAdd, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvUsers, @NonNull Spinner spinnerType, @NonNull TextView tvCardNo,
      @NonNull TextView tvCount, @NonNull TextView tvCurrentLimit, @NonNull TextView tvStatus,
      @NonNull TextView tvType, @NonNull TextView tvnumer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.cardView = cardView;
    this.etSearch = etSearch;
    this.liearAdd = liearAdd;
    this.mToolbar = mToolbar;
    this.rvUsers = rvUsers;
    this.spinnerType = spinnerType;
    this.tvCardNo = tvCardNo;
    this.tvCount = tvCount;
    this.tvCurrentLimit = tvCurrentLimit;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvnumer = tvnumer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must place getRoot() somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the add below runs only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      ImageView btnMinus = rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageView btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.liear_add;
      LinearLayout liearAdd = rootView.findViewById(id);
      if (liearAdd == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      RecyclerView rvUsers = rootView.findViewById(id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = rootView.findViewById(id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCurrentLimit;
      TextView tvCurrentLimit = rootView.findViewById(id);
      if (tvCurrentLimit == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvnumer;
      TextView tvnumer = rootView.findViewById(id);
      if (tvnumer == null) {
        break missingId;
      }

      // All fifteen lookups succeeded at this point; the cast to LinearLayout still fails if bind
      // was given a root of another type.
      return new ActivityCardAuthBinding((LinearLayout) rootView, btnConfirm, btnMinus, btnPlus,
          cardView, etSearch, liearAdd, mToolbar, rvUsers, spinnerType, tvCardNo, tvCount,
          tvCurrentLimit, tvStatus, tvType, tvnumer);
    }
    // Example: with tvStatus and tvnumer both absent, the block exits at tvStatus, so only a name
    // of the form package:id/tvStatus appears after "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
