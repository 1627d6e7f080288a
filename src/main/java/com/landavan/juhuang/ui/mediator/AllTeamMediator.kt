/*
 * Fetches team data for the team screens and applies grant or cancel authorisation actions, and
 * keeps a local member list that it filters by type and keyword. Each network method sends one
 * request through mModel and ties it to mView with RxLife.bindLifecycle. It then hands results to
 * caller lambdas or to AllTeamActivity, or shows them as toasts. The paging fields pageNum and
 * pageSize are shared by every list request, and the authorisation calls reset pageNum to 1.
 * getMembers fills allMembers, and searchMembers derives currentMembers from allMembers.
 */
package com.landavan.juhuang.ui.mediator

import android.util.Log
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.InviteData
import com.landavan.juhuang.bean.UserInfoModule
import com.landavan.juhuang.bean.ZhiTuiModule
import com.landavan.juhuang.model.TeamInfoBean
import com.landavan.juhuang.model.TeamMemberBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.AllTeamActivity
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

class AllTeamMediator : BaseMediator<IBaseView, BizModel>() {

    var selectPostion = 0

    /**
     * Page index sent with every list request. It is reset to 1 after a successful grant or
     * cancel, so the next list request asks for the first page again.
     */
    var pageNum = 1
    /**
     * Number of rows asked for per page, passed alongside pageNum to myDirectListaLL, myList and
     * myList01.
     */
    var pageSize = 20
    // 当前页面的成员数据
    private var currentMembers: MutableList<TeamMemberBean> = mutableListOf()
    // 所有成员数据（模拟完整数据集）
    private var allMembers: MutableList<TeamMemberBean> = mutableListOf()

