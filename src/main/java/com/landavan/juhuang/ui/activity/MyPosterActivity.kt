/*
 * Shows the user's promotion poster screen: a non-looping image banner with a dot indicator, the
 * user's promotion code, and buttons to copy the code or pass sharing and saving to the mediator.
 * The code first comes from the locally stored user. It is then replaced each time the mediator's
 * promotionCode LiveData emits, which is why the observer is registered before getPromotionCode is
 * called. Copying reads whatever text the code view holds at that moment.
 */
package com.landavan.juhuang.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.BannerImageAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityMyPosterBinding
import com.landavan.juhuang.ui.mediator.MyPosterMediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.youth.banner.indicator.CircleIndicator

/**
 * 我的推广海报页
 */
class MyPosterActivity : BaseActivity<MyPosterMediator>(), View.OnClickListener {

    /** ViewBinding 延迟初始化 */
    private val binding: ActivityMyPosterBinding by lazy {
        // Accessing binding for the first time inflates the layout and sets it as the content
        // view, so the toolbar call in initialize is what attaches the views.
        ActivityMyPosterBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val bannerImages = listOf(
        R.mipmap.iconback,
        R.mipmap.iconback,
        R.mipmap.iconback
    )

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPosterActivity::class.java))
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun getLayoutId() = R.layout.activity_my_poster

    override fun initialize() {
        binding.mToolbar.setTitle("我的推广海报")
        initView()
        initListener()
    }

    private fun initView() {
        val banner = binding.bannerView
        val adapter = BannerImageAdapter(bannerImages)
        banner.setAdapter(adapter)
        banner.setIndicator(CircleIndicator(banner.context))
        // Auto looping is off, and all three banner entries point to the same image.
        banner.isAutoLoop(false)

        // 显示当前用户的推广码
        val user = JsonUtils.getNewUser()
        binding.tvCode.text = user.inCode
        // The observer is registered before the request on the next line so that a result posted
        // by getPromotionCode is delivered; it is tied to this activity's lifecycle.
        mMediator.promotionCode.observe(this) { binding.tvCode.text = it }
        mMediator.getPromotionCode()
    }

    private fun initListener() {
        binding.btnCopy.setOnClickListener(this)
        binding.llWechat.setOnClickListener(this)
        binding.llSavePoster.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCopy -> {
                // 复制推广码
                val code = binding.tvCode.text.toString()
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is the displayed text, so before the mediator responds it is the
                // stored user's inCode.
                val clip = ClipData.newPlainText("推广码", code)
                cm.setPrimaryClip(clip)
                ToastUtils.showShort("推广码已复制")
            }
            R.id.llWechat -> mMediator.shareToWechat("")
            R.id.llSavePoster -> mMediator.savePoster("")
        }
    }
}
