/*
 * Wraps the activity_all_team layout in an object whose public final fields hold each required
 * view, so callers reach them without repeated lookups. Both inflate methods end in bind, and a
 * caller with an already inflated tree can call bind directly. bind looks the views up in a fixed
 * order and builds the nested binding for the included empty-state block along the way. It calls
 * the private constructor only after every lookup succeeds. The first missing view stops the
 * search and is reported by its resource name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAllTeamBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; bind casts the supplied view to
   * ConstraintLayout, so the layout's root element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardManager;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Guideline guidelineDecor;

  @NonNull
  public final ShapeableImageView ivManagerAvatar;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ImageView ivTeamCardBg;

  /**
   * Holds a nested binding rather than a bare View, so the children of the included empty-team
   * block are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutEmptyTeamBinding layoutEmpty;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTeamStats;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final Spinner spinnerUserType;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDirectCount;

  @NonNull
  public final TextView tvIndirectCount;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvManagerId;

  @NonNull
  public final TextView tvManagerName;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvZhi;

  @NonNull
  public final TextView tvjian;

  /**
   * Only bind calls this private constructor, and only after every lookup returned a view, so no
   * field of an instance is null.
   */
  private ActivityAllTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardManager, @NonNull EditText etSearch,
      @NonNull Guideline guidelineDecor, @NonNull ShapeableImageView ivManagerAvatar,
      @NonNull ImageView ivPageBg, @NonNull ImageView ivTeamCardBg,
      @NonNull LayoutEmptyTeamBinding layoutEmpty, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTeamStats, @NonNull Toolbar mToolbar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMembers,
      @NonNull Spinner spinnerUserType, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDirectCount, @NonNull TextView tvIndirectCount,
      @NonNull TextView tvJoinTime, @NonNull TextView tvManagerId, @NonNull TextView tvManagerName,
      @NonNull TextView tvTotalCount, @NonNull TextView tvZhi, @NonNull TextView tvjian) {
    this.rootView = rootView;
    this.cardManager = cardManager;
    this.etSearch = etSearch;
    this.guidelineDecor = guidelineDecor;
    this.ivManagerAvatar = ivManagerAvatar;
    this.ivPageBg = ivPageBg;
    this.ivTeamCardBg = ivTeamCardBg;
    this.layoutEmpty = layoutEmpty;
    this.llSearch = llSearch;
    this.llTeamStats = llTeamStats;
    this.mToolbar = mToolbar;
    this.refreshLayout = refreshLayout;
    this.rvMembers = rvMembers;
    this.spinnerUserType = spinnerUserType;
    this.tabLayout = tabLayout;
    this.tvDirectCount = tvDirectCount;
    this.tvIndirectCount = tvIndirectCount;
    this.tvJoinTime = tvJoinTime;
    this.tvManagerId = tvManagerId;
    this.tvManagerName = tvManagerName;
    this.tvTotalCount = tvTotalCount;
    this.tvZhi = tvZhi;
    this.tvjian = tvjian;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached until the caller adds getRoot()
    // to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the add happens only in the branch below.
    // When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_all_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump past the return to the error path. id
    // is set before each findViewById, so on a jump it holds the id that failed.
    missingId: {
      id = R.id.cardManager;
      // findViewById searches rootView and its descendants, so rootView must be the root of this
      // layout, not a sibling or child of it.
      ConstraintLayout cardManager = rootView.findViewById(id);
      if (cardManager == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.guidelineDecor;
      Guideline guidelineDecor = rootView.findViewById(id);
      if (guidelineDecor == null) {
        break missingId;
      }

      id = R.id.ivManagerAvatar;
      ShapeableImageView ivManagerAvatar = rootView.findViewById(id);
      if (ivManagerAvatar == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.ivTeamCardBg;
      ImageView ivTeamCardBg = rootView.findViewById(id);
      if (ivTeamCardBg == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      // The included block is found as a plain View and handed to LayoutEmptyTeamBinding.bind in
      // the middle of the sequence. Anything that nested call throws surfaces before the later
      // lookups run.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutEmptyTeamBinding binding_layoutEmpty = LayoutEmptyTeamBinding.bind(layoutEmpty);

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llTeamStats;
      LinearLayout llTeamStats = rootView.findViewById(id);
      if (llTeamStats == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView rvMembers = rootView.findViewById(id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.spinnerUserType;
      Spinner spinnerUserType = rootView.findViewById(id);
      if (spinnerUserType == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDirectCount;
      TextView tvDirectCount = rootView.findViewById(id);
      if (tvDirectCount == null) {
        break missingId;
      }

      id = R.id.tvIndirectCount;
      TextView tvIndirectCount = rootView.findViewById(id);
      if (tvIndirectCount == null) {
        break missingId;
      }

      id = R.id.tvJoinTime;
      TextView tvJoinTime = rootView.findViewById(id);
      if (tvJoinTime == null) {
        break missingId;
      }

      id = R.id.tvManagerId;
      TextView tvManagerId = rootView.findViewById(id);
      if (tvManagerId == null) {
        break missingId;
      }

      id = R.id.tvManagerName;
      TextView tvManagerName = rootView.findViewById(id);
      if (tvManagerName == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvZhi;
      TextView tvZhi = rootView.findViewById(id);
      if (tvZhi == null) {
        break missingId;
      }

      id = R.id.tvjian;
      TextView tvjian = rootView.findViewById(id);
      if (tvjian == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast still throws
      // ClassCastException if the supplied view is not a ConstraintLayout.
      return new ActivityAllTeamBinding((ConstraintLayout) rootView, cardManager, etSearch,
          guidelineDecor, ivManagerAvatar, ivPageBg, ivTeamCardBg, binding_layoutEmpty, llSearch,
          llTeamStats, mToolbar, refreshLayout, rvMembers, spinnerUserType, tabLayout,
          tvDirectCount, tvIndirectCount, tvJoinTime, tvManagerId, tvManagerName, tvTotalCount,
          tvZhi, tvjian);
    }
    // Example: if tvJoinTime is absent, id equals R.id.tvJoinTime here, and getResourceName yields
    // a name of the form package:id/tvJoinTime, which ends the message. Only the first missing id
    // in lookup order is reported, even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
