/*
 * Gives typed, non-null references to the views of the invite-friends fragment layout, so callers
 * need no lookups of their own. Control runs from inflate to bind to the private constructor.
 * inflate builds the view tree from R.layout.fragment_invite_friends, and bind finds each required
 * id under the root. Only when every id is found does the constructor store the views in final
 * fields. A missing id stops binding with a NullPointerException naming that id, so a returned
 * binding never holds a null view, and getRoot hands back the outer FrameLayout.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.landavan.juhuang.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so getRoot can be used wherever a generic binding is expected; an
 * instance cannot change after construction and keeps strong references to the views it was built
 * from for as long as it is held.
 */
public final class FragmentInviteFriendsBinding implements ViewBinding {
  /**
   * Outermost view of the layout, the same object passed to bind after its cast to FrameLayout; it
   * is private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout btnInvite;

  @NonNull
  public final ConstraintLayout btnJoinGroup;

  /**
   * Bound from R.id.btnyaoqing; like btnInvite and btnJoinGroup it is typed ConstraintLayout
   * rather than Button, so any click handling has to be attached to this container view.
   */
  @NonNull
  public final ConstraintLayout btnyaoqing;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivInviteCommission;

  @NonNull
  public final ImageView ivInviteEditIcon;

  @NonNull
  public final ImageView ivInviteGrowth;

  @NonNull
  public final ImageView ivInviteMentor;

  @NonNull
  public final ImageView ivInvitePlayerGroup;

  @NonNull
  public final ImageView ivInviteRuleIcon;

  @NonNull
  public final ImageView ivInviteTeam;

  @NonNull
  public final ImageView ivInviteWithdraw;

  /**
   * Typed ShapeableImageView from the Material library rather than plain ImageView, so the shape
   * styling that class offers is available through this field.
   */
  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ConstraintLayout layoutActionsCard;

  @NonNull
  public final ConstraintLayout layoutIncomeDetail;

  @NonNull
  public final ConstraintLayout layoutIncomeTitle;

  @NonNull
  public final ConstraintLayout layoutMyInvitations;

  @NonNull
  public final ConstraintLayout layoutMyTeam;

  @NonNull
  public final ConstraintLayout layoutProfileCard;

  @NonNull
  public final ConstraintLayout layoutRecentCard;

  @NonNull
  public final ConstraintLayout layoutScrollContent;

  @NonNull
  public final ConstraintLayout layoutWithdraw;

  @NonNull
  public final ConstraintLayout linearEdit;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * SmartRefreshLayout comes from the scwang smart refresh library; it is looked up like every
   * other view here and must be present in the layout for bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only the RecyclerView itself is bound; nothing in this class sets an adapter or layout manager
   * on it, so that stays with the code using the binding.
   */
  @NonNull
  public final RecyclerView rvRecentUsers;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvIncomeTitle;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteEditLabel;

  @NonNull
  public final TextView tvInviteRuleLabel;

  @NonNull
  public final TextView tvInviteUnlimitedLabel;

  @NonNull
  public final TextView tvMyInvitations;

  @NonNull
  public final TextView tvMyTeam;

  @NonNull
  public final TextView tvRecentTitle;

  /**
   * Despite the tv prefix this is a FrameLayout, so TextView methods such as setText are not
   * available on it; tvSeeMore below is likewise a ConstraintLayout, not a TextView.
   */
  @NonNull
  public final FrameLayout tvRule;

  @NonNull
  public final ConstraintLayout tvSeeMore;

  @NonNull
  public final TextView tvTodayIncome;

  @NonNull
  public final TextView tvTodayInvites;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvTotalInvites;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvViewBenefits;

  @NonNull
  public final TextView tvYesterdayIncome;

  @NonNull
  public final TextView tvYesterdayInvites;

