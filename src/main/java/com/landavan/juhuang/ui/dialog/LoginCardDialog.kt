/*
 * Shows a card that can be cancelled, holding a user name, an ID line and a QR bitmap. The layout
 * is attached and the close and save handlers are wired in init. Because of this, setUserInfo and
 * setQRCode can be called right after construction, before show(). The companion show fills both
 * but returns the dialog without displaying it.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import com.landavan.juhuang.databinding.DialogMyLoginCardBinding
import com.landavan.lib_base.util.bindingView

class LoginCardDialog(context: Context) : Dialog(context) {

    private var onSaveClickListener: (() -> Unit)? = null
    private var onShareClickListener: (() -> Unit)? = null
    private var onRefreshClickListener: (() -> Unit)? = null
    private val binding: DialogMyLoginCardBinding by bindingView(DialogMyLoginCardBinding::inflate)

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        binding.apply {
            ivClose.setOnClickListener { dismiss() }

            btnSave.setOnClickListener {
                onSaveClickListener?.invoke()
            }

        }
    }

    fun setUserInfo(name: String, id: String) {
        binding.tvName.text = name
        // Prefixes the raw id, so "42" is displayed as "ID: 42".
        binding.tvId.text = "ID: $id"
    }

    fun setQRCode(bitmap: Bitmap) {
        binding.ivQRCode.setImageBitmap(bitmap)
    }

    /**
     * The stored listener is read when btnSave is clicked, so a later replacement takes effect,
     * and the click does not dismiss the dialog.
     */
    fun setOnSaveClickListener(listener: () -> Unit) {
        onSaveClickListener = listener
    }

    fun setOnShareClickListener(listener: () -> Unit) {
        onShareClickListener = listener
    }

    fun setOnRefreshClickListener(listener: () -> Unit) {
        onRefreshClickListener = listener
    }

    companion object {
        fun show(context: Context, name: String, id: String, qrCode: Bitmap): LoginCardDialog {
            val dialog = LoginCardDialog(context)
            dialog.setUserInfo(name, id)
            dialog.setQRCode(qrCode)
            return dialog
        }
    }
}
