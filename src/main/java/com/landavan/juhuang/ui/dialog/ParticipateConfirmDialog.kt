/*
 * Shows a centered dialog where the user picks a share count from 1 to maxQuantity and sees their
 * balance. The count can be typed or changed with the decrease, increase and max buttons. The
 * count lives in currentQuantity, and every path that changes it writes the new value back into
 * the EditText. The text watcher then re-reads that text and clamps anything typed by hand. Both
 * exit buttons dismiss the dialog first and only then call their listener.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.landavan.juhuang.R

class ParticipateConfirmDialog(
    context: Context,
    private val maxQuantity: Int = 9999,  // 最多可参与的份数
    private val balance: Double = 0.0,  // 我的余额
    private val onInvestListener: (Int) -> Unit,  // 投资回调
    private val onBackListener: () -> Unit  // 返回回调
) : Dialog(context, R.style.TransparentDialog) {

    // 当前选中的份数
    private var currentQuantity = 1
    private val minQuantity = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_participate_confirm)

        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            // Makes the dialog 85% of the screen width, truncated to whole pixels, so a 1080 px
            // wide screen gives 918 px.
            layoutParams.width = (window.context.resources.displayMetrics.widthPixels * 0.85).toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            // Clears the window's own background so only the layout's drawing shows around the
            // content.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Tapping outside or pressing back cancels the dialog without calling either listener.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        initViews()
    }

    private fun initViews() {
        val btnDecrease = findViewById<Button>(R.id.btnDecrease)
        val btnIncrease = findViewById<Button>(R.id.btnIncrease)
        val btnMax = findViewById<TextView>(R.id.btnMax)
        val etQuantity = findViewById<EditText>(R.id.etQuantity)
        val btnInvest = findViewById<Button>(R.id.btnInvest)
        val tvBack = findViewById<TextView>(R.id.tvBack)
        // tvBalance is used with a safe call below, and the balance is truncated toward zero, so
        // 12.9 is shown as 12.
        val tvBalance = findViewById<TextView>(R.id.tvBalance)

        // 设置余额显示
        tvBalance?.text = "我的余额：${balance.toInt()}元"

        // 设置初始值
        etQuantity.setText(currentQuantity.toString())
        // Moves the cursor to the end of the text; every later setText repeats this step.
        etQuantity.setSelection(etQuantity.text.length)

        // 监听输入框变化
        etQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Calling setText here fires this watcher again, but the value written is already in
            // range, so the second pass only reaches the else branch and stops.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim()
                // Clearing the field puts 1 back straight away, so the field is never left empty.
                if (text.isNullOrEmpty()) {
                    currentQuantity = minQuantity
                    etQuantity.setText(minQuantity.toString())
                    etQuantity.setSelection(etQuantity.text.length)
                    return
                }

                // Text that does not parse as an Int becomes 1, and so does a number past Int
                // range such as 99999999999.
                val value = text.toIntOrNull() ?: minQuantity
                when {
                    value < minQuantity -> {
                        currentQuantity = minQuantity
                        etQuantity.setText(minQuantity.toString())
                        etQuantity.setSelection(etQuantity.text.length)
                    }
                    // With the default maxQuantity of 9999, typing 12345 is replaced by 9999.
                    value > maxQuantity -> {
                        currentQuantity = maxQuantity
                        etQuantity.setText(maxQuantity.toString())
                        etQuantity.setSelection(etQuantity.text.length)
                    }
                    else -> {
                        currentQuantity = value
                    }
                }
            }
        })

        // 减少份数
        btnDecrease.setOnClickListener {
            // At 1 the tap does nothing, so the count never drops below minQuantity.
            if (currentQuantity > minQuantity) {
                currentQuantity--
                etQuantity.setText(currentQuantity.toString())
                etQuantity.setSelection(etQuantity.text.length)
            }
        }

        // 增加份数
        btnIncrease.setOnClickListener {
            if (currentQuantity < maxQuantity) {
                currentQuantity++
                etQuantity.setText(currentQuantity.toString())
                etQuantity.setSelection(etQuantity.text.length)
            }
        }

        // 最多按钮
        btnMax.setOnClickListener {
            // The setText below triggers the watcher, which accepts this value through its else
            // branch.
            currentQuantity = maxQuantity
            etQuantity.setText(currentQuantity.toString())
            etQuantity.setSelection(etQuantity.text.length)
        }

        // 立即投资
        btnInvest.setOnClickListener {
            // 限制在最小和最大份数之间
            val finalQuantity = if (currentQuantity < minQuantity) minQuantity else if (currentQuantity > maxQuantity) maxQuantity else currentQuantity
            // Dismissing first means the listener runs after the dialog is closed, using the
            // clamped count.
            dismiss()
            onInvestListener(finalQuantity)
        }

        // 返回
        tvBack.setOnClickListener {
            dismiss()
            onBackListener()
        }
    }
}
