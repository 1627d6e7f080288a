/*
 * Shows the login layout through view binding. The companion start function launches this screen
 * from any Context with a plain Intent.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityLoginBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator

class LoginActivity : BaseActivity<MVVMLoginediator>() {
    /**
     * The first access inflates the layout and sets its root as content view; bindContentView
     * triggers that access.
     */
    val binding by lazy { ActivityLoginBinding.inflate(layoutInflater).apply { setContentView(root) } }
    override fun bindContentView() {
        setContentView(binding.root)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_login

    }

    override fun initialize() {

    }


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
