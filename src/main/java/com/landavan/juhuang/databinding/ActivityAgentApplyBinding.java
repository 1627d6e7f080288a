/*
 * Binds R.layout.activity_agent_apply, rooted at a LinearLayout, to four child views: a card, a
 * toolbar, a RecyclerView and a SwipeRefreshLayout. inflate creates the tree and passes its root
 * to bind. bind looks up each id in order and either builds the binding or throws, naming the
 * first missing id.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityAgentApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardTitle;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvApplyList;

  @NonNull
  public final SwipeRefreshLayout sCards;

  private ActivityAgentApplyBinding(@NonNull LinearLayout rootView, @NonNull CardView cardTitle,
      @NonNull Toolbar mToolbar, @NonNull RecyclerView rvApplyList,
      @NonNull SwipeRefreshLayout sCards) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.mToolbar = mToolbar;
    this.rvApplyList = rvApplyList;
    this.sCards = sCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used for the root's layout params; the root joins the parent only
    // through the addView below.
    View root = inflater.inflate(R.layout.activity_agent_apply, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw after this block and skips the constructor entirely.
    missingId: {
      id = R.id.cardTitle;
      CardView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rvApplyList;
      RecyclerView rvApplyList = rootView.findViewById(id);
      if (rvApplyList == null) {
        break missingId;
      }

      id = R.id.sCards;
      SwipeRefreshLayout sCards = rootView.findViewById(id);
      if (sCards == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is the one check not done by id; a root of a
      // different type throws ClassCastException.
      return new ActivityAgentApplyBinding((LinearLayout) rootView, cardTitle, mToolbar, rvApplyList,
          sCards);
    }
    // Converts the failing id to its resource name, so the exception reads as a layout id rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
