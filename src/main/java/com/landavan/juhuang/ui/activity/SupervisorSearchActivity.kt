/*
 * Search screen that shows supervisor results in a two-column grid and pages through them with the
 * mediator. The search action, clear button, pull-to-refresh and load-more each set condition and
 * pageNum on mMediator and then call checkSupervisor. A single observer on starFindListData
 * handles every result. It replaces or appends the adapter data depending on pageNum as it stands
 * when the result arrives, so pageNum must be set before each checkSupervisor call.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.StartAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivitySupervisonSearchBinding
import com.landavan.juhuang.ui.mvvm.MVVMStarediator
import com.landavan.lib_util.utilcode.util.KeyboardUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SupervisorSearchActivity : BaseActivity<MVVMStarediator>() {

    var startAdapter: StartAdapter? = null
    private val mList: MutableList<String> = ArrayList()
    /**
     * The first access inflates the layout and makes it the content view, so whichever of
     * bindContentView or initialize touches binding first installs it.
     */
    val binding: ActivitySupervisonSearchBinding by lazy {
        ActivitySupervisonSearchBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
    }

    override fun initialize() {
        for (i in 0..7) {
            mList.add("")
        }
        binding.mToolbar.title = resources.getString(R.string.search)
        // Clearing resets condition to empty and pageNum to 1 before reloading, so the observer
        // treats the result as a fresh first page.
        binding.ivClear.setOnClickListener {
            mMediator.condition = ""
            mMediator.pageNum = 1
            binding.edSearch.setText("")
            mMediator.checkSupervisor()
            binding.ivClear.visibility = View.GONE
        }
        startAdapter = StartAdapter()
        binding.rvInstrument.adapter = startAdapter
        binding.rvInstrument.layoutManager = GridLayoutManager(activity, 2)

        binding.mRefresh.setEnableLoadMore(true)
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mMediator.pageNum = 1
                mMediator.checkSupervisor()
                // The spinner stops at once; the observer also finishes refresh and load-more when
                // a result arrives.
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; if the result is unsuccessful, the
                // observer steps it back.
                mMediator.pageNum = mMediator.pageNum + 1
                mMediator.checkSupervisor()
                binding.mRefresh.finishLoadMore()
            }
        })
        startAdapter?.setOnItemClickListener { view, item, position ->
            val module = startAdapter?.data?.get(position)!!
            SupervisorDetailActivity.start(this@SupervisorSearchActivity, module.id)
        }
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The clear icon shows only while the field holds text.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivClear.visibility = View.GONE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }
        })
        binding.edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(binding.edSearch.text.toString())) {
                    mMediator.condition = binding.edSearch.text.toString()
                    mMediator.pageNum = 1
                    mMediator.checkSupervisor()
                    KeyboardUtils.hideSoftInput(binding.edSearch)
                } else {
                    ToastUtils.showShort("请输入搜索内容")
                }
                false
            } else {
                true
            }
        }
        // The first page loads with whatever condition the mediator already holds, which is empty
        // unless it was set elsewhere.
        mMediator.checkSupervisor()
        val data = mMediator.starFindListData

        data.observe(this){
            binding.mRefresh.finishLoadMore()
            binding.mRefresh.finishRefresh()
            if(it.isSuccess){
                //是否是最后一页，如果是true，则显示没有更多数据
                if(it.data.isLastPage){
                    // Resetting the no-more-data flag lets load-more work again after a new search
                    // reaches a page that is not the last.
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.mRefresh.setNoMoreData(false)
                }
                // On page 1 the list is replaced and the empty view toggles on a null or empty
                // list. On page 3, for example, that page's items are appended after pages 1 and
                // 2.
                if (mMediator.pageNum == 1) {
                    startAdapter?.setData(it.data.list)
                    if (it.data.list == null || it.data.list.size == 0) {
                        binding.includeView.root.visibility = View.VISIBLE
                    } else {
                        binding.includeView.root.visibility = View.GONE
                    }
                } else {
                    // The adapter's list is changed in place, so a full notify is needed to
                    // redraw.
                    startAdapter?.data?.addAll(it.data.list)
                    startAdapter?.notifyDataSetChanged()
                }
            } else if (mMediator.pageNum > 1) {
                // An unsuccessful load-more steps back to the last page that loaded.
                mMediator.pageNum = mMediator.pageNum - 1
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_supervison_search
    }

    override fun bindContentView() {
        // This touches the lazy binding, which inflates and sets the content view.
        setContentView(binding.root)
    }

    companion object {
        /**
         * The screen needs no extras; it always opens with no search condition set by the intent.
         */
        fun start(context: Context) {
            val intent = Intent(context, SupervisorSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
