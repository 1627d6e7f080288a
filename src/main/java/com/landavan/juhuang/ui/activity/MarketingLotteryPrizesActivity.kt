/*
 * Shows the user's lottery prizes in two tabs, pending and claimed, loading each tab page by page
 * through the mediator and then filtering rows on the client by claim status. Tapping a row routes
 * on status and claim type to a dialog, and each dialog's claim action ends in claimPrize. A
 * physical prize then opens an address list for a result, and the chosen address is bound to the
 * record held in pendingAddressPrizeRecordId, which is kept across instance-state save and
 * restore. A request counter makes list responses from an earlier tab or refresh only close the
 * spinner, while condition-type rows get their progress fetched one by one and patched into the
 * adapter in place.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.MarketingLotteryPrizeAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityMarketingLotteryPrizesBinding
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.model.MarketingLotteryProgressResponse
import com.landavan.juhuang.ui.dialog.MarketingCashRewardDialog
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog
import com.landavan.juhuang.ui.dialog.MarketingLotterySuccessDialog
import com.landavan.juhuang.ui.dialog.MarketingShareOptionsDialog
import com.landavan.juhuang.ui.dialog.MarketingTaskDoneDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class MarketingLotteryPrizesActivity : BaseActivity<Questionsdiator>() {
    companion object {
        /**
         * These tab values are public so callers can pass one to start as the initial tab.
         */
        const val TAB_PENDING = 0
        const val TAB_CLAIMED = 1

        private const val EXTRA_INITIAL_TAB = "extra_initial_tab"
        private const val PAGE_SIZE = 20
        private const val REQUEST_MARKETING_LOTTERY_ADDRESS = 21002
        private const val STATE_PENDING_ADDRESS_RECORD_ID = "state_pending_address_record_id"
        private const val MARKETING_LOG_TAG = "MarketingLottery"
        /**
         * Claim status codes compared with claimStatus: pending and claimable rows show under the
         * pending tab, claimed and expired rows under the claimed tab.
         */
        private const val CLAIM_STATUS_PENDING = 0
        private const val CLAIM_STATUS_CLAIMED = 1
        private const val CLAIM_STATUS_EXPIRED = 2
        private const val CLAIM_STATUS_CLAIMABLE = 3
        /**
         * claimType values choose the dialog in handlePrizeAction, while PRIZE_TYPE_PHYSICAL is
         * compared with prizeType to decide on the address step.
         */
        private const val CLAIM_TYPE_DIRECT_SHARE = 1
        private const val CLAIM_TYPE_CONDITION = 2
        private const val CLAIM_TYPE_PHYSICAL = 3
        private const val PRIZE_TYPE_PHYSICAL = 3

        /**
         * Any int is accepted here; every value other than TAB_PENDING is styled and loaded as the
         * claimed tab.
         */
        fun start(context: Context, initialTab: Int = TAB_PENDING) {
            context.startActivity(
                Intent(context, MarketingLotteryPrizesActivity::class.java)
                    .putExtra(EXTRA_INITIAL_TAB, initialTab)
            )
        }
    }

    /**
     * Inflated on first access, which also sets it as the content view; bindContentView sets the
     * same root again.
     */
    val binding by lazy {
        ActivityMarketingLotteryPrizesBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private lateinit var adapter: MarketingLotteryPrizeAdapter
    private var currentTab = TAB_PENDING
    /**
     * Next page to request for each tab; reset to 1 on refresh and incremented after each current,
     * successful load.
     */
    private var pendingPage = 1
    private var claimedPage = 1
    /**
     * Set when a claimed-tab page comes back shorter than PAGE_SIZE, so later load-more calls on
     * that tab stop without a request.
     */
    private var claimedSourceNoMore = false
    /**
     * Server total for the pending query, compared with the adapter size to end paging.
     */
    private var pendingTotal = 0
    /**
     * Incremented for each list request; a callback whose captured value no longer matches is
     * stale.
     */
    private var prizesRequestSeq = 0

    /**
     * Record waiting for a delivery address; set before the address list opens and cleared on
     * cancel or when the bind call returns.
     */
    private var pendingAddressPrizeRecordId: Long? = null

    override fun getLayoutId(): Int = R.layout.activity_marketing_lottery_prizes

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    /**
     * The adapter must exist before loadPrizes runs, and updateTabs styles the tab read from the
     * intent before the first load.
     */
    override fun initialize() {
        currentTab = intent.getIntExtra(EXTRA_INITIAL_TAB, TAB_PENDING)
        LogUtil.d(MARKETING_LOG_TAG, "我的奖品页面初始化: initialTab=$currentTab")
        binding.mToolbar.setTitle("我的奖品")
        adapter = MarketingLotteryPrizeAdapter(this::handlePrizeAction)
        binding.rvPrizes.layoutManager = LinearLayoutManager(this)
        binding.rvPrizes.adapter = adapter

        setupRefresh()
        setupTabs()
        updateTabs()
        loadPendingCount()
        loadPrizes(true)
    }

    private fun setupRefresh() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadPrizes(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadPrizes(false)
            }
        })
    }

    private fun setupTabs() {
        binding.tabPending.setOnClickListener { selectTab(TAB_PENDING) }
        binding.tabClaimed.setOnClickListener { selectTab(TAB_CLAIMED) }
    }

    private fun selectTab(tab: Int) {
        // Tapping the tab already shown neither restyles nor reloads.
        if (currentTab == tab) return
        LogUtil.d(MARKETING_LOG_TAG, "我的奖品切换tab: tab=$tab")
        currentTab = tab
        updateTabs()
        // Clears the previous tab's no-more-data state so load-more works on the new tab.
        binding.refreshLayout.resetNoMoreData()
        loadPrizes(true)
    }

    private fun updateTabs() {
        val pending = currentTab == TAB_PENDING
        binding.tvTabPending.setTextColor(if (pending) Color.parseColor("#FF111F36") else Color.parseColor("#FF7F8180"))
        binding.tvTabClaimed.setTextColor(if (pending) Color.parseColor("#FF7F8180") else Color.parseColor("#FF111F36"))
        binding.tvTabPending.paint.isFakeBoldText = pending
        binding.tvTabClaimed.paint.isFakeBoldText = !pending
        binding.indicatorPending.isVisible = pending
        binding.indicatorClaimed.isVisible = !pending
    }

    private fun loadPendingCount() {
        mMediator.loadMarketingLotteryPendingCount({ count ->
            binding.tvPendingBadge.isVisible = count > 0
            // The badge caps its text: a count of 150 shows "99+", a count of 7 shows "7".
            binding.tvPendingBadge.text = if (count > 99) "99+" else count.toString()
        }, {
            binding.tvPendingBadge.isVisible = false
        })
    }

    /**
     * Fetches the next page for the current tab; refresh replaces the adapter list, otherwise rows
     * are appended.
     */
    private fun loadPrizes(refresh: Boolean) {
        if (refresh) {
            if (currentTab == TAB_PENDING) {
                pendingPage = 1
            } else {
                claimedPage = 1
            }
            // Any refresh, on either tab, clears the claimed-tab end flag.
            claimedSourceNoMore = false
            binding.refreshLayout.resetNoMoreData()
        } else if (currentTab == TAB_CLAIMED && claimedSourceNoMore) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }

        val page = if (currentTab == TAB_PENDING) pendingPage else claimedPage
        // The pending tab sends no claimed filter and the claimed tab sends 1.
        val claimedQuery = if (currentTab == TAB_PENDING) null else 1
        // Captured per request so the callbacks below can detect that a newer request has started.
        val requestSeq = ++prizesRequestSeq
        mMediator.loadMarketingLotteryPrizes(page, PAGE_SIZE, claimedQuery, { response ->
            if (requestSeq != prizesRequestSeq) {
                if (refresh) binding.refreshLayout.finishRefresh() else binding.refreshLayout.finishLoadMore()
                return@loadMarketingLotteryPrizes
            }
            val sourceList = response.list
            // Rows not matching the tab are dropped, so a filtered page can be shorter than the
            // source page; unknown status codes pass both filters.
            val list = if (currentTab == TAB_PENDING) {
                sourceList.filter {
                    it.claimStatus != CLAIM_STATUS_CLAIMED && it.claimStatus != CLAIM_STATUS_EXPIRED
                }
            } else {
                sourceList.filter {
                    it.claimStatus != CLAIM_STATUS_PENDING && it.claimStatus != CLAIM_STATUS_CLAIMABLE
                }
            }
            if (refresh) {
                adapter.setList(list)
                binding.refreshLayout.finishRefresh()
            } else {
                adapter.addData(list)
                binding.refreshLayout.finishLoadMore()
            }
            val noMore: Boolean
            if (currentTab == TAB_PENDING) {
                pendingTotal = response.total
                pendingPage++
                noMore = if (sourceList.size < PAGE_SIZE) true else adapter.data.size >= pendingTotal
            } else {
                claimedPage++
                claimedSourceNoMore = sourceList.size < PAGE_SIZE
                noMore = claimedSourceNoMore
            }
            if (noMore) {
                binding.refreshLayout.setNoMoreData(true)
            }
            // Checked after setList or addData so the empty view reflects the full list.
            binding.tvEmpty.isVisible = adapter.data.isEmpty()
            LogUtil.d(MARKETING_LOG_TAG, "我的奖品列表加载完成: tab=$currentTab, page=$page, loaded=${list.size}, total=${response.total}, adapterSize=${adapter.data.size}, empty=${adapter.data.isEmpty()}, noMore=$noMore")
            // Progress is fetched only for the rows of this page, and the badge is reloaded after
            // every load.
            enrichProgress(list)
            loadPendingCount()
        }, { message ->
            if (requestSeq != prizesRequestSeq) {
                if (refresh) binding.refreshLayout.finishRefresh(false) else binding.refreshLayout.finishLoadMore(false)
                return@loadMarketingLotteryPrizes
            }
            LogUtil.e(MARKETING_LOG_TAG, "我的奖品列表加载失败: tab=$currentTab, message=$message")
            ToastUtils.showShort(message)
            if (refresh) binding.refreshLayout.finishRefresh(false) else binding.refreshLayout.finishLoadMore(false)
            binding.tvEmpty.isVisible = adapter.data.isEmpty()
            loadPendingCount()
        })
    }

    /**
     * One progress request per condition-type row that is pending or claimable. The row is looked
     * up by id when the response arrives because the list may have been replaced; if it is gone
     * nothing happens, and errors leave the row without progress.
     */
    private fun enrichProgress(items: List<MarketingLotteryPrizeItem>) {
        items.filter { (it.claimStatus == CLAIM_STATUS_PENDING || it.claimStatus == CLAIM_STATUS_CLAIMABLE) && it.claimType == CLAIM_TYPE_CONDITION }
            .forEach { item ->
                mMediator.loadMarketingLotteryPrizeProgress(item.id, { progress ->
                    val index = adapter.data.indexOfFirst { it.id == item.id }
                    if (index < 0) return@loadMarketingLotteryPrizeProgress
                    adapter.data[index].apply {
                        fillProgress(this, progress)
                    }
                    adapter.notifyItemChanged(index)
                }, {})
            }
    }

    /**
     * With condition "invite_count >= 3" and invite_count 2, the target is 3 and the ratio about
     * 0.67, with text built from the invite prefix, "2/3" and the unit. Satisfied forces the ratio
     * to 1, and the target is at least 1, so ">= 0" becomes 1 and never divides by zero.
     */
    private fun fillProgress(item: MarketingLotteryPrizeItem, progress: MarketingLotteryProgressResponse) {
        val condition = progress.claimCondition.orEmpty()
        val values = progress.currentValues.orEmpty()
        val target = parseTarget(condition).coerceAtLeast(1)
        val dimension = resolveProgressDimension(condition)
        // A missing key gives null, which numberValue turns into 0.
        val current = values[dimension.key].numberValue()
        item.progressSatisfied = progress.satisfied
        item.progressRatio = if (progress.satisfied) 1f else (current.toFloat() / target.toFloat()).coerceIn(0f, 1f)
        item.progressText = if (progress.satisfied) "已满足领取条件" else "${dimension.prefix} $current/$target${dimension.unit}"
        item.progressExpireText = buildExpireText(progress.expireAt)
    }

    /**
     * Order matters: expired and claimed are checked first, and a pending row opens only the
     * condition dialog. Any other status routes by claimType, and an unknown claim type claims at
     * once, unshared.
     */
    private fun handlePrizeAction(item: MarketingLotteryPrizeItem) {
        LogUtil.d(MARKETING_LOG_TAG, "我的奖品列表点击: recordId=${item.id}, prizeName=${item.prizeName}, prizeType=${item.prizeType}, claimType=${item.claimType}, claimStatus=${item.claimStatus}, satisfied=${item.progressSatisfied}")
        when {
            item.claimStatus == CLAIM_STATUS_EXPIRED -> ToastUtils.showShort("奖品已过期")
            item.claimStatus == CLAIM_STATUS_CLAIMED && item.prizeType == PRIZE_TYPE_PHYSICAL -> {
                MarketingExchangeRecordsActivity.start(this)
            }
            item.claimStatus == CLAIM_STATUS_CLAIMED -> ToastUtils.showShort("奖品已领取")
            item.claimStatus == CLAIM_STATUS_PENDING -> {
                if (item.claimType != CLAIM_TYPE_CONDITION) ToastUtils.showShort("奖品暂未可领") else showConditionPrizeDialog(item)
            }
            item.claimType == CLAIM_TYPE_DIRECT_SHARE -> showCashRewardDialog(item)
            item.claimType == CLAIM_TYPE_CONDITION -> showConditionPrizeDialog(item)
            item.claimType == CLAIM_TYPE_PHYSICAL -> showPhysicalPrizeDialog(item)
            else -> claimPrize(item, isShared = false)
        }
    }

    /**
     * Builds a won draw response from the row so the cash dialog can show it; the dialog's shared
     * flag passes straight to claimPrize.
     */
    private fun showCashRewardDialog(item: MarketingLotteryPrizeItem) {
        val drawResult = MarketingLotteryDrawResponse(
            isWon = true,
            recordId = item.id,
            prizeName = item.prizeName,
            prizeType = item.prizeType,
            shareAmount = item.shareAmount,
            shareClaimRatio = item.shareClaimRatio,
            claimType = CLAIM_TYPE_DIRECT_SHARE,
            isSatisfied = true,
            expireAt = item.expireAt
        )
        MarketingCashRewardDialog(
            this,
            drawResult,
            { _, shared -> claimPrize(item, shared) },
            { }
        ).show()
    }

    /**
     * Invite opens the share options, claim claims unshared, and later does nothing.
     */
    private fun showConditionPrizeDialog(item: MarketingLotteryPrizeItem) {
        MarketingLotteryMysteryPrizeDialog(
            this,
            prizeItem = item,
            onInvite = {
                MarketingShareOptionsDialog(this, binding.root) { }.show()
            },
            onClaim = { claimPrize(item, isShared = false) },
            onLater = { }
        ).show()
    }

    /**
     * Same synthesized draw response, with the physical claim type; the dialog's claim callback
     * ignores its arguments and claims unshared.
     */
    private fun showPhysicalPrizeDialog(item: MarketingLotteryPrizeItem) {
        val drawResult = MarketingLotteryDrawResponse(
            isWon = true,
            recordId = item.id,
            prizeName = item.prizeName,
            prizeType = item.prizeType,
            shareAmount = item.shareAmount,
            shareClaimRatio = item.shareClaimRatio,
            claimType = CLAIM_TYPE_PHYSICAL,
            isSatisfied = true,
            expireAt = item.expireAt
        )
        MarketingLotterySuccessDialog(
            this,
            drawResponse = drawResult,
            onClaim = { _, _ -> claimPrize(item, false) }
        ).show()
    }

    /**
     * Shows a loading dialog around the call. Every response reloads the badge and the list; a
     * successful physical claim moves on to address selection, and any other success shows the
     * coin dialog.
     */
    private fun claimPrize(item: MarketingLotteryPrizeItem, isShared: Boolean) {
        LogUtil.d(MARKETING_LOG_TAG, "我的奖品点击领取: recordId=${item.id}, prizeType=${item.prizeType}, claimType=${item.claimType}, isShared=$isShared")
        showLoadingDialog()
        mMediator.claimMarketingLottery(item.id, isShared, { response ->
            hideLoadingDialog()
            LogUtil.d(MARKETING_LOG_TAG, "我的奖品领取返回: recordId=${item.id}, success=${response.success}, orderId=${response.orderId}, amount=${response.amount}, message=${response.message}")
            // A successful physical claim gets no toast here because the address step follows;
            // otherwise the server message is shown, or a fallback chosen by success.
            if (!response.success || item.prizeType != PRIZE_TYPE_PHYSICAL) {
                ToastUtils.showShort(response.message ?: if (response.success) "领取成功" else "领取失败")
            }
            loadPendingCount()
            loadPrizes(refresh = true)
            if (response.success && item.prizeType == PRIZE_TYPE_PHYSICAL) {
                openAddressSelector(item.id, response.orderId)
            } else if (response.success) {
                // Coin amount falls back from the response amount to the row's claim amount, then
                // to its share amount.
                val earnCoins = response.amount ?: item.claimAmount ?: item.shareAmount
                MarketingTaskDoneDialog(this, earnCoins).show()
            }
        }, { message ->
            hideLoadingDialog()
            LogUtil.e(MARKETING_LOG_TAG, "我的奖品领取失败: recordId=${item.id}, message=$message")
            ToastUtils.showShort(message)
        })
    }

    /**
     * The record id is stored before launching so onActivityResult can bind the address to it;
     * orderId is only logged.
     */
    private fun openAddressSelector(recordId: Long, orderId: Long?) {
        pendingAddressPrizeRecordId = recordId
        LogUtil.d(MARKETING_LOG_TAG, "我的奖品实物领取成功，打开地址列表: recordId=$recordId, orderId=$orderId")
        MarketingAddressListActivity.startForResult(this, REQUEST_MARKETING_LOTTERY_ADDRESS)
    }

    /**
     * Keeps the waiting record id if the activity is recreated while the address list is open.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingAddressPrizeRecordId?.let { outState.putLong(STATE_PENDING_ADDRESS_RECORD_ID, it) }
    }

    /**
     * Restores the id only when it was saved, leaving null otherwise.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey(STATE_PENDING_ADDRESS_RECORD_ID)) {
            pendingAddressPrizeRecordId = savedInstanceState.getLong(STATE_PENDING_ADDRESS_RECORD_ID)
        }
    }

    /**
     * Handles only the address request code; other requests go to super. Cancel, or OK without
     * data, drops the waiting record.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_MARKETING_LOTTERY_ADDRESS) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing id reads as 0, which bindPhysicalPrizeAddress rejects.
                val addressId = data.getLongExtra("address_id", 0L)
                val name = data.getStringExtra("address_name")
                val phone = data.getStringExtra("address_phone")
                LogUtil.d(MARKETING_LOG_TAG, "我的奖品地址列表返回: result=OK, addressId=$addressId, name=$name, phone=$phone")
                bindPhysicalPrizeAddress(addressId, name, phone)
            } else {
                LogUtil.d(MARKETING_LOG_TAG, "我的奖品地址列表取消: resultCode=$resultCode, pendingRecordId=$pendingAddressPrizeRecordId")
                pendingAddressPrizeRecordId = null
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Needs a positive waiting record id and a positive address id; either failing shows a toast
     * and sends no request.
     */
    private fun bindPhysicalPrizeAddress(addressId: Long, addressName: String?, addressPhone: String?) {
        val recordId = pendingAddressPrizeRecordId
        if (recordId == null || recordId <= 0L) {
            LogUtil.e(MARKETING_LOG_TAG, "我的奖品绑定地址拦截: recordId为空, addressId=$addressId")
            ToastUtils.showShort("奖品记录异常")
            return
        }
        if (addressId <= 0L) {
            LogUtil.e(MARKETING_LOG_TAG, "我的奖品绑定地址拦截: addressId无效, recordId=$recordId")
            ToastUtils.showShort("请选择收货地址")
            return
        }
        LogUtil.d(MARKETING_LOG_TAG, "我的奖品开始绑定实物地址: recordId=$recordId, addressId=$addressId, name=$addressName, phone=$addressPhone")
        showLoadingDialog()
        mMediator.bindMarketingLotteryClaimAddress(recordId, addressId, { response ->
            hideLoadingDialog()
            // Cleared on success and on failure alike, so another address pick after this needs a
            // new claim to set the record again.
            pendingAddressPrizeRecordId = null
            LogUtil.d(MARKETING_LOG_TAG, "我的奖品实物地址绑定完成: recordId=$recordId, addressId=$addressId, success=${response.success}, orderId=${response.orderId}, message=${response.message}")
            ToastUtils.showShort(response.message ?: if (response.success) "地址绑定成功" else "地址绑定失败")
            loadPendingCount()
            loadPrizes(refresh = true)
            if (response.success) {
                // After a successful bind the user is taken to the exchange records screen.
                MarketingExchangeRecordsActivity.start(this)
            }
        }, { message ->
            hideLoadingDialog()
            pendingAddressPrizeRecordId = null
            LogUtil.e(MARKETING_LOG_TAG, "我的奖品实物地址绑定失败: recordId=$recordId, addressId=$addressId, message=$message")
            ToastUtils.showShort(message)
        })
    }

    /**
     * Reads the first ">= N" in the condition, so "total_sign_days >= 7" gives 7; no match or a
     * number too large for Int gives 5.
     */
    private fun parseTarget(condition: String): Int {
        return Regex(">=\\s*(\\d+)").find(condition)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 5
    }

    private data class ProgressDimension(
        val key: String,
        val prefix: String,
        val unit: String
    )

    /**
     * Uses the first key the condition contains, so order matters: consecutive_sign_days is
     * checked before total_sign_days, and direct_referral_count before invite_count. Anything else
     * falls back to invite_count.
     */
    private fun resolveProgressDimension(condition: String): ProgressDimension {
        return when {
            condition.contains("consecutive_sign_days") ->
                ProgressDimension("consecutive_sign_days", "已连续签到", "天")
            condition.contains("total_sign_days") ->
                ProgressDimension("total_sign_days", "已累计签到", "天")
            condition.contains("direct_referral_count") ->
                ProgressDimension("direct_referral_count", "已直推", "人")
            condition.contains("invite_count") ->
                ProgressDimension("invite_count", "已邀请", "人")
            condition.contains("user_level") ->
                ProgressDimension("user_level", "当前等级", "级")
            condition.contains("self_earn_coins") ->
                ProgressDimension("self_earn_coins", "已获得金币", "")
            else -> ProgressDimension("invite_count", "已邀请", "人")
        }
    }

    /**
     * Numbers are truncated to Int, numeric strings are parsed as doubles then truncated ("3.9"
     * gives 3), and anything else gives 0.
     */
    private fun Any?.numberValue(): Int {
        return when (this) {
            is Number -> toInt()
            is String -> toDoubleOrNull()?.toInt() ?: 0
            else -> 0
        }
    }

    private fun buildExpireText(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        // Swapping "T" for a space and keeping 19 characters drops any fraction or zone suffix, so
        // the pattern below can parse it.
        val normalized = raw.replace("T", " ").take(19)
        return runCatching {
            // Parsed in the device's default time zone; a parse failure or exception ends as null
            // through runCatching.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val expireTime = format.parse(normalized)?.time ?: return@runCatching null
            val diff = (expireTime - System.currentTimeMillis()).coerceAtLeast(0L)
            // Whole days left plus one: 30 hours left gives 1 + 1 = 2, and a past expiry clamps to
            // 0 ms and shows 1.
            val expireDays = TimeUnit.MILLISECONDS.toDays(diff).toInt() + 1
            "还剩${expireDays.coerceAtLeast(1)}天"
        }.getOrNull()
    }
}
