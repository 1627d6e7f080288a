/*
 * Binds layout_empty_team, a LinearLayout root with one required child, btnInviteFriends, held as
 * a TextView. The inflate overloads create the tree detached, attach it on request and pass it to
 * bind, which fails at once if the child is absent.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class LayoutEmptyTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnInviteFriends;

  private LayoutEmptyTeamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnInviteFriends) {
    this.rootView = rootView;
    this.btnInviteFriends = btnInviteFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout parameters from the parent while leaving attachment
    // to addView. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_empty_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnInviteFriends;
      TextView btnInviteFriends = rootView.findViewById(id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      // This is reached only when the lookup above found the child. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new LayoutEmptyTeamBinding((LinearLayout) rootView, btnInviteFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
