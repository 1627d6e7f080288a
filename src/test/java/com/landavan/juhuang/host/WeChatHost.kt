package com.landavan.juhuang.host

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.landavan.juhuang.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the WeChat app, which Robolectric lacks: the package is installed with the signature the
 * OpenSDK checks for, and a SendAuth request the app hands to WeChat is answered the way WeChat
 * answers it, with a SendAuth.Resp delivered to the app's wxapi.WXEntryActivity.
 */
object WeChatHost {
    private const val WECHAT = "com.tencent.mm"

    fun install() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The certificate the SDK compares against is read from the SDK itself.
        val field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        field.isAccessible = true
        val info = PackageInfo().apply {
            packageName = WECHAT
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(field.get(null) as String))
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    /** The SendAuth request the app hands to WeChat (waiting for it as runUntil does), or null. */
    fun takeAuthRequest(): SendAuth.Req? {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var req: SendAuth.Req? = null
        runUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull {
                it.component?.packageName == WECHAT && it.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_SENDAUTH
            }?.let { req = SendAuth.Req(it.extras) }
            req != null
        }
        return req
    }

    /** Answers [req] as WeChat does after the user agrees: the code and the request's state. */
    fun answer(req: SendAuth.Req, code: String): WXEntryActivity {
        val resp = SendAuth.Resp().apply {
            errCode = 0
            this.code = code
            state = req.state
        }
        val content = "weixin://sendresp"
        val version = 638058496
        val intent = Intent(ApplicationProvider.getApplicationContext(), WXEntryActivity::class.java)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", WECHAT)
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, WECHAT))
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    }
}
