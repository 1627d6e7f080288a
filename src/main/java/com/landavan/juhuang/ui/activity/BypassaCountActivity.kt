/*
 * Shows the sub-account management screen: a paged list of bound sub-accounts, three counters, QR
 * scanning to bind a new sub-account and a confirm dialog to unbind one. The activity only sends
 * requests through mMediator and reacts to its LiveData results. bindRecordData fills the list,
 * bindDashboardData fills the counters, and a successful bind or unbind resets to page 1 and
 * reloads both. pageNum lives on the mediator and is shared by refresh, load-more, the result
 * handlers and getData, so it is set before each getBindRecord call.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.BypassUserAdapter
import com.landavan.juhuang.adapter.goodsAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityCountBinding
import com.landavan.juhuang.ui.mvvm.Creditdiator
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_qr.QRScanner
import com.landavan.lib_qr.ScanConfig
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class BypassaCountActivity : BaseActivity<Creditdiator>() {
    /** 适配器 */
    private var bypassUserAdapter: BypassUserAdapter? = null
    // 账号数据统计
    private var childMaxCount: Int = 0 // 总账号上限
    private var boundCount: Int = 0 // 已绑定账号
    /**
     * This holds leave_bind_count and is shown in tvAvailableCount, while childMaxCount is the one
     * shown in tvTotalCount.
     */
    private var totalCount: Int = 0 // 剩余可绑定账号

    var familyAdater: goodsAdapter? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BypassaCountActivity::class.java))
        }
    }
    private val glideOptions: RequestOptions = RequestOptions
        .placeholderOf(R.mipmap.iv_default_bg)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    /**
     * The first access inflates the layout and installs it as the content view, so the views exist
     * before initialize touches them.
     */
    val binding: ActivityCountBinding by lazy {
        ActivityCountBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_count
    }

    override fun initialize() {
        // 初始化工具栏标题
        binding.mToolbar.setTitle("子账号管理")
        bypassUserAdapter = BypassUserAdapter()
        binding.rvInstrument.adapter = bypassUserAdapter
        binding.rvInstrument.layoutManager =LinearLayoutManager(this)
        bypassUserAdapter?.setOnItemActionListener(object : BypassUserAdapter.OnItemActionListener {
            override fun onUnbindClick(userId: Int) {
                showUnbindConfirmDialog(userId)
            }
        })
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mMediator.pageNum = 1
                mMediator.getBindRecord()
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mMediator.pageNum = mMediator.pageNum + 1
                mMediator.getBindRecord()
                binding.mRefresh.finishLoadMore()
            }
        })
        mMediator.bindRecordData.observe(this) { result ->
            if (result.isSuccess) {
                val model = result.data
                // Example: page 2, limit 10, count 18 gives 20 >= 18, so load-more is closed; page
                // 1 with the same limit and count gives 10 < 18, so the no-more-data flag is
                // cleared for later pages.
                if (model.page * model.limit >= model.count)
                    binding.mRefresh.finishLoadMoreWithNoMoreData()
                else
                    binding.mRefresh.setNoMoreData(false)

                // Page 1 replaces the whole list, so a refresh or a reload after bind or unbind
                // drops stale rows; any later page is appended.
                if (mMediator.pageNum == 1) {
                    bypassUserAdapter?.setList(model.list)
                }else{
                    bypassUserAdapter?.addData(model.list)
                }
            } else {
                // 显示错误信息
                ToastUtils.showShort("获取数据失败")
                // A failed page is stepped back so the next load-more asks for the same page
                // again; page 1 is never lowered below 1.
                if (mMediator.pageNum > 1) mMediator.pageNum = mMediator.pageNum - 1
            }
        }
        // Unbinding changes both the list and the bound count, so a success reloads from page 1
        // and refetches the counters.
        mMediator.unbindUserResult.observe(this) { result ->
            if (result.isSuccess) {
                mMediator.pageNum = 1
                mMediator.getBindRecord()
                mMediator.getBindDashboard()
            }
        }

        mMediator.bindDashboardData.observe(this) { result ->
            if (result.isSuccess) {
                val model = result.data
                // 更新账号统计数据
                childMaxCount = model.all_bind_count // 总账号上限
                boundCount = model.has_bind_count // 已绑定账号数
                totalCount = model.leave_bind_count

                // 更新UI
                updateAccountStats()
            }
        }

        // 监听子账号绑定结果
        mMediator.bindChildResult.observe(this) { result ->
            if (result.isSuccess) {
                ToastUtils.showShort("绑定子账号成功")
                // 刷新绑定列表
                mMediator.pageNum = 1
                mMediator.getBindRecord()
                mMediator.getBindDashboard()
            }
        }
        binding.btnscan.setOnClickListener {
            startScan()
        }
        // 获取子账号统计数据
        mMediator.getBindDashboard()
        // 加载数据
        getData()
    }

    private fun  startScan() {
        QRScanner.getInstance()
            .setScanConfig(
                ScanConfig()
                    .setShowFlashlight(true)//显示闪光灯按钮
                    .setShowAlbumPick(true)//显示从相册选取
                    .setCameraAutoZoom(true)//相机拉远聚焦
            )
            .setOnScanResultListener { qrCode ->
                // 绑定逻辑
                mMediator.bindChildAccount(qrCode)
                LogUtil.e("扫描结果：$qrCode")
            }
            .start(this)
    }

    /**
     * 显示解绑确认对话框
     */
    private fun showUnbindConfirmDialog(userId: Int) {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons, and
        // only the positive button sends the unbind request.
        AlertDialog.Builder(this)
            .setTitle("解绑确认")
            .setMessage("确定要解绑该子账号吗？")
            .setPositiveButton("确定") { di, _ ->
                // 调用解绑接口
                mMediator.unbindChildUser(userId)
                di.dismiss()
            }
            .setNegativeButton("取消") { di, _ -> di.dismiss() }
            .setCancelable(false)
            .show()
    }

    /**
     * 更新账号统计显示
     */
    private fun updateAccountStats() {
        binding.tvAvailableCount.text = totalCount.toString()
        binding.tvBoundCount.text = boundCount.toString()
        binding.tvTotalCount.text = childMaxCount.toString()
    }

    private fun getData() {
            // Setting page 1 first makes the first load replace the adapter's data rather than
            // append to it.
            mMediator.pageNum = 1  // 重置为第一页
            mMediator.getBindRecord()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // 透明状态栏
        BarUtils.transparentStatusBar(this)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveDataBus.removeObserve(this)
    }
}
