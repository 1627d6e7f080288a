/*
 * Shows a paged list of instrument records that two rows of category chips can filter, all driven
 * through the mediator mMediator. The mediator holds the paging and filter state: pageNum, typeOne
 * and typeTwo. Refresh, load-more and chip taps change that state and then call
 * instrumentManagement. The observer on instrumentModuleData replaces the list when pageNum is 1
 * and appends to it otherwise. getData starts both requests and observes classifyModuleData, which
 * fills the first-level row and seeds the second-level row.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ClassifyAdapter
import com.landavan.juhuang.adapter.ClassifyV2Adapter
import com.landavan.juhuang.adapter.InstrumentAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityInstrumentBinding
import com.landavan.juhuang.ui.mvvm.Insrtumentdiator
import com.landavan.lib_base.model.ClassifyModule
import com.landavan.lib_base.model.instrumentModule
import com.landavan.lib_network.state.ResponseData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 *@description: 仪器设备
 */
class InstrumentActivity : BaseActivity<Insrtumentdiator>() {

    /**
     * Inflating lazily also sets the content view on first access, so whichever of this or
     * bindContentView runs first attaches the layout.
     */
    val binding by lazy {
        ActivityInstrumentBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    override fun initStatusBar() {
        super.initStatusBar()

    }
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InstrumentActivity::class.java))
        }
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int = R.layout.activity_instrument

    var instrumentAdapter: InstrumentAdapter? = null

    var classifyAdapter: ClassifyAdapter? = null
    var classifyV2Adapter: ClassifyV2Adapter? = null

    /**
     * Index into classifyAdapter.data of the first-level chip tapped last; the second-level
     * handler uses it to re-mark the parent and read its id.
     */
    var selectPostion = 0

    private val mList: MutableList<String> = mutableListOf()

    override fun initialize() {

        for (index in 0..7) {
            mList.add("")
        }

        binding.mToolbar.setTitle(resources.getString(R.string.yiqishebei))
        binding.mToolbar.setShowLine(false)

        binding.relativeSearch.setOnClickListener {

            InstrumentSearchActivity.start(this)
        }

        classifyAdapter = ClassifyAdapter()
        binding.recyClassify01.adapter = classifyAdapter
        binding.recyClassify01.layoutManager =
            LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)

        classifyV2Adapter = ClassifyV2Adapter()
        binding.recyClassify2.adapter = classifyV2Adapter
        binding.recyClassify2.layoutManager =
            LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)


        instrumentAdapter = InstrumentAdapter()
        binding.rvInstrument.adapter = instrumentAdapter
        binding.rvInstrument.layoutManager = LinearLayoutManager(getActivity())
        binding.mRefresh.setEnableLoadMore(true)
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at page 1; finishRefresh is called at once rather than when the
                // response arrives.
                mMediator.pageNum = 1
                mMediator.instrumentManagement()
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more only bumps the page number; the observer appends the result because
                // pageNum is then above 1.
                mMediator.pageNum += 1
                mMediator.instrumentManagement()
                binding.mRefresh.finishLoadMore()
            }
        })
        instrumentAdapter?.setOnItemClickListener { view, module: instrumentModule.listModule, position ->

            getActivity()?.let {
                instrumentAdapter?.data?.get(position)?.let { it1 ->
                    InstrumentDetailActivity.start(
                        it,
                        it1.id
                    )
                }
            }
        }

        // Tapping the selected first-level chip deselects it and clears both filters; tapping
        // another chip selects only that one, sets typeOne to its id and clears typeTwo. Both
        // paths reset to page 1 before fetching.
        classifyAdapter?.setOnItemClickListener { view, bean: ClassifyModule.DataBean, position ->
            selectPostion = position
            mMediator.pageNum = 1
            if (bean.isSelect) {
                bean.isSelect = false
                mMediator.typeOne = ""
                mMediator.typeTwo = ""
                mMediator.instrumentManagement()
            } else {

                classifyAdapter?.data?.forEach {
                    it.isSelect = false
                }
                bean.isSelect = true
                mMediator.typeOne = "${bean.id}"
                mMediator.typeTwo = ""
                mMediator.instrumentManagement()
            }
            classifyAdapter?.notifyDataSetChanged()

            // The second row shows the tapped parent's children, all reset to unselected, or an
            // empty list when it has none. Because this uses selectPostion even after a deselect,
            // the children of a just-deselected parent remain visible.
            if (classifyAdapter?.data?.get(selectPostion)?.children == null || classifyAdapter?.data?.get(
                    selectPostion
                )?.children?.size!! <= 0
            ) {
                val list: MutableList<ClassifyModule.DataBean.ChildrenBean> = mutableListOf()
                classifyV2Adapter?.setData(list)
                classifyV2Adapter?.notifyDataSetChanged()
            } else {
                classifyAdapter?.data?.get(selectPostion)?.children?.forEach {
                    it.isSelect = false
                }
                classifyV2Adapter?.setData(classifyAdapter?.data?.get(selectPostion)?.children)
            }

        }

        // Choosing a child makes its parent at selectPostion the only selected first-level chip
        // and the child the only selected second-level chip. It then filters by both ids from page
        // 1.
        classifyV2Adapter?.setOnItemClickListener { view, bean: ClassifyModule.DataBean.ChildrenBean, position ->
            classifyAdapter?.data?.forEach {
                it.isSelect = false
            }
            classifyAdapter?.data?.get(selectPostion)?.isSelect= true
            classifyAdapter?.notifyDataSetChanged()



            mMediator.typeOne = "${classifyAdapter?.data?.get(selectPostion)?.id}"
            classifyV2Adapter?.data?.forEach {
                it.isSelect = false
            }

            bean.isSelect = true
            classifyV2Adapter?.notifyDataSetChanged()

            mMediator.typeTwo = "${bean.id}"
            mMediator.pageNum = 1
            mMediator.instrumentManagement()

        }


        mMediator.instrumentModuleData.observe(this, Observer {

            if (it.isSuccess) {
                it.data?.let { it1 ->
                    if (it1.isLastPage) {
                        binding.mRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.mRefresh.setNoMoreData(false)
                    }
                    // On page 1 the list replaces the adapter data, and the empty view includeView
                    // is shown only when the list is null or empty. For example, with pageNum 3
                    // the page is appended and includeView is left as it was.
                    if (mMediator.pageNum == 1) {
                        if (!it1.list
                                .isNullOrEmpty()
                        ) {
                            binding.includeView.root.visibility = View.GONE
                        } else {
                            binding.includeView.root.visibility = View.VISIBLE
                        }

                        instrumentAdapter?.data = it1.list
                    } else {
                        instrumentAdapter?.data?.addAll(it1.list)
                        instrumentAdapter?.notifyDataSetChanged()
                    }

                }

            }
        })
        getData()
    }


    fun getData() {
        //获取设备列表
        mMediator.instrumentManagement()

        //分类标签管理列表
        mMediator.instrumentTypeManagement()

        // Registered after the request is fired, which still works because LiveData hands the
        // latest value to an observer once it becomes active.
        mMediator.classifyModuleData
            .observe(this,
                Observer<ResponseData<MutableList<ClassifyModule.DataBean>>>() {
                    if (it.isSuccess) {
                        classifyAdapter?.setData(it.data)
                        // Seeds the second row with the first category's children without marking
                        // any category selected; getOrNull gives null when no categories came
                        // back.
                        classifyV2Adapter?.setData(classifyAdapter?.data?.getOrNull(0)?.children)

                    }
                })

    }
}
