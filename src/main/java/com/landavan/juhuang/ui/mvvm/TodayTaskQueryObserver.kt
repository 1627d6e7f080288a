/*
 * Delivers one callback per today task query result. A successful response with non-null data goes
 * to the success callback. Business failures, empty bodies and transport errors from onFailure all
 * go to the error callback.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.TaskQueryResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 今日任务查询接口的 Observer
 *
 * 不直接操作状态，而是通过回调把成功/失败交出去。
 *
 * @param onSuccessCallback 查询成功回调，把服务端返回的任务状态交给调用方
 * @param onErrorCallback 查询失败回调，把错误文案交给调用方
 */
class TodayTaskQueryObserver(
    private val onSuccessCallback: (TaskQueryResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<TaskQueryResponse>>() {
    override fun onSuccess(data: GankBaseBean<TaskQueryResponse>?) {
        LogUtil.d("任务查询成功: ${data?.data}")
        if (data?.isSuccess() == true && data.data != null) {
            onSuccessCallback(data.data)
        } else {
            // Falls back to the default text when the outer message is null.
            onErrorCallback(data?.message ?: "任务查询失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("任务查询失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
