// Stand-in for the ByteDance short-drama SDK's widget (the drama home); callers only hold it.
package com.bytedance.sdk.djx;

public interface IDJXWidget {
}
