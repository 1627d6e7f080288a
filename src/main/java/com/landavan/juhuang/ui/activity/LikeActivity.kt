/*
 * Shows a team ranking screen. Three tabs choose a time range, the mediator fetches pages for that
 * range, and two observed data streams fill the view. One stream fills the top-three podium. The
 * other fills a RecyclerView with the remaining entries: on page one it drops the first three, and
 * later pages are appended. Every tab tap, refresh and load-more sets the shared timerangeType and
 * the mediator's pageNum before calling myListData.
 */
package com.landavan.juhuang.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.PaiHangAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityLikeallBinding
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_base.model.PaiHangModule
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_util.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LikeActivity : BaseActivity<Questionsdiator>() {
    override fun getLayoutId() = R.layout.activity_likeall


    /**
     * The first access inflates the layout and calls setContentView, so the content view is set on
     * the first touch of binding inside initialize.
     */
    val binding: ActivityLikeallBinding by lazy {
        ActivityLikeallBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }
    private val fragments = ArrayList<Fragment>()

    /**
     * Podium avatars show this placeholder while their images load.
     */
    private val glideOptions: RequestOptions = RequestOptions
        .placeholderOf(R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    var urlApk = ""
    /**
     * The tabs set this to 1, 3 or 0, and it is passed to every myListData call. The starting
     * value 1 matches the first tab, whose indicator is selected.
     */
    var timerangeType = 1


    var id: Long = 0


    var isUPdate = false

    public var paiHangAdapter: PaiHangAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun initialize() {
        paiHangAdapter = PaiHangAdapter()

        binding.rvInstrument.adapter = paiHangAdapter
        binding.rvInstrument.layoutManager = LinearLayoutManager(activity)


        binding.mToolbar.setTitle("团队排行榜")
        binding.mToolbar.setTitleColor(resources.getColor(R.color.white))
        // Each tab rewinds to page one and clears the no-more-data flag so load-more works again.
        // It then empties the list before the request, so rows from the previous range are not
        // shown, and finally moves the visible indicator.
        binding.linear01.setOnClickListener {
            timerangeType = 1
            mMediator.pageNum = 1
            binding.mRefresh.resetNoMoreData()
            paiHangAdapter?.data?.clear()
            paiHangAdapter?.notifyDataSetChanged()
            mMediator.myListData(timerangeType)
            binding.view01.visibility = View.VISIBLE
            binding.view02.visibility = View.INVISIBLE
            binding.view03.visibility = View.INVISIBLE
        }
        binding.linear02.setOnClickListener {
            timerangeType = 3
            mMediator.pageNum = 1
            binding.mRefresh.resetNoMoreData()
            paiHangAdapter?.data?.clear()
            paiHangAdapter?.notifyDataSetChanged()
            mMediator.myListData(timerangeType)
            binding.view01.visibility = View.INVISIBLE
            binding.view02.visibility = View.VISIBLE
            binding.view03.visibility = View.INVISIBLE
        }
        binding.linear03.setOnClickListener {
            timerangeType = 0
            mMediator.pageNum = 1
            binding.mRefresh.resetNoMoreData()
            paiHangAdapter?.data?.clear()
            paiHangAdapter?.notifyDataSetChanged()
            mMediator.myListData(timerangeType)
            binding.view01.visibility = View.INVISIBLE
            binding.view02.visibility = View.INVISIBLE
            binding.view03.visibility = View.VISIBLE
        }

        // Initial load for the default range, using the mediator's current pageNum.
        mMediator.myListData(timerangeType)

        binding.mRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh animation ends right away instead of waiting for the response, which
                // arrives later through the observers.
                mMediator.pageNum = 1
                mMediator.myListData(timerangeType)
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The next page number is sent with the same range. finishLoadMore(2000) ends the
                // loading animation after a 2000 ms delay.
                mMediator.pageNum = mMediator.pageNum + 1
                mMediator.myListData(timerangeType)
                binding.mRefresh.finishLoadMore(2000)
            }
        })

        // Top three entries of the ranking
        mMediator.pangHangModuleAll?.observe(this, Observer {
            // Any exception while binding is logged and swallowed, so a podium already partly
            // filled stays as it is.
            try {
                if (it.data.list == null) {
                    binding.linearPai.visibility = View.INVISIBLE
                    binding.relativePai.visibility = View.INVISIBLE
                    return@Observer
                }

                // Entry 0 fills the "02" slot, entry 1 fills "01" and entry 2 fills "03". With two
                // entries the third slot's image is hidden. With an empty list the whole podium is
                // hidden.
                if (it.data.list.size >= 1) {
                    binding.tvName02.text = it.data.list[0].nickName
                    binding.tvInCount02.text = it.data.list[0].inCountStr.toString()
                    binding.tvLevel02.text = "V" + it.data.list[0].level
                    ImageLoader.load(
                        binding.ivNumber02,
                        it.data.list[0].headerImg,
                        glideOptions
                    )
                    binding.iv02.visibility = View.VISIBLE
                    binding.linearPai.visibility = View.VISIBLE
                    binding.relativePai.visibility = View.VISIBLE
                } else {
                    binding.linearPai.visibility = View.INVISIBLE
                    binding.relativePai.visibility = View.INVISIBLE
                    binding.iv02.visibility = View.INVISIBLE
                }
                //第二
                if (it.data.list.size >= 2) {
                    binding.tvName01.text = it.data.list[1].nickName
                    binding.tvInCount01.text = it.data.list[1].inCountStr.toString()
                    binding.tvLevel01.text = "V" + it.data.list[1].level
                    ImageLoader.load(
                        binding.ivNumber01,
                        it.data.list[1].headerImg,
                        glideOptions
                    )
                    binding.iv01.visibility = View.VISIBLE
                } else {
                    binding.iv01.visibility = View.INVISIBLE
                }

                //第三
                if (it.data.list.size >= 3) {
                    binding.tvInCount03.text = it.data.list[2].inCountStr.toString()
                    binding.tvName03.text = it.data.list[2].nickName
                    binding.tvLevel03.text = "V" + it.data.list[2].level
                    ImageLoader.load(
                        binding.ivNumber03,
                        it.data.list[2].headerImg,
                        glideOptions
                    )
                    binding.iv03.visibility = View.VISIBLE
                } else {
                    binding.iv03.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
                Log.e("Exception", e.toString())
            }
        })

        // Remaining entries go to the list; the first three are shown above it
        mMediator.pangHangModule?.observe(this, Observer {
            // A failed request carries no data.
            if (it.data == null) return@Observer
            // On page one, fewer than four entries means nothing is left after the podium. For
            // example, three entries clear the list, show the empty view and stop load-more.
            if (mMediator.pageNum == 1) {
                if (it.data.list == null || it.data.list.size < 4) {
                    paiHangAdapter?.data?.clear()
                    paiHangAdapter?.notifyDataSetChanged()
                    binding.includeView.root.visibility = View.VISIBLE
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                    return@Observer
                } else {
                    binding.includeView.root.visibility = View.GONE
                }
                // The response list is copied so that removing items does not alter it. Here the
                // size is at least four, so the three removals of index 0 drop the podium ranks
                // and leave at least one row. For example, 20 entries become 17 rows.
                val listShow: MutableList<PaiHangModule.ListBean> = ArrayList()
                listShow.addAll(it.data.list)
                listShow.removeAt(0)
                listShow.removeAt(0)
                listShow.removeAt(0)
                paiHangAdapter?.data = listShow
                paiHangAdapter?.notifyDataSetChanged()
            } else {
                // Later pages are appended whole, with nothing removed. A null list adds nothing
                // but still triggers a redraw.
                it.data.list?.let { list -> paiHangAdapter?.data?.addAll(list) }
                paiHangAdapter?.notifyDataSetChanged()
            }
            // A page with fewer than 20 entries is treated as the last one. For example, a second
            // page with 12 entries disables further load-more until a tab tap resets it.
            if (it.data.list == null || it.data.list.size < 20) {
                binding.mRefresh.finishLoadMoreWithNoMoreData()
            }
        })




    }


    override fun initStatusBar() {
        super.initStatusBar()
        // Runs the base status bar setup first, then makes the status bar transparent.
        BarUtils.transparentStatusBar(this)
    }

    companion object {
        /**
         * Opens this screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    LikeActivity::class.java
                )
            )
        }
    }

}
