// Stand-in for the ByteDance short-drama SDK's unlock ad modes.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_SPECIFIC
}
