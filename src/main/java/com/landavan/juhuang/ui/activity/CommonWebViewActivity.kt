/*
 * Shows a web page or an HTML fragment full-screen, with a toolbar title and a progress spinner.
 * Callers open it through start, which puts the title and URL in the Intent extras. initialize
 * reads those extras, then sets up the view, the toolbar, the WebView settings and finally the
 * load, in that order. The spinner's visibility is driven by the callback held in mWebConfig,
 * which configWebSettings passes to the WebView client. The back key and back press step back
 * through the page history before the activity closes.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityCommonWebViewBinding
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_webview.callback.DefaultWebViewFileChooser
import com.landavan.lib_webview.callback.IWebViewCallBack
import com.landavan.lib_webview.client.BaseWebViewClient
import com.landavan.lib_webview.config.WebConfig
import com.landavan.lib_webview.settings.WebSettingsUtil

class CommonWebViewActivity : BaseActivity<MVVMMediator>() {
    /**
     * The first access inflates the layout and also calls setContentView, so whichever member
     * touches binding first attaches the view.
     */
    private val binding: ActivityCommonWebViewBinding by lazy {
        ActivityCommonWebViewBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    protected var mWebViewCallBack: IWebViewCallBack? = null

    protected var mFileChooser: DefaultWebViewFileChooser? = null
    /**
     * The spinner under the toolbar shows while a page loads.
     */
    protected var mWebConfig: WebConfig? = WebConfig().apply {
        // These callbacks only take effect once configWebSettings hands them to BaseWebViewClient.
        webViewCallBack = object : IWebViewCallBack {
            override fun pageStarted(url: String) {
                binding.mProgressBar.visibility = View.VISIBLE
            }

            override fun pageFinished(url: String) {
                binding.mProgressBar.visibility = View.GONE
            }

            override fun onError(errorCode: Int, description: String) {}
        }
    }
    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    /**
     * A missing extra becomes an empty string, so a missing URL loads nothing.
     */
    override fun initialize() {
        var title = intent.getStringExtra(KEY_TITLE) ?: ""
        val url = intent.getStringExtra(KEY_URL) ?: ""
        initView()
        configToolbar(title, mWebConfig)
        configWebSettings(mWebConfig)
        loadUrl(url)
    }

    protected fun initView() {
        binding.mProgressBar.visibility = View.VISIBLE
        // Registering the WebView as an observer lets it receive this activity's lifecycle events.
        lifecycle.addObserver(binding.mWebView)
    }

    /**
     * config Toolbar
     */
    protected fun configToolbar(title: String, webConfig: WebConfig?) {
        binding.mToolbar.setTitle(title)
    }

    /**
     * config WebView settings
     */
    protected fun configWebSettings(webConfig: WebConfig?) {
        // Appends a desktop browser user agent string to the WebView's existing one.
        WebSettingsUtil.appendUserAgent(
            binding.mWebView,
            "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36"
        )
        // If webConfig is null, the client gets a null callback and the spinner is never toggled
        // by page events.
        mWebViewCallBack = webConfig?.webViewCallBack;
        binding.mWebView.webViewClient =
            BaseWebViewClient(binding.mWebView, mWebViewCallBack);
        mFileChooser =
            DefaultWebViewFileChooser(this)
    }

    /**
     * 显示Url地址
     */
    protected fun loadUrl(url: String) {
        if (!TextUtils.isEmpty(url)) {
            binding.mWebView.loadUrl(url)
        }
    }

    /**
     * 显示网页内容
     */
    protected fun loadHtml(html: String) {
        // With a null base URL, relative links in the fragment have no base to resolve against.
        binding.mWebView.loadDataWithBaseURL(null, getHtmlData(html), "text/html", "utf-8", null)
    }

    /**
     * 获取html
     */
    private fun getHtmlData(bodyHTML: String): String {
        // The viewport stops zooming, and the style scales images to the screen width and removes
        // default margins.
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>" +
                bodyHTML + "</body></html>"
    }

    /**
     * Key Down
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes to the previous page while there is history, and only falls through to the
        // default handling when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.mWebView.canGoBack()) {
            binding.mWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val KEY_TITLE = "title"

        /**
         * The WebView's Url Address
         */
        const val KEY_URL = "url"

        /**
         * Passing an empty url opens the activity without loading any page.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, CommonWebViewActivity::class.java)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_URL, url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_web_view
    }
}
