/*
 * Shows the user's team: a header with three totals, avatars of the first five members and a paged
 * member list that a search keyword can filter. Requests go through the mediator's myListDataPai.
 * Each reply arrives on pangHangModule, whose observer replaces the list on page 1 and appends to
 * it on later pages. The same observer turns off load-more once the adapter holds as many rows as
 * the reported total.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.TeamAllAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityTeamBinding
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.KeyboardUtils
import androidx.recyclerview.widget.LinearLayoutManager

class TeamActivity : BaseActivity<Questionsdiator>() {
    /**
     * Created in initialize before any reply can arrive; later reads use safe calls because the
     * field is nullable.
     */
    var paiHangAdapter: TeamAllAdapter? = null
    /**
     * An empty string means no filter, so the same call serves both the first load and a blank
     * search.
     */
    var keyword = ""
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivheadall)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    private var mList: List<String> = ArrayList()
    /**
     * Inflated on first access, and that first access also installs its root as the content view.
     */
    val binding by lazy { ActivityTeamBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TeamActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_team
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {

        paiHangAdapter = TeamAllAdapter()
        binding.rvInstrument.adapter = paiHangAdapter
        binding.rvInstrument.layoutManager = LinearLayoutManager(activity)

        binding.mToolbar.setTitle("我的团队")
        binding.mToolbar.setTitleColor(resources.getColor(R.color.white))


        // Only the keyboard's search action is consumed; any other action returns false so default
        // handling continues. Both branches clear the shown rows before the reply arrives, and
        // blank input resets keyword to "" to reload the unfiltered list.
        binding.edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mMediator.pageNum
                if (!TextUtils.isEmpty(binding.edSearch.text.toString())) {
                    keyword = binding.edSearch.text.toString()
                    mMediator.myListDataPai(keyword)
                    paiHangAdapter?.data?.clear()
                    paiHangAdapter?.notifyDataSetChanged()
                    KeyboardUtils.hideSoftInput(binding.edSearch)
                } else {
                    keyword = ""
                    paiHangAdapter?.data?.clear()
                    paiHangAdapter?.notifyDataSetChanged()
                    mMediator.myListDataPai(keyword)
                    KeyboardUtils.hideSoftInput(binding.edSearch)
                }
                true
            } else {
                false
            }
        }


        // Posts a "Pai" event with an empty payload on LiveDataBus, then closes this screen.
        binding.tvPai.setOnClickListener {
            LiveDataBus.send("Pai", "")
            finish()
        }


        // The first request uses the empty keyword, and the observer registered next receives its
        // reply.
        mMediator.myListDataPai(keyword)
        mMediator.pangHangModule.observe(this) {
            // When data is null, the string templates show the text "null" in these header fields.
            binding.total.setText("${it.data?.total}")
            binding.totalDirect.setText("${it.data?.totalDirect}")
            binding.totalInter.setText("${it.data?.totalInter}")
            if (mMediator.pageNum == 1) {

                // An empty first page shows the empty-state view, hides the list and blocks
                // further load-more.
                if (it.data?.list == null || it.data!!.list!!.size == 0) {
                    binding.includeView.root.visibility = View.VISIBLE
                    binding.mRefresh.visibility = View.GONE
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                    return@observe
                }
                binding.mRefresh.visibility=View.VISIBLE
                binding.includeView.root.visibility = View.GONE
                // Each top slot is filled from the list position matching its number. With 3
                // members, slots 1 to 3 show avatars, and slots 4 and 5 become INVISIBLE, so the
                // row keeps its spacing.
                if (it.data!!.list!!.size >= 1) {
                    binding.linearAdd.visibility = View.VISIBLE
                    ImageLoader.load(binding.ivNumber01, it.data!!.list!![0].headerImg, glideOptions)
                } else {
                    binding.linearAdd.visibility = View.GONE
                }
                if (it.data!!.list!!.size >= 2) {
                    binding.linear02.visibility = View.VISIBLE
                    ImageLoader.load(binding.ivNumber02, it.data!!.list!![1].headerImg, glideOptions)
                } else {
                    binding.linear02.visibility = View.INVISIBLE
                }

                if (it.data!!.list!!.size >= 3) {
                    binding.linear03.visibility = View.VISIBLE
                    ImageLoader.load(binding.ivNumber03, it.data!!.list!![2].headerImg, glideOptions)
                } else {
                    binding.linear03.visibility = View.INVISIBLE
                }
                if (it.data!!.list!!.size >= 4) {
                    binding.linear04.visibility = View.VISIBLE
                    ImageLoader.load(binding.ivNumber04, it.data!!.list!![3].headerImg, glideOptions)
                } else {
                    binding.linear04.visibility = View.INVISIBLE
                }
                if (it.data!!.list!!.size >= 5) {
                    binding.linear05.visibility = View.VISIBLE
                    ImageLoader.load(binding.ivNumber05, it.data!!.list!![4].headerImg, glideOptions)
                } else {
                    binding.linear05.visibility = View.INVISIBLE
                }
                // On page 1 the adapter contents are replaced, so results from an earlier search
                // never mix with the new ones.
                paiHangAdapter?.setData(it.data!!.list!!)
                paiHangAdapter?.notifyDataSetChanged()
            } else {
                // Later pages are added after the rows already shown.
                paiHangAdapter?.data?.addAll(it.data!!.list!!)
                paiHangAdapter?.notifyDataSetChanged()
            }
            if (it.data!!.list != null) {

                // If the adapter holds exactly the reported total, for example 25 of 25, loading
                // more is switched off. At 20 of 25 the observer returns early and load-more stays
                // available.
                val isLoadMore = paiHangAdapter != null
                        && paiHangAdapter!!.data != null
                        && paiHangAdapter!!.data.size == it.data!!.total
                ///排行榜加载到最后一页
                if (!isLoadMore) {
                    return@observe
                }
            }
            binding.mRefresh.finishLoadMoreWithNoMoreData()
        }
        setData()
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    fun setData() {

    }
}
