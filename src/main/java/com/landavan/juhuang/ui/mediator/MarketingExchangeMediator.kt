/*
 * Drives the marketing exchange screens: the account dashboard, a paged product list, product
 * detail, shipping addresses, exchanges and paged exchange records. Each operation is a single
 * model call bound to the view's lifecycle through RxLife and handled in an RxObserver. Results
 * reach the UI in three ways. The dashboard goes through the accountDashboardData LiveData. List,
 * detail and exchange results cast mView to a specific fragment or activity, and do nothing if
 * mView is another type. Address calls use callbacks supplied by the caller. Products and records
 * share one pageNum counter: refresh resets it to 1 and each successful page advances it.
 */
package com.landavan.juhuang.ui.mediator

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.AccountDashboardResponse
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.model.MarketingAddress
import com.landavan.juhuang.model.MarketingExchangeOrder
import com.landavan.juhuang.model.MarketingPageResponse
import com.landavan.juhuang.model.MarketingProduct
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.MarketingExchangeRecordsActivity
import com.landavan.juhuang.ui.activity.MarketingProductDetailActivity
import com.landavan.juhuang.ui.fragment.MarketingExchangeFragment
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils

private const val MARKETING_LOG_TAG = "MarketingLottery"

class MarketingExchangeMediator : BaseMediator<IBaseView, BizModel>() {

    /**
     * Next page to request; loadProducts and loadRecords both read and advance this one counter.
     */
    var pageNum = 1
    val pageSize = 20
    /**
     * Observed by the view; receives success only for a successful body and error only on request
     * failure.
     */
    var accountDashboardData = SingleLiveData<ResponseData<AccountDashboardResponse>>()

    fun getAccountDashboard() {
        mModel?.getAccountDashboard()
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<AccountDashboardResponse>>() {
                override fun onSuccess(data: GankBaseBean<AccountDashboardResponse>?) {
                    // A non-success body posts nothing, so observers see no update in that case.
                    if (data?.isSuccess() == true) {
                        accountDashboardData.value = ResponseData.success(data.data)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    accountDashboardData.value = ResponseData.error(bean)
                }
            })
    }

    fun loadProducts(refresh: Boolean) {
        // Example: after pages 1 and 2 succeed pageNum is 3, so loadProducts(false) asks for page
        // 3 while loadProducts(true) asks for page 1 again.
        if (refresh) {
            pageNum = 1
        }

        LogUtil.d("MarketingLottery", "开始查询营销商品列表: api/marketing/products, page=$pageNum, pageSize=$pageSize")
        // The first two filter arguments are passed as null, so only paging narrows the request.
        mModel?.getMarketingProducts(null, null, pageNum, pageSize)
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingPageResponse<MarketingProduct>>>() {
                override fun onSuccess(data: GankBaseBean<MarketingPageResponse<MarketingProduct>>?) {
                    val response = data?.data
                    LogUtil.d(
                        "MarketingLottery",
                        "营销商品列表返回: success=${data?.isSuccess()}, total=${response?.total ?: 0}, list=${response?.list?.size ?: 0}, msg=${data?.message}"
                    )
                    // pageNum == 1 is evaluated before the increment, so it describes the page
                    // just loaded; a missing list or total becomes empty or 0.
                    if (data?.isSuccess() == true) {
                        (mView as? MarketingExchangeFragment)?.updateProducts(
                            response?.list ?: emptyList(),
                            pageNum == 1,
                            response?.total ?: 0
                        )
                        // Advanced only on success, so a failed page is requested again with the
                        // same number.
                        pageNum++
                    } else {
                        ToastUtils.showShort(data?.message ?: "获取商品失败")
                        (mView as? MarketingExchangeFragment)?.handleProductError(pageNum == 1)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("MarketingLottery", "营销商品列表失败: ${bean.msg()}")
                    ToastUtils.showShort(bean.msg())
                    (mView as? MarketingExchangeFragment)?.handleProductError(pageNum == 1)
                }
            })
    }

