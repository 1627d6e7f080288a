// Stand-in for the ByteDance short-drama SDK's router (the app's login hook).
package com.bytedance.sdk.djx;

public interface IDJXRouter {
    void onLogin(IDJXService.IDJXCallback<Boolean> callback);
}
