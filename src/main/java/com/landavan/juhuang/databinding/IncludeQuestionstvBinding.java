/*
 * Binds the include_questionstv layout, a ConstraintLayout root with a single MarqueeTextView, to
 * typed fields. Callers either inflate a fresh tree or pass an existing one to bind. bind checks
 * for tv_ad and throws a NullPointerException naming the id if it is absent.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cc.ibooker.ztextviewlib.MarqueeTextView;

import com.landavan.juhuang.R;

public final class IncludeQuestionstvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarqueeTextView tvAd;

  private IncludeQuestionstvBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextView tvAd) {
    this.rootView = rootView;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuestionstvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuestionstvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_questionstv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuestionstvBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.tv_ad;
      MarqueeTextView tvAd = rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, because this cast throws otherwise
      // even when tv_ad was found.
      return new IncludeQuestionstvBinding((ConstraintLayout) rootView, tvAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
