/*
 * Shows an amount from a PreOpenResponse with its optional message, reusing the coin-reward
 * layout. The collect button is relabeled as a plain confirm button. Because cancelling is
 * disabled, that button and the close icon are the only exits, and both dismiss the dialog and run
 * onCloseListener.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.landavan.juhuang.R
import com.landavan.juhuang.bean.PreOpenResponse

/**
 * 金额提示弹窗
 * 用于显示金额和提示消息
 */
class SimpleMessageDialog(
    private val dialogContext: Activity,
    private val preOpenResponse: PreOpenResponse,
    private val onCloseListener: () -> Unit
) : Dialog(dialogContext), View.OnClickListener {

    /**
     * These hold the layout's views; they stay null until initView runs inside onCreate.
     */
    private var tvCoinAmount: TextView? = null
    private var tvValue: TextView? = null
    private var ivClose: ImageView? = null
    private var btnCollect: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coin-reward layout is reused, so the view ids below must exist in it for the
        // bindings to take effect.
        setContentView(R.layout.dialog_coin_reward)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // 设置窗口背景透明
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        initView()
    }

    private fun initView() {
        tvCoinAmount = findViewById(R.id.tvCoinAmount)
        tvValue = findViewById(R.id.tvValue)
        ivClose = findViewById(R.id.ivClose)
        btnCollect = findViewById(R.id.btnCollect)

        // 显示关闭按钮
        ivClose?.visibility = View.VISIBLE

        // 设置金币金额
        tvCoinAmount?.text = "${preOpenResponse.amount}"

        // 使用 message 作为弹窗内容提示
        val message = preOpenResponse.message
        // A null or empty message makes the text INVISIBLE rather than GONE, so its space in the
        // layout is kept.
        if (!message.isNullOrEmpty()) {
            tvValue?.visibility = View.VISIBLE
            tvValue?.text = preOpenResponse.message
        } else {
            tvValue?.visibility = View.INVISIBLE
        }

        // 修改按钮文字为"确定"
        btnCollect?.text = "确定"
        btnCollect?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both ids share one path so closing by the icon or the button always triggers the
            // same callback after dismissal.
            R.id.btnCollect, R.id.ivClose -> {
                dismiss()
                onCloseListener.invoke()
            }
        }
    }
}
