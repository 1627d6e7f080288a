/*
 * Shows a paged list of question groups split into two tabs, untreated and processed. The
 * adapter's isChuli flag records the active tab, and mMediator.pageNum holds the current page. Tab
 * clicks, pull-to-refresh, load-more and onResume all set or bump pageNum before calling
 * untreatedProblem or processedProblem. Results arrive through kongKimListData: page 1 replaces
 * the adapter's data and later pages append to it, while isShowRed toggles viewYi. Tapping an item
 * opens QuestionsGroupDetailActivity with the item's id and the active tab flag.
 */
package com.landavan.juhuang.ui.fragment

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.QuestionHomeAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.databinding.FragmentQuestionsBinding
import com.landavan.juhuang.ui.activity.QuestionsGroupDetailActivity
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_base.model.QuestionModule
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_network.state.ResponseData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 问题问卷
 */
class QuestionsFragment : BaseFragment<Questionsdiator>() {

    /**
     * Binds lazily to view!!, so it may only be read after the fragment's view exists.
     */
    val binding: FragmentQuestionsBinding by bindingView { FragmentQuestionsBinding.bind(view!!) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_questions
    }

    var introductionAdapter: QuestionHomeAdapter? = null

    /**
     * The adapter must be created before updateData runs, because updateData attaches the item
     * click listener through introductionAdapter?, which would silently skip it if the adapter
     * were still null.
     */
    override fun initialize() {
        binding.mToolbar.setTitle(resources.getString(R.string.dayingjiejuo))
        introductionAdapter = QuestionHomeAdapter()
        binding.rvInstrument.adapter = introductionAdapter
        binding.rvInstrument.layoutManager = LinearLayoutManager(activity)
        updateData()

    }

