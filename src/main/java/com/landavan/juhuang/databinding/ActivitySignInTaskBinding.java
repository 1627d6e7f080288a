/*
 * Wraps the view tree of the activity_sign_in_task layout, exposing its ConstraintLayout root and
 * eighteen child views as final, non-null fields. Both inflate overloads end in bind, and callers
 * holding an already inflated tree can call bind directly. bind resolves every child by id in a
 * fixed order, stops at the first id it cannot find, and turns that into a NullPointerException
 * that names the id. Otherwise it passes all views to the private constructor, and the instance
 * then only holds references.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.robinhood.ticker.TickerView;

public final class ActivitySignInTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout, so a layout whose
   * top element is another type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final FrameLayout flCalendarCard;

  @NonNull
  public final FrameLayout flStatsCard;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final ImageView ivMonthNext;

  @NonNull
  public final ImageView ivMonthPrev;

  @NonNull
  public final LinearLayout llBeansValue;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvCalendar;

  /**
   * Typed as TickerView, like tvConsecutiveDays and tvTotalDays, rather than TextView. The view
   * behind R.id.tvBeansCount must be that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TickerView tvBeansCount;

  @NonNull
  public final TextView tvBeansPrefix;

  @NonNull
  public final TickerView tvConsecutiveDays;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvTodayReward;

  @NonNull
  public final TickerView tvTotalDays;

  @NonNull
  public final View viewDotLeft;

  @NonNull
  public final View viewDotRight;

  @NonNull
  public final View viewTopBg;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivitySignInTaskBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSignIn,
      @NonNull FrameLayout flCalendarCard, @NonNull FrameLayout flStatsCard,
      @NonNull ImageView ivMascot, @NonNull ImageView ivMonthNext, @NonNull ImageView ivMonthPrev,
      @NonNull LinearLayout llBeansValue, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvCalendar, @NonNull TickerView tvBeansCount,
      @NonNull TextView tvBeansPrefix, @NonNull TickerView tvConsecutiveDays,
      @NonNull TextView tvMonthTitle, @NonNull TextView tvTodayReward,
      @NonNull TickerView tvTotalDays, @NonNull View viewDotLeft, @NonNull View viewDotRight,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.flCalendarCard = flCalendarCard;
    this.flStatsCard = flStatsCard;
    this.ivMascot = ivMascot;
    this.ivMonthNext = ivMonthNext;
    this.ivMonthPrev = ivMonthPrev;
    this.llBeansValue = llBeansValue;
    this.mToolbar = mToolbar;
    this.rvCalendar = rvCalendar;
    this.tvBeansCount = tvBeansCount;
    this.tvBeansPrefix = tvBeansPrefix;
    this.tvConsecutiveDays = tvConsecutiveDays;
    this.tvMonthTitle = tvMonthTitle;
    this.tvTodayReward = tvTodayReward;
    this.tvTotalDays = tvTotalDays;
    this.viewDotLeft = viewDotLeft;
    this.viewDotRight = viewDotRight;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent and is not attached anywhere.
   */
  @NonNull
  public static ActivitySignInTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets LayoutInflater create the root's
    // layout params from parent without adding it. Adding happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_sign_in_task, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. findViewById searches rootView and all its
   * descendants, so each id may sit at any depth.
   */
  @NonNull
  public static ActivitySignInTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnSignIn;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.flCalendarCard;
      FrameLayout flCalendarCard = rootView.findViewById(id);
      if (flCalendarCard == null) {
        break missingId;
      }

      id = R.id.flStatsCard;
      FrameLayout flStatsCard = rootView.findViewById(id);
      if (flStatsCard == null) {
        break missingId;
      }

      id = R.id.ivMascot;
      ImageView ivMascot = rootView.findViewById(id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.ivMonthNext;
      ImageView ivMonthNext = rootView.findViewById(id);
      if (ivMonthNext == null) {
        break missingId;
      }

      id = R.id.ivMonthPrev;
      ImageView ivMonthPrev = rootView.findViewById(id);
      if (ivMonthPrev == null) {
        break missingId;
      }

      id = R.id.llBeansValue;
      LinearLayout llBeansValue = rootView.findViewById(id);
      if (llBeansValue == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rvCalendar;
      RecyclerView rvCalendar = rootView.findViewById(id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.tvBeansCount;
      TickerView tvBeansCount = rootView.findViewById(id);
      if (tvBeansCount == null) {
        break missingId;
      }

      id = R.id.tvBeansPrefix;
      TextView tvBeansPrefix = rootView.findViewById(id);
      if (tvBeansPrefix == null) {
        break missingId;
      }

      id = R.id.tvConsecutiveDays;
      TickerView tvConsecutiveDays = rootView.findViewById(id);
      if (tvConsecutiveDays == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = rootView.findViewById(id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayReward;
      TextView tvTodayReward = rootView.findViewById(id);
      if (tvTodayReward == null) {
        break missingId;
      }

      id = R.id.tvTotalDays;
      TickerView tvTotalDays = rootView.findViewById(id);
      if (tvTotalDays == null) {
        break missingId;
      }

      id = R.id.viewDotLeft;
      View viewDotLeft = rootView.findViewById(id);
      if (viewDotLeft == null) {
        break missingId;
      }

      id = R.id.viewDotRight;
      View viewDotRight = rootView.findViewById(id);
      if (viewDotRight == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views. The root cast comes last,
      // so a missing child is reported before a wrong root type.
      return new ActivitySignInTaskBinding((ConstraintLayout) rootView, btnSignIn, flCalendarCard,
          flStatsCard, ivMascot, ivMonthNext, ivMonthPrev, llBeansValue, mToolbar, rvCalendar,
          tvBeansCount, tvBeansPrefix, tvConsecutiveDays, tvMonthTitle, tvTodayReward, tvTotalDays,
          viewDotLeft, viewDotRight, viewTopBg);
    }
    // id still holds the id of the lookup that failed. Its name looks like
    // "com.landavan.juhuang:id/rvCalendar" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // If getResourceName cannot resolve id, it throws Resources.NotFoundException before this
    // exception is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
