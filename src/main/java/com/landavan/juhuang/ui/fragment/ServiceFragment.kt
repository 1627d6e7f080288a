/*
 * Shows a team ranking screen. Three tab rows each choose a time range code (1, 3 or 0) that is
 * passed to the mediator's myListData, and two LiveData streams feed the views: pangHangModuleAll
 * fills the podium for the first three entries, while pangHangModule fills the RecyclerView with
 * the rest, paging through mMediator.pageNum. Tabs and pull-to-refresh reset pageNum to 1, and
 * load-more increments it, before each request, so the list observer can tell a fresh page from an
 * appended one. A separate apkModuleDate stream reveals an update panel whose button downloads an
 * APK and hands it to the system installer.
 */
package com.landavan.juhuang.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.PaiHangAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.ServiceModule
import com.landavan.juhuang.databinding.FragmentServiceBinding
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_base.model.PaiHangModule
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_network.load.Downloader
import com.landavan.lib_network.load.OnDownloadListener
import com.landavan.lib_util.FileUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ConvertUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.File

class ServiceFragment : BaseFragment<Questionsdiator>() {
    /**
     * The lambda dereferences view!!, so it must run only while the fragment's view exists.
     */
    val binding: FragmentServiceBinding by bindingView { FragmentServiceBinding.bind(view!!) }
    /**
     * Holds the value returned by the download's start() call; nothing in this class reads it
     * back.
     */
    var id: Long = 0
    /**
     * Set when a download starts and cleared in onSuccess or onFailure, so taps during a download
     * are ignored.
     */
    var isUPdate = false
    var paiHangAdapter: PaiHangAdapter? = null
    /**
     * Filled by the apkModuleDate observer; the update button uses whatever value is here when
     * tapped.
     */
    var urlApk: String = ""
    /**
     * Range code of the selected tab, sent with every myListData call: linear01 sets 1, linear02
     * sets 3, linear03 sets 0.
     */
    var timerangeType = 1

