/*
 * Binds the item_pai layout, whose LinearLayout root holds one ImageView, iv01, and three
 * TextViews, tvName, tvTime and tvnumer, all required. inflate builds the tree, optionally adds it
 * to the parent, and passes it to bind. bind looks the four views up in order and returns a
 * binding only when all are present.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemPaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvnumer;

  private ItemPaiBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv01,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvnumer) {
    this.rootView = rootView;
    this.iv01 = iv01;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvnumer = tvnumer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The root is added separately when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaiBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its id.
    int id;
    missingId: {
      id = R.id.iv01;
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      // Order matters for the error: if tvName and tvnumer are both missing, the break happens at
      // tvName, and only tvName appears in the message.
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvnumer;
      TextView tvnumer = rootView.findViewById(id);
      if (tvnumer == null) {
        break missingId;
      }

      // The three TextViews share a type, so their argument order must match the constructor. A
      // swap would compile and bind the wrong views.
      return new ItemPaiBinding((LinearLayout) rootView, iv01, tvName, tvTime, tvnumer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
