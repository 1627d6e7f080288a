/*
 * Shows a screen of buttons that each demonstrate a widget: dialogs, a timed loading overlay, dark
 * and light toasts, an intercept chain and text weights. All listeners and the chain manager are
 * set up once in initialize; binding inflates the layout and sets it as content the first time it
 * is read. Screen adaptation comes from the CustomAdapt overrides.
 */
package com.landavan.juhuang.ui.widgetdemo

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityWidgetDemoBinding
import com.landavan.juhuang.ui.mvvm.viewbinding.DataBindingDialog
import com.landavan.juhuang.ui.widgetdemo.interceptchain.FirstInterceptChain
import com.landavan.juhuang.ui.widgetdemo.interceptchain.SecondInterceptChain
import com.landavan.juhuang.ui.widgetdemo.interceptchain.ThirdInterceptChain
import com.landavan.lib_base.mediator.EmptyMediator
import com.landavan.lib_screen.internal.CustomAdapt
import com.landavan.lib_util.pattern.InterceptChain
import com.landavan.lib_util.pattern.InterceptChainManager
import com.landavan.lib_util.utilcode.util.ScreenUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.dialog.BottomListDialog
import com.landavan.lib_widget.dialog.InputDialog
import com.landavan.lib_widget.dialog.PromptDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WidgetDemoActivity : BaseActivity<EmptyMediator>(), CustomAdapt {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WidgetDemoActivity::class.java))
        }
    }

    /**
     * True only in portrait, so the adaptation base switches with the device orientation.
     */
    override fun isBaseOnWidth(): Boolean {
        return ScreenUtils.isPortrait()
    }

    override fun adaptScreenSize(superResources: Resources) {
        super.adaptScreenSize(superResources)
    }

    /**
     * Size, in dp, that the adaptation scales against, on the side chosen by isBaseOnWidth.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_widget_demo
    }

    /**
     * The lazy inflate calls setContentView on first access, which is the first binding read in
     * initialize.
     */
    val binding by lazy { ActivityWidgetDemoBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun initialize() {
        // Each click shows an empty loading dialog, swaps in a message after 2000 ms, then hides
        // it 1000 ms later, about 3 s in all. The coroutine runs in GlobalScope, so it is not tied
        // to this activity.
        binding.btnLoading.setOnClickListener {
            showLoadingDialog("")
            GlobalScope.launch {
                delay(2000)
                showLoadingDialog("更新成功")
                delay(1000)
                hideLoadingDialog()
            }

        }
        binding.btnPrompt.setOnClickListener {
            PromptDialog().setTitle("温馨提示").setContent("确认关闭吗？").setIcon(R.mipmap.ic_launcher).setNegativeButton("取消")
                .show(supportFragmentManager)
        }

        binding.btnPrompt2.setOnClickListener {
            PromptDialog().setTitle("温馨提示").setContent("确认关闭吗？").show(supportFragmentManager)
        }
        // The four items are identical, and the item click listener does nothing.
        binding.btnBottomList.setOnClickListener {
            BottomListDialog().setData(mutableListOf("测试环境", "测试环境", "测试环境", "测试环境"))
                .setOnItemClickListener { dialog, item, position -> }.show(supportFragmentManager)
        }
        // The input is limited to 3 characters.
        binding.btnInput.setOnClickListener {
            InputDialog().setTitle("标题")
                .setInputHint("提示文字")
                .setInputMaxCharLength(3).show(supportFragmentManager)
        }
        binding.btnBinding.setOnClickListener {
            DataBindingDialog(context!!).show()
        }
        binding.btnToastDark.setOnClickListener {
            ToastUtils.make()
                .setMode("dark")
                .setLeftIcon(R.mipmap.ic_launcher)
                .show("下载成功，已保存到下载成功，已保存到下载成功，已保存到下载成功，已保存到下载成功，已保存到")
        }

        binding.btnToastLight.setOnClickListener {
            ToastUtils.make()
                .setMode("light")
                .setLeftIcon(R.mipmap.ic_launcher)
                .show("下载成功，已保存到下载成功，已保存到下载成功，已保存到下载成功，已保存到下载成功，已保存到")
        }

        // One manager is built per initialize call and shared by all clicks. SecondInterceptChain
        // is added twice, as two separate instances, so the chain has four links.
        val manager = InterceptChainManager<InterceptChain>()
        manager.add(FirstInterceptChain(this))
        manager.add(SecondInterceptChain(this))
        manager.add(ThirdInterceptChain(this))
        manager.add(SecondInterceptChain(this))
        binding.btnInterceptChain.setOnClickListener {
            // reset runs before every start, so each click drives the same links again.
            manager.reset()
            manager.start("开始")
        }
        // The first three calls set text weight through helpers on the view. tvNormal instead sets
        // fake bold directly on its Paint.
        binding.tvBold.setBoldStyle()
        binding.tvBoldMid.setMediumStyle()
        binding.tvBoldDefault.setBoldWith(1.5f)
        binding.tvNormal.paint.isFakeBoldText = true
    }
}
