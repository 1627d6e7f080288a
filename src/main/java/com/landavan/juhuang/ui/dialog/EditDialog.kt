/*
 * Shows a text-input dialog whose title, default text, hint and button labels can be set either
 * before or after it is shown. Each setter stores its value in a field and, once onCreate has
 * looked up the views, also writes it to the view; initView copies all the fields into the views
 * the first time the dialog is created. Confirm hands the trimmed input to the confirm callback,
 * which decides whether to dismiss. Cancel runs its callback and then dismisses. The nested
 * Builder forwards every call to a single EditDialog that it creates up front.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 编辑弹窗
 * 1. 包含标题、输入框、取消按钮、确定按钮
 * 2. 点击取消隐藏对话框
 * 3. 点击确定回调输入的文本
 */
class EditDialog(context: Context) : Dialog(context) {
    
    /**
     * These are assigned only in initView during onCreate; the setters check isInitialized before
     * touching them, so calls made before show do not throw.
     */
    private lateinit var tvTitle: TextView
    private lateinit var etContent: EditText
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    
    // 标题
    private var title: String = "编辑"
    // 默认内容
    private var content: String = ""
    //提示
    private var hint: String = "请输入内容"
    // 确定按钮文字
    private var confirmText: String = "确定"
    // 取消按钮文字
    private var cancelText: String = "取消"
    // 确定按钮点击事件
    private var onConfirmClickListener: ((dialog: Dialog, text: String) -> Unit)? = null
    // 取消按钮点击事件
    private var onCancelClickListener: ((dialog: Dialog) -> Unit)? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initView so that findViewById can resolve these ids.
        setContentView(R.layout.dialog_edit)
        
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = attributes
            // 宽度设置为屏幕宽度的85%
            lp.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            // For example, a 1080 px wide screen gives a width of 918 px.
            attributes = lp
        }

        // 初始化视图
        initView()
        // 初始化监听器
        initListener()
    }
    
    /**
     * 初始化视图
     */
    private fun initView() {
        // onCreate runs on the first show, so any values set through the setters before then are
        // applied here.
        tvTitle = findViewById(R.id.tvTitle)
        etContent = findViewById(R.id.etContent)
        tvConfirm = findViewById(R.id.tvConfirm)
        tvCancel = findViewById(R.id.tvCancel)
        
        // 设置标题
        tvTitle.text = title
        // 设置默认内容
        etContent.setText(content)
        // 设置提示
        etContent.hint = hint
        // 设置确定按钮文字
        tvConfirm.text = confirmText
        // 设置取消按钮文字
        tvCancel.text = cancelText
    }
    
    /**
     * 初始化监听器
     */
    private fun initListener() {
        // 确定按钮点击事件
        tvConfirm.setOnClickListener {

            // Trimmed, so input made only of spaces becomes empty and is rejected below.
            val text = etContent.text.toString().trim()

            //校验
            if (text.isEmpty()) {
                // Empty input shows a toast and returns without calling the listener, leaving the
                // dialog open with its text intact. Non-empty input goes to the listener together
                // with this dialog. Confirm never dismisses on its own, so closing is left to the
                // listener.
                ToastUtils.showShort("内容不能为空")
                return@setOnClickListener
            } else {
                // 回调确定事件
                onConfirmClickListener?.invoke(this, text)
            }
        }

        // 取消按钮点击事件，隐藏对话框
        tvCancel.setOnClickListener {
            // The callback runs before dismiss, so it still sees the dialog showing.
            onCancelClickListener?.invoke(this)
            dismiss()
        }
    }
    
    /**
     * 设置标题
     */
    fun setTitle(title: String): EditDialog {
        // This String overload is separate from Dialog.setTitle(CharSequence); it changes only
        // tvTitle and returns this for chaining.
        this.title = title
        if (::tvTitle.isInitialized) {
            tvTitle.text = title
        }
        return this
    }
    
    /**
     * 设置默认内容
     */
    fun setContent(content: String): EditDialog {
        this.content = content
        if (::etContent.isInitialized) {
            // If called while the dialog is showing, setText replaces whatever the user has typed.
            etContent.setText(content)
        }
        return this
    }

    /**
     * 设置提示
     */
    fun setHint(hint: String): EditDialog {
        this.hint = hint
        if (::etContent.isInitialized) {
            etContent.hint = hint
        }
        return this
    }
    
    /**
     * 设置确定按钮文字
     */
    fun setConfirmText(text: String): EditDialog {
        this.confirmText = text
        if (::tvConfirm.isInitialized) {
            tvConfirm.text = text
        }
        return this
    }
    
    /**
     * 设置取消按钮文字
     */
    fun setCancelText(text: String): EditDialog {
        this.cancelText = text
        if (::tvCancel.isInitialized) {
            tvCancel.text = text
        }
        return this
    }
    
    /**
     * 设置确定按钮点击事件
     */
    fun setOnConfirmClickListener(listener: (dialog: Dialog, text: String) -> Unit): EditDialog {
        // Only stored here and read at click time, so it can be set before or after show.
        this.onConfirmClickListener = listener
        return this
    }
    
    /**
     * 设置取消按钮点击事件
     */
    fun setOnCancelClickListener(listener: (dialog: Dialog) -> Unit): EditDialog {
        this.onCancelClickListener = listener
        return this
    }

    
    /**
     * 建造者模式
     */
    class Builder(private val context: Context) {
        /**
         * One dialog per Builder, created together with the builder; each show call returns that
         * same instance.
         */
        private val dialog: EditDialog = EditDialog(context)
        
        fun setTitle(title: String): Builder {
            dialog.setTitle(title)
            return this
        }
        
        fun setContent(content: String): Builder {
            dialog.setContent(content)
            return this
        }

        fun setHint(hint: String): Builder {
            dialog.setHint(hint)
            return this
        }
        
        fun setConfirmText(text: String): Builder {
            dialog.setConfirmText(text)
            return this
        }
        
        fun setCancelText(text: String): Builder {
            dialog.setCancelText(text)
            return this
        }
        
        fun setOnConfirmClickListener(listener: (dialog: Dialog, text: String) -> Unit): Builder {
            dialog.setOnConfirmClickListener(listener)
            return this
        }
        
        fun setOnCancelClickListener(listener: (dialog: Dialog) -> Unit): Builder {
            dialog.setOnCancelClickListener(listener)
            return this
        }
        
        fun show(): EditDialog {
           // Showing triggers onCreate, which copies every value set through this builder into the
           // views.
           dialog.show()
            return dialog
        }
    }
}
