/*
 * Shows a centered dialog listing the given type strings as tappable rows, with the row equal to
 * currentType in a different color and thin dividers between rows. Tapping a row closes the dialog
 * and passes that string to onTypeSelected. Tapping outside or pressing back closes it with no
 * callback.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.landavan.juhuang.R

/**
 * 筛选类型弹窗
 * 用于选择分类筛选的类型
 */
class FilterTypeDialog(
    context: Context,
    private val types: List<String>,
    private val currentType: String,
    private val onTypeSelected: (String) -> Unit
) : Dialog(context, R.style.TransparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_filter_type)

        // 设置窗口属性
        window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            // 设置弹窗宽度为屏幕宽度的80%
            val displayMetrics = it.context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // On a 1080-pixel-wide screen this gives 864 pixels.
            val dialogWidth = (screenWidth * 0.8).toInt()
            layoutParams.width = dialogWidth
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // 设置点击外部可关闭
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        initViews()
    }

    private fun initViews() {
        val layoutTypes = findViewById<LinearLayout>(R.id.layoutTypes)

        types.forEach { type ->
            val tvType = TextView(context).apply {
                text = type
                textSize = 16f
                gravity = Gravity.CENTER
                // The padding is in raw pixels, not dp, so rows look shorter on denser screens.
                setPadding(0, 40, 0, 40)
                // 根据是否为当前选中状态设置颜色
                if (type == currentType) {
                    setTextColor(context.getColor(R.color.color_1890FF))
                } else {
                    setTextColor(context.getColor(R.color.text_333))
                }
                setOnClickListener {
                    // Closes first, so the dialog is gone before the caller reacts to the choice.
                    dismiss()
                    onTypeSelected(type)
                }
            }
            layoutTypes.addView(tvType)

            // 添加分割线（除了最后一个）
            if (type != types.last()) {
                val divider = android.view.View(context).apply {
                    // The divider spans the full width and is 1 pixel tall.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                    )
                    setBackgroundColor(context.getColor(R.color.color_e6e6e6))
                }
                layoutTypes.addView(divider)
            }
        }
    }
}
