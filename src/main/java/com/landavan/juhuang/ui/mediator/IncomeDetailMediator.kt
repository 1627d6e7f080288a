/*
 * Builds the data for an income detail screen. The overview figures are computed right away from
 * the user returned by JsonUtils.getNewUser. The detail list is fetched page by page from the
 * model, filtered by income type. getIncomeDetails maps currentIncomeType to a comma-separated
 * type string, subscribes with the request bound to the view's lifecycle, turns each returned item
 * into an IncomeDetailBean and marks the first bean of each date before passing the list to
 * IncomeDetailActivity. This class never changes pageNum or currentIncomeType, so callers set them
 * before each call; pageNum == 1 both controls the loading dialog and tells the activity to
 * replace rather than append.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ShouYiModule
import com.landavan.juhuang.model.IncomeDetailBean
import com.landavan.juhuang.model.IncomeOverviewBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.IncomeDetailActivity
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * 收益明细中介者
 * 负责处理收益明细相关的业务逻辑
 */
class IncomeDetailMediator : BaseMediator<IBaseView, BizModel>() {

    // 分页参数
    var pageNum = 1
    /**
     * Fixed page size sent with every list request.
     */
    val pageSize = 20
    
    // 当前筛选的收益类型
    var currentIncomeType = 0 // 0=全部，1=直推，2=间推，3=团队

    /**
     * 获取收益概览数据
     */
    fun getIncomeOverview() {
        showLoadingDialog()

           val userInfoModel= JsonUtils.getNewUser()
        // totalCoins multiplies totalPrice by 100 while totalYuan divides it by 100 and converts
        // to Float; totalCount, exchangeRate and month are fixed values and are not read from the
        // user.
        val  data = IncomeOverviewBean(
            totalCoins=(userInfoModel.more.totalPrice*100),
            totalYuan = (userInfoModel.more.totalPrice/100).toFloat(),
            totalCount =125,
            exchangeRate = 10000,
            month = "本月"

        )
        hideLoadingDialog()
        (mView as? IncomeDetailActivity)?.updateIncomeOverview(data)
    }

