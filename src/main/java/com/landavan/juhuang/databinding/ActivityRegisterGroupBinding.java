/*
 * Holds typed references to the views of the activity_register_group layout, so callers reach each
 * view through a final field instead of looking it up again. An instance comes from one of the
 * inflate methods, which build the layout and pass its root on to bind, or from bind called
 * directly with a view tree inflated elsewhere. bind checks that every required child exists
 * before the private constructor runs, so a finished binding never holds a null field. The first
 * child it cannot find stops the process with a NullPointerException that names the missing id.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class ActivityRegisterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCodeLogin;

  @NonNull
  public final ConstraintLayout btnTestLogin;

  @NonNull
  public final ConstraintLayout btnWechatLogin;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing, but bind looks it up and checks it
   * like any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineAgreementTop;

  @NonNull
  public final Guideline guidelineEarningsTipTop;

  @NonNull
  public final Guideline guidelineEarningsTop;

  @NonNull
  public final Guideline guidelineLoginTop;

  @NonNull
  public final Guideline guidelinePodiumTop;

  @NonNull
  public final ImageView ivAgreementCheck;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLoginGlow;

  @NonNull
  public final ImageView ivRedPacketBg;

  @NonNull
  public final ImageView ivWechatLoginBg;

  @NonNull
  public final ConstraintLayout layoutDesignContent;

  @NonNull
  public final ConstraintLayout llAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCodeLoginButton;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvEarningsTip;

  @NonNull
  public final TextView tvLoginButton;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRedPacket;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so every instance goes through bind, which has already rejected null for each
   * argument. The constructor itself checks nothing and only stores the references.
   */
  private ActivityRegisterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCodeLogin, @NonNull ConstraintLayout btnTestLogin,
      @NonNull ConstraintLayout btnWechatLogin, @NonNull Guideline guidelineAgreementTop,
      @NonNull Guideline guidelineEarningsTipTop, @NonNull Guideline guidelineEarningsTop,
      @NonNull Guideline guidelineLoginTop, @NonNull Guideline guidelinePodiumTop,
      @NonNull ImageView ivAgreementCheck, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivAppLogo, @NonNull ImageView ivBackground, @NonNull ImageView ivLoginGlow,
      @NonNull ImageView ivRedPacketBg, @NonNull ImageView ivWechatLoginBg,
      @NonNull ConstraintLayout layoutDesignContent, @NonNull ConstraintLayout llAgreement,
      @NonNull TextView tvAgreement, @NonNull TextView tvAnd, @NonNull TextView tvAppName,
      @NonNull TextView tvCodeLoginButton, @NonNull TextView tvEarnings,
      @NonNull TextView tvEarningsTip, @NonNull TextView tvLoginButton,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRedPacket,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnCodeLogin = btnCodeLogin;
    this.btnTestLogin = btnTestLogin;
    this.btnWechatLogin = btnWechatLogin;
    this.guidelineAgreementTop = guidelineAgreementTop;
    this.guidelineEarningsTipTop = guidelineEarningsTipTop;
    this.guidelineEarningsTop = guidelineEarningsTop;
    this.guidelineLoginTop = guidelineLoginTop;
    this.guidelinePodiumTop = guidelinePodiumTop;
    this.ivAgreementCheck = ivAgreementCheck;
    this.ivAppIcon = ivAppIcon;
    this.ivAppLogo = ivAppLogo;
    this.ivBackground = ivBackground;
    this.ivLoginGlow = ivLoginGlow;
    this.ivRedPacketBg = ivRedPacketBg;
    this.ivWechatLoginBg = ivWechatLoginBg;
    this.layoutDesignContent = layoutDesignContent;
    this.llAgreement = llAgreement;
    this.tvAgreement = tvAgreement;
    this.tvAnd = tvAnd;
    this.tvAppName = tvAppName;
    this.tvCodeLoginButton = tvCodeLoginButton;
    this.tvEarnings = tvEarnings;
    this.tvEarningsTip = tvEarningsTip;
    this.tvLoginButton = tvLoginButton;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRedPacket = tvRedPacket;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the root given to bind; for an inflated binding, that is
    // the layout's top-level ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is
    // attached nowhere, so the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when the caller asked to attach. The
    // parent is still passed so the root's layout parameters suit that container, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_register_group, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // Because the root is added before bind runs, it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in the fixed order below and builds the binding
   * only if all are present. id always holds the id being looked up, so when a lookup returns null
   * the break leaves id pointing at that view. Later ids are never tried, so when several views
   * are missing, only the first in this order is reported.
   */
  @NonNull
  public static ActivityRegisterGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break leaves this labeled block and drops to the throw after it; the return at the end
    // of the block is the only way out on success.
    missingId: {
      id = R.id.btnCodeLogin;
      // findViewById searches rootView and its descendants and casts the match to the declared
      // type. A view with this id but of another class therefore throws ClassCastException here
      // instead of taking the missing-id path.
      ConstraintLayout btnCodeLogin = rootView.findViewById(id);
      if (btnCodeLogin == null) {
        break missingId;
      }

      id = R.id.btnTestLogin;
      ConstraintLayout btnTestLogin = rootView.findViewById(id);
      if (btnTestLogin == null) {
        break missingId;
      }

      id = R.id.btnWechatLogin;
      ConstraintLayout btnWechatLogin = rootView.findViewById(id);
      if (btnWechatLogin == null) {
        break missingId;
      }

      id = R.id.guidelineAgreementTop;
      Guideline guidelineAgreementTop = rootView.findViewById(id);
      if (guidelineAgreementTop == null) {
        break missingId;
      }

      id = R.id.guidelineEarningsTipTop;
      Guideline guidelineEarningsTipTop = rootView.findViewById(id);
      if (guidelineEarningsTipTop == null) {
        break missingId;
      }

      id = R.id.guidelineEarningsTop;
      Guideline guidelineEarningsTop = rootView.findViewById(id);
      if (guidelineEarningsTop == null) {
        break missingId;
      }

      id = R.id.guidelineLoginTop;
      Guideline guidelineLoginTop = rootView.findViewById(id);
      if (guidelineLoginTop == null) {
        break missingId;
      }

      id = R.id.guidelinePodiumTop;
      Guideline guidelinePodiumTop = rootView.findViewById(id);
      if (guidelinePodiumTop == null) {
        break missingId;
      }

      id = R.id.ivAgreementCheck;
      ImageView ivAgreementCheck = rootView.findViewById(id);
      if (ivAgreementCheck == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      ImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLoginGlow;
      ImageView ivLoginGlow = rootView.findViewById(id);
      if (ivLoginGlow == null) {
        break missingId;
      }

      id = R.id.ivRedPacketBg;
      ImageView ivRedPacketBg = rootView.findViewById(id);
      if (ivRedPacketBg == null) {
        break missingId;
      }

      id = R.id.ivWechatLoginBg;
      ImageView ivWechatLoginBg = rootView.findViewById(id);
      if (ivWechatLoginBg == null) {
        break missingId;
      }

      id = R.id.layoutDesignContent;
      ConstraintLayout layoutDesignContent = rootView.findViewById(id);
      if (layoutDesignContent == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      ConstraintLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAnd;
      TextView tvAnd = rootView.findViewById(id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCodeLoginButton;
      TextView tvCodeLoginButton = rootView.findViewById(id);
      if (tvCodeLoginButton == null) {
        break missingId;
      }

      id = R.id.tvEarnings;
      TextView tvEarnings = rootView.findViewById(id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tvEarningsTip;
      TextView tvEarningsTip = rootView.findViewById(id);
      if (tvEarningsTip == null) {
        break missingId;
      }

      id = R.id.tvLoginButton;
      TextView tvLoginButton = rootView.findViewById(id);
      if (tvLoginButton == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRedPacket;
      TextView tvRedPacket = rootView.findViewById(id);
      if (tvRedPacket == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // rootView is cast only after all children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ActivityRegisterGroupBinding((ConstraintLayout) rootView, btnCodeLogin,
          btnTestLogin, btnWechatLogin, guidelineAgreementTop, guidelineEarningsTipTop,
          guidelineEarningsTop, guidelineLoginTop, guidelinePodiumTop, ivAgreementCheck, ivAppIcon,
          ivAppLogo, ivBackground, ivLoginGlow, ivRedPacketBg, ivWechatLoginBg, layoutDesignContent,
          llAgreement, tvAgreement, tvAnd, tvAppName, tvCodeLoginButton, tvEarnings, tvEarningsTip,
          tvLoginButton, tvPrivacyPolicy, tvRedPacket, tvUserAgreement);
    }
    // getResourceName turns the id into a package:type/entry name. For example, if btnCodeLogin
    // and btnTestLogin are found but btnWechatLogin is not, id still holds R.id.btnWechatLogin and
    // the message ends in id/btnWechatLogin. The local name missingId does not clash with the
    // label, since Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