    private var mList: MutableList<ServiceModule> = mutableListOf()
    /**
     * Shared by the three podium avatars, showing ivhead until each image loads.
     */
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)


    @SuppressLint("SetTextI18n", "CutPasteId")
    override fun initialize() {
        paiHangAdapter = PaiHangAdapter()
        binding.rvInstrument.adapter = paiHangAdapter
        // 创建线性布局管理器
        binding.rvInstrument.layoutManager = LinearLayoutManager(activity)
        binding.mToolbar.title = "团队排行榜"

        binding.mToolbar.setTitleColor(requireActivity().resources.getColor(R.color.white))

        // 切换排行榜时间范围并重新获取数据
        binding.linear01.setOnClickListener {
            // Resetting pageNum to 1 makes the list observer treat the reply as a first page and
            // replace rows; clearing the adapter first removes rows of the old range at once.
            timerangeType = 1
            mMediator.pageNum = 1
            paiHangAdapter?.data?.clear()
            paiHangAdapter?.notifyDataSetChanged()
            mMediator.myListData(timerangeType)
            // view01 to view03 act as markers for the selected tab, so exactly one is made
            // visible.
            binding.view01.visibility = View.VISIBLE
            binding.view02.visibility = View.INVISIBLE
            binding.view03.visibility = View.INVISIBLE
        }

        binding.linear02.setOnClickListener {
            timerangeType = 3
            mMediator.pageNum = 1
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
            paiHangAdapter?.data?.clear()
            paiHangAdapter?.notifyDataSetChanged()
            mMediator.myListData(timerangeType)
            binding.view01.visibility = View.INVISIBLE
            binding.view02.visibility = View.INVISIBLE
            binding.view03.visibility = View.VISIBLE
        }
        // The first request uses range 1, the same code the first tab sets.
        mMediator.myListData(timerangeType)


        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //刷新
                mMediator.pageNum = 1
                mMediator.myListData(timerangeType)


                // Called right after the request is issued, not when data arrives, so the spinner
                // stops whatever the reply.
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //加载更多
                mMediator.pageNum += 1
                mMediator.myListData(timerangeType)

                // Closes the footer after 2000 ms; the list observer may instead mark no more data
                // if the page is short.
                binding.mRefresh.finishLoadMore(2000);
            }
        })

        //排行榜前三名数据
        val pangHangModuleAll = mMediator.pangHangModuleAll
        pangHangModuleAll.observe(this) { data ->
            try {
                data.data.list.let {
                    when {
                        // A null list hides both podium containers and returns, so the later size
                        // checks never run on null.
                        it == null -> {
                            binding.linearPai.visibility = View.INVISIBLE
                            binding.relativePai.visibility = View.INVISIBLE
                            return@observe
                        }
                        // Each when tests the size on its own; with 2 entries the first two slots
                        // fill and iv03 is hidden. First place goes to the *02 views, second to
                        // *01, third to *03.
                        it.size >= 1 -> {
                            //第一名
                            binding.tvName02.text = it[0].nickName
                            binding.tvInCount02.text = it[0].inCountStr.toString()
                            binding.tvLevel02.text = "V" + it[0].level.toString()
                            ImageLoader.load(binding.ivNumber02, it[0].headerImg, glideOptions)
                            binding.iv02.visibility = View.VISIBLE
                            binding.linearPai.visibility = View.VISIBLE
                            binding.relativePai.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.linearPai.visibility = View.INVISIBLE
                            binding.relativePai.visibility = View.INVISIBLE
                            binding.iv02.visibility = View.INVISIBLE
                        }
                    }
                    when {
                        it.size >= 2 -> {
                            //第二名
                            binding.tvName01.text = it[1].nickName
                            binding.tvInCount01.text = it[1].inCountStr.toString()
                            binding.tvLevel01.text = "V" + it[1].level.toString()
                            ImageLoader.load(binding.ivNumber01, it[1].headerImg, glideOptions)

                            binding.iv01.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.iv01.visibility = View.INVISIBLE
                        }

                    }
                    when {
                        it.size >= 3 -> {
                            //第三名
                            binding.tvInCount03.text = it[2].inCountStr.toString()
                            binding.tvName03.text = it[2].nickName
                            binding.tvLevel03.text = "V" + it[2].level.toString()
                            ImageLoader.load(binding.ivNumber03, it[2].headerImg, glideOptions)

                            binding.iv03.visibility = View.VISIBLE

                        }

                        else -> {
                            binding.iv03.visibility = View.INVISIBLE
                        }

                    }
                }


            } catch (e: Exception) {
                // Errors while reading the data or setting views are only logged, leaving the
                // podium as it was.
                Log.e("Exception", e.toString());
            }
        }

        //排行榜列表数据
        val pangHangModule = mMediator.pangHangModule

        pangHangModule.observe(this) { data ->
            // A failed request carries no data.
            if (data.data == null) return@observe
            // Only the first page contains the top three, so it is handled differently from later
            // pages.
            if (mMediator.pageNum == 1) {
                // Fewer than 4 entries leaves nothing after the podium; with 3 entries all sit on
                // the podium, the list is cleared, the empty view shows and load-more stops.
                if (data.data.list == null || data.data.list.size < 4) {
                    binding.includeView.root.visibility = View.VISIBLE
                    paiHangAdapter?.data?.clear()
                    paiHangAdapter?.notifyDataSetChanged()
                    binding.mRefresh.finishLoadMoreWithNoMoreData();
                    return@observe
                } else {
                    binding.includeView.root.visibility = View.GONE

                    val mutableListOf = mutableListOf<PaiHangModule.ListBean>()
                    mutableListOf.addAll(data.data.list!!);
                    // Three removeAt(0) calls drop the podium entries; with 10 entries the adapter
                    // gets entries 4 to 10, seven rows. The size check above guarantees at least
                    // four.
                    mutableListOf.removeAt(0)
                    mutableListOf.removeAt(0)
                    mutableListOf.removeAt(0)
                    paiHangAdapter?.setData(mutableListOf)
                    paiHangAdapter?.notifyDataSetChanged()
                }
            } else {
                // Later pages are appended whole, since the top three appear only on page 1.
                data.data.list?.let { paiHangAdapter?.data?.addAll(it) }
                paiHangAdapter?.notifyDataSetChanged()

            }
            // A page shorter than 20 entries is taken as the last one; a first page of 15 entries
            // shows 12 rows and disables load-more.
            if (data.data.list == null || data.data.list.size < 20) {
                binding.mRefresh.finishLoadMoreWithNoMoreData();
            }

        }

        //获取apk
        val apkModuleDate = mMediator.apkModuleDate

        apkModuleDate.observe(this) { data ->

            data?.data?.download?.let {
                urlApk = it
                binding.tvMessage.text = data?.data?.description
                binding.relativeDown.visibility = View.VISIBLE
                binding.relativeAll.visibility = View.GONE

            }


        }
        binding.tvupdate.setOnClickListener {
            if (isUPdate) {
            } else {
                isUPdate = true
                // The current time in milliseconds is part of the file name, so each download
                // writes a new file.
                var url =
                    FileUtils.getDiskExternalPath("Download") + "/test/" + "IMG_YYY" + System.currentTimeMillis() + ".APK"
                //开始下载
                id = Downloader.create(urlApk).setFilePath(url).setOnProgressListener(object :
                    OnDownloadListener {
                    override fun onProgress(readBytes: Long, totalBytes: Long) {
                        LogUtil.e("readBytes :" + readBytes + "  总大小：${ConvertUtils.byte2FitMemorySize(totalBytes)}")
                        // Percentage in float before truncation: 512 of 2048 bytes gives 25.
                        binding.pbDown.progress = (readBytes * 100F / totalBytes).toInt()
                    }

                    override fun onSuccess(file: File) {
                        Log.i("安装路径", "123")
                        // Cleared before installing so the button can start another download.
                        isUPdate = false
                        installApk(file)
                        ToastUtils.showShort("下载成功，已保存到${file.absolutePath}")
                    }

                    override fun onFailure(e: Throwable?) {
                        ToastUtils.showShort("下载失败")
                        isUPdate = false;
                        Log.e("Throwable====>", e.toString())
                    }
                }).start()
            }

        }
    }

    // 安装下载好的apk
    fun installApk(file: File) {
        // Builds an ACTION_VIEW intent with the APK MIME type so the system package installer
        // opens the file.
        Log.i("安装", file.toString())
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            Log.i("安装111", "111")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.i("安装111", "2222")
                //判读版本是否在7.0以上
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                // getUriForFile throws if no provider uses this authority or the file is outside
                // its configured paths; the catch below then only logs it.
                val authority = activity?.packageName + ".provider"
                val apkUri = activity?.let {
                    FileProvider.getUriForFile(
                        it.applicationContext,
                        authority,
                        file
                    )
                }//进行7.0的兼容修改
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            } else {
                Log.i("安装111", "3333")
                // Before API 24 the installer can be given the plain file URI.
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // Launched through the host activity with request code 0; nothing happens if the
            // fragment is detached and activity is null.
            activity?.startActivityForResult(intent, 0, null)
        } catch (e: Exception) {

            // Install failures are logged only; the user sees no message.
            Log.i("+++++++++++安装异常", e.message?:"Unknown error")
        }

    }


    /**
     * Returns the layout resource for this screen, the view that binding is built from.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_service
    }
}
