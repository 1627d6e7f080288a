/*
 * Connects the account-center screen to BizModel. Each request method starts an Rx request bound
 * to the view's lifecycle and turns the result into toasts, calls on AccountCenterActivity, or a
 * LiveData update. Transaction paging is kept in pageNum: getTransactions reads it to build the
 * request and advances it only after a successful response, so successive calls load successive
 * pages. Dashboard results go through accountDashboardData for observers, while transaction
 * results reach the view only when it is an AccountCenterActivity.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.AccountDashboardResponse
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ShouYiModule
import com.landavan.juhuang.model.AccountRecordListResponse
import com.landavan.juhuang.model.IncomeDetailBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.AccountCenterActivity
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils

class AccountCenterMediator : BaseMediator<IBaseView, BizModel>() {
    
    // 分页相关变量
    var pageNum = 1
    /**
     * Page size sent with every transaction request. pageNum starts at 1 and is never reset in
     * this class, so a refresh must set it back to 1 before calling getTransactions.
     */
    val pageSize = 10
    /**
     * Exposed as a plain field for Java callers. getAccountDashboard posts a success value only
     * when the response is marked successful, and an error value when the request fails.
     */
    @JvmField
    var accountDashboardData= SingleLiveData<ResponseData<AccountDashboardResponse>>()

    
    fun bindChildAccount(uuid: String) {
        // The loading dialog is hidden in both the success and the failure callback.
        showLoadingDialog()
        mModel?.bindChildAccount(uuid)
            ?.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<Any>>() {
                override fun onSuccess(data: GankBaseBean<Any>?) {
                    hideLoadingDialog()
                    // A response that arrives but is not marked successful shows the server
                    // message, or a fixed fallback when it has none.
                    if (data?.isSuccess() == true) {
                        ToastUtils.showShort("绑定子账号成功")
                    } else {
                        ToastUtils.showShort(data?.message ?: "绑定子账号失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                    LogUtil.e("绑定子账号失败: ${bean.msg()}")
                }
            })
    }
    
    /**
     * 分页获取账户交易记录
     */
    fun getTransactions(incomeSense: String?, date: String = "") {
        LogUtil.d("AccountCenterMediator", "获取交易记录 - 页码: $pageNum, incomeSense: $incomeSense, 日期: $date")
        // The request uses the current pageNum; date defaults to empty and incomeSense is passed
        // through as given.
        mModel?.getAccountRecord(pageNum, pageSize, date, incomeSense)
            ?.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<AccountRecordListResponse>>() {
                override fun onSuccess(data: GankBaseBean<AccountRecordListResponse>?) {
                    hideLoadingDialog()
                    if (data?.isSuccess() == true) {
                        // Each record becomes an IncomeDetailBean: the remark becomes the date
                        // field, and the sender is shown as nickname plus ID. For example,
                        // nick_name Ann with id 5 gives "Ann UID:5", and a missing sender gives "
                        // UID:0". A missing list becomes an empty list, and it is still sent to
                        // the view.
                        val incomeBeans = data.data?.list?.map { item ->
                            IncomeDetailBean(
                                id = "",
                                date = item.remark ?: "",
                                incomeType = 0,
                                userId = "${item.from_user?.nick_name ?: ""} UID:${item.from_user?.id ?: 0}",
                                triggerUserID = (item.from_user?.id ?: 0).toString(),
                                time = item.occ_time,
                                amount = item.amount,
                                source = item.title ?: "",
                                createdAt = item.occ_time,
                                showDate = false,
                                changeType = item.change_type
                            )
                        } ?: emptyList()
                        
                        // 更新View
                        when (val currentView = mView) {
                            is AccountCenterActivity -> {
                                // pageNum == 1 tells the view whether this is the first page;
                                // count is taken from the response and is 0 when absent. For
                                // example, the first successful call passes true and leaves
                                // pageNum at 2. pageNum advances even when the view is not an
                                // AccountCenterActivity.
                                currentView.updateIncomeList(incomeBeans, pageNum == 1, data.data?.count ?: 0)
                            }
                        }
                        
                        // 更新页码
                        pageNum++
                    } else {
                        ToastUtils.showShort(data?.message ?: "获取数据失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()
                    ToastUtils.showShort(bean.msg())
                    LogUtil.e("获取收益明细失败: ${bean.msg()}")
                    
                    // 通知View加载出错
                    when (val currentView = mView) {
                        is AccountCenterActivity -> {
                            // pageNum was not advanced, so the next call requests the same page
                            // again; the flag tells the view whether the failed page was the first
                            // one.
                            currentView.handleLoadError(pageNum == 1)
                        }
                    }
                }
            })
    }
    
    /**
     * 将ShouYiModule转换为IncomeDetailBean列表，并添加日期标题
     */
    private fun convertToIncomeDetailBeans(data: ShouYiModule?, isBol: Boolean): List<IncomeDetailBean> {
        // Maps each ShouYiModule item with an empty date and showDate false, then hands the list
        // to groupByDate to mark headers.
        val beans = mutableListOf<IncomeDetailBean>()
        
        data?.list?.forEach { item ->
            val incomeDetailBean = IncomeDetailBean(
                id = item.id.toString(), // 转换为String
                date = "", // 默认空字符串
                incomeType = item.type,
                tableID = item.tableID.toString(),
                triggerUserID = item.triggerUserID.toString(),
                amount = item.chage,
                source = item.desc ?: "", // 处理可空类型
                createdAt = item.createdAt,
                showDate = false
            )
            beans.add(incomeDetailBean)
        }
        
        // 添加日期标题逻辑
        return groupByDate(beans)
    }
    
	fun getAccountDashboard() {
		// No loading dialog is shown for this request. A response that is not marked successful
		// leaves accountDashboardData unchanged.
		mModel.getAccountDashboard().
		 doOnDispose {
				LogUtil.d("RxJava 被解绑")
			}
			.to(RxLife.bindLifecycle(mView))
			.subscribe(object : RxObserver<GankBaseBean<AccountDashboardResponse>>() {
				override fun onSuccess(data: GankBaseBean<AccountDashboardResponse>?) {
					if (data?.isSuccess() == true) {
						accountDashboardData.value=ResponseData.success(data.data)
					}
				}

				override fun onFailure(bean: ErrorBean) {
					accountDashboardData.value=ResponseData.error(bean)
				}
			})
	}   

    /**
     * 按日期分组数据
     */
    private fun groupByDate(beans: List<IncomeDetailBean>): List<IncomeDetailBean> {
        // Builds its result from copies, so the input beans keep their own showDate values.
        val result = mutableListOf<IncomeDetailBean>()
        var lastDate = ""
        
        beans.forEach { bean ->
            val copied = bean.copy()
            // Marks the first item of each run of consecutive equal dates with showDate true. It
            // does not sort, so dates A, A, B, A get headers at positions 0, 2 and 3.
            if (bean.date != lastDate) {
                lastDate = bean.date
                // 添加日期标题项
                result.add(copied.copy(showDate = true))
            } else {
                result.add(copied)
            }
        }
        
        return result
    }

    fun getAccountInfo() {}
}
