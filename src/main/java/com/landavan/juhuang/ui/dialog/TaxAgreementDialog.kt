/*
 * Asks the user to confirm a withdrawal, showing the requested amount, the tax figures from a
 * ShuiModule and a fixed agreement text. The choice is reported through OnSubmitListener. onCreate
 * sets the layout, allows cancelling, makes the background transparent and sizes the width as a
 * percentage of the screen. It then calls initView, which fills the texts and registers the dialog
 * itself as the click handler for both buttons. onClick tells the buttons apart by view id.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.ShuiModule
import com.landavan.lib_util.LogUtil

class TaxAgreementDialog(
    var dialogContext: Activity,
    private val withdrawAmount: Double, private val taxData: ShuiModule,
    var onSubmitListener: OnSubmitListener,
) : Dialog(dialogContext), View.OnClickListener {

    private lateinit var tvWithdrawAmount: TextView
    private lateinit var tvIsTax: TextView
    private lateinit var tvTaxAmount: TextView
    private lateinit var tvReceivedAmount: TextView
    private lateinit var tvRemark: TextView
    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView
    private lateinit var tv_agreement_content: TextView

    /**
     * Each button tap calls exactly one of these. onCancel runs after the dialog is dismissed, and
     * onConfirm runs before it is dismissed.
     */
    interface OnSubmitListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("TaxAgreementDialog onCreate 开始")
        setContentView(R.layout.dialog_tax_agreement)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // 设置背景透明
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // 宽度按屏幕宽度百分比设置，未配置资源时默认 90%
        window?.let { window ->
            val lp = window.attributes
            val dm = dialogContext.resources.displayMetrics
            // The integer resource is looked up by name at runtime, so a missing resource gives id
            // 0 and the width falls back to 90 percent. For example, a 1080px-wide screen at 90
            // gives 1080 × 0.9 = 972px. Dividing by 100f keeps a value such as 85 as 0.85 instead
            // of the integer result 0.
            val widthId = dialogContext.resources.getIdentifier("tax_agreement_dialog_width_percent", "integer", dialogContext.packageName)
            val widthPercent = if (widthId != 0) dialogContext.resources.getInteger(widthId) else 90
            lp.width = (dm.widthPixels * (widthPercent / 100f)).toInt()
            window.attributes = lp
        }

        LogUtil.d("TaxAgreementDialog 准备初始化视图")
        initView()
        LogUtil.d("TaxAgreementDialog onCreate 完成")
    }

    private fun initView() {
        LogUtil.d("TaxAgreementDialog initView 开始查找控件")

        tvWithdrawAmount = findViewById(R.id.tv_withdraw_amount)
        tvIsTax = findViewById(R.id.tv_is_tax)
        tvTaxAmount = findViewById(R.id.tv_tax_amount)
        tvReceivedAmount = findViewById(R.id.tv_received_amount)
        tvRemark = findViewById(R.id.tv_remark)
        btnCancel = findViewById(R.id.btn_cancel)
        btnConfirm = findViewById(R.id.btn_confirm)
        tv_agreement_content = findViewById(R.id.tv_agreement_content)

        // 设置协议文本内容
        val agreementText = "根据相关法律法规规定，您此次提现应承担税费缴纳义务，您同意授权“星河示例信息服务有限公司及/或其分公司”(下称“星河示例”)于次月15日前为您办理个人所得税预扣预缴申报与缴税、增值税及附加税费代办申报相关事宜。同时，你知悉你有义务在次年通过个人所得税APP完成个人所得税年度汇算清缴。你勾选同意《数字经济合作协议》并确认继续提现的，则表示您已完全理解确认接受协议的全部内容，并同意与“星河示例”签署协议、履行协议约定权利义务。"
        tv_agreement_content.text = agreementText

        // The amount uses Double's default string form with no formatting or rounding, so 100.0
        // shows as "100.0元".
        tvWithdrawAmount.text = "$withdrawAmount" + "元";
        // Only the value 1 counts as taxed, and every other value, 0 included, shows "否".
        tvIsTax.text = if (taxData.is_tax == 1) "是" else "否"

        val (tax_amount, received_amount) = Pair(
            taxData.iit_amount, taxData.received_price
        )

        tvTaxAmount.text = "$tax_amount" + "元";
        tvReceivedAmount.text = "$received_amount" + "元";

        val remark = taxData.remark
        // A null remark shows "...", while an empty string is shown as it is.
        tvRemark.text = remark ?: "..."

        LogUtil.d("TaxAgreementDialog 控件查找完成，设置点击监听")
        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        LogUtil.d("TaxAgreementDialog initView 完成")
    }


    override fun onClick(v: View?) {
        // A null view or an unknown id matches neither branch, so nothing happens.
        when (v?.id) {
            R.id.btn_cancel -> {
                dismiss()
                onSubmitListener.onCancel()
            }

            R.id.btn_confirm -> {
                onSubmitListener.onConfirm()
                dismiss()
            }
        }
    }
}