    /**
     * 获取收益明细列表数据
     */
    fun getIncomeDetails() {
        // 如果是首次加载，显示加载对话框
        if (pageNum == 1) {
            // Only the first page shows the dialog, so loading more pages does not block the
            // screen; every response still calls hideLoadingDialog.
            showLoadingDialog()
        }



        // 根据筛选类型构建分离类型参数
        val diffType = when (currentIncomeType) {
            // Mapping example: currentIncomeType 2 sends "4,5,6,7", and any value outside 1 to 3
            // falls through to the full "2,4,5,6,7,8" list.
            1 -> "2"  // 直推收益
            2 -> "4,5,6,7"  // 间推收益
            3 -> "8"  // 团队收益
            else -> "2,4,5,6,7,8"  // 全部收益
        }

        // Each step is null-safe on mModel, and RxLife.bindLifecycle ties the subscription to
        // mView so it is disposed with the view; doOnDispose only logs that moment.
        mModel?.getIncomeDetailList(pageNum, pageSize, diffType)
           ?.doOnDispose {
                LogUtil.d("RxJava 被解绑")
            }
           ?.to(RxLife.bindLifecycle(mView))
           ?.subscribe(object : RxObserver<GankBaseBean<ShouYiModule>>() {
                override fun onSuccess(data: GankBaseBean<ShouYiModule>?) {
                    hideLoadingDialog()

                    // A successful response with null data still reaches the activity, as an empty
                    // list from convertToIncomeDetailBeans; the pageNum == 1 flag decides replace
                    // versus append.
                    if (data != null && data.isSuccess) {


                        // 转换数据格式
                        val incomeDetails = convertToIncomeDetailBeans(data.data)

                        // 更新UI
                        (mView as? IncomeDetailActivity)?.updateIncomeList(incomeDetails, pageNum == 1)
                    } else {
                        // Falls back to a fixed message when the whole body is null.
                        ToastUtils.showShort(data?.message ?: "获取数据失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    hideLoadingDialog()

                    ToastUtils.showShort(bean.msg())
                    LogUtil.e("获取收益明细失败: ${bean.msg()}")
                }
            })

    }

    /**
     * 转换API数据到IncomeDetailBean格式
     */
    private fun convertToIncomeDetailBeans(sourceData: ShouYiModule?): List<IncomeDetailBean> {
        // A null source returns the empty list directly and skips grouping.
        val incomeDetailBeans = ArrayList<IncomeDetailBean>()
        if (sourceData==null){
            return incomeDetailBeans
        }
        sourceData?.let {
            // Each item becomes one bean: date is the first 10 characters of createdAt (empty when
            // null), id and userId both come from iD, amount from chage and source from desc;
            // showDate starts false and is set by groupByDate.
            val sourceList = it.list
            // 处理每个项目
            sourceList?.forEach {
                // 创建IncomeDetailBean对象
                val detailBean = IncomeDetailBean(

                    id = it.iD.toString(),
                    date = it.createdAt?.take(10) ?: "",
                    incomeType = it.type,
                    userId = it.iD.toString(),

                    triggerUserID = it.triggerUserID.toString(),
                    amount = it.chage,
                    source = it.desc ?: "",
                    time =it.createdAt,
                    showDate = false
                )

                incomeDetailBeans.add(detailBean)
            }
        }

        // 分组并标记同日的第一条数据
        return groupByDate(incomeDetailBeans)
    }

    /**
     * 按日期分组并标记同日的第一条数据
     */
    private fun groupByDate(data: List<IncomeDetailBean>): List<IncomeDetailBean> {
        // Compares each bean only with the date of the bean before it, so it marks the first of
        // each run of equal dates: dates A, A, B, A give showDate true, false, true, true. A first
        // bean with an empty date matches the initial "" and stays unmarked.
        val result = mutableListOf<IncomeDetailBean>()
        var currentDate = ""
        
        data.forEach { bean ->
            val itemCopy = bean.copy()
            if (bean.date != currentDate) {
                currentDate = bean.date
                result.add(itemCopy.copy(showDate = true))
            } else {
                result.add(itemCopy)
            }
        }
        
        return result
    }

    /**
     * 格式化日期和时间
     */
    private fun formatDateTime(timestamp: String?): Pair<String, String> {
        // Null or empty input returns the fallback pair without parsing.
        if (timestamp.isNullOrEmpty()) {
            return Pair("未知日期", "未知时间")
        }
        
        try {
            // The string must hold epoch milliseconds; a non-numeric value throws
            // NumberFormatException, which the catch turns into the same fallback pair.
            val date = Date(timestamp.toLong())
            val dateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            
            return Pair(dateFormat.format(date), timeFormat.format(date))
        } catch (e: Exception) {
            LogUtil.e("日期格式化错误: ${e.message}")
            return Pair("未知日期", "未知时间")
        }
    }





    /**
     * 创建模拟数据，确保每天只在第一条显示日期
     * 注意：此方法未被调用，实际使用API数据
     */
    private fun createMockIncomeDetails(): List<IncomeDetailBean> {
        val details = mutableListOf<IncomeDetailBean>()
        
        // 第一组数据（相同日期）
        details.add(
            IncomeDetailBean(
                id = "1",
                date = "8月24日",
                incomeType = 1, // 直推用户广告收益
                userId = "5793124",
                amount = "0",
                source = "直推用户广告收益",
                time = "10:25",
                showDate = true
            )
        )
        
        details.add(
            IncomeDetailBean(
                id = "2",
                date = "8月24日",
                incomeType = 2, // 间推用户广告收益
                userId = "6834129",
                amount = "0",
                source = "间推用户广告收益",
                time = "09:12"
            )
        )
        
        // 第二组数据（相同日期）
        details.add(
            IncomeDetailBean(
                id = "3",
                date = "8月25日",
                incomeType = 3, // 下级激活奖励
                userId = "4921053",
                amount = "0",
                source = "下级激活奖励",
                time = "昨天 15:40",
                showDate = true
            )
        )
        
        details.add(
            IncomeDetailBean(
                id = "4",
                date = "8月25日",
                incomeType = 4, // 直推代理团队收益
                userId = "团队",
                amount = "0",
                source = "直推代理团队收益",
                time = "昨天 12:30"
            )
        )
        
        return details
    }


}
