/*
 * Binds the views of the activity_withdraw_v2 layout into one object, with a typed, non-null field
 * for each view. Callers either call inflate, which inflates the layout and passes its root to
 * bind, or call bind directly on a root that is already inflated. bind looks up each id in a fixed
 * order. It either builds the object through the private constructor or throws at the first id it
 * cannot find, so an instance exists only when every field was found. The fields are final and set
 * once, and getRoot returns the same root view that bind received.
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

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;

public final class ActivityWithdrawV2Binding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot, which returns it typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final ConstraintLayout cardAlipay;

  @NonNull
  public final ConstraintLayout cardBankCard;

  @NonNull
  public final ConstraintLayout cardWechat;

  @NonNull
  public final ConstraintLayout cardWechatOfficial;

  @NonNull
  public final ImageView ivAlipay;

  /**
   * Found and stored as a TextView despite its prefix, so only TextView calls apply to it, not
   * ImageView ones.
   */
  @NonNull
  public final TextView ivArrowRight;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatOfficial;

  @NonNull
  public final ImageView ivWithdrawHero;

  @NonNull
  public final FrameLayout layoutMarquee;

  @NonNull
  public final ConstraintLayout layoutMyCoins;

  @NonNull
  public final ConstraintLayout layoutWechatBindTip;

  /**
   * Typed as the Toolbar from com.landavan.lib_widget rather than a platform or AndroidX toolbar,
   * so the layout's view with this id must be that class.
   */
  @NonNull
  public final Toolbar mToolbar;

  /**
   * The five RecyclerView fields are only located here; adapters and layout managers must be set
   * by whoever holds the binding before they show anything.
   */
  @NonNull
  public final RecyclerView rvAlipayAmount;

  @NonNull
  public final RecyclerView rvBankCardAmount;

  @NonNull
  public final RecyclerView rvWechatAmount;

  @NonNull
  public final RecyclerView rvWechatOfficialAmount;

  @NonNull
  public final RecyclerView rvWithdrawMarquee;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAlipayBindStatus;

  @NonNull
  public final TextView tvAlipayTitle;

  @NonNull
  public final TextView tvBankCardBindStatus;

  @NonNull
  public final TextView tvBankCardTitle;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvCoinBalance;

  @NonNull
  public final TextView tvMyCoins;

  @NonNull
  public final TextView tvWechatBindStatus;

  @NonNull
  public final TextView tvWechatBindTip;

  @NonNull
  public final TextView tvWechatOfficialBindStatus;

  @NonNull
  public final TextView tvWechatOfficialTitle;

  @NonNull
  public final TextView tvWechatTitle;

  @NonNull
  public final TextView tvWithdrawRecord;

  /**
   * Private, so the only way to get an instance is bind, which has null-checked every argument
   * first. The parameter order must match the argument order of the call in bind, because many
   * neighbours share a type and a swap would still compile.
   */
  private ActivityWithdrawV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnWithdraw,
      @NonNull ConstraintLayout cardAlipay, @NonNull ConstraintLayout cardBankCard,
      @NonNull ConstraintLayout cardWechat, @NonNull ConstraintLayout cardWechatOfficial,
      @NonNull ImageView ivAlipay, @NonNull TextView ivArrowRight, @NonNull ImageView ivBankCard,
      @NonNull ImageView ivTipIcon, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatOfficial, @NonNull ImageView ivWithdrawHero,
      @NonNull FrameLayout layoutMarquee, @NonNull ConstraintLayout layoutMyCoins,
      @NonNull ConstraintLayout layoutWechatBindTip, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvAlipayAmount, @NonNull RecyclerView rvBankCardAmount,
      @NonNull RecyclerView rvWechatAmount, @NonNull RecyclerView rvWechatOfficialAmount,
      @NonNull RecyclerView rvWithdrawMarquee, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvAlipayBindStatus, @NonNull TextView tvAlipayTitle,
      @NonNull TextView tvBankCardBindStatus, @NonNull TextView tvBankCardTitle,
      @NonNull TextView tvCoinAmount, @NonNull TextView tvCoinBalance, @NonNull TextView tvMyCoins,
      @NonNull TextView tvWechatBindStatus, @NonNull TextView tvWechatBindTip,
      @NonNull TextView tvWechatOfficialBindStatus, @NonNull TextView tvWechatOfficialTitle,
      @NonNull TextView tvWechatTitle, @NonNull TextView tvWithdrawRecord) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cardAlipay = cardAlipay;
    this.cardBankCard = cardBankCard;
    this.cardWechat = cardWechat;
    this.cardWechatOfficial = cardWechatOfficial;
    this.ivAlipay = ivAlipay;
    this.ivArrowRight = ivArrowRight;
    this.ivBankCard = ivBankCard;
    this.ivTipIcon = ivTipIcon;
    this.ivWechat = ivWechat;
    this.ivWechatOfficial = ivWechatOfficial;
    this.ivWithdrawHero = ivWithdrawHero;
    this.layoutMarquee = layoutMarquee;
    this.layoutMyCoins = layoutMyCoins;
    this.layoutWechatBindTip = layoutWechatBindTip;
    this.mToolbar = mToolbar;
    this.rvAlipayAmount = rvAlipayAmount;
    this.rvBankCardAmount = rvBankCardAmount;
    this.rvWechatAmount = rvWechatAmount;
    this.rvWechatOfficialAmount = rvWechatOfficialAmount;
    this.rvWithdrawMarquee = rvWithdrawMarquee;
    this.scrollContent = scrollContent;
    this.tvAlipayBindStatus = tvAlipayBindStatus;
    this.tvAlipayTitle = tvAlipayTitle;
    this.tvBankCardBindStatus = tvBankCardBindStatus;
    this.tvBankCardTitle = tvBankCardTitle;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinBalance = tvCoinBalance;
    this.tvMyCoins = tvMyCoins;
    this.tvWechatBindStatus = tvWechatBindStatus;
    this.tvWechatBindTip = tvWechatBindTip;
    this.tvWechatOfficialBindStatus = tvWechatOfficialBindStatus;
    this.tvWechatOfficialTitle = tvWechatOfficialTitle;
    this.tvWechatTitle = tvWechatTitle;
    this.tvWithdrawRecord = tvWithdrawRecord;
  }

  /**
   * Returns the exact view handed to bind, typed as ConstraintLayout instead of the interface's
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must add it somewhere itself, for example by passing getRoot to setContentView.
   */
  @NonNull
  public static ActivityWithdrawV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root's layout params are built for the
    // parent's layout type while the adding is left to the next step.
    View root = inflater.inflate(R.layout.activity_withdraw_v2, parent, false);
    // Adding by hand after inflation keeps root pointing at the layout's own top view; inflating
    // with attachToRoot true would return the parent instead, and bind would then search the wrong
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root and must hold all 35 ids below; on success
   * every field refers to a view under rootView, or to rootView itself if an id matches it.
   */
  @NonNull
  public static ActivityWithdrawV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block while id still holds the id that
    // failed, which is how the code after the block knows what to report; a full pass returns from
    // inside and never falls through.
    missingId: {
      id = R.id.btnWithdraw;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type when assigned, so a view that has this id but another class throws ClassCastException
      // instead of the message below.
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardAlipay;
      ConstraintLayout cardAlipay = rootView.findViewById(id);
      if (cardAlipay == null) {
        break missingId;
      }

      id = R.id.cardBankCard;
      ConstraintLayout cardBankCard = rootView.findViewById(id);
      if (cardBankCard == null) {
        break missingId;
      }

      id = R.id.cardWechat;
      ConstraintLayout cardWechat = rootView.findViewById(id);
      if (cardWechat == null) {
        break missingId;
      }

      id = R.id.cardWechatOfficial;
      ConstraintLayout cardWechatOfficial = rootView.findViewById(id);
      if (cardWechatOfficial == null) {
        break missingId;
      }

      id = R.id.ivAlipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      TextView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivBankCard;
      ImageView ivBankCard = rootView.findViewById(id);
      if (ivBankCard == null) {
        break missingId;
      }

      id = R.id.ivTipIcon;
      ImageView ivTipIcon = rootView.findViewById(id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ivWechatOfficial;
      ImageView ivWechatOfficial = rootView.findViewById(id);
      if (ivWechatOfficial == null) {
        break missingId;
      }

      id = R.id.ivWithdrawHero;
      ImageView ivWithdrawHero = rootView.findViewById(id);
      if (ivWithdrawHero == null) {
        break missingId;
      }

      id = R.id.layoutMarquee;
      FrameLayout layoutMarquee = rootView.findViewById(id);
      if (layoutMarquee == null) {
        break missingId;
      }

      id = R.id.layoutMyCoins;
      ConstraintLayout layoutMyCoins = rootView.findViewById(id);
      if (layoutMyCoins == null) {
        break missingId;
      }

      id = R.id.layoutWechatBindTip;
      ConstraintLayout layoutWechatBindTip = rootView.findViewById(id);
      if (layoutWechatBindTip == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      // Must resolve to the lib_widget Toolbar class; a platform Toolbar with this id would fail
      // the cast at assignment.
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rvAlipayAmount;
      RecyclerView rvAlipayAmount = rootView.findViewById(id);
      if (rvAlipayAmount == null) {
        break missingId;
      }

      id = R.id.rvBankCardAmount;
      RecyclerView rvBankCardAmount = rootView.findViewById(id);
      if (rvBankCardAmount == null) {
        break missingId;
      }

      id = R.id.rvWechatAmount;
      RecyclerView rvWechatAmount = rootView.findViewById(id);
      if (rvWechatAmount == null) {
        break missingId;
      }

      id = R.id.rvWechatOfficialAmount;
      RecyclerView rvWechatOfficialAmount = rootView.findViewById(id);
      if (rvWechatOfficialAmount == null) {
        break missingId;
      }

      id = R.id.rvWithdrawMarquee;
      RecyclerView rvWithdrawMarquee = rootView.findViewById(id);
      if (rvWithdrawMarquee == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      // The NestedScrollView is found like any other view, so this works whether the views looked
      // up after it sit inside it or beside it.
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvAlipayBindStatus;
      TextView tvAlipayBindStatus = rootView.findViewById(id);
      if (tvAlipayBindStatus == null) {
        break missingId;
      }

      id = R.id.tvAlipayTitle;
      TextView tvAlipayTitle = rootView.findViewById(id);
      if (tvAlipayTitle == null) {
        break missingId;
      }

      id = R.id.tvBankCardBindStatus;
      TextView tvBankCardBindStatus = rootView.findViewById(id);
      if (tvBankCardBindStatus == null) {
        break missingId;
      }

      id = R.id.tvBankCardTitle;
      TextView tvBankCardTitle = rootView.findViewById(id);
      if (tvBankCardTitle == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      TextView tvCoinAmount = rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvCoinBalance;
      TextView tvCoinBalance = rootView.findViewById(id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      id = R.id.tvMyCoins;
      TextView tvMyCoins = rootView.findViewById(id);
      if (tvMyCoins == null) {
        break missingId;
      }

      id = R.id.tvWechatBindStatus;
      TextView tvWechatBindStatus = rootView.findViewById(id);
      if (tvWechatBindStatus == null) {
        break missingId;
      }

      id = R.id.tvWechatBindTip;
      TextView tvWechatBindTip = rootView.findViewById(id);
      if (tvWechatBindTip == null) {
        break missingId;
      }

      id = R.id.tvWechatOfficialBindStatus;
      TextView tvWechatOfficialBindStatus = rootView.findViewById(id);
      if (tvWechatOfficialBindStatus == null) {
        break missingId;
      }

      id = R.id.tvWechatOfficialTitle;
      TextView tvWechatOfficialTitle = rootView.findViewById(id);
      if (tvWechatOfficialTitle == null) {
        break missingId;
      }

      id = R.id.tvWechatTitle;
      TextView tvWechatTitle = rootView.findViewById(id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdrawRecord;
      TextView tvWithdrawRecord = rootView.findViewById(id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed; the cast requires the root to be a
      // ConstraintLayout, and any other root class throws ClassCastException here.
      return new ActivityWithdrawV2Binding((ConstraintLayout) rootView, btnWithdraw, cardAlipay,
          cardBankCard, cardWechat, cardWechatOfficial, ivAlipay, ivArrowRight, ivBankCard,
          ivTipIcon, ivWechat, ivWechatOfficial, ivWithdrawHero, layoutMarquee, layoutMyCoins,
          layoutWechatBindTip, mToolbar, rvAlipayAmount, rvBankCardAmount, rvWechatAmount,
          rvWechatOfficialAmount, rvWithdrawMarquee, scrollContent, tvAlipayBindStatus,
          tvAlipayTitle, tvBankCardBindStatus, tvBankCardTitle, tvCoinAmount, tvCoinBalance,
          tvMyCoins, tvWechatBindStatus, tvWechatBindTip, tvWechatOfficialBindStatus,
          tvWechatOfficialTitle, tvWechatTitle, tvWithdrawRecord);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry form, so a missing first view would give
    // com.landavan.juhuang:id/btnWithdraw.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException, so a caller that wants to catch a layout and binding mismatch
    // must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
