/*
 * Loads the paged invitation list through the model, turns each server page into stats and display
 * records, and hands them to MyInvitationsActivity. getInvitationList owns pageNum. A refresh
 * resets it to 1, and only a successful response advances it, so repeated calls walk forward page
 * by page while a failed call retries the same page. parseInvitationData is where server fields
 * are mapped to InvitationRecord. The link and stats helpers answer through their callbacks
 * synchronously, without a model call.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.YaoqingModule
import com.landavan.juhuang.model.InvitationListBean
import com.landavan.juhuang.model.InvitationRecord
import com.landavan.juhuang.model.InvitationStatsBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.MyInvitationsActivity
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 我的邀请中介者
 * 负责处理邀请功能的业务逻辑
 */
class MyInvitationsMediator : BaseMediator<IBaseView?, BizModel?>() {
    
    /**
     * Next page to request, starting at 1. It is also read after a response to tell whether that
     * response was the first page.
     */
    var pageNum = 1
    val pageSize = 20
    
    /**
     * 获取邀请列表
     */
    fun getInvitationList(isRefresh: Boolean = false) {
        if (isRefresh) {
            pageNum = 1
        }

        // The blocking dialog appears only for the first page, so loading later pages keeps the
        // list on screen.
        if (pageNum == 1) {
            showLoadingDialog()
        }

        mModel?.getInvitationList(pageNum, pageSize)
            ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<YaoqingModule>>() {
                override fun onSuccess(data: GankBaseBean<YaoqingModule>?) {
                    hideLoadingDialog()
                    if (data?.isSuccess == true) {
                        val invitationData = parseInvitationData(data.data)
                        (mView as? MyInvitationsActivity)?.updateInvitationData(
                            invitationData.stats,
                            invitationData.list,
                            invitationData.total,
                            pageNum == 1
                        )
                        // Advanced only after the view update, so the first-page flag passed above
                        // reflects the page just loaded. On failure it stays put, and the next
                        // call asks for the same page again.
                        pageNum++
                    } else {
                        ToastUtils.showShort(data?.message ?: "获取数据失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                    LogUtil.e("获取邀请列表失败: ${bean.msg()}")
                }
            })
    }
    
    /**
     * 解析邀请数据
     */
    private fun parseInvitationData(data: YaoqingModule?): InvitationListBean {
        // A null payload yields a default InvitationListBean, so the caller's update call still
        // runs unchanged.
        if (data == null) return InvitationListBean()
        
        // 统计数据
        val total = data.total ?: 0
        val todayCount = 0
        // Rewards are derived at 2000 per invitation, so a total of 3 gives totalRewards 6000.
        val stats = InvitationStatsBean(
            totalInvitations = total, // 使用total作为总邀请人数
            totalRewards = total * 2000
        )
        
        // 邀请列表
        val list = data.list?.map { item ->
            InvitationRecord(
                id = item.ID.toString(),
                name = item.user.nickName ?: "未知用户",
                phoneNumber = item.phone ?: "",
                reward = item.reward,
                isActivated = item.type == 2,
                invitationDate = JsonUtils.formatDate(item.createdAt) ?: "",
                headerImg = item.user.headerImg ?: ""
            )
        } ?: emptyList()
        
        // A null list maps to an empty list while total still comes from the response, so a count
        // can arrive with no rows. A record counts as activated only when its type is 2.
        return InvitationListBean(list, total, stats)
    }

    
    /**
     * 获取邀请链接
     */
    fun getInvitationLink(callback: (String) -> Unit) {
        val link = "https://app.example/invite?code=123456"
        callback(link)
    }
    
    /**
     * 获取邀请统计数据
     */
    fun getInvitationStats(callback: (Int, Int) -> Unit) {
        val totalInvitations = 3
        val totalReward = 6000
        callback(totalInvitations, totalReward)
    }
}
