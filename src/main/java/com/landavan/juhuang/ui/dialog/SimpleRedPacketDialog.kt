/*
 * Shows a centred red-packet popup that the user cannot dismiss with back or an outside touch,
 * with a fixed title and amount plus the sender's name and avatar. onCreate sets the layout first,
 * then the window, then binds the views, so findViewById only runs once the content exists. The
 * background image and the close button both close through safeDismiss, whose isDismissed flag
 * lets the dismissal and onCloseListener run at most once. A background tap also calls onOpenClick
 * after that.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_util.LogUtil

class SimpleRedPacketDialog(
    private val context: Context,
    private val userAvatar: String? = null,
    private val userName: String? = null,
    private val onOpenClick: () -> Unit,
    private val onCloseListener: () -> Unit
) : Dialog(context, R.style.TransparentDialog) {

    private lateinit var img1: ImageView
    private lateinit var ivOpen: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvAmount: TextView
    private lateinit var tvCoinText: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvMaxLabel: TextView
    private lateinit var tvUser: TextView
    private lateinit var imgIcon: ImageView
    /**
     * Set to true before the dialog is dismissed and never set back, so a second tap on either
     * view does nothing.
     */
    private var isDismissed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_simple_red_packet)
        setupWindow()
        initViews()
    }

    /**
     * The window wraps its content, and the transparent background lets the layout's own shape
     * show. Back presses and outside touches are disabled, so only the two click listeners can
     * close the dialog.
     */
    private fun setupWindow() {
        window?.let { window ->
            val attributes = window.attributes
            attributes.gravity = Gravity.CENTER
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun initViews() {
        ivOpen = findViewById(R.id.ivOpen)
        ivClose = findViewById(R.id.ivClose)
        img1 = findViewById(R.id.img1)
        tvAmount = findViewById(R.id.tvAmount)
        tvCoinText = findViewById(R.id.tvCoinText)
        tvTitle = findViewById(R.id.tvTitle)
        tvUser = findViewById(R.id.tv_user)
        imgIcon = findViewById(R.id.img_icon)
        tvMaxLabel = findViewById(R.id.tvMaxLabel)

        // 设置固定值（不需要动态设置）
        tvTitle.text = "事业顺利，财源广进"
        tvAmount.text = "50000"

        // A null name and an empty name are handled the same way, and both leave only the suffix
        // text.
        if (userName != null && userName.isNotEmpty()) {
            tvUser.text = "${userName}发出的红包"
        } else {
            tvUser.text = "发出的红包"
        }

        // The default head image is used when there is no avatar, and also when ImageLoader.load
        // throws during the call itself. A failure reported later by the loader does not reach
        // this catch.
        if (userAvatar != null && userAvatar.isNotEmpty()) {
            try {
                ImageLoader.load(imgIcon, userAvatar)
            } catch (e: Exception) {
                LogUtil.e("SimpleRedPacketDialog", "加载用户头像失败: ${e.message}")
                imgIcon.setImageResource(R.mipmap.iv_head_default)
            }
        } else {
            imgIcon.setImageResource(R.mipmap.iv_head_default)
        }

        // 点击背景图开拆红包
        img1.setOnClickListener {
            LogUtil.d("SimpleRedPacketDialog", "点击背景图，触发开红包")
            // safeDismiss runs first, so onCloseListener fires before onOpenClick on this path.
            safeDismiss()
            onOpenClick()
        }

        // 点击关闭按钮
        ivClose.setOnClickListener {
            LogUtil.d("SimpleRedPacketDialog", "点击关闭按钮")
            safeDismiss()
        }
    }

    /**
     * The flag is set before the try, so a throwing dismiss() is not retried by a later tap. In
     * that case onCloseListener is skipped, because it comes after dismiss() inside the same try.
     */
    private fun safeDismiss() {
        if (!isDismissed) {
            isDismissed = true
            try {
                dismiss()
                onCloseListener()
                LogUtil.d("SimpleRedPacketDialog", "弹窗已关闭")
            } catch (e: Exception) {
                LogUtil.e("SimpleRedPacketDialog", "关闭弹窗异常: ${e.message}")
            }
        }
    }
}
