/*
 * Binds the item_shortness_delect layout, which nests two included layouts and a SlideLayout under
 * a RelativeLayout root. bind finds the root of each include by id and wraps it in its own binding
 * before looking up slidelayout. The outer instance therefore exposes nested bindings rather than
 * raw views. A missing id among the three ends in an exception naming it.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.juhuang.ui.view.SlideLayout;

public final class ItemShortnessDelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the view found under item_content, built by ItemContentBinding.bind.
   */
  @NonNull
  public final ItemContentBinding itemContent;

  @NonNull
  public final ItemMenuBinding itemMenu;

  @NonNull
  public final SlideLayout slidelayout;

  private ItemShortnessDelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemContentBinding itemContent, @NonNull ItemMenuBinding itemMenu,
      @NonNull SlideLayout slidelayout) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemMenu = itemMenu;
    this.slidelayout = slidelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortnessDelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortnessDelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shortness_delect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortnessDelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.item_content;
      View itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }
      // Built right after the null check, so ItemContentBinding.bind is only handed a found view;
      // if it throws, that propagates before item_menu is looked up.
      ItemContentBinding binditemContent = ItemContentBinding.bind(itemContent);

      id = R.id.item_menu;
      View itemMenu = rootView.findViewById(id);
      if (itemMenu == null) {
        break missingId;
      }
      ItemMenuBinding binditemMenu = ItemMenuBinding.bind(itemMenu);

      id = R.id.slidelayout;
      // The found view is cast to SlideLayout at assignment, so a view with this id but of another
      // class throws ClassCastException.
      SlideLayout slidelayout = rootView.findViewById(id);
      if (slidelayout == null) {
        break missingId;
      }

      return new ItemShortnessDelectBinding((RelativeLayout) rootView, binditemContent, binditemMenu,
          slidelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
