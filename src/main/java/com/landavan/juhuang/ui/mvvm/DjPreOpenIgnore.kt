package com.landavan.juhuang.ui.mvvm

// 不关心 preOpen 结果的回调
internal val DjPreOpenIgnore: (String) -> Unit = {}
