/*
 * Runs an invite screen that lists team entries, opens web, team and collect screens, and switches
 * to an update panel when the mediator reports a download link. List data comes from
 * mMediator.myListDataAll(4) through the pangHangModuleAll LiveData into TeamAdapter, and
 * apkModuleDate supplies urlApk and the update description. Tapping the update button starts a
 * Downloader job whose listener moves the progress bar and, on success, passes the file to
 * installApk. The click handler and the listener callbacks share isUPdate so that a second
 * download cannot start while one is running.
 */
package com.landavan.juhuang.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.TeamAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.databinding.FragmentFitmentBinding
import com.landavan.juhuang.ui.activity.CollectActivity
import com.landavan.juhuang.ui.activity.TeamActivity
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.ui.activity.CommonWebViewActivity
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_network.load.Downloader
import com.landavan.lib_network.load.OnDownloadListener
import com.landavan.lib_util.FileUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ConvertUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.io.File

class FitmentFragment : BaseFragment<Questionsdiator>() {
    /**
     * The binding is built lazily from the fragment's root view, so it must first be read only
     * after the view exists, as it is in initialize.
     */
    val binding by bindingView {
        FragmentFitmentBinding.bind(view!!)
    }
    override fun getLayoutId(): Int {
       return R.layout.fragment_fitment
    }
    /**
     * Stays null until initialize runs, and onResume checks this to avoid reloading before the
     * list is set up.
     */
    var fitmentAdater: TeamAdapter? =null;

    override fun initialize() {
        binding.mToolbar.title = "邀请有奖"
        binding.mToolbar.setTitleColor(resources.getColor(R.color.white))
        binding.linearHuo.setOnClickListener(View.OnClickListener{
            activity?.let {
                CommonWebViewActivity.start(
                    it,
                    "活动说明",
                    "http://post.site.example/archives/zhi-zhang-1.0huo-dong-shuo-ming"
                )
            }

        })
        fitmentAdater = TeamAdapter()
        binding.rvInstrument.adapter = fitmentAdater
        binding.rvInstrument.layoutManager = LinearLayoutManager(activity)
         binding.tvLook.setOnClickListener(View.OnClickListener{
             activity?.let {
                 TeamActivity.start(
                     it
                 )
             }
         })
        binding.linearLi.setOnClickListener(View.OnClickListener{
            activity?.let {
                CollectActivity.start(
                    it
                )
            }
        })

        binding.tvShare.setOnClickListener(View.OnClickListener{
            activity?.let {
                CollectActivity.start(
                    it
                )
            }
        })
        // Requests the list with argument 4, and onResume repeats the same call so the rows
        // refresh whenever the fragment comes back.
        mMediator.myListDataAll(4)

        mMediator.pangHangModuleAll.observe(this) { data ->
            try{
                // A null list leaves the adapter's current rows as they are, and any exception
                // while reading the data is logged instead of crashing the observer.
                if (data.data.list == null) return@observe
                 fitmentAdater?.setData(data.data.list)
            }catch (e:Exception){
                Log.e("Exception",e.toString())
            }

        }

        mMediator.apkModuleDate.observe(this
        ) { model ->
            if (model?.data?.download != null) {
                urlApk = model.data?.download!!
               binding.tvMessage.setText(model.data?.description)
                binding.relativeDown.visibility = View.VISIBLE
                binding.scAll.visibility = View.GONE
                // 更新版本
            }
        }
        binding.tvupdate.setOnClickListener {  // 下载
            // The flag stops a second tap from starting a parallel download, and both onSuccess
            // and onFailure clear it so the button works again.
            if (!isUPdate) {
                isUPdate = true
                val url = FileUtils.getDiskExternalPath(Environment.DIRECTORY_DOWNLOADS)
                // The current time in milliseconds gives each download its own file name under a
                // test folder in the external downloads directory.
                val storePath =url+"/test/IMG_YYY" + System.currentTimeMillis() + ".APK";
                id = Downloader.create(urlApk)
                    .setFilePath(storePath)
                    .setOnProgressListener(object : OnDownloadListener {
                        override fun onProgress(readBytes: Long, totalBytes: Long) {
                            LogUtil.e("readBytes :" + readBytes + "  总大小：" + ConvertUtils.byte2FitMemorySize(totalBytes));
                            // Progress is stored as a whole percentage, so 2,500,000 bytes read of
                            // 10,000,000 gives 25.
                            binding.pbDown.progress = (readBytes * 100f / totalBytes).toInt()

                        }

                        override fun onSuccess(file: File) {
                            Log.i("安装路径","123")
                            // The flag is cleared before installing, so a retry is still possible
                            // if the installer does not open.
                            isUPdate = false
                            installApk(file)

                            ToastUtils.showShort("下载成功，已保存到" + file.absolutePath)

                        }
                        override fun onFailure(e: Throwable?) {
                            ToastUtils.showShort("下载失败")
                            isUPdate = false
                            Log.e("Throwable====>",e.toString())
                        }
                    }).start()
            }
        }
    }
    var urlApk=""
    var isUPdate=false // 是否开始下载
    var id: Long = 0


    fun setData() {

    }
    override fun onResume() {
        super.onResume()
        // Reloads only after initialize has created the adapter.
        if ( fitmentAdater!=null){
            mMediator.myListDataAll(4)
        }

    }

    /**
     * Opens the system installer for the downloaded file using the package-archive MIME type, and
     * logs and swallows any exception.
     */
    fun installApk(file: File) {
        Log.i("安装",file.toString())
        try {
            val intent = Intent(Intent.ACTION_VIEW);
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            Log.i("安装111","111")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                Log.i("安装111","2222")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                val authority = activity?.packageName+".provider"//在AndroidManifest中的android:authorities值
                val uri = activity?.let { FileProvider.getUriForFile(it.applicationContext, authority, file) };

                intent.setDataAndType(uri,"application/vnd.android.package-archive");
            } else {
                Log.i("安装111","3333")
                // Older versions accept a plain file URI.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            }
            activity?.startActivityForResult(intent,0,null)
        } catch (e:Exception ) {
            var message = e.message
            Log.i("+++++++++++安装异常", message?:"Unknown error");
        }

    }
}
