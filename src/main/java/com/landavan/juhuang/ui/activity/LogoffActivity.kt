/*
 * Lets a logged-in user delete their account: it shows the bound mobile number, asks for
 * confirmation in a dialog, then asks the mediator to log off by user id. The two result observers
 * chain the rest in order: a successful log-off broadcasts "loginOut" and calls the mediator's
 * logout, and a successful logout clears stored login data, opens RegisterActivity and closes this
 * screen.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityLogoffBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.model.LoginUserInfoModule
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.dialog.PromptDialog

class LogoffActivity : BaseActivity<MVVMLoginediator>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LogoffActivity::class.java)
            context.startActivity(intent)
        }
    }
    /**
     * The first access inflates the layout and calls setContentView, so the first binding use in
     * initialize also sets the view.
     */
    val binding by lazy {
        ActivityLogoffBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_logoff
    }

    override fun initialize() {
        // When not logged in, submit gets no listener, so only cancel does anything.
        if (JsonUtils.isLogin()) {
            val user =  JsonUtils.getUserInfo()
            binding.tvMessage.text = "将${(user as LoginUserInfoModule).mobileAll}所绑定的账号注销"
            binding.tvSubmit.setOnClickListener {
                PromptDialog()
                    .setTitle("")
                    .setContent("是否确认注销此账号?")
                    .show(supportFragmentManager)
                    .setOnButtonClickListener { view, isConfirmButton ->
                        if (isConfirmButton) {
                            mMediator.logoff(user.id)
                        }
                    }
            }
        }
        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.mToolbar.setTitle("注销账号")

        val loginLogoffResult=mMediator.loginLogoffResult
        loginLogoffResult.observeRequest(this
        ) {
            onSuccess{
                // Comparing with true treats null and false alike, so nothing follows.
                if (it==true){
                    LiveDataBus.send("loginOut", "");
                    mMediator.loginOut()
                }
            }
        }
        val loginOutResult = mMediator.loginOutResult
        loginOutResult.observeRequest(this
        ) {
            onSuccess{
                if (it==true){
                    // Both stored login entries are removed before navigating away.
                    SPUtils.getInstance("LOGINUSER").remove("LOGINDATA")
                    SPUtils.getInstance("LOGINUSER").remove("LOGINUSERINFO")
                    RegisterActivity.start(context)
                    finish()
                    ToastUtils.showShort("注销成功")
                }
            }
        }


    }
}
