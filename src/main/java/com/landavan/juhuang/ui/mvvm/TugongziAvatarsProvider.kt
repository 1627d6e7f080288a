package com.landavan.juhuang.ui.mvvm

/**
 * 头像资源列表：mipmap 下 icon_tou1 ~ icon_tou8 的资源 URI。
 */
val TugongziAvatarsProvider: () -> Array<String> = {
    (1..8).map { "android.resource://com.zqtq.yuanxiang/mipmap/icon_tou$it" }.toTypedArray()
}
