/*
 * Dialog built from DialogDatabindingBinding through bindingView. onCreate fills the title and
 * content with fixed text and turns the cancel view into a button that dismisses the dialog.
 */
package com.landavan.juhuang.ui.mvvm.viewbinding

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.landavan.juhuang.databinding.DialogDatabindingBinding
import com.landavan.lib_base.util.bindingView

class DataBindingDialog(context: Context) : Dialog(context) {
    val binding by bindingView(DialogDatabindingBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = "这是标题"
        binding.tvContent.text = "这是内容----------"
        binding.tvCancel.run {
            text = "取消"
            setOnClickListener { dismiss() }
        }
    }
}
