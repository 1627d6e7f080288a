/*
 * Shows a web page inside the fragment. It first asks mMediator for a URL and then loads that URL
 * into a WebView, with a placeholder view in its place while the request runs or after it fails. A
 * failed request retries itself on a main-thread Handler up to a fixed limit. Pull-to-refresh, the
 * retry button and showing the fragment again each cancel pending retries, reset the counter and
 * start the request again. The WebView's page callbacks toggle the progress bar, placeholder and
 * refresh spinner.
 */
package com.landavan.juhuang.ui.fragment

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.databinding.FragmentExchangeBinding
import com.landavan.juhuang.ui.mvvm.HomeStarediator
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_util.LogUtil

/**
 * 兑换页面Fragment
 * 显示积分商城WebView，支持下拉刷新和失败重试
 */
class ExchangeFragment : BaseFragment<HomeStarediator>() {

    companion object {
        private const val TAG = "ExchangeFragment"
        /**
         * Delay between automatic attempts; each one is posted on retryHandler.
         */
        private const val RETRY_DELAY_MS = 1000L
        /**
         * retryCount is raised before this check, so a run of failures gives three requests in
         * all: 1 and 2 are below 3 and schedule a retry, while the third failure shows the error
         * placeholder.
         */
        private const val MAX_RETRY_COUNT = 3
    }

    /**
     * Bound lazily from the fragment's root view, so the first access must come after the view
     * exists, or view!! throws.
     */
    val binding: FragmentExchangeBinding by bindingView {
        FragmentExchangeBinding.bind(view!!)
    }

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var placeholderLayout: LinearLayout? = null
    private var placeholderText: TextView? = null
    private var retryButton: TextView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var retryCount = 0
    private val retryHandler = Handler(Looper.getMainLooper())
    private var loadedUrl: String? = null
    /**
     * Set only by onPageFinished. Once true, later requests leave the current page on screen
     * instead of swapping it for the loading placeholder.
     */
    private var isUrlLoaded = false

    override fun getLayoutId(): Int = R.layout.fragment_exchange

    override fun initialize() {
        LogUtil.d(TAG, "initialize: 兑换页面初始化")

        // 设置标题
        binding.mToolbar.setTitle("兑换")

        // 初始化视图
        initViews()

        // 请求接口获取URL
        loadMallLoginUrl()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // With no view, every view field stays null, and the later ?. calls on them do nothing.
        val view = view ?: return

        webView = view.findViewById(R.id.webView)
        progressBar = view.findViewById(R.id.progressBar)
        placeholderLayout = view.findViewById(R.id.placeholderLayout)
        placeholderText = view.findViewById(R.id.placeholderText)
        retryButton = view.findViewById(R.id.retryButton)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        setupWebView()
        setupSwipeRefresh()
        setupRetryButton()
    }

    /**
     * 配置WebView
     */
    private fun setupWebView() {
        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Every link opens inside this same WebView, and returning true stops the default
                // handling. A request without a URL returns false and leaves the default handling
                // in place.
                val url = request?.url?.toString() ?: return false
                view?.loadUrl(url)
                return true
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                progressBar?.visibility = View.VISIBLE
            }

