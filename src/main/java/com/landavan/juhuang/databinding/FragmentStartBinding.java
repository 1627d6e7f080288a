/*
 * Binds the views of the fragment_start layout to typed fields, so callers can reach each view
 * directly instead of looking it up again. There are two ways in. Callers can inflate the layout
 * through one of the two inflate methods, or hand an already inflated root to bind. Both paths end
 * in bind, which looks up every required id once and passes the results to the private
 * constructor. The binding never changes after construction and only holds references into the
 * view tree it was built from. If any required view is absent, bind throws and no binding is
 * returned.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, so every public field is known to be non-null and to lie under
 * the same root view.
 */
public final class FragmentStartBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, whose RelativeLayout return type narrows the plain View
   * that the ViewBinding contract asks for.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView despite its name, because bind reads it as a TextView; only TextView members
   * are reachable without a cast.
   */
  @NonNull
  public final TextView btnExchangeHistory;

  @NonNull
  public final Button btnRedeemNow;

  @NonNull
  public final LinearLayout chartCard;

  @NonNull
  public final LinearLayout earningsCard;

  /**
   * The three indicator fields are plain View, so any View subclass placed under these ids
   * satisfies the lookup.
   */
  @NonNull
  public final View indicatorHistory;

  @NonNull
  public final View indicatorProcessing;

  @NonNull
  public final View indicatorSold;

  /**
   * The chart is only looked up here; its data, axes and styling are left to the code that holds
   * the binding.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final LinearLayout orderListCard;

  @NonNull
  public final FrameLayout redeemButtonContainer;

  /**
   * A SmartRefreshLayout from the refresh library, found under the id refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrderList;

  /**
   * The NestedScrollView that bind finds under startScroll; it is a separate view from the root
   * RelativeLayout.
   */
  @NonNull
  public final NestedScrollView startScroll;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final LinearLayout tabHistory;

  @NonNull
  public final LinearLayout tabProcessing;

  @NonNull
  public final LinearLayout tabSold;

  @NonNull
  public final LinearLayout tokenHeader;

  @NonNull
  public final LinearLayout tokenStatsCard;

  @NonNull
  public final TextView tvEstimatedIncome;

  @NonNull
  public final TextView tvEstimatedIncomeTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMyToken;

  @NonNull
  public final TextView tvProcessingOrders;

  @NonNull
  public final TextView tvQueueOrders;

  @NonNull
  public final TextView tvSoldAmount;

  @NonNull
  public final TextView tvSoldOrders;

  @NonNull
  public final TextView tvTokenPrice;

  @NonNull
  public final TextView tvTokenTotal;

  @NonNull
  public final TextView tvTotalInvest;

  @NonNull
  public final TextView tvTotalOrders;

  @NonNull
  public final TextView tvTradingAmount;

  /**
   * Stores the references exactly as given, with no checks of its own; it is private because bind
   * has already checked each argument for null.
   */
  private FragmentStartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnExchangeHistory, @NonNull Button btnRedeemNow,
      @NonNull LinearLayout chartCard, @NonNull LinearLayout earningsCard,
      @NonNull View indicatorHistory, @NonNull View indicatorProcessing,
      @NonNull View indicatorSold, @NonNull LineChart lineChart, @NonNull Toolbar mToolbar,
      @NonNull LinearLayout orderListCard, @NonNull FrameLayout redeemButtonContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrderList,
      @NonNull NestedScrollView startScroll, @NonNull LinearLayout tabContainer,
      @NonNull LinearLayout tabHistory, @NonNull LinearLayout tabProcessing,
      @NonNull LinearLayout tabSold, @NonNull LinearLayout tokenHeader,
      @NonNull LinearLayout tokenStatsCard, @NonNull TextView tvEstimatedIncome,
      @NonNull TextView tvEstimatedIncomeTitle, @NonNull TextView tvMore, @NonNull TextView tvMyToken,
      @NonNull TextView tvProcessingOrders, @NonNull TextView tvQueueOrders,
      @NonNull TextView tvSoldAmount, @NonNull TextView tvSoldOrders,
      @NonNull TextView tvTokenPrice, @NonNull TextView tvTokenTotal,
      @NonNull TextView tvTotalInvest, @NonNull TextView tvTotalOrders,
      @NonNull TextView tvTradingAmount) {
    // Argument order must match the order bind passes them in; the many same-typed TextView
    // parameters would compile in the wrong order without complaint.
    this.rootView = rootView;
    this.btnExchangeHistory = btnExchangeHistory;
    this.btnRedeemNow = btnRedeemNow;
    this.chartCard = chartCard;
    this.earningsCard = earningsCard;
    this.indicatorHistory = indicatorHistory;
    this.indicatorProcessing = indicatorProcessing;
    this.indicatorSold = indicatorSold;
    this.lineChart = lineChart;
    this.mToolbar = mToolbar;
    this.orderListCard = orderListCard;
    this.redeemButtonContainer = redeemButtonContainer;
    this.refreshLayout = refreshLayout;
    this.rvOrderList = rvOrderList;
    this.startScroll = startScroll;
    this.tabContainer = tabContainer;
    this.tabHistory = tabHistory;
    this.tabProcessing = tabProcessing;
    this.tabSold = tabSold;
    this.tokenHeader = tokenHeader;
    this.tokenStatsCard = tokenStatsCard;
    this.tvEstimatedIncome = tvEstimatedIncome;
    this.tvEstimatedIncomeTitle = tvEstimatedIncomeTitle;
    this.tvMore = tvMore;
    this.tvMyToken = tvMyToken;
    this.tvProcessingOrders = tvProcessingOrders;
    this.tvQueueOrders = tvQueueOrders;
    this.tvSoldAmount = tvSoldAmount;
    this.tvSoldOrders = tvSoldOrders;
    this.tvTokenPrice = tvTokenPrice;
    this.tvTokenTotal = tvTokenTotal;
    this.tvTotalInvest = tvTotalInvest;
    this.tvTotalOrders = tvTotalOrders;
    this.tvTradingAmount = tvTradingAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call, which is the view that was passed to bind.
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the root receives no
   * layout params from a parent container.
   */
  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, which is
    // what bind needs. Passing parent still lets the inflater build the root's layout params from
    // it.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    // Attaching is done here instead, and it needs a non-null parent because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the message below reports.
    int id;
    // Each step assigns id first and then breaks out on null. The first missing view, in this
    // order, ends the search and later ids are never looked up. Reaching the return means all 33
    // views were found.
    missingId: {
      id = R.id.btnExchangeHistory;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so a duplicated id binds whichever copy is reached first. The result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException here.
      TextView btnExchangeHistory = rootView.findViewById(id);
      if (btnExchangeHistory == null) {
        break missingId;
      }

      id = R.id.btnRedeemNow;
      Button btnRedeemNow = rootView.findViewById(id);
      if (btnRedeemNow == null) {
        break missingId;
      }

      id = R.id.chartCard;
      LinearLayout chartCard = rootView.findViewById(id);
      if (chartCard == null) {
        break missingId;
      }

      id = R.id.earningsCard;
      LinearLayout earningsCard = rootView.findViewById(id);
      if (earningsCard == null) {
        break missingId;
      }

      id = R.id.indicatorHistory;
      View indicatorHistory = rootView.findViewById(id);
      if (indicatorHistory == null) {
        break missingId;
      }

      id = R.id.indicatorProcessing;
      View indicatorProcessing = rootView.findViewById(id);
      if (indicatorProcessing == null) {
        break missingId;
      }

      id = R.id.indicatorSold;
      View indicatorSold = rootView.findViewById(id);
      if (indicatorSold == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.orderListCard;
      LinearLayout orderListCard = rootView.findViewById(id);
      if (orderListCard == null) {
        break missingId;
      }

      id = R.id.redeemButtonContainer;
      FrameLayout redeemButtonContainer = rootView.findViewById(id);
      if (redeemButtonContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // If another view class is placed under refreshLayout, this assignment fails with
      // ClassCastException rather than breaking to the missing-id path.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvOrderList;
      // The list's adapter and layout manager are not set here; the binding only holds the
      // reference.
      RecyclerView rvOrderList = rootView.findViewById(id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.startScroll;
      NestedScrollView startScroll = rootView.findViewById(id);
      if (startScroll == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabHistory;
      LinearLayout tabHistory = rootView.findViewById(id);
      if (tabHistory == null) {
        break missingId;
      }

      id = R.id.tabProcessing;
      LinearLayout tabProcessing = rootView.findViewById(id);
      if (tabProcessing == null) {
        break missingId;
      }

      id = R.id.tabSold;
      LinearLayout tabSold = rootView.findViewById(id);
      if (tabSold == null) {
        break missingId;
      }

      id = R.id.tokenHeader;
      LinearLayout tokenHeader = rootView.findViewById(id);
      if (tokenHeader == null) {
        break missingId;
      }

      id = R.id.tokenStatsCard;
      LinearLayout tokenStatsCard = rootView.findViewById(id);
      if (tokenStatsCard == null) {
        break missingId;
      }

      id = R.id.tvEstimatedIncome;
      TextView tvEstimatedIncome = rootView.findViewById(id);
      if (tvEstimatedIncome == null) {
        break missingId;
      }

      id = R.id.tvEstimatedIncomeTitle;
      TextView tvEstimatedIncomeTitle = rootView.findViewById(id);
      if (tvEstimatedIncomeTitle == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvMyToken;
      TextView tvMyToken = rootView.findViewById(id);
      if (tvMyToken == null) {
        break missingId;
      }

      id = R.id.tvProcessingOrders;
      TextView tvProcessingOrders = rootView.findViewById(id);
      if (tvProcessingOrders == null) {
        break missingId;
      }

      id = R.id.tvQueueOrders;
      TextView tvQueueOrders = rootView.findViewById(id);
      if (tvQueueOrders == null) {
        break missingId;
      }

      id = R.id.tvSoldAmount;
      TextView tvSoldAmount = rootView.findViewById(id);
      if (tvSoldAmount == null) {
        break missingId;
      }

      id = R.id.tvSoldOrders;
      TextView tvSoldOrders = rootView.findViewById(id);
      if (tvSoldOrders == null) {
        break missingId;
      }

      id = R.id.tvTokenPrice;
      TextView tvTokenPrice = rootView.findViewById(id);
      if (tvTokenPrice == null) {
        break missingId;
      }

      id = R.id.tvTokenTotal;
      TextView tvTokenTotal = rootView.findViewById(id);
      if (tvTokenTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalInvest;
      TextView tvTotalInvest = rootView.findViewById(id);
      if (tvTotalInvest == null) {
        break missingId;
      }

      id = R.id.tvTotalOrders;
      TextView tvTotalOrders = rootView.findViewById(id);
      if (tvTotalOrders == null) {
        break missingId;
      }

      // Last lookup; a miss here still reports tvTradingAmount, because id was reassigned just
      // before it.
      id = R.id.tvTradingAmount;
      TextView tvTradingAmount = rootView.findViewById(id);
      if (tvTradingAmount == null) {
        break missingId;
      }

      // The cast requires rootView to be the RelativeLayout root of fragment_start. A root of
      // another type that still contains every id passes all the lookups and then fails here with
      // ClassCastException.
      return new FragmentStartBinding((RelativeLayout) rootView, btnExchangeHistory, btnRedeemNow,
          chartCard, earningsCard, indicatorHistory, indicatorProcessing, indicatorSold, lineChart,
          mToolbar, orderListCard, redeemButtonContainer, refreshLayout, rvOrderList, startScroll,
          tabContainer, tabHistory, tabProcessing, tabSold, tokenHeader, tokenStatsCard,
          tvEstimatedIncome, tvEstimatedIncomeTitle, tvMore, tvMyToken, tvProcessingOrders,
          tvQueueOrders, tvSoldAmount, tvSoldOrders, tvTokenPrice, tvTokenTotal, tvTotalInvest,
          tvTotalOrders, tvTradingAmount);
    }
    // Worked example: if the layout lacks chartCard, the block breaks with id equal to
    // R.id.chartCard. getResourceName then gives a name of the form package:id/chartCard, and the
    // message becomes "Missing required view with ID: " followed by that name. An id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partly filled binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
