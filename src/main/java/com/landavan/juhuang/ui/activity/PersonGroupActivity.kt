/*
 * Shows the signed-in user's profile and handles logging out. initialize fills the phone, name,
 * job-number and photo views from JsonUtils, and fills them again whenever "updateUser" is posted
 * on LiveDataBus. Logging out takes two steps: the dialog click only calls the mediator, and the
 * loginOutResult observer does the local cleanup once the request reports success.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityPersongroupBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.dialog.PromptDialog

class PersonGroupActivity : BaseActivity<MVVMLoginediator>() {

    /**
     * Used by both image loads: shows the default head image until the photo arrives, and lets
     * Glide choose the disk cache strategy for each resource.
     */
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_head_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    override fun getLayoutId(): Int = R.layout.activity_persongroup

    /**
     * The first access inflates the layout and also calls setContentView with its root.
     */
    val binding: ActivityPersongroupBinding by lazy {  ActivityPersongroupBinding.inflate(layoutInflater).also { setContentView(it.root)  } }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, PersonGroupActivity::class.java))
        }
    }
    override fun initialize() {
        binding.mToolbar.setTitle("个人信息")

        // With no stored login the views keep their layout defaults. tvSex is filled with
        // jobNumber.
        if (JsonUtils.isLogin()){
            var loginUserInfo = JsonUtils.getGroupUserInfo()
            binding.tvPhone.setText(loginUserInfo.loginMobile)
            binding.tvNikeName.setText(loginUserInfo.name)
            binding.tvSex.setText(loginUserInfo.jobNumber)
            ImageLoader.load(binding.ivNumber01, loginUserInfo.photo, glideOptions)
        }

        // Ignores the String payload and reads the user again from JsonUtils.
        LiveDataBus.observe(this, "updateUser", Observer<String> {
            if (JsonUtils.isLogin()){
                var loginUserInfo = JsonUtils.getGroupUserInfo()
                binding.tvPhone.setText(loginUserInfo.loginMobile)
                binding.tvNikeName.setText(loginUserInfo.name)
                binding.tvSex.setText(loginUserInfo.jobNumber)
                ImageLoader.load(binding.ivNumber01, loginUserInfo.photo, glideOptions)
            }
        })

        binding.relative06.setOnClickListener {
            LogOffGroupActivity.start(this@PersonGroupActivity)
        }

        binding.tvLoginOut.setOnClickListener {
            PromptDialog()
                    .setTitle("")
                    .setContent("是否退出登录?")
                    .show(supportFragmentManager)
                    .setOnButtonClickListener { view, isPositiveClick ->
                        if (isPositiveClick) {
                            // Only starts the request. The outcome is handled by the
                            // loginOutResult observer below.
                            mMediator.loginGroupOut();
                        }
                    }
        }

        mMediator.loginOutResult.observeRequest(this){
            onSuccess {
                // A false or null result does nothing, so the user stays logged in and on this
                // screen. On true, both stored login entries are removed before the login screen
                // opens and "loginOut" is broadcast.
                if (it == true){
                    SPUtils.getInstance("LOGINUSER").remove("LOGINDATA")
                    SPUtils.getInstance("LOGINUSER").remove("LOGINUSERINFO")
                    LoginUserActivity.start(context)
                    LiveDataBus.send("loginOut","")
                    finish()
                    ToastUtils.showShort("退出登录成功")
                }
            }
        }

    }

}
