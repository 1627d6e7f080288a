// Stand-in for the ByteDance short-drama SDK's error; the stand-in never fails with one.
package com.bytedance.sdk.djx.model;

public class DJXError {
}
