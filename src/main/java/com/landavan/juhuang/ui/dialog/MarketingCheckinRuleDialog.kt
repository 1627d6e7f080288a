/*
 * Shows a centred dialog that renders check-in rules as HTML in a WebView, with close and
 * acknowledge buttons. bindRuleContent decides the content: caller-supplied HTML if non-blank,
 * otherwise a built-in escaped bullet list. Either source is wrapped by buildRuleHtml in a fixed
 * page with its own styles. The WebView reference is kept in ruleWebView so that dismiss can tear
 * it down. Every dismiss path, including both buttons, goes through the overridden dismiss, which
 * releases the WebView before the dialog closes.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.landavan.juhuang.R
import com.landavan.juhuang.utils.UIUtils
import com.landavan.lib_util.LogUtil

/**
 * 签到规则弹窗。
 */
class MarketingCheckinRuleDialog(
    private val dialogContext: Activity,
    private val ruleHtml: String? = null,
    private val onKnown: () -> Unit = {},
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    // Set only once the WebView is found; null means there is nothing left to release.
    private var ruleWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_checkin_rule)
        setupWindow()
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun setupWindow() {
        window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * 初始化规则弹窗内容和点击事件。
     */
    private fun initView() {
        LogUtil.d(MARKETING_LOG_TAG, "签到规则弹窗初始化: hasCustomRule=${!ruleHtml.isNullOrBlank()}")
        findViewById<View>(R.id.btnMarketingCheckinRuleClose)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingCheckinRuleKnown)?.setOnClickListener(this)
        bindRuleContent()
    }

    /**
     * 使用 WebView 展示规则 HTML，未传入规则时使用默认规则列表。
     */
    private fun bindRuleContent() {
        // If the layout has no such WebView, nothing is loaded and ruleWebView stays null, so
        // release later does nothing.
        val rule = findViewById<WebView>(R.id.webViewMarketingCheckinRule) ?: return
        ruleWebView = rule
        // A null or whitespace-only rule string falls back to the default list.
        val sourceRuleHtml = ruleHtml
            ?.takeIf { it.isNotBlank() }
            ?: buildDefaultRuleListHtml()
        val html = buildRuleHtml(sourceRuleHtml)
        rule.setBackgroundColor(Color.TRANSPARENT)
        rule.isVerticalScrollBarEnabled = false
        rule.isHorizontalScrollBarEnabled = false
        rule.overScrollMode = View.OVER_SCROLL_NEVER
        // Fixing textZoom at 100 keeps the system font-size setting from scaling the 18px text set
        // in the page style.
        rule.settings.apply {
            javaScriptEnabled = false
            domStorageEnabled = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            defaultTextEncodingName = "utf-8"
            builtInZoomControls = false
            displayZoomControls = false
            loadWithOverviewMode = false
            useWideViewPort = false
            textZoom = 100
        }
        // A plain WebViewClient makes link navigation stay inside this WebView rather than being
        // handed to another app.
        rule.webViewClient = WebViewClient()
        // A null base URL means relative links or resources inside the rule HTML have no origin to
        // resolve against.
        rule.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * 为规则内容补齐 HTML 基础样式。
     */
    private fun buildRuleHtml(content: String): String {
        // Content is inserted without escaping, so caller HTML is rendered as markup; the
        // li:before rule draws each bullet as an orange right-pointing triangle made from borders.
        return """
            <html>
            <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
                <style>
                    html, body {
                        margin: 0;
                        padding: 0;
                        background: transparent !important;
                        color: #333333;
                        font-size: 18px;
                        line-height: 1.55;
                        font-family: sans-serif;
                    }
                    ul {
                        margin: 0;
                        padding: 0;
                        list-style: none;
                    }
                    li {
                        position: relative;
                        margin: 0 0 9px 0;
                        padding-left: 22px;
                        font-weight: 700;
                    }
                    li:last-child {
                        margin-bottom: 0;
                    }
                    li:before {
                        content: "";
                        position: absolute;
                        left: 0;
                        top: 8px;
                        width: 0;
                        height: 0;
                        border-top: 6px solid transparent;
                        border-bottom: 6px solid transparent;
                        border-left: 11px solid #ff8f2e;
                    }
                </style>
            </head>
            <body>
                $content
            </body>
            </html>
        """.trimIndent()
    }

    /**
     * 未传入签到规则时使用的默认规则列表。
     */
    private fun buildDefaultRuleListHtml(): String {
        val rules = listOf(
            "签到需观看激励视频完成",
            "抽奖资格当日有效，过期清零",
            "连续签到第3天可抽50元红包",
            "连续签到第7天可抽200元红包",
            "断签后连续天数重计",
            "7天滚动窗口不重置",
        )
        // Each default rule is escaped before being wrapped in li tags, so the produced list is
        // plain text inside the shared bullet styling.
        return "<ul>" + rules.joinToString("") { "<li>${Html.escapeHtml(it)}</li>" } + "</ul>"
    }

    private fun dp(value: Float): Int = UIUtils.dp2px(dialogContext, value)

    override fun dismiss() {
        // Release runs before super.dismiss so the WebView is torn down first; because the field
        // is nulled afterwards, a second dismiss call skips the teardown.
        releaseWebView()
        super.dismiss()
    }

    private fun releaseWebView() {
        ruleWebView?.let { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.stopLoading()
            webView.loadUrl("about:blank")
            webView.clearHistory()
            webView.removeAllViews()
            webView.destroy()
            ruleWebView = null
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMarketingCheckinRuleClose -> {
                LogUtil.d(MARKETING_LOG_TAG, "签到规则弹窗关闭")
                dismiss()
            }

            R.id.btnMarketingCheckinRuleKnown -> {
                LogUtil.d(MARKETING_LOG_TAG, "签到规则弹窗点击我知道了")
                // onKnown runs before dismiss, so the caller reacts while the dialog is still
                // showing.
                onKnown()
                dismiss()
            }
        }
    }

    companion object {
        private const val MARKETING_LOG_TAG = "MarketingLottery"
    }
}
