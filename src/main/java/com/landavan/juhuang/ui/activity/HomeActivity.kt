/*
 * Hosts the main bottom-navigation screen. Once ProfileGate's callback reports the profile as
 * allowed, it builds the tab fragments, starts a banner ad that reloads every 30 seconds, and asks
 * the mediator for user info. A tab selection goes through switchFragment, which turns a menu item
 * id into an index into the fragments list. navigation then hides every fragment in flContent and
 * shows the chosen one, tagged by that index. The last index shown is kept in _currentPage so back
 * presses can reach that fragment. Umeng links arriving in onNewIntent go to umlinkAdapter, and
 * onDestroy stops the refresh and destroys the banner.
 */
package com.landavan.juhuang.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityHomeBinding
import com.landavan.juhuang.ui.fragment.ExchangeFragment
import com.landavan.juhuang.ui.fragment.InviteFriendsFragment
import com.landavan.juhuang.ui.fragment.MarketingExchangeFragment
import com.landavan.juhuang.ui.fragment.MeFragment
import com.landavan.juhuang.ui.fragment.RedFragment
import com.landavan.juhuang.ui.fragment.TheaterFragment
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.juhuang.utils.ProfileGate
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener

class HomeActivity : BaseActivity<MVVMMediator>() {
    /**
     * Tab fragments in display order: red, theater, then exchange and invite when their menu items
     * exist, then me. The index arithmetic in switchFragment depends on this exact order.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Index of the fragment shown last, which is also its fragment tag; navigation overwrites it
     * on every switch.
     */
    private var _currentPage = 1
    // 广告管理器
    private lateinit var adManager: AdManager
    
    // 横幅广告定时刷新
    private var bannerRefreshHandler: android.os.Handler? = null
    private var bannerRefreshRunnable: Runnable? = null
    private val BANNER_REFRESH_INTERVAL = 30000L  // 30秒刷新一次
    private val BANNER_PLACEMENT_ID = "9765141698366755"  // 横幅广告位ID
    
    var isUPdate: Boolean = false
    var urlApk: String = ""
    var id: Long = 0

