/*
 * Shows a static about screen with the toolbar title, the app name from string resources and the
 * installed version name, under a transparent status bar. BaseActivity drives the lifecycle
 * through initStatusBar and initialize, and other screens open it with start.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityAboutUsBinding
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.lib_util.utilcode.util.AppUtils
import com.landavan.lib_util.utilcode.util.BarUtils

class AboutUsActivity : BaseActivity<MVVMMediator>() {
/**
 * The first access inflates the layout and installs it as the content view, so the first binding
 * read in initialize also sets the screen's layout.
 */
private val binding by lazy {
    val binding = ActivityAboutUsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding
}
    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        binding.mToolbar.title = "关于我们"
        initView()
        initListeners()
    }

    private fun initView() {
        val version = AppUtils.getAppVersionName()
        binding.tvVersion.text = "版本号：$version"
        binding.tvAppName.text = resources.getString(R.string.app_name)
    }

    private fun initListeners() {
        // 可以添加点击事件
    }

    override fun getLayoutId(): Int = R.layout.activity_about_us

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
