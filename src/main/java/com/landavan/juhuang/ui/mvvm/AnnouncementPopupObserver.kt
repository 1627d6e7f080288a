/*
 * Routes the popup announcement response to a success callback that takes a nullable item, or to
 * an error callback with a message.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

class AnnouncementPopupObserver(
    private val onSuccessCallback: (AnnouncementItem?) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<AnnouncementItem?>>() {

    override fun onSuccess(data: GankBaseBean<AnnouncementItem?>?) {
        LogUtil.d("弹窗公告查询成功: data=${data?.data}")
        // Data is not checked for null here, so a successful reply with no popup still reaches the
        // success callback, with null.
        if (data?.isSuccess() == true) {
            onSuccessCallback(data.data)
        } else {
            onErrorCallback(data?.message ?: "获取弹窗公告失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("弹窗公告查询失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