  private FragmentInviteFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout btnInvite, @NonNull ConstraintLayout btnJoinGroup,
      @NonNull ConstraintLayout btnyaoqing, @NonNull ImageView ivBackground,
      @NonNull ImageView ivInviteCommission, @NonNull ImageView ivInviteEditIcon,
      @NonNull ImageView ivInviteGrowth, @NonNull ImageView ivInviteMentor,
      @NonNull ImageView ivInvitePlayerGroup, @NonNull ImageView ivInviteRuleIcon,
      @NonNull ImageView ivInviteTeam, @NonNull ImageView ivInviteWithdraw,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull ConstraintLayout layoutActionsCard,
      @NonNull ConstraintLayout layoutIncomeDetail, @NonNull ConstraintLayout layoutIncomeTitle,
      @NonNull ConstraintLayout layoutMyInvitations, @NonNull ConstraintLayout layoutMyTeam,
      @NonNull ConstraintLayout layoutProfileCard, @NonNull ConstraintLayout layoutRecentCard,
      @NonNull ConstraintLayout layoutScrollContent, @NonNull ConstraintLayout layoutWithdraw,
      @NonNull ConstraintLayout linearEdit, @NonNull NestedScrollView nestedScrollView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecentUsers,
      @NonNull TextView tv5, @NonNull TextView tvIncomeTitle, @NonNull TextView tvInvite,
      @NonNull TextView tvInviteEditLabel, @NonNull TextView tvInviteRuleLabel,
      @NonNull TextView tvInviteUnlimitedLabel, @NonNull TextView tvMyInvitations,
      @NonNull TextView tvMyTeam, @NonNull TextView tvRecentTitle, @NonNull FrameLayout tvRule,
      @NonNull ConstraintLayout tvSeeMore, @NonNull TextView tvTodayIncome,
      @NonNull TextView tvTodayInvites, @NonNull TextView tvTotalIncome,
      @NonNull TextView tvTotalInvites, @NonNull TextView tvUserId, @NonNull TextView tvUserName,
      @NonNull TextView tvViewBenefits, @NonNull TextView tvYesterdayIncome,
      @NonNull TextView tvYesterdayInvites) {
    // Each parameter is stored as given; bind has already rejected nulls, so no view is checked or
    // configured again here.
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.btnJoinGroup = btnJoinGroup;
    this.btnyaoqing = btnyaoqing;
    this.ivBackground = ivBackground;
    this.ivInviteCommission = ivInviteCommission;
    this.ivInviteEditIcon = ivInviteEditIcon;
    this.ivInviteGrowth = ivInviteGrowth;
    this.ivInviteMentor = ivInviteMentor;
    this.ivInvitePlayerGroup = ivInvitePlayerGroup;
    this.ivInviteRuleIcon = ivInviteRuleIcon;
    this.ivInviteTeam = ivInviteTeam;
    this.ivInviteWithdraw = ivInviteWithdraw;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutActionsCard = layoutActionsCard;
    this.layoutIncomeDetail = layoutIncomeDetail;
    this.layoutIncomeTitle = layoutIncomeTitle;
    this.layoutMyInvitations = layoutMyInvitations;
    this.layoutMyTeam = layoutMyTeam;
    this.layoutProfileCard = layoutProfileCard;
    this.layoutRecentCard = layoutRecentCard;
    this.layoutScrollContent = layoutScrollContent;
    this.layoutWithdraw = layoutWithdraw;
    this.linearEdit = linearEdit;
    this.nestedScrollView = nestedScrollView;
    this.refreshLayout = refreshLayout;
    this.rvRecentUsers = rvRecentUsers;
    this.tv5 = tv5;
    this.tvIncomeTitle = tvIncomeTitle;
    this.tvInvite = tvInvite;
    this.tvInviteEditLabel = tvInviteEditLabel;
    this.tvInviteRuleLabel = tvInviteRuleLabel;
    this.tvInviteUnlimitedLabel = tvInviteUnlimitedLabel;
    this.tvMyInvitations = tvMyInvitations;
    this.tvMyTeam = tvMyTeam;
    this.tvRecentTitle = tvRecentTitle;
    this.tvRule = tvRule;
    this.tvSeeMore = tvSeeMore;
    this.tvTodayIncome = tvTodayIncome;
    this.tvTodayInvites = tvTodayInvites;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalInvites = tvTotalInvites;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvViewBenefits = tvViewBenefits;
    this.tvYesterdayIncome = tvYesterdayIncome;
    this.tvYesterdayInvites = tvYesterdayInvites;
  }

  /**
   * Returns the same FrameLayout on every call; the binding never creates or replaces its root
   * after construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes in XML have no container to
    // resolve against and are dropped; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: here parent only supplies layout
    // parameters for the root, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
    // A true flag needs a non-null parent, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the views are found in the same tree whether or not the
    // root was added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a FrameLayout, not only one made by inflate.
   * findViewById searches the root and its descendants, so each id must appear somewhere under
   * rootView, and the first match found is the one taken.
   */
  @NonNull
  public static FragmentInviteFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the error path that follows it, and the
    // only normal exit from the block is the return, so the code after the block runs only when a
    // view is missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only one id is ever reported;
      // with tv5 and tvUserId both absent, the error names tv5 and tvUserId is never checked.
      id = R.id.btnInvite;
      ConstraintLayout btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btnJoinGroup;
      ConstraintLayout btnJoinGroup = rootView.findViewById(id);
      if (btnJoinGroup == null) {
        break missingId;
      }

      id = R.id.btnyaoqing;
      ConstraintLayout btnyaoqing = rootView.findViewById(id);
      if (btnyaoqing == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivInviteCommission;
      ImageView ivInviteCommission = rootView.findViewById(id);
      if (ivInviteCommission == null) {
        break missingId;
      }

      id = R.id.ivInviteEditIcon;
      ImageView ivInviteEditIcon = rootView.findViewById(id);
      if (ivInviteEditIcon == null) {
        break missingId;
      }

      id = R.id.ivInviteGrowth;
      ImageView ivInviteGrowth = rootView.findViewById(id);
      if (ivInviteGrowth == null) {
        break missingId;
      }

      id = R.id.ivInviteMentor;
      ImageView ivInviteMentor = rootView.findViewById(id);
      if (ivInviteMentor == null) {
        break missingId;
      }

      id = R.id.ivInvitePlayerGroup;
      ImageView ivInvitePlayerGroup = rootView.findViewById(id);
      if (ivInvitePlayerGroup == null) {
        break missingId;
      }

      id = R.id.ivInviteRuleIcon;
      ImageView ivInviteRuleIcon = rootView.findViewById(id);
      if (ivInviteRuleIcon == null) {
        break missingId;
      }

      id = R.id.ivInviteTeam;
      ImageView ivInviteTeam = rootView.findViewById(id);
      if (ivInviteTeam == null) {
        break missingId;
      }

      id = R.id.ivInviteWithdraw;
      ImageView ivInviteWithdraw = rootView.findViewById(id);
      if (ivInviteWithdraw == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layoutActionsCard;
      ConstraintLayout layoutActionsCard = rootView.findViewById(id);
      if (layoutActionsCard == null) {
        break missingId;
      }

      id = R.id.layoutIncomeDetail;
      ConstraintLayout layoutIncomeDetail = rootView.findViewById(id);
      if (layoutIncomeDetail == null) {
        break missingId;
      }

      id = R.id.layoutIncomeTitle;
      ConstraintLayout layoutIncomeTitle = rootView.findViewById(id);
      if (layoutIncomeTitle == null) {
        break missingId;
      }

      id = R.id.layoutMyInvitations;
      ConstraintLayout layoutMyInvitations = rootView.findViewById(id);
      if (layoutMyInvitations == null) {
        break missingId;
      }

      id = R.id.layoutMyTeam;
      ConstraintLayout layoutMyTeam = rootView.findViewById(id);
      if (layoutMyTeam == null) {
        break missingId;
      }

      id = R.id.layoutProfileCard;
      ConstraintLayout layoutProfileCard = rootView.findViewById(id);
      if (layoutProfileCard == null) {
        break missingId;
      }

      id = R.id.layoutRecentCard;
      ConstraintLayout layoutRecentCard = rootView.findViewById(id);
      if (layoutRecentCard == null) {
        break missingId;
      }

      id = R.id.layoutScrollContent;
      ConstraintLayout layoutScrollContent = rootView.findViewById(id);
      if (layoutScrollContent == null) {
        break missingId;
      }

      id = R.id.layoutWithdraw;
      ConstraintLayout layoutWithdraw = rootView.findViewById(id);
      if (layoutWithdraw == null) {
        break missingId;
      }

      // The id is linear_edit while the field is linearEdit; search the layout for the snake_case
      // form when tracing this view.
      id = R.id.linear_edit;
      ConstraintLayout linearEdit = rootView.findViewById(id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvRecentUsers;
      RecyclerView rvRecentUsers = rootView.findViewById(id);
      if (rvRecentUsers == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvIncomeTitle;
      TextView tvIncomeTitle = rootView.findViewById(id);
      if (tvIncomeTitle == null) {
        break missingId;
      }

      // Same pattern as linear_edit: the layout id is tv_invite, stored in the camel-case field
      // tvInvite.
      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvInviteEditLabel;
      TextView tvInviteEditLabel = rootView.findViewById(id);
      if (tvInviteEditLabel == null) {
        break missingId;
      }

      id = R.id.tvInviteRuleLabel;
      TextView tvInviteRuleLabel = rootView.findViewById(id);
      if (tvInviteRuleLabel == null) {
        break missingId;
      }

      id = R.id.tvInviteUnlimitedLabel;
      TextView tvInviteUnlimitedLabel = rootView.findViewById(id);
      if (tvInviteUnlimitedLabel == null) {
        break missingId;
      }

      id = R.id.tvMyInvitations;
      TextView tvMyInvitations = rootView.findViewById(id);
      if (tvMyInvitations == null) {
        break missingId;
      }

      id = R.id.tvMyTeam;
      TextView tvMyTeam = rootView.findViewById(id);
      if (tvMyTeam == null) {
        break missingId;
      }

      id = R.id.tvRecentTitle;
      TextView tvRecentTitle = rootView.findViewById(id);
      if (tvRecentTitle == null) {
        break missingId;
      }

      // findViewById's generic result is cast to FrameLayout at this assignment, so a tvRule of
      // another view type in the layout would throw ClassCastException here instead of producing
      // the missing-view error.
      id = R.id.tvRule;
      FrameLayout tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      ConstraintLayout tvSeeMore = rootView.findViewById(id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvTodayIncome;
      TextView tvTodayIncome = rootView.findViewById(id);
      if (tvTodayIncome == null) {
        break missingId;
      }

      id = R.id.tvTodayInvites;
      TextView tvTodayInvites = rootView.findViewById(id);
      if (tvTodayInvites == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      TextView tvTotalIncome = rootView.findViewById(id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tvTotalInvites;
      TextView tvTotalInvites = rootView.findViewById(id);
      if (tvTotalInvites == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvViewBenefits;
      TextView tvViewBenefits = rootView.findViewById(id);
      if (tvViewBenefits == null) {
        break missingId;
      }

      id = R.id.tvYesterdayIncome;
      TextView tvYesterdayIncome = rootView.findViewById(id);
      if (tvYesterdayIncome == null) {
        break missingId;
      }

      id = R.id.tvYesterdayInvites;
      TextView tvYesterdayInvites = rootView.findViewById(id);
      if (tvYesterdayInvites == null) {
        break missingId;
      }

      // Reached only after all 46 lookups succeed. The root itself is cast, not looked up, so a
      // root that is not a FrameLayout throws ClassCastException at this point, even though every
      // child was found.
      return new FragmentInviteFriendsBinding((FrameLayout) rootView, btnInvite, btnJoinGroup,
          btnyaoqing, ivBackground, ivInviteCommission, ivInviteEditIcon, ivInviteGrowth,
          ivInviteMentor, ivInvitePlayerGroup, ivInviteRuleIcon, ivInviteTeam, ivInviteWithdraw,
          ivUserAvatar, layoutActionsCard, layoutIncomeDetail, layoutIncomeTitle,
          layoutMyInvitations, layoutMyTeam, layoutProfileCard, layoutRecentCard,
          layoutScrollContent, layoutWithdraw, linearEdit, nestedScrollView, refreshLayout,
          rvRecentUsers, tv5, tvIncomeTitle, tvInvite, tvInviteEditLabel, tvInviteRuleLabel,
          tvInviteUnlimitedLabel, tvMyInvitations, tvMyTeam, tvRecentTitle, tvRule, tvSeeMore,
          tvTodayIncome, tvTodayInvites, tvTotalIncome, tvTotalInvites, tvUserId, tvUserName,
          tvViewBenefits, tvYesterdayIncome, tvYesterdayInvites);
    }
    // id still holds the value set just before the failed lookup. getResourceName returns the full
    // package:type/entry name, so a missing R.id.tvUserId is reported with id/tvUserId at the end
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to recover from a binding failure must
    // catch that type; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
