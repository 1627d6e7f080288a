/*
 * Lets the user approve or reject an agent application and choose how many cards to grant. start
 * serializes the application to JSON in an Intent extra. initialize parses it back, closes the
 * screen if it is missing or unparseable, and then runs initView, initData and initListeners in
 * that order. currentQuantity and maxQuantity are shared by the plus and minus buttons and by
 * updateQuantityDisplay, which keeps the text and both buttons' enabled state in step. Confirm and
 * reject send the same request and differ only in isApproved.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityProcessApplyBinding
import com.landavan.juhuang.ui.mediator.ProcessApplyMediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.model.AskAgentModule
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.time.OffsetDateTime

/**
 * 处理代理申请Activity
 */
class ProcessApplyActivity : BaseActivity<ProcessApplyMediator>() {

    companion object {
        private const val EXTRA_APPLY_DATA = "extra_apply_data"
        fun start(context: Context, data: AskAgentModule.ListBean) {
            val intent = Intent(context, ProcessApplyActivity::class.java)
            val gson = Gson()
            intent.putExtra(EXTRA_APPLY_DATA, gson.toJson(data))
            context.startActivity(intent)
        }
    }

    private val binding: ActivityProcessApplyBinding by lazy {
        ActivityProcessApplyBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private var applyData: AskAgentModule.ListBean? = null
    /**
     * These starting values are what the first updateQuantityDisplay call in initView shows.
     * initData then replaces them with the stored canCardCount and the application's count.
     */
    private var currentQuantity = 2
    private var maxQuantity = 20

    override fun getLayoutId(): Int {
        return R.layout.activity_process_apply
    }

    override fun initialize() {
        val dataJson = intent.getStringExtra(EXTRA_APPLY_DATA)
        if (dataJson.isNullOrEmpty()) {
            finish()
            return
        }

        // 解析数据
        try {
            // fromJson can return null, for example for the JSON text null, so the result is
            // checked as well as the exception.
            applyData = Gson().fromJson(dataJson, AskAgentModule.ListBean::class.java)
            if (applyData == null) {
                finish()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }

        initView()
        initData()
        initListeners()
    }

    /**
     * Keeps only the calendar date of an ISO-8601 timestamp that carries an offset, dropping the
     * time and zone. A string without an offset makes OffsetDateTime.parse throw
     * DateTimeParseException.
     */
    fun formatDate(timestamp: String): String {
        val dateTime = OffsetDateTime.parse(timestamp)
        return dateTime.toLocalDate().toString()
    }

    private fun initView() {
        binding.mToolbar.setTitle("处理代理申请")
        binding.mToolbar.setTitleColor(resources.getColor(R.color.color_333333))
        updateQuantityDisplay()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    private fun initData() {
        // Read before the count is capped, so the cap uses the stored limit rather than the
        // default 20. For example, count 25 with canCardCount 20 becomes 20.
        maxQuantity = JsonUtils.getNewUser().more.canCardCount
        applyData?.let { data ->
            ImageLoader.load(binding.ivAvatar, data.visibleUser?.headerImg)
            binding.tvName.text = data.name
            binding.tvId.text = "ID: ${data.ID}"
            binding.tvContact.text = "联系方式: ${data.phone} / 微信: ${data.wechat}"
            binding.tvTime.text = "申请时间: ${formatDate(data.createdAt)}"
            // Capped at maxQuantity, but the start value may still lie below 1. The buttons only
            // step it toward that range.
            currentQuantity = data.count.coerceAtMost(maxQuantity)

            updateQuantityDisplay()
        }
    }

    private fun initListeners() {
        binding.btnMinus.setOnClickListener {
            // Once the value reaches 1 it cannot be stepped lower.
            if (currentQuantity > 1) {
                currentQuantity--
                updateQuantityDisplay()
            }
        }

        binding.btnPlus.setOnClickListener {
            if (currentQuantity < maxQuantity) {
                currentQuantity++
                updateQuantityDisplay()
            }
        }

        // Sends the quantity on screen, which may differ from the applicant's requested count,
        // with the trimmed remark.
        binding.btnConfirm.setOnClickListener {
            val remark = binding.etRemark.text.toString().trim()
            applyData?.let { data ->
                mMediator?.processApply(
                    applyId = data.ID,
                    quantity = currentQuantity,
                    isApproved = true,
                    remark = remark
                )
            }
        }

        binding.btnReject.setOnClickListener {
            val remark = binding.etRemark.text.toString().trim()
            applyData?.let { data ->
                mMediator?.processApply(
                    applyId = data.ID,
                    quantity = currentQuantity,
                    isApproved = false,
                    remark = remark
                )
            }
        }
    }

    private fun updateQuantityDisplay() {
        binding.tvQuantity.text = currentQuantity.toString()
        binding.tvQuantityLimit.text = "当前可授权卡数量: $maxQuantity"

        // 更新按钮状态
        binding.btnMinus.isEnabled = currentQuantity > 1
        // For example, quantity 1 disables minus and a quantity equal to the limit disables plus.
        // With a limit of 0 and a quantity of 0, both buttons are disabled.
        binding.btnPlus.isEnabled = currentQuantity < maxQuantity
    }

    /**
     * 处理成功
     */
    fun onProcessSuccess(isApproved: Boolean) {
        // The screen closes after either outcome.
        ToastUtils.showShort(if (isApproved) "授权成功" else "已拒绝申请")
        finish()
    }

    /**
     * 处理失败
     */
    fun onProcessFailed(message: String) {
        // Leaves the screen open with the chosen quantity and remark, so confirm or reject can be
        // pressed again.
        ToastUtils.showShort(message)
    }
}
