/*
 * Shows the user's cards as a paged, searchable list filtered by tab, with counters and a button
 * that generates a new card. Every reload goes through loadData, which sends the search box text
 * and the selected tab's index to the mediator. Results arrive through the mediator's cardList
 * LiveData, whose observer replaces or appends rows depending on mMediator.pageNum. Callers
 * therefore set pageNum (reset to 1, or incremented for the next page) before calling loadData.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.material.tabs.TabLayout
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityMyCardsBinding
import com.landavan.juhuang.model.CardBean
import com.landavan.juhuang.ui.dialog.QrCodeDialog
import com.landavan.juhuang.ui.mediator.MyCardsMediator
import com.landavan.juhuang.utils.DownloadPhotoUtil
import com.landavan.juhuang.utils.ImageUtil
import com.landavan.lib_base.model.MyCardsModule
import com.landavan.lib_util.utilcode.util.BarUtils

class MyCardsActivity : BaseActivity<MyCardsMediator>(), LoadMoreModule {

    /**
     * Tab index sent as the type filter. It defaults to TAB_ALL (0), so selecting the tab at
     * position 2 sends "2".
     */
    private var currentType: Int = TAB_ALL

    /**
     * The first access inflates the layout and installs it as the content view, so the first read
     * of binding triggers setContentView.
     */
    val binding by lazy {
        ActivityMyCardsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val adapter = CardAdapter()

    companion object {

        const val TAB_ALL = 0
        const val TAB_ACTIVATED = 1
        const val TAB_UNACTIVATED = 2
        const val TAB_MY_CARDS = 3

        fun start(context: Context) {
            val intent = Intent(context, MyCardsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initialize() {
        initView()
        initData()
    }

    override fun initStatusBar() {
        super.initStatusBar()

        BarUtils.transparentStatusBar(this)
    }

    private fun initView() {
        binding.mToolbar.setTitle("我的卡密")
        binding.mToolbar.setRightText("卡密授权", object : View.OnClickListener {
            override fun onClick(v: View) {
                CardAuthActivity.start(this@MyCardsActivity)
            }
        })

        binding.rvCards.adapter = adapter

        adapter.setOnCardNoClickListener { cardNo ->
            showQrCodeDialog(cardNo)
        }
        // A row tap opens CardAuthActivity with the tapped list item.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MyCardsModule.ListBean
            CardAuthActivity.start(this@MyCardsActivity, item)
        }
        // Advances to the next page before loading, so the cardList observer appends because
        // pageNum is then above 1.
        adapter.loadMoreModule.setOnLoadMoreListener {
            mMediator.pageNum += 1
            loadData()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to TAB_ALL, and any tab change restarts from the first
                // page.
                currentType = tab?.position ?: TAB_ALL
                mMediator.pageNum = 1
                loadData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

            // Each edit to the search text reloads from page 1 with the new keyword.
            override fun afterTextChanged(s: Editable?) {
                mMediator.pageNum = 1
                loadData()
            }

        })

        binding.tvSheng.setOnClickListener {
            // Requests one new card; a successful result reloads the first page.
            mMediator.batchCreateCard(1)
        }

        mMediator.batchCreateResult.observe(this) {
            if (it.isSuccess) {
                mMediator.pageNum = 1
                loadData()
            }
        }

        mMediator.userInfoResult.observe(this) {
            if (it.isSuccess) {
                mMediator.pageNum = 1
                loadData()
            }
        }
        // The user-info request is sent after its observer is registered. Success reloads page 1,
        // on top of the load that initData makes.
        mMediator.getUserInfo()

        // Page 1 replaces the rows and toggles the empty notice, while later pages append. A page
        // shorter than pageSize ends paging: 7 rows with a pageSize of 10 stops further load-more.
        mMediator.cardList.observe(this) {
            if (mMediator.pageNum == 1) {
                if (it.data.list.isEmpty()) {
                    binding.tvZanwu.visibility = View.VISIBLE
                } else {
                    binding.tvZanwu.visibility = View.GONE
                }
                adapter.setList(it.data.list)
            } else {
                adapter.addData(it.data.list)
            }
            if (it.data.list.size < mMediator.pageSize) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }

        binding.sCards.setOnRefreshListener {
            mMediator.pageNum = 1
            loadData()
            // The spinner is cleared right after the request is sent, not when the data arrives.
            binding.sCards.isRefreshing = false
        }

    }

    private fun initData() {
        // The stats request goes out before the first list load.
        mMediator?.getCardStats()

        // 加载卡密列表数据
        loadData()
    }


    private fun loadData() {
        mMediator.getCardList(binding.etSearch.text.toString(), "${currentType}")
    }

    /**
     * Writes the four counters straight into their TextViews as decimal text.
     */
    fun updateCardStats(total: Int, pending: Int, activated: Int, unactivated: Int) {
        binding.tvTotalCards.text = total.toString()
        binding.tvPendingActivate.text = pending.toString()
        binding.tvActivated.text = activated.toString()
        binding.tvUnactivated.text = unactivated.toString()
    }

    fun updateCardList(list: List<CardBean>) {
    }

    /**
     * Saving renders the view that the dialog supplies into a bitmap and passes it, with this
     * activity, to DownloadPhotoUtil.requestPermission.
     */
    private fun showQrCodeDialog(code: String) {
        QrCodeDialog(this@MyCardsActivity, code).setOnSaveClickListener {
            DownloadPhotoUtil.requestPermission(
                this@MyCardsActivity, ImageUtil.createBitmapFromView(it)
            )
        }.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_cards
    }
}
