/*
 * Shows a centered dialog with a title and a QR image that Glide loads from qrCodeUrl. The close
 * icon dismisses the dialog, and the save text calls a listener set through
 * setOnSaveClickListener. The listener is read at click time, so it can be set before or after
 * show(), and the save click leaves the dialog open.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.landavan.juhuang.R

class JoinPlayerDialog(context: Context,private val qrCodeUrl:String,private val title:String="玩家群") : Dialog(context, R.style.DialogTheme) {

    /**
     * These views are assigned only in initView, which runs from onCreate, so reading them before
     * the dialog is first shown would throw.
     */
    private lateinit var imgQr:ImageView
    private lateinit var txtTitle:TextView
    private lateinit var imgClose:ImageView
    private lateinit var txtSaveImage:TextView
    private var onSaveClickListener:(()->Unit)?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_join_play)

        // 设置对话框大小和位置
        window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            params.gravity = Gravity.CENTER

            attributes = params
        }

        initView()
    }

    private fun initView() {
        imgQr=findViewById(R.id.img_qr)
        txtTitle=findViewById(R.id.txt_title)
        imgClose=findViewById(R.id.img_close)
        txtSaveImage=findViewById(R.id.txt_save_image)
        txtTitle.text=title
        Glide.with(context).load(qrCodeUrl).into(imgQr)
        imgClose.setOnClickListener {
            dismiss()
        }
        txtSaveImage.setOnClickListener {
            onSaveClickListener?.invoke()
        }
    }

    /**
     * Returns the dialog itself so the call can be chained after the constructor.
     */
    fun setOnSaveClickListener(listener: () -> Unit):JoinPlayerDialog {
        onSaveClickListener=listener
        return this
    }
}