    fun loadProductDetail(productId: Long) {
        LogUtil.d("MarketingLottery", "开始查询营销商品详情: api/marketing/products/$productId")
        mModel?.getMarketingProductDetail(productId)
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingProduct>>() {
                override fun onSuccess(data: GankBaseBean<MarketingProduct>?) {
                    val product = data?.data
                    LogUtil.d(
                        "MarketingLottery",
                        "营销商品详情返回: success=${data?.isSuccess()}, id=${product?.id}, name=${product?.name}, points=${product?.pointsRequired}, stock=${product?.stock}, msg=${data?.message}"
                    )
                    // Unlike the list calls, success here also requires non-null data; otherwise
                    // the activity gets showProductError.
                    if (data?.isSuccess() == true && data.data != null) {
                        (mView as? MarketingProductDetailActivity)?.showProduct(data.data)
                    } else {
                        ToastUtils.showShort(data?.message ?: "商品已下架")
                        (mView as? MarketingProductDetailActivity)?.showProductError()
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("MarketingLottery", "营销商品详情失败: ${bean.msg()}")
                    ToastUtils.showShort(bean.msg())
                    (mView as? MarketingProductDetailActivity)?.showProductError()
                }
            })
    }

    /**
     * Every outcome of the request calls onResult, and both error paths pass an empty list, so the
     * caller cannot tell a failed load from having no addresses.
     */
    fun loadAddresses(onResult: (List<MarketingAddress>) -> Unit) {
        LogUtil.d("MarketingLottery", "开始查询营销地址列表: api/marketing/addresses")
        mModel?.getMarketingAddresses()
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<List<MarketingAddress>>>() {
                override fun onSuccess(data: GankBaseBean<List<MarketingAddress>>?) {
                    val list = data?.data
                    LogUtil.d("MarketingLottery", "营销地址列表返回: success=${data?.isSuccess()}, count=${list?.size ?: 0}, msg=${data?.message}")
                    if (data?.isSuccess() == true) {
                        onResult(data.data ?: emptyList())
                    } else {
                        ToastUtils.showShort(data?.message ?: "获取地址失败")
                        onResult(emptyList())
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("MarketingLottery", "营销地址列表失败: ${bean.msg()}")
                    ToastUtils.showShort(bean.msg())
                    onResult(emptyList())
                }
            })
    }

    /**
     * id and isDefault are passed through unchanged; onResult gets the returned address, which is
     * null on any error and also when a successful body carries no data.
     */
    fun saveAddress(
        id: Long?,
        name: String,
        phone: String,
        detail: String,
        isDefault: Boolean,
        onResult: (MarketingAddress?) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始保存营销地址: api/marketing/addresses/save, id=$id, isDefault=$isDefault")
        mModel?.saveMarketingAddress(id, name, phone, detail, isDefault)
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingAddress>>() {
                override fun onSuccess(data: GankBaseBean<MarketingAddress>?) {
                    val address = data?.data
                    LogUtil.d("MarketingLottery", "营销地址保存返回: success=${data?.isSuccess()}, id=${address?.id}, name=${address?.name}, msg=${data?.message}")
                    if (data?.isSuccess() == true) {
                        onResult(data.data)
                    } else {
                        ToastUtils.showShort(data?.message ?: "保存地址失败")
                        onResult(null)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("MarketingLottery", "营销地址保存失败: ${bean.msg()}")
                    ToastUtils.showShort(bean.msg())
                    onResult(null)
                }
            })
    }

    /**
     * Convenience overload that always sends a null id and isDefault = true.
     */
    fun saveAddress(
        name: String,
        phone: String,
        detail: String,
        onResult: (MarketingAddress?) -> Unit
    ) {
        saveAddress(null, name, phone, detail, true, onResult)
    }

