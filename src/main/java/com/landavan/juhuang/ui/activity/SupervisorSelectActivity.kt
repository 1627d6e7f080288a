/*
 * Shows a searchable, paged list fetched through the mediator and lets the user pick one entry
 * from it. The search box, the clear button, pull-to-refresh and load-more all set the mediator's
 * condition and pageNum and then call checkSupervisor. Results come back through the
 * starFindListData observer, which replaces or appends adapter data depending on pageNum. Picking
 * an entry through OnItemDelectListener returns its id and name as result 100, while a plain item
 * click opens SupervisorDetailActivity.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.SelectJianliAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityShortSearchBinding
import com.landavan.juhuang.ui.mvvm.MVVMStarediator
import com.landavan.lib_base.model.StarFindListModule
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.utilcode.util.KeyboardUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SupervisorSelectActivity : BaseActivity<MVVMStarediator>(){

    val binding: ActivityShortSearchBinding by lazy {
        ActivityShortSearchBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun getLayoutId()= R.layout.activity_short_search

    override fun bindContentView(){
        setContentView(binding.root)
    }

    override fun initStatusBar() {
        super.initStatusBar()

    }
    var shortnessAdapter: SelectJianliAdapter? = null
    private val mList: MutableList<String> = ArrayList()
    override fun initialize() {
        for (i in 0..7) {
            mList.add("")
        }
        binding.mToolbar.setTitle(resources.getString(R.string.select_jianli))
        binding.mToolbar.setShowLine(false)
        // Clearing resets both the filter and the page, so the reload fetches the unfiltered first
        // page and the observer replaces the list rather than appending to it.
        binding.ivClear.setOnClickListener {
            binding.edSearch.setText("")
            mMediator.condition = ""
            mMediator.pageNum = 1
            mMediator.checkSupervisor()
            binding.ivClear.setVisibility(View.GONE)
        }
        shortnessAdapter = SelectJianliAdapter()
        // The caller's "selectId" extra goes to the adapter unchanged and may be null if the extra
        // is absent.
        shortnessAdapter!!.selectId = intent.getStringExtra("selectId")
        binding.rvInstrument.adapter = shortnessAdapter
        binding.rvInstrument.layoutManager = LinearLayoutManager(getActivity())
        binding.edSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query is not sent; a toast asks for input instead. The query becomes
                // the mediator's condition, and the page resets to 1 so the observer replaces the
                // old results.
                if (!TextUtils.isEmpty(binding.edSearch.text.toString())) {
                    mMediator.condition = binding.edSearch.text.toString()
                    mMediator.pageNum=1
                    mMediator.checkSupervisor()
                    KeyboardUtils.hideSoftInput(binding.edSearch)
                } else {
                    ToastUtils.showShort("请输入搜索内容")
                }
                return@OnEditorActionListener false
            }
            true
        })
        binding.mRefresh.setEnableLoadMore(true)
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            // Both handlers set pageNum before fetching, because the observer reads that same
            // field to choose between replace and append. For example, after two load-mores
            // pageNum is 3 and that response is appended.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mMediator.pageNum = 1
                mMediator.checkSupervisor()
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mMediator.pageNum = mMediator.pageNum + 1
                mMediator.checkSupervisor()
                binding.mRefresh.finishLoadMore()
            }
        })

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The clear icon is visible only while the box holds text, so typing and deleting
                // keep it in step.
                if (s.toString().length > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE)
                } else {
                    binding.ivClear.setVisibility(View.GONE)
                }
            }
        })
        mMediator.checkSupervisor()
        val starFindListData = mMediator.starFindListData
        // Both refresh indicators are stopped when each response arrives, whatever its outcome. A
        // failed response changes no data.
        starFindListData.observe(this) {responseData->
            val starFindListModuleResponseData = responseData as ResponseData<StarFindListModule?>
            binding.mRefresh.finishLoadMore()
            binding.mRefresh.finishRefresh()
            if (starFindListModuleResponseData.isSuccess) {
                // On the last page, further load-more is disabled. Refreshing resets pageNum to 1
                // and fetches again.
                if (starFindListModuleResponseData.data!!.isLastPage) {
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                }
                if (mMediator.pageNum == 1) {
                    shortnessAdapter?.setData(starFindListModuleResponseData.data!!.list)
                    // The empty view appears only for a first page that is null or has no entries.
                    // Later empty pages leave it unchanged.
                    if (starFindListModuleResponseData.data!!.list == null || starFindListModuleResponseData.data!!.list.size == 0) {
                        binding.includeView.root.setVisibility(View.VISIBLE)
                    } else {
                        binding.includeView.root.setVisibility(View.GONE)
                    }
                } else {
                  // Later pages are added straight into the adapter's existing data list.
                  var data1= shortnessAdapter?.getData()
                    if (data1 != null) {
                        data1.addAll(starFindListModuleResponseData.data!!.list)
                    }
            }
        }
       }
        // The listener method is named onItemClick, but it is the adapter's delete-style callback.
        // Here it returns the chosen entry's id and name under "selectId" and "selectName" with
        // result code 100, then closes the screen.
        shortnessAdapter!!.setOnItemDelectListener(object : SelectJianliAdapter.OnItemDelectListener {
            override fun onItemClick(i: Int) {
                val intent = Intent()
                intent.putExtra("selectId", shortnessAdapter!!.data.get(i)!!.id)
                intent.putExtra("selectName", shortnessAdapter!!.data.get(i)!!.name)
                setResult(100, intent)
                finish()
            }
        })
        // A normal row tap only opens the detail screen for that row's id and does not return a
        // result.
        shortnessAdapter?.setOnItemClickListener { view, module, position ->
                val id = shortnessAdapter?.data?.get(position)!!.id
                SupervisorDetailActivity.start(this, id)

            }
        mMediator.checkSupervisor()

    }




    companion object{
        /**
         * Launches the screen with startActivity and passes no extras, so "selectId" will be null
         * in the adapter.
         */
        fun start(context: Context){
            val intent= Intent(context, SupervisorSelectActivity::class.java)
            context.startActivity(intent)
        }
    }
}
