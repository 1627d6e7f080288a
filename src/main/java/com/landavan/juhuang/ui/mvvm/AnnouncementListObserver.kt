/*
 * Turns the announcement list response into one of two callbacks: a non-null list on success, or a
 * message string for any other outcome.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

class AnnouncementListObserver(
    private val onSuccessCallback: (List<AnnouncementItem>) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<List<AnnouncementItem>>>() {

    override fun onSuccess(data: GankBaseBean<List<AnnouncementItem>>?) {
        LogUtil.d("公告列表查询成功: ${data?.data?.size ?: 0} 条")
        // Both the success flag and a non-null list are needed, so a successful reply with null
        // data goes to the error callback.
        if (data?.isSuccess() == true && data.data != null) {
            onSuccessCallback(data.data)
        } else {
            onErrorCallback(data?.message ?: "获取公告列表失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("公告列表查询失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
