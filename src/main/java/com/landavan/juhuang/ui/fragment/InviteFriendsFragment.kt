/*
 * Shows the invite-friends screen: a team dashboard with invite counts and incomes, the current
 * user's name, ID and avatar, and a horizontal row of recent downline users. initialize sets up
 * the refresh layout, the list and the click handlers before it starts both mediator requests, so
 * the adapter and refresh layout exist when the callbacks arrive. Pull-to-refresh and being shown
 * again through onHiddenChanged both rerun the two loads through refreshData. Rule text is fetched
 * separately through BizModel and shown in a dialog, and most buttons only open other activities.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.RecentUserAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.InviteData
import com.landavan.juhuang.bean.RecentDownlinesResponse
import com.landavan.juhuang.bean.XieyiBean
import com.landavan.juhuang.databinding.FragmentInviteFriendsBinding
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.AllTeamActivity
import com.landavan.juhuang.ui.activity.CommissionActivity
import com.landavan.juhuang.ui.activity.ContactInfoActivity
import com.landavan.juhuang.ui.activity.MySupervisorActivity
import com.landavan.juhuang.ui.activity.ServiceActivity
import com.landavan.juhuang.ui.activity.ShouYiActivity
import com.landavan.juhuang.ui.activity.TuiGuangActivity
import com.landavan.juhuang.ui.activity.WithdrawV2Activity
import com.landavan.juhuang.ui.dialog.ContactServiceDialog
import com.landavan.juhuang.ui.mediator.InviteFriendsMediator
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.recyclerview.widget.LinearLayoutManager

class InviteFriendsFragment : BaseFragment<InviteFriendsMediator>(), View.OnClickListener {

    /**
     * Resolved lazily from the fragment's root view; the view!! throws if binding is first read
     * while the fragment has no view, so first use must come once the view exists, as it does in
     * initialize.
     */
    val binding: FragmentInviteFriendsBinding by bindingView { FragmentInviteFriendsBinding.bind(view!!) }
    
    
    /**
     * Assigned in initRecyclerView and read by updateRecentDownlines, which is why
     * initRecyclerView runs before loadRecentDownlines in initialize.
     */
    private lateinit var recentUserAdapter: RecentUserAdapter
    
    // Glide 选项：自动磁盘缓存，统一占位图为 ivhead
    private val glideOptions: RequestOptions = RequestOptions.placeholderOf(R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    override fun getLayoutId(): Int = R.layout.fragment_invite_friends

    override fun initialize() {
        // Order matters: the refresh listener and adapter must be in place before the loads whose
        // callbacks call finishRefresh and setData.
        initRefreshLayout()
        initRecyclerView()
        initListener()
        
        // 加载团队数据面板信息
        loadTeamDashboard()
        
        // 加载最近下线用户列表
        loadRecentDownlines()
    }

    /**
     * 初始化刷新布局
     */
    private fun initRefreshLayout() {
        // Only pull-down is used and there is no paging, so load-more stays off.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtil.d("InviteFriendsFragment", "用户触发下拉刷新")
                // Reruns both loads, but only the dashboard callbacks end the refresh animation,
                // so the spinner stops on the dashboard result whether or not the downline list
                // has returned.
                refreshData()
            }
        })
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // 初始化适配器，回调跳转到推广中心
        recentUserAdapter = RecentUserAdapter {
            TuiGuangActivity.start(requireActivity())
        }

        // 设置横向滚动的RecyclerView
        binding.rvRecentUsers.apply {
            // Horizontal and not reversed, so users appear left to right in list order.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = recentUserAdapter
        }

        // 让内容滚动区域的底部留白适配悬浮底部导航
        applyBottomPaddingForTab()
    }

    /**
     * 动态设置 NestedScrollView 的底部内边距，避免被 bottom_nav 以及广告栏遮挡
     */
    private fun applyBottomPaddingForTab() {
        val activity = requireActivity()
        // Both views belong to the host activity; if either id is absent the method returns and
        // the scroll view keeps its layout padding.
        val bottomNavView = activity.findViewById<android.view.View?>(R.id.nav_view) ?: return
        val adContainer = activity.findViewById<android.view.View?>(R.id.bannerAdContainer) ?: return
        val scroll = binding.nestedScrollView
        // Bottom padding is the sum of both heights, e.g. a 150px nav bar plus a 200px ad gives
        // 350px; it is skipped when the sum is 0 (not yet measured) or already applied, which
        // avoids redundant relayouts. It runs again on every layout change of the ad container, so
        // a banner appearing or resizing moves the gap too.
        val updatePadding = {
            val height = bottomNavView.height + adContainer.height
            if (height > 0 && scroll.paddingBottom != height) {
                scroll.setPadding(scroll.paddingStart, scroll.paddingTop, scroll.paddingEnd, height)
            }
        }
        // Observe广告容器高度变化
        adContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updatePadding()
        }
        // 初次测量完成后应用
        if (bottomNavView.height > 0) {
            updatePadding()
        } else {
            // Before the first layout pass the nav bar height is 0, so the update is posted to run
            // after it.
            bottomNavView.post { updatePadding() }
        }
    }

    /**
     * 加载团队数据面板信息
     */
    private fun loadTeamDashboard() {
        LogUtil.d("InviteFriendsFragment", "开始请求团队数据面板")
        
        // 初始化文本内容
        binding.tv5.text = "好友赚多少你拿多少"
        
        // With mMediator null the safe call makes no request. Success and error both end the
        // pull-to-refresh animation, so a failed request still releases the spinner; errors are
        // only logged and the old values stay on screen.
        mMediator?.getTeamDashboard(
            { inviteData ->
                LogUtil.d("InviteFriendsFragment", "团队数据面板获取成功")
                updateUI(inviteData)
                
                // 结束刷新动画
                binding.refreshLayout.finishRefresh()
            },
            { errorMessage ->
                LogUtil.e("InviteFriendsFragment", "团队数据面板获取失败: $errorMessage")
                
                // 结束刷新动画，即使失败也要结束
                binding.refreshLayout.finishRefresh()
            }
        )
    }
    
    /**
     * 加载最近下线用户列表
     */
    private fun loadRecentDownlines() {
        LogUtil.d("InviteFriendsFragment", "开始请求最近下线用户列表")
        
        // Failures are only logged; the row keeps whatever it showed before.
        mMediator?.getRecentDownlines(
            { userList ->
                LogUtil.d("InviteFriendsFragment", "最近下线用户列表获取成功，共${userList.size}人")
                updateRecentDownlines(userList)
            },
            { errorMessage ->
                LogUtil.e("InviteFriendsFragment", "最近下线用户列表获取失败: $errorMessage")
            }
        )
    }
    
    /**
     * 更新最近下线用户列表
     */
    private fun updateRecentDownlines(userList: List<RecentDownlinesResponse>) {
        // The whole list is handed to the adapter in one call, then each user is logged for
        // debugging.
        LogUtil.d("InviteFriendsFragment", "更新最近下线用户列表: ${userList.size}人")
        
        // 设置RecyclerView的数据
        recentUserAdapter.setData(userList)
        
        // 记录用户信息
        userList.forEach { user ->
            LogUtil.d("InviteFriendsFragment", "用户: ${user.nick_name}, ID: ${user.user_id}, VIP${user.level}, 激活: ${user.isIs_active()}")
        }
    }

    /**
     * 根据团队数据面板信息更新UI
     */
    private fun updateUI(inviteData: InviteData) {
        // 更新直推、总数
        binding.tvTodayInvites.text = "${inviteData.direct_count}人"
        binding.tvTotalInvites.text = "${inviteData.all_count}人"
        
        // 更新今日邀请、今日/昨日/累计收入
        binding.tvTodayInvites.text = "${inviteData.today_all_count}人"
        // Amounts are set as delivered, with no formatting or unit added, unlike the counts, which
        // get the 人 suffix.
        binding.tvTodayIncome.text = inviteData.today_amount
        binding.tvYesterdayIncome.text = inviteData.yestoday_amount
        binding.tvTotalIncome.text = inviteData.total_amount
        
        // 更新昨日邀请
        binding.tvYesterdayInvites.text = "${inviteData.yestoday_all_count}人"

        // 更新用户信息（头像、姓名、ID）
        inviteData.current_user?.let { currentUser ->
            binding.tvUserName.text = currentUser.nick_name
            binding.tvUserId.text = "会员ID: ${currentUser.user_id}"
            // Name, ID and avatar change only when current_user is present, otherwise the previous
            // values remain. Glide shows ivhead while loading and also when the cover fails to
            // load.
            Glide.with(this)
                .load(currentUser.cover)
                .apply(glideOptions)
                .error(R.mipmap.ivhead)
                .into(binding.ivUserAvatar)
        }
        
        // Also logs the indirect and VIP counts, which are not set on any view here.
        LogUtil.d("InviteFriendsFragment", """
            数据更新完成:
            直推: ${inviteData.direct_count}
            间推: ${inviteData.in_direct_count}
            总数: ${inviteData.all_count}
            今日新增: ${inviteData.today_all_count}
            今日VIP: ${inviteData.today_vip_count}
            昨日新增: ${inviteData.yestoday_all_count}
            昨日VIP: ${inviteData.yestoday_vip_count}
        """.trimIndent())
    }

    private fun initListener() {
        // These seven views share onClick, dispatched by view id; the listeners further down use
        // their own lambdas.
        binding.btnInvite.setOnClickListener(this)
        binding.btnJoinGroup.setOnClickListener(this)
        binding.layoutIncomeDetail.setOnClickListener(this)
        binding.layoutMyInvitations.setOnClickListener(this)
        binding.layoutMyTeam.setOnClickListener(this)
        binding.layoutWithdraw.setOnClickListener(this)
        binding.linearEdit.setOnClickListener(this) // 添加微信编辑按钮点击事件
        
        // 邀请按钮的点击事件 - 跳转到推广中心
        binding.btnyaoqing.setOnClickListener {
            TuiGuangActivity.start(requireActivity())
        }
        
        // 邀请文字点击事件
        binding.tvInvite.setOnClickListener {
            TuiGuangActivity.start(requireActivity())
        }
        
        // 团队列表的点击事件
        view?.findViewById<View>(R.id.tvSeeMore)?.setOnClickListener {
            AllTeamActivity.start(requireActivity())
        }
        
        // 邀请规则的点击事件
        binding.tvRule.setOnClickListener {
            // 获取邀请文案信息
            fetchWenanWithKey("invite") { content ->
                if (content != null) {
                    // activity?.let skips the dialog when the fragment is no longer attached by
                    // the time the response arrives.
                    activity?.let { ContactServiceDialog(it, content, "邀请规则").show() }
                } else {
                    ToastUtils.showShort("获取邀请规则失败")
                }
            }
        }
    }

    override fun onClick(v: View) {
        // There is no else branch, so clicks from any other id do nothing.
        when (v.id) {
            R.id.btnInvite -> { // 我的上级
                MySupervisorActivity.start(requireActivity())
            }
            
            R.id.btnJoinGroup -> { // 客服页面
                ServiceActivity.start(requireActivity())
            }
            
            R.id.layoutIncomeDetail -> { // 收益明细
                ShouYiActivity.start(requireActivity())
            }
            
            R.id.layoutMyInvitations -> { // 团队列表
                AllTeamActivity.start(requireActivity())
            }
            
            R.id.layoutMyTeam -> { // 佣金页面
                CommissionActivity.start(requireActivity())
            }
            
            R.id.layoutWithdraw -> { // 申请提现 -> 提现页面
                WithdrawV2Activity.start(requireActivity(),2)
            }
            
            R.id.linear_edit -> { // 微信编辑按钮 -> 联系信息页面
                LogUtil.d("InviteFriendsFragment", "点击编辑微信")
                ContactInfoActivity.start(requireActivity())
            }
        }
    }
    
    /**
     * 页面恢复时记录日志
     */
    override fun onResume() {
        super.onResume()
        LogUtil.d("InviteFriendsFragment", "onResume")
    }
    
    /**
     * 页面隐藏/显示状态改变时
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only when shown again and already resumed; hide/show switching does not call
        // onResume, so this is where data is refreshed on return to the tab.
        if (!hidden && isResumed) {
            LogUtil.d("InviteFriendsFragment", "页面显示 - 刷新数据")
            refreshData()
        }
    }

    /**
     * 统一刷新数据的方法
     */
    private fun refreshData() {
        loadTeamDashboard()
        loadRecentDownlines()
    }
    
    /**
     * 获取文案信息
     * @param key 文案键名，如 "kefu"、"xieyi"、"yinsi" 或 "invite"
     * @param callback 回调，返回文案内容
     */
    fun fetchWenanWithKey(key: String, callback: (String?) -> Unit) {
        LogUtil.d("InviteFriendsFragment", "开始请求${key}文案信息")
        
        // Each call creates a new BizModel and subscribes; the callback runs once, with the text
        // on success or null on every other path.
        BizModel().wenanAll(key).subscribe(object : RxObserver<GankBaseBean<XieyiBean>>() {
            override fun onSuccess(data: GankBaseBean<XieyiBean>) {
                if (data.isSuccess) {
                    // Maps the key to one field of XieyiBean; an unrecognised key yields null even
                    // on a successful response, e.g. "about" leads to callback(null).
                    val content = when (key) {
                        "kefu" -> data.data?.kefu
                        "xieyi" -> data.data?.xieyi
                        "yinsi" -> data.data?.yinsi
                        "invite" -> data.data?.invite // 邀请规则
                        else -> null
                    }
                    
                    LogUtil.d("InviteFriendsFragment", "${key}文案信息获取成功")
                    callback(content)
                } else {
                    // A response not marked successful reaches the caller the same way as a
                    // network failure.
                    callback(null)
                }
            }
            
            override fun onFailure(error: ErrorBean) {
                // The base observer's failure handling runs first, then the caller receives null.
                super.onFailure(error)
                LogUtil.e("InviteFriendsFragment", "获取${key}文案失败: ${error.msg()}")
                callback(null)
            }
        })
    }

    companion object {
        /**
         * Plain factory with no arguments; nothing is put into the fragment's bundle.
         */
        fun newInstance(): InviteFriendsFragment = InviteFriendsFragment()
    }
}
