/*
 * Introduction screen that shows a two-column grid of items paged through Creditdiator. Refresh
 * and load-more set pageNum, then call kongKimManagement. The kongKimListData observer replaces
 * the grid on page 1 and appends on later pages. Tapping an item opens IntroductionDetailActivity
 * with that item's id.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.IntroductionAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityIntroductionBinding
import com.landavan.juhuang.ui.mvvm.Creditdiator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class IntroductionActivity : BaseActivity<Creditdiator>() {
    val binding by lazy { ActivityIntroductionBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun initialize() {
        binding.mToolbar.title = resources.getString(R.string.zixinjieshao)

        introductionAdapter = IntroductionAdapter()
        binding.rvInstrument.adapter = introductionAdapter
        binding.rvInstrument.layoutManager = GridLayoutManager(activity,2)
        // The item is looked up by position in the adapter's current data, and the detail screen
        // opens only when the id is non-null.
        introductionAdapter?.setOnItemClickListener { view, module, position ->
            introductionAdapter?.data?.get(position)?.id?.let {
                IntroductionDetailActivity.start(context, it)
            }
        }

        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // pageNum is reset before the request because the observer checks it to decide
                // whether to replace the grid.
                mMediator.pageNum=1
                binding.mRefresh.finishRefresh()
                mMediator.kongKimManagement()

            }

            // Incrementing pageNum makes the observer append the next page to the existing items.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mMediator.pageNum++
                mMediator.kongKimManagement()
                binding.mRefresh.finishLoadMore()

            }

        })

        mMediator.kongKimListData.observe(this,{
            if (it.isSuccess()){
                // Reaching the last page stops further load-more requests.
                if (it.data.isLastPage){
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                }
                if (mMediator.pageNum==1){
                    introductionAdapter?.setData(it.data.list)

                }else{
                    introductionAdapter?.data?.addAll(it.data.list)
                    introductionAdapter?.notifyDataSetChanged()

                }


            }
        })
        getData()


    }

    /**
     * Requests the current pageNum, which starts at the mediator's initial value.
     */
    fun getData() {
        mMediator.kongKimManagement()

    }

    var introductionAdapter: IntroductionAdapter? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, IntroductionActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_introduction
}
