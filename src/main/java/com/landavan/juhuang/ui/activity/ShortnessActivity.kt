/*
 * Shows a paged list of items filtered by a two-level horizontal category bar, with the mediator
 * holding the query state (pageNum, typeOne, typeTwo) and issuing requests through selfInspection.
 * Pull-to-refresh, load-more and category taps each adjust that state and then call
 * selfInspection. Results come back through the observers registered in getData. The list observer
 * replaces the adapter data when pageNum is 1 and appends to it otherwise. initialize must create
 * the adapters before calling getData, because getData attaches click listeners through nullable
 * calls that would silently do nothing on a null adapter.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ClassifyAdapter
import com.landavan.juhuang.adapter.ClassifyV2Adapter
import com.landavan.juhuang.adapter.ShortnessAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityShortBinding
import com.landavan.juhuang.ui.mvvm.Insrtumentdiator
import com.landavan.lib_base.model.ClassifyModule
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 简略方案
 */
class ShortnessActivity:BaseActivity<Insrtumentdiator>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ShortnessActivity::class.java))
        }
    }
    /**
     * The first access inflates the layout and also installs its root as the content view.
     */
    val binding by lazy {
        ActivityShortBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
    }

    override fun initialize() {
        binding.mToolbar.setTitle(resources.getString(R.string.jianluefangan))
        binding.relativeSearch.setOnClickListener {
            ShortnessSearchActivity.start(this)

        }
        classifyAdapter = ClassifyAdapter()
        classifyAdapter?.select = 1
        binding.recyClassify01.adapter = classifyAdapter
        binding.recyClassify01.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes the list observer replace the adapter data instead of
                // appending to it.
                mMediator.pageNum = 1
                mMediator.selfInspection()
                // The refresh indicator is stopped as soon as the request is issued, not when its
                // result arrives.
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mMediator.pageNum = mMediator.pageNum+1
                mMediator.selfInspection()
                binding.mRefresh.finishLoadMore()
            }
        })

        classifyV2Adapter = ClassifyV2Adapter()
        classifyV2Adapter?.select = 1

        binding.recyClassify2.adapter = classifyV2Adapter
        binding.recyClassify2.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        shortnessAdapter= ShortnessAdapter()
        binding.rvInstrument.setAdapter(shortnessAdapter)
        binding.rvInstrument.setLayoutManager(LinearLayoutManager(activity))
        binding.mRefresh.setEnableLoadMore(true)
        // Navigation happens only when the tapped row has a non-null id.
        shortnessAdapter?.setOnItemClickListener { view, module, position ->
            shortnessAdapter?.data?.get(position)?.id?.let { id ->
                ShortNessDetailActivity.start(this, id)
            }
        }
        getData()
    }
    var shortnessAdapter: ShortnessAdapter? = null

    var classifyAdapter: ClassifyAdapter? = null
    var classifyV2Adapter: ClassifyV2Adapter? = null
    /**
     * Index of the last tapped first-level category. Second-level taps use it to re-mark the
     * parent and rebuild typeOne. The initial 0 matches the second row first showing the children
     * of item 0.
     */
    var  selectPostion: Int=0

    fun getData() {
        mMediator.selfInspectionManagement()
        mMediator.selfInspection()
        mMediator.classifyModuleData.observe(this) { data ->
            if (data.isSuccess) {
                classifyAdapter?.data = data.data
                classifyV2Adapter?.data = classifyAdapter?.data?.get(0)?.children
            }
        }

        mMediator.instrumentModuleData.observe(this){data->
            if (data.isSuccess) {
                // A last page shows the no-more-data footer. Otherwise the flag is cleared so that
                // a refresh after reaching the end can load more again.
                if (data.data.isLastPage==true){
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.mRefresh.setNoMoreData(false)
                }
                // Only page 1 decides the empty state: the included view is shown when the list is
                // null or has no items.
                if (mMediator.pageNum==1){
                    if (data.data.list!=null&&data.data.list.size!=0){
                        binding.includeView.root.visibility = View.GONE
                    }else{
                        binding.includeView.root.visibility = View.VISIBLE
                    }
                    shortnessAdapter?.data =  data.data.list
                }else{
                    // Later pages are added to the adapter's existing list in place and the whole
                    // list is redrawn.
                    shortnessAdapter?.data?.addAll(data.data.list)
                    shortnessAdapter?.notifyDataSetChanged()
                }
            } else if (mMediator.pageNum > 1) {
                // An unsuccessful load-more steps back to the last page that loaded.
                mMediator.pageNum = mMediator.pageNum - 1
            }

        }
        classifyAdapter?.setOnItemClickListener { view, bean, position ->
            selectPostion = position
            mMediator.pageNum = 1
            val isSelect = bean.isSelect
            // Tapping the already-selected category toggles it off and clears both filters. Any
            // other tap selects only that item. For example, tapping an item with id 7 sets
            // typeOne to "7" and typeTwo to "".
            if (isSelect) {
                bean.isSelect = false
                mMediator.typeOne = ""
                mMediator.typeTwo = ""
                mMediator.selfInspection()
            } else {
                classifyAdapter?.data?.forEach { item ->
                    item.isSelect = false
                }
                bean.isSelect = true
                mMediator.typeOne = bean.id.toString()
                mMediator.typeTwo = ""
                mMediator.selfInspection()
            }
            classifyAdapter?.notifyDataSetChanged()
            // With no children, the second row is emptied. Otherwise every child is deselected
            // before being shown, even when the tap turned the parent off.
            if (classifyAdapter?.data?.get(position)?.children == null || classifyAdapter?.data?.get(position)?.children!!.size <= 0) {
                val list: MutableList<ClassifyModule.DataBean.ChildrenBean> = ArrayList()
                classifyV2Adapter?.data = list
                classifyV2Adapter?.notifyDataSetChanged()
            } else {
                for (item in classifyAdapter?.data?.get(position)?.children!!) {
                    item.isSelect = false
                }
                classifyV2Adapter?.data = classifyAdapter?.data?.get(position)?.children
            }
        }
        classifyV2Adapter?.setOnItemClickListener { view, bean, position ->
            classifyAdapter?.data?.forEach { item ->
                item.isSelect = false
            }
            // The parent at selectPostion is re-marked as selected even if it had been toggled
            // off, so typeOne is always restored. For example, a parent at index 2 with id 5 and a
            // child with id 9 give typeOne "5", typeTwo "9" and page 1.
            classifyAdapter?.data?.get(selectPostion)?.isSelect = true
            classifyAdapter?.notifyDataSetChanged()
            mMediator.typeOne = classifyAdapter?.data?.get(selectPostion)?.id.toString()
            classifyV2Adapter?.data?.forEach { item ->
                item.isSelect = false
            }
            bean.isSelect = true
            classifyV2Adapter?.notifyDataSetChanged()
            mMediator.typeTwo = bean.id.toString()
            mMediator.pageNum = 1
            mMediator.selfInspection()
        }
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    /**
     * Names the same layout that ActivityShortBinding inflates.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_short
    }

}
