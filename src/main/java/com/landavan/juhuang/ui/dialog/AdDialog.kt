/*
 * Shows a centred promotional dialog on a transparent background. Each time its views are set up,
 * it picks one of five image/URL pairs at random. Tapping the image opens the chosen URL in an
 * external viewer and closes the dialog, while the close button only closes it. Every way of
 * dismissing it ends in the optional onDismissListener callback.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView

import com.landavan.juhuang.R

import kotlin.random.Random

class AdDialog(
    context: Context,
    private var onDismissListener: (() -> Unit)? = null
) : Dialog(context, R.style.TransparentDialog) { // 使用透明主题
    // 广告数据 - 包含图片和对应的URL
    private val adData: Map<Int, Pair<Int, String>> = mapOf(
        1 to Pair(R.mipmap.icon_kai, "https://www.starbucks.com.cn/"),
        2 to Pair(R.mipmap.icon_kai, "https://www.4399.com/"),
        3 to Pair(R.mipmap.icon_kai, "https://www.osuga.cn/"),
        4 to Pair(R.mipmap.icon_kai, "https://www.iliao.com/#"),
        5 to Pair(R.mipmap.icon_kai, "https://www.hauswirt.com.cn/")
    )

    // 随机选中的广告索引
    private var selectedAdIndex = 1
    private var selectedUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ad)

        // 设置对话框窗口属性
        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams

            // 设置背景透明
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Outside taps do not close it, but back still can, because cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false)
        initViews()
    }

    private fun initViews() {
        val ivAdImage = findViewById<ImageView>(R.id.ivAdImage)
        val ivClose = findViewById<ImageView>(R.id.ivClose)

        // 随机选择广告
        selectedAdIndex = Random.nextInt(1, 6) // 1-5
        // Random.nextInt(1, 6) excludes 6, so it yields keys 1 to 5, which all exist in adData;
        // the fallback to entry 1 only guards a missing key.
        val adInfo = adData[selectedAdIndex] ?: adData[1]!!
        val (imageRes, url) = adInfo
        selectedUrl = url

        // 设置选中的广告图片
        ivAdImage?.setImageResource(imageRes)

        // 设置弹窗关闭监听器
        setOnDismissListener {
            // Registered on the dialog itself, so the callback fires alike for the close button,
            // the ad tap and any other dismissal.
            onDismissListener?.invoke()
        }

        // 设置关闭按钮点击事件
        ivClose?.setOnClickListener {
            dismiss()
        }

        // 设置广告图片点击事件 - 打开对应的URL
        ivAdImage?.setOnClickListener {
            openUrl(selectedUrl)
            dismiss()
        }
    }

    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                // NEW_TASK lets the start succeed even when context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failures, such as no app being able to handle the URL, are only logged; the click
            // handler still dismisses the dialog afterwards.
            e.printStackTrace()
        }
    }
}
