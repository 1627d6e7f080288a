/*
 * Shows a centered popup that renders caller-supplied HTML in a WebView, under a title and with a
 * close icon. onCreate first makes the window fully transparent, inflates the layout and sizes the
 * window. initView then wires the views and loads the HTML, wrapped in a styled page by
 * getHtmlData, against a base URL that extractImageBaseUrl takes from the first absolute image
 * source. Last, showAfterBackgroundReady brings the window back to full opacity, either on a later
 * main-thread pass or at once. The close icon, the back key or a tap outside the dialog dismisses
 * it.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.landavan.juhuang.R
import java.net.URL
import kotlin.text.RegexOption

/**
 * The three properties are read only inside onCreate, which runs once per dialog instance, so
 * changing them after the dialog was first shown does not change what it displays.
 */
class ContactServiceDialog(
    var dialogContext: Activity,
    var htmlContent: String,
    var dialogTitle: String = "客服中心"
) : Dialog(dialogContext, R.style.RoundedDialog), View.OnClickListener {

    /**
     * Order matters here: alpha is zeroed before any content exists so the first frame cannot
     * flash, and initView must follow setContentView because findViewById finds nothing before the
     * layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置初始透明
        window?.decorView?.alpha = 0f

        // The layout must provide webView, iv_close and tv_title, and optionally ivDialogBg, for
        // the later lookups to find anything.
        setContentView(R.layout.dialog_contact_service_rounded)
        // With both flags set, the back key and a touch outside the window each dismiss the
        // dialog, just as the close icon does.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // 设置窗口属性
        window?.apply {
            // attributes hands back the window's layout params; only assigning them back to
            // attributes applies the new size and gravity to the window.
            val lp = attributes
            // WRAP_CONTENT on both axes makes the dialog take its size from the layout's root view
            // rather than filling the screen.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            attributes = lp
            // 设置窗口背景透明
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        initView()

        // 延迟渐显
        showAfterBackgroundReady()
    }

    /**
     * Each view is used through a safe call, so a layout without one of these ids skips that step
     * instead of crashing.
     */
    private fun initView() {
        val wv = findViewById<WebView>(R.id.webView)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvTitle = findViewById<TextView>(R.id.tv_title)

        // The dialog itself is the listener; onClick sorts taps by view id.
        ivClose?.setOnClickListener(this)
        tvTitle?.text = dialogTitle

        // 配置 WebView
        wv?.apply {
            // 设置 WebView 背景透明
            setBackgroundColor(Color.TRANSPARENT)

            // 使用软件渲染层
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            // JavaScript and DOM storage are on so scripts in the supplied HTML can run and keep
            // storage state while the page is shown.
            settings.apply {
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
                // LOAD_DEFAULT lets HTTP cache headers decide whether images and other resources
                // come from cache or network.
                cacheMode = WebSettings.LOAD_DEFAULT

                // 优化显示
                useWideViewPort = true
                // Together with useWideViewPort, this scales the page to the WebView's width; the
                // viewport meta in getHtmlData fixes the width to the device and sets
                // user-scalable=no.
                loadWithOverviewMode = true
                setSupportZoom(true)
                // Zoom is supported but no on-screen zoom buttons are drawn.
                builtInZoomControls = false
                displayZoomControls = false

                // 启用混合内容模式
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

                // 允许加载本地资源
                allowFileAccess = true
                allowContentAccess = true

                // 启用 DOM 存储
                domStorageEnabled = true

                // 设置 User-Agent
                userAgentString = userAgentString
            }

            // An empty htmlContent loads nothing, so the dialog still opens with its title and
            // close icon over a blank WebView.
            if (!TextUtils.isEmpty(htmlContent)) {
                // 创建带美观样式的 HTML 数据
                val htmlData = getHtmlData(htmlContent)

                // 从 HTML 内容中提取图片服务器地址作为 baseUrl
                val baseUrl = extractImageBaseUrl(htmlContent)

                // 使用 baseUrl 加载
                loadDataWithBaseURL(
                    baseUrl ?: "https://i.postimg.cc",
                    htmlData,
                    "text/html",
                    "utf-8",
                    null
                )
            }
        }
    }

    /**
     * 延迟显示弹窗，等待背景视图布局后再显示
     * 使用 View.post {} 推迟到下一次消息循环
     */
    private fun showAfterBackgroundReady() {
        // ivDialogBg is optional in the layout; its presence only decides when the window becomes
        // visible.
        val ivBg = findViewById<View>(R.id.ivDialogBg)

        // post queues the block on the main thread, so it runs only after onCreate has returned
        // and the view is attached, which keeps the dialog invisible through its first setup.
        if (ivBg != null) {
            // 使用 view.post{} 实现延迟渐显
            ivBg.post {
                // Only the decor view's alpha changes; the window was already showing, just fully
                // transparent.
                window?.decorView?.alpha = 1f
            }
        } else {
            // 如果没有背景图，直接显示
            window?.decorView?.alpha = 1f
        }
    }


    /**
     * Returns protocol plus host of the first http or https image, or null when nothing matches or
     * the URL cannot be parsed.
     */
    private fun extractImageBaseUrl(htmlContent: String): String? {
        // 使用正则表达式提取第一个图片 URL
        val imgPattern = """<img[^>]+src=["'](https?://[^"']+)["']""".toRegex(RegexOption.IGNORE_CASE)
        // The pattern needs at least one character between img and src, a quoted absolute URL, and
        // no closing bracket in between; relative, unquoted or data sources do not match, and find
        // stops at the first match.
        val match = imgPattern.find(htmlContent)

        // Group 1 is the URL without its quotes; for a src with protocol https, host h and path
        // /a/b.png, the result is https, then "://", then h, so path, query and any port are
        // dropped.
        return match?.groupValues?.get(1)?.let { imageUrl ->
            try {
                // The URL constructor throws MalformedURLException for an unknown protocol or bad
                // syntax; the catch turns that into null, and the caller then uses its fixed
                // fallback base.
                val url = URL(imageUrl)
                // 返回协议 + 主机名 (例如: https://i.postimg.cc)
                "${url.protocol}://${url.host}"
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * The body is placed verbatim through the $bodyHTML template with no escaping, so any markup
     * in it, including its own html or head tags, ends up nested inside this body. The stylesheet
     * also defines classes such as tip, note, warning, info, card and badge that the content can
     * use.
     */
    private fun getHtmlData(bodyHTML: String): String {
        // 创建美观的 HTML，包含 CSS 样式
        return """<html><head>
    <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no">
    <meta http-equiv="Content-Security-Policy" content="default-src * 'unsafe-inline' 'unsafe-eval'; img-src * data: 'unsafe-inline'; script-src * 'unsafe-inline' 'unsafe-eval'; style-src * 'unsafe-inline';">
    <style>
        * {
            margin: 0;
            padding: 0;
            box-sizing: border-box;
        }
        
        body {
            font-family: -apple-system, BlinkMacSystemFont, "Segoe UI", Roboto, "Helvetica Neue", Arial, "PingFang SC", "Hiragino Sans GB", "Microsoft YaHei", sans-serif;
            font-size: 15px;
            line-height: 1.5;
            color: #2c3e50;
            padding: 8px;
            background: linear-gradient(to bottom, #ffffff 0%, #f8f9fa 100%);
            word-wrap: break-word;
            word-break: break-word;
            -webkit-font-smoothing: antialiased;
            -moz-osx-font-smoothing: grayscale;
        }
        
        /* 标题样式 */
        h1, h2, h3, h4, h5, h6 {
            margin: 12px 0 8px 0;
            font-weight: 700;
            line-height: 1.3;
            color: #1a1a1a;
            letter-spacing: -0.5px;
        }
        
        h1 { 
            font-size: 24px; 
            padding-bottom: 6px;
            border-bottom: 3px solid #FF6B6B;
        }
        h2 { 
            font-size: 20px;
            padding-bottom: 4px;
            border-bottom: 2px solid #FFB6B6;
        }
        h3 { 
            font-size: 18px;
            color: #FF6B6B;
        }
        h4 { font-size: 18px; }
        h5 { font-size: 16px; }
        h6 { font-size: 14px; color: #666; }
        
        /* 段落样式 */
        p {
            margin: 6px 0;
            text-align: justify;
            text-indent: 0;
        }
        
        /* 图片样式 */
        img {
            max-width: 100%;
            width: auto;
            height: auto;
            display: block;
            margin: 8px auto;
            border-radius: 12px;
            box-shadow: 0 4px 16px rgba(0, 0, 0, 0.12);
            transition: transform 0.3s ease, box-shadow 0.3s ease;
        }
        
        img:active {
            transform: scale(0.98);
            box-shadow: 0 2px 8px rgba(0, 0, 0, 0.15);
        }
        
        /* 链接样式 */
        a {
            color: #FF6B6B;
            text-decoration: none;
            border-bottom: 1px solid rgba(255, 107, 107, 0.3);
            transition: all 0.3s ease;
            font-weight: 500;
        }
        
        a:active {
            color: #ff5252;
            border-bottom-color: #ff5252;
        }
        
        /* 列表样式 */
        ul, ol {
            margin: 6px 0;
            padding-left: 20px;
        }
        
        li {
            margin: 4px 0;
            line-height: 1.5;
            position: relative;
        }
        
        ul li::marker {
            color: #FF6B6B;
            font-size: 1.2em;
        }
        
        ol li::marker {
            color: #FF6B6B;
            font-weight: 600;
        }
        
        /* 引用样式 */
        blockquote {
            margin: 8px 0;
            padding: 8px 12px;
            border-left: 4px solid #FF6B6B;
            background: linear-gradient(to right, #FFF5F5 0%, #ffffff 100%);
            border-radius: 0 8px 8px 0;
            color: #555;
            font-style: italic;
            box-shadow: 0 2px 8px rgba(255, 107, 107, 0.1);
        }
        
        blockquote p {
            margin: 2px 0;
        }
        
        /* 代码样式 */
        code {
            padding: 3px 8px;
            background: linear-gradient(135deg, #f5f5f5 0%, #ebebeb 100%);
            border-radius: 5px;
            font-family: "SF Mono", "Monaco", "Consolas", "Courier New", Courier, monospace;
            font-size: 13px;
            color: #e83e8c;
            border: 1px solid #e0e0e0;
        }
        
        pre {
            margin: 8px 0;
            padding: 10px;
            background: linear-gradient(135deg, #2c3e50 0%, #34495e 100%);
            border-radius: 8px;
            overflow-x: auto;
            box-shadow: 0 4px 12px rgba(0, 0, 0, 0.15);
        }
        
        pre code {
            padding: 0;
            background: transparent;
            color: #a8e6cf;
            border: none;
            font-size: 13px;
        }
        
        /* 表格样式 */
        table {
            width: 100%;
            margin: 8px 0;
            border-collapse: separate;
            border-spacing: 0;
            border-radius: 8px;
            overflow: hidden;
            box-shadow: 0 4px 16px rgba(0, 0, 0, 0.1);
        }
        
        th, td {
            padding: 8px 10px;
            text-align: left;
            border-bottom: 1px solid #f0f0f0;
        }
        
        th {
            background: linear-gradient(135deg, #FF6B6B 0%, #ff8787 100%);
            color: white;
            font-weight: 600;
            text-transform: uppercase;
            font-size: 13px;
            letter-spacing: 0.5px;
        }
        
        tr:last-child td {
            border-bottom: none;
        }
        
        tr:nth-child(even) {
            background-color: #fafafa;
        }
        
        tr:hover {
            background-color: #fff5f5;
        }
        
        /* 分割线样式 */
        hr {
            margin: 12px 0;
            border: none;
            height: 2px;
            background: linear-gradient(to right, transparent 0%, #FF6B6B 50%, transparent 100%);
        }
        
        /* 强调文本 */
        strong, b {
            font-weight: 700;
            color: #1a1a1a;
            background: linear-gradient(to bottom, transparent 60%, rgba(255, 107, 107, 0.2) 60%);
        }
        
        em, i {
            font-style: italic;
            color: #666;
        }
        
        /* 删除线 */
        del, s {
            text-decoration: line-through;
            color: #999;
            opacity: 0.7;
        }
        
        /* 下划线 */
        u {
            text-decoration: none;
            border-bottom: 2px solid #FF6B6B;
            padding-bottom: 2px;
        }
        
        /* 按钮样式 */
        button, .btn {
            display: inline-block;
            padding: 8px 20px;
            margin: 6px 4px;
            background: linear-gradient(135deg, #FF6B6B 0%, #ff8787 100%);
            color: white;
            border: none;
            border-radius: 20px;
            font-size: 14px;
            font-weight: 600;
            cursor: pointer;
            transition: all 0.3s ease;
            box-shadow: 0 4px 12px rgba(255, 107, 107, 0.3);
            letter-spacing: 0.5px;
        }
        
        button:active, .btn:active {
            transform: translateY(2px);
            box-shadow: 0 2px 6px rgba(255, 107, 107, 0.4);
        }
        
        /* 提示框样式 */
        .tip, .note, .warning, .info {
            margin: 8px 0;
            padding: 8px 12px;
            border-radius: 8px;
            border-left: 4px solid;
            box-shadow: 0 2px 12px rgba(0, 0, 0, 0.08);
            position: relative;
        }
        
        .tip {
            background: linear-gradient(to right, #E8F5E9 0%, #f1f8f4 100%);
            border-color: #4CAF50;
            color: #2E7D32;
        }
        
        .tip::before {
            content: "💡 ";
            font-size: 18px;
            margin-right: 8px;
        }
        
        .note {
            background: linear-gradient(to right, #E3F2FD 0%, #f0f7fd 100%);
            border-color: #2196F3;
            color: #1565C0;
        }
        
        .note::before {
            content: "📝 ";
            font-size: 18px;
            margin-right: 8px;
        }
        
        .warning {
            background: linear-gradient(to right, #FFF3E0 0%, #fff8f0 100%);
            border-color: #FF9800;
            color: #E65100;
        }
        
        .warning::before {
            content: "⚠️ ";
            font-size: 18px;
            margin-right: 8px;
        }
        
        .info {
            background: linear-gradient(to right, #FFF5F5 0%, #fff8f8 100%);
            border-color: #FF6B6B;
            color: #c62828;
        }
        
        .info::before {
            content: "ℹ️ ";
            font-size: 18px;
            margin-right: 8px;
        }
        
        /* 卡片样式 */
        .card {
            margin: 8px 0;
            padding: 10px;
            background: white;
            border-radius: 10px;
            box-shadow: 0 4px 16px rgba(0, 0, 0, 0.08);
            border: 1px solid #f0f0f0;
        }
        
        /* 徽章样式 */
        .badge {
            display: inline-block;
            padding: 4px 12px;
            background: #FF6B6B;
            color: white;
            border-radius: 12px;
            font-size: 12px;
            font-weight: 600;
            margin: 0 4px;
        }
        
        /* 滚动条美化 */
        ::-webkit-scrollbar {
            width: 8px;
            height: 8px;
        }
        
        ::-webkit-scrollbar-track {
            background: #f1f1f1;
            border-radius: 4px;
        }
        
        ::-webkit-scrollbar-thumb {
            background: linear-gradient(135deg, #FF6B6B 0%, #ff8787 100%);
            border-radius: 4px;
        }
        
        ::-webkit-scrollbar-thumb:hover {
            background: #ff5252;
        }
    </style>
</head><body>$bodyHTML</body></html>"""
    }

    /**
     * Only iv_close is registered with this listener in initView; any other id falls through when
     * and does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // dismiss closes the window; the dialog object can be shown again, and onCreate does
            // not run a second time.
            R.id.iv_close -> dismiss()
        }
    }
}
