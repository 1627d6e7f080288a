/*
 * Shows a title and an HTML fragment passed in as intent extras. start packs both strings into the
 * intent. initialize reads them back, puts the title on the toolbar and wraps the fragment in a
 * full page before loading it into the WebView with no base URL.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityWeblocalBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator

class WebLocalActivity : BaseActivity<MVVMLoginediator>() {

    /**
     * The first access inflates the layout and already sets it as the content view, whichever of
     * bindContentView or initialize touches it first.
     */
    val binding by lazy { ActivityWeblocalBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun initStatusBar() {
        super.initStatusBar()
    }

    /**
     * Adds a viewport locked to the device width with zoom disabled, plus CSS that stretches
     * images to the full width with auto height and removes all margins.
     */
    private fun getHtmlData(bodyHTML: String): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>" +
                bodyHTML + "</body></html>"
    }

    override fun initialize() {
        binding.mWebView.settings
        binding.mToolbar.setTitle(intent.getStringExtra("title"))
        // If the content extra is missing, the let yields null and the WebView receives null data.
        binding.mWebView.loadDataWithBaseURL(
            null,
            intent.getStringExtra("content")?.let { getHtmlData(it) },
            "text/html", "utf-8", null
        )
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    companion object {
        fun start(context: Context, title: String, content: String) {
            context.startActivity(
                Intent(context, WebLocalActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("content", content)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_weblocal
    }
}
