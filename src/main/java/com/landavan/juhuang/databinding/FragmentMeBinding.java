/*
 * Binds the views of the fragment_me layout to typed fields so code can reach them without
 * repeated lookups. A caller either uses inflate, which inflates R.layout.fragment_me, optionally
 * adds it to a parent and passes the result to bind, or calls bind directly on a view inflated
 * elsewhere. bind looks up each required child by its R.id, stops and throws at the first one that
 * is absent, and only when all are found passes them to the private constructor, which stores them
 * in final fields. From then on getRoot returns the layout's root ConstraintLayout, the view a
 * host attaches or returns as its content.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.itheima.roundedimageview.RoundedImageView;
import com.landavan.juhuang.R;

/**
 * 我的/个人中心页面根布局的视图绑定。
 * 对应 layout: {@code fragment_me}。
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * The root view handed to bind, kept as a ConstraintLayout because bind casts it to that type
   * before construction; getRoot returns this same object, so the binding and the view hierarchy
   * it describes share one lifetime.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, not as a Button, so only View and ViewGroup methods are available on it
   * without a cast; the btn prefix says nothing about the widget class, and the same holds for the
   * other btn fields below, which are a ConstraintLayout, a TextView and a FrameLayout.
   */
  @NonNull
  public final LinearLayout btnCommissionWithdraw;

  @NonNull
  public final LinearLayout btnRewardWithdraw;

  @NonNull
  public final ConstraintLayout btnUpgrade;

  @NonNull
  public final TextView btnWithdrawBalance;

  /**
   * A FrameLayout with its own id, separate from btnWithdrawCoins01 below, which is a TextView;
   * both must be present in the layout, and changing one does not affect the other.
   */
  @NonNull
  public final FrameLayout btnWithdrawCoins;

  @NonNull
  public final TextView btnWithdrawCoins01;

  @NonNull
  public final ConstraintLayout cardAssetArea;

  @NonNull
  public final ConstraintLayout cardFunctionBg;

  @NonNull
  public final FrameLayout cardMemberCenter;

  @NonNull
  public final ConstraintLayout cardToolsBg;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final FrameLayout flVip;

  /**
   * Declared as LinearLayout although the name starts with gl, so any code that adds or arranges
   * children here works through LinearLayout and its orientation, not through a grid type.
   */
  @NonNull
  public final LinearLayout glFunctions;

  @NonNull
  public final LinearLayout glTools;

  /**
   * Typed with the RoundedImageView class from the com.itheima.roundedimageview package, so
   * callers get that class's API directly; if the layout declared a different view class at this
   * id, the typed assignment in bind would fail with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBusinessSchool;

  @NonNull
  public final ImageView ivCoinCardBg;

  @NonNull
  public final ImageView ivCoinStack;

  @NonNull
  public final ImageView ivCommissionWithdraw;

  @NonNull
  public final ImageView ivCommissionWithdrawBg;

  @NonNull
  public final ImageView ivContactService;

  @NonNull
  public final ImageView ivCopyId;

  @NonNull
  public final ImageView ivEarningDetails;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivMeBackDecor;

  @NonNull
  public final ImageView ivMePageBg;

  @NonNull
  public final ImageView ivMyFans;

  @NonNull
  public final ImageView ivMyPrizes;

  @NonNull
  public final ImageView ivMySettings;

  @NonNull
  public final ImageView ivNoticeArrow;

  @NonNull
  public final ImageView ivNoticeBg;

  @NonNull
  public final ImageView ivPlayGroup;

  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivPromoteNow;

  @NonNull
  public final ImageView ivPromotionData;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRewardWithdraw;

  @NonNull
  public final ImageView ivRewardWithdrawBg;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivUserAgreement;

  @NonNull
  public final ImageView ivVipArrow;

  @NonNull
  public final ImageView ivVipCrown;

  @NonNull
  public final ImageView ivVipDivider;

  @NonNull
  public final ImageView ivWalletIcon;

  @NonNull
  public final ImageView ivWithdrawCoinsBg;

  @NonNull
  public final ImageView ivWithdrawalDetails;

  @NonNull
  public final LinearLayout layoutCoinAmount;

  @NonNull
  public final FrameLayout layoutToolsHeader;

  /**
   * Bound from the id linear_yitui; the field name is that id converted to camel case, so
   * searching the layout for linearYitui finds nothing and the snake-case id must be used there.
   */
  @NonNull
  public final LinearLayout linearYitui;

  /**
   * 师徒计划
   */
  @NonNull
  public final LinearLayout linerShitu;

  @NonNull
  public final FrameLayout llAssetHeader;

  @NonNull
  public final ConstraintLayout llAssetInfo;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llBusinessSchool;

  @NonNull
  public final ConstraintLayout llCoin;

  /**
   * A LinearLayout bound to its own id llCoin01, distinct from the ConstraintLayout llCoin above;
   * the two share a name stem but are independent views with different types.
   */
  @NonNull
  public final LinearLayout llCoin01;

  @NonNull
  public final ConstraintLayout llCommissionRow;

  @NonNull
  public final LinearLayout llCommissionWithdraw;

  @NonNull
  public final LinearLayout llContactService;

  @NonNull
  public final LinearLayout llEarningDetails;

  /**
   * Required like every other field: bind fails if this id is absent, even when the view is
   * hidden, because a view set to GONE or INVISIBLE still exists in the hierarchy and is still
   * found by findViewById; only removing the id from the layout makes the lookup fail.
   */
  @NonNull
  public final LinearLayout llHiddenCompat;

  @NonNull
  public final LinearLayout llInviteEntry;

  @NonNull
  public final LinearLayout llMyFans;

  @NonNull
  public final LinearLayout llMyPrizes;

  @NonNull
  public final LinearLayout llMySettings;

  @NonNull
  public final ConstraintLayout llNotice;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llPromoteNow;

  @NonNull
  public final LinearLayout llPromotionData;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final ConstraintLayout llRewardRow;

  @NonNull
  public final LinearLayout llRewardWithdraw;

  @NonNull
  public final LinearLayout llShangwu;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final LinearLayout llTopActions;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final LinearLayout llWithdrawalDetails;

  /**
   * The NestedScrollView of this page; views nested inside it are still found through the root in
   * bind, because findViewById searches the whole subtree, not only direct children.
   */
  @NonNull
  public final NestedScrollView nestedScrollMe;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvBusinessSchool;

  /**
   * One of three separate TextViews, tvCoinAmount, tvCoinAmount01 and tvCoinAmount02, each with
   * its own id; setting text on one does not update the others, so code that shows a coin amount
   * must write to each view it wants changed.
   */
  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvCoinAmount01;

  @NonNull
  public final TextView tvCoinAmount02;

  @NonNull
  public final TextView tvCommissionBalance;

  @NonNull
  public final TextView tvCommissionBalanceCny;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvMyAssets;

  @NonNull
  public final TextView tvMyTools;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeMain;

  @NonNull
  public final TextView tvRewardBalance;

  @NonNull
  public final TextView tvRewardBalanceCny;

  @NonNull
  public final TextView tvSendToWallet;

  @NonNull
  public final TextView tvTeacherId;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgradeInfo;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipCenterDesc;

  @NonNull
  public final TextView tvVipCenterTitle;

  /**
   * An ImageView despite the view prefix in its name, so image methods such as setImageResource
   * are available on it without a cast.
   */
  @NonNull
  public final ImageView viewTopBg;

  @NonNull
  public final LinearLayout zhikeBannerContainer;

  /**
   * Private, so bind is the only path that creates an instance; every argument has already been
   * checked non-null there. Arguments are positional and many neighbours share a type, so swapping
   * two ImageView or TextView arguments would still compile and silently bind the wrong views.
   * Adding a view means adding a field, a parameter, an assignment and a matching argument in
   * bind, all in the same position.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCommissionWithdraw, @NonNull LinearLayout btnRewardWithdraw,
      @NonNull ConstraintLayout btnUpgrade, @NonNull TextView btnWithdrawBalance,
      @NonNull FrameLayout btnWithdrawCoins, @NonNull TextView btnWithdrawCoins01,
      @NonNull ConstraintLayout cardAssetArea, @NonNull ConstraintLayout cardFunctionBg,
      @NonNull FrameLayout cardMemberCenter, @NonNull ConstraintLayout cardToolsBg,
      @NonNull FrameLayout flMessage, @NonNull FrameLayout flVip, @NonNull LinearLayout glFunctions,
      @NonNull LinearLayout glTools, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBusinessSchool, @NonNull ImageView ivCoinCardBg,
      @NonNull ImageView ivCoinStack, @NonNull ImageView ivCommissionWithdraw,
      @NonNull ImageView ivCommissionWithdrawBg, @NonNull ImageView ivContactService,
      @NonNull ImageView ivCopyId, @NonNull ImageView ivEarningDetails, @NonNull ImageView ivEye,
      @NonNull ImageView ivMeBackDecor, @NonNull ImageView ivMePageBg, @NonNull ImageView ivMyFans,
      @NonNull ImageView ivMyPrizes, @NonNull ImageView ivMySettings, @NonNull ImageView ivNoticeArrow,
      @NonNull ImageView ivNoticeBg, @NonNull ImageView ivPlayGroup,
      @NonNull ImageView ivPrivacyPolicy, @NonNull ImageView ivPromoteNow,
      @NonNull ImageView ivPromotionData, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivRewardWithdraw, @NonNull ImageView ivRewardWithdrawBg,
      @NonNull ImageView ivSignIn, @NonNull ImageView ivSpeaker, @NonNull ImageView ivUserAgreement,
      @NonNull ImageView ivVipArrow, @NonNull ImageView ivVipCrown, @NonNull ImageView ivVipDivider,
      @NonNull ImageView ivWalletIcon, @NonNull ImageView ivWithdrawCoinsBg,
      @NonNull ImageView ivWithdrawalDetails, @NonNull LinearLayout layoutCoinAmount,
      @NonNull FrameLayout layoutToolsHeader, @NonNull LinearLayout linearYitui,
      @NonNull LinearLayout linerShitu, @NonNull FrameLayout llAssetHeader,
      @NonNull ConstraintLayout llAssetInfo, @NonNull LinearLayout llBalance,
      @NonNull LinearLayout llBusinessSchool, @NonNull ConstraintLayout llCoin,
      @NonNull LinearLayout llCoin01, @NonNull ConstraintLayout llCommissionRow,
      @NonNull LinearLayout llCommissionWithdraw, @NonNull LinearLayout llContactService,
      @NonNull LinearLayout llEarningDetails, @NonNull LinearLayout llHiddenCompat,
      @NonNull LinearLayout llInviteEntry, @NonNull LinearLayout llMyFans,
      @NonNull LinearLayout llMyPrizes, @NonNull LinearLayout llMySettings,
      @NonNull ConstraintLayout llNotice, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llPromoteNow, @NonNull LinearLayout llPromotionData,
      @NonNull LinearLayout llQuestion, @NonNull ConstraintLayout llRewardRow,
      @NonNull LinearLayout llRewardWithdraw, @NonNull LinearLayout llShangwu,
      @NonNull LinearLayout llSignIn, @NonNull LinearLayout llTopActions,
      @NonNull LinearLayout llUserAgreement, @NonNull LinearLayout llWithdrawalDetails,
      @NonNull NestedScrollView nestedScrollMe, @NonNull ConstraintLayout topContainer,
      @NonNull TextView tvBalanceAmount, @NonNull TextView tvBusinessSchool,
      @NonNull TextView tvCoinAmount, @NonNull TextView tvCoinAmount01,
      @NonNull TextView tvCoinAmount02, @NonNull TextView tvCommissionBalance,
      @NonNull TextView tvCommissionBalanceCny, @NonNull TextView tvMemberId,
      @NonNull TextView tvMyAssets, @NonNull TextView tvMyTools, @NonNull TextView tvNotice,
      @NonNull TextView tvNoticeMain, @NonNull TextView tvRewardBalance,
      @NonNull TextView tvRewardBalanceCny, @NonNull TextView tvSendToWallet,
      @NonNull TextView tvTeacherId, @NonNull TextView tvTitle, @NonNull TextView tvUpgradeInfo,
      @NonNull TextView tvUserType, @NonNull TextView tvUsername, @NonNull TextView tvVip,
      @NonNull TextView tvVipCenterDesc, @NonNull TextView tvVipCenterTitle,
      @NonNull ImageView viewTopBg, @NonNull LinearLayout zhikeBannerContainer) {
    // Each field is final and set exactly once here, so the bound views never change for the life
    // of this object; a fresh layout needs a fresh binding from inflate or bind.
    this.rootView = rootView;
    this.btnCommissionWithdraw = btnCommissionWithdraw;
    this.btnRewardWithdraw = btnRewardWithdraw;
    this.btnUpgrade = btnUpgrade;
    this.btnWithdrawBalance = btnWithdrawBalance;
    this.btnWithdrawCoins = btnWithdrawCoins;
    this.btnWithdrawCoins01 = btnWithdrawCoins01;
    this.cardAssetArea = cardAssetArea;
    this.cardFunctionBg = cardFunctionBg;
    this.cardMemberCenter = cardMemberCenter;
    this.cardToolsBg = cardToolsBg;
    this.flMessage = flMessage;
    this.flVip = flVip;
    this.glFunctions = glFunctions;
    this.glTools = glTools;
    this.ivAvatar = ivAvatar;
    this.ivBusinessSchool = ivBusinessSchool;
    this.ivCoinCardBg = ivCoinCardBg;
    this.ivCoinStack = ivCoinStack;
    this.ivCommissionWithdraw = ivCommissionWithdraw;
    this.ivCommissionWithdrawBg = ivCommissionWithdrawBg;
    this.ivContactService = ivContactService;
    this.ivCopyId = ivCopyId;
    this.ivEarningDetails = ivEarningDetails;
    this.ivEye = ivEye;
    this.ivMeBackDecor = ivMeBackDecor;
    this.ivMePageBg = ivMePageBg;
    this.ivMyFans = ivMyFans;
    this.ivMyPrizes = ivMyPrizes;
    this.ivMySettings = ivMySettings;
    this.ivNoticeArrow = ivNoticeArrow;
    this.ivNoticeBg = ivNoticeBg;
    this.ivPlayGroup = ivPlayGroup;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivPromoteNow = ivPromoteNow;
    this.ivPromotionData = ivPromotionData;
    this.ivQuestion = ivQuestion;
    this.ivRewardWithdraw = ivRewardWithdraw;
    this.ivRewardWithdrawBg = ivRewardWithdrawBg;
    this.ivSignIn = ivSignIn;
    this.ivSpeaker = ivSpeaker;
    this.ivUserAgreement = ivUserAgreement;
    this.ivVipArrow = ivVipArrow;
    this.ivVipCrown = ivVipCrown;
    this.ivVipDivider = ivVipDivider;
    this.ivWalletIcon = ivWalletIcon;
    this.ivWithdrawCoinsBg = ivWithdrawCoinsBg;
    this.ivWithdrawalDetails = ivWithdrawalDetails;
    this.layoutCoinAmount = layoutCoinAmount;
    this.layoutToolsHeader = layoutToolsHeader;
    this.linearYitui = linearYitui;
    this.linerShitu = linerShitu;
    this.llAssetHeader = llAssetHeader;
    this.llAssetInfo = llAssetInfo;
    this.llBalance = llBalance;
    this.llBusinessSchool = llBusinessSchool;
    this.llCoin = llCoin;
    this.llCoin01 = llCoin01;
    this.llCommissionRow = llCommissionRow;
    this.llCommissionWithdraw = llCommissionWithdraw;
    this.llContactService = llContactService;
    this.llEarningDetails = llEarningDetails;
    this.llHiddenCompat = llHiddenCompat;
    this.llInviteEntry = llInviteEntry;
    this.llMyFans = llMyFans;
    this.llMyPrizes = llMyPrizes;
    this.llMySettings = llMySettings;
    this.llNotice = llNotice;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llPromoteNow = llPromoteNow;
    this.llPromotionData = llPromotionData;
    this.llQuestion = llQuestion;
    this.llRewardRow = llRewardRow;
    this.llRewardWithdraw = llRewardWithdraw;
    this.llShangwu = llShangwu;
    this.llSignIn = llSignIn;
    this.llTopActions = llTopActions;
    this.llUserAgreement = llUserAgreement;
    this.llWithdrawalDetails = llWithdrawalDetails;
    this.nestedScrollMe = nestedScrollMe;
    this.topContainer = topContainer;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBusinessSchool = tvBusinessSchool;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinAmount01 = tvCoinAmount01;
    this.tvCoinAmount02 = tvCoinAmount02;
    this.tvCommissionBalance = tvCommissionBalance;
    this.tvCommissionBalanceCny = tvCommissionBalanceCny;
    this.tvMemberId = tvMemberId;
    this.tvMyAssets = tvMyAssets;
    this.tvMyTools = tvMyTools;
    this.tvNotice = tvNotice;
    this.tvNoticeMain = tvNoticeMain;
    this.tvRewardBalance = tvRewardBalance;
    this.tvRewardBalanceCny = tvRewardBalanceCny;
    this.tvSendToWallet = tvSendToWallet;
    this.tvTeacherId = tvTeacherId;
    this.tvTitle = tvTitle;
    this.tvUpgradeInfo = tvUpgradeInfo;
    this.tvUserType = tvUserType;
    this.tvUsername = tvUsername;
    this.tvVip = tvVip;
    this.tvVipCenterDesc = tvVipCenterDesc;
    this.tvVipCenterTitle = tvVipCenterTitle;
    this.viewTopBg = viewTopBg;
    this.zhikeBannerContainer = zhikeBannerContainer;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes a null parent and false; with no parent, LayoutInflater cannot build
   * LayoutParams for the root, so the layout_ attributes on the root element are not applied until
   * a parent later assigns params.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_me and returns its binding; when attachToParent is true the caller must pass
   * a non-null parent, since the method adds the root to it directly.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller wants attachment, because with
    // true LayoutInflater returns the parent instead of the inflated root, and bind needs the root
    // itself; the parent is still passed so the root's layout_ attributes become LayoutParams for
    // that parent type.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // Attachment happens here, after inflation, so the returned binding always wraps the layout
    // root whether or not it was added; for example, inflate(inflater, container, true) adds the
    // root to container and still binds the root, not container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so inflate and bind share the same checks and the same
    // missing-view exception.
    return bind(root);
  }

  /**
   * Binds an already inflated fragment_me hierarchy; rootView must be that layout's root, since it
   * is cast to ConstraintLayout before construction. On success it returns a new binding with
   * every field set; the first required view that cannot be found stops the method with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw at its end. The local id always holds the id just tried, so the message names the
    // first missing view: if btnRewardWithdraw were absent, the break leaves id equal to
    // R.id.btnRewardWithdraw, and none of the later lookups run.
    missingId: {
      // Lookups run in field-name order, not in layout order; that order only decides which id is
      // reported when several are missing, because the first missing one in this sequence wins.
      id = R.id.btnCommissionWithdraw;
      // findViewById searches rootView and all of its descendants and returns the first match, so
      // if the layout reuses an id, the first view found in that search is the one bound here.
      LinearLayout btnCommissionWithdraw = rootView.findViewById(id);
      if (btnCommissionWithdraw == null) {
        break missingId;
      }

      id = R.id.btnRewardWithdraw;
      LinearLayout btnRewardWithdraw = rootView.findViewById(id);
      if (btnRewardWithdraw == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      ConstraintLayout btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.btnWithdrawBalance;
      TextView btnWithdrawBalance = rootView.findViewById(id);
      if (btnWithdrawBalance == null) {
        break missingId;
      }

      id = R.id.btnWithdrawCoins;
      FrameLayout btnWithdrawCoins = rootView.findViewById(id);
      if (btnWithdrawCoins == null) {
        break missingId;
      }

      id = R.id.btnWithdrawCoins01;
      TextView btnWithdrawCoins01 = rootView.findViewById(id);
      if (btnWithdrawCoins01 == null) {
        break missingId;
      }

      id = R.id.cardAssetArea;
      ConstraintLayout cardAssetArea = rootView.findViewById(id);
      if (cardAssetArea == null) {
        break missingId;
      }

      id = R.id.cardFunctionBg;
      ConstraintLayout cardFunctionBg = rootView.findViewById(id);
      if (cardFunctionBg == null) {
        break missingId;
      }

      id = R.id.cardMemberCenter;
      FrameLayout cardMemberCenter = rootView.findViewById(id);
      if (cardMemberCenter == null) {
        break missingId;
      }

      id = R.id.cardToolsBg;
      ConstraintLayout cardToolsBg = rootView.findViewById(id);
      if (cardToolsBg == null) {
        break missingId;
      }

      id = R.id.flMessage;
      FrameLayout flMessage = rootView.findViewById(id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.flVip;
      FrameLayout flVip = rootView.findViewById(id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.glFunctions;
      LinearLayout glFunctions = rootView.findViewById(id);
      if (glFunctions == null) {
        break missingId;
      }

      id = R.id.glTools;
      LinearLayout glTools = rootView.findViewById(id);
      if (glTools == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The generic findViewById result is cast to RoundedImageView at this assignment, so a view
      // of another class at R.id.ivAvatar throws ClassCastException here rather than reaching the
      // missing-id path below.
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBusinessSchool;
      ImageView ivBusinessSchool = rootView.findViewById(id);
      if (ivBusinessSchool == null) {
        break missingId;
      }

      id = R.id.ivCoinCardBg;
      ImageView ivCoinCardBg = rootView.findViewById(id);
      if (ivCoinCardBg == null) {
        break missingId;
      }

      id = R.id.ivCoinStack;
      ImageView ivCoinStack = rootView.findViewById(id);
      if (ivCoinStack == null) {
        break missingId;
      }

      id = R.id.ivCommissionWithdraw;
      ImageView ivCommissionWithdraw = rootView.findViewById(id);
      if (ivCommissionWithdraw == null) {
        break missingId;
      }

      id = R.id.ivCommissionWithdrawBg;
      ImageView ivCommissionWithdrawBg = rootView.findViewById(id);
      if (ivCommissionWithdrawBg == null) {
        break missingId;
      }

      id = R.id.ivContactService;
      ImageView ivContactService = rootView.findViewById(id);
      if (ivContactService == null) {
        break missingId;
      }

      id = R.id.ivCopyId;
      ImageView ivCopyId = rootView.findViewById(id);
      if (ivCopyId == null) {
        break missingId;
      }

      id = R.id.ivEarningDetails;
      ImageView ivEarningDetails = rootView.findViewById(id);
      if (ivEarningDetails == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ivMeBackDecor;
      ImageView ivMeBackDecor = rootView.findViewById(id);
      if (ivMeBackDecor == null) {
        break missingId;
      }

      id = R.id.ivMePageBg;
      ImageView ivMePageBg = rootView.findViewById(id);
      if (ivMePageBg == null) {
        break missingId;
      }

      id = R.id.ivMyFans;
      ImageView ivMyFans = rootView.findViewById(id);
      if (ivMyFans == null) {
        break missingId;
      }

      id = R.id.ivMyPrizes;
      ImageView ivMyPrizes = rootView.findViewById(id);
      if (ivMyPrizes == null) {
        break missingId;
      }

      id = R.id.ivMySettings;
      ImageView ivMySettings = rootView.findViewById(id);
      if (ivMySettings == null) {
        break missingId;
      }

      id = R.id.ivNoticeArrow;
      ImageView ivNoticeArrow = rootView.findViewById(id);
      if (ivNoticeArrow == null) {
        break missingId;
      }

      id = R.id.ivNoticeBg;
      ImageView ivNoticeBg = rootView.findViewById(id);
      if (ivNoticeBg == null) {
        break missingId;
      }

      id = R.id.ivPlayGroup;
      ImageView ivPlayGroup = rootView.findViewById(id);
      if (ivPlayGroup == null) {
        break missingId;
      }

      id = R.id.ivPrivacyPolicy;
      ImageView ivPrivacyPolicy = rootView.findViewById(id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ivPromoteNow;
      ImageView ivPromoteNow = rootView.findViewById(id);
      if (ivPromoteNow == null) {
        break missingId;
      }

      id = R.id.ivPromotionData;
      ImageView ivPromotionData = rootView.findViewById(id);
      if (ivPromotionData == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivRewardWithdraw;
      ImageView ivRewardWithdraw = rootView.findViewById(id);
      if (ivRewardWithdraw == null) {
        break missingId;
      }

      id = R.id.ivRewardWithdrawBg;
      ImageView ivRewardWithdrawBg = rootView.findViewById(id);
      if (ivRewardWithdrawBg == null) {
        break missingId;
      }

      id = R.id.ivSignIn;
      ImageView ivSignIn = rootView.findViewById(id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      ImageView ivSpeaker = rootView.findViewById(id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.ivUserAgreement;
      ImageView ivUserAgreement = rootView.findViewById(id);
      if (ivUserAgreement == null) {
        break missingId;
      }

      id = R.id.ivVipArrow;
      ImageView ivVipArrow = rootView.findViewById(id);
      if (ivVipArrow == null) {
        break missingId;
      }

      id = R.id.ivVipCrown;
      ImageView ivVipCrown = rootView.findViewById(id);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.ivVipDivider;
      ImageView ivVipDivider = rootView.findViewById(id);
      if (ivVipDivider == null) {
        break missingId;
      }

      id = R.id.ivWalletIcon;
      ImageView ivWalletIcon = rootView.findViewById(id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.ivWithdrawCoinsBg;
      ImageView ivWithdrawCoinsBg = rootView.findViewById(id);
      if (ivWithdrawCoinsBg == null) {
        break missingId;
      }

      id = R.id.ivWithdrawalDetails;
      ImageView ivWithdrawalDetails = rootView.findViewById(id);
      if (ivWithdrawalDetails == null) {
        break missingId;
      }

      id = R.id.layoutCoinAmount;
      LinearLayout layoutCoinAmount = rootView.findViewById(id);
      if (layoutCoinAmount == null) {
        break missingId;
      }

      id = R.id.layoutToolsHeader;
      FrameLayout layoutToolsHeader = rootView.findViewById(id);
      if (layoutToolsHeader == null) {
        break missingId;
      }

      // Uses the snake-case resource id linear_yitui while the local and the field are camel case;
      // renaming the id in the layout requires changing this line, otherwise R.id.linear_yitui no
      // longer exists.
      id = R.id.linear_yitui;
      LinearLayout linearYitui = rootView.findViewById(id);
      if (linearYitui == null) {
        break missingId;
      }

      id = R.id.linerShitu;
      LinearLayout linerShitu = rootView.findViewById(id);
      if (linerShitu == null) {
        break missingId;
      }

      id = R.id.llAssetHeader;
      FrameLayout llAssetHeader = rootView.findViewById(id);
      if (llAssetHeader == null) {
        break missingId;
      }

      id = R.id.llAssetInfo;
      ConstraintLayout llAssetInfo = rootView.findViewById(id);
      if (llAssetInfo == null) {
        break missingId;
      }

      id = R.id.llBalance;
      LinearLayout llBalance = rootView.findViewById(id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llBusinessSchool;
      LinearLayout llBusinessSchool = rootView.findViewById(id);
      if (llBusinessSchool == null) {
        break missingId;
      }

      id = R.id.llCoin;
      ConstraintLayout llCoin = rootView.findViewById(id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.llCoin01;
      LinearLayout llCoin01 = rootView.findViewById(id);
      if (llCoin01 == null) {
        break missingId;
      }

      id = R.id.llCommissionRow;
      ConstraintLayout llCommissionRow = rootView.findViewById(id);
      if (llCommissionRow == null) {
        break missingId;
      }

      id = R.id.llCommissionWithdraw;
      LinearLayout llCommissionWithdraw = rootView.findViewById(id);
      if (llCommissionWithdraw == null) {
        break missingId;
      }

      id = R.id.llContactService;
      LinearLayout llContactService = rootView.findViewById(id);
      if (llContactService == null) {
        break missingId;
      }

      id = R.id.llEarningDetails;
      LinearLayout llEarningDetails = rootView.findViewById(id);
      if (llEarningDetails == null) {
        break missingId;
      }

      id = R.id.llHiddenCompat;
      // Found like any visible view; visibility does not affect findViewById, so this check passes
      // as long as the id exists somewhere under rootView.
      LinearLayout llHiddenCompat = rootView.findViewById(id);
      if (llHiddenCompat == null) {
        break missingId;
      }

      id = R.id.llInviteEntry;
      LinearLayout llInviteEntry = rootView.findViewById(id);
      if (llInviteEntry == null) {
        break missingId;
      }

      id = R.id.llMyFans;
      LinearLayout llMyFans = rootView.findViewById(id);
      if (llMyFans == null) {
        break missingId;
      }

      id = R.id.llMyPrizes;
      LinearLayout llMyPrizes = rootView.findViewById(id);
      if (llMyPrizes == null) {
        break missingId;
      }

      id = R.id.llMySettings;
      LinearLayout llMySettings = rootView.findViewById(id);
      if (llMySettings == null) {
        break missingId;
      }

      id = R.id.llNotice;
      ConstraintLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = rootView.findViewById(id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llPromoteNow;
      LinearLayout llPromoteNow = rootView.findViewById(id);
      if (llPromoteNow == null) {
        break missingId;
      }

      id = R.id.llPromotionData;
      LinearLayout llPromotionData = rootView.findViewById(id);
      if (llPromotionData == null) {
        break missingId;
      }

      id = R.id.llQuestion;
      LinearLayout llQuestion = rootView.findViewById(id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.llRewardRow;
      ConstraintLayout llRewardRow = rootView.findViewById(id);
      if (llRewardRow == null) {
        break missingId;
      }

      id = R.id.llRewardWithdraw;
      LinearLayout llRewardWithdraw = rootView.findViewById(id);
      if (llRewardWithdraw == null) {
        break missingId;
      }

      id = R.id.llShangwu;
      LinearLayout llShangwu = rootView.findViewById(id);
      if (llShangwu == null) {
        break missingId;
      }

      id = R.id.llSignIn;
      LinearLayout llSignIn = rootView.findViewById(id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.llTopActions;
      LinearLayout llTopActions = rootView.findViewById(id);
      if (llTopActions == null) {
        break missingId;
      }

      id = R.id.llUserAgreement;
      LinearLayout llUserAgreement = rootView.findViewById(id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.llWithdrawalDetails;
      LinearLayout llWithdrawalDetails = rootView.findViewById(id);
      if (llWithdrawalDetails == null) {
        break missingId;
      }

      id = R.id.nestedScrollMe;
      // Views inside the scroll container are still searched from rootView; moving a view into or
      // out of this NestedScrollView does not change whether bind finds it, only removing its id
      // does.
      NestedScrollView nestedScrollMe = rootView.findViewById(id);
      if (nestedScrollMe == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvBalanceAmount;
      TextView tvBalanceAmount = rootView.findViewById(id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvBusinessSchool;
      TextView tvBusinessSchool = rootView.findViewById(id);
      if (tvBusinessSchool == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      TextView tvCoinAmount = rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount01;
      TextView tvCoinAmount01 = rootView.findViewById(id);
      if (tvCoinAmount01 == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount02;
      TextView tvCoinAmount02 = rootView.findViewById(id);
      if (tvCoinAmount02 == null) {
        break missingId;
      }

      id = R.id.tvCommissionBalance;
      TextView tvCommissionBalance = rootView.findViewById(id);
      if (tvCommissionBalance == null) {
        break missingId;
      }

      id = R.id.tvCommissionBalanceCny;
      TextView tvCommissionBalanceCny = rootView.findViewById(id);
      if (tvCommissionBalanceCny == null) {
        break missingId;
      }

      id = R.id.tvMemberId;
      TextView tvMemberId = rootView.findViewById(id);
      if (tvMemberId == null) {
        break missingId;
      }

      id = R.id.tvMyAssets;
      TextView tvMyAssets = rootView.findViewById(id);
      if (tvMyAssets == null) {
        break missingId;
      }

      id = R.id.tvMyTools;
      TextView tvMyTools = rootView.findViewById(id);
      if (tvMyTools == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticeMain;
      TextView tvNoticeMain = rootView.findViewById(id);
      if (tvNoticeMain == null) {
        break missingId;
      }

      id = R.id.tvRewardBalance;
      TextView tvRewardBalance = rootView.findViewById(id);
      if (tvRewardBalance == null) {
        break missingId;
      }

      id = R.id.tvRewardBalanceCny;
      TextView tvRewardBalanceCny = rootView.findViewById(id);
      if (tvRewardBalanceCny == null) {
        break missingId;
      }

      id = R.id.tvSendToWallet;
      TextView tvSendToWallet = rootView.findViewById(id);
      if (tvSendToWallet == null) {
        break missingId;
      }

      id = R.id.tvTeacherId;
      TextView tvTeacherId = rootView.findViewById(id);
      if (tvTeacherId == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpgradeInfo;
      TextView tvUpgradeInfo = rootView.findViewById(id);
      if (tvUpgradeInfo == null) {
        break missingId;
      }

      id = R.id.tvUserType;
      TextView tvUserType = rootView.findViewById(id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tvVipCenterDesc;
      TextView tvVipCenterDesc = rootView.findViewById(id);
      if (tvVipCenterDesc == null) {
        break missingId;
      }

      id = R.id.tvVipCenterTitle;
      TextView tvVipCenterTitle = rootView.findViewById(id);
      if (tvVipCenterTitle == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      ImageView viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      id = R.id.zhikeBannerContainer;
      // The last required lookup; reaching the line after it means every id checked above resolved
      // to a non-null view, which is the only way the constructor call below is reached.
      LinearLayout zhikeBannerContainer = rootView.findViewById(id);
      if (zhikeBannerContainer == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a root of any other type throws ClassCastException
      // even after every child was found; the arguments must follow the constructor's parameter
      // order exactly, one local per field.
      return new FragmentMeBinding((ConstraintLayout) rootView, btnCommissionWithdraw,
          btnRewardWithdraw, btnUpgrade, btnWithdrawBalance, btnWithdrawCoins, btnWithdrawCoins01,
          cardAssetArea, cardFunctionBg, cardMemberCenter, cardToolsBg, flMessage, flVip,
          glFunctions, glTools, ivAvatar, ivBusinessSchool, ivCoinCardBg, ivCoinStack,
          ivCommissionWithdraw, ivCommissionWithdrawBg, ivContactService, ivCopyId,
          ivEarningDetails, ivEye, ivMeBackDecor, ivMePageBg, ivMyFans, ivMyPrizes, ivMySettings,
          ivNoticeArrow, ivNoticeBg, ivPlayGroup, ivPrivacyPolicy, ivPromoteNow, ivPromotionData,
          ivQuestion, ivRewardWithdraw, ivRewardWithdrawBg, ivSignIn, ivSpeaker, ivUserAgreement,
          ivVipArrow, ivVipCrown, ivVipDivider, ivWalletIcon, ivWithdrawCoinsBg,
          ivWithdrawalDetails, layoutCoinAmount, layoutToolsHeader, linearYitui, linerShitu,
          llAssetHeader, llAssetInfo, llBalance, llBusinessSchool, llCoin, llCoin01,
          llCommissionRow, llCommissionWithdraw, llContactService, llEarningDetails, llHiddenCompat,
          llInviteEntry, llMyFans, llMyPrizes, llMySettings, llNotice, llPrivacyPolicy,
          llPromoteNow, llPromotionData, llQuestion, llRewardRow, llRewardWithdraw, llShangwu,
          llSignIn, llTopActions, llUserAgreement, llWithdrawalDetails, nestedScrollMe,
          topContainer, tvBalanceAmount, tvBusinessSchool, tvCoinAmount, tvCoinAmount01,
          tvCoinAmount02, tvCommissionBalance, tvCommissionBalanceCny, tvMemberId, tvMyAssets,
          tvMyTools, tvNotice, tvNoticeMain, tvRewardBalance, tvRewardBalanceCny, tvSendToWallet,
          tvTeacherId, tvTitle, tvUpgradeInfo, tvUserType, tvUsername, tvVip, tvVipCenterDesc,
          tvVipCenterTitle, viewTopBg, zhikeBannerContainer);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns that integer into a readable name of the form package:type/entry, so the message shows
    // the id's name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resolved name appended, which matches the @NonNull
    // contract on every field: a binding is never returned with any view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
