/*
 * Shows a risk-control notice that the user can close only with its confirm button, which then
 * runs the caller's callback. It shows a title picked from the risk code and server-supplied HTML
 * in a WebView. onCreate sizes and centers the window, then initView finds the views, sets the
 * title, configures the WebView and wraps the HTML through getHtmlData. That wrapper adds a
 * stylesheet whose accent color follows the same risk code. The wrapped page is loaded against a
 * base URL that extractImageBaseUrl takes from the first absolute image, so the risk code drives
 * both the title and the color theme.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import com.landavan.juhuang.R

import java.net.URL

/**
 * 风控提示弹窗
 * 根据风控码显示对应标题，并以 HTML 形式展示风控内容
 */
class RiskControlDialog(
    private val dialogContext: Activity,
    private val riskCode: String,
    private val htmlContent: String,
    private val onConfirmListener: () -> Unit
) : Dialog(dialogContext, R.style.RoundedDialog), View.OnClickListener {

    /**
     * Only 1516 and 544 get their own title and accent color; 1517, 1518, 1520 and any unknown
     * code all fall to the generic title and the orange theme.
     */
    companion object {
        const val RISK_CODE_1516 = "1516"
        const val RISK_CODE_1517 = "1517"
        const val RISK_CODE_1518 = "1518"
        const val RISK_CODE_1520 = "1520"
        // 544 账号异常
        const val RISK_CODE_544 = "544"
    }

    /**
     * The order matters: the layout must be inflated by setContentView before initView can look up
     * its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_risk_control)
        // Back presses and outside taps are both ignored, so the confirm button is the user's only
        // way out, and it always runs onConfirmListener.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // window can be null before the dialog is attached, hence the safe call; the transparent
        // background leaves only the layout's own background visible around the wrapped content.
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = android.view.Gravity.CENTER
            attributes = layoutParams
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        initView()
    }

    private fun initView() {
        // findViewById returns null if the layout lacks an id, and the safe calls below then skip
        // that view instead of crashing.
        val webView = findViewById<WebView>(R.id.webView)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)

        btnConfirm?.setOnClickListener(this)

        // 根据风控类型设置标题
        when (riskCode) {
            // Example: riskCode "1518" matches neither branch and gets "系统提示", the same as an
            // unexpected code.
            RISK_CODE_1516 -> tvTitle?.text = "风险警告"
            RISK_CODE_544 -> tvTitle?.text = "账号异常"
            else -> tvTitle?.text = "系统提示"
        }

        // 配置WebView
        webView?.apply {
            settings.apply {
                // JavaScript is on so scripts embedded in the server HTML can run; the page's own
                // CSP meta tag allows inline and eval scripts too.
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
                cacheMode = WebSettings.LOAD_DEFAULT
                // Wide viewport plus overview mode, together with the width=device-width meta tag
                // from getHtmlData, makes the page lay out to the WebView's width.
                useWideViewPort = true
                loadWithOverviewMode = true
                // 支持缩放（但不显示控制按钮）
                setSupportZoom(true)
                builtInZoomControls = false
                displayZoomControls = false
                // 混合内容采用兼容模式（HTTP 图片等被动内容可加载，HTTP 脚本不加载）
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // 不允许访问本地文件与内容提供者
                allowFileAccess = false
                allowContentAccess = false
                // 启用DOM存储
                setDomStorageEnabled(true)
            }

            // 加载HTML内容（按风控类型添加不同样式）
            if (!htmlContent.isNullOrEmpty()) {
                // The same riskCode is passed so the page's accent color matches the title chosen
                // above.
                val fullHtml = getHtmlData(htmlContent, riskCode)
                // 从 HTML 中提取全局域名作为 baseUrl，如果没有则使用默认值
                val baseUrl = extractImageBaseUrl(htmlContent) ?: "https://i.postimg.cc"
                // Relative URLs in the HTML resolve against the protocol and host of the first
                // absolute image, or against the fixed default host when none is found; an empty
                // htmlContent skips loading and the WebView stays blank.
                loadDataWithBaseURL(baseUrl, fullHtml, "text/html", "utf-8", null)
            }
        }
    }

    /**
     * 从 HTML 中提取全局域名作为 baseUrl
     */
    private fun extractImageBaseUrl(htmlContent: String): String? {
        // 提取第一个图片标签中的域名
        val imgPattern = "<img[^>]+src=[\"'](https?://[^\"']+)[\"']".toRegex(RegexOption.IGNORE_CASE)
        // The regex takes the first <img> whose src is quoted with either quote and starts with
        // http or https, and group 1 is the whole URL. No match returns null. URL.host drops any
        // port and path, so an image on a non-default port yields a base without that port.
        return imgPattern.find(htmlContent)?.groupValues?.get(1)?.let { imgUrl ->
            try {
                // 提取域名部分：https://img.example/uploads/xxx.jpg -> https://img.example
                val url = URL(imgUrl)
                "${url.protocol}://${url.host}"
            } catch (e: Exception) {
                // A URL the regex accepted but java.net.URL rejects is treated like no image, and
                // the caller falls back to the default host.
                null
            }
        }
    }

    /**
     * 生成美化的 HTML 内容
     */
    private fun getHtmlData(bodyHTML: String, riskCode: String): String {
        // 根据风控类型选择主题颜色
        val primaryColor = when (riskCode) {
            "1516" -> "#FF6B6B"  // 风险警告 - 红色
            "544" -> "#E53935"    // 账号异常 - 深红色
            else -> "#FF9800"     // 其他风控 - 橙色
        }
        // The page is built as a head with a viewport meta tag, a CSP meta tag and a stylesheet,
        // followed by bodyHTML inserted verbatim with no escaping. trimIndent removes the raw
        // string's shared indentation. primaryColor is #FF6B6B for 1516, #E53935 for 544 and
        // #FF9800 otherwise. In the th gradient, ${primaryColor}dd appends an alpha byte, so
        // #FF9800 becomes the eight-digit #FF9800dd.
        return "<html>" + """
            <head>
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
                        line-height: 1.6;
                        color: #333;
                        padding: 12px;
                        background: linear-gradient(to bottom, #ffffff 0%, #f8f9fa 100%);
                        word-wrap: break-word;
                        word-break: break-word;
                        -webkit-font-smoothing: antialiased;
                    }
                    
                    /* 标题样式 */
                    h1, h2, h3, h4, h5, h6 {
                        margin: 12px 0 8px 0;
                        font-weight: 700;
                        line-height: 1.3;
                        color: #1a1a1a;
                    }
                    
                    h1 { 
                        font-size: 22px; 
                        padding-bottom: 6px;
                        border-bottom: 3px solid $primaryColor;
                    }
                    h2 { 
                        font-size: 19px;
                        color: $primaryColor;
                    }
                    h3 { 
                        font-size: 17px;
                        color: $primaryColor;
                    }
                    
                    /* 段落样式 */
                    p {
                        margin: 8px 0;
                        text-align: justify;
                        line-height: 1.8;
                    }
                    
                    /* 图片样式 */
                    img {
                        max-width: 100%;
                        width: auto;
                        height: auto;
                        display: block;
                        margin: 10px auto;
                        border-radius: 12px;
                        box-shadow: 0 4px 16px rgba(0, 0, 0, 0.12);
                    }
                    
                    /* 链接样式 */
                    a {
                        color: $primaryColor;
                        text-decoration: none;
                        border-bottom: 1px solid rgba(255, 107, 107, 0.3);
                        font-weight: 500;
                    }
                    
                    /* 列表样式 */
                    ul, ol {
                        margin: 8px 0;
                        padding-left: 24px;
                    }
                    
                    li {
                        margin: 6px 0;
                        line-height: 1.6;
                    }
                    
                    ul li::marker {
                        color: $primaryColor;
                        font-size: 1.2em;
                    }
                    
                    ol li::marker {
                        color: $primaryColor;
                        font-weight: 600;
                    }
                    
                    /* 引用样式 */
                    blockquote {
                        margin: 10px 0;
                        padding: 10px 14px;
                        border-left: 4px solid $primaryColor;
                        background: linear-gradient(to right, #FFF5F5 0%, #ffffff 100%);
                        border-radius: 0 8px 8px 0;
                        color: #555;
                        box-shadow: 0 2px 8px rgba(255, 107, 107, 0.1);
                    }
                    
                    /* 强调文本 */
                    strong, b {
                        font-weight: 700;
                        color: $primaryColor;
                    }
                    
                    em, i {
                        font-style: italic;
                        color: #666;
                    }
                    
                    /* 提示框样式 */
                    .warning {
                        margin: 10px 0;
                        padding: 12px 14px;
                        border-radius: 8px;
                        border-left: 4px solid $primaryColor;
                        background: linear-gradient(to right, #FFF3E0 0%, #fff8f0 100%);
                        color: #E65100;
                        box-shadow: 0 2px 12px rgba(255, 107, 107, 0.15);
                    }
                    
                    .warning::before {
                        content: "⚠️ ";
                        font-size: 18px;
                        margin-right: 8px;
                    }
                    
                    .info {
                        margin: 10px 0;
                        padding: 12px 14px;
                        border-radius: 8px;
                        border-left: 4px solid $primaryColor;
                        background: linear-gradient(to right, #FFF5F5 0%, #fff8f8 100%);
                        color: #c62828;
                        box-shadow: 0 2px 12px rgba(255, 107, 107, 0.15);
                    }
                    
                    .info::before {
                        content: "ℹ️ ";
                        font-size: 18px;
                        margin-right: 8px;
                    }
                    
                    /* 表格样式 */
                    table {
                        width: 100%;
                        margin: 10px 0;
                        border-collapse: separate;
                        border-spacing: 0;
                        border-radius: 8px;
                        overflow: hidden;
                        box-shadow: 0 4px 16px rgba(0, 0, 0, 0.1);
                    }
                    
                    th, td {
                        padding: 10px 12px;
                        text-align: left;
                        border-bottom: 1px solid #f0f0f0;
                    }
                    
                    th {
                        background: linear-gradient(135deg, $primaryColor 0%, ${primaryColor}dd 100%);
                        color: white;
                        font-weight: 600;
                        font-size: 14px;
                    }
                    
                    tr:nth-child(even) {
                        background-color: #fafafa;
                    }
                    
                    /* 分割线 */
                    hr {
                        margin: 14px 0;
                        border: none;
                        height: 2px;
                        background: linear-gradient(to right, transparent 0%, $primaryColor 50%, transparent 100%);
                    }
                    
                    /* 滚动条美化 */
                    ::-webkit-scrollbar {
                        width: 6px;
                    }
                    
                    ::-webkit-scrollbar-track {
                        background: #f1f1f1;
                        border-radius: 3px;
                    }
                    
                    ::-webkit-scrollbar-thumb {
                        background: $primaryColor;
                        border-radius: 3px;
                    }
                </style>
            </head>
        """.trimIndent() + "<body>" + bodyHTML + "</body></html>"
    }

    /**
     * Dismissing first means the callback runs after the dialog is closed; clicks from other view
     * ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_confirm -> {
                dismiss()
                onConfirmListener.invoke()
            }
        }
    }
}
