package com.landavan.juhuang.ui.mvvm

// 不关心结果的回调
internal val DspOpenRedPacketIgnore: (String) -> Unit = {}
