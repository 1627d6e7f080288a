/*
 * Displays a titled announcement whose HTML body is rendered in a WebView inside a card sized to a
 * percentage of the screen width. onCreate sizes the full-screen transparent window, then
 * setDialogWidth narrows the card. initViews then fills in the title, wraps the body with fixed
 * styles through getHtmlData and loads it against a base URL from extractImageBaseUrl. Closing
 * goes through the overridden dismiss, which runs the close callback at most once per instance.
 * showDialog skips the call if the dialog is already showing and only logs failures.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.lib_util.LogUtil
import java.net.URL

/**
 * 公告弹窗
 * 用于显示系统公告内容（支持HTML富文本）
 * 
 * @param context 上下文
 * @param title 公告标题
 * @param content 公告内容（支持HTML）
 * @param onCloseListener 关闭回调
 */
class AnnouncementDialog(
    private val context: Context,
    private val title: String = "系统公告",
    private val content: String,
    private val onCloseListener: (() -> Unit)? = null
) : Dialog(context, R.style.TransparentDialog) {

    /**
     * Set on the first dismiss and never reset, so every later dismiss call on this instance is
     * ignored.
     */
    private var isDismissed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_announcement)

        window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                // The window fills the screen and stays transparent, and the visible card's width
                // is set separately. setDialogWidth must run after setContentView so the card view
                // exists.
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Only outside taps are blocked; the back key still cancels. Dialog.cancel goes through
        // dismiss, so the close callback still runs.
        setCanceledOnTouchOutside(false)

        // 设置弹窗宽度
        setDialogWidth()

        initViews()
    }

    /**
     * 设置弹窗宽度
     * 根据屏幕宽度的百分比来设置弹窗宽度
     */
    private fun setDialogWidth() {
        // If the layout has no cardView, nothing is resized and the card keeps its layout width.
        val cardView = findViewById<View>(R.id.cardView)

        if (cardView != null) {
            val displayMetrics = context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels

            // 从资源文件中读取宽度百分比（如果存在）
            val widthPercentResId = context.resources.getIdentifier(
                "announcement_dialog_width_percent",
                "integer",
                context.packageName
            )

            // getIdentifier returns 0 when no integer resource of that name exists, which selects
            // the default of 90. For example, a 1080 px screen at 90 gives 1080 * 90 / 100.0 = 972
            // px.
            val widthPercent = if (widthPercentResId != 0) {
                context.resources.getInteger(widthPercentResId)
            } else {
                // 默认宽度为屏幕的90%
                90
            }

            // 计算实际宽度
            val dialogWidth = (screenWidth * widthPercent / 100.0f).toInt()

            // 设置宽度
            val params = cardView.layoutParams
            // The params are assigned back to the view, not only mutated, so the view requests a
            // new layout with the new width.
            params.width = dialogWidth
            cardView.layoutParams = params

            LogUtil.d("AnnouncementDialog", "设置弹窗宽度: $dialogWidth px (屏幕宽度的$widthPercent%)")
        }
    }

    private fun initViews() {
        // 设置标题
        findViewById<TextView>(R.id.tvAnnouncementTitle)?.text = title

        // 设置WebView显示HTML内容
        val webView = findViewById<WebView>(R.id.webViewContent)

        // 设置WebView圆角：给父容器设置背景圆角
        val parent = webView?.parent as? View
        // Clipping the WebView's parent to its background outline makes the card's rounded corners
        // cut the web content too. This works only if that background drawable provides an
        // outline.
        parent?.let {
            it.clipToOutline = true
            it.outlineProvider = ViewOutlineProvider.BACKGROUND
        }

        // All settings and loading are skipped when the layout has no webViewContent view.
        webView?.apply {
            // 基础设置
            settings.apply {
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
                // 使用默认缓存策略，不做特殊配置
                cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
                // 设置WebView可见区域
                useWideViewPort = true
                // The wide viewport honours the device-width viewport tag injected by getHtmlData,
                // and overview mode zooms out so wider content fits the screen width.
                loadWithOverviewMode = true
                // 缩放设置
                setSupportZoom(false)
                // Zoom is turned off entirely, matching user-scalable=no in the injected viewport
                // tag.
                builtInZoomControls = false
                displayZoomControls = false
                // 允许HTTP内容
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                // 允许文件访问
                allowFileAccess = true
                allowContentAccess = true
                // 启用DOM存储
                domStorageEnabled = true
            }

            // 加载HTML内容（带图片支持）
            if (!TextUtils.isEmpty(content)) {
                // When the content is empty, nothing is loaded and the WebView stays blank under
                // the title.
                val htmlData = getHtmlData(content)
                // 设置baseUrl为图片域名
                val baseUrl = extractImageBaseUrl(content)
                // The base URL resolves relative links and image paths in the content against the
                // host of the first absolute image. When no such image is found, a fixed fallback
                // host is used.
                loadDataWithBaseURL(baseUrl ?: "https://i.postimg.cc", htmlData, "text/html", "utf-8", null)
            }
        }

        // 设置关闭按钮
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            LogUtil.d("AnnouncementDialog", "点击关闭按钮")
            dismiss()
        }
    }

    /**
     * 从HTML内容中提取图片域名作为baseUrl
     */
    private fun extractImageBaseUrl(htmlContent: String): String? {
        // Matches only the first img tag whose src is a quoted absolute http or https URL, so
        // unquoted or relative src values are not captured and give null.
        val pattern = Regex("<img[^>]+src=[\"'](https?://[^\"']+)[\"']", RegexOption.IGNORE_CASE)
        val match = pattern.find(htmlContent)
        return if (match != null) {
            val imageUrl = match.groupValues[1]
            try {
                // Only the protocol and host are kept, so any port, path and query are dropped. A
                // malformed URL throws here and the method returns null.
                val url = URL(imageUrl)
                "${url.protocol}://${url.host}"
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * 格式化HTML内容
     */
    private fun getHtmlData(bodyHTML: String): String {
        // The head sets a device-width viewport and styles text, images, headings, lists, links
        // and tables. Images are capped at the content width, and the body's bottom corners are
        // rounded to sit inside the card.
        val head = """
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no">
                <meta http-equiv="Content-Security-Policy" content="default-src * 'unsafe-inline' 'unsafe-eval'; img-src * data: 'unsafe-inline'; script-src * 'unsafe-inline' 'unsafe-eval'; style-src * 'unsafe-inline';">
                <style>
                    * {
                        margin: 0;
                        padding: 0;
                        box-sizing: border-box;
                    }
                    
                    html, body {
                        height: auto;
                        overflow-y: auto;
                    }
                    
                    body {
                        font-family: -apple-system, BlinkMacSystemFont, "Segoe UI", Roboto, "Helvetica Neue", Arial, "PingFang SC", "Hiragino Sans GB", "Microsoft YaHei", sans-serif;
                        font-size: 14px;
                        line-height: 1.6;
                        color: #333333;
                        padding: 10px 20px 20px 20px;
                        background: #ffffff;
                        border-radius: 0 0 12px 12px;
                        word-wrap: break-word;
                        word-break: break-word;
                    }
                    
                    p {
                        margin: 8px 0;
                        text-align: justify;
                    }
                    
                    img {
                        max-width: 100%;
                        height: auto;
                        display: block;
                        margin: 8px auto;
                        border-radius: 8px;
                    }
                    
                    h1, h2, h3, h4, h5, h6 {
                        margin: 12px 0 8px 0;
                        font-weight: 700;
                        line-height: 1.3;
                        color: #1a1a1a;
                    }
                    
                    ul, ol {
                        margin: 8px 0;
                        padding-left: 20px;
                    }
                    
                    li {
                        margin: 4px 0;
                        line-height: 1.6;
                    }
                    
                    a {
                        color: #FF6B6B;
                        text-decoration: none;
                    }
                    
                    strong, b {
                        font-weight: 700;
                    }

                    table {
                        width: 100%;
                        border-collapse: collapse;
                        margin: 10px 0;
                        font-size: 13px;
                    }

                    table th {
                        background-color: #FF6B6B;
                        color: #ffffff;
                        font-weight: 700;
                        padding: 8px 6px;
                        text-align: center;
                        border: 1px solid #e0e0e0;
                    }

                    table td {
                        padding: 8px 6px;
                        border: 1px solid #e0e0e0;
                        text-align: center;
                    }

                    table tr:nth-child(even) td {
                        background-color: #fafafa;
                    }

                    table tr:hover td {
                        background-color: #fff5f5;
                    }
                </style>
            </head>
        """.trimIndent()

        // The body HTML is inserted verbatim with no escaping, so the content must already be
        // valid markup.
        val html = "<html>$head<body>$bodyHTML</body></html>"
        return html
    }

    /**
     * super.dismiss runs before the close callback, so the window is already gone when the
     * callback executes.
     */
    override fun dismiss() {
        if (!isDismissed) {
            isDismissed = true
            super.dismiss()
            onCloseListener?.invoke()
            LogUtil.d("AnnouncementDialog", "公告弹窗已关闭")
        }
    }

    /**
     * 显示弹窗
     */
    fun showDialog() {
        // show() is called only when the dialog is not already showing. Any exception it throws is
        // logged and swallowed, so the caller gets no signal that the dialog failed to appear.
        try {
            if (!isShowing) {
                show()
                LogUtil.d("AnnouncementDialog", "显示公告弹窗")
            }
        } catch (e: Exception) {
            LogUtil.e("AnnouncementDialog", "显示公告弹窗异常: ${e.message}")
        }
    }
}
