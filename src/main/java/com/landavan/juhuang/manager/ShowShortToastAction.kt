/*
 * Stateless singleton that shows a fixed short toast about the activity rules.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.utilcode.util.ToastUtils

internal object ShowShortToastAction : () -> Unit {
    override fun invoke() {
        ToastUtils.showShort("按活动规则完成后可领取奖品")
    }
}
