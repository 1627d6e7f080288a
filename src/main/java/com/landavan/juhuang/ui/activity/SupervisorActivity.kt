/*
 * Shows a paged two-column grid of supervisors that can be filtered by a horizontal top-level
 * category row, a second-level row of that category's children, and a five-option star panel.
 * Every filter control writes its choice into fields on mMediator (supervisorOneId,
 * supervisorTwoId, mListSelect, pageNum) and then calls checkSupervisor, except the star taps and
 * cancel, which only take effect at the next query. The results arrive through the LiveData
 * observers set up in getData. initialize must build the adapters before getData runs, because the
 * observers and click listeners installed there reach the adapters through these nullable fields.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.CategoryAdapter
import com.landavan.juhuang.adapter.ClassifyV3Adapter
import com.landavan.juhuang.adapter.ClassifyV4Adapter
import com.landavan.juhuang.adapter.StartAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivitySupervisorBinding
import com.landavan.juhuang.ui.mvvm.MVVMStarediator
import com.landavan.lib_base.model.SupervisorCateModule
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SupervisorActivity : BaseActivity<MVVMStarediator>() {

    /**
     * The first access inflates the layout and makes it the content view. Whichever of
     * bindContentView or initialize touches binding first is what attaches it.
     */
    val binding: ActivitySupervisorBinding by lazy {
        ActivitySupervisorBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    var categoryAdapter: CategoryAdapter? = null
    var classifyV3Adapter: ClassifyV3Adapter? = null
    var listCategory: List<SupervisorCateModule.DataBean>? = null
    /**
     * Index of the last tapped top-level category. A second-level tap uses it to re-select the
     * parent after that parent has been toggled off.
     */
    var selectPostion: Int = 0;
    var startAdapter: StartAdapter? = null

    override fun initialize() {
        // Fills mList with "1" to "5" as the star options; until excludes 6.
        for (i in 1 until 6) {
            mList.add(i.toString())
        }
        binding.mToolbar.setTitle(resources.getString(R.string.jianlichengyuan))
        binding.mToolbar.setShowLine(false)
        binding.relativeSearch.setOnClickListener{
            SupervisorSearchActivity.start(this)
        }
        //分类列表
        binding.recyclerViewCategory?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        categoryAdapter = CategoryAdapter()
        binding.recyclerViewCategory?.adapter = categoryAdapter

        binding.relativeStar.setOnClickListener {

        }
        // The screen button toggles the star filter panel open or closed.
        binding.linearScreen.setOnClickListener {
            if (binding.relativeStar.visibility == View.GONE) {
                binding.relativeStar.visibility = View.VISIBLE
            } else {
                binding.relativeStar.visibility = View.GONE
            }
        }
        // The page is reset to 1 before querying so that the new star filter starts from the first
        // page instead of appending.
        binding.tvSubmit.setOnClickListener {
            binding.relativeStar.visibility = View.GONE
            mMediator.pageNum = 1
            mMediator.checkSupervisor()
        }
        // Cancel empties the selected stars and hands the same list to the mediator. It does not
        // re-query, so the grid keeps its old results until the next submit or refresh.
        binding.tvCancel.setOnClickListener {
            classifyV4Adapter?.mListSelect?.clear()
            mMediator.mListSelect = classifyV4Adapter?.mListSelect as MutableList<String>
            classifyV4Adapter?.notifyDataSetChanged()
        }


        binding.recyclerViewCategory02?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        classifyV3Adapter = ClassifyV3Adapter()
        binding.recyclerViewCategory02?.adapter = classifyV3Adapter

        //星数
        binding.recyclerViewStar.layoutManager = GridLayoutManager(activity, 5)
        classifyV4Adapter = ClassifyV4Adapter()
        binding.recyclerViewStar.adapter = classifyV4Adapter
        classifyV4Adapter?.setData(mList)

        startAdapter = StartAdapter()
        binding.rvInstrument.adapter = startAdapter
        binding.rvInstrument.layoutManager = GridLayoutManager(activity, 2)

        //点击进入监理详情
        startAdapter?.setOnItemClickListener { view, module, position ->
            var id = startAdapter?.getData()?.get(position)!!.id
            SupervisorDetailActivity.start(this,id)

        }
        binding.mRefresh.setEnableLoadMore(true)
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mMediator.pageNum = 1
                mMediator.checkSupervisor()
                // The observer on starFindListData also finishes both indicators when the data
                // arrives.
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Loading more requests the next page; the observer steps pageNum back by one if
                // that load fails.
                mMediator.pageNum++
                mMediator.checkSupervisor()
                binding.mRefresh.finishLoadMore()
            }
        })
        //请求数据
        getData()
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_supervisor
    }

    override fun initStatusBar() {
        super.initStatusBar()
    }

    /**
     * Starts the supervisor and category requests, then registers observers tied to this
     * activity's lifecycle.
     */
    fun getData() {
        mMediator.checkSupervisor()//监理设备列表
        mMediator.supervisorTypeClassify()//监理分类 和设备
        mMediator.listCategory.observe(this) {
            if (it.isSuccess) {
                // Each successful category emission reloads the row and reinstalls both click
                // listeners.
                listCategory = it.data as List<SupervisorCateModule.DataBean>?
                categoryAdapter?.setData(listCategory)
                categoryAdapter?.setOnItemClickListener { view, data, position ->
                    selectPostion = position
                    // Tapping the already selected category deselects it, sets both ids to -1 and
                    // clears the child selections. Tapping another category selects only that one
                    // and sets supervisorOneId. For example, tapping position 2 while it is
                    // unselected sets supervisorOneId to its id and deselects the rest.
                    if (data.isSelect) {
                        data.isSelect = false
                        mMediator.supervisorOneId = -1
                        mMediator.supervisorTwoId = -1
                        if (classifyV3Adapter?.data != null) {
                            classifyV3Adapter?.data?.forEach { item ->
                                item.isSelect = false
                            }
                            classifyV3Adapter?.notifyDataSetChanged()
                        }
                    } else {
                        mMediator.supervisorOneId = data.id
                        categoryAdapter?.data?.forEach { item ->
                            item.isSelect = false
                        }
                        data.isSelect = true
                    }
                    categoryAdapter?.notifyDataSetChanged()
                    // In both branches the second row is replaced by the tapped category's
                    // children, all unselected, and the first page is reloaded.
                    classifyV3Adapter?.setData(data.children)
                    classifyV3Adapter?.data?.forEach { item ->
                        item.isSelect = false
                    }
                    classifyV3Adapter?.notifyDataSetChanged()
                    mMediator.pageNum = 1
                    mMediator.checkSupervisor()
                }

                classifyV3Adapter?.setOnItemClickListener { view, data, position ->
                    classifyV3Adapter?.data?.forEach { item ->
                        item.isSelect = false
                    }
                    // A category toggled off leaves its children on screen with supervisorOneId at
                    // -1. For example, tapping category 1 twice and then one of its children sets
                    // supervisorOneId back to category 1's id and marks it selected again.
                    if (mMediator.supervisorOneId == -1) {
                        mMediator.supervisorOneId = categoryAdapter!!.data.get(selectPostion).id

                        categoryAdapter?.data?.forEach { item ->
                            item.isSelect = false
                        }

                        categoryAdapter!!.data.get(selectPostion).isSelect = true
                        categoryAdapter!!.notifyDataSetChanged()
                    }
                    mMediator.supervisorTwoId = data.id
                    classifyV3Adapter?.getData()?.get(position)?.isSelect = true
                    classifyV3Adapter?.notifyDataSetChanged()
                    mMediator.pageNum = 1
                    mMediator.checkSupervisor()
                }
            }
        }

        // A tapped star is removed if it is already in mListSelect and added otherwise. The
        // mediator gets the same list reference, and nothing is queried until submit.
        classifyV4Adapter?.setOnItemClickListener { view, data, position ->
            var select: Boolean = false
            if (classifyV4Adapter?.mListSelect?.contains(data) == true) {
                select = true
            }
            if (select) {
                classifyV4Adapter?.mListSelect?.remove(data)
            } else {
                classifyV4Adapter?.mListSelect?.add(data)
            }
            mMediator.mListSelect = classifyV4Adapter?.mListSelect as MutableList<String>
            classifyV4Adapter?.notifyDataSetChanged()
        }
        mMediator.starFindListData.observe(this) {
            // Both indicators are stopped whether or not the load succeeded.
            binding.mRefresh.finishLoadMore()
            binding.mRefresh.finishRefresh()
            if (it.isSuccess) {

                // When the server reports the last page, load-more is disabled. Otherwise it is
                // re-enabled, which undoes an earlier no-more-data state after a refresh.
                if (it.data.isLastPage) {
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.mRefresh.setNoMoreData(false)
                }
                // Page 1 replaces the grid and shows the empty view when the list is null or has
                // no items. Later pages append to the existing data.
                if (mMediator.pageNum == 1) {
                    if (it.data?.list != null && (it.data?.list?.size ?: 0) > 0) {
                        binding.includeView.root.visibility = View.GONE
                    } else {
                        binding.includeView.root.visibility = View.VISIBLE
                    }
                    startAdapter?.setData(it.data.list)
                } else {
                    startAdapter?.data?.addAll(it.data.list)
                    startAdapter?.notifyDataSetChanged()
                }
            } else if (mMediator.pageNum > 1) {
                // An unsuccessful load-more steps back to the last page that loaded.
                mMediator.pageNum = mMediator.pageNum - 1
            }
        }

    }

    /**
     * Adapter for the star options; it owns mListSelect, the selection shared with the mediator.
     */
    var classifyV4Adapter: ClassifyV4Adapter? = null

    /**
     * The star option labels. This is initialised at construction, so it is already filled by the
     * time initialize reads it.
     */
    private val mList: MutableList<String> = ArrayList()

    companion object {
        // Opens this screen with an Intent carrying no extras.
        fun start(context: Context) {
            val starter = Intent(context, SupervisorActivity::class.java)
            context.startActivity(starter)
        }
    }
}
