/*
 * Error screen with a transparent status bar and a titled toolbar; its only action is the
 * btnLogout button, which finishes the activity.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityWrongBinding
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.lib_util.utilcode.util.BarUtils

class WrongActivity : BaseActivity<MVVMMediator>() {

    /**
     * The first access to this binding, in initialize, is also what calls setContentView with its
     * root.
     */
    private val binding by lazy {
        ActivityWrongBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wrong
    }

    override fun initialize() {
        binding.mToolbar.setTitle("错误页面")
        initView()
        initListeners()
        binding.btnLogout.setOnClickListener {
            finish()
        }
    }


    /**
     * initView and initListeners are both empty, so initialize only sets the title and the button
     * listener.
     */
    private fun initView() {
    }

    private fun initListeners() {
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WrongActivity::class.java))
        }
    }
}
