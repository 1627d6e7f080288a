/*
 * Function object that inflates the WithdrawV2 layout with the host's inflater and sets its root
 * as the host's content view, so each invoke replaces the screen's content.
 */
package com.landavan.juhuang.ui.activity

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.landavan.juhuang.databinding.ActivityWithdrawV2Binding

/**
 * 绑定工厂，创建WithdrawV2Activity的ViewBinding
 */
class WithdrawV2BindingFactory(private val host: ComponentActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityWithdrawV2Binding.inflate(host.layoutInflater).also { binding ->
            host.setContentView(binding.root)
        }
    }
}
