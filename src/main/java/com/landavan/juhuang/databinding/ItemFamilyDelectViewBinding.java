/*
 * Binds the item_family_delect_view layout, a LinearLayout whose children are one TextView and two
 * EditText fields named for name and phone. Both inflate overloads end in bind. bind finds the
 * three children in order and builds the binding only if all of them exist; otherwise it throws
 * with the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ItemFamilyDelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelect;

  /**
   * Unlike tvDelect, this field is an EditText, so the element with id tv_name must be an EditText
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final EditText tvPhone;

  private ItemFamilyDelectViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelect,
      @NonNull EditText tvName, @NonNull EditText tvPhone) {
    this.rootView = rootView;
    this.tvDelect = tvDelect;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyDelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyDelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_delect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyDelectViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the missing one.
    int id;
    missingId: {
      id = R.id.tv_delect;
      TextView tvDelect = rootView.findViewById(id);
      if (tvDelect == null) {
        break missingId;
      }

      // item_configuration's binding also looks up tv_name. findViewById searches only this root's
      // own tree, so the shared id finds this layout's field and never the other one.
      id = R.id.tv_name;
      EditText tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      EditText tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemFamilyDelectViewBinding((LinearLayout) rootView, tvDelect, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
