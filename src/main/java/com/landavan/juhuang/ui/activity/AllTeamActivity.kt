/*
 * Shows a team screen: a dashboard of member counts and the referrer, plus a paged member list for
 * one level (1 or 2, picked by tab) that can be filtered by a search keyword. The dashboard
 * arrives through success and error callbacks passed to the mediator's getTeamDashboard. The list
 * is requested with myDirectList, and its results come back through the public updateUserList or
 * onLoadFailed. The mediator's pageNum is the state that all of these share: search, tab switch
 * and refresh set it to 1, and load-more raises it before a request. Later, updateUserList reads
 * it to decide whether to replace or append rows, and onLoadFailed reads it to decide how to
 * recover.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.InviteData
import com.landavan.juhuang.bean.ZhiTuiModule
import com.landavan.juhuang.databinding.ActivityAllTeamBinding
import com.landavan.juhuang.ui.adapter.TeamMemberAdapter
import com.landavan.juhuang.ui.mediator.AllTeamMediator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class AllTeamActivity : BaseActivity<AllTeamMediator>() {

    /**
     * The first access inflates the layout and calls setContentView, so any use of binding also
     * installs the content view.
     */
    private val binding by lazy { ActivityAllTeamBinding.inflate(layoutInflater).apply { setContentView(root) } }
    private lateinit var adapter: TeamMemberAdapter
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivheadall)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    /**
     * This is sent as the third argument of every myDirectList call and also picks the selected
     * tab.
     */
    private var subLevel = 1 // 当前级别：1-直推，2-间推
    /**
     * Refresh and load-more reuse this value; only a tab switch clears it.
     */
    private var searchKeyword = "" // 当前列表的搜索关键字

    companion object {
        private const val KEY_SUB_LEVEL = "sub_level"

        /**
         * Passing 2 opens the screen on the second tab; any other value ends up on the first tab.
         */
        fun start(context: Context, subLevel: Int = 1) {
            val intent = Intent(context, AllTeamActivity::class.java).apply {
                putExtra(KEY_SUB_LEVEL, subLevel)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_all_team

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        // This must run before initView, because initTabLayout reads subLevel to choose the
        // starting tab.
        subLevel = intent.getIntExtra(KEY_SUB_LEVEL, 1)

        binding.mToolbar.title = "我的团队"
        binding.mToolbar.setTitleColor(resources.getColor(R.color.color_333333))

        initView()
        initRefreshLayout()
        loadTeamDashboard()
        loadDirectMembers()

        // 点击列表隐藏输入法
        setupHideKeyboardOnTouch()
    }

    private fun setupHideKeyboardOnTouch() {
        //点击列表时隐藏输入法
        binding.refreshLayout.setOnTouchListener { v, event ->
            // 隐藏键盘
            hideKeyboard()
            // 返回false让事件继续传递给列表项
            false
        }
    }

    private fun initView() {
        // 初始化适配器
        adapter = TeamMemberAdapter()
        binding.rvMembers.layoutManager = LinearLayoutManager(this)
        binding.rvMembers.adapter = adapter
        // 初始化统计数据
        binding.tvTotalCount.text = "0"
        binding.tvDirectCount.text = "0"
        binding.tvIndirectCount.text = "0"

        // 初始化推荐人信息
        binding.tvManagerName.text = "推荐人"
        binding.tvManagerId.text = "ID: --"
        binding.tvJoinTime.text = "推荐时间: --"

        // 初始化空布局按钮
        initEmptyView()
        // 初始化标签栏
        initTabLayout()
        // 初始化搜索框
        initSearchView()
    }

    private fun initEmptyView() {
        // 获取空布局视图并设置点击事件
        val btnInviteFriends = binding.layoutEmpty.root.findViewById<TextView>(R.id.btnInviteFriends)
        btnInviteFriends?.setOnClickListener {
            // 跳转到推广页面
            TuiGuangActivity.start(this)
        }
    }

    private fun initSearchView() {
        // 设置搜索框输入监听
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE) {
                performSearch()
                true
            } else {
                false
            }
        }
    }

    private fun performSearch() {
        // A blank field trims to an empty keyword, which is sent as-is and so lists members
        // without a filter.
        val keyword = binding.etSearch.text.toString().trim()
        LogUtil.d("AllTeamActivity", "执行搜索，关键字: $keyword, subLevel: $subLevel")

        // 隐藏输入法
        hideKeyboard()

        // 重置页码并搜索
        mMediator?.pageNum = 1
        // With pageNum back at 1, updateUserList replaces the list instead of appending the
        // results.
        searchKeyword = keyword
        mMediator?.myDirectList(keyword, "", subLevel)
    }

    private fun hideKeyboard() {
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, the search box's window token is used so the keyboard can
            // still be closed; a failure is only logged.
            val view = currentFocus
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } else {
                imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            }
            binding.etSearch.clearFocus()
        } catch (e: Exception) {
            LogUtil.e("AllTeamActivity", "隐藏键盘失败: ${e.message}")
        }
    }

    private fun initTabLayout() {
        // 设置初始tab选中状态
        val initialTab = if (subLevel == 2) 1 else 0
        // The tab is selected before the listener is added, so this does not trigger a second
        // load; initialize makes the first request.
        binding.tabLayout.getTabAt(initialTab)?.select()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or an unexpected position falls back to level 1.
                subLevel = when (tab?.position) {
                    0 -> 1  // 直推
                    1 -> 2  // 间推
                    else -> 1
                }

                LogUtil.d("AllTeamActivity", "Tab切换: subLevel = $subLevel")

                // 重置状态并加载数据
                mMediator?.pageNum = 1
                searchKeyword = ""
                loadDirectMembers()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    LogUtil.d("AllTeamActivity", "下拉刷新")
                    // A pull-to-refresh restarts from page 1 with the current keyword and level.
                    mMediator?.pageNum = 1
                    loadDirectMembers()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    LogUtil.d("AllTeamActivity", "上拉加载更多")
                    mMediator?.let {
                        // The page goes up before the request, for example from 2 to 3; if that
                        // request fails, onLoadFailed moves it back to 2.
                        it.pageNum = it.pageNum + 1
                    }
                    loadDirectMembers()
                }
            })
        }
    }

    private fun loadTeamDashboard() {
        LogUtil.d("AllTeamActivity", "开始请求团队数据面板")

        // Does nothing when there is no mediator; on error the message is shown as a toast and the
        // placeholder text stays.
        mMediator?.getTeamDashboard(
            onSuccess = { data ->
                LogUtil.d("AllTeamActivity", "团队数据面板获取成功")
                updateDashboardUI(data)
            },
            onError = { errorMsg ->
                LogUtil.e("AllTeamActivity", "团队数据面板获取失败: $errorMsg")
                ToastUtils.showShort(errorMsg)
            }
        )
    }

    private fun loadDirectMembers() {
        LogUtil.d("AllTeamActivity", "开始请求成员列表，页码: ${mMediator?.pageNum}, subLevel: $subLevel")
        mMediator?.let {
            // A refresh or next page keeps the last search's filter; a tab switch lists every member.
            it.myDirectList(searchKeyword, "", subLevel)
        }
    }

    private fun updateDashboardUI(data: InviteData) {
        // 更新统计数据
        binding.tvTotalCount.text = "${data.all_count}"
        binding.tvDirectCount.text = "${data.direct_count}"
        binding.tvIndirectCount.text = "${data.in_direct_count}"

        // 更新推荐人信息
        data.parent?.let { parent ->
            // 昵称(我的推荐人)，其中括号部分是0.8倍字号
            val fullText = "${parent.nick_name}(我的推荐人)"
            val spannableString = SpannableString(fullText)

            // 设置"(我的推荐人)"部分为0.8倍字号
            val subStart = parent.nick_name.length  // 从"(我的推荐人)"开始的位置
            val subEnd = fullText.length
            spannableString.setSpan(
                RelativeSizeSpan(0.8f),
                subStart, subEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvManagerName.text = spannableString
            binding.tvManagerId.text = "ID: ${parent.user_id}"
            binding.tvJoinTime.text = "推荐时间: ${parent.created_at}"
        }

        LogUtil.d("AllTeamActivity", """
            数据更新完成:
            总人数: ${data.all_count}
            直推: ${data.direct_count}
            间推: ${data.in_direct_count}
            推荐人: ${data.parent?.nick_name}
        """.trimIndent())
    }

    fun updateUserList(data: ZhiTuiModule) {
        LogUtil.d("AllTeamActivity", "更新成员列表，页码: ${mMediator?.pageNum}, 数据量: ${data.list.size}")

        // If the mediator is null, this is false and the rows are appended.
        val isFirstPage = mMediator?.pageNum == 1

        if (isFirstPage) {
            adapter.setList(data.list)
        } else {
            adapter.addData(data.list)
        }

        // 更新刷新状态
        if (data.list.size < (mMediator?.pageSize ?: 20)) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }

        // 结束下拉刷新
        if (isFirstPage) {
            binding.refreshLayout.finishRefresh()
        }

        // 显示/隐藏空布局
        if (data.list.isEmpty() && isFirstPage) {
            binding.layoutEmpty.root.visibility = View.VISIBLE
            binding.rvMembers.visibility = View.GONE
        } else {
            binding.layoutEmpty.root.visibility = View.GONE
            binding.rvMembers.visibility = View.VISIBLE
        }
    }

    // 加载失败处理
    fun onLoadFailed(errorMsg: String) {
        LogUtil.e("AllTeamActivity", "加载失败: $errorMsg")
        // 结束刷新和加载更多状态
        if (mMediator?.pageNum == 1) {
            binding.refreshLayout.finishRefresh(false)
            // 第一页加载失败时也显示空布局
            if (adapter.data.isEmpty()) {
                binding.layoutEmpty.root.visibility = View.VISIBLE
                binding.rvMembers.visibility = View.GONE
            }
        } else {
            binding.refreshLayout.finishLoadMore(false)
            // 加载更多失败时回退页码，下次重新请求该页
            mMediator?.let { it.pageNum = it.pageNum - 1 }
        }
        ToastUtils.showShort(errorMsg)
    }
}
