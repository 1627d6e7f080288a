/*
 * Binds the views of the activity_my_cards layout to public final fields. The root is a
 * LinearLayout with a search box, tabs, a swipe-to-refresh card list and a row of count labels.
 * Both inflate overloads create the tree and pass it to bind. bind looks up the twelve required
 * ids in a fixed order, then either returns a complete binding or throws naming the first id it
 * could not find.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityMyCardsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts to this type, so a root of another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final SwipeRefreshLayout sCards;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvActivated;

  @NonNull
  public final TextView tvPendingActivate;

  @NonNull
  public final TextView tvSheng;

  @NonNull
  public final TextView tvTotalCards;

  @NonNull
  public final TextView tvUnactivated;

  @NonNull
  public final TextView tvZanwu;

  /**
   * Only bind calls this, and only once all twelve lookups have returned non-null views.
   */
  private ActivityMyCardsBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout flContainer, @NonNull Toolbar mToolbar, @NonNull RecyclerView rvCards,
      @NonNull SwipeRefreshLayout sCards, @NonNull TabLayout tabLayout,
      @NonNull TextView tvActivated, @NonNull TextView tvPendingActivate,
      @NonNull TextView tvSheng, @NonNull TextView tvTotalCards, @NonNull TextView tvUnactivated,
      @NonNull TextView tvZanwu) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flContainer = flContainer;
    this.mToolbar = mToolbar;
    this.rvCards = rvCards;
    this.sCards = sCards;
    this.tabLayout = tabLayout;
    this.tvActivated = tvActivated;
    this.tvPendingActivate = tvPendingActivate;
    this.tvSheng = tvSheng;
    this.tvTotalCards = tvTotalCards;
    this.tvUnactivated = tvUnactivated;
    this.tvZanwu = tvZanwu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching, so the
   * returned root has no parent.
   */
  @NonNull
  public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. It receives parent only to build the root's layout
    // params, and returns the inflated root itself. That root is added below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so ids may sit at any depth. A
   * duplicated id resolves to whichever view the search finds first.
   */
  @NonNull
  public static ActivityMyCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the view that was
    // missing, and the checks after it are skipped.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flContainer;
      LinearLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = rootView.findViewById(id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.sCards;
      SwipeRefreshLayout sCards = rootView.findViewById(id);
      if (sCards == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvActivated;
      TextView tvActivated = rootView.findViewById(id);
      if (tvActivated == null) {
        break missingId;
      }

      id = R.id.tvPendingActivate;
      TextView tvPendingActivate = rootView.findViewById(id);
      if (tvPendingActivate == null) {
        break missingId;
      }

      id = R.id.tvSheng;
      TextView tvSheng = rootView.findViewById(id);
      if (tvSheng == null) {
        break missingId;
      }

      id = R.id.tvTotalCards;
      TextView tvTotalCards = rootView.findViewById(id);
      if (tvTotalCards == null) {
        break missingId;
      }

      id = R.id.tvUnactivated;
      TextView tvUnactivated = rootView.findViewById(id);
      if (tvUnactivated == null) {
        break missingId;
      }

      id = R.id.tvZanwu;
      TextView tvZanwu = rootView.findViewById(id);
      if (tvZanwu == null) {
        break missingId;
      }

      // Reached only when all twelve views were found.
      return new ActivityMyCardsBinding((LinearLayout) rootView, etSearch, flContainer, mToolbar,
          rvCards, sCards, tabLayout, tvActivated, tvPendingActivate, tvSheng, tvTotalCards,
          tvUnactivated, tvZanwu);
    }
    // For example, if tabLayout is absent but the five ids before it are found, id still holds
    // R.id.tabLayout and the message ends in :id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
