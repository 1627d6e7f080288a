/*
 * Routes the daily sign-in pre-pull result to one of three callbacks, checking allowed first, then
 * any other successful response, then failure. onFailure feeds transport errors into the fail
 * callback too. It keeps no state between calls.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 营销签到预拉接口的 Observer
 *
 * 结果按 isSuccess 与 inner.is_allow 二级区分：
 *  - isSuccess 且 is_allow=true → [onSuccessCallback]
 *  - isSuccess 且 is_allow=false → [onDeniedCallback]，业务不允许签到
 *  - 其他情况（业务失败/网络异常等）→ [onFailCallback]
 */
class SignPreReportObserver(
    private val onSuccessCallback: (LaquResponse) -> Unit,
    private val onDeniedCallback: (String) -> Unit,
    private val onFailCallback: (String) -> Unit
) : RxObserver<GankBaseBean<LaquResponse>>() {
    override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
        val inner = data?.data
        LogUtil.d(
            "MarketingLottery",
            "营销签到预拉返回: success=${data?.isSuccess()}, is_allow=${inner?.isIs_allow}, ad_id_sn=${inner?.ad_id_sn}, adid=${inner?.adid}, msg=${data?.message}"
        )
        when {
            data?.isSuccess() == true && inner != null && inner.isIs_allow -> onSuccessCallback(inner)
            // A successful response with a null inner is sent here as well, so the default
            // "already signed in today" text can appear for an empty body.
            data?.isSuccess() == true -> onDeniedCallback(data.message ?: "今日已签到")
            else -> onFailCallback(data?.message ?: "签到预拉失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("MarketingLottery", "营销签到预拉失败: ${bean.msg()}")
        onFailCallback(bean.msg())
    }
}
