/*
 * Collects an agent application form, checks it locally and hands it to the mediator for
 * submission. submitApply reads and trims the four fields and stops with a toast at the first
 * failing check. It then builds an AgentApplyFormBean, shows a loading dialog and calls
 * submitApply on the mediator. onSubmitSuccess and onSubmitFailed both close that dialog, and
 * success also finishes the screen. The header image is loaded through ImageLoader with
 * glideOptions.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityAgentApplyFormBinding
import com.landavan.juhuang.model.AgentApplyFormBean
import com.landavan.juhuang.ui.mediator.AgentApplyFormMediator
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class AgentApplyFormActivity : BaseActivity<AgentApplyFormMediator>() {

    /**
     * Shows the launcher icon while the header image loads and lets Glide choose the disk cache
     * strategy for each source.
     */
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ic_launcher)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    val binding: ActivityAgentApplyFormBinding by lazy {
        val binding = ActivityAgentApplyFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }

    override fun initialize() {
        initView()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
        // Light mode gives dark status bar icons so they stay visible over the white toolbar
        // background set in initView.
        BarUtils.setStatusBarLightMode(this, true)
    }

    private fun initView() {
        // 设置标题
        binding.mToolbar.title = "代理申请"
        binding.mToolbar.setTitleColor(binding.mToolbar.resources.getColor(R.color.color_333333))
        binding.mToolbar.setBackgroundColor(binding.mToolbar.resources.getColor(R.color.white))

        // 提交按钮点击事件
        binding.btnSubmit.setOnClickListener {
            submitApply()
        }
        // 使用 Glide 加载图片
        ImageLoader.load(
            binding.ivImg,
            "https://img.freepik.com/free-photo/business-people-shaking-hands-together_53876-30568.jpg",
            glideOptions
        )
    }

    private fun submitApply() {
        // Trimming means a field holding only spaces counts as empty in the checks below.
        val name = binding.etName.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val wechat = binding.etWechat.text.toString().trim()
        val description = binding.etDescription.text.toString().trim()

        // 验证输入
        when {
            // The checks run in order and each failing branch returns, so only the first problem
            // is reported. The phone is checked for presence before its format is checked.
            TextUtils.isEmpty(name) -> {
                ToastUtils.showShort("请输入姓名")
                return
            }
            TextUtils.isEmpty(phone) -> {
                ToastUtils.showShort("请输入手机号码")
                return
            }
            !isValidPhone(phone) -> {
                ToastUtils.showShort("请输入正确的手机号码")
                return
            }
            TextUtils.isEmpty(wechat) -> {
                ToastUtils.showShort("请输入微信号")
                return
            }
            TextUtils.isEmpty(description) -> {
                ToastUtils.showShort("请输入申请说明")
                return
            }
        }

        // 构建申请表单数据
        val applyFormBean = AgentApplyFormBean(
            name = name,
            phone = phone,
            wechat = wechat,
            desc = description
        )

        // The dialog stays open until onSubmitSuccess or onSubmitFailed hides it.
        showLoadingDialog("提交中...")
        mMediator?.submitApply(applyFormBean)
    }

    private fun isValidPhone(phone: String): Boolean {
        // 简单的手机号验证
        val phoneRegex = "^1[3-9]\\d{9}\$".toRegex()
        // Accepts exactly 11 digits that start with 1 and have a second digit from 3 to 9. For
        // example, 13812345678 matches, 12812345678 fails on the second digit, and 1381234567
        // fails on length.
        return phone.matches(phoneRegex)
    }

    /**
     * 申请提交成功回调
     */
    fun onSubmitSuccess() {
        hideLoadingDialog()
        ToastUtils.showShort("申请提交成功")
        // Finishing returns the user to the previous screen once the application has been
        // accepted.
        finish()
    }

    /**
     * 申请提交失败回调
     */
    fun onSubmitFailed(message: String) {
        hideLoadingDialog()
        // The form stays open with its input intact so the user can retry.
        ToastUtils.showShort(message)
    }

    override fun getLayoutId(): Int = R.layout.activity_agent_apply_form

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AgentApplyFormActivity::class.java)
            context.startActivity(intent)
        }
    }
}