    /**
     * 获取团队数据面板
     * @param onSuccess 成功时回调面板数据
     * @param onError 失败时回调错误信息
     */
    fun getTeamDashboard(onSuccess: (InviteData) -> Unit, onError: (String) -> Unit) {
        // Unlike the other requests, the outcome is not sent to mView but handed to the caller's
        // lambdas, exactly one of which runs per response.
        this@AllTeamMediator.mModel
            .getTeamDashboard()
            .doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<InviteData>>(){
                override fun onSuccess(data: GankBaseBean<InviteData>) {
                    // A response can arrive yet report a business failure, so the server message
                    // is sent to onError here, while transport errors reach onFailure instead.
                    if (data.isSuccess()) {
                        LogUtil.d("AllTeamMediator", "团队数据面板获取成功")
                        onSuccess(data.data)
                    } else {
                        LogUtil.e("AllTeamMediator", "团队数据面板获取失败: ${data.message}")
                        // If the server sends no message, the fixed fallback text is used so
                        // onError always gets a non-null string.
                        onError(data.message ?: "获取失败")
                    }
                }
                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("AllTeamMediator", "团队数据面板请求失败: ${bean.msg()}")
                    onError(bean.msg())

                }
            })
    }
    // 团队信息（示例数据）
    fun getTeamInfo() {
        TeamInfoBean(
            managerName = "刘经理",
            managerId = "10034528",
            joinTime = "2023-05-18",
            totalCount = 156,
            directCount = 42,
            indirectCount = 114
        )
    }

    //我的上级人信息
    public fun myOntherUser() {
        val newUser = JsonUtils.getNewUser()
        // A negative inDirect ends the call before any request is sent, with no toast or callback;
        // zero and positive values go on to the request.
        if (newUser.inDirect < 0) {
            return
        }

        // The value of inDirect is sent as a string to getOntheinfo. On success nothing is passed
        // on; only a failed result is toasted.
        mModel
            .getOntheinfo(newUser.inDirect.toString(), true)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {

                override fun onSuccess(bean: GankBaseBean<UserInfoModule>) {

                    hideLoadingDialog()
                    if (!bean.isSuccess()) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.message)

                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    Log.e("bean", bean.msg());
                }

            })

    }



    //我的直推人接口
    public fun myDirectList(keyword: String = "", type: String, subLevel: Int = 1) {
        // Sends the keyword, the shared paging fields, type and subLevel, so callers must set
        // pageNum before calling to fetch a page other than the current one.
        mModel
            .myDirectListaLL(keyword, pageNum, pageSize, type, subLevel)
            .doOnDispose { LogUtil.d("RxJava 被解绑") }
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<ZhiTuiModule>>() {
                override fun onSuccess(data: GankBaseBean<ZhiTuiModule>?) {
                    hideLoadingDialog()

                    // A null response counts as a failure and takes the onLoadFailed path instead
                    // of throwing.
                    val isSuccess = data?.isSuccess() ?: false
                    // Both outcomes reach the view only when mView is an AllTeamActivity, because
                    // the safe cast yields null otherwise and the call is skipped.
                    if (isSuccess) {
                        // The logged count falls back to 0 when the body or its list is absent.
                        LogUtil.d("AllTeamMediator", "成员列表获取成功，subLevel: $subLevel, 数据量: ${data?.data?.list?.size ?: 0}")
                        (mView as? AllTeamActivity)?.updateUserList(data?.data!!)
                    } else {
                        LogUtil.e("AllTeamMediator", "成员列表获取失败: ${data?.message}")
                        (mView as? AllTeamActivity)?.onLoadFailed(data?.message ?: "获取失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    LogUtil.e("AllTeamMediator", "成员列表请求失败: ${bean.msg()}")
                    (mView as? AllTeamActivity)?.onLoadFailed(bean.msg())
                }
            })


    }

    // 我的授权列表
    public fun myList(keyword: String = "", type: String) {

        mModel
                .myList(keyword, pageNum, pageSize, type)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<ZhiTuiModule>>() {
                    override fun onSuccess(bean: GankBaseBean<ZhiTuiModule>?) {

                        hideLoadingDialog()
                        // Comparing with true treats both a null response and a false success flag
                        // as failure.
                        if (bean?.isSuccess() != true) {

                            ToastUtils.showShort(bean?.message)

                        } else {
                            (mView as? AllTeamActivity)?.updateUserList(bean?.data!!)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }

                })

    }

    /**
     * Starts two requests back to back without waiting: myList01 first, then myList. Both use the
     * same keyword, type and paging, and their responses may arrive in either order. Neither
     * response hands data to the view; only failures are toasted.
     */
    public fun myListTotal(keyword: String = "", type: String) {
        myListTotal01(keyword, type)

        mModel
                .myList(keyword, pageNum, pageSize, type)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<ZhiTuiModule>>() {
                    override fun onSuccess(bean: GankBaseBean<ZhiTuiModule>?) {

                        hideLoadingDialog()
                        if (bean?.isSuccess() != true) {

                            ToastUtils.showShort(bean?.message)

                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }

                })

    }

    /**
     * Same flow as myList but against myList01. Only failures produce a toast, and the success
     * body is not passed anywhere.
     */
    public fun myListTotal01(keyword: String = "", type: String) {

        mModel
                .myList01(keyword, pageNum, pageSize, type)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<ZhiTuiModule>>() {
                    override fun onSuccess(bean: GankBaseBean<ZhiTuiModule>?) {

                        hideLoadingDialog()
                        if (bean?.isSuccess() != true) {

                            ToastUtils.showShort(bean?.message)

                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }

                })

    }

    /**
     * 获取成员数据
     * @param isDirect true-直推成员，false-间推成员
     */
    fun getMembers(isDirect: Boolean){


        // isDirect picks one of two fixed lists, with three entries when true and two when false.
        // Both fields get their own mutable copy, so later filtering of currentMembers never
        // shrinks allMembers.
        val members = if (isDirect) {
            // 直推成员数据
            listOf(
                TeamMemberBean("100001", "王小美", "https://example.com/avatar1.jpg", "2023-09-15", isVip = true, isAgent = false),
                TeamMemberBean("100002", "李大壮", "https://example.com/avatar2.jpg", "2023-10-01", isVip = false, isAgent = true),
                TeamMemberBean("100003", "张三", "https://example.com/avatar3.jpg", "2023-11-20", isVip = true, isAgent = true)
            )
        } else {
            // 间推成员数据
            listOf(
                TeamMemberBean("200001", "赵四", "https://example.com/avatar4.jpg", "2023-08-15", isVip = false, isAgent = false),
                TeamMemberBean("200002", "钱五", "https://example.com/avatar5.jpg", "2023-09-20", isVip = true, isAgent = false)
            )
        }

        // 保存所有成员数据
        allMembers = members.toMutableList()
        // 初始化当前显示数据
        currentMembers = members.toMutableList()
    }






    /**
     * 搜索成员
     * @param keyword 搜索关键字
     * @param userType 用户类型（全部/代理/VIP/普通用户）
     * @param isDirect true-直推模式，false-间推模式
     */
    fun searchMembers(keyword: String, userType: String, isDirect: Boolean) {
        // 过滤数据
        var filteredMembers: List<TeamMemberBean> = allMembers

        // 根据用户类型筛选
        filteredMembers = when (userType) {
            "代理" -> filteredMembers.filter { it.isAgent }
            "VIP" -> filteredMembers.filter { it.isVip }
            "普通用户" -> filteredMembers.filter { !it.isVip && !it.isAgent }
            else -> filteredMembers // "全部"
        }

        // 根据关键字筛选（搜索用户名或ID）
        if (keyword.isNotEmpty()) {
            // Filtering always starts from allMembers, so searches do not narrow each other, and
            // an unrecognised userType keeps every member. Example on the direct list: type "VIP"
            // keeps 100001 and 100003, and keyword "10000" matches both ids, giving 2. A blank
            // keyword skips this step. contains is case-sensitive here and matches on either name
            // or id.
            filteredMembers = filteredMembers.filter {
                it.name.contains(keyword) || it.id.contains(keyword)
            }
        }

        // 更新当前数据
        currentMembers = filteredMembers.toMutableList()
    }


    public fun grantAuth(userId: Int) {
        // The loading dialog shown here is hidden on both the success and the failure path.
        showLoadingDialog()
        mModel
                .authCreate(userId)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                    override fun onSuccess(bean: GankBaseBean<Any>?) {

                        hideLoadingDialog()
                        if (bean?.isSuccess() == true) {

                            ToastUtils.showShort("授权成功")
                            // Only the page index is reset here, and no list is reloaded, so the
                            // caller must request the list again to show the change.
                            pageNum = 1

                        } else {

                            ToastUtils.showShort(bean?.message)

                        }

                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }

                })

    }

    /**
     * Mirrors grantAuth but calls authCancelAgentCreate, with the same loading dialog handling and
     * the same pageNum reset on success.
     */
    public fun cancelAuth(userId: Int) {
        showLoadingDialog()
        mModel
                .authCancelAgentCreate(userId)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<Any>>() {
                    override fun onSuccess(bean: GankBaseBean<Any>?) {

                        hideLoadingDialog()
                        if (bean?.isSuccess() == true) {

                            ToastUtils.showShort("取消授权成功")
                            pageNum = 1

                        } else {

                            ToastUtils.showShort(bean?.message)

                        }

                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }

                })

    }

}
