/*
 * Shows a searchable, paged list whose data comes from the mediator's knowledgeManagement call and
 * arrives through its instrumentModuleData LiveData. Each user action (pull to refresh, load more,
 * a search from the keyboard, or the clear icon) first sets the mediator's pageNum and condition
 * and then calls knowledgeManagement. One observer registered in setData handles every result. It
 * replaces the adapter's list when pageNum is 1 and appends to it otherwise, so pageNum must be
 * set before each request.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ShortnessAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityShortSearchBinding
import com.landavan.juhuang.ui.mvvm.Insrtumentdiator
import com.landavan.lib_util.utilcode.util.KeyboardUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FitmentSearchActivity : BaseActivity<Insrtumentdiator>() {

    /**
     * Created in initialize; stays null until then, which is why every use goes through a safe
     * call.
     */
    var fitmentAdater: ShortnessAdapter? = null
    private var mList: MutableList<String> = mutableListOf()

    /**
     * Inflated on first access, and that first access also sets the inflated root as the content
     * view.
     */
    val binding: ActivityShortSearchBinding by lazy {
        ActivityShortSearchBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun initStatusBar() {
        super.initStatusBar()
    }

    override fun initialize() {
        binding.mToolbar.setTitle(resources.getString(R.string.search))
        fitmentAdater = ShortnessAdapter()
        binding.rvInstrument.adapter = fitmentAdater
        binding.rvInstrument.layoutManager = LinearLayoutManager(getActivity())
        binding.mRefresh.setEnableLoadMore(true)
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes the observer replace the list instead of appending to
                // it.
                mMediator.pageNum = 1
                mMediator.knowledgeManagement()
                // The refresh indicator is closed straight after the request is sent, not when the
                // result arrives.
                binding.mRefresh.finishRefresh();
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With pageNum now above 1, the observer appends the next page to the existing
                // rows.
                mMediator.pageNum++
                mMediator.knowledgeManagement()
                binding.mRefresh.finishLoadMore();
            }
        })
        // Opens the detail screen for the tapped row's id; nothing happens if that id or the
        // activity is null.
        fitmentAdater?.setOnItemChildClickListener { view, module, position ->
            fitmentAdater?.data?.get(position)?.id?.let { getActivity()?.let { it1 -> FitmentDetailActivity.start(it1, it) } }
        }

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear icon is shown only while the field holds text.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivClear.visibility = View.GONE
                } else {
                    binding.ivClear.visibility = View.VISIBLE

                }
            }

        })

        binding.edSearch.setOnEditorActionListener { v, actionId, _ ->
            // Only the search action is handled here; other actions are consumed
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // An empty query is not sent; a short toast asks for input instead.
                if (!TextUtils.isEmpty(binding.edSearch.text.toString())) {
                    mMediator.condition = binding.edSearch.text.toString()
                    // Each new search restarts from the first page, so old results are replaced.
                    mMediator.pageNum = 1
                    mMediator.knowledgeManagement()
                    KeyboardUtils.hideSoftInput(binding.edSearch)
                } else {
                    ToastUtils.showShort("请输入搜索内容")
                }
                false
            } else {
                true
            }
        }
        // Clears both the field and the mediator's condition, then reloads page 1 without a
        // filter.
        binding.ivClear.setOnClickListener {
            binding.edSearch.setText("")
            mMediator.condition = ""
            mMediator.pageNum = 1
            mMediator.knowledgeManagement()
        }
        setData()
    }

    fun setData() {
        // Requests the first page with the default condition, then observes the result for the
        // lifetime of this activity.
        mMediator.knowledgeManagement()
        mMediator.instrumentModuleData.observe(this, Observer {
            if (it.isSuccess && it.data != null) {
                // On the last page, load-more shows its no-more-data state; otherwise the flag is
                // reset, so a new search can page again.
                if (it.data.isLastPage) {
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.mRefresh.setNoMoreData(false)
                }
                // For example, a first-page result with an empty list shows the empty view, while
                // a page 3 result is added under the existing rows.
                if (mMediator.pageNum == 1) {
                    if (it.data.list == null || it.data.list.size == 0) {
                        binding.includeView.root.visibility = View.VISIBLE
                    } else {
                        binding.includeView.root.visibility = View.GONE

                    }
                    fitmentAdater?.setData(it.data.list)
                } else {
                    fitmentAdater?.data?.addAll(it.data.list)
                    fitmentAdater?.notifyDataSetChanged()
                }
            }
        })
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int = R.layout.activity_fitment_search


    companion object {
        /**
         * Starts this screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FitmentSearchActivity::class.java))
        }
    }
}
