/*
 * Shows a centered, full-width dialog with a card code both as text and as a QR image generated
 * from the same string. The save listener must be set before the user taps save. The button
 * dismisses the dialog and hands the QR ImageView to that listener.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.lib_base.util.ZXingUtil

/**
 * 二维码弹窗
 */
class QrCodeDialog(context: Context, private val cardCode: String) : Dialog(context, R.style.DialogTheme) {

    /**
     * These lateinit views are assigned in initView during onCreate, so they cannot be used before
     * the dialog is first shown.
     */
    private lateinit var tvCardNo: TextView
    private lateinit var btnSave: Button

    /**
     * Stays null until setOnSaveClickListener is called, in which case tapping save only closes
     * the dialog.
     */
    private var onSaveClickListener: ((ImageView) -> Unit)? = null

    private lateinit var ivQrCode: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_qr_code)

        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            it.attributes = params
        }

        initView()
    }

    private fun initView() {
        ivQrCode = findViewById(R.id.ivQrCode)
        tvCardNo = findViewById(R.id.tvCardNo)
        btnSave = findViewById(R.id.btnSave)

        // 设置卡号
        tvCardNo.text = cardCode

        // 生成二维码
        val bitmap = ZXingUtil.createQRCode(cardCode, 600)
        ivQrCode.setImageBitmap(bitmap)

        btnSave.setOnClickListener {
            dismiss()
            onSaveClickListener?.invoke(ivQrCode)
        }
    }

    /**
     * Returns this dialog so the setter can be chained onto the constructor before show.
     */
    fun setOnSaveClickListener(listener: (ImageView) -> Unit): QrCodeDialog {
        this.onSaveClickListener = listener
        return this
    }
}