    fun deleteAddress(id: Long, onResult: (Boolean) -> Unit) {
        LogUtil.d("MarketingLottery", "开始删除营销地址: api/marketing/addresses/$id/delete")
        mModel?.deleteMarketingAddress(id)
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<Boolean>>() {
                override fun onSuccess(data: GankBaseBean<Boolean>?) {
                    // Deletion counts as done only when the body is successful and its data is
                    // exactly true; a successful body with false or null data is shown as a
                    // failure.
                    val success = data?.isSuccess() == true && data.data == true
                    LogUtil.d("MarketingLottery", "营销地址删除返回: success=$success, msg=${data?.message}")
                    if (!success) {
                        ToastUtils.showShort(data?.message ?: "删除地址失败")
                    }
                    onResult(success)
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("MarketingLottery", "营销地址删除失败: ${bean.msg()}")
                    ToastUtils.showShort(bean.msg())
                    onResult(false)
                }
            })
    }

    /**
     * Only product.id is sent. Success shows a toast and calls onExchangeSuccess on the detail
     * activity, while both failure paths only show a toast and leave the view unchanged.
     */
    fun exchangeProduct(product: MarketingProduct, addressId: Long?, walletType: Int) {
        LogUtil.d("MarketingLottery", "开始营销商品兑换: api/marketing/exchange, productId=${product.id}, addressId=$addressId, walletType=$walletType")
        mModel?.exchangeMarketingProduct(product.id, addressId, walletType)
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingExchangeOrder>>() {
                override fun onSuccess(data: GankBaseBean<MarketingExchangeOrder>?) {
                    val order = data?.data
                    LogUtil.d(
                        "MarketingLottery",
                        "营销商品兑换返回: success=${data?.isSuccess()}, orderId=${order?.id}, status=${order?.status}, msg=${data?.message}"
                    )
                    if (data?.isSuccess() == true) {
                        ToastUtils.showShort("兑换成功")
                        (mView as? MarketingProductDetailActivity)?.onExchangeSuccess()
                    } else {
                        ToastUtils.showShort(data?.message ?: "兑换失败")
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("MarketingLottery", "营销商品兑换失败: ${bean.msg()}")
                    ToastUtils.showShort(bean.msg())
                }
            })
    }

    /**
     * Same paging rules as loadProducts, using the same shared pageNum.
     */
    fun loadRecords(refresh: Boolean) {
        if (refresh) {
            pageNum = 1
        }

        LogUtil.d("MarketingLottery", "开始查询营销兑换记录: api/marketing/exchange-records, page=$pageNum, pageSize=$pageSize")
        mModel?.getMarketingExchangeRecords(null, pageNum, pageSize)
            ?.to(RxLife.bindLifecycle(mView))
            ?.subscribe(object : RxObserver<GankBaseBean<MarketingPageResponse<MarketingExchangeOrder>>>() {
                override fun onSuccess(data: GankBaseBean<MarketingPageResponse<MarketingExchangeOrder>>?) {
                    val response = data?.data
                    LogUtil.d(
                        "MarketingLottery",
                        "营销兑换记录返回: success=${data?.isSuccess()}, total=${response?.total ?: 0}, list=${response?.list?.size ?: 0}, msg=${data?.message}"
                    )
                    // pageNum == 1 again tells the records activity to replace rather than append,
                    // and the handleLoadError calls receive the same flag.
                    if (data?.isSuccess() == true) {
                        (mView as? MarketingExchangeRecordsActivity)?.updateRecords(
                            response?.list ?: emptyList(),
                            pageNum == 1,
                            response?.total ?: 0
                        )
                        pageNum++
                    } else {
                        ToastUtils.showShort(data?.message ?: "获取记录失败")
                        (mView as? MarketingExchangeRecordsActivity)?.handleLoadError(pageNum == 1)
                    }
                }

                override fun onFailure(bean: ErrorBean) {
                    LogUtil.e("MarketingLottery", "营销兑换记录失败: ${bean.msg()}")
                    ToastUtils.showShort(bean.msg())
                    (mView as? MarketingExchangeRecordsActivity)?.handleLoadError(pageNum == 1)
                }
            })
    }
}
