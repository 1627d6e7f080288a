/*
 * Shows the app settings screen. It fills in the app version and, when logged in, the user's
 * nickname. Taps open the about page, open an online support web page, or log out. Logging out has
 * two gates: the button shows the confirmation dialog only when JsonUtils.isLogin() is true, and
 * stored login data is cleared only on a positive click, after which the app routes to the
 * registration group screen.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivitySettingsBinding
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.utilcode.util.AppUtils
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.dialog.PromptDialog

class SettingsActivity : BaseActivity<MVVMMediator>() {

    /**
     * The first access inflates the view binding and sets its root as the content view, so the
     * views exist from then on; each later access reuses the same instance.
     */
    private val binding by lazy { ActivitySettingsBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun initialize() {
        binding.mToolbar.setTitle("系统设置")
        initView()
        initListeners()
    }

    private fun initView() {
        // 设置版本号
        // 设置用户账号
        val versionName = AppUtils.getAppVersionName()
        binding.tvVersion.text = "版本号：$versionName"
        // When not logged in, tvAccount keeps whatever text the layout defines.
        if (JsonUtils.isLogin()){
            val newUser = JsonUtils.getNewUser()
            binding.tvAccount.text = newUser.nick_name
        }
    }

    private fun initListeners() {
        // 关于我们
        binding.layoutAboutUs.setOnClickListener {
            AboutUsActivity.start(this)
        }

        // 退出登录
        binding.btnLogout.setOnClickListener {
            if (JsonUtils.isLogin()){
                showLogoutConfirmDialog()
            }else{
                ToastUtils.showShort("您尚未登录")
            }

        }
         //在线客服
        binding.layoutClearCache.setOnClickListener {
            activity?.let {
                CommonWebViewActivity.start(it, "在线客服", "http://help.example/archives/online-support")
            }
        }
    }

    // 显示退出登录确认对话框
    public fun showLogoutConfirmDialog() {
        // A negative click does nothing here; only a positive click clears the stored data and
        // navigates.
        PromptDialog()
            .setTitle("")
            .setContent("是否确认退出登录?")
            .show(supportFragmentManager)
            .setOnButtonClickListener { promptDialog, isPositiveClick ->
                if (isPositiveClick) {
                    //清空登录数据
                    SPUtils.getInstance("LOGINUSER").remove("TOKENData")
                    // Together with the lines around it, clears token and login entries across two
                    // preference files, LOGINUSER and TOKENData, before routing away.
                    SPUtils.getInstance("TOKENData").remove("TOKEN")
                    SPUtils.getInstance("LOGINUSER").remove("LOGINDATA")
                    SPUtils.getInstance("LOGINUSER").remove("LOGINUSERINFO")
                    //跳转登录页面
                    ARouter.getInstance().build("/app/RegisterGroupActivity").greenChannel().navigation()
                }
            }
    }
}
