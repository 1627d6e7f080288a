// Stand-in for the ByteDance short-drama SDK's ad listener; callers only pass it on.
package com.bytedance.sdk.djx.interfaces.listener;

public interface IDJXAdListener {
}
