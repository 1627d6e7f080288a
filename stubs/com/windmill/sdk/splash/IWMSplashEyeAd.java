// Stand-in for the WindMill (ToBid) ad SDK's splash "eye" (shrunken splash) handle; callers only receive it.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
