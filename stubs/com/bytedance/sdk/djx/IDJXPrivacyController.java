// Stand-in for the ByteDance short-drama SDK's privacy controller, overridden by the app.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
