/*
 * Shows a two-column list of supervisors along with three highlighted top entries and a label for
 * the previous month. The page list and the top entries are requested separately through the
 * mediator, and the results come back through two LiveData observers. The mediator's pageNum is
 * shared by the pull-to-refresh listener and the list observer. Refresh resets it to 1 and
 * load-more increments it. The observer uses it to decide whether to replace or append rows, and
 * steps it back when a later page fails.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.itheima.roundedimageview.RoundedImageView
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.StartAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityStarBinding
import com.landavan.juhuang.ui.mvvm.MVVMStarediator
import com.landavan.lib_base.model.StarFindListModule
import com.landavan.lib_base.model.StarFindModule
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class StarActivity : BaseActivity<MVVMStarediator>() {

    /**
     * The first access inflates the layout and installs its root as the content view, so later
     * accesses reuse that same binding.
     */
    val binding by lazy { ActivityStarBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    var startAdapter: StartAdapter? = null

    /**
     * A placeholder image is shown until Glide finishes loading, and Glide picks the disk-cache
     * strategy per resource.
     */
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    private var mList: MutableList<String> = mutableListOf()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StarActivity::class.java))
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_star

    /**
     * Observers are registered after both requests are started, and LiveData still delivers a
     * value posted before observation once the activity is active.
     */
    override fun initialize() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvMoth.text = lastMonth

        startAdapter = StartAdapter()
        binding.recyclerView.adapter = startAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        // This lets load-more fire even when the first page is too short to fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        mMediator.supervisorAccount()
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mMediator.pageNum = 1
                mMediator.supervisorAccount()
                // The refresh spinner is closed at once here, and the list observer closes it
                // again when data arrives.
                binding.refreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mMediator.pageNum = mMediator.pageNum + 1
                mMediator.supervisorAccount()
            }
        })

        mMediator.supervisorAccountFind()
        mMediator.mRequestImageListData.observe(this, { response: ResponseData<List<StarFindModule?>?> ->
            if (response.isSuccess) {
                setDataUser(response.data as List<StarFindModule>)
            }
        })

        mMediator.starFindListData.observe(this, { response: ResponseData<StarFindListModule> ->
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            if (response.isSuccess) {
                // On the last page, further load-more gestures are disabled until a refresh resets
                // the footer.
                if (response.data.isLastPage) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // Page 1 replaces the adapter contents, for example after a refresh. Any later
                // page is appended and followed by a full redraw.
                if (mMediator.pageNum == 1) {
                    startAdapter?.setData(response.data.list)
                } else {
                    startAdapter?.data?.addAll(response.data.list!!)
                    startAdapter?.notifyDataSetChanged()
                }
            } else if (mMediator.pageNum > 1) {
                // An unsuccessful load-more steps back to the last page that loaded.
                mMediator.pageNum = mMediator.pageNum - 1
            }
        })
        // The id is looked up from the adapter's current data at the clicked position, so it
        // reflects rows appended by load-more.
        startAdapter?.setOnItemClickListener { view, module, i ->
            val id = startAdapter?.data?.get(i)!!.id
            SupervisorDetailActivity.start(this, id)
        }
    }

    /**
     * All three slots are hidden first, so a list with fewer than three entries leaves the unused
     * slots invisible. Entries past the third get no slot.
     */
    fun setDataUser(listData: List<StarFindModule>) {
        binding.relative01.setVisibility(View.INVISIBLE)
        binding.relative02.setVisibility(View.INVISIBLE)
        binding.relative03.setVisibility(View.INVISIBLE)
        // The first entry takes relative02, the second relative01, the third relative03
        for (i in listData.indices) {
            if (i == 0) {
                binding.relative02.setVisibility(View.VISIBLE)
                binding.relative02.setOnClickListener {
                    SupervisorDetailActivity.start(this, listData[i].id)
                }
                loadImg(binding.ivNumber01, binding.tvName, binding.tvLike, listData[i])
            } else if (i == 1) {
                binding.relative01.setVisibility(View.VISIBLE)
                binding.relative01.setOnClickListener {
                    SupervisorDetailActivity.start(this, listData[i].id)
                }
                loadImg(binding.ivNumber02, binding.tvName02, binding.tvLike2, listData[i])
            } else if (i == 2) {
                binding.relative03.setVisibility(View.VISIBLE)
                binding.relative03.setOnClickListener {
                    SupervisorDetailActivity.start(this, listData[i].id)
                }
                loadImg(binding.ivNumber03, binding.tvName03, binding.tvLike3, listData[i])
            }
            mList.add("")
        }
    }

    fun loadImg(imgView: RoundedImageView, tvName: TextView, tvLike: TextView, module: StarFindModule) {
        ImageLoader.load(imgView, module.photo, glideOptions)
        tvName.text = module.name
        tvLike.text = module.likeNo
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    /**
     * The value is computed on each read from the current date minus one calendar month, formatted
     * as a two-digit month with a fixed suffix. For example, a date in March yields "02". In
     * January, Calendar rolls back into the previous year and yields "12".
     */
    val lastMonth: String
        get() {
            val sdf = SimpleDateFormat("MM")
            val date = Date()
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.MONTH, -1)
            date.time = calendar.timeInMillis
            return sdf.format(date) + "月点赞排行榜"
        }
}
