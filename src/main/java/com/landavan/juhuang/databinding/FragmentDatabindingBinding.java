/*
 * Gives typed access to the views of the fragment_databinding layout: a LinearLayout root holding
 * fifteen buttons, a RecyclerView, a Toolbar from lib_widget and a network-status TextView. The
 * inflate overloads create the layout and pass the root to bind, which resolves all eighteen ids
 * in a fixed order and constructs the instance only when each is found. A missing view stops the
 * search at once and becomes a NullPointerException naming that id. A layout edit that drops or
 * renames an id therefore fails on the first bind, not later at a field access.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class FragmentDatabindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuglyUpgrade;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnCrash;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final Button btnEn;

  @NonNull
  public final Button btnImagePicker;

  @NonNull
  public final Button btnPermission;

  @NonNull
  public final Button btnQr;

  @NonNull
  public final Button btnStatusbar1;

  @NonNull
  public final Button btnText;

  @NonNull
  public final Button btnUi;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final Button btnWebLocal;

  @NonNull
  public final Button btnZh;

  @NonNull
  public final Button button;

  /**
   * Only located here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as com.landavan.lib_widget.Toolbar, not a platform or AndroidX toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNetworkStatus;

  /**
   * Private, so instances come only from bind after every view has been checked non-null.
   */
  private FragmentDatabindingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuglyUpgrade, @NonNull Button btnCamera, @NonNull Button btnCrash,
      @NonNull Button btnDown, @NonNull Button btnEn, @NonNull Button btnImagePicker,
      @NonNull Button btnPermission, @NonNull Button btnQr, @NonNull Button btnStatusbar1,
      @NonNull Button btnText, @NonNull Button btnUi, @NonNull Button btnUpgrade,
      @NonNull Button btnWebLocal, @NonNull Button btnZh, @NonNull Button button,
      @NonNull RecyclerView rvList, @NonNull Toolbar toolbar, @NonNull TextView tvNetworkStatus) {
    this.rootView = rootView;
    this.btnBuglyUpgrade = btnBuglyUpgrade;
    this.btnCamera = btnCamera;
    this.btnCrash = btnCrash;
    this.btnDown = btnDown;
    this.btnEn = btnEn;
    this.btnImagePicker = btnImagePicker;
    this.btnPermission = btnPermission;
    this.btnQr = btnQr;
    this.btnStatusbar1 = btnStatusbar1;
    this.btnText = btnText;
    this.btnUi = btnUi;
    this.btnUpgrade = btnUpgrade;
    this.btnWebLocal = btnWebLocal;
    this.btnZh = btnZh;
    this.button = button;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvNetworkStatus = tvNetworkStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatabindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatabindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, where parent only supplies the layout
    // params. The manual addView below does the attaching, so bind gets the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_databinding, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatabindingBinding bind(@NonNull View rootView) {
    // Each step assigns id before calling findViewById. When a check breaks out of the labelled
    // block, id still holds the id that failed, and the code after the block can report it.
    int id;
    missingId: {
      // Ids are snake_case here while fields are camelCase, for example btn_statusbar_1 is stored
      // in btnStatusbar1.
      id = R.id.btn_bugly_upgrade;
      Button btnBuglyUpgrade = rootView.findViewById(id);
      if (btnBuglyUpgrade == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      Button btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_crash;
      Button btnCrash = rootView.findViewById(id);
      if (btnCrash == null) {
        break missingId;
      }

      id = R.id.btn_down;
      Button btnDown = rootView.findViewById(id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_en;
      Button btnEn = rootView.findViewById(id);
      if (btnEn == null) {
        break missingId;
      }

      id = R.id.btn_image_picker;
      Button btnImagePicker = rootView.findViewById(id);
      if (btnImagePicker == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      Button btnPermission = rootView.findViewById(id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btn_qr;
      Button btnQr = rootView.findViewById(id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.btn_statusbar_1;
      Button btnStatusbar1 = rootView.findViewById(id);
      if (btnStatusbar1 == null) {
        break missingId;
      }

      id = R.id.btn_text;
      Button btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_ui;
      Button btnUi = rootView.findViewById(id);
      if (btnUi == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      Button btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.btn_web_local;
      Button btnWebLocal = rootView.findViewById(id);
      if (btnWebLocal == null) {
        break missingId;
      }

      id = R.id.btn_zh;
      Button btnZh = rootView.findViewById(id);
      if (btnZh == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // This is com.landavan.lib_widget.Toolbar. A view with this id of any other type fails the
      // implicit cast with ClassCastException, not the null check.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_network_status;
      TextView tvNetworkStatus = rootView.findViewById(id);
      if (tvNetworkStatus == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentDatabindingBinding((LinearLayout) rootView, btnBuglyUpgrade, btnCamera,
          btnCrash, btnDown, btnEn, btnImagePicker, btnPermission, btnQr, btnStatusbar1, btnText,
          btnUi, btnUpgrade, btnWebLocal, btnZh, button, rvList, toolbar, tvNetworkStatus);
    }
    // Example: a layout without tv_network_status passes the first seventeen checks and breaks
    // with id equal to R.id.tv_network_status. It then throws with that resource name, such as
    // package:id/tv_network_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
