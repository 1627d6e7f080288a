/*
 * Shows a privacy consent dialog that cannot be cancelled, with device identifiers and one
 * storage-permission sentence in its body text marked in red. onCreate sizes the window and then
 * calls initView, which fills the text from buildPrivacyContent and sets four click handlers. The
 * two agreement links request text through fetchWenanWithKey. They open the result in a
 * ContactServiceDialog, or show a toast when the result is null. The agree and disagree buttons
 * each dismiss this dialog first and then run the matching callback passed to the constructor.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.TextView
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.XieyiBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_network.ErrorBean

/**
 * 隐私政策弹窗
 * 用户点击"同意并继续"后关闭弹窗并回调 onAgree
 */
class PrivacyPolicyDialog(
    private var dialogContext: Activity,
    private val onAgree: () -> Unit,
    private val onDisagree: () -> Unit
) : Dialog(dialogContext, R.style.RoundedDialog) {

    /**
     * Highlight targets are matched as exact substrings of the text built in buildPrivacyContent.
     * An entry that does not appear there, such as a sentence whose wording differs from the body,
     * gets no color and raises no error.
     */
    companion object {
        private const val TAG = "PrivacyPolicyDialog"
        // 需要高亮显示的设备识别码标识
        private val DEVICE_IDENTIFIERS = listOf(
            "IMEI",
            "设备序列号",
            "OAID",
            "MEID",
            "Android ID",
            "IMSI",
            "GUID",
            "MAC地址",
            "SIM卡序列号"
        )
        
        // 需要高亮显示的句子
        private val RED_SENTENCES = listOf(
            "为实现垃圾清理与运行加速功能，我们将请求您的存储权限获取外置存储信息（SD卡数据），用以检查手机CPU、内存和SD卡情况"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy_policy)
        
        // 设置弹窗不可取消（必须选择同意或不同意）
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        
        // 设置弹窗宽度为屏幕宽度的85%，高度为屏幕高度的75%
        window?.let {
            val params = it.attributes
            // For example, a 1080 x 2340 pixel display gives a 918 x 1755 window. The transparent
            // background set below lets the layout's own drawable show its shape.
            params.width = (dialogContext.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = (dialogContext.resources.displayMetrics.heightPixels * 0.75).toInt()
            params.gravity = Gravity.CENTER
            it.attributes = params
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        
        initView()
    }

    private fun initView() {
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvUserAgreement = findViewById<TextView>(R.id.tv_user_agreement)
        val tvPrivacyPolicy = findViewById<TextView>(R.id.tv_privacy_policy)
        val btnAgree = findViewById<TextView>(R.id.btn_agree)
        val btnDisagree = findViewById<TextView>(R.id.btn_disagree)

        // 设置隐私政策内容
        tvContent?.text = buildPrivacyContent()

        // 设置"用户协议"可点击，点击后从后台拉取协议文案并弹窗展示
        tvUserAgreement?.setOnClickListener {
            LogUtil.d(TAG, "点击查看用户协议")
            // The text arrives through the callback only after the request completes, so the
            // viewer dialog opens later, not during this click.
            fetchWenanWithKey("xieyi") { content ->
                if (content != null) ContactServiceDialog(dialogContext, content, "用户协议").show()
                else ToastUtils.showShort("获取用户协议失败")
            }
        }

        // 设置"隐私政策"可点击，点击后从后台拉取隐私政策文案并弹窗展示
        tvPrivacyPolicy?.setOnClickListener {
            LogUtil.d(TAG, "点击查看隐私政策")
            fetchWenanWithKey("yinsi") { content ->
                if (content != null) ContactServiceDialog(dialogContext, content, "隐私政策").show()
                else ToastUtils.showShort("获取隐私政策失败")
            }
        }

        // "同意并继续"按钮：关闭当前弹窗并回调同意逻辑
        btnAgree?.setOnClickListener {
            LogUtil.d(TAG, "用户点击同意并继续")
            // Because dismiss comes before invoke, the callback runs after this dialog is closed,
            // and both buttons keep this same order.
            dismiss()
            onAgree.invoke()
        }

        // "不同意"按钮：关闭当前弹窗并回调退出逻辑
        btnDisagree?.setOnClickListener {
            LogUtil.d(TAG, "用户点击不同意并退出")
            dismiss()
            onDisagree.invoke()
        }
    }

    /**
     * 构建隐私政策内容，并将设备识别码与指定句子标红
     */
    private fun buildPrivacyContent(): SpannableStringBuilder {
        val privacyText = """我们非常重视您的隐私保护和个人信息保护。为了更好地保障您的个人权益，在使用我们的产品前，请您务必审慎阅读、充分理解各条款内容。

我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。

(3)为识别您的设备并预防恶意程序及反作弊、提高服务安全性、保障运营质量及效率，我们会收集您的设备信息（包括IMEI、设备序列号、OAID、MEID、Android ID、IMSI、GUID、MAC地址、SIM卡序列号）、已安装APP信息或运行中的进程信息。

(4)为实现垃圾清理与运行加速功能，我们将请求您的存储权限获取外置存储信息（SD卡数据），用以检查手机CPU、内存和SD卡情况。

(5)当您播放视频等内容时，为了适配您的设备状态，我们会调用设备的重力、加速度等传感器信息，以识别您的设备横竖屏状态。

(6)在您分享或接收被分享的信息时，需要在本地访问您的剪切板，读取其中包含的口令、分享码、链接，以实现跳转、分享、活动联动等功能或服务。

点击「同意并继续」即表示您已阅读并同意：""".trimIndent()

        val ssb = SpannableStringBuilder(privacyText)
        
        // 高亮设备识别码
        DEVICE_IDENTIFIERS.forEach { identifier ->
            highlightText(ssb, identifier, Color.parseColor("#FF0000"))
        }
        
        // 高亮红色句子
        RED_SENTENCES.forEach { sentence ->
            highlightText(ssb, sentence, Color.parseColor("#FF0000"))
        }
        return ssb
    }

    /**
     * 高亮显示指定文本
     */
    private fun highlightText(ssb: SpannableStringBuilder, keyword: String, color: Int) {
        // Scans left to right and colors each non-overlapping occurrence. If IMEI appears once at
        // index 60, one span covers 60 to 64, the search resumes at 64, and the loop stops when
        // indexOf returns -1.
        var start = 0
        while (start < ssb.length) {
            val index = ssb.indexOf(keyword, start)
            if (index == -1) break
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text inserted later at
            // either edge of the match.
            ssb.setSpan(
                ForegroundColorSpan(color),
                index,
                index + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = index + keyword.length
        }
    }

    /**
     * 从后台接口获取指定key的协议文案（后台分类名：xieyi/yinsi/kefu）
     * 成功回传文案，失败回传 null
     */
    private fun fetchWenanWithKey(key: String, callback: (String?) -> Unit) {
        BizModel().wenanAll(key).subscribe(object : RxObserver<GankBaseBean<XieyiBean>>() {
            override fun onSuccess(data: GankBaseBean<XieyiBean>) {
                if (data.isSuccess) {
                    // Only the field named by key is read. An unrecognized key, a missing data
                    // object or a missing field all reach the callback as null, the same as a
                    // response that is not a success.
                    val content = when (key) {
                        "xieyi" -> data.data?.xieyi
                        "yinsi" -> data.data?.yinsi
                        "kefu" -> data.data?.kefu
                        else -> null
                    }
                    callback.invoke(content)
                } else {
                    callback.invoke(null)
                }
            }
            
            // Network and parse errors are logged and then also end in the callback with null, so
            // callers handle every failure through one null path.
            override fun onFailure(error: ErrorBean) {
                super.onFailure(error)
                LogUtil.e(TAG, "获取${key}文案失败: ${error.msg()}")
                callback.invoke(null)
            }
        })
    }
}
