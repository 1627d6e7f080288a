// Stand-in for the ByteDance short-drama SDK's service types; only the callback type is used.
package com.bytedance.sdk.djx;

public interface IDJXService {
    interface IDJXCallback<T> {
    }
}
