/*
 * Loads pages of exchange records into ExchangeHistoryActivity in three variants that differ only
 * in the filters sent to the model: none, type, or type plus status. All three share pageNum. A
 * request made while it is 1 counts as a refresh, and each successful response increments it so
 * that the next call fetches the following page. A failure leaves pageNum unchanged, so calling
 * again requests the same page. Nothing here resets pageNum, so callers must set it back to 1
 * before a refresh or a filter change. Results and errors reach the view only when it is that
 * activity.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.ExchangeRecordListResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.ExchangeHistoryActivity
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 兑换历史记录Mediator
 */
class ExchangeHistoryMediator : BaseMediator<IBaseView, BizModel>() {
    
    /**
     * The next page to request, starting at 1; each page holds a fixed 20 records.
     */
    var pageNum = 1
    val pageSize = 20
    
    /**
     * 获取兑换记录列表
     */
    fun getExchangeRecords() {
        LogUtil.d("ExchangeHistoryMediator", "获取兑换记录 - 页码: $pageNum")
        
        // Unlike the card mediator, no loading dialog is shown; RxLife.bindLifecycle ties the
        // subscription to mView's lifecycle.
        mModel?.getExchangeRecords(pageNum, pageSize)
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<ExchangeRecordListResponse>>() {
                override fun onSuccess(data: GankBaseBean<ExchangeRecordListResponse>?) {
                    if (data?.isSuccess() == true) {
                        // A missing list or count falls back to an empty list and 0, so a
                        // successful reply with no data still reaches the activity as an empty
                        // page.
                        val records = data.data?.list ?: emptyList()
                        val totalCount = data.data?.count ?: 0
                        // Must be read before pageNum++. Example: the first call has pageNum 1, so
                        // isRefresh is true and pageNum becomes 2; the next call sends isRefresh
                        // false and requests page 2.
                        val isRefresh = pageNum == 1
                        (mView as? ExchangeHistoryActivity)?.updateExchangeList(records, isRefresh, totalCount)
                        // Advanced only after the activity has been updated, and only on success.
                        pageNum++
                    } else {
                        // Falls back to a fixed text when the server sends no message.
                        ToastUtils.showShort(data?.message ?: "获取数据失败")
                        (mView as? ExchangeHistoryActivity)?.handleLoadError(pageNum == 1)
                    }
                }

                // Passes whether the failed load was the first page; pageNum is not advanced, so a
                // retry asks for the same page.
                override fun onFailure(bean: ErrorBean) {
                    ToastUtils.showShort(bean.msg())
                    LogUtil.e("ExchangeHistoryMediator", "获取兑换记录失败: ${bean.msg()}")
                    (mView as? ExchangeHistoryActivity)?.handleLoadError(pageNum == 1)
                }
            })
    }
    
    /**
     * 根据类型获取兑换记录
     */
    fun getExchangeRecordsByType(exchangeType: Int) {
        LogUtil.d("ExchangeHistoryMediator", "获取兑换记录 - 页码: $pageNum, 类型: $exchangeType")
        
        // The type is sent as an extra filter; paging and result handling are the same as in
        // getExchangeRecords.
        mModel?.getExchangeRecords(pageNum, pageSize, exchangeType)
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<ExchangeRecordListResponse>>() {
                override fun onSuccess(data: GankBaseBean<ExchangeRecordListResponse>?) {
                    if (data?.isSuccess() == true) {
                        val records = data.data?.list ?: emptyList()
                        val totalCount = data.data?.count ?: 0
                        val isRefresh = pageNum == 1
                        (mView as? ExchangeHistoryActivity)?.updateExchangeList(records, isRefresh, totalCount)
                        // Shares pageNum with the other variants, so switching type without
                        // resetting it continues from the current page number.
                        pageNum++
                    } else {
                        ToastUtils.showShort(data?.message ?: "获取数据失败")
                        (mView as? ExchangeHistoryActivity)?.handleLoadError(pageNum == 1)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    ToastUtils.showShort(bean.msg())
                    LogUtil.e("ExchangeHistoryMediator", "获取兑换记录失败: ${bean.msg()}")
                    (mView as? ExchangeHistoryActivity)?.handleLoadError(pageNum == 1)
                }
            })
    }
    
    /**
     * 根据类型和状态获取兑换记录
     */
    fun getExchangeRecordsByTypeAndStatus(exchangeType: Int, status: String) {
        LogUtil.d("ExchangeHistoryMediator", "获取兑换记录 - 页码: $pageNum, 类型: $exchangeType, 状态: $status")
        
        // Adds the status filter on top of the type; status is passed through as given.
        mModel?.getExchangeRecords(pageNum, pageSize, exchangeType, status)
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<ExchangeRecordListResponse>>() {
                override fun onSuccess(data: GankBaseBean<ExchangeRecordListResponse>?) {
                    if (data?.isSuccess() == true) {
                        val records = data.data?.list ?: emptyList()
                        val totalCount = data.data?.count ?: 0
                        val isRefresh = pageNum == 1
                        (mView as? ExchangeHistoryActivity)?.updateExchangeList(records, isRefresh, totalCount)
                        // Incremented the same way as in the other two variants, keeping a single
                        // page counter for all of them.
                        pageNum++
                    } else {
                        ToastUtils.showShort(data?.message ?: "获取数据失败")
                        (mView as? ExchangeHistoryActivity)?.handleLoadError(pageNum == 1)
                    }
                }

                // Error handling matches the other variants: toast, log, then notify the activity
                // whether page 1 failed.
                override fun onFailure(bean: ErrorBean) {
                    ToastUtils.showShort(bean.msg())
                    LogUtil.e("ExchangeHistoryMediator", "获取兑换记录失败: ${bean.msg()}")
                    (mView as? ExchangeHistoryActivity)?.handleLoadError(pageNum == 1)
                }
            })
    }
}