    /**
     * Fires the first untreated-list and selfCheckGroupContentFind requests, then wires clicks,
     * paging and observers, so calling it more than once would register the observers again.
     */
    fun updateData() {
        mMediator.untreatedProblem()
        mMediator.selfCheckGroupContentFind()
        // Switching to the untreated tab clears the old rows and resets pageNum to 1, so the next
        // result replaces the list instead of appending to it.
        binding.relative01.setOnClickListener {
            introductionAdapter?.isChuli = false
            introductionAdapter?.data?.clear()
            highlightUntreatedTab()
            mMediator.pageNum = 1
            mMediator.untreatedProblem()
            showLoadingDialog()
            introductionAdapter?.notifyDataSetChanged()
        }

        // Same as the untreated tab, but sets isChuli to true so later refresh and load-more calls
        // request processed problems.
        binding.relative02.setOnClickListener {
            introductionAdapter?.isChuli = true
            introductionAdapter?.data?.clear()
            introductionAdapter?.notifyDataSetChanged()
            binding.tvChuliing01.setTextColor(resources.getColor(R.color.color_666666))
            binding.tvChuliing02.setTextColor(resources.getColor(R.color.color_b50007))
            binding.tvChuliing01.setTypeface(null, Typeface.NORMAL)
            binding.tvChuliing02.setTypeface(binding.tvChuliing02.typeface, Typeface.BOLD)
            binding.view01.visibility = View.GONE
            binding.view02.visibility = View.VISIBLE
            mMediator.pageNum = 1
            showLoadingDialog()
            mMediator.processedProblem()
        }

        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // finishRefresh is called right after the request is issued, not when data arrives.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mMediator.pageNum = 1
                if (introductionAdapter == null) {
                    mMediator.untreatedProblem()

                } else {
                    if (introductionAdapter!!.isChuli) {
                        mMediator.processedProblem()
                    } else {
                        mMediator.untreatedProblem()
                    }
                }
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNum is bumped before the request, so going from page 1 to load-more asks for
                // page 2; with no adapter this branch calls processedProblem, whereas onRefresh
                // calls untreatedProblem.
                mMediator.pageNum++
                if (introductionAdapter == null) {
                    mMediator.processedProblem()

                } else {
                    if (introductionAdapter!!.isChuli) {
                        mMediator.processedProblem()
                    } else {
                        mMediator.untreatedProblem()
                    }
                }
                binding.mRefresh.finishLoadMore()
            }
        })

        // viewYi is visible only when the response succeeded and its data is exactly true; a
        // failed response hides it.
        mMediator.isShowRed.observe(this) { Rsp: ResponseData<Boolean> ->
            if (Rsp.isSuccess) {
                if (Rsp.data == true) {
                    binding.viewYi.visibility = View.VISIBLE
                } else {
                    binding.viewYi.visibility = View.GONE
                }
            } else {
                binding.viewYi.visibility = View.GONE
            }
        }

        // isLastPage switches the footer between no-more-data and loadable. On page 1 an empty or
        // null list shows includeView and hides viewDai; otherwise viewDai is shown only on the
        // untreated tab. For example, pageNum 2 skips this branch and appends the rows.
        mMediator.kongKimListData.observe(this, { Rsp: ResponseData<QuestionModule> ->
            if (Rsp.data.isLastPage) {
                binding.mRefresh.finishLoadMoreWithNoMoreData()
            } else {
                binding.mRefresh.setNoMoreData(false)
            }
            if (mMediator.pageNum == 1) {
                if (Rsp.data.list == null || Rsp.data.list.size == 0) {
                    binding.includeView.root.visibility = (View.VISIBLE)
                    binding.viewDai.visibility = (View.GONE)
                } else {
                    binding.includeView.root.visibility = (View.GONE)
                    if (introductionAdapter != null && !introductionAdapter?.isChuli!!) {
                        binding.viewDai.visibility = (View.VISIBLE)
                    } else {
                        binding.viewDai.visibility = (View.GONE)
                    }
                }
                introductionAdapter?.setData(Rsp.data.list)
            } else {
                introductionAdapter?.data?.addAll(Rsp.data.list)
                introductionAdapter?.notifyDataSetChanged()
            }
        })

        // The id is read from the adapter's data at position rather than from the item argument,
        // and the current isChuli value is passed along to the detail screen.
        introductionAdapter?.setOnItemClickListener { v: View?, item: QuestionModule.QuestionListModule?, position: Int ->
            introductionAdapter?.data?.get(position)?.id?.let {
                activity?.let { it1 ->
                    QuestionsGroupDetailActivity.start(
                        it1,
                        it, introductionAdapter?.isChuli!!
                    )
                }
            }
        }
    }

    /** Marks the untreated tab as the selected one. */
    private fun highlightUntreatedTab() {
        binding.tvChuliing01.setTextColor(resources.getColor(R.color.color_b50007))
        binding.tvChuliing02.setTextColor(resources.getColor(R.color.color_666666))
        binding.view01.visibility = View.VISIBLE
        binding.view02.visibility = View.GONE
        binding.tvChuliing01.setTypeface(binding.tvChuliing01.typeface, Typeface.BOLD)
        binding.tvChuliing02.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Each resume reloads selfCheckGroupContentFind and forces the list back to the untreated tab
     * at page 1.
     */
    override fun onResume() {
        super.onResume()
        mMediator?.let {
            it.selfCheckGroupContentFind()
            introductionAdapter?.isChuli = false
            introductionAdapter?.data?.clear()
            introductionAdapter?.notifyDataSetChanged()
            highlightUntreatedTab()
            mMediator.pageNum = 1
            // isChuli was just set to false, so an existing adapter always takes the
            // untreatedProblem branch; processedProblem runs only when the adapter is null.
            if (introductionAdapter == null) {
                mMediator.processedProblem()

            } else {
                if (introductionAdapter!!.isChuli) {
                    mMediator.processedProblem()
                } else {
                    mMediator.untreatedProblem()
                }
            }
        }

    }


}