            // Runs for each page that finishes, including pages reached from links. It is the only
            // place that reveals the WebView after loading and stops a pull-to-refresh.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar?.visibility = View.GONE
                // 页面加载成功，隐藏占位图，显示WebView
                placeholderLayout?.visibility = View.GONE
                webView?.visibility = View.VISIBLE
                // 停止下拉刷新动画
                swipeRefreshLayout?.isRefreshing = false
                // 标记URL已加载
                isUrlLoaded = true
                LogUtil.d(TAG, "onPageFinished: 页面加载完成")
            }
        }

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar?.progress = newProgress
                // Hides the bar as soon as progress reaches 100, which may happen before
                // onPageFinished.
                if (newProgress == 100) {
                    progressBar?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 设置下拉刷新
     */
    private fun setupSwipeRefresh() {
        swipeRefreshLayout?.setOnRefreshListener {
            LogUtil.d(TAG, "下拉刷新触发，重新请求接口")
            // Cancels any queued automatic retry so a refresh does not run a second retry chain
            // alongside it. Resetting the counter gives the refresh a full set of attempts.
            retryHandler.removeCallbacksAndMessages(null)
            retryCount = 0
            loadMallLoginUrl()
        }

        swipeRefreshLayout?.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent
        )
    }

    /**
     * 设置重试按钮
     */
    private fun setupRetryButton() {
        retryButton?.setOnClickListener {
            LogUtil.d(TAG, "点击重试按钮，重新请求接口")
            retryHandler.removeCallbacksAndMessages(null)
            retryCount = 0
            loadMallLoginUrl()
        }
    }

    /**
     * 加载积分商城免登URL
     */
    private fun loadMallLoginUrl() {
        LogUtil.d(TAG, "请求积分商城免登URL，当前重试次数: $retryCount/$MAX_RETRY_COUNT")

        if (!isUrlLoaded) {
            showPlaceholder("加载中...")
            retryButton?.visibility = View.GONE
        }

        // With mMediator null, no request is sent and neither callback runs.
        mMediator?.getMallLoginUrl(
            onSuccess = { url ->
                if (isAdded) {
                    // The isAdded check drops results that arrive after the fragment has been
                    // detached.
                    LogUtil.d(TAG, "获取免登URL成功")
                    retryCount = 0
                    loadedUrl = url
                    loadUrl(url)
                }
            },
            onError = { msg ->
                if (isAdded) {
                    LogUtil.e(TAG, "获取免登URL失败: $msg，重试次数: $retryCount/$MAX_RETRY_COUNT")

                    // Incremented before the comparison, so the value here counts the failures so
                    // far.
                    retryCount++
                    if (retryCount < MAX_RETRY_COUNT) {
                        // 1秒后自动重试
                        LogUtil.d(TAG, "1秒后自动重试...")
                        retryHandler.postDelayed({
                            // Checked again because the fragment may detach during the one-second
                            // delay.
                            if (isAdded) {
                                loadMallLoginUrl()
                            }
                        }, RETRY_DELAY_MS)
                    } else {
                        // 达到最大重试次数，显示错误提示
                        LogUtil.e(TAG, "已达到最大重试次数，显示错误提示")
                        showPlaceholder("加载失败，请检查网络")
                        retryButton?.visibility = View.VISIBLE
                        // Only the final failure stops the refresh spinner. Intermediate failures
                        // leave it running while retries continue.
                        swipeRefreshLayout?.isRefreshing = false
                    }
                }
            }
        )
    }

    /**
     * 加载URL到WebView
     */
    private fun loadUrl(url: String) {
        // Guards against callbacks arriving after detach or after onDestroyView has cleared
        // webView.
        if (!isAdded || webView == null) return

        placeholderLayout?.visibility = View.GONE
        retryButton?.visibility = View.GONE
        webView?.visibility = View.VISIBLE
        webView?.loadUrl(url)
    }

    /**
     * 显示占位图
     */
    private fun showPlaceholder(text: String) {
        if (!isAdded) return

        placeholderLayout?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
        placeholderText?.text = text
    }

    /**
     * 外部调用设置URL
     */
    fun setUrl(url: String) {
        // Stores and loads a caller-supplied URL directly, bypassing the mediator request and the
        // retry counter. It does nothing until the view exists.
        if (isAdded && view != null) {
            loadedUrl = url
            loadUrl(url)
        }
    }

    /**
     * 当Fragment显示/隐藏时调用
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Every time the fragment becomes visible, a fresh URL is requested rather than reusing
        // loadedUrl.
        if (!hidden && isAdded) {
            LogUtil.d(TAG, "onHiddenChanged: Fragment变为可见，重新请求接口")
            retryHandler.removeCallbacksAndMessages(null)
            retryCount = 0
            loadMallLoginUrl()
        }
    }

    /**
     * 当返回键被按下时调用
     */
    fun onBackPressed(): Boolean {
        // Returns true when the WebView's history consumed the back press, and false so the caller
        // can handle it otherwise.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            LogUtil.d(TAG, "onBackPressed: WebView回退到上一页")
            return true
        }
        LogUtil.d(TAG, "onBackPressed: WebView无历史记录，不拦截")
        return false
    }

    /**
     * Fragment恢复
     */
    override fun onResume() {
        super.onResume()
        // Forwards the fragment lifecycle so the WebView resumes its work when the page is
        // visible.
        webView?.onResume()
    }

    /**
     * Fragment暂停
     */
    override fun onPause() {
        super.onPause()
        // Pauses the WebView's processing while the fragment is not in the foreground.
        webView?.onPause()
    }

    /**
     * 视图销毁
     */
    override fun onDestroyView() {
        // Queued retries are removed first so none of them fires against a torn-down view.
        super.onDestroyView()

        // 移除重试回调
        retryHandler.removeCallbacksAndMessages(null)

        // 停止下拉刷新
        swipeRefreshLayout?.isRefreshing = false

        // 销毁WebView
        webView?.apply {
            // The WebView is stopped and detached from its parent before destroy(); clearing the
            // field afterwards makes the remaining webView?. calls do nothing.
            stopLoading()
            settings?.javaScriptEnabled = false
            removeAllViews()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        webView = null
    }
}
