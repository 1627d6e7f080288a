/*
 * Routes the make-up sign-in pre-pull result to exactly one of three callbacks. The when branches
 * are checked top-down, and transport errors from onFailure go to the same fail callback as
 * business errors. No state is held between calls.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 营销补签预拉接口的 Observer
 *
 * 复用 [LaquResponse] 同样的 data 结构，按 isSuccess + is_allow 判定业务分支：
 * - isSuccess 且 is_allow=true：onSuccessCallback
 * - isSuccess 且 is_allow=false：补签不允许，透传服务端 msg（onDeniedCallback）
 * - 其他：业务错误 / 网络错误（onFailCallback）
 */
class MakeupPreReportObserver(
    private val onSuccessCallback: (LaquResponse) -> Unit,
    private val onDeniedCallback: (String) -> Unit,
    private val onFailCallback: (String) -> Unit
) : RxObserver<GankBaseBean<LaquResponse>>() {
    override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
        val inner = data?.data
        LogUtil.d(
            "MarketingLottery",
            "营销补签预拉返回: success=${data?.isSuccess()}, is_allow=${inner?.isIs_allow}, ad_id_sn=${inner?.ad_id_sn}, adid=${inner?.adid}, msg=${data?.message}"
        )
        when {
            data?.isSuccess() == true && inner != null && inner.isIs_allow -> onSuccessCallback(inner)
            // This branch runs on success both when is_allow is false and when inner is null, so a
            // successful response with an empty body counts as denied.
            data?.isSuccess() == true -> onDeniedCallback(data.message ?: "该日期不可补签")
            else -> onFailCallback(data?.message ?: "补签预拉失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销补签预拉失败: ${bean.msg()}")
        onFailCallback(bean.msg())
    }
}
