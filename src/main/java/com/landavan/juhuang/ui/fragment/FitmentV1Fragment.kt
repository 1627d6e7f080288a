/*
 * Shows a paged, pull-to-refresh list for one type value, held in a ShortnessV1Adapter. Refresh
 * and load-more both set the mediator's pageNum and then call knowledgeManagement(mType). Results
 * come back through instrumentModuleData, whose observer replaces the rows on page 1 and appends
 * them on later pages. Because the observer reads pageNum to choose between replace and append,
 * pageNum must be set before each request. Deleting an item calls likeOrCollectCannle and removes
 * the row locally, and a child click opens FitmentDetailActivity with the item's id.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ShortnessV1Adapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.databinding.FragmentFitmentv1Binding
import com.landavan.juhuang.ui.activity.FitmentDetailActivity
import com.landavan.juhuang.ui.mvvm.Insrtumentdiator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.util.bindingView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FitmentV1Fragment(type:Int) : BaseFragment<Insrtumentdiator>() {
    /**
     * Set from the constructor argument in the init block and passed to every knowledgeManagement
     * call.
     */
    private var mType = 0
    override fun getLayoutId(): Int = R.layout.fragment_fitmentv1

    override fun initialize() {
        fitmentAdater = ShortnessV1Adapter()
        binding.rvInstrument.adapter = fitmentAdater
        binding.rvInstrument.layoutManager = LinearLayoutManager(activity)
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the observer replace the adapter's rows instead of
                // appending to them.
                mMediator!!.pageNum = 1
                mMediator!!.knowledgeManagement(mType)
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, from page 1 this requests page 2, and the observer then appends
                // that list to the rows already shown.
                mMediator!!.pageNum = mMediator!!.pageNum + 1
                mMediator!!.knowledgeManagement(mType)
                binding.mRefresh.finishLoadMore()
            }
        })
        fitmentAdater?.setOnItemDelectListener(object : ShortnessV1Adapter.OnItemDelectListener {
            override fun onItemClick(position: Int) {
                // The branches differ only in the first argument to likeOrCollectCannle: 2 when
                // mType is 2, otherwise 1. The other arguments are the item id, 3 and the current
                // user's id.
                if (mType == 2) {
                    fitmentAdater?.data?.get(position)?.id?.let { id ->
                        mMediator!!.likeOrCollectCannle(
                            2,
                            id,
                            3,
                            JsonUtils.getUserInfo().id
                        )
                    }
                    // The row is removed locally right after the call, without waiting for the
                    // mediator's result.
                    fitmentAdater?.data?.removeAt(position)
                    fitmentAdater?.notifyDataSetChanged()
                } else {
                    fitmentAdater?.data?.get(position)?.id?.let { id ->
                        mMediator!!.likeOrCollectCannle(
                            1,
                            id,
                            3,
                            JsonUtils.getUserInfo().id
                        )
                    }
                    fitmentAdater?.data?.removeAt(position)
                    fitmentAdater?.notifyDataSetChanged()
                }
            }
        })
        fitmentAdater?.setOnItemChildClickListener { view, module, position ->
            fitmentAdater?.data?.get(position)?.id?.let { id ->
                activity?.let {
                    FitmentDetailActivity.start(it, id)
                }
            }

        }
        // Only responses whose isSuccess is true are handled; any other response leaves the list
        // as it is.
        mMediator!!.instrumentModuleData
            .observe(this) { data ->
                if (data.isSuccess) {
                    // This check runs before the page test, so a first page that is also the last
                    // one stops further load-more too.
                    if (data.data.isLastPage) {
                        binding.mRefresh.finishLoadMoreWithNoMoreData()
                    }
                    if (mMediator!!.pageNum == 1) {
                        // On page 1, a null or empty list makes includeView visible, and a
                        // non-empty list hides it.
                        if (data.data.list != null && data.data.list.size != 0) {
                            binding.includeView.root.visibility = View.GONE
                        } else {
                            binding.includeView.root.visibility = View.VISIBLE
                        }
                        fitmentAdater?.setData(data.data.list)
                    } else {
                        fitmentAdater?.data?.addAll(data.data.list)
                        fitmentAdater?.notifyDataSetChanged()
                    }
                }
            }
        // The first request uses whatever pageNum the mediator currently holds.
        mMediator!!.knowledgeManagement(mType)
    }

    override fun onResume() {
        super.onResume()
        // Reload when the list is still empty
        if (fitmentAdater != null && mMediator != null) {
            // Reloads only when the adapter exists and holds no rows, so coming back to a filled
            // list keeps its rows and page.
            if (fitmentAdater != null && fitmentAdater!!.data != null && fitmentAdater!!.data.size == 0) {
                mMediator!!.knowledgeManagement(mType)
            }
        }
    }

    var fitmentAdater: ShortnessV1Adapter? = null

    /**
     * Binds to the fragment's view, so it must only be read once that view exists.
     */
    val binding: FragmentFitmentv1Binding by bindingView { FragmentFitmentv1Binding.bind(view!!) }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): FitmentV1Fragment {
            return FitmentV1Fragment(type)
        }
    }

    init {
        // newInstance only forwards type to the constructor, and this line keeps it for the
        // requests.
        mType = type
    }

}
