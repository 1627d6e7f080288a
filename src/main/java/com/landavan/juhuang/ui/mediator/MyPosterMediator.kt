package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.view.IBaseView

/**
 * 我的推广海报中介者
 * 负责处理海报生成、分享、保存等业务逻辑
 */
class MyPosterMediator : BaseMediator<IBaseView?, BizModel?>() {
    
    /**
     * 获取代理商推广码
     */
    fun getPromotionCode() {
    }
    
    /**
     * 分享到微信
     */
    fun shareToWechat(imageUrl: String) {
    }
    
    /**
     * 保存海报到相册
     */
    fun savePoster(imageUrl: String) {
    }
}
