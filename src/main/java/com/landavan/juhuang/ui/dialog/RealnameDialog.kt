/*
 * Collects a name, phone number and ID card number in a centred dialog and passes the trimmed
 * values to an OnSubmitListener, leaving validation and submission to the caller. onCreate sizes
 * the window, binds the views in initView, then starts fetchInitXieyi. That fetch fills
 * agreementContent asynchronously and shows the agreement link only when the "init_xieyi" text is
 * not blank. Back press, an outside touch or the cancel button reports onCancel, while confirming
 * reports onSubmit without closing the dialog.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.XieyiBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean

/**
 * 实名认证弹窗
 * 包含：姓名、手机号、身份证号、协议显示、提交按钮
 */
class RealnameDialog(
    private val dialogContext: Activity,
    private val onSubmitListener: OnSubmitListener
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    interface OnSubmitListener {
        fun onCancel()
        fun onSubmit(realname: String, phone: String, cardNumber: String)
    }

    private lateinit var etName: EditText
    private lateinit var etPhone: EditText
    private lateinit var etIdCard: EditText
    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView
    private lateinit var tvViewAgreement: TextView

    /**
     * Stays null until the fetch returns non-blank text, and the link's click handler checks it,
     * so tapping the link before then does nothing.
     */
    private var agreementContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_realname)

        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Fires for back press and outside touch only, because dismiss() from the cancel button
        // does not trigger a cancel listener, which is why onClick calls onCancel itself.
        setOnCancelListener { onSubmitListener.onCancel() }

        val window = window
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            // Width is 85% of the screen width, for example 1080 px gives 918 px.
            params.width = (dialogContext.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = params
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The views must be bound before the fetch starts, because its success callback writes to
        // tvViewAgreement.
        initView()
        // 拉取实名认证协议
        fetchInitXieyi()
    }

    private fun initView() {
        etName = findViewById(R.id.et_realname)
        etPhone = findViewById(R.id.et_phone)
        etIdCard = findViewById(R.id.et_idcard)
        btnCancel = findViewById(R.id.btn_cancel)
        btnConfirm = findViewById(R.id.btn_confirm)
        tvViewAgreement = findViewById(R.id.tv_view_agreement)

        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        tvViewAgreement.setOnClickListener {
            agreementContent?.let { content ->
                ContactServiceDialog(dialogContext, content, "实名认证协议").show()
            }
        }
    }

    /**
     * 拉取实名认证协议
     */
    private fun fetchInitXieyi() {
        BizModel().wenanAll("init_xieyi")
            .subscribe(object : RxObserver<GankBaseBean<XieyiBean>>() {
                override fun onSuccess(data: GankBaseBean<XieyiBean>) {
                    // An unsuccessful response leaves the link's visibility as the layout set it.
                    if (!data.isSuccess()) return
                    // A null data object, a null field or whitespace-only text all become "" and
                    // are ignored, for example "  " trims to empty.
                    val initXieyi = data.data?.init_xieyi?.trim().orEmpty()
                    if (initXieyi.isNotEmpty()) {
                        agreementContent = initXieyi
                        tvViewAgreement.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(error: ErrorBean) {
                    super.onFailure(error)
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                dismiss()
                onSubmitListener.onCancel()
            }
            R.id.btn_confirm -> {
                // Empty fields are passed as "", never null, and the dialog stays open, so closing
                // it after submission is up to the listener.
                val name = etName.text?.toString()?.trim().orEmpty()
                val phone = etPhone.text?.toString()?.trim().orEmpty()
                val cardNumber = etIdCard.text?.toString()?.trim().orEmpty()
                onSubmitListener.onSubmit(name, phone, cardNumber)
            }
        }
    }
}
