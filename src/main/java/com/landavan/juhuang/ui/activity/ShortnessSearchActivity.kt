/*
 * Runs a search screen for instrument-module records, pulling pages from the mediator and showing
 * them in a list with pull-to-refresh and load-more. Every query path (search key, clear button,
 * refresh, load-more) first sets the mediator's condition and pageNum, then calls selfInspection.
 * Results come back only through the instrumentModuleData observer in getData, which replaces the
 * list on page 1 and appends on later pages. So pageNum must be set before each request, because
 * the observer reads it to choose between replacing and appending.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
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

class ShortnessSearchActivity : BaseActivity<Insrtumentdiator>() {
    // Inflated on first access; also installs the root as the content view
    val binding: ActivityShortSearchBinding by lazy {
        // Any first use of binding inflates the layout and installs it as the content view as a
        // side effect.
        ActivityShortSearchBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    var shortnessAdapter: ShortnessAdapter? = null

    override fun initStatusBar() {
        super.initStatusBar()
    }

    override fun initialize() {
        binding.mToolbar.setTitle(resources.getString(R.string.search))
        binding.mToolbar.setShowLine(false)
        // Resets the query to an empty condition on page 1 and reloads, so the list returns to the
        // unfiltered results.
        binding.ivClear.setOnClickListener {
            binding.edSearch.setText("")
            mMediator.condition = ""
            mMediator.pageNum = 1
            mMediator.selfInspection()
        }
        shortnessAdapter = ShortnessAdapter()
        binding.rvInstrument.setAdapter(shortnessAdapter)
        binding.rvInstrument.setLayoutManager(LinearLayoutManager(activity))
        binding.mRefresh.setEnableLoadMore(true)
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mMediator.pageNum = 1
                mMediator.selfInspection()
                // The refresh indicator is dismissed right after the request is issued, not when
                // its result arrives.
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances to the next page before requesting it; if that load fails, the observer
                // steps pageNum back.
                mMediator.pageNum++
                mMediator.selfInspection()
                binding.mRefresh.finishLoadMore()
            }
        })
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Keeps the clear button visible only while the field holds text.
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.ivClear.setVisibility(View.GONE)
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE)
                }
            }
        })
        binding.edSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank field sends no request and only shows a short toast.
                if (!TextUtils.isEmpty(binding.edSearch.getText().toString())) {
                    mMediator.condition = binding.edSearch.getText().toString()
                    mMediator.pageNum = 1
                    mMediator.selfInspection()
                    KeyboardUtils.hideSoftInput(binding.edSearch)
                } else {
                    ToastUtils.showShort("请输入搜索内容")
                }
                false
            } else {
                true
            }
        }
        shortnessAdapter?.setOnItemClickListener { view, module, i ->
            shortnessAdapter?.data?.let { instrument -> instrument[i]?.id?.let { it1 -> ShortNessDetailActivity.start(this@ShortnessSearchActivity, it1) } }
        }
        getData()
    }

    fun getData() {
        mMediator.selfInspection()
        // The first request is issued before the observer is registered, and each later result
        // arrives through this same observer. The `!!` throws if a null value is emitted.
        mMediator.instrumentModuleData.observe(this) { data ->
            if (data!!.isSuccess()) {
                // On the last page, load-more is switched to its no-more-data state; otherwise
                // that state is cleared so paging can go on.
                if (data.data.isLastPage) {
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.mRefresh.setNoMoreData(false)
                }
                if (mMediator.pageNum == 1) {
                    // The empty view is toggled only for the first page, so a short later page
                    // never shows it.
                    if (data.data.list == null || data.data.list.size == 0) {
                        binding.includeView.root.setVisibility(View.VISIBLE)
                    } else {
                        binding.includeView.root.setVisibility(View.GONE)
                    }
                    shortnessAdapter?.setData(data.data.list)
                } else {
                    // Later pages are appended to the existing rows, so the list grows one page at
                    // a time.
                    shortnessAdapter?.let { adapter -> adapter.data?.addAll(data.data.list) }
                    shortnessAdapter?.notifyDataSetChanged()
                }
            } else if (mMediator.pageNum > 1) {
                // An unsuccessful load-more steps back to the last page that loaded.
                mMediator.pageNum = mMediator.pageNum - 1
            }
        }
    }

    override fun bindContentView() {
        // Reading binding here may itself inflate the layout and set the content view before this
        // call sets the same root.
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_short_search
    }

    companion object {
        /**
         * Opens the screen with no extras, so it starts with the mediator's initial condition and
         * page.
         */
        fun start(context: Context) {
            val intent = Intent(context, ShortnessSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
