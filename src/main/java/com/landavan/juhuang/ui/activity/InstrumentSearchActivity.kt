/*
 * Instrument search screen that shows paged results in a vertical list, with pull-to-refresh,
 * load-more and a search field. Each request first writes the query into mMediator.condition and
 * the page into mMediator.pageNum, then calls instrumentManagementSearch. Results arrive through
 * instrumentModuleData, whose observer reads pageNum when the result comes in: page 1 replaces the
 * list and the other pages are appended. So pageNum must be set before every search call, or
 * results will be replaced or appended wrongly.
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
import com.landavan.juhuang.adapter.InstrumentAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityInstrumentSearchBinding
import com.landavan.juhuang.ui.mvvm.Insrtumentdiator
import com.landavan.lib_util.utilcode.util.KeyboardUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

//仪器搜索
class InstrumentSearchActivity : BaseActivity<Insrtumentdiator>() {
    /**
     * The first access inflates the layout and also sets it as the content view, whether that
     * access is bindContentView or initialize.
     */
    val binding by lazy { ActivityInstrumentSearchBinding.inflate(layoutInflater).apply { setContentView(root) } }
    override fun initStatusBar() {
        super.initStatusBar()
    }

    override fun initialize() {
        binding.mToolbar.title = resources.getString(R.string.search)

        // Clearing empties the field and the condition, then reloads from page 1, so the list is
        // replaced rather than appended to.
        binding.ivClear.setOnClickListener {
            binding.edSearch.setText("")
            mMediator.condition = ""
            mMediator.pageNum = 1
            mMediator.instrumentManagementSearch()
        }

        instrumentAdapter = InstrumentAdapter()
        binding.rvInstrument.adapter = instrumentAdapter
        binding.rvInstrument.layoutManager = LinearLayoutManager(activity)
        binding.mRefresh.setEnableLoadMore(true)
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // finishRefresh runs right after the request is issued, not when the response
                // arrives.
                mMediator.pageNum = 1
                mMediator.instrumentManagementSearch()
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incrementing the page makes the observer append the response, for example to go
                // from page 2 to page 3.
                mMediator.pageNum++
                mMediator.instrumentManagementSearch()
                binding.mRefresh.finishLoadMore()
            }
        })


        // Only the search key is handled; a blank field shows a toast asking for search text
        // instead of querying. Returning true for other actions marks them as consumed.
        binding.edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(binding.edSearch.text.toString())) {
                    mMediator.condition = binding.edSearch.text.toString()
                    mMediator.pageNum = 1
                    mMediator.instrumentManagementSearch()

                    KeyboardUtils.hideSoftInput(binding.edSearch)
                } else {
                    ToastUtils.showShort("请输入搜索内容")
                }
                false
            } else {
                true
            }
        }
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon is visible only while the field holds at least one character.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length > 0) {
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    binding.ivClear.visibility = View.GONE

                }
            }

        })


        mMediator.instrumentModuleData.observe(this, {
            if (it.isSuccess() && it.data != null) {
                // The last page disables further load-more; otherwise the no-more-data flag is
                // reset, so load-more works again after a new search.
                if (it.data.isLastPage) {
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.mRefresh.setNoMoreData(false)
                }
                // The empty-state view is toggled only on page 1; a null or empty list there shows
                // it.
                if (mMediator.pageNum == 1) {
                    if (it.data.list == null || it.data.list.size == 0) {
                        binding.includeView.root.visibility = View.VISIBLE
                    } else {
                        binding.includeView.root.visibility = View.GONE

                    }
                    instrumentAdapter?.setData(it.data.list)
                } else {
                    instrumentAdapter?.data?.addAll(it.data.list)
                    instrumentAdapter?.notifyDataSetChanged()
                }
            }
        })
        // This initial search uses whatever condition and pageNum the mediator starts with.
        mMediator.instrumentManagementSearch()
    }

    /**
     * Created in initialize, so the observer reaches it through safe calls.
     */
    var instrumentAdapter: InstrumentAdapter? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InstrumentSearchActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_instrument_search
    override fun bindContentView() {
        setContentView(binding.root)
    }
}
