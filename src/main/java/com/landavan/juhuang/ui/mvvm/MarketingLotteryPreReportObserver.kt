/*
 * Splits the lottery video pre-pull result into allowed, denied and failed callbacks, calling
 * exactly one per response. Unlike the sign-in pre-pull observers, it tests for failure first, so
 * the later branches already know the response succeeded. onFailure sends transport errors to the
 * same fail callback.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 营销抽奖看视频预拉接口的 Observer
 *
 * 复用 [LaquResponse]，按 `isSuccess + is_allow` 拆分业务分支：
 * - `isSuccess && is_allow=true`：走 [onSuccessCallback]
 * - `isSuccess && is_allow=false`：走 [onDeniedCallback]，message 默认为"暂不可抽奖"
 * - 其他（业务失败 / 网络错误）：走 [onFailCallback]
 *
 * @property onSuccessCallback 预拉取成功（is_allow=true）回调
 * @property onDeniedCallback 后端不允许（is_allow=false）回调
 * @property onFailCallback 网络/服务异常回调
 */
class MarketingLotteryPreReportObserver(
    private val onSuccessCallback: (LaquResponse) -> Unit,
    private val onDeniedCallback: (String) -> Unit,
    private val onFailCallback: (String) -> Unit
) : RxObserver<GankBaseBean<LaquResponse>>() {
    override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
        val inner = data?.data
        //营销抽奖预拉结果日志
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖视频预拉返回: success=${data?.isSuccess()}, is_allow=${inner?.isIs_allow}, ad_id_sn=${inner?.ad_id_sn}, adid=${inner?.adid}, msg=${data?.message}"
        )
        when {
            data?.isSuccess() != true -> onFailCallback(data?.message ?: "抽奖广告预拉失败")
            // This branch is reached only after success, so data is non-null here. A null inner
            // also lands here, which makes an empty successful body count as denied, not failed.
            inner?.isIs_allow != true -> onDeniedCallback(data.message ?: "暂不可抽奖")
            else -> onSuccessCallback(inner)
        }
    }

    override fun onFailure(bean: ErrorBean) {
        //营销抽奖预拉失败日志
        LogUtil.e("MarketingLottery", "营销抽奖视频预拉失败: ${bean.msg()}")
        onFailCallback(bean.msg())
    }
}
