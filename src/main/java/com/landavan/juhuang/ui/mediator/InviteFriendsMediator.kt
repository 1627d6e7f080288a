/*
 * Connects the invite-friends screen to BizModel, turning model results into callbacks, cached
 * data or broadcast events. The two suspend methods wait on the IO dispatcher, build a fixed
 * result, then switch to Main to call the caller's callbacks. The other four methods subscribe to
 * Rx calls on mModel, bound to mView's lifecycle through RxLife, and split each GankBaseBean
 * response on isSuccess. getUserInfo has no callbacks: it saves the user as JSON in the
 * "LOGINUSER" SharedPreferences and posts "updateUser" on LiveDataBus. Callers get error text as
 * the server message, a fixed fallback, or ErrorBean.msg().
 */
package com.landavan.juhuang.ui.mediator

import android.util.Log
import com.google.gson.Gson
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.InviteData
import com.landavan.juhuang.bean.MentorContactResponse
import com.landavan.juhuang.bean.RecentDownlinesResponse
import com.landavan.juhuang.bean.UserInfoModule
import com.landavan.juhuang.model.InviteInfoBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InviteFriendsMediator : BaseMediator<IBaseView, BizModel>() {


    /**
     * Shared Gson instance, used only by getUserInfo to serialize the user payload before caching
     * it.
     */
    var gson: Gson = Gson()

    /**
     * 获取邀请信息
     */
    suspend fun getInviteInfo(
        onSuccess: (InviteInfoBean) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // onSuccess is called inside the try, so an exception it throws on Main is also caught
            // below and reported through onError.
            withContext(Dispatchers.IO) {
                // 模拟数据
                delay(800)
                // Arguments are positional, so their order must match the InviteInfoBean
                // constructor.
                val data = InviteInfoBean(
                    "示例用户",
                    "0000004",
                    "",
                    28.5,
                    12.0,
                    3,
                    2,
                    18,
                    152.5
                )
                withContext(Dispatchers.Main) {
                    onSuccess(data)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // A null exception message falls back to the fixed text, so onError never gets
                // null.
                onError(e.message ?: "获取邀请信息失败")
            }
        }
    }

    /**
     * 生成邀请链接
     */
    suspend fun generateInviteLink(
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // Follows the same IO-to-Main pattern as getInviteInfo, with a 500 ms wait and a fixed
            // link string.
            withContext(Dispatchers.IO) {
                // 模拟数据
                delay(500)
                val link = "https://app.example/invite?code=ABC123"
                withContext(Dispatchers.Main) {
                    onSuccess(link)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onError(e.message ?: "生成邀请链接失败")
            }
        }
    }

    fun getUserInfo() {
        // The subscription is disposed with mView's lifecycle, and doOnDispose logs when that
        // happens; results go only to preferences and the bus.
        mModel.getUserInfo()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
                override fun onSuccess(data: GankBaseBean<UserInfoModule>) {
                    hideLoadingDialog()
                    if (data.isSuccess) {
                        // Gson writes a null data field as the text "null", which is what gets
                        // stored in that case.
                        val s = gson.toJson(data.data)
                        SPUtils.getInstance("LOGINUSER").put("LOGINUSERINFO", s)
                        // The payload is empty, so listeners react to the "updateUser" key alone
                        // and must read the cached JSON themselves.
                        LiveDataBus.send("updateUser", "")
                    } else {
                        hideLoadingDialog()
                        // When isSuccess is false, the server message is shown as a short toast
                        // and the earlier cached user is left unchanged.
                        ToastUtils.showShort(data.message)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    // Transport failures are only logged, with no toast.
                    Log.e("bean", bean.msg())
                }
            })
    }

    /**
     * 获取团队数据面板
     */
    fun getTeamDashboard(onSuccess: (InviteData) -> Unit, onError: (String) -> Unit) {
        // Unlike getUserInfo, this hands the result to the caller and does not cache it.
        mModel.getTeamDashboard()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<InviteData>>() {
                override fun onSuccess(data: GankBaseBean<InviteData>) {
                    if (data.isSuccess) {
                        LogUtil.d("团队数据面板获取成功: ${data.data}")
                        // Requires data to be non-null whenever isSuccess is true; a null here
                        // throws inside the observer.
                        onSuccess(data.data!!)
                    } else {
                        LogUtil.e("团队数据面板获取失败: ${data.message}")
                        // A null server message becomes "获取失败", so onError always gets a string.
                        onError(data.message ?: "获取失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("团队数据面板请求失败: ${bean.msg()}")
                    onError(bean.msg())
                }
            })
    }

    /**
     * 获取最近下线用户列表
     */
    fun getRecentDownlines(
        onSuccess: (List<RecentDownlinesResponse>) -> Unit,
        onError: (String) -> Unit
    ) {
        mModel.getRecentDownlines()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<List<RecentDownlinesResponse>>>() {
                override fun onSuccess(data: GankBaseBean<List<RecentDownlinesResponse>>) {
                    if (data.isSuccess) {
                        // A null list is logged as a count of 0.
                        LogUtil.d("最近下线用户列表获取成功: ${data.data?.size ?: 0}人")
                        // A null list is passed on as an empty list, so callers never get null.
                        onSuccess(data.data ?: emptyList())
                    } else {
                        LogUtil.e("最近下线用户列表获取失败: ${data.message}")
                        onError(data.message ?: "获取失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("最近下线用户列表请求失败: ${bean.msg()}")
                    onError(bean.msg())
                }
            })
    }

    /**
     * 获取导师联系方式
     */
    fun contactMentor(
        onSuccess: (MentorContactResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // Same subscribe-and-split flow as getTeamDashboard.
        mModel.contactMentor()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<MentorContactResponse>>() {
                override fun onSuccess(data: GankBaseBean<MentorContactResponse>) {
                    if (data.isSuccess) {
                        LogUtil.d("导师联系方式获取成功: ${data.data}")
                        // As in getTeamDashboard, a successful response must carry non-null data.
                        onSuccess(data.data!!)
                    } else {
                        LogUtil.e("导师联系方式获取失败: ${data.message}")
                        onError(data.message ?: "获取失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("导师联系方式请求失败: ${bean.msg()}")
                    // The ErrorBean message is passed to onError unchanged, with no fallback text.
                    onError(bean.msg())
                }
            })
    }
}
