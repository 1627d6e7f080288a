/*
 * Receives WeChat SDK callbacks. onCreate builds and registers the API object and passes it the
 * launching intent, and onNewIntent does the same for later intents, so the SDK calls back onReq
 * or onResp. onResp sends a business-view result's errCode, or a successful auth's code, to the UI
 * through UiMessageUtils under a fixed message id. Every callback path ends by finishing the
 * activity.
 */
package com.landavan.juhuang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.landavan.lib_util.utilcode.util.UiMessageUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivityBase extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * Set in onCreate; onNewIntent checks it for null before use.
     */
    private IWXAPI wxapi;

    /**
     * Message id sent to the UI with the auth code when a SendAuth.Resp arrives with errCode == 0.
     */
    private static final int WECHAT_AUTH_MSG_ID = 1001;

    /** Message id sent to the UI with the errCode of a WXOpenBusinessView.Resp. */
    private static final int WECHAT_TRANSFER_AUTH_MSG_ID = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize WeChat API
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // If the SDK throws while parsing the intent, no callback will come to finish the
        // activity, so it closes here.
        try {
            wxapi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            Log.e(TAG, "handleIntent error", e);
            finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent rather than the launching one.
        setIntent(intent);
        if (wxapi != null) {
            wxapi.handleIntent(intent, this);
        }
    }


    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // This branch returns early so finish runs only once for this response type.
        if (resp instanceof WXOpenBusinessView.Resp) {
            WXOpenBusinessView.Resp r = (WXOpenBusinessView.Resp) resp;
            Log.d(TAG, "WXOpenBusinessView callback: errCode=" + r.errCode + ", errStr=" + r.errStr
                    + ", businessType=" + r.businessType);
            // Notify UI handler
            UiMessageUtils.getInstance().send(WECHAT_TRANSFER_AUTH_MSG_ID, Integer.valueOf(r.errCode));
            finish();
            return;
        }

        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;

            // Only errCode 0 sends a message; a cancel or any other failure is only logged, so the
            // UI receives nothing in those cases.
            if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Auth success, get code
                String code = authResp.code;

                // Notify UI-layer handler
                UiMessageUtils.getInstance().send(WECHAT_AUTH_MSG_ID, code);
            } else if (authResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Log.d(TAG, "WeChat auth canceled");
            } else {
                Log.e(TAG, "WeChat auth failed, errCode=" + authResp.errCode + ", errStr=" + authResp.errStr);
            }
        }
        // Also reached for any response type other than the two above, which is otherwise ignored.
        finish();
    }

}
