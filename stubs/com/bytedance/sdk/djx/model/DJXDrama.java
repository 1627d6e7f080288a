// Stand-in for the ByteDance short-drama SDK's drama item; callers only pass it on.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
}
