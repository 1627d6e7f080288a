package com.landavan.juhuang.wxapi;

/**
 * The activity the WeChat SDK calls back: <package>.wxapi.WXEntryActivity. WXEntryActivityBase
 * holds its logic.
 */
public class WXEntryActivity extends WXEntryActivityBase {
}
