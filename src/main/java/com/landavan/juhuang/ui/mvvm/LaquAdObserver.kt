/*
 * Publishes ad pre-fetch results into one of two fields on Questionsdiator, choosing laquCpData
 * when adType is exactly "CP" and laquAdData for any other type.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil

/**
 * 广告拉取请求观察者
 * 用于处理广告拉取接口的响应
 */
class LaquAdObserver(
    private val adType: String,
    private val questionsdiator: Questionsdiator
) : RxObserver<GankBaseBean<LaquResponse>>() {

    override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
        LogUtil.d("广告拉取成功: ${data?.data}")
        // Only successful replies are published, and their data may be null, while an unsuccessful
        // reply is only logged, so neither field changes.
        if (data?.isSuccess() == true) {
            if ("CP"==adType){
                questionsdiator.laquCpData.value = ResponseData.success(data.data)
            }else{
                questionsdiator.laquAdData.value = ResponseData.success(data.data)
            }
        } else {
            LogUtil.d("广告拉取失败: ${data?.message}")
        }
    }

    /**
     * Errors go to the same field that adType selects, wrapped with ResponseData.error.
     */
    override fun onFailure(bean: ErrorBean) {
        if ("CP"==adType){
            questionsdiator.laquCpData.value = ResponseData.error(bean)
        }else{
            questionsdiator.laquAdData.value = ResponseData.error(bean)
        }

    }
}
