package com.landavan.juhuang.ui.activity

/**
 * DEBUG 右上角图标点击入口，当前为空实现
 */
fun RegisterGroupActivity.setupDebugAppIconClick(
    needUpdate: Boolean,
    checkAgreement: () -> Boolean
) {
    // no-op
}

/**
 * DEBUG 下的“测试登录”按钮入口，当前为空实现
 */
fun RegisterGroupActivity.setupDebugTestLoginButton() {
    // no-op
}
