/*
 * Callback-based contract for marketing sign-in, makeup sign-in and lottery operations. Every
 * method returns Unit and delivers its outcome through a success lambda with a typed payload or a
 * failure lambda with a String message. Three pre-report methods add an onDenied String callback
 * alongside onFail, and the two lottery open methods name their failure callback onError instead.
 * The interface fixes neither the calling thread nor a guarantee that exactly one callback fires.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.bean.SignInRewardDialogData
import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.model.MarketingLotteryActivityItem
import com.landavan.juhuang.model.MarketingLotteryActivityPrizesResponse
import com.landavan.juhuang.model.MarketingLotteryClaimResponse
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.model.MarketingLotteryProgressResponse
import com.landavan.juhuang.model.MarketingLotteryStatusItem
import com.landavan.juhuang.model.MarketingPageResponse

interface MarketingSignInBridge {
    fun loadMarketingSignStatus(
        onSuccess: (SignInStatusResponse) -> Unit,
        onFail: (String) -> Unit
    )

    /**
     * onDenied is separate from onFail, so an implementation can report a refusal apart from a
     * request error. Both carry only a String.
     */
    fun requestSignPreReport(
        onSuccess: (LaquResponse) -> Unit,
        onDenied: (String) -> Unit,
        onFail: (String) -> Unit
    )

    fun requestSignReport(
        reports: List<AdReportItem>,
        onSuccess: (SignInRewardDialogData) -> Unit,
        onFail: (String) -> Unit
    )

    /**
     * Takes the same signDate String as requestMakeupReport. The interface fixes no date format,
     * so both calls must agree on the one the implementation expects.
     */
    fun requestMakeupPreReport(
        signDate: String,
        onSuccess: (LaquResponse) -> Unit,
        onDenied: (String) -> Unit,
        onFail: (String) -> Unit
    )

    fun requestMakeupReport(
        signDate: String,
        reports: List<AdReportItem>,
        onSuccess: (SignInRewardDialogData) -> Unit,
        onFail: (String) -> Unit
    )

    fun requestMarketingLotteryPreReport(
        onSuccess: (LaquResponse) -> Unit,
        onDenied: (String) -> Unit,
        onFail: (String) -> Unit
    )

    fun preOpenMarketingLottery(
        reports: List<AdReportItem>,
        onSuccess: (PreOpenResponse) -> Unit,
        onError: (String) -> Unit
    )

    /**
     * Differs from preOpenMarketingLottery only by the extra transId argument. Both return
     * PreOpenResponse and report failure through onError.
     */
    fun openMarketingLotteryChance(
        transId: String,
        reports: List<AdReportItem>,
        onSuccess: (PreOpenResponse) -> Unit,
        onError: (String) -> Unit
    )

    fun loadMarketingLotteryActivities(
        onSuccess: (List<MarketingLotteryActivityItem>) -> Unit,
        onFail: (String) -> Unit
    )

    fun loadMarketingLotteryActivityPrizes(
        activityId: Long,
        onSuccess: (MarketingLotteryActivityPrizesResponse) -> Unit,
        onFail: (String) -> Unit
    )

    fun drawMarketingLottery(
        activityId: Long,
        onSuccess: (MarketingLotteryDrawResponse) -> Unit,
        onFail: (String) -> Unit
    )

    /**
     * onSuccess always receives an item; no unclaimed record arrives through onFail.
     */
    fun loadMarketingLotteryLatestUnclaimed(
        onSuccess: (MarketingLotteryPrizeItem) -> Unit,
        onFail: (String) -> Unit
    )

    fun loadMarketingLotteryStatus(
        onSuccess: (List<MarketingLotteryStatusItem>) -> Unit,
        onFail: (String) -> Unit
    )

    /**
     * isShared travels with the recordId in the claim request. This method and
     * bindMarketingLotteryClaimAddress both yield MarketingLotteryClaimResponse.
     */
    fun claimMarketingLottery(
        recordId: Long,
        isShared: Boolean,
        onSuccess: (MarketingLotteryClaimResponse) -> Unit,
        onFail: (String) -> Unit
    )

    fun bindMarketingLotteryClaimAddress(
        prizeRecordId: Long,
        addressId: Long,
        onSuccess: (MarketingLotteryClaimResponse) -> Unit,
        onFail: (String) -> Unit
    )

    /**
     * A null claimStatus is allowed by the signature. The numbering base for page and the limits
     * on pageSize are left to the implementation.
     */
    fun loadMarketingLotteryPrizes(
        page: Int,
        pageSize: Int,
        claimStatus: Int?,
        onSuccess: (MarketingPageResponse<MarketingLotteryPrizeItem>) -> Unit,
        onFail: (String) -> Unit
    )

    fun loadMarketingLotteryPrizeProgress(
        prizeId: Long,
        onSuccess: (MarketingLotteryProgressResponse) -> Unit,
        onFail: (String) -> Unit
    )
}
