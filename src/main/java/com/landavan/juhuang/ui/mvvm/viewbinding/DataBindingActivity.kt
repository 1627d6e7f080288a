/*
 * Activity built on MVVMMediator whose content comes from a view binding rather than a layout id,
 * so getLayoutId returns 0. initialize registers handlers on mRequestImageListData and then calls
 * loadImage(1, 10).
 */
package com.landavan.juhuang.ui.mvvm.viewbinding

import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityDataBindingBinding
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_util.LogUtil

class DataBindingActivity : BaseActivity<MVVMMediator>() {
    override fun getLayoutId() = 0

    // 访问 root 触发懒加载，inflate 并 setContentView
    override fun bindContentView() {
        binding.root
    }
    val binding by bindingView(ActivityDataBindingBinding::inflate)

    override fun initialize() {
        mMediator.mRequestImageListData.observeRequest(this) {
            onLoading { }
            onSuccess {
                LogUtil.d("onSuccess" + it);
            }
            onFailure { LogUtil.d("onFailure1111") }
            onFailure { LogUtil.d("onFailure2222" + it) }
            onFinish { }
        }
        // The observer is registered first and the request sent after, so the reply has a listener
        // when it arrives.
        mMediator.loadImage(1, 10)
    }
}