    /**
     * Inflated on first access, and that access also sets it as the content view, so whichever
     * caller touches it first attaches the layout.
     */
    val binding by lazy {
        ActivityHomeBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    fun getAppVersionCode(context: Context): String {
        var packageInfo: PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        // Returns the versionName of this app's own package; getPackageInfo throws
        // NameNotFoundException if the package is not found.
        return packageInfo.versionName
    }


    override fun initialize() {
        // Clearing the tint lets menu icons keep their own colors. All tab and ad setup waits on
        // the ProfileGate callback, so when it reports false the fragment list stays empty and no
        // banner is loaded.
        binding.navView.itemIconTintList = null;
        
        // 检查资料完整性，通过后再初始化首页碎片和广告
        ProfileGate.checkAndGate(this, mMediator) { allowed ->
            if (allowed) {
                setupHomeContent()
            } else {
                LogUtil.d("HomeActivity", "资料强制拦截，跳过首页碎片/广告初始化")
            }
        }
    }
    
    /**
     * 初始化首页UI内容（碎片与广告），在资料完善之后调用
     */
    private fun setupHomeContent() {
        // 初始化广告管理器
        adManager = AdManager(this)

        // 启动横幅广告定时刷新（30秒刷新一次）
        startBannerRefresh()

        mMediator.getUserInfo()
        
        // 动态构建 fragments 列表
        val menu = binding.navView.menu

        // 第一个 tab：红包页（默认）
        fragments.add(RedFragment())

        // 第二个 tab：剧场
        fragments.add(TheaterFragment())
        LogUtil.d("HomeActivity", "短视频（剧场）已启用")
        // 移除短剧 tab
        menu.removeItem(R.id.navigation_video)
        LogUtil.d("HomeActivity", "短剧tab已禁用")

        // 动态添加兑换页（仅当 navigation_exchange 存在时）
        if (menu.findItem(R.id.navigation_exchange) != null) {
            fragments.add(MarketingExchangeFragment())
        } else {
            menu.removeItem(R.id.navigation_exchange)
            LogUtil.d("HomeActivity", "兑换tab已禁用")
        }

        // 动态添加邀请好友页（仅当 navigation_data 存在时）
        if (menu.findItem(R.id.navigation_data) != null) {
            fragments.add(InviteFriendsFragment())
        }
        
        // 添加我的页（始终存在）
        fragments.add(MeFragment())
        LogUtil.d("HomeActivity", "最终菜单项数量: ${menu.size()}, Fragment数量: ${fragments.size}")

        // 设置底部导航切换监听
        binding.navView.setOnNavigationItemSelectedListener {
            switchFragment(it.itemId)
            true
        }
        
        // 默认选中红包tab
        binding.navView.selectedItemId = R.id.navigation_red

        // A "loginOut" event on LiveDataBus closes this screen; the activity is passed as the
        // lifecycle owner.
        LiveDataBus.observe(this, "loginOut", Observer<String> {
            finish()
        })
    }


    @SuppressLint("RestrictedApi")
    fun uMeng() {
        MobclickLink.handleUMLinkURI(this, intent.data, umlinkAdapter)

    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("RestrictedApi")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent!!.data
        // Hands the data of the newly delivered intent to Umeng link handling, with umlinkAdapter
        // as the listener; intent!! throws if null is passed in.
        MobclickLink.handleUMLinkURI(this, intent.data, umlinkAdapter)
    }

    val umlinkAdapter: UMLinkListener = object : UMLinkListener {

        override fun onLink(path: String, query_params: HashMap<String, String>) {
        }

        override fun onInstall(install_params: HashMap<String, String>, uri: Uri) {
            // Returns early only when both the install parameters and the uri are empty. A
            // non-empty uri is fed back into handleUMLinkURI with this same listener, whatever
            // install_params holds.
            if (install_params.isEmpty() && uri.toString().isEmpty()) {
                return
            }
            if (uri.toString().isNotEmpty()) {
                MobclickLink.handleUMLinkURI(this@HomeActivity, uri, umlinkAdapter)
            }
        }

        override fun onError(error: String) {

        }
    }

    /**
     * Replays the order used in setupHomeContent to map an id to an index: red is 0 and theater is
     * 1. Exchange and data each take the next index only when their menu items exist, and me takes
     * the index after them. Example: with exchange present and data removed, exchange is 2 and me
     * is 3; with both present they are 2, 3 and 4. Ids whose tab is disabled fall through without
     * switching.
     */
    private fun switchFragment(id: Int) {
        // 动态索引映射：根据启用的tab动态分配索引（跳过禁用的tab）
        val dataEnabled = binding.navView.menu.findItem(R.id.navigation_data) != null
        val exchangeEnabled = binding.navView.menu.findItem(R.id.navigation_exchange) != null
        
        var index = 0
        var exchangeIndex = -1
        var dataIndex = -1
        
        index += 2 // 索引0：navigation_red，索引1：navigation_theate（剧场）
        if (exchangeEnabled) {
            exchangeIndex = index++ // exchange
        }
        if (dataEnabled) {
            dataIndex = index++ // data
        }
        val meIndex = index // navigation_me: 最后一个索引
        
        when (id) {
            R.id.navigation_red -> navigation(0)
            R.id.navigation_theate -> navigation(1) // 剧场
            R.id.navigation_exchange -> if (exchangeIndex >= 0) navigation(exchangeIndex)
            R.id.navigation_data -> if (dataIndex >= 0) navigation(dataIndex)
            R.id.navigation_me -> navigation(meIndex)
        }

    }

    /**
     * Hides every added fragment hosted in flContent, adds the target on first use with its index
     * as a string tag, then shows it. commitAllowingStateLoss lets a switch made after state
     * saving go through without throwing, but that change may be lost on restore.
     */
    private fun navigation(page: Int) {
        val toFragment = fragments[page]
        val ft = supportFragmentManager.beginTransaction()
        // This local list comes from the fragment manager and shadows the tab list field.
        val fragments = supportFragmentManager.fragments
        for (f in fragments) {
            if (f.id == R.id.flContent && f.isAdded) {
                ft.hide(f)
            }
        }
        if (!toFragment.isAdded) {
            ft.add(R.id.flContent, toFragment, page.toString())
        }
        ft.show(toFragment)
        ft.commitAllowingStateLoss()
        _currentPage = page
    }

    /**
     * 加载横幅广告（底部接近tab栏）
     */
    private fun loadBannerAd() {
        // Destroys the existing banner view through adManager before clearing the container, so
        // each reload releases the old ad rather than only detaching it.
        val container = binding.bannerAdContainer
        if (container.childCount > 0) {
            val child = container.getChildAt(0)
            if (child is com.windmill.sdk.banner.WMBannerView) {
                adManager.destroyBannerAd(child)
            }
        }
        container.removeAllViews()
        
        // Both callbacks only log; a failed load is retried only by the next scheduled refresh.
        adManager.loadBannerAd(
            BANNER_PLACEMENT_ID,
            container,
            {
                LogUtil.d("HomeActivity", "横幅广告加载成功")
            },
            { error ->
                LogUtil.e("HomeActivity", "横幅广告加载失败: $error")
            }
        )
    }

    /**
     * 启动横幅广告定时刷新（30秒刷新一次）
     */
    private fun startBannerRefresh() {
        bannerRefreshHandler = android.os.Handler(android.os.Looper.getMainLooper())
        // The runnable reposts itself after each load. Banners therefore load once immediately and
        // then every 30000 ms on the main thread, until stopBannerRefresh removes the runnable.
        bannerRefreshRunnable = object : Runnable {
            override fun run() {
                LogUtil.d("HomeActivity", "横幅广告定时刷新")
                loadBannerAd()
                // 继续定时刷新
                bannerRefreshHandler?.postDelayed(this, BANNER_REFRESH_INTERVAL)
            }
        }
        // 立即加载第一次
        loadBannerAd()
        // 启动定时刷新
        bannerRefreshHandler?.postDelayed(bannerRefreshRunnable!!, BANNER_REFRESH_INTERVAL)
    }

    /**
     * 停止横幅广告定时刷新
     */
    private fun stopBannerRefresh() {
        // Removing the pending callback and then nulling the handler ends the loop, because run
        // reposts only through the nullable handler.
        bannerRefreshRunnable?.let {
            bannerRefreshHandler?.removeCallbacks(it)
        }
        bannerRefreshRunnable = null
        bannerRefreshHandler = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The refresh is stopped first so that no scheduled reload can create a new banner after
        // the current one is destroyed below.
        stopBannerRefresh()
        // 销毁横幅广告
        val container = binding.bannerAdContainer
        if (container.childCount > 0) {
            val child = container.getChildAt(0)
            if (child is com.windmill.sdk.banner.WMBannerView) {
                adManager.destroyBannerAd(child)
            }
        }
    }


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            context.startActivity(
                intent
            )
        }
    }

    // 在Activity中处理返回键
    override fun onBackPressed() {
        // 检查当前显示的Fragment
        val currentFragment = supportFragmentManager.findFragmentByTag(_currentPage.toString())
        // Only an ExchangeFragment found under the current page's tag can consume the press. When
        // its onBackPressed returns true, the activity stays open.
        if (currentFragment is ExchangeFragment && currentFragment.onBackPressed()) {
            // 如果Fragment处理了返回键，则不再执行默认行为
            return
        }
        // 否则执行默认行为
        super.onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

}
